// Stand-in for Google Maps' view (a map renderer, not rebuilt here): no tiles; it draws the kept
// lines and markers in a plain longitude/latitude projection around the camera target.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

/**
 * Draws no tiles: lines and markers go on a flat longitude/latitude grid, not Google Maps' Web
 * Mercator projection.
 */
public class MapView extends View {
    private final GoogleMap mMap = new GoogleMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Calls back at once, where Google Maps calls back later on the main thread.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(mMap);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    // pixels per degree: the width spans 360 / 2^zoom degrees
    private float scale() {
        return (float) (getWidth() * Math.pow(2, mMap.zoom) / 360);
    }

    private float x(LatLng p) {
        return (float) (getWidth() / 2f + (p.longitude - mMap.target.longitude) * scale());
    }

    private float y(LatLng p) {
        return (float) (getHeight() / 2f - (p.latitude - mMap.target.latitude) * scale());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(170, 211, 223));
        mPaint.setStrokeWidth(4);
        for (PolylineOptions line : mMap.polylines) {
            mPaint.setColor(line.getColor());
            for (int i = 1; i < line.getPoints().size(); i++) {
                LatLng a = line.getPoints().get(i - 1), b = line.getPoints().get(i);
                canvas.drawLine(x(a), y(a), x(b), y(b), mPaint);
            }
        }
        mPaint.setTextSize(28);
        for (MarkerOptions marker : mMap.markers) {
            mPaint.setColor(Color.RED);
            canvas.drawCircle(x(marker.getPosition()), y(marker.getPosition()), 8, mPaint);
            mPaint.setColor(Color.BLACK);
            canvas.drawText(marker.getTitle(), x(marker.getPosition()) + 10, y(marker.getPosition()), mPaint);
        }
    }
}
