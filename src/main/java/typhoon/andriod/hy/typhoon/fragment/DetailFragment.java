/*
 * Article page: loadNews records a URL, and onCreateView inflates the layout, starts a banner ad
 * and requests that URL as UTF-8 text. The response fills the text view through BaseFragment's
 * HandleHTML and, if the page declares an og:image, loads it with Glide.
 */
package typhoon.andriod.hy.typhoon.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;

import org.jsoup.Jsoup;

import typhoon.andriod.hy.typhoon.databinding.FragmentDetailBinding;

/**
 * Shows a news article's text and its og:image.
 */
public class DetailFragment extends BaseFragment {
    /**
     * Read only when the view is created, so loadNews has to run before the fragment's view is
     * made; changing it afterwards starts no new request.
     */
    private String m_strUrl = "";
    private FragmentDetailBinding binding;

    public void loadNews(String strUrl) {
        m_strUrl = strUrl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDetailBinding.inflate(inflater, container, false);
        binding.adView.loadAd(new AdRequest.Builder().build());
        MyStringRequest request = new MyStringRequest(m_strUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                binding.tvContent.setText(HandleHTML(response));
                // attr returns "" when no matching meta tag exists, which the length check below
                // uses to skip loading an image.
                String image = Jsoup.parse(response).select("meta[property=og:image]").attr("content");
                if (image.length() > 0)
                    Glide.with(DetailFragment.this).load(image).into(binding.Image);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error222: %s", error.getMessage());
            }
        });
        // Sent through BaseFragment's helper with 30 as its timeout argument.
        executeRequestTimeOut(request, 30);
        return binding.getRoot();
    }
}
