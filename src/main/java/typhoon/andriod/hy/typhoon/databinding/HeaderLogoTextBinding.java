/*
 * Binds the header_logo_text layout, whose root is a TextView that is also exposed as logoWhite.
 * The inflate overloads build the view and feed it to bind. bind checks for null, casts the view
 * to TextView and uses that one object for both fields, so text set through logoWhite shows on the
 * root.
 */
package typhoon.andriod.hy.typhoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import typhoon.andriod.hy.typhoon.R;

public final class HeaderLogoTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView logoWhite;

  private HeaderLogoTextBinding(@NonNull TextView rootView, @NonNull TextView logoWhite) {
    this.rootView = rootView;
    this.logoWhite = logoWhite;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderLogoTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with a null parent and false, so nothing is attached and
    // addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderLogoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_logo_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderLogoTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    TextView logoWhite = (TextView) rootView;

    return new HeaderLogoTextBinding((TextView) rootView, logoWhite);
  }
}
