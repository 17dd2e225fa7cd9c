/*
 * Holds typed references to one page of the view_pager_page layout: a title TextView and a
 * zoomable PhotoView. inflate builds the layout and hands its root to bind. bind finds both
 * children by id and throws naming the first absent one, so both public fields are non-null on any
 * instance.
 */
package typhoon.andriod.hy.typhoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import typhoon.andriod.hy.typhoon.R;

public final class ViewPagerPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ImageTitle;

  @NonNull
  public final PhotoView imageView;

  private ViewPagerPageBinding(@NonNull RelativeLayout rootView, @NonNull TextView ImageTitle,
      @NonNull PhotoView imageView) {
    this.rootView = rootView;
    this.ImageTitle = ImageTitle;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment waits for the next step so the page layout itself is returned. A true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_pager_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // ImageTitle is checked before imageView, so when both are absent the title's id appears in
    // the message.
    missingId: {
      id = R.id.ImageTitle;
      TextView ImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (ImageTitle == null) {
        break missingId;
      }

      id = R.id.imageView;
      PhotoView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ViewPagerPageBinding((RelativeLayout) rootView, ImageTitle, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
