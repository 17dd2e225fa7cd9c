/*
 * Holds the ImageView that roots the header layout. Both inflate overloads inflate the layout and
 * pass the result to bind, which also accepts a view inflated elsewhere. getRoot returns the view
 * that bind was given.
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

public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private HeaderBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets it supply layout params, while false keeps the inflated view as the
    // return value. Attaching happens below and needs a non-null parent, because a true flag with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not an ImageView.
    return new HeaderBinding((ImageView) rootView);
  }
}
