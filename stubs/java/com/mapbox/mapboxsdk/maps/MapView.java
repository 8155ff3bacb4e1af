/*
 * Stand-in for the Mapbox Android SDK's MapView (the SDK renders maps natively from tile and style
 * servers, and is not served here). It creates the map in onCreate, hands it over on the main
 * looper, keeps the last lifecycle call in state, and draws the style's plain colour with its URL
 * and the camera instead of map tiles.
 */
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    public MapboxMap map;
    public String state;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(Color.WHITE);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    /**
     * This posts whatever the map field holds, so before onCreate the callback gets null. The SDK
     * instead waits until its map exists.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                callback.onMapReady(map);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Style style = map == null ? null : map.style;
        canvas.drawColor(style == null ? Color.DKGRAY : Style.color(style.url));
        if (style != null) {
            float y = getHeight() / 2f;
            canvas.drawText(style.url, 16, y, paint);
            canvas.drawText(String.format("%.3f, %.3f  zoom %.1f", map.camera.target.latitude,
                    map.camera.target.longitude, map.camera.zoom), 16, y + paint.getTextSize() * 1.5f, paint);
        }
    }

    /**
     * Each lifecycle call only records its name in state, and every onCreate makes a fresh map.
     * The SDK's calls start, pause and release its native renderer.
     */
    public void onCreate(Bundle savedInstanceState) {
        map = new MapboxMap(this);
        state = "create";
    }

    public void onStart() {
        state = "start";
    }

    public void onResume() {
        state = "resume";
    }

    public void onPause() {
        state = "pause";
    }

    public void onStop() {
        state = "stop";
    }

    public void onLowMemory() {
        state = "lowMemory";
    }

    public void onDestroy() {
        state = "destroy";
    }

    public void onSaveInstanceState(Bundle outState) {
        state = "saveInstanceState";
    }
}
