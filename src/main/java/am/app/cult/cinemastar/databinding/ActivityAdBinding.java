/*
 * Gives typed access to the close button and the ad image of the activity_ad layout. Both inflate
 * overloads end in bind, so a layout lacking either view fails at once with that view's resource
 * name rather than with a later null field.
 */
package am.app.cult.cinemastar.databinding;

import am.app.cult.cinemastar.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

/** Views of the full-screen ad: the image and the close button. */
public final class ActivityAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final SimpleDraweeView ivAd;

  private ActivityAdBinding(@NonNull FrameLayout rootView, @NonNull Button btnClose,
      @NonNull SimpleDraweeView ivAd) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivAd = ivAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params size the root. false makes inflate return the layout's
    // own root instead of parent, which is what bind needs; attaching follows by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was not found.
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      SimpleDraweeView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      // rootView must be a FrameLayout or this cast throws.
      return new ActivityAdBinding((FrameLayout) rootView, btnClose, ivAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
