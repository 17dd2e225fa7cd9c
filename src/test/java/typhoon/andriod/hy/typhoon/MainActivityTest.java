/*
 * Drives MainActivity under Robolectric: its six pager pages and header, the drawer, the location
 * permission and Back handling. It also checks the locale-dependent page and typhoon names, and
 * the drawer's typhoon submenu, which switches to the map page and redraws a track. Map checks
 * read the draw calls recorded for the map view, with lines for track segments and circles for
 * markers. Typhoon lists and tracks come from network answers, so tests poll with waitFor.
 */
package typhoon.andriod.hy.typhoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.github.florent37.materialviewpager.MaterialViewPager;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import typhoon.andriod.hy.typhoon.fragment.GoogleMapFragment;
import typhoon.andriod.hy.typhoon.fragment.TyphoonListFragment;
import typhoon.andriod.hy.typhoon.fragment.WebViewFragment;

public class MainActivityTest extends AppTest {

    @Test
    public void startShowsSixPagesWithTheirHeadersAndBackAsksBeforeLeaving() throws Exception {
        MainActivity activity = startMain();
        MaterialViewPager materialViewPager = activity.findViewById(R.id.materialViewPager);
        ViewPager pager = materialViewPager.getViewPager();
        // The pager holds six pages titled in this order, and the title strip shows all of them.
        assertEquals(6, pager.getAdapter().getCount());
        String[] titles = {"Global", "Tracking", "NOAA", "Current", "Weibo", "Forecast"};
        for (int i = 0; i < 6; i++)
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
        assertTrue(texts(materialViewPager.getPagerTitleStrip()).containsAll(java.util.Arrays.asList(titles)));

        // Selecting page 1 must colour the header behind the toolbar with the blue resource.
        pager.setCurrentItem(1);
        ViewGroup header = (ViewGroup) materialViewPager.getToolbar().getParent();
        assertEquals(activity.getColor(R.color.blue), ((ColorDrawable) header.getBackground()).getColor());

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        Toolbar toolbar = materialViewPager.getToolbar();
        // Clicking the toolbar's image buttons, its navigation button among them, opens the
        // drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
        // The drawer slides only as computeScroll runs, so each of 20 rounds gives 100 ms of
        // looper time and then a scroll step, about 2 s in all.
        for (int i = 0; i < 20; i++) {
            idle(100);
            drawer.computeScroll(); // the drawer slides as it is drawn
        }
        assertTrue(drawer.isDrawerOpen(activity.findViewById(R.id.navigation_view)));

        // Without the location permission the start asks for it.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Ads never fill: the banners stay empty, no interstitial opens, the storm rows come.
        TyphoonListFragment list = page(activity, 0, TyphoonListFragment.class);
        // Each poll lays the list out again, so rows bound from a later answer are seen.
        waitFor(() -> rows(list.getView().findViewById(R.id.imgrecyclerView)).contains("Typhoon Haikui"));
        // An ad container with no children means no banner was added.
        assertEquals(0, ((ViewGroup) list.getView().findViewById(R.id.adView)).getChildCount());
        assertEquals(0, ((ViewGroup) page(activity, 1, GoogleMapFragment.class).getView().findViewById(R.id.adView)).getChildCount());
        // The only screen put over the app is the permission request.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        // getNextStartedActivity pops, so null here means nothing else was started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A fragment on the back stack (as the row adapters put one) is popped by Back, without the toast.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.livecontent_frame, new Fragment()).addToBackStack(null).commit();
        // Lets the committed transaction run before Back is pressed.
        idle(100);
        int toasts = ShadowToast.shownToastCount();
        activity.onBackPressed();
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.livecontent_frame));
        // After the pop the title is the app's own again.
        assertEquals("Typhoon", activity.getTitle().toString());
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());

        // With an empty back stack the first Back only shows the warning toast, and the next one
        // finishes the activity.
        activity.onBackPressed();
        assertEquals("Press Back again to exit", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "ja-rJP")
    public void japaneseStartShowsTheLocalForecastPageAndJapaneseTyphoonNames() throws Exception {
        assertEquals("ja", Locale.getDefault().getLanguage());
        MainActivity activity = startMain();
        ViewPager pager = ((MaterialViewPager) activity.findViewById(R.id.materialViewPager)).getViewPager();
        // On a Japanese start page 2 is a WebViewFragment, since the cast throws otherwise, titled
        // with the forecast label.
        page(activity, 2, WebViewFragment.class);
        assertEquals(activity.getString(R.string.label_Forecast), pager.getAdapter().getPageTitle(2));
        waitFor(() -> typhoons(activity) != null);
        // Japanese names come with the English name in parentheses.
        assertEquals(Arrays.asList("ハイクイ(Haikui)", "コイヌ(Koinu)"), titles(typhoons(activity)));
    }

    @Test
    public void choosingATyphoonInTheDrawerDrawsItsPathOnTheMap() throws Exception {
        MainActivity activity = startMain();
        waitFor(() -> typhoons(activity) != null);
        SubMenu year = typhoons(activity);
        // The submenu's own item carries the year as its title.
        assertEquals("2026", year.getItem().getTitle().toString());
        assertEquals(Arrays.asList("Haikui", "Koinu"), titles(year));

        // The first typhoon's path (heading north-west) is drawn at start, then the current storms.
        waitFor(() -> map(activity).getLinePaintHistoryCount() == 3 + 4 + 3);
        ShadowCanvas start = map(activity);
        // Screen y grows downward and x eastward, so a north-west segment ends at a smaller x and
        // a smaller y.
        assertTrue(start.getDrawnLine(0).stopX < start.getDrawnLine(0).startX);
        assertTrue(start.getDrawnLine(0).stopY < start.getDrawnLine(0).startY);

        NavigationView navigation = activity.findViewById(R.id.navigation_view);
        // performIdentifierAction runs the drawer's selection handler as a tap would; it must
        // switch the pager to the map page and check the item.
        assertTrue(navigation.getMenu().performIdentifierAction(year.getItem(1).getItemId(), 0));
        assertEquals(1, ((MaterialViewPager) activity.findViewById(R.id.materialViewPager)).getViewPager().getCurrentItem());
        assertTrue(year.getItem(1).isChecked());

        // The map is cleared and shows only Koinu's path, heading north-north-east, with its marker.
        waitFor(() -> map(activity).getLinePaintHistoryCount() == 3);
        ShadowCanvas chosen = map(activity);
        // All three segments end east of and above where they start, as a north-north-east track
        // does.
        for (int i = 0; i < 3; i++) {
            assertTrue(chosen.getDrawnLine(i).stopX > chosen.getDrawnLine(i).startX);
            assertTrue(chosen.getDrawnLine(i).stopY < chosen.getDrawnLine(i).startY);
        }
        // One circle is drawn and it sits at a line end, so it is the track's marker.
        assertEquals(1, chosen.getCirclePaintHistoryCount());
        assertEquals(0, markersOffLines(chosen));
    }

    @Test
    public void everyTyphoonOfTheYearCanBeChosenInTheDrawer() throws Exception {
        // Ten entries: the first, eight depressions with ids 2602 to 2609, and Koinu last, which
        // becomes the submenu item at index 9.
        StringBuilder list = new StringBuilder("{\"tyid\":\"2612\",\"tyname\":\"海葵(Haikui)\"}");
        for (int i = 2; i <= 9; i++)
            list.append(",{\"tyid\":\"260").append(i).append("\",\"tyname\":\"热带低压(TD)\"}");
        list.append(",{\"tyid\":\"2611\",\"tyname\":\"小犬(Koinu)\"}");
        // Replaces the list answer for this test; AppTest restores the file afterwards.
        serve("sztfapp1.121.com.cn/api/jutf8Dx.jsp@*GetList*",
                "{\"returnData\":{\"eyear\":\"2026\",\"list\":[{\"ylist\":[" + list + "]}]}}");
        MainActivity activity = startMain();
        waitFor(() -> typhoons(activity) != null);
        MenuItem tenth = typhoons(activity).getItem(9);
        assertEquals("Koinu", tenth.getTitle().toString());

        NavigationView navigation = activity.findViewById(R.id.navigation_view);
        assertTrue(navigation.getMenu().performIdentifierAction(tenth.getItemId(), 0));
        assertEquals(1, ((MaterialViewPager) activity.findViewById(R.id.materialViewPager)).getViewPager().getCurrentItem());
        // Koinu's track heads east, so its first segment ends at a larger x than it starts.
        waitFor(() -> map(activity).getLinePaintHistoryCount() == 3
                && map(activity).getDrawnLine(0).stopX > map(activity).getDrawnLine(0).startX);
    }

    @Test
    public void theNetworkFixIsStoredAndMarkedOnTheMap() throws Exception {
        grantLocation();
        MainActivity activity = startMain();
        // With the permission granted before start, no request is made.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        App app = (App) activity.getApplication();
        // The network provider's last fix is stored on the App object as given.
        assertEquals(22.5, app.g_CurrentLat, 0);
        assertEquals(114.1, app.g_CurrentLon, 0);
        // Once the storms are on the map, one marker stands apart from every line: the user's.
        waitFor(() -> map(activity).getLinePaintHistoryCount() == 3 + 4 + 3);
        assertEquals(1, markersOffLines(map(activity)));
    }

    /** Grants the location permission and gives the network provider a last fix. */
    private static void grantLocation() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(22.5);
        fix.setLongitude(114.1);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    @Test
    public void typhoonNamesFollowTheLanguage() throws Exception {
        MainActivity en = startMain();
        // The second argument picks the language: 1 keeps the name as given, 4 keeps only the
        // English name, and 2 and 3 put the Korean or Japanese name before the parentheses.
        assertEquals("海葵(Haikui)", en.getTyphoonTranslate("海葵(Haikui)", 1));
        assertEquals("Haikui", en.getTyphoonTranslate("海葵(Haikui)", 4));
        assertEquals("하이쿠이(Haikui)", en.getTyphoonTranslate("海葵(Haikui)", 2));
        assertEquals("ハイクイ(Haikui)", en.getTyphoonTranslate("海葵(Haikui)", 3));
        assertEquals("ラン(Lan)", en.getTyphoonTranslate("兰恩(Lan)", 3)); // not Bang-lang's
        // Names whose part before the parentheses is empty or unrecognised come back unchanged.
        assertEquals("(Haikui)", en.getTyphoonTranslate("(Haikui)", 4));
        assertEquals("X(Haikui)", en.getTyphoonTranslate("X(Haikui)", 4));
        assertEquals("某某(Nobody)", en.getTyphoonTranslate("某某(Nobody)", 3));

        String all = "Invest Typhoon Tropical Hurricane Storm Super Depression Cyclone";
        // In English the words pass unchanged and the name is added after a space.
        assertEquals(all + " Haikui", en.TranslateTyphoonName(all, "Haikui"));
        String[][] languages = {
                {"zh-rCN", "zh", "CN", "扰动 台风 热带 飓风 风暴 超强 低压 气旋 海葵"},
                {"ko-rKR", "ko", "KR", "요란 태풍 열대 허리케인 폭풍 슈퍼 저기압 사이클론 하이쿠이"},
                {"ja-rJP", "ja", "JP", "擾乱 台風 熱帯 ハリケーン 暴風 スーパー 低気圧 サイクロン ハイクイ"}};
        Locale before = Locale.getDefault();
        try {
            for (String[] language : languages) {
                // The qualifiers pick the resources and setDefault the JVM locale; a created
                // activity is enough to call the method.
                RuntimeEnvironment.setQualifiers(language[0]);
                Locale.setDefault(new Locale(language[1], language[2]));
                MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
                // The name matches regardless of case: 'hAIKUI' yields the translated name.
                assertEquals(language[3], activity.TranslateTyphoonName(all, "hAIKUI"));
                // 'Haiku' is not matched as a prefix of Haikui, and empty words still get the
                // space before the name.
                assertEquals(" Haiku", activity.TranslateTyphoonName("", "Haiku"));
            }
        } finally {
            // The default locale is JVM-wide, so it is put back even when an assert fails, keeping
            // it out of later tests.
            Locale.setDefault(before);
        }
    }

    /** The drawer's submenu of this year's typhoons, or null before the list has come. */
    private static SubMenu typhoons(MainActivity activity) {
        // The first menu item with a submenu is taken; before the list arrives there is none.
        NavigationView navigation = activity.findViewById(R.id.navigation_view);
        for (int i = 0; i < navigation.getMenu().size(); i++)
            if (navigation.getMenu().getItem(i).hasSubMenu())
                return navigation.getMenu().getItem(i).getSubMenu();
        return null;
    }

    private static List<String> titles(SubMenu menu) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++)
            titles.add(menu.getItem(i).getTitle().toString());
        return titles;
    }

    /** What the map page draws. */
    private static ShadowCanvas map(MainActivity activity) {
        return draw(page(activity, 1, GoogleMapFragment.class).getView().findViewById(R.id.mapView));
    }

    /** Markers (drawn as circles) that are not at the end of a drawn line, as a track's marker is. */
    private static int markersOffLines(ShadowCanvas canvas) {
        // A circle counts as on a line only when its centre equals a line's end point exactly. For
        // example, a circle at (100, 80) is on a line ending at (100, 80), but one at (100, 81) is
        // counted.
        int count = 0;
        for (int c = 0; c < canvas.getCirclePaintHistoryCount(); c++) {
            boolean atLine = false;
            for (int l = 0; l < canvas.getLinePaintHistoryCount(); l++)
                atLine |= canvas.getDrawnCircle(c).centerX == canvas.getDrawnLine(l).stopX
                        && canvas.getDrawnCircle(c).centerY == canvas.getDrawnLine(l).stopY;
            if (!atLine)
                count++;
        }
        return count;
    }
}
