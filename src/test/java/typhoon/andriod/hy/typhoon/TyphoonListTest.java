/*
 * Checks the first pager page, TyphoonListFragment. Its main list holds fixed rows plus agency
 * summaries chosen by locale, and its image list holds storm rows built from the feed plus the
 * loop rows. The tests cover the satellite tabs whose selection decides which image a map tap
 * opens, and the fragments and activities that row taps start. serve and unserve set or drop the
 * answer for an address before startMain or pullToRefresh, and waitFor polls until the views show
 * the result. The helpers at the end read and tap rows and take the intent that the map or a row
 * started. stormButtons reads the storm buttons on page 1 that appear after the feed loads.
 */
package typhoon.andriod.hy.typhoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import typhoon.andriod.hy.typhoon.fragment.GoogleMapFragment;
import typhoon.andriod.hy.typhoon.fragment.TyphoonListFragment;
import typhoon.andriod.hy.typhoon.fragment.WebViewFragment;

/** Page 0, the storm list: its rows, tabs and local agency summaries. */
public class TyphoonListTest extends AppTest {
    /**
     * Address of the storm feed. The tests replace its answer with serve and restore it from the
     * file of the same path under src/test/data.
     */
    private static final String FEED = "www.jrustonapps.com/app-apis/hurricanes/get-hurricanes.php";
    /**
     * Prefix of the track loop images. An expected sid or page body is this prefix plus a file
     * name derived from the storm id: wp202612 gives wp1226.gif and ni202601 gives io0126.gif.
     */
    private static final String GIFS = "https://www.metoc.navy.mil/jtwc/products/";
    private static final String GFS = "GFS Real-time Numerical Model Prediction";
    /**
     * The subtitles end in a space, exactly as the rows show them.
     */
    private static final String HAIKUI_SUB = "Lat:18.0 Lon:136.0 Wind:92 Mph ";
    private static final String ERNESTO_SUB = "Lat:25.0 Lon:-71.0 Wind:85 Mph ";
    private static final String NMC = "m.nmc.cn/publish/typhoon/warning.html";
    /**
     * The zh-rCN tests serve this second warning page for the case where the first one has no
     * image dated today.
     */
    private static final String NMC_COUNTRY = "m.nmc.cn/publish/country/warning/typhoon.html";

    @Test
    public void feedBecomesFixedRowsStormRowsAndForumPostsAndPullToRefreshReloads() throws Exception {
        MainActivity activity = startMain();
        RecyclerView main = view(activity, R.id.recyclerView), images = view(activity, R.id.imgrecyclerView);
        waitFor(() -> shown(images).contains("Haikui loop") && shown(images).contains("Typhoon Haikui"));
        // The four fixed texts of the main list do not depend on the feed.
        assertEquals(Arrays.asList("Current", "Satellite", "Forecast", GFS), shown(main));
        assertEquals(Arrays.asList("Hurricane Ernesto", ERNESTO_SUB, "Typhoon Haikui", HAIKUI_SUB, "Haikui loop", "##"),
                shown(images));

        // The replacement feed has one storm and an empty texts array. Its category and name make
        // the title Tropical Storm Kirogi, and its point gives the subtitle with Lat:21.5
        // Lon:128.0 Wind:50.
        serve(FEED, "{\"hurricanes\": [{\"name\": \"Kirogi\", \"id\": \"wp202613\", \"points\": [{\"forecast\": 0,"
                + " \"latitude\": 21.5, \"longitude\": 128.0, \"category\": \"Tropical Storm\", \"windSpeed\": \"50\"}]}],"
                + " \"texts\": []}");
        pullToRefresh(view(activity, R.id.swipeContainer));
        waitFor(() -> shown(images).contains("Tropical Storm Kirogi") && shown(images).contains("Haikui loop"));
        assertEquals(Arrays.asList("Tropical Storm Kirogi", "Lat:21.5 Lon:128.0 Wind:50 Mph ", "Haikui loop", "##"),
                shown(images));
        // After the refresh only the storm rows change; the fixed rows stay as before.
        assertEquals(Arrays.asList("Current", "Satellite", "Forecast", GFS), shown(main));
    }

    @Test
    public void satelliteTabPicksTheImageThatTappingOpensFull() throws Exception {
        MainActivity activity = startMain();
        TabLayout tabs = view(activity, R.id.segmentView);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++)
            titles.add(tabs.getTabAt(i).getText().toString());
        assertEquals(Arrays.asList("Global", "Atlantic", "East Pacific", "West Pacific", "Indian Ocean"), titles);
        // Before any tab is touched, the map tap already opens the Global image.
        view(activity, R.id.typhoonMap).performClick(); // no tab touched yet
        assertEquals("Global", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));

        // Selecting tab 1 makes the next map tap start FullGifActivity with the Atlantic image and
        // title.
        tabs.getTabAt(1).select();
        view(activity, R.id.typhoonMap).performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullGifActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("https://www.nhc.noaa.gov/xgtwo/two_atl_0d0.png", full.getStringExtra("sid"));
        assertEquals("Atlantic", full.getStringExtra("title"));
    }

    @Test
    @Config(qualifiers = "ja-rJP")
    public void japanesePageDescribesRowZeroAndNamesMatchedStorms() throws Exception {
        assertEquals("ja", Locale.getDefault().getLanguage());
        MainActivity activity = startMain();
        RecyclerView main = view(activity, R.id.recyclerView);
        TabLayout tabs = view(activity, R.id.segmentView);
        waitFor(() -> shown(main).contains("台風12号 HAIKUI"));
        int tabCount = tabs.getTabCount();
        // HAIKUI is in the feed (its track image, wp202612 -> wp1226); KIROGI only on the page.
        assertEquals(Arrays.asList("Current", "強い台風第12号は、沖縄の南を西北西へ進んでいます。", "Forecast", GFS,
                "台風12号 HAIKUI", "中心気圧 965HPA", "台風13号 KIROGI", "中心気圧 990HPA"), shown(main));

        // Row 2 opens ViewPagerActivity. Its sid joins two addresses with a bar, and here both are
        // the HAIKUI loop.
        tap(main, 2);
        Intent track = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), track.getComponent().getClassName());
        assertEquals(GIFS + "wp1226.gif|" + GIFS + "wp1226.gif", track.getStringExtra("sid"));

        // A video on the page: row 0 shows its thumbnail and plays it.
        String page = "typhoon.yahoo.co.jp/weather/jp/typhoon/index.html";
        // The reloaded page gets a video paragraph appended before its closing body tag. The video
        // API answer is a JSONP call whose VideoUrl has escaped slashes.
        serve(page, original(page).replace("</body>", "<p class=\"yjSt\"><a href=\"https://news.yahoo.co.jp/video?vid=v88\">"
                + "<img src=\"https://s.yimg.jp/v88.jpg\"></a></p></body>"));
        serve("feapi-yvpub.yahooapis.jp/v1/content/v88@*", "yvpubjsonp({\"VideoUrl\":\"https:\\/\\/video.yahoo.co.jp\\/v88.m3u8\"})");
        pullToRefresh(view(activity, R.id.swipeContainer));
        waitForAnswer("typhoon.yahoo.co.jp");
        // The tab count is taken before the reload and compared after it, so a second load of the
        // page adds no extra tabs.
        assertEquals(tabCount, tabs.getTabCount()); // the page's images add their tabs once
        tap(main, 0);
        WebView video = web(activity.getSupportFragmentManager().findFragmentById(R.id.MyVideoList_frame));
        // Row 0 now plays the video in the WebView of MyVideoList_frame, rather than opening a
        // page.
        waitFor(() -> "https://video.yahoo.co.jp/v88.m3u8".equals(shadowOf(video).getLastLoadedUrl()));
    }

    @Test
    public void rowsOpenTheirPageOrActivity() throws Exception {
        MainActivity activity = startMain();
        RecyclerView main = view(activity, R.id.recyclerView), images = view(activity, R.id.imgrecyclerView);
        waitFor(() -> shown(images).contains("Typhoon Haikui"));

        tap(main, 0);
        // Row 0 pushes a WebViewFragment, which makes one back stack entry.
        WebViewFragment current = (WebViewFragment) frame(activity);
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("https://edition.cnn.com/interactive/storm-tracker/", shadowOf(web(current)).getLastLoadedUrl());

        tap(main, 1);
        Intent models = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), models.getComponent().getClassName());
        // Row 1 starts ViewPagerActivity with the literal sid shown here.
        assertEquals("$$$$|", models.getStringExtra("sid"));

        tap(images, 1); // Typhoon Haikui
        Fragment storm = frame(activity);
        // The storm row pushes a second, different fragment. It loads generated HTML with the
        // track loop as a full-width image, not a URL.
        assertNotSame(current, storm);
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(shadowOf(web(storm)).getLastLoadDataWithBaseURL().data.contains("<img width=\"100%\" src=\"" + GIFS + "wp1226.gif\"/>"));
    }

    @Test
    public void stormRowsSkipNullAndRepeatedNamesAndTheMapLoadsOnlyWhenTheFeedHasTexts() throws Exception {
        // The feed names HAIKUI a second time with another case, and has a storm named null. Only
        // Mocha and the first Haikui become rows. Every point's wind is 90 because the storm
        // helper fixes it.
        serve(FEED, "{\"hurricanes\": [" + storm("Haikui", "wp202612", "Typhoon", 18.0, 136.0)
                + ", " + storm("HAIKUI", "wp202612", "Super Typhoon", 18.5, 135.0)
                + ", " + storm("null", "al202699", "Invest", 12.0, -40.0)
                + ", " + storm("Mocha", "ni202601", "Cyclone", 15.0, 88.0) + "], \"texts\": []}");
        MainActivity activity = startMain();
        RecyclerView images = view(activity, R.id.imgrecyclerView);
        waitFor(() -> shown(images).contains("Haikui loop") && shown(images).contains("Cyclone Mocha"));
        assertEquals(Arrays.asList("Cyclone Mocha", "Lat:15.0 Lon:88.0 Wind:90 Mph ", "Typhoon Haikui",
                "Lat:18.0 Lon:136.0 Wind:90 Mph ", "Haikui loop", "##"), shown(images));
        // Image row 0 is Mocha, whose id ni202601 gives the io0126.gif loop.
        tap(images, 0);
        assertTrue(shadowOf(web(frame(activity))).getLastLoadDataWithBaseURL().data.contains(GIFS + "io0126.gif"));

        // Eight seconds pass the map reload, yet no storm button appears because this feed's texts
        // array is empty.
        idle(8000);
        assertEquals(new ArrayList<String>(), stormButtons(activity));

        serve(FEED, original(FEED));
        pullToRefresh(view(activity, R.id.swipeContainer));
        // Once the original feed's rows show, the buttons are still absent. They appear only after
        // a later wait, with a leading space before each name.
        waitFor(() -> shown(images).contains("Hurricane Ernesto"));
        assertEquals(new ArrayList<String>(), stormButtons(activity));
        waitFor(() -> !stormButtons(activity).isEmpty());
        assertEquals(Arrays.asList(" Haikui", " Ernesto"), stormButtons(activity));
    }

    @Test
    public void leavingBeforeTheMapReloadsIsNoCrash() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView images = view(controller.get(), R.id.imgrecyclerView);
        waitFor(() -> shown(images).contains("Typhoon Haikui"));
        // The activity is destroyed after the list loads. The 7 s idle runs past the reload due 6
        // s after the list, and the test passes if nothing throws.
        controller.pause().stop().destroy();
        idle(7000); // the reload was due 6 s after the list
    }

    @Test
    public void failedRefreshKeepsTheFixedRowsButDropsTheStorms() throws Exception {
        MainActivity activity = startMain();
        RecyclerView main = view(activity, R.id.recyclerView), images = view(activity, R.id.imgrecyclerView);
        SwipeRefreshLayout swipe = view(activity, R.id.swipeContainer);
        // The three failures are no answer at all (null means unserve), JSON that is cut off, and
        // an HTML page. Each round first restores the original feed and refreshes, so the storm
        // rows are on screen before the failing refresh.
        for (String reply : new String[] {null, "{\"hurricanes\": [{\"name\": \"Haik", "<html>busy</html>"}) {
            serve(FEED, original(FEED));
            pullToRefresh(view(activity, R.id.swipeContainer));
            waitFor(() -> !swipe.isRefreshing() && shown(images).contains("Typhoon Haikui")
                    && shown(images).contains("Haikui loop"));
            if (reply == null)
                unserve(FEED);
            else
                serve(FEED, reply);
            pullToRefresh(view(activity, R.id.swipeContainer));
            waitFor(() -> !swipe.isRefreshing() && shown(images).contains("Haikui loop"));
            // After the spinner stops, a further 500 ms lets any late list update land before the
            // rows are read.
            idle(500);
            // What the user sees: the spinner stops and the two fixed rows stay, but the storm
            // rows shown before are gone (RefreshData and requestTyphoonDetail clear both lists
            // before the feed answers; reported as a fault).
            assertEquals(Arrays.asList("Current", "Satellite", "Forecast", GFS), shown(main));
            assertEquals(Arrays.asList("Haikui loop", "##"), shown(images));
        }
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    public void koreanPageRelabelsTabZeroAndDescribesRowZero() throws Exception {
        MainActivity activity = startMain();
        RecyclerView main = view(activity, R.id.recyclerView);
        TabLayout tabs = view(activity, R.id.segmentView);
        waitFor(() -> shown(main).contains(GFS));
        // Under ko-rKR, tab 0 takes the storm's Korean title and the map tap opens the agency's
        // track image for storm 2612.
        assertEquals("제12호 태풍 하이쿠이", tabs.getTabAt(0).getText().toString());
        assertEquals("태풍 하이쿠이는 북서진하고 있습니다.", shown(main).get(1));
        view(activity, R.id.typhoonMap).performClick();
        assertEquals("https://www.weather.go.kr/img/typ_2612.png",
                shadowOf(activity).getNextStartedActivity().getStringExtra("sid"));
    }

    @Test
    @Config(qualifiers = "vi-rVN")
    public void vietnameseStormArticleDescribesAndLinksRowZero() throws Exception {
        MainActivity activity = startMain();
        RecyclerView main = view(activity, R.id.recyclerView);
        waitFor(() -> shown(main).contains(GFS));
        // Under vi-rVN, row 1 shows the article title, row 0 opens the article and the map opens
        // its image.
        assertEquals("Bão số 3 đổ bộ vào miền Trung", shown(main).get(1));
        tap(main, 0);
        assertEquals("https://laodong.vn/thoi-tiet/bao-so-3.ldo", shadowOf(web(frame(activity))).getLastLoadedUrl());
        view(activity, R.id.typhoonMap).performClick();
        assertEquals("https://media.laodong.vn/Bao-so-3.jpg", shadowOf(activity).getNextStartedActivity().getStringExtra("sid"));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void mainlandWarningWithTodaysImageRelabelsTabZeroAndLoadsProbabilityImages() throws Exception {
        assertEquals("CN", Locale.getDefault().getCountry());
        // The image path carries today's date in the default time zone, as yyyy/MM/dd. That makes
        // the served warning count as current.
        String image = "http://image.nmc.cn/product/" + new SimpleDateFormat("yyyy/MM/dd").format(new Date()) + "/t.jpg";
        serve(NMC, "<div class=\"writing\">台风蓝色预警：海葵正向西北方向移动。<img src=\"" + image + "\"></div>");
        MainActivity activity = startMain();
        RecyclerView main = view(activity, R.id.recyclerView);
        TabLayout tabs = view(activity, R.id.segmentView);
        // This waits until tab 4 reads East Pacific; with the default five tabs that title sits at
        // index 2.
        waitFor(() -> shown(main).contains(GFS) && "East Pacific".equals(tabs.getTabAt(4).getText().toString()));
        waitFor(() -> sid(activity, tabs, 1).equals("http://image.nmc.cn/product/prob1-latest.png")); // last data-src
        assertEquals("Current", tabs.getTabAt(0).getText().toString());
        assertEquals("\">台风蓝色预警：海葵正向西北方向移动。", shown(main).get(1));
        // With a current warning image, tab 0 keeps the title Current but its map tap opens that
        // image.
        assertEquals(image, sid(activity, tabs, 0));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void mainlandWarningWithoutTodaysImageFallsBackToTheCountryPage() throws Exception {
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        // The first page's image is dated on a day that is not today, and the country page has
        // today's image. Row 1 then shows the country page's text, and row 0 opens the country
        // page.
        serve(NMC, "<div class=\"writing\">暂无台风<img src=\"http://image.nmc.cn/product/2000/01/01/a.jpg\"></div>");
        serve(NMC_COUNTRY, "<div class=\"writing\">台风蓝色预警：海葵正向西北方向移动。<img src=\"http://image.nmc.cn/product/"
                + today + "/c.jpg\"></div>");
        MainActivity activity = startMain();
        RecyclerView main = view(activity, R.id.recyclerView);
        TabLayout tabs = view(activity, R.id.segmentView);
        waitFor(() -> shown(main).contains("\">台风蓝色预警：海葵正向西北方向移动。"));
        assertEquals("Current", tabs.getTabAt(0).getText().toString());
        tap(main, 0);
        assertEquals("http://" + NMC_COUNTRY, shadowOf(web(frame(activity))).getLastLoadedUrl());
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void taiwanImagesRenameTabsByStormAndDescribeRowZero() throws Exception {
        // HAIKUI gets two images here, and a later refresh gives it one.
        serveTaiwanImages("\"h1.png\", \"h2.png\"");
        MainActivity activity = startMain();
        RecyclerView main = view(activity, R.id.recyclerView);
        TabLayout tabs = view(activity, R.id.segmentView);
        waitFor(() -> shown(main).contains(GFS) && " 海葵".equals(tabs.getTabAt(1).getText().toString()));
        waitFor(() -> shown(main).get(1).endsWith("海葵颱風向西北移動，強度增強。預計明日接近臺灣東南部海面，請注意強風豪雨。"));
        assertEquals("East Pacific", tabs.getTabAt(2).getText().toString());
        String news = "https://www.cwa.gov.tw/Data/typhoon/TY_NEWS/";
        // Tab 0 opens the last WHOLE image, w2.png, and tab 1, now named after the storm, opens
        // the last of its list, h2.png.
        assertEquals(news + "w2.png", sid(activity, tabs, 0));
        assertEquals(news + "h2.png", sid(activity, tabs, 1));

        serveTaiwanImages("\"h3.png\"");
        pullToRefresh(view(activity, R.id.swipeContainer));
        waitFor(() -> (news + "h3.png").equals(sid(activity, tabs, 1)));
    }

    /** The images of the storms now, HAIKUI's given, in the file whose name the code builds. */
    private void serveTaiwanImages(String haikui) throws Exception {
        // The date and 6-hour slot, in Taiwan's time, of the time 8 hours ago (served for now and
        // a minute on, in case a slot starts while the test runs).
        TimeZone taiwan = TimeZone.getTimeZone("GMT+8");
        // The formatter uses the same GMT+8 zone as the Calendar, so the day and the hour come
        // from one clock.
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        day.setTimeZone(taiwan);
        for (long later : new long[] {0, 60000}) {
            Calendar date = Calendar.getInstance(taiwan);
            // Subtracting 28800 s, which is 8 hours, gives the moment whose slot is served. The
            // second pass adds 60 s, so a slot that begins during the test is served as well.
            date.setTimeInMillis(System.currentTimeMillis() + later - 28800L * 1000L);
            int hour = date.get(Calendar.HOUR_OF_DAY);
            // The comparisons are strict: hour 7 gives 06, hour 6 gives 00, and hour 18 gives 12.
            String slot = hour > 18 ? "18" : hour > 12 ? "12" : hour > 6 ? "06" : "00";
            serve("www.cwa.gov.tw/Data/typhoon/TY_NEWS/PTA_IMGS_" + day.format(date.getTime()) + slot + "00_zhtw.json",
                    "{\"WHOLE\": [\"w1.png\", \"w2.png\"], \"EACH\": [{\"id\": \"HAIKUI\", \"list\": [" + haikui + "]},"
                    + " {\"id\": \"KIROGI\", \"list\": []}]}");
        }
    }

    // ---- helpers ----

    private static String storm(String name, String id, String category, double lat, double lon) {
        // Locale.US keeps the decimal point in %.1f. Under a locale with a decimal comma, such as
        // vi, the numbers would break the JSON.
        return String.format(Locale.US, "{\"name\": \"%s\", \"id\": \"%s\", \"points\": [{\"forecast\": 0, \"latitude\": %.1f,"
                + " \"longitude\": %.1f, \"category\": \"%s\", \"windSpeed\": \"90\"}]}", name, id, lat, lon, category);
    }

    private static String original(String file) throws Exception {
        // The path is relative to the working directory, so a feed path with slashes resolves to a
        // nested file under src/test/data.
        return new String(Files.readAllBytes(Paths.get("src/test/data", file)), StandardCharsets.UTF_8);
    }

    private static <T extends View> T view(MainActivity activity, int id) {
        // Every id is looked up inside page 0. The generic return lets callers assign without a
        // cast, and a wrong type throws ClassCastException at the assignment.
        return page(activity, 0, TyphoonListFragment.class).getView().findViewById(id);
    }

    /** The non-empty texts of the list's rows. */
    private static List<String> shown(RecyclerView list) {
        List<String> texts = rows(list);
        // removeIf changes the list that rows returned, in place.
        texts.removeIf(String::isEmpty);
        return texts;
    }

    private static void tap(RecyclerView list, int position) {
        rows(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling the main looper after the click runs the work the click posted, such as fragment
        // transactions, before the caller reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment frame(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.livecontent_frame);
    }

    private static WebView web(Fragment fragment) {
        // The cast throws if the frame holds a fragment other than WebViewFragment.
        return ((WebViewFragment) fragment).getView().findViewById(R.id.webView);
    }

    /** The image that tapping the map opens after selecting tab position. */
    private static String sid(MainActivity activity, TabLayout tabs, int position) {
        // Another tab is selected first so that the chosen one really changes and fires its
        // listener. For position 0 that other tab is 1; for any other position it is 0.
        tabs.getTabAt(position == 0 ? 1 : 0).select(); // selecting the selected tab does nothing
        tabs.getTabAt(position).select();
        view(activity, R.id.typhoonMap).performClick();
        // This expects the map tap to start an activity; if none was started,
        // getNextStartedActivity gives null and getStringExtra throws.
        return shadowOf(activity).getNextStartedActivity().getStringExtra("sid");
    }

    /** The storm buttons in page 1's menu_CurrentTyphoonList. */
    private static List<String> stormButtons(MainActivity activity) {
        ViewGroup menu = page(activity, 1, GoogleMapFragment.class).getView().findViewById(R.id.menu_CurrentTyphoonList);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++)
            if (menu.getChildAt(i) instanceof FloatingActionButton
                    && ((FloatingActionButton) menu.getChildAt(i)).getLabelText() != null)
                labels.add(((FloatingActionButton) menu.getChildAt(i)).getLabelText());
        return labels;
    }
}
