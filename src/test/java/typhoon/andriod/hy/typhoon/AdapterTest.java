/*
 * Tests the feed row adapters against a fresh MainActivity: each adapter is put in a RecyclerView
 * inside the activity's content and laid out. layout() names the first row's layout, and tap()
 * clicks a row and runs the main looper. The test then either looks up the fragment placed in the
 * activity's frame, or pops the next started intent and checks its sid extra. The ads test
 * replaces the interstitial load with a recording shadow, and fill() answers the latest load with
 * an ad that counts its shows.
 */
package typhoon.andriod.hy.typhoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import typhoon.andriod.hy.typhoon.Adapter.GifAdapter;
import typhoon.andriod.hy.typhoon.Adapter.LiveAdapter;
import typhoon.andriod.hy.typhoon.Adapter.LiveImageAdapter;
import typhoon.andriod.hy.typhoon.Adapter.WeiboAdapter;
import typhoon.andriod.hy.typhoon.fragment.WebViewFragment;

/** The row adapters of the storm and feed lists: which layout their rows take and what a row opens. */
public class AdapterTest extends AppTest {
    /**
     * Used as both link and thumbnail, so the row that carries it opens with a sid of this value
     * twice, joined by a bar.
     */
    private static final String GIF = "https://www.metoc.navy.mil/jtwc/products/wp1226.gif";
    private MainActivity activity;

    @Before
    public void start() {
        activity = startMain();
    }

    /**
     * Each block starts a new adapter so layout() sees row zero of that feed alone. The fourth
     * field picks the ad row: '$1' gives the ad layout, while '#1' with the same other fields
     * gives the image row.
     */
    @Test
    public void liveAdapterRowZeroChoosesTheLayoutAndEachRowOpensWhatItsLinkAsks() throws Exception {
        LiveAdapter adapter = new LiveAdapter(activity);
        adapter.addFeed("Forum", "http://twtybbs.com/a", "http://twtybbs.com/a.jpg", "#tag");
        assertEquals("listitem_liveimage", layout(adapter));
        adapter = new LiveAdapter(activity);
        adapter.addFeed("Body", "Headline", "#Advertiser", "$1");
        assertEquals("ad_unified", layout(adapter));
        adapter = new LiveAdapter(activity);
        adapter.addFeed("Body", "Headline", "#Advertiser", "#1");
        assertEquals("listitem_liveimage", layout(adapter));
        adapter = new LiveAdapter(activity);
        adapter.addFeed("Video", "https://v.example/1", "https://v.example/1.jpg", "Sub");
        assertEquals("listitem_video", layout(adapter));
        adapter = new LiveAdapter(activity);
        // Thirteen page rows keep row zero on listitem_live, yet a fourteenth of the same shape
        // turns row zero into listitem_video, so the row count, not row zero's own fields, decides
        // it.
        for (int i = 0; i < 13; i++)
            adapter.addFeed("Row " + (100 + i), "https://example.org/" + i, "n1234", "Sub");
        assertEquals("listitem_live", layout(adapter));
        adapter.addFeed("Row 113", "https://example.org/13", "n1234", "Sub");
        assertEquals("listitem_video", layout(adapter));

        // Row zero is never tapped here. Row one puts a WebViewFragment into MyVideoList_frame,
        // and rows two to four start activities whose sid is the link and thumbnail joined by a
        // bar.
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
        // Tapping the first row, a .gif link with a two-letter thumbnail, starts
        // ViewPagerActivity; the forum thread row opens as a fragment instead.
        adapter.addFeed("Haikui loop", "http://twtybbs.com/forum.php?mod=viewthread&tid=101", "", "##");
        assertEquals("listitem_liveimage", layout(adapter));
        RecyclerView list = show(adapter);
        tap(list, 0);
        assertStarted(ViewPagerActivity.class, "https://www.nhc.noaa.gov/loop.gif|ab");
        tap(list, 1);
        Fragment post = activity.getSupportFragmentManager().findFragmentById(R.id.livecontent_frame);
        // The page text comes only after a network answer, so the test polls the shadow WebView
        // until loadDataWithBaseURL has been called.
        WebView web = ((WebViewFragment) post).getView().findViewById(R.id.webView);
        // The forum post's page (twtybbs.com/forum.php), its Chinese letters removed in English.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Haikui satellite loop"));
    }

    /**
     * One holder is bound to row zero and then row one, as a recycled view would be, so each
     * assert checks that the second binding replaced what the first set: the button for a row with
     * a path, the empty subtitle and the ty icon.
     */
    @Test
    public void aReusedRowShowsItsOwnButtonsSubtitleAndImage() {
        FrameLayout parent = new FrameLayout(activity);
        GifAdapter gif = new GifAdapter(activity);
        gif.addFeed("No variants", "", "");
        gif.addFeed("Haikui", "goes/wp/", "");
        GifAdapter.NormalTextViewHolder gifRow = gif.onCreateViewHolder(parent, 0);
        gif.onBindViewHolder(gifRow, 0);
        gif.onBindViewHolder(gifRow, 1);
        assertEquals(View.VISIBLE, gifRow.itemView.findViewById(R.id.typhoon_Btn4).getVisibility());

        LiveAdapter live = new LiveAdapter(activity);
        live.addFeed("Video", "https://v.example/1", "https://v.example/1.jpg", "Sub");
        live.addFeed("Page", "https://example.org/2", "n1234", "");
        RecyclerView.ViewHolder liveRow = live.onCreateViewHolder(parent, 0);
        live.onBindViewHolder(liveRow, 0);
        live.onBindViewHolder(liveRow, 1);
        assertEquals("", ((TextView) liveRow.itemView.findViewById(R.id.tv_subtitle)).getText().toString());
        Drawable icon = ((ImageView) liveRow.itemView.findViewById(R.id.typhoon_icon)).getDrawable();
        // A null drawable maps to 0 so the assert fails with both values rather than a
        // NullPointerException; otherwise the shadow reports the resource the drawable came from.
        assertEquals(R.mipmap.ty, icon == null ? 0 : shadowOf(icon).getCreatedFromResId());
    }

    /** Google's ads never fill here; under this shadow a load waits until the test fills it. */
    @Implements(InterstitialAd.class)
    public static class ShadowInterstitialAd {
        /**
         * Static, so every load is kept in call order; nothing here clears it, and tapUntilShown
         * compares its size before and after a dismissal to count new loads.
         */
        static final List<InterstitialAdLoadCallback> LOADS = new ArrayList<>();

        @Implementation
        protected static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
            // Only records the callback, so a load stays open until fill() answers it.
            LOADS.add(callback);
        }
    }

    /**
     * A loaded ad with no content: it keeps the callback the app registers once the load
     * completes, so the test can dismiss it, and counts show() calls.
     */
    static class FilledAd extends InterstitialAd {
        FullScreenContentCallback callback;
        int shows;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            shows++;
        }
    }

    @Test
    @Config(shadows = ShadowInterstitialAd.class)
    public void anAdLoadedAfterTheRowsOpensTheTappedRowWhenClosedAndIsShownOnce() throws Exception {
        WeiboAdapter weibo = new WeiboAdapter(activity);
        weibo.addFeed("Haikui", "https://m.weibo.cn/detail/1", "", "今天 09:15");
        show(weibo);
        // No weibo row is tapped: dismissing the ad that came after the rows opens that row's
        // WebViewFragment in WeiboContent_frame by itself.
        fill().callback.onAdDismissedFullScreenContent();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.WeiboContent_frame) instanceof WebViewFragment);

        GifAdapter gif = new GifAdapter(activity);
        gif.addFeed("Haikui", "goes/wp/", "");
        RecyclerView gifs = show(gif);
        // The gif row's first button opens FullGifActivity with a sid built around the row's path.
        tapUntilShown(fill(), () -> gifs.getChildAt(0).findViewById(R.id.typhoon_Btn1).performClick(),
                FullGifActivity.class, "http://www.ssd.noaa.gov/goes/wp/vis-animated.gif");

        LiveAdapter live = new LiveAdapter(activity);
        live.addFeed("Wundermap", "https://www.wunderground.com/wundermap?lat=18", "n12", "");
        RecyclerView lives = show(live);
        tapUntilShown(fill(), () -> tap(lives, 0), WebViewActivity.class, "https://www.wunderground.com/wundermap?lat=18|n12");

        LiveImageAdapter image = new LiveImageAdapter(activity);
        image.addFeed("Loop", "https://www.nhc.noaa.gov/loop.gif", "ab", "");
        RecyclerView images = show(image);
        tapUntilShown(fill(), () -> tap(images, 0), ViewPagerActivity.class, "https://www.nhc.noaa.gov/loop.gif|ab");
    }

    /** Fills the latest ad load. */
    private static FilledAd fill() {
        FilledAd ad = new FilledAd();
        // Answers the last recorded load; with none recorded, get(-1) throws, so it must follow
        // whatever made the adapter load.
        ShadowInterstitialAd.LOADS.get(ShadowInterstitialAd.LOADS.size() - 1).onAdLoaded(ad);
        return ad;
    }

    /** Taps until the ad shows, closes it: the row opens and the next ad is asked for; later taps don't show the closed ad. */
    private void tapUntilShown(FilledAd ad, Runnable tap, Class<?> opens, String sid) {
        // The ad may not show on every tap, so taps repeat at most 200 times. Activities started
        // by taps without the ad are drained, so the later assertStarted sees only what the
        // dismissal opens.
        for (int i = 0; i < 200 && ad.shows == 0; i++) {
            tap.run();
            while (shadowOf(activity).getNextStartedActivity() != null);
        }
        int loads = ShadowInterstitialAd.LOADS.size();
        ad.callback.onAdDismissedFullScreenContent();
        assertStarted(opens, sid);
        assertEquals(loads + 1, ShadowInterstitialAd.LOADS.size());
        // Twenty more taps must not show the dismissed ad again: its show count stays at one.
        for (int i = 0; i < 20; i++)
            tap.run();
        assertEquals(1, ad.shows);
    }

    /**
     * Attaching the list to the activity's content gives the rows a parent in that activity. Each
     * call adds another list, and rows() lays it out so every row has a holder.
     */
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
        // Checks run in order: an ad headline means the ad layout, a border2 view means
        // listitem_live, and otherwise the icon's pixel width decides. At density 1.5, 128 dp
        // rounds to 192 px and 96 dp to 144 px; any other width gives '?'.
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
        // Lays out again first, since findViewHolderForAdapterPosition returns null for a row
        // without a holder. Idling afterwards runs the transactions and posts the click caused.
        rows(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertStarted(Class<?> type, String sid) {
        // Pops the next started intent, so each call consumes one; with none started it fails on
        // the null intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(sid, intent.getStringExtra("sid"));
    }
}
