/*
 * Starts ViewPagerActivity under Robolectric with "sid" and "title" extras and checks the pages
 * its pager shows, each turned into "title = image url". The pages helper steps the pager through
 * every position and reads the title view and the image view's model from the fragment at that
 * position. The gfs helper builds the expected forecast pages for one basin. One test covers the
 * forecast sid, switching basins and stepping back with Back. The other tries several sid shapes:
 * track URLs, "sat", a '|' list with '#' names and a scraped storm page, including one where no
 * image is found.
 */
package typhoon.andriod.hy.typhoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.viewpager.widget.ViewPager;


import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ViewPagerActivityTest extends AppTest {

    /** Started the way LiveAdapter and LiveImageAdapter start it. */
    static ViewPagerActivity start(String sid, String title) {
        // Both extras are read by the activity, so a test only changes sid and title to pick what
        // the pager is filled with.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPagerActivity.class)
                .putExtra("sid", sid).putExtra("title", title);
        // setup() runs the activity through create, start and resume, so the pager and its adapter
        // exist when get() returns.
        return Robolectric.buildActivity(ViewPagerActivity.class, intent).setup().get();
    }

    /** Each page as "title = image url", read from the page fragment the pager shows. */
    static List<String> pages(ViewPagerActivity activity) {
        ViewPager pager = activity.findViewById(R.id.pager);
        List<String> pages = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Without smooth scrolling the page at i becomes current at once, so onScreen reads
            // that page and not one still scrolling in.
            pager.setCurrentItem(i, false);
            pages.add(onScreen(pager));
        }
        return pages;
    }

    /** The page on screen as "title = image url". */
    static String onScreen(ViewPager pager) {
        // instantiateItem is used here to look up the fragment the adapter holds for the current
        // position, and its view must already exist; the image part is whatever AppTest's model
        // gives for the image view.
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
        return ((TextView) page.findViewById(R.id.ImageTitle)).getText() + " = " + model(page.findViewById(R.id.imageView));
    }

    static List<String> gfs(String area) {
        // The run folder is today's UTC date as yyyyMMdd followed by "00", the midnight run.
        String run = LocalDate.now(ZoneOffset.UTC).format(DateTimeFormatter.BASIC_ISO_DATE);
        DateTimeFormatter title = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        List<String> pages = new ArrayList<>();
        // Gives 49 pages six hours apart from today's UTC midnight: i = 1 is 00:00 today, i = 5 is
        // 00:00 tomorrow and i = 49 is 288 h on, 00:00 twelve days later; index 48 is that last
        // page.
        for (int i = 1; i < 50; i++)
            pages.add(LocalDate.now(ZoneOffset.UTC).atStartOfDay().plusHours(6 * (i - 1)).format(title) + " = "
                    + "https://www.tropicaltidbits.com/analysis/models/gfs/" + run + "00/gfs_mslp_pcpn_" + area + "_" + i + ".png");
        return pages;
    }

    @Test
    public void modelPagesPerBasinAndBackStepsBack() throws Exception {
        // The "$$$$|" sid gives the forecast pages, and the Atlantic ones come first.
        ViewPagerActivity activity = start("$$$$|", "Forecast");
        assertEquals("Forecast", activity.getSupportActionBar().getTitle());
        assertEquals(gfs("atl"), pages(activity));

        ViewPager pager = activity.findViewById(R.id.pager);
        // Picking the West Pacific item retitles the bar and moves the pager to the last of the 49
        // new pages.
        activity.findViewById(R.id.tv2).performClick();
        assertEquals("West Pacific  Forecast", activity.getSupportActionBar().getTitle());
        assertEquals(gfs("wpac").get(48), onScreen(pager));
        assertEquals(gfs("wpac"), pages(activity));

        // From page 2, each Back goes one page left. The activity stays open until Back is pressed
        // on page 0, and only then does it finish.
        pager.setCurrentItem(2);
        activity.onBackPressed();
        assertEquals(1, pager.getCurrentItem());
        activity.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(!activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sidPicksTracksSatellitesListsOrAPagesImages() throws Exception {
        String track = "https://www.metoc.navy.mil/jtwc/products/wp1226.gif";
        String tracks = "https://www.tropicaltidbits.com/storminfo/12W_tracks_";
        // Expected: the first track URL is shown first, followed by the four model track pages for
        // the 00Z, 06Z, 12Z and 18Z runs.
        assertEquals(Arrays.asList("U.S. Navy Joint Typhoon warning center = " + track,
                "Global + Hurricane Models 00Z = " + tracks + "00z.png", "Global + Hurricane Models 06Z = " + tracks + "06z.png",
                "Global + Hurricane Models 12Z = " + tracks + "12z.png", "Global + Hurricane Models 18Z = " + tracks + "18z.png"),
                pages(start(track + "|" + track, "Haikui")));

        ViewPagerActivity satellite = start("sat", "Satellite");
        // For "sat" the basin menu is hidden. The three pages load in the background with blank
        // titles, so the test waits for them.
        assertEquals(View.GONE, satellite.findViewById(R.id.menu_subMenu).getVisibility());
        waitFor(() -> pages(satellite).size() == 3);
        assertEquals(Arrays.asList("  = https://az416740.vo.msecnd.net/sat/1.jpg", "  = https://az416740.vo.msecnd.net/sat/2.jpg",
                "  = https://az416740.vo.msecnd.net/sat/3.jpg"), pages(satellite));

        // Expected: each '#'-marked name titles a page, and the number 2612 ends up inside the
        // Korea image name.
        assertEquals(Arrays.asList("Taiwan = https://www.cwa.gov.tw/s1p.jpg",
                "Korea = http://typ.kma.go.kr/repositary/image/typ/img/RTKO63_2612_ko.png"),
                pages(start("|https://www.cwa.gov.tw/s1p.jpg|2612|#Taiwan|Korea", "Haikui")));

        // The five pages of a storm page arrive in the background; the forecast images and icons
        // are keyed by wp1226.
        ViewPagerActivity page = start("https://www.wunderground.com/hurricane/western-pacific/2026/Typhoon-Haikui", "Haikui");
        waitFor(() -> pages(page).size() == 5);
        String forecast = "https://www.jrustonapps.net/app-apis/hurricanes/get-forecast-images.php?id=wp1226";
        assertEquals(Arrays.asList("Satellite = " + forecast + "&size=414x2", "Tracking = " + forecast + "_map&size=414x2",
                "Models = " + forecast + "_other&size=414x2",
                "Haikui satellite = http://icons.wunderground.com/data/images/wp1226.gif",
                "Haikui 5 day = https://icons.wunderground.com/data/images/wp1226_5day.gif"), pages(page));

        // The page is served with its only image being one that gives no storm image. The activity
        // then shows "No Image" and finishes instead of showing an empty pager.
        serve("www.wunderground.com/hurricane/western-pacific/2026/Typhoon-Haikui",
                "<html><body><img src=\"https://www.example.org/logo.png\" alt=\"other\"></body></html>");
        ViewPagerActivity none = start("http://www.wunderground.com/hurricane/western-pacific/2026/Typhoon-Haikui", "Haikui");
        waitFor(none::isFinishing);
        assertEquals("No Image", ShadowToast.getTextOfLatestToast());
    }
}
