package snapshot;

import com.mapbox.mapboxsdk.snapshotter.MapSnapshot;
import com.mapbox.mapboxsdk.snapshotter.MapSnapshotter;

/**
 * Hands a finished snapshot to the snapshotter's callback, if one is still set.
 */
public class SnapshotRunnable implements Runnable {

  public final MapSnapshotter snapshotter;
  public final MapSnapshot snapshot;

  public SnapshotRunnable(MapSnapshotter snapshotter, MapSnapshot snapshot) {
    this.snapshotter = snapshotter;
    this.snapshot = snapshot;
  }

  @Override
  public void run() {
    // If the callback was cleared before this runs, the snapshot is dropped and nothing else
    // happens.
    if (snapshotter.callback != null) {
      snapshotter.addOverlay(snapshot);
      snapshotter.callback.onSnapshotReady(snapshot);
      snapshotter.reset();
    }
  }
}
