/*
 * View binding for fragment_typhoon_list: both inflate methods build the view tree and pass it to
 * bind, which looks up seven required children by ID and hands them to the private constructor.
 * Lookups run in a fixed order; the first one that finds nothing leaves the labelled block with id
 * still holding that ID, and the method throws a NullPointerException carrying its resource name.
 * The root is cast to FrameLayout, so the layout's top element must be one.
 */
package typhoon.andriod.hy.typhoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import typhoon.andriod.hy.typhoon.R;

/**
 * Binds fragment_typhoon_list: the storm list page with its tabs, image, two lists and the frame
 * that rows open their pages in.
 */
public final class FragmentTyphoonListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final RecyclerView imgrecyclerView;

  @NonNull
  public final FrameLayout livecontentFrame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout segmentView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final ImageView typhoonMap;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private FragmentTyphoonListBinding(@NonNull FrameLayout rootView,
      @NonNull AdView adView,
      @NonNull RecyclerView imgrecyclerView,
      @NonNull FrameLayout livecontentFrame,
      @NonNull RecyclerView recyclerView,
      @NonNull TabLayout segmentView,
      @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull ImageView typhoonMap) {
    this.rootView = rootView;
    this.adView = adView;
    this.imgrecyclerView = imgrecyclerView;
    this.livecontentFrame = livecontentFrame;
    this.recyclerView = recyclerView;
    this.segmentView = segmentView;
    this.swipeContainer = swipeContainer;
    this.typhoonMap = typhoonMap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTyphoonListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTyphoonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; the parent is still passed so the root gets layout params
    // that fit it, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_typhoon_list, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with a NullPointerException, so that
      // combination needs a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTyphoonListBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the return below and falls to the error path, with id left at the ID that
    // was not found.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.imgrecyclerView;
      RecyclerView imgrecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imgrecyclerView == null) {
        break missingId;
      }

      id = R.id.livecontent_frame;
      FrameLayout livecontentFrame = ViewBindings.findChildViewById(rootView, id);
      if (livecontentFrame == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.segmentView;
      TabLayout segmentView = ViewBindings.findChildViewById(rootView, id);
      if (segmentView == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.typhoonMap;
      ImageView typhoonMap = ViewBindings.findChildViewById(rootView, id);
      if (typhoonMap == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the cast to FrameLayout fails if the
      // layout's root is another type.
      return new FragmentTyphoonListBinding((FrameLayout) rootView, adView, imgrecyclerView, livecontentFrame, recyclerView, segmentView, swipeContainer, typhoonMap);
    }
    // getResourceName gives the full package:type/name form, so the message names the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
