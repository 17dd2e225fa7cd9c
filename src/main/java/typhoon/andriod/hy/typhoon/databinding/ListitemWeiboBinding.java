/*
 * Binds the listitem_weibo layout: a LinearLayout root with an ImageView and two TextViews.
 * Inflating always ends in bind, which looks up Weibo_icon, tv_subtitle and tv_title in that
 * order. It either returns a complete binding or throws naming the first id with no matching
 * child.
 */
package typhoon.andriod.hy.typhoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import typhoon.andriod.hy.typhoon.R;

public final class ListitemWeiboBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name keeps the id's leading capital, so callers write binding.WeiboIcon.
   */
  @NonNull
  public final ImageView WeiboIcon;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ListitemWeiboBinding(@NonNull LinearLayout rootView, @NonNull ImageView WeiboIcon,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.WeiboIcon = WeiboIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemWeiboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemWeiboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_weibo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemWeiboBinding bind(@NonNull View rootView) {
    // The first missing child stops the lookup; id then names that child.
    int id;
    missingId: {
      // The icon is checked first, so a layout missing both the icon and tv_title reports only the
      // icon.
      id = R.id.Weibo_icon;
      ImageView WeiboIcon = ViewBindings.findChildViewById(rootView, id);
      if (WeiboIcon == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException for any other root type.
      return new ListitemWeiboBinding((LinearLayout) rootView, WeiboIcon, tvSubtitle, tvTitle);
    }
    // Runs only after a break. id names the missing child, and getResourceName turns it into
    // readable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
