/*
 * Binds the activity_main layout, whose root is a DrawerLayout containing a MaterialViewPager, to
 * typed fields. inflate builds the tree from the layout resource and delegates to bind. bind looks
 * up the pager beneath the root and throws a NullPointerException naming its ID if it is absent.
 */
package typhoon.andriod.hy.typhoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.florent37.materialviewpager.MaterialViewPager;

import typhoon.andriod.hy.typhoon.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final MaterialViewPager materialViewPager;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull MaterialViewPager materialViewPager) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.materialViewPager = materialViewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the DrawerLayout root itself; if attachToParent
    // is true it is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The root itself is the drawer, so drawerLayout and rootView end up as the same object; a
    // root of any other type fails this cast with ClassCastException before any lookup.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;

    int id;
    missingId: {
      id = R.id.materialViewPager;
      MaterialViewPager materialViewPager = ViewBindings.findChildViewById(rootView, R.id.materialViewPager);
      if (materialViewPager == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, materialViewPager);
    }
    // Reached only when the pager lookup fails; the resource name of that ID goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
