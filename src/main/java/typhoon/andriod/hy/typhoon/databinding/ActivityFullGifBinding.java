/*
 * Binds the activity_full_gif layout, a FrameLayout root holding an AdView and a PhotoView, to
 * typed fields. Callers either use inflate, which builds the view tree and hands it to bind, or
 * call bind directly on an already inflated root. bind resolves each child by ID beneath the root
 * and fails fast if one is absent.
 */
package typhoon.andriod.hy.typhoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.AdView;

import typhoon.andriod.hy.typhoon.R;

public final class ActivityFullGifBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final PhotoView photoView;

  private ActivityFullGifBinding(@NonNull FrameLayout rootView, @NonNull AdView adView,
      @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.adView = adView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind receives this layout's own root; attachment is done by
    // hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_full_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullGifBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID first, so breaking out of this block leaves id naming the first
    // view not found; e.g. a missing photo_view makes the message name photo_view.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, R.id.adView);
      if (adView == null) {
        break missingId;
      }

      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, R.id.photo_view);
      if (photoView == null) {
        break missingId;
      }

      return new ActivityFullGifBinding((FrameLayout) rootView, adView, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
