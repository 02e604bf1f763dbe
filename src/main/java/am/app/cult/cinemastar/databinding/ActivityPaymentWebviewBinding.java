/*
 * Wraps activity_payment_webview and exposes its WebView. inflate creates the tree and passes it
 * to bind, which finds wvBase below the FrameLayout root or else throws a NullPointerException
 * naming it.
 */
package am.app.cult.cinemastar.databinding;

import am.app.cult.cinemastar.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binds the payment screen, whose only required child is the WebView. */
public final class ActivityPaymentWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView wvBase;

  private ActivityPaymentWebviewBinding(@NonNull FrameLayout rootView, @NonNull WebView wvBase) {
    this.rootView = rootView;
    this.wvBase = wvBase;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout's own root, and parent only supplies layout
    // params. The root is attached by hand afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_payment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wvBase;
      // findChildViewById returns null when the root is not a ViewGroup, so such a root also ends
      // in the exception below.
      WebView wvBase = ViewBindings.findChildViewById(rootView, id);
      if (wvBase == null) {
        break missingId;
      }

      // The cast fails if the root is not a FrameLayout.
      return new ActivityPaymentWebviewBinding((FrameLayout) rootView, wvBase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
