/*
 * Full-screen viewer: loads a banner ad, titles the action bar from the "title" extra and has
 * Glide load the "sid" URL into the zoomable photo view.
 */
package typhoon.andriod.hy.typhoon;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;

import typhoon.andriod.hy.typhoon.databinding.ActivityFullGifBinding;

/**
 * Shows the "sid" image, animated gifs included, zoomable under the "title" extra.
 */
public class FullGifActivity extends AppCompatActivity {

    private ActivityFullGifBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFullGifBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.adView.loadAd(new AdRequest.Builder().build());

        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            // Both extras are read from the launching intent without a null check on getExtras, so
            // the intent must carry an extras bundle.
            actionbar.setTitle(getIntent().getExtras().getString("title"));
            actionbar.setDisplayHomeAsUpEnabled(true);
        }

        // The placeholder shows until Glide finishes; Glide decodes and plays an animated gif
        // itself, so the same call serves still and moving images.
        Glide.with(this)
                .load(getIntent().getExtras().getString("sid"))
                .placeholder(R.mipmap.gl_sst_mm)
                .into(binding.photoView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item, including the home-as-up arrow, closes the activity.
        finish();
        // Returning true marks the selection as handled after the activity has been asked to
        // finish.
        return true;
    }
}
