/*
 * Holds typed references to the views of the view_pager layout: an ad banner, a floating action
 * menu, a ViewPager and four mini action buttons. The inflate overloads build the layout and pass
 * its root to bind. bind looks up each required child by id and throws if one is absent, so every
 * public field is non-null on any instance. The buttons carry the ids R.id.tv0 to R.id.tv3, which
 * BaseFragment.DrawLineById switches on to choose a forecast list.
 */
package typhoon.andriod.hy.typhoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdView;

import typhoon.andriod.hy.typhoon.R;

public final class ViewPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final FloatingActionMenu menuSubMenu;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final FloatingActionButton tv0;

  @NonNull
  public final FloatingActionButton tv1;

  @NonNull
  public final FloatingActionButton tv2;

  @NonNull
  public final FloatingActionButton tv3;

  private ViewPagerBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull FloatingActionMenu menuSubMenu, @NonNull ViewPager pager,
      @NonNull FloatingActionButton tv0, @NonNull FloatingActionButton tv1,
      @NonNull FloatingActionButton tv2, @NonNull FloatingActionButton tv3) {
    this.rootView = rootView;
    this.adView = adView;
    this.menuSubMenu = menuSubMenu;
    this.pager = pager;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets the parent supply layout params. Attaching by hand
    // below means bind always gets the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.view_pager, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the view it was
    // looking for. Lookups run in field order, so if adView and pager are both absent, adView is
    // the one reported.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.menu_subMenu;
      FloatingActionMenu menuSubMenu = ViewBindings.findChildViewById(rootView, id);
      if (menuSubMenu == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tv0;
      FloatingActionButton tv0 = ViewBindings.findChildViewById(rootView, id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv1;
      FloatingActionButton tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      FloatingActionButton tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      FloatingActionButton tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ViewPagerBinding((RelativeLayout) rootView, adView, menuSubMenu, pager, tv0, tv1,
          tv2, tv3);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
