/*
 * Shared base for fragments that show typhoon tracks. It queues network requests with the fragment
 * as their tag and fills a floating menu with one button per typhoon in the application's current
 * list. It also selects or fetches one typhoon's full data into mTyphoonDict. Drawing goes through
 * the InitLocation, DrawLine and drawForecastLine hooks, which only log here. mTyphoonDict is
 * written by TrackCurrentTyphoon and by setTyphoon's response and read by DrawLineById, so a
 * forecast can be drawn only after one of them has stored a dictionary.
 */
package typhoon.andriod.hy.typhoon.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import typhoon.andriod.hy.typhoon.App;
import typhoon.andriod.hy.typhoon.MainActivity;
import typhoon.andriod.hy.typhoon.R;
import typhoon.andriod.hy.typhoon.data.RequestManager;
import typhoon.andriod.hy.typhoon.util.ToastUtils;

public abstract class BaseFragment  extends Fragment {
    /**
     * Last id requested by setTyphoon, or empty to allow a refetch. It starts empty, so the first
     * non-empty id always triggers a request.
     */
    private String m_strTyphoonId="";
    @Override
    public void onDestroy() {
        super.onDestroy();
        // executeRequest and executeRequestTimeOut pass this same fragment to
        // RequestManager.addRequest, pairing them with this call.
        RequestManager.cancelAll(this);
    }

    protected String stringByMatching(String p_Html ,
                                      String p_Reg ){
        String Str = "";
        try {
            // Only the first match's group 1 is used; the loop breaks after one find. Example:
            // html "id=42;" with regex "id=(\d+)" gives "42", and no match gives "". A bad
            // pattern, or one with no capture group, throws; the error is logged and "" is
            // returned.
            Pattern pattern = Pattern.compile(p_Reg);
            Matcher matcher = pattern.matcher(p_Html);
            while (matcher.find()){
                Str = matcher.group(1);
                break;
            }
        }catch  (Exception e){
            VolleyLog.e("Errors111tringByMatching:%s ", e.getLocalizedMessage()+e.getCause());
        }
        return Str;
    }//end of stringByMatching

    protected String getWestPacificUrl() {
        Date dtime = new Date();//当前时间
        // The pattern gives year, month, day and a 24-hour hour. Formatting in Asia/Bangkok
        // (UTC+7) rather than the device zone makes every device build the same name for a given
        // instant. The minutes are fixed at 00.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd-HH");
        sf.setTimeZone(TimeZone.getTimeZone("Asia/Bangkok"));
        //格式化时间
        String nowDate = sf.format(dtime);
        return "http://sinastorage.com/storage.service.mix.sina.com.cn/satellite_weather_pic/nephogram/westpac_irbbm-" + nowDate + "-00.jpg";
    }

    protected String HandleHTML(String html) {
        // Jsoup tolerates malformed markup, and text() drops the tags and collapses runs of
        // whitespace.
        Document doc = Jsoup.parse(html);
        Element element = doc.body();
        return element.text().trim();
    }

    /**
     * Null until TrackCurrentTyphoon or a successful setTyphoon response sets it. Before then,
     * DrawLineById's NullPointerException is caught and logged.
     */
    protected JSONObject mTyphoonDict;
    protected void executeRequest(Request request) {
        RequestManager.addRequest(request, this);
    }

    // timeout given in seconds, one retry
    protected void executeRequestTimeOut(Request request,
                                         int p_second) {
        // A value of 30 becomes a 30000 ms timeout for the first attempt, with backoff multiplier
        // 1f.
        request.setRetryPolicy(new DefaultRetryPolicy(p_second * 1000, 1, 1f));
        RequestManager.addRequest(request, this);
    }

    protected Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showLong(error.getMessage());
            }
        };
    }

    public void AddCurrentTyphoonList( FloatingActionMenu p_Menu){
        if ( p_Menu==null )
            return;
        try {
            // The application must be App and the host activity MainActivity. A mismatch, a
            // detached fragment or a JSON error is caught below; buttons already added stay, and
            // InitLocation is skipped.
            App application = (App) getActivity().getApplication();
            if ( application.g_CurrentTyphoonList == null ){
                VolleyLog.e("no woundgorund current Typhoon list ");
                return;
            }
            String TmpName="";
            // icnt keeps counting across skipped duplicates, so each tag still points at its own
            // entry. For names A, A, B, only two buttons appear and B's tag is 102.
            for ( int icnt=0;icnt < application.g_CurrentTyphoonList.length();icnt++){
                JSONObject TyDict = application.g_CurrentTyphoonList.
                        getJSONObject(icnt);
                String strEngName = TyDict.getString("name");
                strEngName = ( (MainActivity) getActivity()).TranslateTyphoonName("",
                        strEngName);
                // A name already among the "|"-joined names is skipped, so repeats yield one
                // button.
                if ((TmpName + "|").contains( "|" + strEngName + "|") ) continue;
                TmpName += "|"+strEngName;
                FloatingActionButton typhoonBtn = new FloatingActionButton
                        (getActivity());
                typhoonBtn.setButtonSize(FloatingActionButton.SIZE_MINI);
                typhoonBtn.setLabelText(strEngName);
                // The click handler subtracts the 100 offset again to recover the list index.
                typhoonBtn.setTag(icnt+100);
                typhoonBtn.setImageResource(R.mipmap.ty );
                p_Menu.addMenuButton(typhoonBtn);
                JSONArray points =  TyDict.getJSONArray("points");
                if ( points.length() >0 )
                    DrawLine( points ,false,strEngName);
                typhoonBtn.setOnClickListener( new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        int iTag =Integer.parseInt( v.getTag().toString() );
                        TrackCurrentTyphoon(iTag-100);
                    }
                });
            }//end of for

            // A latitude of 0 counts as no known position, so InitLocation is not called.
            if ( application.g_CurrentLat != 0 ){
                InitLocation( application.g_CurrentLat,
                            application.g_CurrentLon);
            }
        }catch ( Exception e){
            VolleyLog.e("Error111: %s ", e.getLocalizedMessage()+e.getCause());
        }
    }//end of AddCurrentTyphoonList

    protected void TrackCurrentTyphoon (int p_iTag){
        try {
            App application = (App) getActivity().getApplication();
            // Clearing the remembered id lets the next setTyphoon call fetch even the same id
            // again.
            m_strTyphoonId = "";
            // An index past the end returns without touching mTyphoonDict. A negative one makes
            // getJSONObject throw, and the error is logged.
            if ( p_iTag >=
                    application.g_CurrentTyphoonList.length()  )
                return;
            JSONObject TyDict = application.g_CurrentTyphoonList.
                    getJSONObject(p_iTag);
            JSONArray track =  TyDict.getJSONArray("track");
            // An entry with an empty track leaves the previously stored dictionary in place.
            if ( track.length() >0 ){
                mTyphoonDict  = application.g_CurrentTyphoonList.getJSONObject(
                        p_iTag
                ); // keep whole Dict
            }
        }catch ( Exception e){
            VolleyLog.e("Error111: %s ", e.getLocalizedMessage()+e.getCause());
        }
    }//end of TrackCurrentTyphoon

    /**
     * These three hooks only log. AddCurrentTyphoonList, DrawLineById and setTyphoon call them, so
     * drawing happens only where a subclass overrides them.
     */
    public  void InitLocation( Double Lat,
                               Double Lon){
        VolleyLog.e("Base : InitLocation ");
    }

    protected void DrawLine( JSONArray p_trackList,
                             Boolean pInit,
                             String pRegnName ){
        VolleyLog.e("Base : DrawLine ");
    }

    protected void drawForecastLine (JSONArray p_forecastList,
                                     String pRegnName,
                                     int pColor,
                                     Boolean pInit){
        VolleyLog.e("Base : drawForecastLine ");
    }

    protected void DrawLineById( int p_Id){
        try {
            // isNull is true when listBABJ is missing or JSON null. In that case the single
            // forecast list is drawn with the first label and pInit true, whichever button was
            // pressed.
            if ( mTyphoonDict.isNull("listBABJ" )){
                JSONArray forecast = mTyphoonDict.getJSONArray
                        ("forecast");
                drawForecastLine( forecast,getString(R.string.label_TV0),
                        getResources().getColor(R.color.md_yellow_100),true );
            }else {
                // Otherwise the view id picks one named list with its label and color; an id
                // outside these five draws nothing.
                switch ( p_Id){
                    case R.id.tv0:
                        JSONArray s_list = mTyphoonDict.getJSONArray("listBABJ");
                        drawForecastLine( s_list,getString(R.string.label_TV0),
                                0x440000FF,false);
                        break;
                    case R.id.tv1:
                        s_list = mTyphoonDict.getJSONArray("listBCGZ");
                        drawForecastLine( s_list, getString(R.string.label_TV1),
                                getResources().getColor(R.color.colorPrimaryDark),false);
                        break;
                    case R.id.tv2:
                        s_list = mTyphoonDict.getJSONArray("listPGTW");
                        drawForecastLine( s_list,getString(R.string.label_TV2)
                                ,getResources().getColor(R.color
                                        .md_yellow_100),false );
                        break;
                    case R.id.tv3:
                        s_list = mTyphoonDict.getJSONArray("listRZTD");
                        drawForecastLine( s_list,getString(R.string.label_TV3),
                                getResources().getColor(R.color.md_red_50),false );
                        break;
                    case R.id.tv4:
                        s_list = mTyphoonDict.getJSONArray("listVHHH");
                        drawForecastLine( s_list,getString(R.string.label_TV4),
                                getResources().getColor(R.color.green_teal),false );
                        break;
                }//end of switch
            }//end of else
        }catch ( Exception e){
            VolleyLog.e( "Error111: %s", e.getLocalizedMessage()+e.getCause());
        }//end of try
    }//end of DrawLineById

    // real Method to get Whole Track data by TY id
    public void setTyphoon(CharSequence tyid) {
        // An id already contained in m_strTyphoonId returns without a request; TrackCurrentTyphoon,
        // a failed request or an empty list clears it to allow a refetch.
        if ( m_strTyphoonId.contains( (String) tyid) ){
            VolleyLog.e("same ty: %s  ", tyid);
            return;
        }
        // Both casts need tyid to be a String; another CharSequence throws ClassCastException, and
        // nothing here catches it. An empty id always takes the early return above, because any
        // string contains the empty string.
        m_strTyphoonId = (String)  tyid;
        VolleyLog.e("ty: %s  ", tyid);
        // Only tyid is substituted into the JSON-shaped data parameter; every other field is
        // fixed.
        String url = String.format("http://sztfapp1.121.com.cn/api/jutf8Dx" +
                ".jsp?data={\"uid\":\"000000000000000\"," +
                "\"Param\":{\"tyid\":\"%s\"" +
                ",\"lat\":22.537659,\"lon\":114.012004}," +
                "\"sy\":1776," +
                "\"token\":\"000000000000000\",\"Method\":\"typhoonIphone1GetTyphoonPath\"," +
                "\"uname\":\"000000000000000\",\"sx\":1080}",tyid);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url,null, new
                Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject returnData = response.getJSONObject("returnData");
                            JSONArray track =   returnData.getJSONArray("list");
                            // A non-empty list stores the whole returnData as mTyphoonDict and
                            // redraws with pInit true. An empty list clears the id so the same
                            // typhoon can be requested again.
                            if ( track.length() >0 ){
                                mTyphoonDict  = response.getJSONObject("returnData");
                                DrawLine( track,true,"" );
                            } else m_strTyphoonId = "";
                        } catch (Exception e) {
                            VolleyLog.e("Error111: %s", e.getLocalizedMessage()+e.getCause());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error222:%s ", error.getMessage());
                // Clearing the id on failure lets a later call retry the same typhoon.
                m_strTyphoonId = "";
            }
        });
        executeRequestTimeOut(jsonObjectRequest, 30);
    }//end of setTyphoon (async task)

}
