/*
 * Holds the FrameLayout that roots the header_logo_2 layout and exposes no child views. The
 * inflate overloads inflate the layout, optionally add it to a parent, and hand it to bind, which
 * casts it and builds the binding. getRoot returns that same FrameLayout.
 */
package typhoon.andriod.hy.typhoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import typhoon.andriod.hy.typhoon.R;

public final class HeaderLogo2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private HeaderLogo2Binding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderLogo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderLogo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_logo_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderLogo2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a FrameLayout, such as the
    // root of another layout.
    return new HeaderLogo2Binding((FrameLayout) rootView);
  }
}
