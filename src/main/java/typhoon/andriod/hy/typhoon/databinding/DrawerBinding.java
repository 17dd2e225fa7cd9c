/*
 * Binds the drawer layout, whose root is itself a NavigationView, so no child lookup is needed:
 * bind only checks for null and casts the root.
 */
package typhoon.andriod.hy.typhoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

import typhoon.andriod.hy.typhoon.R;

public final class DrawerBinding implements ViewBinding {
  @NonNull
  private final NavigationView rootView;

  @NonNull
  public final NavigationView navigationView;

  private DrawerBinding(@NonNull NavigationView rootView,
      @NonNull NavigationView navigationView) {
    this.rootView = rootView;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public NavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent by hand only when asked; parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerBinding bind(@NonNull View rootView) {
    // This explicit null check takes the place of the missing-ID path used by the other bindings,
    // since there is no child to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // navigationView and rootView are the same object; a root of another type throws
    // ClassCastException here.
    NavigationView navigationView = (NavigationView) rootView;

    return new DrawerBinding((NavigationView) rootView, navigationView);
  }
}
