/*
 * Binds the listitem_live layout, a LinearLayout root with three TextViews and an ImageView. The
 * inflate overloads inflate it and pass the result to bind. bind resolves the four children in the
 * order border2, tv_subtitle, tv_title, typhoon_icon and returns a binding only when none is null;
 * otherwise it throws naming the first absent id.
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

public final class ListitemLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView border2;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView typhoonIcon;

  private ListitemLiveBinding(@NonNull LinearLayout rootView, @NonNull TextView border2,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull ImageView typhoonIcon) {
    this.rootView = rootView;
    this.border2 = border2;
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
  public static ListitemLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false here keeps the returned view as the item root. The flag below decides
    // attachment, and true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.listitem_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemLiveBinding bind(@NonNull View rootView) {
    // The first missing child stops the lookup; id then names that child.
    int id;
    // A break leaves the block with id still set to the failing lookup. For example, if border2 is
    // present but tv_subtitle is not, the exception names tv_subtitle and tv_title is never
    // searched.
    missingId: {
      id = R.id.border2;
      TextView border2 = ViewBindings.findChildViewById(rootView, id);
      if (border2 == null) {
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

      id = R.id.typhoon_icon;
      ImageView typhoonIcon = ViewBindings.findChildViewById(rootView, id);
      if (typhoonIcon == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException.
      return new ListitemLiveBinding((LinearLayout) rootView, border2, tvSubtitle, tvTitle,
          typhoonIcon);
    }
    // getResourceName converts the int id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
