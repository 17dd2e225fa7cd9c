/*
 * The map is obtained asynchronously, so mMap stays null until onMapReady, and every drawing
 * method returns early until then; calls made before the map is ready draw nothing. MapView does
 * not follow the fragment's lifecycle by itself, so onCreate, onResume, onPause, onDestroy and
 * onLowMemory each forward to it. The five forecast items share one listener that passes the
 * clicked view's ID to BaseFragment's DrawLineById. DrawLine and drawForecastLine both use
 * drawTrack, which turns a JSON point list into one polyline with a marker at its last point.
 */
package typhoon.andriod.hy.typhoon.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import com.android.volley.VolleyLog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import typhoon.andriod.hy.typhoon.databinding.FragmentGoogleMapBinding;

/**
 * The map page: draws the current storms, a chosen typhoon's path, its forecast lines and the
 * user's position on the map that BaseFragment's requests feed.
 */
public class GoogleMapFragment extends BaseFragment implements OnMapReadyCallback {
    private FragmentGoogleMapBinding binding;
    /**
     * Null until onMapReady; the drawing methods below check it before use.
     */
    private GoogleMap mMap;

    public static GoogleMapFragment newInstance() {
        return new GoogleMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGoogleMapBinding.inflate(inflater, container, false);
        // Must receive the saved state before getMapAsync, as MapView needs its onCreate before it
        // can produce a map.
        binding.mapView.onCreate(savedInstanceState);
        binding.mapView.getMapAsync(this);
        // One shared listener; the clicked view's ID tells DrawLineById which forecast to draw,
        // and the sub-menu then closes with its animation.
        View.OnClickListener forecastListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DrawLineById(view.getId());
                binding.menuSubMenu.close(true);
            }
        };
        binding.tv0.setOnClickListener(forecastListener);
        binding.tv1.setOnClickListener(forecastListener);
        binding.tv2.setOnClickListener(forecastListener);
        binding.tv3.setOnClickListener(forecastListener);
        binding.tv4.setOnClickListener(forecastListener);
        binding.adView.loadAd(new AdRequest.Builder().build());
        return binding.getRoot();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    public void onPause() {
        binding.mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // binding is null if the view was never created, so the map is destroyed only when it
        // exists.
        if (binding != null)
            binding.mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        binding.mapView.onLowMemory();
    }

    // one button per current storm, each storm's points drawn
    public void AddCurrentTyphoonList1() {
        // Old buttons are removed first, so repeated calls do not pile up duplicate entries.
        binding.menuCurrentTyphoonList.removeAllMenuButtons();
        AddCurrentTyphoonList(binding.menuCurrentTyphoonList);
    }

    // The hurricanes feed names a point's place latitude/longitude, the 121 API lat/lon.
    private LatLng getPoint(JSONObject p_point) throws JSONException {
        // Checks the long key names first; a point with neither pair makes getDouble throw
        // JSONException, which the callers catch and log.
        if (p_point.has("latitude"))
            return new LatLng(p_point.getDouble("latitude"), p_point.getDouble("longitude"));
        return new LatLng(p_point.getDouble("lat"), p_point.getDouble("lon"));
    }

    // Draws the points as one line with a marker titled pRegnName at the last one; returns that
    // point, or null when the list holds none.
    private LatLng drawTrack(JSONArray p_list, String pRegnName, int pColor) throws JSONException {
        // Example: three points give one line through all three and a single marker, titled
        // pRegnName, on the third.
        PolylineOptions line = new PolylineOptions().color(pColor);
        LatLng last = null;
        for (int i = 0; i < p_list.length(); i++) {
            last = getPoint(p_list.getJSONObject(i));
            line.add(last);
        }
        // An empty list leaves last null, so no line or marker is added and null is returned.
        if (last != null) {
            mMap.addPolyline(line);
            mMap.addMarker(new MarkerOptions().position(last).title(pRegnName));
        }
        return last;
    }

    @Override
    protected void DrawLine(JSONArray p_trackList, Boolean pInit, String pRegnName) {
        if (mMap == null)
            return;
        try {
            // Only an initial draw clears the map, removing earlier tracks, forecast lines and the
            // position marker; later calls add to what is shown.
            if (pInit)
                mMap.clear();
            // A point that fails to parse throws before addPolyline, so nothing of this track is
            // drawn, not even the points read before it.
            LatLng last = drawTrack(p_trackList, pRegnName, Color.RED);
            // The camera moves only on an initial draw, centring zoom level 4 on the track's
            // newest point.
            if (pInit && last != null)
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(last, 4));
        } catch (JSONException e) {
            VolleyLog.e("Error111: %s", e.getLocalizedMessage());
        }
    }

    @Override
    protected void drawForecastLine(JSONArray p_forecastList, String pRegnName, int pColor, Boolean pInit) {
        if (mMap == null)
            return;
        try {
            // Forecast lines never clear the map, so they layer onto the track already drawn, each
            // in its own colour.
            LatLng last = drawTrack(p_forecastList, pRegnName, pColor);
            if (pInit && last != null)
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(last, 4));
        } catch (JSONException e) {
            VolleyLog.e("Error111: %s", e.getLocalizedMessage());
        }
    }

    @Override
    public void InitLocation(Double Lat, Double Lon) {
        if (mMap == null)
            return;
        // The position marker has an empty title; it is removed by the next initial DrawLine,
        // which clears the map.
        mMap.addMarker(new MarkerOptions().position(new LatLng(Lat, Lon)).title(""));
    }
}
