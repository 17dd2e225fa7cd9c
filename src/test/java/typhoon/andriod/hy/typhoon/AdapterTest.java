package typhoon.andriod.hy.typhoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;

import typhoon.andriod.hy.typhoon.Adapter.LiveAdapter;
import typhoon.andriod.hy.typhoon.Adapter.LiveImageAdapter;
import typhoon.andriod.hy.typhoon.fragment.WebViewFragment;

/** The row adapters of the storm and feed lists: which layout their rows take and what a row opens. */
public class AdapterTest extends AppTest {
    private static final String GIF = "https://www.metoc.navy.mil/jtwc/products/wp1226.gif";
    private MainActivity activity;

    @Before
    public void start() {
        activity = startMain();
    }

    @Test
    public void liveAdapterRowZeroChoosesTheLayoutAndEachRowOpensWhatItsLinkAsks() throws Exception {
        LiveAdapter adapter = new LiveAdapter(activity);
        adapter.addFeed("Forum", "http://twtybbs.com/a", "http://twtybbs.com/a.jpg", "#tag");
        assertEquals("listitem_liveimage", layout(adapter));
        adapter = new LiveAdapter(activity);
        adapter.addFeed("Body", "Headline", "#Advertiser", "$1");
        assertEquals("ad_unified", layout(adapter));
        adapter = new LiveAdapter(activity);
        adapter.addFeed("Video", "https://v.example/1", "https://v.example/1.jpg", "Sub");
        assertEquals("listitem_video", layout(adapter));
        adapter = new LiveAdapter(activity);
        for (int i = 0; i < 13; i++)
            adapter.addFeed("Row " + (100 + i), "https://example.org/" + i, "n1234", "Sub");
        assertEquals("listitem_live", layout(adapter));
        adapter.addFeed("Row 113", "https://example.org/13", "n1234", "Sub");
        assertEquals("listitem_video", layout(adapter));

        adapter = new LiveAdapter(activity);
        adapter.addFeed("Current", "https://edition.cnn.com/interactive/storm-tracker/", "n1234", "Satellite");
        adapter.addFeed("Yahoo video", "https://weather.yahoo.co.jp/video/?id=77", "https://s.yimg.jp/v.jpg", "");
        adapter.addFeed("Typhoon Haikui", GIF, GIF, "Lat:18.0");
        adapter.addFeed("Wundermap", "https://www.wunderground.com/wundermap?lat=18", "n12", "");
        adapter.addFeed("Yahoo typhoon", "https://typhoon.yahoo.co.jp/weather/jp/typhoon/", "n12", "");
        RecyclerView list = show(adapter);
        tap(list, 1);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.MyVideoList_frame) instanceof WebViewFragment);
        tap(list, 2);
        assertStarted(ViewPagerActivity.class, GIF + "|" + GIF);
        tap(list, 3);
        assertStarted(WebViewActivity.class, "https://www.wunderground.com/wundermap?lat=18|n12");
        tap(list, 4);
        assertStarted(WebViewActivity.class, "https://typhoon.yahoo.co.jp/weather/jp/typhoon/|n12");
    }

    @Test
    public void liveImageAdapterShowsAdsOrImageRowsAndOpensShortThumbnailsAsActivities() throws Exception {
        LiveImageAdapter adapter = new LiveImageAdapter(activity);
        adapter.addFeed("Body", "Headline", "#Advertiser", "$1");
        assertEquals("ad_unified", layout(adapter));

        adapter = new LiveImageAdapter(activity);
        adapter.addFeed("Loop", "https://www.nhc.noaa.gov/loop.gif", "ab", "");
        adapter.addFeed("Haikui loop", "http://twtybbs.com/forum.php?mod=viewthread&tid=101", "", "##");
        assertEquals("listitem_liveimage", layout(adapter));
        RecyclerView list = show(adapter);
        tap(list, 0);
        assertStarted(ViewPagerActivity.class, "https://www.nhc.noaa.gov/loop.gif|ab");
        tap(list, 1);
        Fragment post = activity.getSupportFragmentManager().findFragmentById(R.id.livecontent_frame);
        WebView web = ((WebViewFragment) post).getView().findViewById(R.id.webView);
        // The forum post's page (twtybbs.com/forum.php), its Chinese letters removed in English.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Haikui satellite loop"));
    }

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(list);
        rows(list);
        return list;
    }

    /** The layout of the first row, told apart by its view ids and its image's width. */
    private String layout(RecyclerView.Adapter<?> adapter) {
        View row = show(adapter).getChildAt(0);
        if (row.findViewById(R.id.ad_headline) != null)
            return "ad_unified";
        if (row.findViewById(R.id.border2) != null)
            return "listitem_live";
        int width = row.findViewById(R.id.typhoon_icon).getLayoutParams().width;
        float dp = activity.getResources().getDisplayMetrics().density;
        return width == Math.round(128 * dp) ? "listitem_video" : width == Math.round(96 * dp) ? "listitem_liveimage" : "?";
    }

    private static void tap(RecyclerView list, int position) {
        rows(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertStarted(Class<?> type, String sid) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(sid, intent.getStringExtra("sid"));
    }
}
