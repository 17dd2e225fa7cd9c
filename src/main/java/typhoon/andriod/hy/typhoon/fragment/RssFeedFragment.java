/*
 * Lists an RSS feed: InitUrl stores the address, and the first onCreateView builds a RecyclerView
 * with a LiveAdapter and requests the feed. The XML is walked with a pull parser; title, link and
 * pubDate inside each item element are collected, and rows are added and shown only after the walk
 * completes. The view is kept and reused, so the feed is requested once per fragment instance.
 */
package typhoon.andriod.hy.typhoon.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import typhoon.andriod.hy.typhoon.Adapter.LiveAdapter;

/**
 * Lists the items of an RSS feed; a row opens its link the way LiveAdapter opens rows.
 */
public class RssFeedFragment extends BaseFragment {
    /**
     * Read when the request is built, so InitUrl must run before the first onCreateView.
     */
    private String m_strUrl = "";
    private View mrootView;
    private LiveAdapter mFeedsAdapter;

    public static RssFeedFragment newInstance() {
        return new RssFeedFragment();
    }

    public void InitUrl(String strUrl) {
        m_strUrl = strUrl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A kept view is detached from its previous container and returned without a new request.
        if (mrootView != null) {
            ViewGroup parent = (ViewGroup) mrootView.getParent();
            if (parent != null)
                parent.removeView(mrootView);
            return mrootView;
        }
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFeedsAdapter = new LiveAdapter(getActivity());
        recyclerView.setAdapter(mFeedsAdapter);
        mrootView = recyclerView;
        // Runs only when the view is first built; returning to the page shows the rows loaded
        // before.
        requestFeed();
        return mrootView;
    }

    private void requestFeed() {
        XMLRequest request = new XMLRequest(m_strUrl, new Response.Listener<XmlPullParser>() {
            @Override
            public void onResponse(XmlPullParser parser) {
                // each item is title, link, "", pubDate; rows are added only once the whole feed is read
                List<String[]> items = new ArrayList<>();
                try {
                    String[] item = null;
                    // Holds the name of the element being read; text is stored only while it is
                    // title, link or pubDate.
                    String tag = "";
                    int eventType = parser.getEventType();
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        if (eventType == XmlPullParser.START_TAG) {
                            tag = parser.getName();
                            // Title, link and pubDate outside an item, such as the channel's own,
                            // are ignored because item is null there.
                            if (tag.equals("item"))
                                item = new String[]{"", "", ""};
                        } else if (eventType == XmlPullParser.TEXT && item != null) {
                            // Text is appended rather than set, so several text events inside one
                            // element join into one value.
                            if (tag.equals("title"))
                                item[0] += parser.getText().trim();
                            else if (tag.equals("link"))
                                item[1] += parser.getText().trim();
                            else if (tag.equals("pubDate"))
                                item[2] += parser.getText().trim();
                        } else if (eventType == XmlPullParser.END_TAG) {
                            // An item is kept only once its end tag is seen, so an item left
                            // unclosed at the end of the document is dropped.
                            if (parser.getName().equals("item") && item != null) {
                                items.add(item);
                                item = null;
                            }
                            // Reset at every end tag, so whitespace after a closed element is not
                            // added to its value.
                            tag = "";
                        }
                        eventType = parser.next();
                    }
                } catch (Exception e) {
                    // Any parse failure leaves the whole feed unshown: rows are added only after
                    // the loop, so items read before the error are discarded too.
                    VolleyLog.e("Error111: %s", e.getLocalizedMessage() + e.getCause());
                    return;
                }
                // Example: two items yield two rows, each passing title, link, an empty third
                // value and pubDate, in feed order.
                for (String[] feed : items)
                    mFeedsAdapter.addFeed(feed[0], feed[1], "", feed[2]);
                mFeedsAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error222: %s", error.getMessage());
            }
        });
        executeRequestTimeOut(request, 30);
    }
}
