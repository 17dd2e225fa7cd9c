/*
 * Binds the my_tabs layout, whose root is a PagerSlidingTabStrip from the com.astuetz library. The
 * inflate overloads inflate it and pass it to bind, which rejects null and casts the view. bind
 * stores the view both as root and as materialviewpagerPagerTitleStrip, so the two accessors
 * return one object.
 */
package typhoon.andriod.hy.typhoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.astuetz.PagerSlidingTabStrip;

import typhoon.andriod.hy.typhoon.R;

public final class MyTabsBinding implements ViewBinding {
  @NonNull
  private final PagerSlidingTabStrip rootView;

  /**
   * Same instance as rootView, so the tab strip can be configured through either.
   */
  @NonNull
  public final PagerSlidingTabStrip materialviewpagerPagerTitleStrip;

  private MyTabsBinding(@NonNull PagerSlidingTabStrip rootView,
      @NonNull PagerSlidingTabStrip materialviewpagerPagerTitleStrip) {
    this.rootView = rootView;
    this.materialviewpagerPagerTitleStrip = materialviewpagerPagerTitleStrip;
  }

  @Override
  @NonNull
  public PagerSlidingTabStrip getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTabsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the strip, so no child lookup is needed; a root of another type throws
    // ClassCastException.
    PagerSlidingTabStrip materialviewpagerPagerTitleStrip = (PagerSlidingTabStrip) rootView;

    return new MyTabsBinding((PagerSlidingTabStrip) rootView, materialviewpagerPagerTitleStrip);
  }
}
