/*
 * View binding for fragment_weibo: inflate creates the layout and bind resolves five required
 * children by ID in a fixed order before the private constructor stores them with the root. A
 * lookup that returns null ends the labelled block, and the method throws a NullPointerException
 * naming that ID. The root is cast to FrameLayout, so the layout has to begin with one.
 */
package typhoon.andriod.hy.typhoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import typhoon.andriod.hy.typhoon.R;

/**
 * Binds fragment_weibo: the post list and the frames that opened posts and videos go into.
 */
public final class FragmentWeiboBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final FrameLayout MyVideoListFrame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final FrameLayout WeiboContentFrame;

  /**
   * Private; bind calls it only after all five views exist.
   */
  private FragmentWeiboBinding(@NonNull FrameLayout rootView,
      @NonNull AdView adView,
      @NonNull FrameLayout MyVideoListFrame,
      @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull FrameLayout WeiboContentFrame) {
    this.rootView = rootView;
    this.adView = adView;
    this.MyVideoListFrame = MyVideoListFrame;
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
    this.WeiboContentFrame = WeiboContentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeiboBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the layout's root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeiboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind always receives the layout's root view; attaching, if wanted,
    // happens next by hand.
    View root = inflater.inflate(R.layout.fragment_weibo, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeiboBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out to the exception below, with id naming the view that was
    // not found.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.MyVideoList_frame;
      FrameLayout MyVideoListFrame = ViewBindings.findChildViewById(rootView, id);
      if (MyVideoListFrame == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.WeiboContent_frame;
      FrameLayout WeiboContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (WeiboContentFrame == null) {
        break missingId;
      }

      // Only runs when every view was found; a root that is not a FrameLayout makes this cast
      // throw.
      return new FragmentWeiboBinding((FrameLayout) rootView, adView, MyVideoListFrame, recyclerView, swipeContainer, WeiboContentFrame);
    }
    // getResourceName yields the package:type/name form of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
