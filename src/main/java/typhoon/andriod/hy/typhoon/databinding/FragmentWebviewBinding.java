/*
 * View binding for fragment_webview: inflate builds the layout and passes it to bind, which
 * resolves seven required children in order and builds the binding through the private
 * constructor. The first ID that resolves to nothing ends the labelled block early, and that ID's
 * resource name goes into the thrown NullPointerException. bind casts the root to FrameLayout, so
 * the layout must start with one.
 */
package typhoon.andriod.hy.typhoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.skyfishjy.library.RippleBackground;

import typhoon.andriod.hy.typhoon.R;

/**
 * Binds fragment_webview: the page, its buttons and title, and the ripple shown while loading.
 */
public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final Button btnAnimal;

  @NonNull
  public final Button btnConvert;

  @NonNull
  public final Button btnHistory;

  @NonNull
  public final RippleBackground content;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final WebView webView;

  /**
   * Only bind calls this, once every view has been found, so no field is ever null.
   */
  private FragmentWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull AdView adView,
      @NonNull Button btnAnimal,
      @NonNull Button btnConvert,
      @NonNull Button btnHistory,
      @NonNull RippleBackground content,
      @NonNull TextView titleView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.adView = adView;
    this.btnAnimal = btnAnimal;
    this.btnConvert = btnConvert;
    this.btnHistory = btnHistory;
    this.content = content;
    this.titleView = titleView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes in the XML have no effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params match it; attaching is left to the
    // branch below so bind runs on the root either way.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      // This needs a non-null parent; attachToParent true with null throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    int id;
    // A break from inside this block jumps to the exception below, and id still holds the view
    // that could not be found.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btnAnimal;
      Button btnAnimal = ViewBindings.findChildViewById(rootView, id);
      if (btnAnimal == null) {
        break missingId;
      }

      id = R.id.btnConvert;
      Button btnConvert = ViewBindings.findChildViewById(rootView, id);
      if (btnConvert == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      Button btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.content;
      RippleBackground content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the root must be a FrameLayout or this cast
      // throws.
      return new FragmentWebviewBinding((FrameLayout) rootView, adView, btnAnimal, btnConvert, btnHistory, content, titleView, webView);
    }
    // Turns the numeric ID into its package:type/name form so the exception names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
