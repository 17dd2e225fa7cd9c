/*
 * Binds the header_logo_full layout, a lone ImageView that serves both as root and as logoWhite.
 * Either inflate overload inflates the layout, adds it to the parent only when asked, and passes
 * it to bind. bind rejects null, casts the view and stores the same view in both fields.
 */
package typhoon.andriod.hy.typhoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import typhoon.andriod.hy.typhoon.R;

public final class HeaderLogoFullBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Aliases rootView; it is not a separate child.
   */
  @NonNull
  public final ImageView logoWhite;

  private HeaderLogoFullBinding(@NonNull ImageView rootView, @NonNull ImageView logoWhite) {
    this.rootView = rootView;
    this.logoWhite = logoWhite;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderLogoFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderLogoFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below, so the inflater returns the inflated view itself and
    // not the parent.
    View root = inflater.inflate(R.layout.header_logo_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderLogoFullBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    ImageView logoWhite = (ImageView) rootView;

    return new HeaderLogoFullBinding((ImageView) rootView, logoWhite);
  }
}
