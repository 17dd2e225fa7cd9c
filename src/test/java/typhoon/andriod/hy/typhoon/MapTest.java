package typhoon.andriod.hy.typhoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.github.clans.fab.FloatingActionButton;
import com.github.florent37.materialviewpager.MaterialViewPager;
import com.google.android.material.navigation.NavigationView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;

import typhoon.andriod.hy.typhoon.fragment.BaseFragment;
import typhoon.andriod.hy.typhoon.fragment.GoogleMapFragment;

/** Page 1: storm buttons, tracks and the agencies' forecast lines on the map. */
public class MapTest extends AppTest {
    private MainActivity activity;

    private ShadowCanvas map() {
        return draw(activity.findViewById(R.id.mapView));
    }

    private List<Integer> colours() {
        ShadowCanvas map = map();
        List<Integer> colours = new ArrayList<>();
        for (int i = 0; i < map.getLinePaintHistoryCount(); i++)
            colours.add(map.getDrawnLine(i).paint.getColor());
        return colours;
    }

    private List<String> titles() {
        ShadowCanvas map = map();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < map.getTextHistoryCount(); i++)
            titles.add(map.getDrawnTextEvent(i).text);
        return titles;
    }

    /** +1 when the line at i runs east, -1 west; and |dx| / |dy| of it. */
    private float[] course(int i) {
        ShadowCanvas.LinePaintHistoryEvent line = map().getDrawnLine(i);
        float dx = line.stopX - line.startX, dy = line.stopY - line.startY;
        return new float[] {Math.signum(dx), Math.abs(dx / dy)};
    }

    private List<FloatingActionButton> stormButtons() {
        ViewGroup menu = activity.findViewById(R.id.menu_CurrentTyphoonList);
        List<FloatingActionButton> buttons = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++)
            if (menu.getChildAt(i) instanceof FloatingActionButton && menu.getChildAt(i).getTag() != null)
                buttons.add((FloatingActionButton) menu.getChildAt(i));
        return buttons;
    }

    private void tap(View view) throws InterruptedException {
        assertTrue(view.performClick());
        idle(200);
    }

    private void startAndWaitForTheStorms() throws InterruptedException {
        activity = startMain();
        // the chosen typhoon's path (3 lines) comes first, the storms (4 + 3 lines) 6 s after their feed
        waitFor(() -> stormButtons().size() == 2 && colours().size() == 10);
    }

    @Test
    @Config(qualifiers = "ja-rJP")
    public void stormsAndTheChosenTyphoonAreDrawnWithTheirForecastLines() throws Exception {
        assertEquals(Locale.JAPAN, Locale.getDefault());
        startAndWaitForTheStorms();
        assertEquals(" ハイクイ", stormButtons().get(0).getLabelText());
        assertEquals(" Ernesto", stormButtons().get(1).getLabelText());
        assertEquals(Arrays.asList("", " ハイクイ", " Ernesto"), titles());
        for (int colour : colours())
            assertEquals(Color.RED, colour);
        for (int i = 0; i < 3; i++) // the first of the 121 list, 2612, heads west; 2611 east
            assertEquals(-1, course(i)[0], 0);

        int[] buttons = {R.id.tv0, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4};
        int[] colours = {0x440000FF, activity.getColor(R.color.colorPrimaryDark),
                activity.getColor(R.color.md_yellow_100), activity.getColor(R.color.md_red_50),
                activity.getColor(R.color.green_teal)};
        int[] labels = {R.string.label_TV0, R.string.label_TV1, R.string.label_TV2, R.string.label_TV3,
                R.string.label_TV4};
        for (int b = 0; b < 5; b++) {
            tap(activity.findViewById(buttons[b]));
            List<Integer> drawn = colours();
            assertEquals(12 + 2 * b, drawn.size());
            assertEquals(colours[b], (int) drawn.get(10 + 2 * b));
            assertEquals(colours[b], (int) drawn.get(11 + 2 * b));
            assertEquals(activity.getString(labels[b]), titles().get(3 + b));
        }

        // a storm of the feed has no listBABJ: tv0 draws its "forecast" (2 degrees west per 1 north)
        tap(stormButtons().get(0));
        tap(activity.findViewById(R.id.tv0));
        List<Integer> drawn = colours();
        assertEquals(22, drawn.size());
        assertEquals(activity.getColor(R.color.md_yellow_100), (int) drawn.get(21));
        assertEquals(-1, course(21)[0], 0);
        assertEquals(2, course(21)[1], 0.01);
    }

    @Test
    public void forecastButtonsFollowTheChosenTyphoonAndANewPathClearsTheMap() throws Exception {
        startAndWaitForTheStorms();
        GoogleMapFragment fragment = page(activity, 1, GoogleMapFragment.class);

        // with listBABJ present, an id other than tv0..tv4 draws nothing (no button reaches it)
        Method drawLineById = BaseFragment.class.getDeclaredMethod("DrawLineById", int.class);
        drawLineById.setAccessible(true);
        drawLineById.invoke(fragment, R.id.fab1);
        idle(200);
        assertEquals(10, colours().size());

        // without listBABJ, any forecast button draws "forecast", in yellow and under label_TV0
        tap(stormButtons().get(1)); // Ernesto: forecast 2 degrees north per 1 east
        tap(activity.findViewById(R.id.tv3));
        List<Integer> drawn = colours();
        assertEquals(11, drawn.size());
        assertEquals(activity.getColor(R.color.md_yellow_100), (int) drawn.get(10));
        assertEquals(1, course(10)[0], 0);
        assertEquals(0.5, course(10)[1], 0.01);
        assertEquals(activity.getString(R.string.label_TV0), titles().get(3));

        // a typhoon chosen in the drawer: the map is cleared and only its path remains
        ViewPager pager = ((MaterialViewPager) activity.findViewById(R.id.materialViewPager)).getViewPager();
        pager.setCurrentItem(0);
        NavigationView drawer = activity.findViewById(R.id.navigation_view);
        assertTrue(drawer.getMenu().performIdentifierAction(2002, 0)); // second of the list: 2611
        waitFor(() -> colours().size() == 3);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Arrays.asList(""), titles());
        for (int i = 0; i < 3; i++)
            assertEquals(1, course(i)[0], 0);
        tap(activity.findViewById(R.id.tv1)); // 2611's listBCGZ
        assertEquals(Arrays.asList(Color.RED, Color.RED, Color.RED, activity.getColor(R.color.colorPrimaryDark),
                activity.getColor(R.color.colorPrimaryDark)), colours());

        // choosing the same typhoon again asks nothing, so the forecast line stays
        drawer.getMenu().performIdentifierAction(2002, 0);
        idle(3000);
        assertEquals(5, colours().size());
    }
}
