/*
 * Builds its view once: a RecyclerView whose GifAdapter holds four basin rows, each with a title,
 * a NOAA image folder and an advisory feed URL. Later calls to onCreateView return the same view
 * after detaching it from its old parent, because a view can belong to only one parent. The last
 * two basins share the same JTWC feed.
 */
package typhoon.andriod.hy.typhoon.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import typhoon.andriod.hy.typhoon.Adapter.GifAdapter;
import typhoon.andriod.hy.typhoon.R;

/**
 * The forecast page outside zh, ko and ja: one row per basin with its NOAA satellite loops and
 * its advisory feed.
 */
public class NoaaFragment1 extends BaseFragment {
    /**
     * Survives view destruction, so the adapter and its four rows are created only once per
     * fragment instance.
     */
    private View mrootView;

    public static NoaaFragment1 newInstance() {
        return new NoaaFragment1();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mrootView != null) {
            // A view still attached to the previous container would make adding it to the new one
            // throw, so it is removed first.
            ViewGroup parent = (ViewGroup) mrootView.getParent();
            if (parent != null)
                parent.removeView(mrootView);
        } else {
            // Only reached on the first call, while mrootView is still null.
            RecyclerView recyclerView = new RecyclerView(getActivity());
            GifAdapter gifAdapter = new GifAdapter(getActivity());
            // title | NOAA image folder | advisory feed
            gifAdapter.addFeed(getString(R.string.label_Ocean1), "goes/east/natl/", "https://www.nhc.noaa.gov/index-at.xml");
            gifAdapter.addFeed(getString(R.string.label_Ocean2), "goes/east/epac/", "https://www.nhc.noaa.gov/index-ep.xml");
            gifAdapter.addFeed(getString(R.string.label_Ocean3), "mtsat/nwpac/", "https://www.metoc.navy.mil/jtwc/rss/jtwc.rss");
            gifAdapter.addFeed(getString(R.string.label_Ocean4), "eumet/indiano/", "https://www.metoc.navy.mil/jtwc/rss/jtwc.rss");
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(gifAdapter);
            mrootView = recyclerView;
        }
        return mrootView;
    }
}
