/*
 * Binds the fragment_detail layout, a FrameLayout root holding an ImageView, an AdView and an
 * EditText, to typed fields. inflate builds the view tree and forwards the root to bind. bind
 * resolves the three children in order and throws naming the first one missing.
 */
package typhoon.andriod.hy.typhoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import typhoon.andriod.hy.typhoon.R;

public final class FragmentDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Named after the ID R.id.Image as written; tvContent below likewise maps to R.id.tv_Content.
   */
  @NonNull
  public final ImageView Image;

  @NonNull
  public final AdView adView;

  @NonNull
  public final EditText tvContent;

  private FragmentDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView Image,
      @NonNull AdView adView, @NonNull EditText tvContent) {
    this.rootView = rootView;
    this.Image = Image;
    this.adView = adView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the FrameLayout root is returned; when attachToParent is true it is
    // added manually, so parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailBinding bind(@NonNull View rootView) {
    int id;
    // Order is Image, adView, tv_Content; e.g. if only tv_Content is missing, the first two
    // lookups succeed and the exception names tv_Content.
    missingId: {
      id = R.id.Image;
      ImageView Image = ViewBindings.findChildViewById(rootView, R.id.Image);
      if (Image == null) {
        break missingId;
      }

      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, R.id.adView);
      if (adView == null) {
        break missingId;
      }

      id = R.id.tv_Content;
      EditText tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_Content);
      if (tvContent == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new FragmentDetailBinding((FrameLayout) rootView, Image, adView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
