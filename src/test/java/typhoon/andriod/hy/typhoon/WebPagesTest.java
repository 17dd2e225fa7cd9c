/*
 * Covers the WebViewFragment pages of MainActivity at positions 3 and 5. The helpers read the
 * WebView's shadow, list a dialog's items and click an item, returning the dialog that click
 * opens. On page 3, the test checks the delayed first load, the convert button switching sites,
 * and the year and typhoon history dialogs leading to a trimmed track page. It runs against served
 * replies: the track page and the typhoon list. A Japanese-locale run shows the feed storm's
 * title. Page 5 checks Windy's delayed load and that a location request is answered only after the
 * user allows it.
 */
package typhoon.andriod.hy.typhoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import typhoon.andriod.hy.typhoon.fragment.WebViewFragment;

/** Pages 3 (the current agency page, its history) and 5 (Windy). */
public class WebPagesTest extends AppTest {

    private static ShadowWebView web(WebViewFragment page) {
        // The shadow records the last URL loaded and the last loadDataWithBaseURL call, which the
        // asserts read.
        return shadowOf((WebView) page.getView().findViewById(R.id.webView));
    }

    private static List<String> items(AlertDialog dialog) {
        ListAdapter adapter = dialog.getListView().getAdapter();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++)
            items.add(adapter.getItem(i).toString());
        return items;
    }

    private static AlertDialog pick(AlertDialog dialog, int position) throws InterruptedException {
        // The click is passed with no view and the position as id. After 200 ms idle, the newest
        // dialog is the one the click opened, and it is the same dialog if the click opened none.
        dialog.getListView().performItemClick(null, position, position);
        idle(200);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void currentPageConvertsAndItsHistoryOpensATyphoonsTrackPage() throws Exception {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // For year Y the track page path ends in g/Y02.html.en, typhoon number 02 of this year,
        // which the Haikui pick below must open.
        String track = String.format("agora.ex.nii.ac.jp/digital-typhoon/summary/wnp/g/%d02.html.en", year);
        serve(track, "<html><head><title>Typhoon " + year + "02 (HAIKUI)</title></head><body><table><tr>"
                + "<td class=\"NAVIGATION\">menu</td></tr></table><div class=\"CONTAINER\">track map</div></body></html>");
        String list = "sztfapp1.121.com.cn/api/jutf8Dx.jsp@*GetList*"; // index 0 of a year is listed too
        // The fixture is read from src/test/data under the same name as the served path. Renaming
        // its 热带低压(TD) entry to 达维(Damrey) keeps that entry from being skipped, so it shows up as
        // Damrey.
        serve(list, new String(Files.readAllBytes(Paths.get("src/test/data", list)), StandardCharsets.UTF_8)
                .replace("热带低压(TD)", "达维(Damrey)"));
        MainActivity activity = startMain();
        WebViewFragment current = page(activity, 3, WebViewFragment.class);
        View root = current.getView();
        idle(22000); // InitUrl(..., 6): 18 s, then 5 s more
        // 22 s is short of the 23 s the page waits, so nothing has been loaded yet.
        assertNull(web(current).getLastLoadedUrl());
        waitFor(() -> "http://www.jma.go.jp/jp/typh/".equals(web(current).getLastLoadedUrl()));

        // Each tap switches between the JMA page and the 121 English page.
        root.findViewById(R.id.btnConvert).performClick();
        assertEquals("http://tf.121.com.cn/en/", web(current).getLastLoadedUrl());
        root.findViewById(R.id.btnConvert).performClick();
        assertEquals("http://www.jma.go.jp/jp/typh/", web(current).getLastLoadedUrl());

        root.findViewById(R.id.btnHistory).performClick();
        AlertDialog years = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> tenYears = new ArrayList<>();
        // Expected years run newest first, from this year down to year − 9, so position 0 is this
        // year.
        for (int i = 0; i < 10; i++)
            tenYears.add(String.valueOf(year - i));
        assertEquals(tenYears, items(years));
        // The private typhoon list is read by reflection and waited for, because picking a year
        // before it has loaded would show no storms. The checked IllegalAccessException is wrapped
        // because the lambda cannot throw it.
        Field years10 = WebViewFragment.class.getDeclaredField("m_LstTyphoon");
        years10.setAccessible(true);
        waitFor(() -> {
            try {
                return years10.get(current) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        // this year is list index 9, read from its end; names with 热带 skipped
        AlertDialog typhoons = pick(years, 0);
        assertEquals(Arrays.asList("Koinu", "Haikui", "Damrey"), items(typhoons));
        pick(typhoons, 1);
        TextView title = root.findViewById(R.id.titleView);
        waitFor(() -> title.getText().toString().equals("Typhoon " + year + "02 (HAIKUI)"));
        ShadowWebView.LoadDataWithBaseURL page = web(current).getLastLoadDataWithBaseURL();
        // The trimmed track page is loaded as data with the site root as base URL.
        assertEquals("http://agora.ex.nii.ac.jp", page.baseUrl);
        assertTrue(page.data.contains("track map"));
        assertFalse(page.data.contains("menu")); // the navigation cell is cut out
        assertEquals(View.VISIBLE, title.getVisibility());
    }

    @Test
    @Config(qualifiers = "ja-rJP")
    public void japaneseCurrentPageShowsTheTrackPageOfTheFeedsStorm() throws Exception {
        // Checks that the ja-rJP qualifier really made Japanese the default locale before the page
        // reads it.
        assertEquals(Locale.JAPAN, Locale.getDefault());
        MainActivity activity = startMain();
        View root = page(activity, 3, WebViewFragment.class).getView();
        TextView title = root.findViewById(R.id.titleView);
        waitFor(() -> title.getText().length() > 0);
        assertEquals("台風202612号 (HAIKUI)", title.getText().toString());
        // In Japanese the history button is shown too.
        assertEquals(View.VISIBLE, root.findViewById(R.id.btnHistory).getVisibility());
    }

    @Test
    public void windyPageLoadsAfterItsDelay() throws Exception {
        MainActivity activity = startMain();
        WebViewFragment windy = page(activity, 5, WebViewFragment.class);
        idle(16000); // InitUrl(..., 4): 12 s, then 5 s more
        // 16 s is short of the 17 s Windy waits, so nothing is loaded yet.
        assertNull(web(windy).getLastLoadedUrl());
        waitFor(() -> "http://www.windy.com/".equals(web(windy).getLastLoadedUrl()));
        // Windy has no alternate site, so its convert button is hidden.
        assertEquals(View.GONE, windy.getView().findViewById(R.id.btnConvert).getVisibility());

        // A page that asks for the location gets it only once the user allows it.
        List<Boolean> answers = new ArrayList<>();
        web(windy).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://www.windy.com/",
                (origin, allow, retain) -> answers.add(allow));
        assertTrue(answers.isEmpty());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Tapping the dialog's positive button passes allow = true to the callback once.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(Arrays.asList(true), answers);
    }
}
