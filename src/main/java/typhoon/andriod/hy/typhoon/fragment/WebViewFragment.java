/*
 * Shows typhoon information in a WebView that can switch between a plain page, a typhoon map page
 * fetched and trimmed as HTML, and forum or video content. onCreateView builds the view once, sets
 * up the WebView and buttons, and loads whatever m_strUrl holds; the public Init* methods can run
 * before or after the view exists, so they store their target in fields that onCreateView or the
 * convert button read later. The history button fetches a ten-year typhoon list with Volley, and
 * picking a year and a typhoon leads to InitGoogleMap, which downloads the map page, cuts parts
 * out of it and shows it. Fields shared across callbacks hold the toggle state, the language
 * index, the current year and the last map HTML.
 */
package typhoon.andriod.hy.typhoon.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Safelist;
import org.jsoup.select.Elements;

import typhoon.andriod.hy.typhoon.App;
import typhoon.andriod.hy.typhoon.MainActivity;
import typhoon.andriod.hy.typhoon.R;
import typhoon.andriod.hy.typhoon.databinding.FragmentWebviewBinding;

/**
 * A fragment whose root view is kept across onCreateView calls, so its fields stay valid while the
 * fragment instance lives.
 */
public class WebViewFragment extends BaseFragment {
    private View mrootView;
    /**
     * Toggle for the convert button: true means the next press loads the alternate page, false
     * means it goes back to the map or to m_strUrl.
     */
    private boolean mConvertUrl = true;
    private boolean mbShowConvert = true;
    /**
     * Holds either a URL or a full HTML string; onCreateView tells them apart by an "http" prefix.
     */
    private String m_strUrl= "";
    /**
     * Last trimmed map HTML, kept so the convert button can reload it without fetching it again.
     */
    private String m_strGoogleMapContent= "";

    /**
     * 1 Chinese, 2 Korean, 3 Japanese, 4 English, as the comments in onCreateView list; 4 stays
     * when no other language matches.
     */
    private int  m_LanguageIndex =4;
    private int m_nTryTime = 0;
    /**
     * Current year, set in onCreateView; the history list and map page URLs count back from it.
     */
    private int m_nYear = 0;
    /**
     * Set once a map page is requested; it enables the animation button and decides what the
     * convert button loads.
     */
    private Boolean mGoogleMap = false;
    /**
     * Typhoon years from the list request; it stays null until that asynchronous request succeeds.
     */
    private JSONArray m_LstTyphoon;
    private LocationManager mlocationManager;

    public static WebViewFragment newInstance() {
        return new WebViewFragment();
    }

    /**
     * Needs fine or coarse location permission, otherwise it returns before touching the location
     * manager.
     */
    private void getLocation() {

        if (ActivityCompat.checkSelfPermission(getContext(),android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(),android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        mlocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        VolleyLog.e("3333woeoeow");
        // The last known GPS fix is only checked for null and logged.
        Location location = mlocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location != null) {
            VolleyLog.e("woeoeow");
        }
        // Asks for GPS updates every 1000 ms with no minimum distance, delivered to
        // gpsLocationListener.
        mlocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, gpsLocationListener);
    }

    /**
     * Reacts to GPS updates by logging only; no location value is stored or passed to the page.
     */
    private final LocationListener gpsLocationListener = new LocationListener() {
        public void onStatusChanged(String provider, int status, Bundle extras) {
            switch (status) {
                case LocationProvider.OUT_OF_SERVICE:
                {
                    VolleyLog.e("WoGPS out of service\n");
                    break;
                }
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                {
                    VolleyLog.e("WoGPS temporarily unavailable\n");
                    break;
                }
                case LocationProvider.AVAILABLE:
                {
                    VolleyLog.e("WoGPS available again\n");
                    break;
                }
            }
        }

        public void onProviderEnabled(String provider) {
            VolleyLog.e("GPS Provider Enabled\n");
            // Enabling GPS calls getLocation again, which registers this same listener for updates
            // once more.
            getLocation();
        }

        public void onProviderDisabled(String provider) {
            VolleyLog.e("GPS Provider Disabled\n");
        }


        public void onLocationChanged(Location location) {
            Double lat = location.getLatitude();
            VolleyLog.e("rank GPS url:  %f", lat);

        }
    };
    private FragmentWebviewBinding binding;

    /**
     * Inflates and configures the view only the first time; on later calls the cached root is
     * detached from its old parent so it can be added again, and only the convert listener and
     * button visibility are reapplied.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        if (mrootView != null) {
            ViewGroup parent = (ViewGroup) mrootView.getParent();
            if (parent != null)
                parent.removeView(mrootView);
        } else {

            // binding is created here once and reused, so every later use of binding refers to
            // this first inflation.
            binding = FragmentWebviewBinding.inflate(inflater, container, false);
            mrootView = binding.getRoot();

            //loading AdMod
            AdRequest adRequest = new AdRequest.Builder().build();
            binding.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    VolleyLog.e( "Error111:onAdLoaded ");
                    if( binding.adView.getVisibility() == View.GONE ) {
                        binding.adView.setVisibility(View.VISIBLE);
                    }
                }
            });

            // The ad view is shown only after an ad loads, through onAdLoaded.
            if( adRequest != null)
                binding.adView.loadAd(adRequest);

            final WebSettings webSettings = binding.webView.getSettings();
                Date date = new Date();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // The year is read from the device clock each time the view is first built; the
                // history dialog and the map URLs use it.
                m_nYear = calendar.get(Calendar.YEAR);
                String language = ((App) getActivity().getApplication()).g_mLanguage;

                //No="1";Name=Chinese;
                //No="2";Name=Korean;
                //No="3";Name=Japanese;
                //No="4";Name=English;
                m_LanguageIndex = 4;
                // Chinese is checked first, so a language string holding both "zh" and "ja" maps
                // to 1; "Han" also matches script tags of Chinese locales.
                if (language.contains("Han") || language.contains("zh")) //Chinese
                {
                    m_LanguageIndex = 1;
                } else if (language.contains("ja")) { //Japanese
                    m_LanguageIndex = 3;
                } else if (language.contains("ko")) { //ko / Korean
                    m_LanguageIndex = 2;
                }


                // 是否允许脚本运行
                webSettings.setJavaScriptEnabled(true);
                // 是否允许在WebView中打开窗口 ，默认为false
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                // 是否支持DomStorage
                webSettings.setDomStorageEnabled(true);
                // 是否将图片调整到适合WebVie t的大小
                webSettings.setLoadWithOverviewMode(true);
                // 是否支持缩放 ,默认为true
                webSettings.setSupportZoom(true);
                //设置是否显示缩放按钮
                webSettings.setBuiltInZoomControls(true);
                // 是否打开数据库存储API权限
                webSettings.setDatabaseEnabled(true);
                //允许通过 file url 加载的 Javascript 访问任意来源的内容
                webSettings.setAllowUniversalAccessFromFileURLs(true);
                // 设置数据库路径
                webSettings.setDatabasePath(getActivity().getApplicationContext().getCacheDir().getAbsolutePath());
                //设置是否使用宽视角（一般设置为true）（setUseWideViewPort方法设置WebView使用一个很宽的视窗，使meta-view标签的属性值才能工作）
                webSettings.setUseWideViewPort(true);
                //混合模式 0 = MIXED_CONTENT_ALWAYS_ALLOW，允许从任何来源加载内容，即使起源是不安全的；
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                // Turns on WebView remote debugging through reflection; the method is static,
                // hence invoke with null, and any failure is swallowed so the setting just stays
                // off.
                try {
                    Class<?> clazz = Class.forName("android.webkit.WebView");
                    Method method = clazz.getMethod("setWebContentsDebuggingEnabled", new Class[]{Boolean.TYPE});
                    if (method != null) {
                        method.setAccessible(true);
                        method.invoke(null, true);
                    }
                } catch (Exception e) {

                }
                binding.webView.setFocusable(true);
                binding.webView.setDrawingCacheEnabled(true);
                binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                // The chrome client handles page requests for geolocation by asking the user.
                binding.webView.setWebChromeClient(new WebChromeClient() {

                    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                        VolleyLog.e("ShowPrompt error load url ");
                        super.onGeolocationPermissionsShowPrompt(origin, callback);
                        // The page gets the location only when the user allows it.
                        new AlertDialog.Builder(getContext())
                                .setMessage(getString(R.string.label_ShareLocation, origin))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The last argument false means the choice is not
                                        // retained, so the page asks again next time.
                                        callback.invoke(origin, true, false);
                                    }
                                })
                                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        callback.invoke(origin, false, false);
                                    }
                                })
                                .show();
                    }
                });

                // Hides the loading animation when a page finishes and keeps http and https links
                // inside this WebView.
                binding.webView.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        binding.content.stopRippleAnimation();
                        binding.content.setVisibility(View.GONE);
                    }


                    //SSL加密错误
                    @Override
                    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                        // Lets the user decide on a certificate error: continue calls proceed,
                        // cancel stops the load.
                        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                        builder.setMessage("ssl cert invalid !");
                        builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                handler.proceed();
                            }
                        });
                        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                handler.cancel();
                            }
                        });
                        builder.create().show();

                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        VolleyLog.e("onReceivedError error load url %s ,%s", description, failingUrl);
                        super.onReceivedError(view, errorCode, description, failingUrl);
                    }

                    // Loads web links in this same view and returns true; other schemes return
                    // false and are left to the WebView's default handling.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (url.startsWith("http://") || url.startsWith("https://")) {
                            view.loadUrl(url);
                            return true;
                        }
                        return false;
                    }


                });

                // mbShowConvert is read only here and in InitUrl, so setting it later has no
                // effect on an already built view unless InitUrl runs.
                if (!mbShowConvert)
                    binding.btnConvert.setVisibility(View.GONE);

                // Offers the last ten years, newest first; for a current year Y the items run Y
                // down to Y-9.
                binding.btnHistory.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        String data;
                        List<String> years = new ArrayList<String>();
                        int nYear = 10;

                        // Starts the list fetch from Y-9 before the dialog opens; the response
                        // arrives asynchronously and fills m_LstTyphoon.
                        getTyphoonList(m_nYear - nYear + 1);
                        for (int i = 0; i < nYear; i++) {
                            data = String.format("%d", (m_nYear - i));
                            years.add(data);
                        }
                        final CharSequence[] YearList = years.toArray(new String[years.size()]);
                        //This is the dialog opener method
                        AlertDialog.Builder builder = new AlertDialog.Builder(WebViewFragment.this.getContext());
                        builder.setTitle("Pick Year");
                        builder.setItems(YearList, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, final int which) {
                                // Item index is flipped into a list index: picking the first item
                                // (year Y) gives 9, the last (Y-9) gives 0, matching a list that
                                // starts at the oldest year.
                                WebViewFragment.this.getTyphoon(nYear - 1 - which);
                            }
                        });
                        builder.show();

                    }
                });

                // The animation call reaches page script only when a map page is loaded.
                binding.btnAnimal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mGoogleMap)
                            binding.webView.loadUrl("javascript:playAnimation();");
                    }
                });
            VolleyLog.e("create vew: %s  ", m_strUrl );

          // Strings of five characters or fewer are treated as empty; a non-http value is HTML
          // from InitString and is loaded as data.
          if(m_strUrl.length()  > 5) {
              if(m_strUrl.startsWith("http"))
                      binding.webView.loadUrl(m_strUrl);
              else
                binding.webView.loadDataWithBaseURL("", m_strUrl, "text/html", "UTF-8", null);
          }
        }

        // Set on every onCreateView call, replacing the previous listener on the reused button.
        binding.btnConvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // In map mode, true loads m_strUrl and false reloads the stored map HTML, or a
                // fixed page when less than eleven characters are stored.
                if (mGoogleMap) {
                    if (mConvertUrl) {
                        binding.webView.loadUrl(m_strUrl);
                    } else {
                        if (m_strGoogleMapContent.length() > 10) {
                            VolleyLog.e("rnitUrl12222:   %s", m_strGoogleMapContent);
                            binding.webView.loadDataWithBaseURL("http://agora.ex.nii.ac.jp", m_strGoogleMapContent, "text/html", "UTF-8", null);
                        } else {
                            binding.webView.loadUrl("http://tf.121.com.cn/en/");
                        }
                    }
                } else {
                    String strUrl = "http://tf.121.com.cn/en/";
                    // Indexes below 4 (Chinese, Korean, Japanese) get a different fixed page than
                    // English.
                    if (m_LanguageIndex < 4)
                        strUrl = "http://typhoon.zjwater.gov.cn/wap.htm";
                    binding.webView.loadUrl(mConvertUrl ? strUrl : m_strUrl);
                }

                // Flips the toggle after loading, so presses alternate; when it becomes false the
                // map controls are hidden until InitGoogleMap shows them again.
                mConvertUrl = !mConvertUrl;
                if (!mConvertUrl) {
                    binding.btnHistory.setVisibility(View.GONE);
                    binding.btnAnimal.setVisibility(View.GONE);
                    binding.titleView.setVisibility(View.GONE);
                }

                // The ripple runs until onPageFinished hides it.
                binding.content.setVisibility(View.VISIBLE);
                binding.content.startRippleAnimation();

            }
        });
        // Outside map mode the history and animation buttons stay hidden.
        if (!mGoogleMap) {
            binding.btnHistory.setVisibility(View.GONE);
            binding.btnAnimal.setVisibility(View.GONE);
        }
        return mrootView;
    }


    /**
     * Parses the HTML and logs the size of a tag search and the height attribute of the element
     * whose id is gmap.
     */
    private void getHtmlContent( String html) {
        org.jsoup.nodes.Document doc1 = Jsoup.parse(html);
        //获取Element
        Element gmap = doc1.getElementById("gmap");
        Elements div=doc1.getElementsByTag("#gmap");
        VolleyLog.e("description:" + div.size() );
        VolleyLog.e("description:" +  div.size()+ " oe" + gmap.attr("height"));
    }

    /**
     * Requests the typhoon list starting at the given year and stores the "list" array from
     * "returnData"; failures are only logged, leaving m_LstTyphoon unchanged.
     */
    private void getTyphoonList(final int year) {

        // The year is the only value put into this template, through its single %d.
        String url = "http://sztfapp1.121.com.cn/api/jutf8Dx.jsp?data={\"uid\":\"000000000000000\",\"Param\":{\"etyidd\":\"\",\"eyear\":\"%d\"},\"sy\":1776,\"token\":\"000000000000000\",\"Method\":\"typhoonIphone1GetList\",\"uname\":\"000000000000000\",\"sx\":1080}";
        url = String.format(url, year);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // Parsing json object response
                        // response will be a json object
                        try {
                            m_LstTyphoon = response.getJSONObject("returnData").getJSONArray("list");

                        } catch (final Exception e) {
                            VolleyLog.e("Error111: %s", e.getLocalizedMessage() + e.getCause());
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error222: %s", error.getMessage());
            }
        });
        executeRequestTimeOut(jsonObjReq, 30);
    }

    /**
     * Shows the typhoons of one list entry; if the list has not arrived yet or the index is out of
     * range, the exception is caught and logged and no dialog appears.
     */
    public void getTyphoon(final int yearIndex){
        List<String> names = new ArrayList<String>();
        try {
            // yearIndex 9 is the current year and 0 is nine years back, as set by the history
            // dialog.
            JSONObject jsonObject = m_LstTyphoon.getJSONObject(yearIndex);
            JSONArray mArray = jsonObject.getJSONArray("ylist");
            // 跳过名称含“热带”的条目
            for(int i = mArray.length() - 1; i>= 0  ;i--){
                jsonObject = mArray.getJSONObject(i);
                String tname = jsonObject.getString("tyname");
                // Entries are read from last to first, and names are translated for the current
                // language index before display.
                if(!tname.contains("热带"))
                    names.add(((MainActivity)getActivity()).getTyphoonTranslate(tname,  m_LanguageIndex));
                VolleyLog.e("Array:"+jsonObject );
            }

            final CharSequence[] TyphoonList = names.toArray(new String[names.size()]);
            //This is the dialog opener method
            AlertDialog.Builder builder = new AlertDialog.Builder(WebViewFragment.this.getContext());
            builder.setTitle(getString(R.string.label_Typhoon));
            builder.setItems(TyphoonList, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, final int which) {
                    // Converts back to years before the current one: yearIndex 9 gives 0,
                    // yearIndex 0 gives 9; the typhoon number is the chosen position plus one.
                    WebViewFragment.this.InitGoogleMap(9 - yearIndex,  which + 1);
                }
            });
            builder.show();

        }  catch (final Exception e) {
            VolleyLog.e("Error6333434: %s", e.getLocalizedMessage() + e.getCause());
        }

    }
    /**
     * Fetches a feed, takes the first item's page link and opens it as a map page through
     * InitGoogleMap.
     */
    public void InitCurrentGoogleMap() {

        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://agora.ex.nii.ac.jp/digital-typhoon/mrss/en.xml",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            // Narrows the feed to its first item, then to the link text inside it.
                            response = stringByMatching(response, "<item>([\\s\\S]*?)</item>");
                            response = stringByMatching(response, "http([\\s\\S]*?)html.");
                            // Under five characters counts as no link, and nothing is loaded.
                            if( response.length()  >= 5) {
                                String strLanguage = m_LanguageIndex == 3?"ja":"en";
                                String data = "http" + response + "html." + strLanguage;
                                // Replacing "/s/" with "/g/" puts the link on the same "/g/" path
                                // that InitGoogleMap(int, int) builds.
                                data = data.replace("/s/", "/g/");
                                VolleyLog.e("request data Response:  %s", data);

                                InitGoogleMap(data);
                            }

                        } catch (final Exception e) {
                            VolleyLog.e("Error111:%s ", e.getLocalizedMessage() + e.getCause());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error222: %s ", error.getMessage());
            }
        });

        executeRequestTimeOut(stringRequest, 30);
    }

    /**
     * Builds the map page URL from a year offset and typhoon number: yearsBack 0 and number 3 in
     * English give a page name of the current year followed by "03", with ".en" after "html".
     */
    private void InitGoogleMap(int yearsBack, int number) {
        String strLanguage = m_LanguageIndex == 3?"ja":"en";
        String url = "http://agora.ex.nii.ac.jp/digital-typhoon/summary/wnp/g/%d%02d.html.%s";
        // %02d pads the number to two digits, so 3 becomes 03 and 12 stays 12.
        url = String.format(url, m_nYear - yearsBack, number, strLanguage);
        InitGoogleMap(url);
        VolleyLog.e("InitGoogleMap:%s ", m_strUrl);
    }
    private void InitGoogleMap(String url) {
        // Set before the request returns, so map mode is on even if the fetch fails.
        mGoogleMap = true;
        VolleyLog.e("InitGoogleMap33:%s ", m_strUrl);

        // Downloads the map page, removes its navigation and legend parts, shows it with the map
        // site as base URL and stores it for the convert button.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            VolleyLog.e("request data Response:  %s", response);
                            String html  = "";
                            try {
                               // The body was read as ISO-8859-1, which maps each byte to one
                               // char; getting those bytes back and decoding as UTF-8 yields the
                               // UTF-8 text of the original bytes.
                               html = new String(response.getBytes("ISO-8859-1"), "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            String page = html;
                            int nstart = html.indexOf("<td class=\"NAVIGATION\">");
                            // Cuts from just before the navigation cell up to the container div;
                            // if the div is missing, substring gets -1, throws, and the outer
                            // catch logs it and nothing is shown.
                            if(nstart > 0) { //clear <td class="NAVIGATION"> </td>
                                int nEnd =  html.indexOf("<div class=\"CONTAINER\">", nstart + 1);
                                page = html.substring(0, nstart-1) + html.substring(nEnd );
                            }
                            nstart = page.indexOf("class=\"legend\">");
                            if(nstart > 0) { //clear <p class="legend">...</div>
                                // Keeps everything from the last closing table tag on, dropping
                                // the legend block between.
                                int nEnd  = page.lastIndexOf("</table>");
                                page = page.substring(0, nstart-1) + page.substring(nEnd );
                            }
                            // Removes the text that stringByMatching returns for the span between
                            // two TDNULL markers.
                            page = page.replace(stringByMatching(page,"TDNULL\">([\\s\\S]*?)TDNULL\">"), "");
                            // Any marker left behind is collapsed to a plain ">".
                            page = page.replace(">TDNULL\">", ">");
                            VolleyLog.e("request data Response:  %s", page);
                            org.jsoup.nodes.Document doc1 = Jsoup.parse(page);

                            // The page title becomes the title label text.
                            binding.titleView.setText(doc1.title());

                            m_strGoogleMapContent  = page;
                            binding.webView.loadDataWithBaseURL("http://agora.ex.nii.ac.jp", page, "text/html", "UTF-8", null);
                            binding.btnHistory.setVisibility(View.VISIBLE);
                            binding.btnAnimal.setVisibility(View.VISIBLE);
                            binding.titleView.setVisibility(View.VISIBLE);
                        } catch (final Exception e) {
                            VolleyLog.e("Error111:%s ", e.getLocalizedMessage() + e.getCause());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error222: %s ", error.getMessage());
            }
        }) {
            // The listener re-decodes the text as UTF-8, so the body is read as ISO-8859-1
            // whatever charset the headers name.
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return Response.success(new String(response.data, StandardCharsets.ISO_8859_1),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        };

        executeRequestTimeOut(stringRequest, 30);
    }
    /**
     * Runs InitUrl only when sec is positive; the delay is sec times 3000 ms, so sec 2 waits 6000
     * ms, and InitUrl then adds its own 5000 ms.
     */
    public void InitUrl(final String strUrl, final Boolean bShowButton ,  int  sec){
        if(sec > 0){
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    VolleyLog.e("begin    Error1111 webview %s", strUrl );
                    WebViewFragment.this.InitUrl(strUrl,  bShowButton);
                }
            }, sec * 3000);
        }
    }


    /**
     * Stores the URL and button flag first, so a view built later by onCreateView loads them even
     * when this call finds no binding.
     */
    public void InitUrl(final String strUrl, Boolean bShowButton) {

        mbShowConvert = bShowButton;
        m_strUrl = strUrl;
        if(binding == null || binding.webView == null ) return;
        if (!mbShowConvert)
            binding.btnConvert.setVisibility(View.GONE);
        VolleyLog.e("shedule time rnitUrl1333: %s  ", strUrl );
        // The load waits 5000 ms after this call.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.webView.loadUrl(strUrl);
            }
        }, 5000);
    }

    /**
     * Turns each data link in a post into an image row whose source adds a fixed host prefix to
     * the captured path, and returns the rows joined, or an empty string when none match.
     */
    private String getImageFromString( String input){

        Pattern IMAGE_PATTERN = Pattern.compile( "href=\"data([\\s\\S]*?)\"");
        Matcher matcher = IMAGE_PATTERN.matcher(input);
        String result = "";
        while ( matcher.find()) {
            input = matcher.group();

            input = stringByMatching( input, "href=\"data([\\s\\S]*?)\"") + "\"/></td></tr>";
            result += "<tr><td><img width=\"100%%\"  src=\"http://twtybbs.com/data" + input;
        }
        VolleyLog.e("getImageFromString:%s ",result );
        return result;
    }

    /**
     * Accepts either a URL or a "label|url" string; with a bar at index 2 or later, only the text
     * after it is fetched, so "ab|x" requests "x".
     */
    public  void InitTWBBS( String data) {
        int nIndex = data.indexOf("|");
        if(nIndex > 1) data = data.substring(nIndex + 1);

        // Hides the convert button only if the view is built after this call.
        mbShowConvert = false;
        StringRequest stringRequest = new StringRequest(Request.Method.GET,data,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {


                            String content = "<html>" +
                                    "<head></head>" +
                                    "<body>" +
                                    "<table width=\"100%\">" +
                                    "<tr><td><br/><br/><br/><br/></td></tr>";

                            // Each match runs from a postmessage marker to the next HTML comment
                            // start; posts are appended in page order.
                            Pattern POST_PATTERN = Pattern.compile("\"postmessage([\\s\\S]*?)<!--");
                            Matcher matcher = POST_PATTERN.matcher( response );
                            while ( matcher.find()) {
                                String result =  matcher.group();
                                // Keeps the text after the first closing quote and angle bracket,
                                // then drops pstatus italics and a fixed credit line.
                                result = stringByMatching(result,"\">([\\s\\S]*?)<!--").replaceAll("pstatus\">([\\s\\S]*?)</i>","").replace( "颱風論壇整理製作", "");
                                // For Korean, Japanese and English the range U+4E00 to U+9FA5
                                // covers the CJK ideographs removed.
                                if( m_LanguageIndex > 1 ) //非中文界面时去掉汉字
                                    result = result.replaceAll("[\\u4E00-\\u9FA5]", "");

                                VolleyLog.e("rnitUrl11: %s",result );

                                // Jsoup.clean with the relaxed safelist keeps basic formatting
                                // tags, while images come from getImageFromString as separate
                                // rows.
                                content +=  Jsoup.clean(result, "http://twtybbs.com/", Safelist.relaxed())  + getImageFromString(result) ;
                                VolleyLog.e("rnitUrl222: %s",getImageFromString(result) );
                            }


                            // The page is loaded only if a WebView exists; otherwise the built
                            // HTML is dropped.
                            if(binding.webView != null) {
                                content += "</table>"+"</body></html>";
                                VolleyLog.e("rnitUrl12222: %s",content);
                                binding.webView.loadDataWithBaseURL("http://twtybbs.com/", content,"text/html", "UTF-8", null);
                            }

                        } catch (final Exception e) {
                            VolleyLog.e("Error111:%s ", e.getLocalizedMessage() + e.getCause());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error222: %s ",error.getMessage());
            }
        });

        executeRequestTimeOut(stringRequest, 30);
    }

    /**
     * Takes the text after the first "=" of the given URL (when "=" is at index 2 or later) as the
     * content id, requests its data, and plays the video URL it finds.
     */
    public  void InitJapanVideo( String url){
        int nIndex = url.indexOf("=");
        String  requestUrl = "https://feapi-yvpub.yahooapis.jp/v1/content/%s?_=1538552859114&appid=YOUR_YAHOO_APP_ID&output=json&space_id=2080342540&domain=weather.yahoo.co.jp&ak=YOUR_ACCESS_KEY&thumb_width=1120&thumb_height=630&thumb_priority=b&device_type=2120&callback=yvpubjsonp1295322675861";
        if(nIndex > 1) url = url.substring(nIndex + 1);
        requestUrl = String.format(requestUrl, url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, requestUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // "VideoUrl" is 8 characters, so skipping 10 also passes the two
                            // characters after it, such as a closing quote and colon.
                            int nStart = response.indexOf("VideoUrl");
                            if( nStart > 1)
                                response = response.substring(nStart+10);
                            // Takes the text from "http" to the next quote and removes
                            // backslashes, which turns escaped "\/" sequences into "/".
                            response = "http" + stringByMatching( response,"http([\\s\\S]*?)\"").replace("\\","");
                            // Stored so a view built later loads the video URL in onCreateView.
                            m_strUrl = response;
                            mbShowConvert = false;
                            if(binding.webView != null) {
                             binding.webView.loadUrl( response);
                            }

                        } catch (final Exception e) {
                            VolleyLog.e("Error111:%s ", e.getLocalizedMessage() + e.getCause());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error222: %s ", error.getMessage());
            }
        });
        executeRequestTimeOut(stringRequest, 30);
    }

    public void InitString(String strHtml) {

        mbShowConvert = false;
        // %% in the format becomes one %, giving a full-width div; the result always starts with
        // "<html>", so onCreateView later loads it as data, not as a URL.
        strHtml = String.format("<html><body><div style='width:100%%'>%s</div></body></html>", strHtml  );
        m_strUrl = strHtml;
        // With no view yet, the HTML waits in m_strUrl for onCreateView.
        if(binding != null && binding.webView != null) {
            VolleyLog.e("rnitUrl12222:   ");
            binding.webView.loadDataWithBaseURL("http://agora.ex.nii.ac.jp", strHtml,"text/html", "UTF-8", null);
        }
    }
}
