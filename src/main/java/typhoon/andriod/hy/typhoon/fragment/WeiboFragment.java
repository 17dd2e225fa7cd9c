/*
 * Shows posts from a fixed list of accounts in a swipe-to-refresh list. Each refresh clears the
 * adapter, builds one getIndex query per list entry and sends it, and each JSON answer adds its
 * cards to the adapter. The counter mnAnswered is reset at the start of a refresh and counts
 * answers. When the batch ends or any request fails, stopLoad sorts the feed, redraws it and hides
 * the spinner. A refresh runs once when the view is first built and again on every pull gesture.
 */
package typhoon.andriod.hy.typhoon.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import typhoon.andriod.hy.typhoon.Adapter.WeiboAdapter;
import typhoon.andriod.hy.typhoon.databinding.FragmentWeiboBinding;

public class WeiboFragment extends BaseFragment {

    /**
     * Kept across view recreations, so the list, adapter, ad and refresh listener are set up only
     * once and later onCreateView calls return this same view.
     */
    private View mrootView;
    private WeiboAdapter mWeiboAdapter;
    /**
     * Entries of the form "uid|containerid", filled once in onCreateView; its size is the number
     * of answers a refresh waits for.
     */
    private List<String>    m_LstWeibo = new ArrayList<>();
    private FragmentWeiboBinding binding;
    private Boolean mbInProgress;
    /**
     * Answers and failures received in the current refresh; the last of them ends it.
     */
    private int mnAnswered;

    public WeiboFragment() {
    }

    public static WeiboFragment newInstance() {
        return new WeiboFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState  ) {

        // A view kept from earlier may still be attached to its old container, and adding a view
        // that already has a parent throws, so it is detached first.
        if (mrootView != null) {
            ViewGroup parent = (ViewGroup) mrootView.getParent();
            if (parent != null)
                parent.removeView(mrootView);
        } else
        {
            // First creation only: because inflation and the entries below live in this branch, a
            // later onCreateView does not add the entries twice.
            binding = FragmentWeiboBinding.inflate(inflater,container,false);
            mrootView = binding.getRoot();

            // each entry is "uid|containerid"
            m_LstWeibo.add("1763864272|1076031763864272");
            m_LstWeibo.add("2015108055|1076032015108055");
            m_LstWeibo.add("2117508734|1076032117508734");
            m_LstWeibo.add("1498396803|1076031498396803");
            m_LstWeibo.add("1664971205|1076031664971205");

            mWeiboAdapter = new WeiboAdapter(getActivity());
            binding.recyclerView.setAdapter(mWeiboAdapter);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            AdRequest adRequest = new AdRequest.Builder().build();
            binding.adView.loadAd(adRequest);
            // Every pull gesture reloads all entries from scratch.
            binding.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    LoadWeiboByArray ();
                }
            });
            binding.swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_green_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);
      /*
        Showing Swipe Refresh animation on activity create
        As animation won't start on onCreate, post runnable is used
       */
            binding.swipeContainer.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                binding.swipeContainer.setRefreshing(true);
                                                LoadWeiboByArray();
                                            }
                                        }
            );
        }
        return mrootView;
    }

    /**
     * Clears the adapter, then queues one request per entry, 500 ms apart.
     */
    private void LoadWeiboByArray ()
    {
        // The adapter is cleared so a reload replaces the feed rather than appending to it, and
        // the counter is reset before any request is queued so answers are counted per refresh.
        mWeiboAdapter.ClearAll();
        mnAnswered = 0;
        String uid;
        String containerId;
        for (int indx=0;indx< m_LstWeibo.size();indx++) {
            try{


                // The split is positional, so every entry needs exactly ten characters before the
                // bar. For example, "1763864272|1076031763864272" gives uid "1763864272", and
                // substring(11) skips the bar at index 10 to give "1076031763864272".
                uid= m_LstWeibo.get(indx).substring(0, 10);
                containerId = m_LstWeibo.get(indx).substring(11);
                String strQuery = String.format("https://m.weibo.cn/api/container/getIndex?type=uid&value=%s&containerid=%s", uid, containerId);

                request4Data(strQuery);
                // Blocks the calling thread for 500 ms after each send; an interrupt ends the loop
                // and leaves the remaining entries unrequested.
                Thread.sleep(500);
            }catch (InterruptedException ex ){
                break;
            }


        }
    }

    private void stopLoad()
    {

        // Sorting is done once here rather than on each addFeed. It can run more than once per
        // refresh, because every failure also calls this.
        mWeiboAdapter.SortFeed();
        mWeiboAdapter.notifyDataSetChanged();
        binding.swipeContainer.setRefreshing(false);
    }
    private String unicodeToCn(String unicode) {
        String[] strs;
        if(unicode.contains("\\\\u")){
            strs = unicode.split("\\\\\\\\u");
        }else{
            strs = unicode.split("\\\\u");
        }
        StringBuilder returnStr = new StringBuilder();
        try {
            for (int i = 1; i < strs.length; i++) {
                returnStr.append((char) Integer.valueOf(strs[i], 16).intValue());
            }
        }catch(NumberFormatException e1){
            e1.printStackTrace();
        }
        return returnStr.toString();
    }

    /**
     * The response that arrives last, whichever account it is for, ends the refresh.
     */
    private void request4Data(String strQuery)  {
        JsonObjectRequest jsonObjReq;
        mbInProgress = true;
        jsonObjReq = new JsonObjectRequest(strQuery, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Expects data.cards, where each card carries an mblog object; any
                            // missing key throws into the catch below, which drops the rest of
                            // this response's cards but keeps those already added.
                            JSONObject data = response.getJSONObject("data");
                            JSONArray cards = data.getJSONArray("cards");
                            for (int indx = 0; indx < cards.length(); indx++) {
                                JSONObject info = cards.getJSONObject(indx);
                                String title = HandleHTML(info.getJSONObject("mblog").getString("text"));
                                String thumbnail;
                                // Posts without a thumbnail_pic key get an empty thumbnail string.
                                if ( info.getJSONObject("mblog").has("thumbnail_pic") )
                                {
                                    thumbnail = info.getJSONObject("mblog").getString("thumbnail_pic");
                                }else
                                {
                                    thumbnail="";
                                }
                                if( thumbnail==null){thumbnail="";}
                                VolleyLog.e("Error111:%s----- %s", title,info.getJSONObject("mblog").getString("text"));
                                // The detail link is built from the post id, and created_at is
                                // passed on for sorting and display.
                                String webLink = String.format("https://m.weibo.cn/detail/%s",   info.getJSONObject("mblog").getString("id"));
                                mWeiboAdapter.addFeed(title,webLink , thumbnail,info.getJSONObject("mblog").getString("created_at") );
                            }
                            // the last answer of the batch finishes the refresh
                            if (++mnAnswered == m_LstWeibo.size())
                            {
                                stopLoad();
                            }
                        } catch (Exception e) {
                            // A parse failure counts as an answer and stops the spinner at once,
                            // showing whatever feeds have arrived so far.
                            VolleyLog.e("Error111:%s ", e.getLocalizedMessage()+e.getCause());
                            mnAnswered++;
                            stopLoad();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure is handled the same way: it is counted and the spinner stops.
                VolleyLog.e("Error222: %s ", error.getMessage());
                mnAnswered++;
                stopLoad();
            }
        });

        // Adding request to request queue
        executeRequestTimeOut(jsonObjReq, 30);


    }

}
