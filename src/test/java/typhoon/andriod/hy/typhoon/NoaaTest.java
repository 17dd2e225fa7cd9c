/*
 * Checks the third pager page of MainActivity, the basin list: its four row titles, the loop
 * button that starts FullGifActivity, the title area that swaps an RssFeedFragment into
 * livecontent_frame, and a feed item that opens a WebViewFragment on the advisory. It also checks
 * that an unserved or cut-off feed leaves the item list empty, and that a DetailFragment fills its
 * text and image from an article page. row and openFeed are static, so other tests can reuse them.
 * Each step idles or waits for a condition before reading views, so that posted work and answers
 * have arrived first.
 */
package typhoon.andriod.hy.typhoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import java.util.Arrays;

import org.junit.Test;

import typhoon.andriod.hy.typhoon.fragment.DetailFragment;
import typhoon.andriod.hy.typhoon.fragment.NoaaFragment1;
import typhoon.andriod.hy.typhoon.fragment.RssFeedFragment;
import typhoon.andriod.hy.typhoon.fragment.WebViewFragment;

public class NoaaTest extends AppTest {

    /**
     * rows is called for its effect on the list before the holder is looked up.
     * findViewHolderForAdapterPosition gives null for a position with no bound holder, and reading
     * itemView would then throw.
     */
    static View row(RecyclerView list, int position) {
        rows(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a basin row's title area and returns the feed fragment it opens. */
    static RssFeedFragment openFeed(MainActivity activity, RecyclerView basins, int row) throws Exception {
        // The click goes to the typhoonDetail child of the row, not to the row view itself.
        row(basins, row).findViewById(R.id.typhoonDetail).performClick();
        idle(100);
        // The 100 ms idle lets the fragment transaction run first. The cast throws if
        // livecontent_frame holds any other fragment type.
        return (RssFeedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.livecontent_frame);
    }

    @Test
    public void noaaPageOpensLoopsAndFeeds() throws Exception {
        MainActivity activity = startMain();
        // Position 2 of the pager holds NoaaFragment1, whose root view is the basin RecyclerView.
        RecyclerView basins = (RecyclerView) page(activity, 2, NoaaFragment1.class).getView();
        rows(basins);
        String[] names = new String[basins.getAdapter().getItemCount()];
        for (int i = 0; i < names.length; i++)
            names[i] = ((TextView) row(basins, i).findViewById(R.id.tv_title)).getText().toString();
        assertEquals(Arrays.asList("Atlantic", "East Pacific", "West Pacific", "Indian Ocean"), Arrays.asList(names));

        // Row 2, West Pacific, has the infrared loop button. getNextStartedActivity takes the
        // intent it started, and the sid and title extras carry the image address and caption.
        row(basins, 2).findViewById(R.id.typhoon_Btn2).performClick();
        Intent loop = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullGifActivity.class.getName(), loop.getComponent().getClassName());
        assertEquals("http://www.ssd.noaa.gov/mtsat/nwpac/avn-animated.gif", loop.getStringExtra("sid"));
        assertEquals("West Pacific  Infrared", loop.getStringExtra("title"));

        // Row 0 is Atlantic. waitFor polls until the served feed's two items are in the adapter.
        RecyclerView items = (RecyclerView) openFeed(activity, basins, 0).getView();
        waitFor(() -> items.getAdapter().getItemCount() == 2);
        assertTrue(rows(items).containsAll(Arrays.asList("Hurricane Ernesto Advisory Number 12",
                "Hurricane Ernesto Forecast Discussion 12")));

        // Tapping the first item replaces the frame with a WebViewFragment, whose WebView loads
        // the advisory page.
        row(items, 0).performClick();
        idle(100);
        Fragment advisory = activity.getSupportFragmentManager().findFragmentById(R.id.livecontent_frame);
        WebView web = advisory.getView().findViewById(R.id.webView);
        assertTrue(advisory instanceof WebViewFragment);
        assertEquals("https://www.nhc.noaa.gov/text/refresh/MIATCPAT5+shtml/151500.shtml", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void missingOrMalformedFeedListsNothing() throws Exception {
        MainActivity activity = startMain();
        RecyclerView basins = (RecyclerView) page(activity, 2, NoaaFragment1.class).getView();
        // East Pacific: index-ep.xml is not served (404). West Pacific: jtwc.rss breaks off in its second item.
        for (int row : new int[]{1, 2}) {
            RssFeedFragment feed = openFeed(activity, basins, row);
            waitForAnswer(row == 1 ? "index-ep.xml" : "jtwc.rss");
            assertEquals(0, ((RecyclerView) feed.getView()).getAdapter().getItemCount());
        }
    }

    @Test
    public void asahiArticleShowsItsTextAndImage() throws Exception {
        MainActivity activity = startMain();
        // loadNews is called before the fragment is committed into WeiboContent_frame. The wait
        // that follows also covers getView being null until the transaction runs.
        DetailFragment detail = new DetailFragment();
        detail.loadNews("https://www.asahi.com/articles/ASN7H.html");
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.WeiboContent_frame, detail)
                .addToBackStack(null).commit();
        waitFor(() -> detail.getView() != null
                && ((TextView) detail.getView().findViewById(R.id.tv_Content)).getText().length() > 0);
        assertEquals("台風12号、沖縄に接近 強い台風12号は15日、沖縄の南を北西へ進んだ。",
                ((TextView) detail.getView().findViewById(R.id.tv_Content)).getText().toString());
        assertEquals("https://www.asahi.com/images/haikui.jpg", model(detail.getView().findViewById(R.id.Image)));
    }
}
