package picker.base;

/**
 * Marker interface implemented by {@link picker.model.PickerOptions}.
 */
public interface PickerItem {
}
