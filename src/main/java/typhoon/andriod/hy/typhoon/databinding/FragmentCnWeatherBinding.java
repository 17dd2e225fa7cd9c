/*
 * Binds the fragment_cn_weather layout, a FrameLayout root holding an AdView and a WebView, to
 * typed fields. inflate builds the view tree and forwards its root to bind. bind finds both
 * children beneath the root and either returns the binding or throws a NullPointerException naming
 * the first ID that is missing.
 */
package typhoon.andriod.hy.typhoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import typhoon.andriod.hy.typhoon.R;

public final class FragmentCnWeatherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final WebView webView;

  private FragmentCnWeatherBinding(@NonNull FrameLayout rootView, @NonNull AdView adView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.adView = adView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCnWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCnWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees this layout's own root; attaching happens below only when
    // requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_cn_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCnWeatherBinding bind(@NonNull View rootView) {
    int id;
    // adView is searched before webView with id set ahead of each lookup, so if adView is missing
    // the message names adView and webView is never looked up.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, R.id.adView);
      if (adView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
      if (webView == null) {
        break missingId;
      }

      return new FragmentCnWeatherBinding((FrameLayout) rootView, adView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
