/*
 * Binds the activity_sample_dark_toolbar layout, a RelativeLayout root with a FrameLayout
 * container, a Toolbar and a TextView label, to typed fields. inflate creates the view tree and
 * passes its root to bind. bind checks the three children in a fixed order. It either returns a
 * binding holding all of them or throws naming the first missing one.
 */
package typhoon.andriod.hy.typhoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import typhoon.andriod.hy.typhoon.R;

public final class ActivitySampleDarkToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtLabel;

  private ActivitySampleDarkToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull Toolbar toolbar, @NonNull TextView txtLabel) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.toolbar = toolbar;
    this.txtLabel = txtLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySampleDarkToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySampleDarkToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is this layout's RelativeLayout; if attachToParent
    // is true the root is added to parent afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.activity_sample_dark_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySampleDarkToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is frame_container, toolbar, txtLabel, and id is overwritten before each; if
    // toolbar is absent the block exits with id still R.id.toolbar and txtLabel is never searched.
    missingId: {
      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, R.id.frame_container);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, R.id.txtLabel);
      if (txtLabel == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new ActivitySampleDarkToolbarBinding((RelativeLayout) rootView, frameContainer,
          toolbar, txtLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
