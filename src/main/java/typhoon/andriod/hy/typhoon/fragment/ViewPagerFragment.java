/*
 * Shows one pager page: a title over an image that Glide loads from a URL, with a placeholder
 * until it arrives. Both values are read only in onCreateView, so the setters must run before the
 * view is built; until then both are empty strings.
 */
package typhoon.andriod.hy.typhoon.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import typhoon.andriod.hy.typhoon.R;
import typhoon.andriod.hy.typhoon.databinding.ViewPagerPageBinding;

/**
 * One page of ViewPagerActivity: an image under its title.
 */
public class ViewPagerFragment extends Fragment {
    private String mImageTitle = "";
    private String mImageUrl = "";

    public void setImageTitle(String title) {
        mImageTitle = title;
    }

    public void setImageUrl(String url) {
        mImageUrl = url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        ViewPagerPageBinding binding = ViewPagerPageBinding.inflate(inflater, container, false);
        binding.ImageTitle.setText(mImageTitle);
        Glide.with(this).load(mImageUrl).placeholder(R.mipmap.gl_sst_mm).into(binding.imageView);
        return binding.getRoot();
    }
}
