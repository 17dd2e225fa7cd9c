/*
 * Binds the listitem_video layout, whose LinearLayout root holds two TextViews and an ImageView.
 * Both inflate overloads route the inflated view into bind. bind resolves tv_subtitle, tv_title
 * and typhoon_icon in that order and constructs the binding only after all three are non-null;
 * otherwise it throws with the resource name of the first missing id.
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

public final class ListitemVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView typhoonIcon;

  private ListitemVideoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull ImageView typhoonIcon) {
    this.rootView = rootView;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.typhoonIcon = typhoonIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached means root is this layout's own view. If attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.listitem_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemVideoBinding bind(@NonNull View rootView) {
    // The first missing child stops the lookup; id then names that child.
    int id;
    // For example, when only typhoon_icon is absent, both text lookups succeed, id ends as
    // R.id.typhoon_icon, and the thrown message names it.
    missingId: {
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

      id = R.id.typhoon_icon;
      ImageView typhoonIcon = ViewBindings.findChildViewById(rootView, id);
      if (typhoonIcon == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout; another root type throws ClassCastException.
      return new ListitemVideoBinding((LinearLayout) rootView, tvSubtitle, tvTitle, typhoonIcon);
    }
    // getResourceName maps the numeric id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
