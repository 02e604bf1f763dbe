/*
 * Binds the single image view of a screenshot row under a frame root. inflate builds the row and,
 * when asked, adds it to a parent. bind then finds iv_screenshot or throws with its resource name;
 * a successful bind returns an instance whose fields never change.
 */
package am.app.cult.cinemastar.databinding;

import am.app.cult.cinemastar.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

/** The image of one screenshot row. */
public final class RowItemScreenshotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView ivScreenshot;

  private RowItemScreenshotBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView ivScreenshot) {
    this.rootView = rootView;
    this.ivScreenshot = ivScreenshot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below does that only for attachToParent true,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.row_item_screenshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemScreenshotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_screenshot;
      SimpleDraweeView ivScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenshot == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws.
      return new RowItemScreenshotBinding((FrameLayout) rootView, ivScreenshot);
    }
    // With one lookup, a failure here always names iv_screenshot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
