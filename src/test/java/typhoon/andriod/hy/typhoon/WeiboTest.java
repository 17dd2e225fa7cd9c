/*
 * Covers MainActivity's page 4, a list of posts gathered from several accounts' replies on the
 * m.weibo.cn getIndex API. list() and swipe() look up the page's views again on each call, and
 * waitForPosts waits until a refresh has ended with a given post count. Each post takes two rows
 * in the list: its title and then its date. posts builds a reply body from id, date and text
 * triples. The tests check newest-first order across accounts, that a refresh replaces an
 * account's posts, that a click opens the post, and how broken replies and 404 answers are
 * handled.
 */
package typhoon.andriod.hy.typhoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import typhoon.andriod.hy.typhoon.fragment.WebViewFragment;
import typhoon.andriod.hy.typhoon.fragment.WeiboFragment;

/** Page 4: the Weibo accounts' posts. */
public class WeiboTest extends AppTest {
    private static final String ACCOUNT = "m.weibo.cn/api/container/getIndex@";
    /**
     * Set by each test before list() or swipe() is called.
     */
    private MainActivity activity;

    private RecyclerView list() {
        return page(activity, 4, WeiboFragment.class).getView().findViewById(R.id.recyclerView);
    }

    private SwipeRefreshLayout swipe() {
        return page(activity, 4, WeiboFragment.class).getView().findViewById(R.id.swipeContainer);
    }

    /** Waits until the refresh indicator is off with that many posts. */
    private void waitForPosts(int count) throws InterruptedException {
        // Both conditions are needed, so a count is taken only once the refresh indicator is off.
        waitFor(() -> !swipe().isRefreshing() && list().getAdapter().getItemCount() == count);
    }

    private List<String> titles() {
        List<String> rows = rows(list()), titles = new ArrayList<>();
        // Every second row is a title, so eight rows give four titles.
        for (int i = 0; i < rows.size(); i += 2) // title, date
            titles.add(rows.get(i));
        return titles;
    }

    /** A reply of posts given as id, date, text. */
    private static String posts(String... post) {
        // Arguments go in groups of three, and a count that is not a multiple of three fails on
        // post[i + 2]. Values are written in without JSON escaping.
        StringBuilder cards = new StringBuilder();
        for (int i = 0; i < post.length; i += 3)
            cards.append(i > 0 ? "," : "").append(String.format(
                    "{\"mblog\": {\"id\": \"%s\", \"created_at\": \"%s\", \"text\": \"%s\"}}", post[i], post[i + 1], post[i + 2]));
        return "{\"data\": {\"cards\": [" + cards + "]}}";
    }

    @Test
    public void postsAppearNewestFirstRefreshAndOpenInTheContentFrame() throws Exception {
        activity = startMain();
        waitForPosts(4); // accounts 1, 2 and 5 answer, 3 and 4 answer 404
        assertEquals(Arrays.asList("台风路径更新", "07-16 08:00", "台风海葵加强", "07-15 09:30", "海上大风预报", "07-14 20:15",
                "蓝色预警", "07-13 11:00"), rows(list()));

        // Account 2 now answers with one new post. Expected: that post comes first and 台风路径更新 is
        // gone, so a refresh replaces the account's posts instead of adding to them.
        serve(ACCOUNT + "*value=2015108055*", posts("6002", "08-01 10:00", "新台风生成"));
        pullToRefresh(swipe());
        waitForPosts(4);
        assertEquals(Arrays.asList("新台风生成", "台风海葵加强", "海上大风预报", "蓝色预警"), titles());

        // Clicking the first row (post 6002) puts a WebViewFragment into the content frame with
        // one back-stack entry, and it loads that post's detail page.
        assertTrue(list().getChildAt(0).performClick());
        idle(200);
        Fragment detail = activity.getSupportFragmentManager().findFragmentById(R.id.WeiboContent_frame);
        assertTrue(detail instanceof WebViewFragment);
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        WebView web = detail.getView().findViewById(R.id.webView);
        waitFor(() -> "https://m.weibo.cn/detail/6002".equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void everyAccountIsAskedSortedByDateAndErrorsStillEndTheRefresh() throws Exception {
        // accounts 3 and 4 answer only to the exact query built from "uid|containerid"
        String today = new SimpleDateFormat("MM-dd").format(new Date());
        // Dates come in several forms: "今天 hh:mm", today's MM-dd, "刚刚" and "7月10日 hh:mm".
        serve(ACCOUNT + "type=uid&value=2117508734&containerid=1076032117508734",
                posts("8001", "今天 10:00", "今天十点", "8002", today + " 11:00", "今天十一点"));
        serve(ACCOUNT + "type=uid&value=1498396803&containerid=1076031498396803",
                posts("9001", today + " 09:00", "今天九点", "9002", "刚刚", "刚刚发布", "9003", "7月10日 08:00", "七月十日"));
        activity = startMain();
        // 9 posts = the 4 default posts + 2 from account 3 + 3 from account 4.
        waitForPosts(9);
        List<String> titles = titles();
        assertEquals("刚刚发布", titles.get(0)); // unparseable: taken as now
        assertTrue(titles.indexOf("今天十一点") < titles.indexOf("今天十点"));
        assertTrue(titles.indexOf("今天十点") < titles.indexOf("今天九点"));
        List<String> july = Arrays.asList("台风路径更新", "台风海葵加强", "海上大风预报", "蓝色预警", "七月十日");
        // retainAll keeps list order, so the July posts must appear newest first, with 7月10日
        // sorting after 07-13.
        titles.retainAll(july);
        assertEquals(july, titles);

        // the last account's reply breaks after one post: the refresh still ends, the posts stay
        serve(ACCOUNT + "*value=1664971205*", "{\"data\": {\"cards\": [{\"mblog\": {\"id\": \"7002\", "
                + "\"created_at\": \"07-20 10:00\", \"text\": \"新帖\"}}, {}]}}");
        pullToRefresh(swipe());
        waitForPosts(9);
        assertTrue(titles().contains("新帖"));
        assertFalse(titles().contains("海上大风预报"));

        // the last account answers 404
        unserve(ACCOUNT + "*value=1664971205*");
        // With a 404 answer, that account's posts are dropped: 9 − 1 = 8.
        pullToRefresh(swipe());
        waitForPosts(8);
        assertFalse(titles().contains("新帖"));
    }
}
