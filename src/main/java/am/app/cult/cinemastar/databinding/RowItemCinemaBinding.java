/*
 * Binds a cinema row under a frame root: address and name texts, a background image and an inner
 * frame. inflate builds the row and passes it to bind. bind resolves the four children in a set
 * order and either returns them together or throws for the first absent one.
 */
package am.app.cult.cinemastar.databinding;

import am.app.cult.cinemastar.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Views of one cinema row in the cinema list. */
public final class RowItemCinemaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * A separate frame inside the root, not the root itself: findChildViewById searches only below
   * rootView, so cinema_item must be a descendant.
   */
  @NonNull
  public final FrameLayout cinemaItem;

  @NonNull
  public final TextView cinemaName;

  private RowItemCinemaBinding(@NonNull FrameLayout rootView, @NonNull TextView address,
      @NonNull ImageView backgroundImage, @NonNull FrameLayout cinemaItem,
      @NonNull TextView cinemaName) {
    this.rootView = rootView;
    this.address = address;
    this.backgroundImage = backgroundImage;
    this.cinemaItem = cinemaItem;
    this.cinemaName = cinemaName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemCinemaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemCinemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attachToParent decides whether addView follows, and that call
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.row_item_cinema, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemCinemaBinding bind(@NonNull View rootView) {
    int id;
    // The order is address, background_image, cinema_item, cinema_name; when the block is left, id
    // holds whichever lookup failed first.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.cinema_item;
      FrameLayout cinemaItem = ViewBindings.findChildViewById(rootView, id);
      if (cinemaItem == null) {
        break missingId;
      }

      id = R.id.cinema_name;
      TextView cinemaName = ViewBindings.findChildViewById(rootView, id);
      if (cinemaName == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw.
      return new RowItemCinemaBinding((FrameLayout) rootView, address, backgroundImage, cinemaItem,
          cinemaName);
    }
    // The resource name of that failed ID goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
