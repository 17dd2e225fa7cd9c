/*
 * Binds the listitem_gif layout: a LinearLayout root holding a title TextView, four Buttons, a
 * RelativeLayout and an ImageView. Inflation always ends in bind, which looks up each child by id
 * in a fixed order and builds the binding only once all seven are found. If any child is absent,
 * bind throws with the resource name of the first missing id instead of returning a partly filled
 * binding.
 */
package typhoon.andriod.hy.typhoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import typhoon.andriod.hy.typhoon.R;

public final class ListitemGifBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Button typhoonBtn1;

  @NonNull
  public final Button typhoonBtn2;

  @NonNull
  public final Button typhoonBtn3;

  @NonNull
  public final Button typhoonBtn4;

  /**
   * The RelativeLayout found under the typhoonDetail id; its own children are not bound here.
   */
  @NonNull
  public final RelativeLayout typhoonDetail;

  @NonNull
  public final ImageView typhoonIcon;

  private ListitemGifBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull Button typhoonBtn1, @NonNull Button typhoonBtn2, @NonNull Button typhoonBtn3,
      @NonNull Button typhoonBtn4, @NonNull RelativeLayout typhoonDetail,
      @NonNull ImageView typhoonIcon) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.typhoonBtn1 = typhoonBtn1;
    this.typhoonBtn2 = typhoonBtn2;
    this.typhoonBtn3 = typhoonBtn3;
    this.typhoonBtn4 = typhoonBtn4;
    this.typhoonDetail = typhoonDetail;
    this.typhoonIcon = typhoonIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately, so the inflater returns this item's root rather than the
    // parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.listitem_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemGifBinding bind(@NonNull View rootView) {
    // The first missing child stops the lookup; id then names that child.
    int id;
    // Each break jumps past the return straight to the error code after the block. For example, if
    // tv_title and typhoon_Btn1 are found but typhoon_Btn2 is not, id equals R.id.typhoon_Btn2,
    // the message names that resource, and Btn3, Btn4, typhoonDetail and typhoon_icon are never
    // searched.
    missingId: {
      id = R.id.tv_title;
      // findChildViewById returns null when no view with this id exists under rootView, and that
      // null is what triggers the break.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.typhoon_Btn1;
      Button typhoonBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (typhoonBtn1 == null) {
        break missingId;
      }

      id = R.id.typhoon_Btn2;
      Button typhoonBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (typhoonBtn2 == null) {
        break missingId;
      }

      id = R.id.typhoon_Btn3;
      Button typhoonBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (typhoonBtn3 == null) {
        break missingId;
      }

      id = R.id.typhoon_Btn4;
      Button typhoonBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (typhoonBtn4 == null) {
        break missingId;
      }

      id = R.id.typhoonDetail;
      RelativeLayout typhoonDetail = ViewBindings.findChildViewById(rootView, id);
      if (typhoonDetail == null) {
        break missingId;
      }

      id = R.id.typhoon_icon;
      ImageView typhoonIcon = ViewBindings.findChildViewById(rootView, id);
      if (typhoonIcon == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout. A different root type throws ClassCastException even
      // though all children were found.
      return new ListitemGifBinding((LinearLayout) rootView, tvTitle, typhoonBtn1, typhoonBtn2,
          typhoonBtn3, typhoonBtn4, typhoonDetail, typhoonIcon);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
