/*
 * Shows storm images as swipeable pages. onCreate reads the "title" and "sid" extras and picks a
 * source: basin model frames, a storm's track images, time-stepped or listed satellite frames, an
 * explicit image list, or images scraped from a web page. Each loader fills two parallel lists,
 * image urls and titles, then calls notifyDataSetChanged. The adapter then builds one fragment per
 * index. The four basin buttons reload the model frames for another basin, and the Volley loaders
 * fill the lists only when their response arrives.
 */
package typhoon.andriod.hy.typhoon;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import typhoon.andriod.hy.typhoon.databinding.ViewPagerBinding;
import typhoon.andriod.hy.typhoon.fragment.ViewPagerFragment;
import typhoon.andriod.hy.typhoon.util.ToastUtils;

public class ViewPagerActivity extends BaseActivity {

    private ViewPagerBinding binding;

    private PagerAdapter mpagerAdapter;

    /**
     * Image urls shown by the pager, paired by index with m_LstTitles. getCount follows this list,
     * so every loader adds to both lists in step.
     */
    private List<String> m_LstImages = new ArrayList<>();

    private List<String> m_LstTitles = new ArrayList<>();

    /**
     * Shared by the four basin buttons. tv0, tv2 and tv3 set their own basin code and label, while
     * tv1 and any other view keep the epac default. Passing "$$" adds no leading forecast image,
     * so only the model frames are shown, and the submenu is then toggled.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String name = getString(R.string.label_Ocean2);
            String  from = "epac";

            switch (view.getId()) {
                case R.id.tv0:
                    from = "atl";
                    name = getString(R.string.label_Ocean1);
                    break;
                case R.id.tv1:
                    from = "epac";
                    break;
                case R.id.tv2:
                    from = "wpac";
                    name = getString(R.string.label_Ocean3);
                    break;
                case R.id.tv3:
                    from = "io";
                    name = getString(R.string.label_Ocean4);
                    break;

            }

            getGFSForecastImage(from, "$$");
            setTitle(name + "  " + getString(R.string.label_Forecast));
            binding.menuSubMenu.toggle(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter reads the two lists only when the pager asks for pages, so it can exist
        // before any loader fills them.
        mpagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        binding = ViewPagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.pager.setAdapter(mpagerAdapter);
        // Create an ad request. 初始化
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        binding.tv0.setOnClickListener(clickListener);
        binding.tv1.setOnClickListener(clickListener);
        binding.tv2.setOnClickListener(clickListener);
        binding.tv3.setOnClickListener(clickListener);
        binding.adView.loadAd(adRequest);


        // Both extras are required: a missing bundle throws here, and a missing sid throws at the
        // first contains call.
        String title = getIntent().getExtras().getString("title");
        String sid = getIntent().getExtras().getString("sid");
        setTitle(title);


            // The sid picks the source, tested in this order: "$$" means basin model frames,
            // "metoc" means a storm's track images, fewer than 5 characters means satellite
            // frames, a "|" means an explicit image list, and anything else is a page whose images
            // are scraped.
            if (sid.contains("$$")) {
                // Every "|" is removed before the sid is passed on, and the basin comes from the
                // device locale.
                getGFSForecastImage(getLocalBasin(), sid.replace("|", ""));
            } else if (sid.contains("metoc")) {
                // Only the text before the first "|" is passed on as the storm url.
                getGFSForecastByTyphoon(sid.split("\\|")[0]);
            } else {
                // The basin submenu only applies to model frames, so it is hidden for every other
                // source.
                binding.menuSubMenu.setVisibility(View.GONE);
                if (sid.length() < 5) { // satellite
                    String lang = Locale.getDefault().getLanguage().toLowerCase();
                    VolleyLog.e("request data Response:888 %s  ",lang);
                    // Chinese-language devices get the time-stepped satellite frames; all other
                    // devices load the satellite list from the chart JSON.
                    if(lang.contains("Han") || lang.contains("zh")) {
                        getCCTVSatellite();
                    } else {
                        getJapSatellite();
                    }

                } else {
                    if (sid.contains("|")) {

                        // Text after "#" is the title part: for "a1b2|c3d4#T1|T2" the ids become
                        // "a1b2|c3d4" and the title becomes "T1|T2".
                        if (sid.contains("#")) {
                            int i = sid.indexOf("#");
                            title = sid.substring(i + 1);
                            sid = sid.substring(0, i);
                        }

                        VolleyLog.e("request data Response: %s  ", sid);
                        String[] tp = sid.split("\\|");
                        for (String s : tp) {
                            // Parts of two characters or fewer, such as the empty text after a
                            // trailing "|", are skipped. A part containing http is used as is; any
                            // other part is placed into the fixed image url pattern.
                            if (s.length() > 2) {
                                String id = s;
                                if (!s.contains("http"))
                                    id = String.format("http://typ.kma.go.kr/repositary/image/typ/img/RTKO63_%s_ko.png", s);

                                VolleyLog.e("request data Response: %s  ", id);

                                m_LstImages.add(id);
                                m_LstTitles.add(title);
                            }
                        }
                        // A title after "#" that is shorter than 2 characters falls back to the
                        // title extra.
                        if (title.length() < 2)
                            title = getIntent().getExtras().getString("title");

                        VolleyLog.e(title);
                        // A "|" in the title replaces the per-image copies with one title per
                        // part, paired with the images by position.
                        if (title.contains("|")) {
                            m_LstTitles.clear();

                            String[] tps = title.split("\\|");
                            for (int i = 0; i < tps.length; i++)
                                m_LstTitles.add(tps[i]);
                        }

                        // Tells the pager to ask for pages again now that the lists are filled.
                        mpagerAdapter.notifyDataSetChanged();

                    } else { // 网页分析
                        request4Gallery(sid);
                    }
                }
            }

    }

    /**
     * This String overload is chosen for String arguments, so calls in this class set the action
     * bar title and show the up arrow; with no action bar nothing changes.
     */
    private void setTitle(String title) {

        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setTitle(title);
            actionbar.setDisplayHomeAsUpEnabled(true);
        }
    }
    /**
     * Shows the warning center image followed by the model track images
     * for the storm id taken from the given url.
     */
    private void getGFSForecastByTyphoon(String sid) {
        // Both lists are reset so pages from an earlier source are dropped.
        m_LstImages.clear();
        m_LstTitles.clear();

        // A metoc url is itself shown first, as the warning center image.
        if(sid.contains("metoc")) {
            m_LstImages.add(sid);
            m_LstTitles.add("U.S. Navy Joint Typhoon warning center");
        }
        int i = sid.lastIndexOf("/");

        // The id comes from the last path segment: its 3rd and 4th characters, then its 1st
        // character upper-cased. So a segment "xy27abc" gives "27X_tracks_" and images such as
        // "27X_tracks_00z.png". The segment needs at least four characters or substring throws.
        String id = sid.substring(i + 3, i + 5) + sid.substring(i + 1, i + 2).toUpperCase() + "_tracks_";
        // One image is added per model run hour, 00, 06, 12 and 18, each with a matching title.
        m_LstImages.add(String.format("https://www.tropicaltidbits.com/storminfo/%s%sz.png", id, "00"));
        m_LstTitles.add("Global + Hurricane Models 00Z");

        m_LstImages.add(String.format("https://www.tropicaltidbits.com/storminfo/%s%sz.png", id, "06"));
        m_LstTitles.add("Global + Hurricane Models 06Z");

        m_LstImages.add(String.format("https://www.tropicaltidbits.com/storminfo/%s%sz.png", id, "12"));
        m_LstTitles.add("Global + Hurricane Models 12Z");

        m_LstImages.add(String.format("https://www.tropicaltidbits.com/storminfo/%s%sz.png", id, "18"));
        m_LstTitles.add("Global + Hurricane Models 18Z");

        VolleyLog.e("Error111: %s ",  String.format("https://www.tropicaltidbits.com/storminfo/%s%sz.png", id, "18"));
        mpagerAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the GFS model forecast images for the given area in 6 hour steps,
     * preceded by the forecast image if sid carries a url.
     */
    private void getGFSForecastImage(String area, String sid) {

        // Both lists are cleared, so a basin button replaces the current pages instead of adding
        // to them.
        m_LstImages.clear();
        m_LstTitles.clear();

        // When the sid holds a url, the text after its first four characters becomes the first
        // page, titled as the forecast.
        if(sid.contains("http")) { // gfs forecast
            VolleyLog.e("request data Response:888 %s,,, %s", sid.substring(4), sid);
            m_LstImages.add(sid.substring(4));
            m_LstTitles.add(getString(R.string.label_Forecast));
        }



        long now = System.currentTimeMillis(); // 获取当前时间
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        // today is the current date in GMT as yyyyMMdd. It is used both in the image path and as
        // the start of the title times.
        String today = dateFormat.format(new Date(now));

        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd#HH:mm", Locale.getDefault());
        Date dTime = new Date();
        try {
            // df has no zone set, so the result is 00:00 in the default zone on the GMT date. If
            // parsing fails, dTime keeps the current time.
            dTime = df.parse(today + "#00:00");
        } catch (Exception ex) {
            VolleyLog.e("Error111: %s ", ex.getLocalizedMessage() + ex.getCause());
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(dTime);

        // 2. 显示的格式
        df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        VolleyLog.e("request deata Response%s  %s", sid.length() > 4 ? sid.substring(4) : sid, today);
        // Frames 1 to 49 are added, 49 in all. Frame i is titled 6*(i-1) hours after the start, so
        // frame 1 shows 00:00 and frame 49 shows the time 288 hours later.
        for (int i = 1; i < 50; i++) {
            m_LstImages.add(String.format("https://www.tropicaltidbits.com/analysis/models/gfs/%s00/gfs_mslp_pcpn_%s_%d.png", today, area, i));
            m_LstTitles.add(df.format(cal.getTime()));
            cal.add(Calendar.HOUR, 6);
        }

        mpagerAdapter.notifyDataSetChanged();
    }




    /**
     * Returns a basin code. The first matching test wins, so an Asian language
     * outranks an Australian or Indian country. Anything unmatched gets "atl".
     */
    private String getLocalBasin() {
        String forecastLocal = "wpac";

        // 当地语言
        String language = Locale.getDefault().getLanguage().toLowerCase();
        String country = Locale.getDefault().getCountry().toLowerCase();
        // These checks use contains on the lower-cased codes, not equality.
        if (language.contains("zh") || language.contains("th") || language.contains("vi") || language.contains("ko")
                || language.contains("ja") || language.contains("ms") || language.contains("id") || country.contains("my"))
            forecastLocal = "wpac";
        else if (country.contains("nz") || country.contains("au"))
            forecastLocal = "epac";
        else if (country.contains("in") || language.contains("ar"))
            forecastLocal = "io";
        else
            forecastLocal = "atl";
        return forecastLocal;
    }


    /**
     * 台风网卫星云图
     */
    private void getCCTVSatellite() {


       Date date = new Date();

       DateFormat df = new SimpleDateFormat("yyyy/MMdd/'B'yyyyMMdd") ;
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        // formattedDate is a GMT path prefix made of the year, the month and day, and a literal B
        // followed by the full date.
        String formattedDate = df.format(date);


        DateFormat dfTime = new SimpleDateFormat("HHmm") ;
        dfTime.setTimeZone(TimeZone.getTimeZone("GMT"));
        // min is the GMT minute. It is rounded down to a quarter hour, and an exact quarter goes
        // to the quarter before it: 14:37 gives 30 and 14:15 gives 00.
        int min = Integer.parseInt(dfTime.format(date).toString().substring(2));
        String lastTime = "00";
        if(min> 45) lastTime = "45";
        else if(min > 30) lastTime = "30";
        else if(min > 15) lastTime = "15";

        // currTime is HHmm as an integer, for example 1430.
        int currTime = Integer.parseInt(dfTime.format(date).toString().substring(0, 2) + lastTime);
        int cnt = 10;

        // Adds up to 10 frames going back in 15-minute steps. It stops early once currTime reaches
        // 0, so just after midnight fewer frames, or none, are added.
        while (currTime > 0 && cnt > 0) {
            cnt --;

            // On the hour, subtracting 40 first turns 1400 into 1360, so the next step gives 1345
            // rather than 1385. Starting from 1430, the frames are 1415, 1400, 1345, 1330 and so
            // on.
            if(currTime % 100 ==0) {
                currTime = currTime -40;
            }

            currTime = currTime - 15;

            // Times are padded to four digits, so 945 becomes 0945 in the file name.
            m_LstImages.add(String.format("http://tf.117ma.com/WxPic/%s%04d00.JPG", formattedDate, currTime));
            // A blank title keeps the two lists paired.
            m_LstTitles.add(" ");

            System.out.println(String.format("http://tf.117ma.com/WxPic/%s%d00.JPG", formattedDate, currTime));
        }

        mpagerAdapter.notifyDataSetChanged();
    }


    /**
     * Loads the satellite image list from the chart json.
     */
    private void getJapSatellite() {

        JsonObjectRequest jsonRequest = new JsonObjectRequest("http://az416740.vo.msecnd.net/component/static_api/app/chart.json",
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            VolleyLog.e("request data Response:888 %s  ", response);


                            // The response's satellite.entries array holds the image urls, which
                            // are appended without clearing. Any exception here skips
                            // notifyDataSetChanged and is only logged.
                            JSONArray entry = response.getJSONObject("satellite").getJSONArray("entries");
                            for (int i = 0; i < entry.length(); i++) {
                                m_LstImages.add(entry.getString(i));
                                m_LstTitles.add(" ");
                            }


                            mpagerAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            VolleyLog.e("Error111: %s", e.getLocalizedMessage() + e.getCause());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are only logged, so the pager stays as it was.
                        VolleyLog.e("Error222: %s", error.getMessage());
                    }
                });

        // The request is sent through the base activity's executeRequestTimeOut with 30 as its
        // timeout argument.
        executeRequestTimeOut(jsonRequest, 30);
    }

    @Override
    public void onBackPressed() {
        if (binding.pager.getCurrentItem() == 0) {
            // If the user is currently looking at the first step, allow the system to handle the
            // Back button. This calls finish() on this activity and pops the back stack.
            super.onBackPressed();
        } else {
            // Otherwise, select the previous step.
            binding.pager.setCurrentItem(binding.pager.getCurrentItem() - 1);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, the up arrow included, closes the activity.
        finish();
        return true;
    }

    /**
     * Pages are built from the two lists on demand, so both lists must have an entry for every
     * index below getCount.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each position gets a new fragment holding the title and url at that index.
            ViewPagerFragment viewPagerFragment = new ViewPagerFragment();
            viewPagerFragment.setImageTitle(m_LstTitles.get(position));
            viewPagerFragment.setImageUrl(m_LstImages.get(position));

            return viewPagerFragment;
        }

        @Override
        public int getCount() {
            return m_LstImages.size();
        }

        // Pages already made are rebuilt when the lists change, so a new basin shows its images.
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Used when a scraped page yields no images. It shows a toast and then calls the base back
     * handling, which skips this class's page-by-page back steps and ends the activity.
     */
    private void BackPressed() {
        ToastUtils.showLong("No Image");
        super.onBackPressed();
    }

    private void request4Gallery(String url) {

        // A plain http scheme becomes https; an https address stays as it is.
        String url1 = url.replaceFirst("^http:", "https:");

        StringRequest stringRequest = new StringRequest(
                url1,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String html) {
                        try {

                            Document document = Jsoup.parse(html);
                            // Every img tag is checked, and only those whose src contains the
                            // weather site's host are kept.
                            Elements links = document.select("img");

                            for (Element link : links) {
                                VolleyLog.e("request data Response:  %s, %s,", link.attr("src"), link.attr("alt"));
                                if (link.attr("src").contains("wunderground.com"))
                                {
                                    String src = link.attr("src");
                                    // A src without http, such as a protocol-relative
                                    // "//host/x.jpg", gets an http: prefix.
                                    if (!src.contains("http"))
                                        src = "http:" + src;

                                    // A satellite image first adds three forecast pages and is
                                    // then swapped for its gif. For example, ".../abc_sat.jpg"
                                    // gives id "abc", pages for abc, abc_map and abc_other, then
                                    // ".../abc.gif".
                                    if (src.contains("sat.jpg")) {
                                        // storm id is the file name before "_sat"
                                        String id = src.substring(src.lastIndexOf("/") + 1, src.lastIndexOf("_sat"));
                                        m_LstImages.add("https://www.jrustonapps.net/app-apis/hurricanes/get-forecast-images.php?id="
                                                + id + "&size=414x2");
                                        m_LstImages.add("https://www.jrustonapps.net/app-apis/hurricanes/get-forecast-images.php?id="
                                                + id + "_map&size=414x2");
                                        m_LstImages.add("https://www.jrustonapps.net/app-apis/hurricanes/get-forecast-images.php?id="
                                                + id + "_other&size=414x2");
                                        VolleyLog.e("request data Response:  %s hh", m_LstImages.get(2));
                                        // These three titles match the three urls just added, in
                                        // order.
                                        m_LstTitles.add(getString(R.string.label_Satellite));
                                        m_LstTitles.add(getString(R.string.label_Tracking));
                                        m_LstTitles.add(getString(R.string.label_Models));
                                        src = src.replace("_sat.jpg", ".gif");
                                    }

                                    // Every kept image adds one page, titled with its alt text.
                                    m_LstImages.add(src);
                                    VolleyLog.e("request data Response:  %s,", src);
                                    m_LstTitles.add(link.attr("alt"));
                                }
                            }

                            // If nothing was found, the activity shows a toast and closes. A parse
                            // exception is only logged.
                            if (m_LstImages.size() > 0) {
                                mpagerAdapter.notifyDataSetChanged();
                            } else BackPressed();

                        } catch (Exception ex) {
                            VolleyLog.e("Error111:%s ", ex.getLocalizedMessage() + ex.getCause());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // For a failed response such as a redirect, the Location header is logged
                        // when a response exists.
                        String location = error.networkResponse != null ? error.networkResponse.headers.get("Location") : null;
                        VolleyLog.e("Error3333:%s ", location + error.getLocalizedMessage() + error.getCause());
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-Requested-With", "com.wunderground.android.weather");

                return params;
            }
        };

        // The page request goes through the same executeRequestTimeOut with 30.
        executeRequestTimeOut(stringRequest, 30);
    }

}
