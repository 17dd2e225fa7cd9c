/*
 * Binds the fragment_google_map layout, a FrameLayout root with an AdView, a MapView, two
 * FloatingActionMenus and six FloatingActionButtons, to typed fields. inflate creates the tree and
 * forwards it to bind. bind locates each child beneath the root in a fixed sequence and builds the
 * binding only if all ten are found. An absent child aborts with a NullPointerException carrying
 * that child's resource name.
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

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.MapView;

import typhoon.andriod.hy.typhoon.R;

public final class FragmentGoogleMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final FloatingActionButton fab1;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final FloatingActionMenu menuCurrentTyphoonList;

  @NonNull
  public final FloatingActionMenu menuSubMenu;

  /**
   * The five fields tv0 to tv4 come from IDs R.id.tv0 to R.id.tv4 and are all
   * FloatingActionButtons.
   */
  @NonNull
  public final FloatingActionButton tv0;

  @NonNull
  public final FloatingActionButton tv1;

  @NonNull
  public final FloatingActionButton tv2;

  @NonNull
  public final FloatingActionButton tv3;

  @NonNull
  public final FloatingActionButton tv4;

  /**
   * Private; only bind creates instances, after all ten views are confirmed non-null.
   */
  private FragmentGoogleMapBinding(@NonNull FrameLayout rootView, @NonNull AdView adView,
      @NonNull FloatingActionButton fab1, @NonNull MapView mapView,
      @NonNull FloatingActionMenu menuCurrentTyphoonList,
      @NonNull FloatingActionMenu menuSubMenu, @NonNull FloatingActionButton tv0,
      @NonNull FloatingActionButton tv1, @NonNull FloatingActionButton tv2,
      @NonNull FloatingActionButton tv3, @NonNull FloatingActionButton tv4) {
    this.rootView = rootView;
    this.adView = adView;
    this.fab1 = fab1;
    this.mapView = mapView;
    this.menuCurrentTyphoonList = menuCurrentTyphoonList;
    this.menuSubMenu = menuSubMenu;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoogleMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoogleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the FrameLayout itself; if attachToParent is
    // true it is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_google_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoogleMapBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run adView, fab1, mapView, menu_CurrentTyphoonList, menu_subMenu, then tv0 to tv4,
    // with id set before each; if tv2 is absent the block exits with id equal to R.id.tv2, and tv3
    // and tv4 are never searched.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, R.id.adView);
      if (adView == null) {
        break missingId;
      }

      id = R.id.fab1;
      FloatingActionButton fab1 = ViewBindings.findChildViewById(rootView, R.id.fab1);
      if (fab1 == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, R.id.mapView);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.menu_CurrentTyphoonList;
      // The field name drops the underscore of menu_CurrentTyphoonList, but the lookup uses the ID
      // as written.
      FloatingActionMenu menuCurrentTyphoonList = ViewBindings.findChildViewById(rootView, R.id.menu_CurrentTyphoonList);
      if (menuCurrentTyphoonList == null) {
        break missingId;
      }

      id = R.id.menu_subMenu;
      FloatingActionMenu menuSubMenu = ViewBindings.findChildViewById(rootView, R.id.menu_subMenu);
      if (menuSubMenu == null) {
        break missingId;
      }

      id = R.id.tv0;
      FloatingActionButton tv0 = ViewBindings.findChildViewById(rootView, R.id.tv0);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv1;
      FloatingActionButton tv1 = ViewBindings.findChildViewById(rootView, R.id.tv1);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      FloatingActionButton tv2 = ViewBindings.findChildViewById(rootView, R.id.tv2);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      FloatingActionButton tv3 = ViewBindings.findChildViewById(rootView, R.id.tv3);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      FloatingActionButton tv4 = ViewBindings.findChildViewById(rootView, R.id.tv4);
      if (tv4 == null) {
        break missingId;
      }

      // This cast requires the layout's top element to be a FrameLayout; otherwise it throws
      // ClassCastException.
      return new FragmentGoogleMapBinding((FrameLayout) rootView, adView, fab1, mapView,
          menuCurrentTyphoonList, menuSubMenu, tv0, tv1, tv2, tv3, tv4);
    }
    // getResourceName maps the recorded ID back to its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
