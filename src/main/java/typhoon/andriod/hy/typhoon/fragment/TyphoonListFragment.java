/*
 * Shows typhoon information: a strip of ocean tabs above a large map image, a list of text rows
 * and a list of image rows, all reloaded by swipe-to-refresh. A refresh chooses a regional page
 * from the app language and scrapes it with getImageUrl. The matching parser fills the shared
 * fields: main image, description, links, scraped storm names and per-tab image URLs. The success
 * callback then runs requestTyphoonDetail, which fetches a JSON storm list, merges it with the
 * scraped names and fills both adapters before stopLoad hides the spinner. A forum page is scraped
 * alongside into the image list, and tab selection and map taps read whatever the shared fields
 * hold when they fire.
 */
package typhoon.andriod.hy.typhoon.fragment;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import typhoon.andriod.hy.typhoon.Adapter.LiveAdapter;
import typhoon.andriod.hy.typhoon.Adapter.LiveImageAdapter;
import typhoon.andriod.hy.typhoon.App;
import typhoon.andriod.hy.typhoon.FullGifActivity;
import typhoon.andriod.hy.typhoon.MainActivity;
import typhoon.andriod.hy.typhoon.R;
import typhoon.andriod.hy.typhoon.databinding.FragmentTyphoonListBinding;

public class TyphoonListFragment extends BaseFragment {

    private FragmentTyphoonListBinding binding;
    /**
     * Text rows. Row 0 is the current-information row, and later parsers rewrite its subtitle
     * through setFeedSubTitle(0, ...).
     */
    private LiveAdapter mFeedsAdapter;
    /**
     * Image rows: forum posts from getTWBBS and JSON storms that have no scraped detail text.
     */
    private LiveImageAdapter mImgFeedsAdapter;
    private String[] mTitles;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * URL that a tap on the map passes to the full-screen activity. Tab selection and several
     * parsers set it.
     */
    private String mImageUrl = "";
    private boolean mChineseLink = false;
    /**
     * App language code, read once when the view is first built. RefreshData uses it to pick the
     * regional source.
     */
    private String mlanguage = "";
    /**
     * Title sent with the full-screen image, taken from the last selected tab.
     */
    private String mSegmentTitle = "";
    /**
     * Set true when a scrape or detail request starts and false on its success, error or stopLoad.
     */
    private Boolean mbInProgress = false;
    private NotificationManager mNotificationManager;
    private Notification mNotification;
    /**
     * Himawari image URL for the current device date. Tab 4 falls back to it when no scraped image
     * exists.
     */
    private String m_strJapHimawariUrl = "";

    /**
     * Main map image set by whichever regional parser ran, not only the Japanese one. Once its
     * length exceeds 1 it replaces the default image for tab 0 and for taps.
     */
    private String m_strJapaneseImageUrl = "";
    /**
     * Cleared to empty when a parse finds no storm names.
     */
    private String m_strJapaneseImageUrl1 = "";
    /**
     * First image in the scraped caution block. It is cut out of the block so the same pattern can
     * find the next image.
     */
    private String m_strJapaneseImageUrl2 = "";
    /**
     * Second caution image. requestTyphoonDetail puts it in the link of the forecast row.
     */
    private String m_strJapaneseImageUrl3 = "";
    /**
     * Scraped description text shown as row 0's subtitle. Some parsers cap it at 250 characters.
     */
    private String m_strJapaneseDesc = "";
    /**
     * Video link used by row 0 only while a thumbnail (m_strJapaneseVideoThumb) longer than one
     * character exists.
     */
    private String m_strJapaneseVideo = "";
    private String m_strJapaneseVideoThumb = "";
    /**
     * Link for row 0 and for rows of scraped storms missing from the JSON list. onCreateView sets
     * a default and getImageUrl or a parser replaces it per region.
     */
    private String m_strJLocalUrl = "";
    /**
     * Scraped storms as "name|detail" strings. requestTyphoonDetail splits them at the first '|'
     * and matches them against JSON names.
     */
    private List<String> m_strListJapaneseName = new ArrayList<String>();
    /**
     * Per-tab image URLs: entry k belongs to tab k+1. RefreshData empties it, and it fills in the
     * order scrape responses arrive.
     */
    private List<String> m_strListTyphoonImage = new ArrayList<String>();
    /**
     * Cached root view, so a recreated fragment view reuses the loaded state.
     */
    private View mrootView;

    public static TyphoonListFragment newInstance() {
        return new TyphoonListFragment();
    }

    /**
     * Appends one tab for each j from i through 4, labelled with the matching ocean string. The
     * only call passes 1, which gives four tabs after tab 0 for five in total.
     */
    private void AddTabs(int i) {
        int itemName = 0;
        for (int j = i; j <= 4; j++) {
            switch (j) {
                case 1:
                    itemName = R.string.label_Ocean1;
                    break;
                case 2:
                    itemName = R.string.label_Ocean2;
                    break;
                case 3:
                    itemName = R.string.label_Ocean3;
                    break;
                case 4:
                    itemName = R.string.label_Ocean4;
                    break;
                default:
                    break;
            }
            binding.segmentView.addTab(binding.segmentView.newTab().setText(itemName));
        }
    }

    /**
     * Set once a dated image is found or the alternate page answers. Together with mChineseLink it
     * limits getCCAVImageUrl to one follow-up request per refresh.
     */
    boolean bFound1 = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A View can have only one parent, so the cached root is detached from its old container
        // before being returned. Adding it back while still attached would throw
        // IllegalStateException.
        if (mrootView != null) {
            ViewGroup parent = (ViewGroup) mrootView.getParent();
            if (parent != null) {
                parent.removeView(mrootView);
            }
            return mrootView;
        }

        binding = FragmentTyphoonListBinding.inflate(inflater, container, false);
        mrootView = binding.getRoot();
        final App myApp = (App)(getActivity().getApplication());
        mlanguage = myApp.g_mLanguage;
        // Default link for row 0 until getImageUrl or a parser replaces it.
        m_strJLocalUrl = "https://edition.cnn.com/interactive/storm-tracker/";

        mFeedsAdapter = new LiveAdapter(getActivity());
        mImgFeedsAdapter = new LiveImageAdapter(getActivity());
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.MONTH is zero-based, so 1 is added: March gives month 3, printed "03" by %02d.
        // The date is the device's local date, and the time-of-day suffix is fixed.
        m_strJapHimawariUrl = String.format("https://rammb.cira.colostate.edu/ramsdis/online/images/himawari-8/eastern_china_band_01/eastern_china_band_01_%d%02d%02d034000.gif"
                , cal.get(Calendar.YEAR),cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE));

        // Tab 0 comes before AddTabs so that positions 1 to 4 line up with the list indices 0 to 3
        // used by the tab listener.
        binding.segmentView.addTab(binding.segmentView.newTab().setText(R.string.label_Ocean0));
        AddTabs(1);
        // Loads the default image so the map is not empty before any scrape answers.
        showGlobalImage();
        binding.segmentView.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only a snapshot: entries added later by asynchronous responses show up on the
                // next tab selection.
                int nCount = m_strListTyphoonImage.size();
                String strUrl = "https://www.metoc.navy.mil/jtwc/products/abpwsair.jpg";
                if(m_strJapaneseImageUrl.length() > 1){
                    strUrl = m_strJapaneseImageUrl;
                }
                // Tabs 1 to 4 use entry position-1 of the scraped list when it exists, else a
                // fixed regional image. With nCount = 2, tab 2 gets entry 1 and tab 3 falls back
                // to its fixed image.
                switch (tab.getPosition()) {
                    default:
                        break;
                    case 1:
                        if(nCount > 0)
                            strUrl = m_strListTyphoonImage.get(0);
                        else
                            strUrl = "https://www.nhc.noaa.gov/xgtwo/two_atl_0d0.png";
                        break;
                    case 2:
                        if(nCount > 1)
                            strUrl = m_strListTyphoonImage.get(1);
                        else
                            strUrl = "https://www.nhc.noaa.gov/xgtwo/two_pac_0d0.png";
                        break;
                    case 3:
                        if(nCount > 2)
                            strUrl = m_strListTyphoonImage.get(2);
                        else
                            strUrl = "https://www.cwa.gov.tw/Data/satellite/LCC_IR1_CR_2750/LCC_IR1_CR_2750.jpg";
                        break;
                    case 4:
                        if(nCount > 3)
                            strUrl = m_strListTyphoonImage.get(3);
                        else
                            strUrl = m_strJapHimawariUrl;
                        break;
                }

                // Extra tabs beyond 4 come from getJapaneseImageUrl. Position p uses entry p-1
                // only while p <= nCount, so with nCount = 6 tab 5 gets entry 4.
                if(tab.getPosition() > 4 && tab.getPosition() < nCount + 1) {
                    strUrl = m_strListTyphoonImage.get(tab.getPosition() - 1);
                }
                mImageUrl = strUrl;
                mSegmentTitle = tab.getText().toString();
                // The default global image goes through showGlobalImage, which sends a browser
                // User-Agent header. Every other URL uses the plain loader.
                if(mImageUrl.contains("navy.mil"))
                    showGlobalImage();
                else
                    loadImageUrl(strUrl);

                // With no scraped images, tabs 1 and 4 get their default labels back, since
                // parsers may have renamed them.
                if(nCount == 0){
                    if(binding.segmentView.getTabCount() > 3){
                        binding.segmentView.getTabAt(1).setText(R.string.label_Ocean1);
                        binding.segmentView.getTabAt(4).setText(R.string.label_Ocean4);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Opens the full-screen viewer with the current image URL and tab title.
        binding.typhoonMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), FullGifActivity.class);
                // A URL shorter than 5 characters means nothing has been chosen yet. It falls back
                // to the scraped main image, or else to the default global image.
                if(mImageUrl.length() < 5) {
                    mImageUrl = m_strJapaneseImageUrl.length() > 1 ? m_strJapaneseImageUrl: "https://www.metoc.navy.mil/jtwc/products/abpwsair.jpg";
                }
                // No tab touched yet: the title is the selected tab's.
                if(mSegmentTitle.length() < 1)
                    mSegmentTitle = binding.segmentView.getTabAt(binding.segmentView.getSelectedTabPosition()).getText().toString();
                VolleyLog.e(String.format("Ad failed to load with error code %s.%s", mImageUrl, m_strJapaneseImageUrl));
                // The activity reads the image URL from the "sid" extra and the caption from
                // "title".
                i.putExtra("sid", mImageUrl);
                i.putExtra("title", mSegmentTitle);
                getActivity().startActivity(i);
            }
        });
        binding.typhoonMap.setMinimumHeight(500);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The text list and the image list each get their own vertical layout manager and adapter.
        binding.recyclerView.setAdapter(mFeedsAdapter);

        binding.imgrecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.imgrecyclerView.setAdapter(mImgFeedsAdapter);

        // Each pull reruns the whole refresh chain. The spinner stays until stopLoad clears it.
        binding.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                RefreshData();

            }
        });
        binding.swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Posting runs the first refresh on the UI thread after onCreateView returns, not while
        // the view is still being built.
        binding.swipeContainer.post(new Runnable() {
                                               @Override
                                               public void run() {
                                                   RefreshData();
                                               }
                                           }
        );

        // The banner shows on every successful load, but is hidden again when the App holds native
        // ads. stopLoad puts those ads into the text list instead.
        binding.adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if(binding.adView.getVisibility() == View.GONE)
                    binding.adView.setVisibility(View.VISIBLE);
                if(myApp.g_NativeAds.size() > 0)
                {
                    VolleyLog.e("Ad failed NativeAds load ,ad banner del");
                    //AdView del
                    binding.adView.setVisibility(View.GONE);
                }
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);
        return mrootView;
    }

    /**
     * Resets the tab image list, the image rows and both getCCAVImageUrl guards, then starts one
     * language-specific scrape. Its success callback leads to requestTyphoonDetail. Other
     * languages go straight to requestTyphoonDetail. The forum scrape always runs as well and
     * fills the image list on its own.
     */
    private void RefreshData(){
        binding.swipeContainer.setRefreshing(true);
        VolleyLog.e("begin load requestTyphoonDetail: RefreshData " + mlanguage);
        mImgFeedsAdapter.ClearAll();
        m_strListTyphoonImage.clear();
        bFound1 = false;
        mChineseLink = false;
        // The tests are checked in order, so a code containing "ja" wins over any later test.
        if (mlanguage.contains("ja"))
        {
            getImageUrl(2);
        }
        else if(mlanguage.contains("zh"))
        {
            // The split between Chinese sources uses the device locale's country, not the app
            // language.
            Locale loc = Locale.getDefault();
            VolleyLog.e("language %s,%s", mlanguage, loc.getCountry());
            if (!loc.getCountry().equals("CN"))/* 台湾、香港 */
                getImageUrl(5);
            else
                getImageUrl(1);
        }
        else if(mlanguage.contains("ko"))
        {
            getImageUrl(3);
        }
        else if(mlanguage.contains("vi"))
        {
            getImageUrl(4);
        }
        else {
            requestTyphoonDetail();
        }
        getTWBBS();

    }

    /**
     * Cross-fades the image in, shows a half-size thumbnail first and keeps the placeholder until
     * loading ends.
     */
    private void loadImageUrl(String strUrl){
        Glide.with(this)
                .load(strUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .thumbnail(0.5f)
                .placeholder(R.mipmap.gl_sst_mm)
                .into(binding.typhoonMap);
    }

    /**
     * Loads the fixed default image with a browser User-Agent header, a 10000 ms timeout, and the
     * placeholder as both the loading and the error image.
     */
    private void showGlobalImage(){
        LazyHeaders headers = new LazyHeaders.Builder()
                .addHeader("User-Agent", "Mozilla/5.0 (Linux; Android 11) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/88.0.4324.181 Mobile Safari/537.36")
                .build();
        String url = "https://www.metoc.navy.mil/jtwc/products/abpwsair.jpg";
        RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.gl_sst_mm)
                        .error(R.mipmap.gl_sst_mm);
        Glide.with(this)
                .applyDefaultRequestOptions(options)
                .load(new GlideUrl(url, headers))
                .timeout(10000)
                .into(binding.typhoonMap);
    };

    /**
     * Parses a typhoon page. The image:src meta content becomes the main image and is loaded at
     * once. Each typhoon_name section up to </table> becomes a "bold text + small text|detail"
     * entry. The video link and thumbnail come from the first "video" block, and two images come
     * from the caution block.
     */
    private void ParsejapTyphoonInfo(String html){
        String strTagInformation = "image:src";
        String strHimawari = stringByMatching(html,strTagInformation + "([\\s\\S]*?)>");
        // A result longer than one character counts as found throughout this class.
        if(strHimawari.length() > 1){
            strHimawari = stringByMatching(strHimawari,"content=\"([\\s\\S]*?)\"");
            m_strJapaneseImageUrl = strHimawari;
            if(m_strJapaneseImageUrl.length() > 1)
                m_strJapaneseImageUrl1 = strHimawari.replace("WID","STD");
            Glide.with(this)
                    .load(m_strJapaneseImageUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .thumbnail(0.5f)
                    .placeholder(R.mipmap.gl_sst_mm)
                    .into(binding.typhoonMap);
        }

        m_strListJapaneseName = new ArrayList<String>();
        String strLocalUrl;
        String strSectionInfo;
        Pattern pSection = Pattern.compile("typhoon_name([\\s\\S]*?)</table>");
        Matcher mSection = pSection.matcher(html);
        while (mSection.find()) {
            strSectionInfo = mSection.group();
            strLocalUrl = stringByMatching(strSectionInfo,"<br>([\\s\\S]*?)</td>");
            strHimawari = stringByMatching(strSectionInfo,"<b>([\\s\\S]*?)</b>");
            strHimawari = strHimawari + stringByMatching(strSectionInfo,"60%><small>([\\s\\S]*?)</small>");
            // Newlines are removed from the detail because it is shown as a single subtitle after
            // the '|' split.
            m_strListJapaneseName.add(String.format("%s|%s",strHimawari,strLocalUrl.replace("\n","")));
        }
        if(m_strListJapaneseName.size() < 1)
            m_strJapaneseImageUrl1 = "";

        strTagInformation = "video";
        strHimawari = stringByMatching(html,strTagInformation + "([\\s\\S]*?)</a>");
        if(strHimawari.length() > 1){
            strLocalUrl = stringByMatching(strHimawari,"href=\"([\\s\\S]*?)\"");
            // A link pointing at the same weather host is not kept as a video, which leaves row 0
            // on its local link.
            if(!strLocalUrl.contains("weather.yahoo.co.jp")){
                m_strJapaneseVideo = strLocalUrl;
                strLocalUrl = stringByMatching(strHimawari,"src=\"([\\s\\S]*?)\"");
                m_strJapaneseVideoThumb = strLocalUrl;
            }else
            {
                m_strJapaneseVideo = "";
            }
        }

        strTagInformation = "caution\"";
        strHimawari = stringByMatching(html,strTagInformation + "([\\s\\S]*?)<!");
        if(strHimawari.length() > 1){
            m_strJapaneseImageUrl2 = stringByMatching(strHimawari,"src=\"([\\s\\S]*?)\"");
            // Removing the first src attribute from the block lets the same pattern return the
            // second image.
            strHimawari = strHimawari.replace("src=\"" + m_strJapaneseImageUrl2,"");
            m_strJapaneseImageUrl3 = stringByMatching(strHimawari,"src=\"([\\s\\S]*?)\"");
        }
        return;
    }
    /**
     * opt selects the page and the row-0 link: 1 zh, 2 ja, 3 ko, 4 vi, 5 Taiwan, others use the ja
     * page. Option 4 leaves the link for its parser. The response is parsed first and
     * requestTyphoonDetail runs after, so the new row 0 gets the parsed description, video and
     * link.
     */
    private void getImageUrl(int opt)
    {
        String requestUrl ="";
        switch (opt) {
            default:
                requestUrl = "https://typhoon.yahoo.co.jp/weather/jp/typhoon/";
                break;
            case 1://zh
                requestUrl = "http://m.nmc.cn/publish/typhoon/warning.html";
                m_strJLocalUrl = "http://m.nmc.cn/publish/typhoon/warning.html";
                break;
            case 2://jp
                m_strJLocalUrl = "https://weathernews.jp/onebox/typhoon/news/?fm=onebox&article=alld";
                requestUrl = "https://typhoon.yahoo.co.jp/weather/jp/typhoon/";
                break;
            case 3://korea
                requestUrl = "https://www.weather.go.kr/w/typhoon/report.do";
                m_strJLocalUrl = "https://www.weather.go.kr/w/typhoon/report.do";
                break;
            case 4://vn
                requestUrl = "https://laodong.vn/tags/tin-bao-moi-nhat-96233.ldo";
                break;
            case 5:
                m_strJLocalUrl = "https://www.cwa.gov.tw/V8/C/P/Typhoon/TY_NEWS.html";
                requestUrl = "https://www.cwa.gov.tw/Data/js/typhoon/TY_NEWS-Data.js";
                break;
        }
        mbInProgress = true;

        {
            MyStringRequest stringRequest = new MyStringRequest(requestUrl, new Response.Listener<String>() {
              @Override
              public void onResponse(String response) {
                  switch (opt) {
                      default:
                          break;
                      case 1://zh
                          getCCAVImageUrl(response);
                          break;
                      case 2://jp
                          getJapaneseImageUrl(response);
                          break;
                      case 3://korea
                          getKoreaImageUrl(response);
                          break;
                      case 4://vn
                          getVitemImageUrl(response);
                          break;
                      case 5:
                          getTWImageUrl(response);
                          break;
                  }
                  // Exceptions here are swallowed, so mbInProgress below is still reset when the
                  // detail request or a later step fails.
                  try {
                      VolleyLog.e("Error111 request4Data back ");
                      requestTyphoonDetail();
                      if(m_strJapaneseImageUrl.startsWith("http"))
                          loadImageUrl(m_strJapaneseImageUrl);
                      // Parsers that update the description only in a later asynchronous step rely
                      // on their own row-0 updates, because this check sees the value present now.
                      if(m_strJapaneseDesc.length() > 10 && mFeedsAdapter.getItemCount() > 0) {
                          mFeedsAdapter.setFeedSubTitle(0, m_strJapaneseDesc);//RealTime Information
                          mFeedsAdapter.notifyDataSetChanged();
                      }
                  }
                  catch(Exception e){
                  }

                  mbInProgress = false;
              }
          }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mbInProgress = false;
                    VolleyLog.e("Error111:%s ", error.toString());
                }
            });
            executeRequestTimeOut(stringRequest,30);
        }
    }

    /**
     * Requests a page and appends one image URL to the per-tab list. nKind > 0 reads the image:src
     * meta content. Otherwise it reads the last data-src attribute. Both calls in this class pass
     * 0.
     */
    private void getTyphoonImageUrl(String strUrl, int nKind) {
        {
            MyStringRequest stringRequest = new MyStringRequest(strUrl, new Response.Listener<String>() {
              @Override
              public void onResponse(String response) {
                  String strUrl = "";
                  if(nKind > 0)
                  {
                      strUrl = stringByMatching(response,"image:src([\\s\\S]*?)>");
                      if(strUrl.length() > 1)
                        strUrl = stringByMatching(strUrl,"content=\"([\\s\\S]*?)\"");
                  }
                  else {
                      // "data-src=\"" is 10 characters, so the value starts at nIndex + 10. The
                      // closing quote is searched from nIndex + 20: at index 100 the value starts
                      // at 110 and ends at the first quote from 120 on.
                      int nIndex = response.lastIndexOf("data-src=\"");
                      if (nIndex > 10) {
                          strUrl = response.substring(nIndex + 10, response.indexOf("\"", nIndex + 20));
                      } else
                          strUrl = "";
                  }
                  // Only absolute http(s) URLs are kept. Because entries are appended as responses
                  // arrive, two requests can land in either order.
                  if(strUrl.startsWith("http")){
                      m_strListTyphoonImage.add(strUrl);
                  }
                  binding.segmentView.getTabAt(4).setText(R.string.label_Ocean2);

                  m_strJapaneseImageUrl1 = "https://www.nhc.noaa.gov/xgtwo/two_pac_0d0.png";
              }
          }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mbInProgress = false;
                    VolleyLog.e("Error111:%s ", error.toString());
                }
            });
            executeRequestTimeOut(stringRequest,30);
        }
    }
    /**
     * Takes the first article whose first src contains "Bao-" but not "Bao-.". Its image becomes
     * the main image, its alt text the description and its href the row-0 link.
     */
    private void getVitemImageUrl(String strCon)
    {
        String strPrefix = "<article";
        Pattern p = Pattern.compile(strPrefix + "([\\s\\S]*?)</article");
        final Matcher mMatcher = p.matcher(strCon);
        String strImageUrl;
        while (mMatcher.find()) {
            strImageUrl = stringByMatching(mMatcher.group(),"src=\"([\\s\\S]*?)\"");
            if(strImageUrl.length() > 4){
                if(strImageUrl.contains("Bao-") && !strImageUrl.contains("Bao-."))
                {
                    // Drops the query string: ".../Bao-x.jpg?w=300" becomes ".../Bao-x.jpg". A '?'
                    // at index 0 is left alone.
                    int nIndex = strImageUrl.indexOf("?");
                    if(nIndex > 0)
                        strImageUrl = strImageUrl.substring(0,nIndex);
                    m_strJapaneseImageUrl = strImageUrl;
                    mImageUrl = strImageUrl;
                    m_strJapaneseDesc = HandleHTML(stringByMatching(mMatcher.group(),"alt=\"([\\s\\S]*?)\""));
                    // The href is captured up to '>' without requiring quotes, so any quote
                    // characters stay in the link.
                    m_strJLocalUrl = stringByMatching(mMatcher.group(),"href=([\\s\\S]*?)>");
                    VolleyLog.e("%s vitem33:%s %s",m_strJapaneseImageUrl, m_strJapaneseDesc, m_strJLocalUrl);
                    return;
                }
            }
        }

        return;
    }
    /**
     * Text after the "mgt-15" marker supplies the main image (first src), the description (first
     * <li> up to </ul>) and tab 0's title (alt text). A marker found at index 0 counts as absent.
     */
    private void getKoreaImageUrl(String strCon)
    {
        String strPrefix = "mgt-15";
        int nIndex = strCon.indexOf(strPrefix);
        String strLeft;
        if(nIndex > 0)
        {
            // The 6 is the length of "mgt-15", so the search starts right after the marker.
            strLeft = strCon.substring(nIndex + 6);
            m_strJapaneseImageUrl = stringByMatching(strLeft,"src=\"([\\s\\S]*?)\"");
            mImageUrl = m_strJapaneseImageUrl;
            m_strJapaneseDesc = HandleHTML(stringByMatching(strLeft,"<li>([\\s\\S]*?)</ul>"));
            binding.segmentView.getTabAt(0).setText(stringByMatching(strLeft,"alt=\"([\\s\\S]*?)\""));
            // When "tIdx=1" follows, the first <span> after it becomes row 0's subtitle on the
            // list as it stands now.
            int nIdx = strLeft.indexOf("tIdx=1");
            String strDesc = "";
            String tmpVal;
            if(nIdx > 0){
                tmpVal = strLeft.substring(nIdx + 2);
                tmpVal = stringByMatching(tmpVal,"<span>([\\s\\S]*?)</span");
                strDesc = HandleHTML(tmpVal);
                VolleyLog.e("Korea33:%s  ", strDesc);
                if(mFeedsAdapter.getItemCount() > 0)
                    mFeedsAdapter.setFeedSubTitle(0, HandleHTML(tmpVal));//Cur
            }
            mFeedsAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Takes the text after a "writing>" or "writing\"" marker, up to "</section>" or else "<img",
     * as the description capped at 250 characters. It also adds to the per-tab list every src
     * value that contains the fixed product path.
     */
    private void getCCAVImageByTw(int nLen,String json)
    {
        int nIndex = json.indexOf("writing>");
        if(nIndex < 1)
            nIndex = json.indexOf("writing\"");
        if(nIndex > 0) {
            String strImgBefore = "src=\"";
            String strImgEnd = "\">";
            // 7 is the length of "writing", so the text starts at the '>' or '"' that follows the
            // word.
            String strLeft = json.substring(nIndex + 7);
            String strURL;
            int nIndx = strLeft.indexOf("</section>");
            if(nIndx < 1)
                nIndx =strLeft.indexOf("<img");
            if(nIndx > 0)
                m_strJapaneseDesc = HandleHTML(strLeft.substring(0, nIndx));
            if(m_strJapaneseDesc.length() > 250)
                m_strJapaneseDesc = m_strJapaneseDesc.substring(0, 250);
            VolleyLog.e(" Error111 333 %s ",m_strJapaneseDesc);
            // This runs from a later JSON callback, after requestTyphoonDetail has already built
            // row 0, so the subtitle is patched in place.
            if(m_strJapaneseDesc.length() > 10 && mFeedsAdapter.getItemCount() > 0)
            {
                mFeedsAdapter.setFeedSubTitle(0, m_strJapaneseDesc);
                mFeedsAdapter.notifyDataSetChanged();
            }

            final Matcher mImageMatcher;
            Pattern pSection = Pattern.compile(strImgBefore + "([\\s\\S]*?)" + strImgEnd);
            mImageMatcher = pSection.matcher(strLeft);
            while (mImageMatcher.find()) {
                strURL = stringByMatching(mImageMatcher.group(),strImgBefore + "([\\s\\S]*?)" + strImgEnd);
                if(strURL.contains("nmc.cn/product"))
                    m_strListTyphoonImage.add(strURL);
            }
        }
        return;
    }
    /**
     * Builds the Taiwan track-image JSON URL from a date and a 6-hour slot. It reads the overview
     * text from the script response, then fetches the JSON, which renames tabs and fills the
     * per-tab images.
     */
    private void getTWImageUrl(String response)
    {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // shifted back 8 hours
        Date date = new Date(new Date().getTime() - 28800 * 1000L);
        // The hour is read in Taiwan's time zone, UTC+8, whatever the device's zone is.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        cal.setTime(date);
        int nHour = cal.get(Calendar.HOUR_OF_DAY);
        // Slots round down to 00, 06, 12 or 18. An hour of exactly 6, 12 or 18 maps to the slot
        // below: hour 12 gives "06" and hour 19 gives "18". Shifting 10:30 UTC+8 back 8 hours
        // gives hour 2 and slot "00".
        String hour_str = "00";
        if(nHour > 18)
            hour_str = "18";
        else if(nHour > 12)
            hour_str = "12";
        else if(nHour > 6)
            hour_str = "06";

        String strPrefready = "panel-body";
        final Matcher mrMatcher2;
        Pattern pSection2 = Pattern.compile(strPrefready + "([\\s\\S]*?)<div");
        mrMatcher2 = pSection2.matcher(response);
        if (mrMatcher2.find()) {
            // Only the first <p> in the first panel-body block becomes the description.
            m_strJapaneseDesc = HandleHTML(stringByMatching(mrMatcher2.group(), "<p>([\\s\\S]*?)</p>"));
            VolleyLog.e("%s TWImageUrl %s %s",m_strJapaneseImageUrl, m_strJapaneseDesc, m_strJLocalUrl);
        }

        // The formatter also uses GMT+8, so the date and the hour come from the same shifted
        // instant.
        String strDateTime = formatter.format(date);
        String strTwURL = String.format("https://www.cwa.gov.tw/Data/typhoon/TY_NEWS/PTA_IMGS_%s%s00_zhtw.json",
                strDateTime,hour_str);
        // A null body makes this a GET. The reply must be a JSON object, otherwise the error
        // listener runs.
        JsonObjectRequest jsRequest = new JsonObjectRequest(strTwURL, null
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse (JSONObject json){
                try {
                    int nCount = 0;
                    JSONArray jsonList = json.getJSONArray("WHOLE");
                    nCount = jsonList.length();
                    if(nCount > 0) {

                        // The last entry of "WHOLE" becomes the main image, which
                        // requestTyphoonDetail has already passed, so it is loaded here directly.
                        m_strJapaneseImageUrl = String.format("https://www.cwa.gov.tw/Data/typhoon/TY_NEWS/%s", jsonList.getString(nCount - 1));
                        loadImageUrl(m_strJapaneseImageUrl);
                        jsonList = json.getJSONArray("EACH");
                        // Each "EACH" storm with a non-empty "list" renames tab i+1 to its
                        // translated name and appends the last image of its list. A missing key or
                        // tab throws and ends in stopLoad.
                        for (int i = 0; i < jsonList.length(); i++) {
                            JSONObject record = jsonList.getJSONObject(i);
                            JSONArray pList = record.getJSONArray("list");
                            nCount = pList.length();
                            if (nCount > 0) {
                                String strCode = record.getString("id");
                                String strName = ((MainActivity)getActivity()).TranslateTyphoonName("",strCode);
                                binding.segmentView.getTabAt(i + 1).setText(strName);
                                String strURLinfo = String.format("https://www.cwa.gov.tw/Data/typhoon/TY_NEWS/%s", pList.getString(nCount - 1));
                                m_strListTyphoonImage.add(strURLinfo);
                            }
                        }
                        // Receives the script text captured from the outer call, not the JSON, to
                        // read its written overview and product images.
                        getCCAVImageByTw(nCount,response);
                    }
                }
                catch (Exception e) {
                    VolleyLog.e("Error111:%s ", e.getLocalizedMessage() + e.getCause());
                    stopLoad();
                }
            }
        }, new Response.ErrorListener(){
            @Override
            public void onErrorResponse (VolleyError error){
                VolleyLog.e("Error222: %s ", error.getMessage());
                stopLoad();
            }
        });
        executeRequestTimeOut(jsRequest, 30);
    }
    /**
     * Scrapes forum posts into the image list. Each <li> inside the news-list section gives a
     * title (alt), a link (href) and an enlarged image (src). Items containing any of three fixed
     * markers are skipped.
     */
    private void getTWBBS()
    {
        MyStringRequest stringRequest = new MyStringRequest("https://www.twtybbs.com/forum.php?mod=forumdisplay&fid=2&mobile=no&mobile=2", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String strInformation = stringByMatching(response,"bus_newslist([\\s\\S]*?)footer");
                String strPre = "<li";
                String strPre2 = "</li>";
                Pattern p = Pattern.compile(strPre + "([\\s\\S]*?)" + strPre2);
                final Matcher matcher = p.matcher(strInformation);
                String strURL;
                String strImageUrl;
                String strDesc;

                while (matcher.find()) {
                    strDesc = stringByMatching(matcher.group(),strPre + "([\\s\\S]*?)" + strPre2);
                    if(strDesc.contains("aid=&") || strDesc.contains("會員") || strDesc.contains("2B65B7"))
                        continue;

                    strDesc = stringByMatching(strDesc,"alt=\"([\\s\\S]*?)\"");

                    strURL = stringByMatching(matcher.group(),"href=\"([\\s\\S]*?)\"");
                    // Removing "amp;" turns "&amp;" into "&", so "a=1&amp;b=2" becomes "a=1&b=2";
                    // "%3D" is decoded to "=" and the mobile flag switched to 1.
                    strURL = strURL.replace("amp;","");
                    strURL = strURL.replace("%3D","=");
                    strURL = strURL.replace("mobile=2","mobile=1");//handle mobile

                    strImageUrl = stringByMatching(matcher.group(),"src=\"([\\s\\S]*?)\"");
                    // Asks for the larger image size by swapping the size token in the path.
                    strImageUrl = strImageUrl.replace("200x200","700x300");

                    if(!mlanguage.contains("ja") && !mlanguage.contains("zh")){
                        // For languages other than ja and zh, CJK ideographs U+4E00 to U+9FA5 are
                        // removed: "颱風Typhoon 1" becomes "Typhoon 1".
                        strDesc = strDesc.replaceAll("[\u4e00-\u9fa5]", "");
                    }

                    // Scraped paths are relative, so the site root is prefixed to both the link
                    // and the image.
                    strURL = "http://twtybbs.com/" + strURL;
                    strImageUrl = "http://twtybbs.com/" + strImageUrl;

                    VolleyLog.e("Error111 gettwbbs%s, %s, ",strURL, strImageUrl);
                    mImgFeedsAdapter.addFeed(strDesc, strURL, strImageUrl,"##");
                }
                if(mImgFeedsAdapter.getItemCount() > 0)
                    mImgFeedsAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mbInProgress = false;
                VolleyLog.e("Error111:%s ", error.toString());
            }
        });
        executeRequestTimeOut(stringRequest,30);
    }
    /**
     * Fetches the daily forecast page. The first src on the page becomes the main image and the
     * writing block before the first image becomes the description. The main image is cleared
     * first, so it stays empty if the request fails.
     */
    private void getCCAVCommonForecast(){
        m_strJapaneseImageUrl = "";
        MyStringRequest stringRequest = new MyStringRequest("http://m.nmc.cn/publish/weatherperday/index.htm", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String strWriting = stringByMatching(response,"class=\"writing\">"+"([\\s\\S]*?)"+"<img");
                m_strJapaneseImageUrl = stringByMatching(response,"src=\""+"([\\s\\S]*?)"+"\"");
                m_strJLocalUrl = "http://m.nmc.cn/publish/weatherperday/index.htm";
                m_strJapaneseDesc = HandleHTML(strWriting);
                mbInProgress = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mbInProgress = false;
                VolleyLog.e("Error111:%s ", error.toString());
            }
        });
        executeRequestTimeOut(stringRequest,30);
    }
    /**
     * Scans every src on the page for one containing today's or yesterday's date as yyyy/MM/dd in
     * the device zone. The first hit becomes the main image and the description, relabels tab 0,
     * and requests two probability pages for the tab images. Without a hit, the alternate page is
     * tried once.
     */
    private void getCCAVImageUrl(String response)
    {
        VolleyLog.e("getCCAVImageUrl %s", m_strJLocalUrl);
        m_strListJapaneseName = new ArrayList<String>();
        String strURLinfo;

        Pattern p = Pattern.compile("src=\"([\\s\\S]*?)\"");
        final Matcher mMatcher = p.matcher(response);
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        String strDateTime = formatter.format(date);
        String strYesterday;
        // Steps back one day.
        date.setTime(date.getTime() - DateUtils.DAY_IN_MILLIS);
        strYesterday = formatter.format(date);

        while (mMatcher.find()) {
            // Keeps the text between the first pair of quotes, which is the attribute value
            // without its quotes.
            strURLinfo = stringByMatching(mMatcher.group(),"\"([\\s\\S]*?)\"");
            if(strURLinfo.contains(strDateTime) || strURLinfo.contains(strYesterday))
            {
                m_strJapaneseImageUrl = strURLinfo;
                mImageUrl = strURLinfo;
                binding.segmentView.getTabAt(0).setText(R.string.label_Current);
                bFound1 = true;
                String strWriting = stringByMatching(response,"writing"+"([\\s\\S]*?)"+"<img");
                VolleyLog.e("getCCAVImageUrl with error request request4Data %s ,%s ", m_strJapaneseImageUrl, strWriting);
                m_strJapaneseDesc = HandleHTML(strWriting);
                if(m_strJapaneseDesc.length() > 250)
                    m_strJapaneseDesc = m_strJapaneseDesc.substring(0,250);
                try {
                    getTyphoonImageUrl("http://m.nmc.cn/publish/typhoon/probability-img1.html", 0);
                    // Pauses the calling thread for 100 ms between issuing the two requests. Their
                    // responses can still arrive in either order.
                    Thread.sleep(100);
                    getTyphoonImageUrl("http://m.nmc.cn/publish/typhoon/probability-img2.html", 0);
                } catch (InterruptedException e) {
                }

                // Only the first dated image is used, so later dated images are ignored.
                break;
            }
        }

        // With no dated image, the alternate warning page is fetched once per refresh.
        // mChineseLink stays set and the callback sets bFound1 before re-running this parser, so
        // the nested call cannot request again.
        if(!bFound1 && !mChineseLink) {
            mChineseLink = true;
            m_strJLocalUrl = "http://m.nmc.cn/publish/country/warning/typhoon.html";
            MyStringRequest stringRequest = new MyStringRequest(m_strJLocalUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // By now getImageUrl's callback has already built the list and loaded an image
                    // from the old values, so the description and image are patched in below.
                    bFound1 = true;
                    getCCAVImageUrl(response);
                    if(m_strJapaneseDesc.length() > 10) {
                        mFeedsAdapter.setFeedSubTitle(0, m_strJapaneseDesc);
                        mFeedsAdapter.notifyDataSetChanged();
                    }
                    if(m_strJapaneseImageUrl.startsWith("http"))
                        loadImageUrl(m_strJapaneseImageUrl);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mbInProgress = false;
                    VolleyLog.e("Error111:%s ", error.toString());
                }
            });
            executeRequestTimeOut(stringRequest,30);
        }
    }

    /**
     * Parses the Japanese page. Images in the typhoonView block give the main image plus one extra
     * tab each, storm blocks give "name|detail" entries, and the contents block gives the
     * description, also stored in the App. The video link and the two caution images come from
     * their blocks.
     */
    private void getJapaneseImageUrl(String response) {
        // Each answer starts again from no main image and the five fixed tabs.
        m_strJapaneseImageUrl = "";
        while (binding.segmentView.getTabCount() > 5)
            binding.segmentView.removeTabAt(5);
        String strInformation = stringByMatching(response,"typhoonView([\\s\\S]*?)" + "<table");
        String strUrlPrefix = "src=\""+"([\\s\\S]*?)"+"\"";
        if(strInformation.length() > 1) {
            final Matcher mImageMatcher;
            Pattern pSection = Pattern.compile(strUrlPrefix);
            mImageMatcher = pSection.matcher(strInformation);
            while (mImageMatcher.find()) {
                     strInformation = stringByMatching(mImageMatcher.group(), strUrlPrefix);
                     // This fixed image name ends the parse at once, which skips the names,
                     // description and video steps below.
                     if(strInformation.contains("V2_20200908-060000")){
                               return;
                     }else if(strInformation.contains("i.yimg.jp")){
                         // images from this host are skipped
                     }
                     else if(m_strJapaneseImageUrl.length() < 4){
                         m_strJapaneseImageUrl = strInformation;
                         mImageUrl = strInformation;
                     }
                     else{
                         // Extra images go into the per-tab list at index 1 only when the list
                         // already has an entry. A tab is added for each either way.
                         if(m_strListTyphoonImage.size() > 0)
                            m_strListTyphoonImage.add(1, strInformation);
                         binding.segmentView.addTab(binding.segmentView.newTab().setText(stringByMatching(strInformation, ">([\\s\\S]*?)<")));
                    }
                }
            }
        strInformation = stringByMatching(response,"\"video([\\s\\S]*?)" + "</div>");
        App myApp = (App)(getActivity().getApplication());
        if(strInformation.length() > 1){
            // The video link is kept in the App, where other screens can read it.
            myApp.g_JapVideoUrl = stringByMatching(strInformation,"href=\"([\\s\\S]*?)\"");
        }

        m_strListJapaneseName = new ArrayList<String>();
        String strSectionInfo;
        Pattern pSection = Pattern.compile("typhoonCondition([\\s\\S]*?)</table>");
        Matcher mSection = pSection.matcher(response);
        while (mSection.find()) {
            // Tags written as " >" become ">", so patterns such as "typhoonCondition_detail\">"
            // still match.
            strSectionInfo = mSection.group().replace(" >",">");
            String strDetail = HandleHTML(stringByMatching(strSectionInfo, "typhoonCondition_detail\">([\\s\\S]*?)</div>"));
            String strName = stringByMatching(strSectionInfo, "<h3>([\\s\\S]*?)</");
            m_strListJapaneseName.add(strName + "|" + strDetail);
            VolleyLog.e("Error888000%s ,,,%s", strDetail, strName);
        }
        if (m_strListJapaneseName.size() < 1)
            m_strJapaneseImageUrl1 = "";

        strInformation = stringByMatching(response, "typhoonCondition_contents\">([\\s\\S]*?)</div");
        if (strInformation.length() > 1) {
            m_strJapaneseDesc = HandleHTML(strInformation);
            if (m_strJapaneseDesc.length() > 1) {
                if (myApp.g_JapTyphoonDesc.length() > 2) {
                    m_strJapaneseDesc.compareToIgnoreCase(myApp.g_JapTyphoonDesc);
                }
                // The App keeps the latest description, which outlives this fragment.
                myApp.g_JapTyphoonDesc = m_strJapaneseDesc;
            }
        }
        strInformation = stringByMatching(response, "class=\"yjSt\">([\\s\\S]*?)</a>");
        if (strInformation.length() > 1) {
            strUrlPrefix = "href=\"([\\s\\S]*?)\"";
            m_strJapaneseVideo = stringByMatching(strInformation, strUrlPrefix);
            // A link back to the same weather host is dropped as a video. The thumbnail then keeps
            // whatever value it had before.
            if (!m_strJapaneseVideo.contains("weather.yahoo.co.jp")) {
                strUrlPrefix = "src=\"([\\s\\S]*?)\"";
                m_strJapaneseVideoThumb = stringByMatching(strInformation, strUrlPrefix);
            }
            else{
                m_strJapaneseVideo = "";
            }
        }
        VolleyLog.e("Error900990   :%s # %s # %s，#  %s ", strInformation, m_strJapaneseVideo, m_strJapaneseDesc, m_strJapaneseVideoThumb);

        strInformation = stringByMatching(response, "caution\"([\\s\\S]*?)<!");
        if (strInformation.length() > 1) {
            m_strJapaneseImageUrl2 = stringByMatching(strInformation, "src=\"([\\s\\S]*?)\"");
            strInformation = strInformation.replace("src=\"" + m_strJapaneseImageUrl2, "");
            m_strJapaneseImageUrl3 = stringByMatching(strInformation, "src=\"([\\s\\S]*?)\"");
        }
        VolleyLog.e("Error900990   :%s # %s ", strInformation, stringByMatching(response, "caution\"([\\s\\S]*?)<!"));
        return;
    }

    /**
     * Ends a load: clears the busy flag, adds the App's first native ad as a text row, refreshes
     * the list and hides the spinner. Every call with ads present adds another ad row.
     */
    private void stopLoad(){
        mbInProgress = false;
        App app = ((App)(getActivity().getApplication()));
        if(app.g_NativeAds.size() > 0)
        {
            NativeAd nad = app.g_NativeAds.get(0);
            mFeedsAdapter.addFeed(nad.getHeadline(), nad.getBody(),
                    "#" + nad.getAdvertiser(),
                    (nad.getPrice()));
        }

        VolleyLog.e("stop load" + mFeedsAdapter.getItemCount());
        mFeedsAdapter.notifyDataSetChanged();
        binding.swipeContainer.setRefreshing(false);

    }

    // Returns the last point before the first forecast point.
    private JSONObject getCurrentJson(JSONArray json)
    {
        // Forecast values 0, 0, 1 give the point at index 1. An empty array or a first point that
        // is already a forecast gives null. On a parse error the last point found so far is
        // returned.
        JSONObject currentJson = null;
        try {
            for (int i = 0; i < json.length(); i++) {
                JSONObject record = json.getJSONObject(i);
                if (record.getInt("forecast") > 0) {
                    break;
                }
                currentJson = record;
            }
        }
        catch(Exception e)
        {
            VolleyLog.e("Error111: %s ",e.getLocalizedMessage() + e.getCause());
        }
        return currentJson;
    }

    /**
     * Row 0 and the forecast row are added at once from the shared fields. The storm JSON then
     * adds one row per storm and one per unmatched scraped name, stores lists in the App and ends
     * in stopLoad.
     */
    private void requestTyphoonDetail() {
        mbInProgress = true;
        mFeedsAdapter.ClearAll();

        // Row 0 links to the scraped video with its thumbnail when one was scraped, else to
        // m_strJLocalUrl with the fixed marker string. It shows the scraped description, else the
        // satellite label.
        mFeedsAdapter.addFeed(getString(R.string.label_Current), m_strJapaneseVideoThumb.length() > 1 ? m_strJapaneseVideo : m_strJLocalUrl, m_strJapaneseVideoThumb.length() > 1 ? m_strJapaneseVideoThumb : "n1234",
                m_strJapaneseDesc.length() > 1 ? m_strJapaneseDesc :  getString(R.string.label_Satellite));
        // The forecast row links to a marked form of the second caution image. It is empty when no
        // caution block was found.
        mFeedsAdapter.addFeed(getString(R.string.label_Forecast), "$$$$" + m_strJapaneseImageUrl3, "",
                "GFS Real-time Numerical Model Prediction");

        StringRequest stringRequest = new StringRequest("https://www.jrustonapps.com/app-apis/hurricanes/get-hurricanes.php"  , new Response.Listener<String>() {
            @Override
            public void onResponse(String resp) {
                String strTyphoonName= "";
                try {
                    JSONObject currentJson;
                    JSONObject json;
                    App myApp = (App)(getActivity().getApplication());
                    // Trims to the outermost braces, so wrapper text is dropped: "cb({...});"
                    // becomes "{...}". No braces throws, and the outer catch handles it.
                    resp = resp.substring(resp.indexOf("{"), resp.lastIndexOf("}")+1);
                    try {
                    json = new JSONObject(resp);
                    // The storm array is stored in the App for other screens, including the map
                    // that loads later.
                    myApp.g_CurrentTyphoonList = json.getJSONArray("hurricanes");
                    String strJName = "";
                    String strOldName = "";
                    for (int i = 0; i < myApp.g_CurrentTyphoonList.length(); i++) {
                        VolleyLog.e("requestTyphoonDetail data Response: %s", resp);
                        JSONObject record = myApp.g_CurrentTyphoonList.getJSONObject(i);
                        strTyphoonName = record.getString("name");
                        VolleyLog.e("Error111  request data Response: %s %s", strTyphoonName, record);
                        // Skips names containing "null" and any name equal, ignoring case, to the
                        // last storm added.
                        if (strTyphoonName.contains("null"))
                            continue;
                        else if(strTyphoonName.equalsIgnoreCase(strOldName))
                            continue;

                        String strRecordName = strTyphoonName;
                        String strLinkCode = "";
                        String strTmpJapaneseName = "";
                        // A scraped entry whose uppercase text contains the JSON name takes over.
                        // Entry "TY ALPHA|MOVING NORTH" and name "Alpha" give the name "TY ALPHA"
                        // and the detail "MOVING NORTH".
                        for (int j = 0; j < m_strListJapaneseName.size(); j++) {
                            strTmpJapaneseName = m_strListJapaneseName.get(j).toUpperCase();
                            VolleyLog.e("Error request data Response japname: %s,,, %s", strTyphoonName,strTmpJapaneseName);
                            if (strTmpJapaneseName.length() > 1 && strTmpJapaneseName.contains(strTyphoonName.toUpperCase())) {
                                int n = strTmpJapaneseName.indexOf("|");
                                strTyphoonName = strTmpJapaneseName.substring(0, n);
                                strJName = strTmpJapaneseName.substring(n + 1);
                                break;
                            }
                        }

                        strLinkCode = record.getString("id");
                        // Reorders the id as chars 0-1, then chars 6 onward, then chars 4-5:
                        // "ab12cdef" becomes "abefcd". Then "ni" is replaced by "io" to form the
                        // image file name. Ids shorter than 6 characters throw.
                        strLinkCode = strLinkCode.substring(0,2) + strLinkCode.substring(6) + strLinkCode.substring(4,6);
                        strLinkCode = strLinkCode.replace("ni","io");
                        String strImageURL ="https://www.metoc.navy.mil/jtwc/products/" + strLinkCode + ".gif";
                        String strPicURL = strImageURL;
                        // When a tab's label appears in the uppercase storm name and the list has
                        // more than nTab entries, the row links to entry nTab-1 instead of the
                        // track image.
                        for(int nTab = 1; nTab < binding.segmentView.getTabCount(); nTab ++){
                            if(strTyphoonName.toUpperCase().contains(binding.segmentView.getTabAt(nTab).getText())
                                    && m_strListTyphoonImage.size() > nTab)
                            {
                                strPicURL = m_strListTyphoonImage.get(nTab - 1);
                                break;
                            }
                        }

                        // Without scraped detail, the row uses the translated name and the latest
                        // observed position and wind speed, and goes to the image list. Storms
                        // with scraped detail go to the text list.
                        if (strJName.length() < 2) {
                            currentJson = getCurrentJson(record.getJSONArray("points"));
                            if (currentJson != null) {
                                strTyphoonName = ((MainActivity) getActivity()).TranslateTyphoonName(currentJson.getString("category"), strTyphoonName);
                                strJName = String.format("%s:%s %s:%s %s:%s Mph ",getString(R.string.label_Lat), currentJson.getString("latitude"),
                                        getString(R.string.label_Lon),currentJson.getString("longitude"),getString(R.string.label_WSpeed), currentJson.getString("windSpeed"));
                            }

                            mImgFeedsAdapter.addFeed(strTyphoonName, strPicURL, strImageURL,strJName);
                        } else {
                            mFeedsAdapter.addFeed(strTyphoonName, strPicURL, strImageURL,strJName);
                        }

                        VolleyLog.e("Error111 request4Data rmImgFeedsAdapter json :%s,,%s ,,%s  ,,%s", strTyphoonName, strImageURL, strPicURL, strJName);
                        strOldName = strRecordName;
                        strTyphoonName = "";
                        strJName = "";
                    }

                    // Scraped storms matching no JSON name still get a text row, linked to the
                    // local page with the fixed marker.
                    String strInformation;
                    for (int i = 0; i < m_strListJapaneseName.size(); i++) {
                        strInformation = m_strListJapaneseName.get(i).toUpperCase();
                        if(strInformation.length() < 2)
                            continue;

                        boolean bMatched = false;
                        for (int j = 0; j < myApp.g_CurrentTyphoonList.length(); j++) {
                            JSONObject record = myApp.g_CurrentTyphoonList.getJSONObject(j);
                            strTyphoonName = record.getString("name");
                            if (strInformation.contains(strTyphoonName.toUpperCase())) {
                                bMatched = true;
                                break;
                            }
                        }
                        if (bMatched)
                            continue;

                        // Every entry built in this class contains '|', so the split index is
                        // valid.
                        int n = strInformation.indexOf("|");
                        strTyphoonName = strInformation.substring(0, n);
                        mFeedsAdapter.addFeed(strTyphoonName, m_strJLocalUrl, "n1234", strInformation.substring(n + 1));
                    }
                    if(mImgFeedsAdapter.getItemCount() > 0)
                        mImgFeedsAdapter.notifyDataSetChanged();

                    // Keeps the "texts" warnings in the App. When any exist, MainActivity's map is
                    // loaded 6000 ms later.
                    JSONArray data = json.getJSONArray("texts");
                    myApp.g_strNoAAList = new ArrayList<String>();
                    for (int i1 = 0; i1 < data.length(); i1++)
                    {
                        JSONObject noaaWarning = data.getJSONObject(i1);
                        myApp.g_strNoAAList.add(noaaWarning.getString("text"));
                    }
                    if (data.length() > 0)
                    {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                // The user may have left the screen in the meantime.
                                if (getActivity() != null)
                                    ((MainActivity)getActivity()).loadMap();

                            }
                        }, 6000);
                    }
                    }
                    catch (Exception e) {
                        // A parse failure inside the list still reaches stopLoad below, so the
                        // spinner is hidden.
                        VolleyLog.e("typonn list Error111: %s ",e.getLocalizedMessage() + e.getCause());
                        mbInProgress = false;
                    }

                        stopLoad();
                        mbInProgress = false;

                }
                catch (Exception e) {
                    VolleyLog.e("typonn list22 Error111: %s ",e.getLocalizedMessage() + e.getCause());
                    mbInProgress = false;
                }
                // Also reached after the inner block, so a successful parse calls stopLoad a
                // second time.
                stopLoad();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error222:%s ", error.getMessage());
                // A failed storm request still ends the load, leaving the two rows already added.
                stopLoad();
                mbInProgress = false;
            }
        });

        executeRequestTimeOut(stringRequest,30);
    }

}
