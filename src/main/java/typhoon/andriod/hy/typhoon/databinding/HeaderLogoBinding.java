/*
 * Binds the header_logo layout, whose root ImageView is also its only named view. The inflate
 * overloads create the view and route it through bind. bind stores the one view twice, as root and
 * as logoWhite, so getRoot and logoWhite refer to the same object.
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

public final class HeaderLogoBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * This is the same object as rootView, so changing its image changes the root.
   */
  @NonNull
  public final ImageView logoWhite;

  private HeaderLogoBinding(@NonNull ImageView rootView, @NonNull ImageView logoWhite) {
    this.rootView = rootView;
    this.logoWhite = logoWhite;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderLogoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done: the root view itself is used as logoWhite, so a root that is not an
    // ImageView fails here with ClassCastException.
    ImageView logoWhite = (ImageView) rootView;

    return new HeaderLogoBinding((ImageView) rootView, logoWhite);
  }
}
