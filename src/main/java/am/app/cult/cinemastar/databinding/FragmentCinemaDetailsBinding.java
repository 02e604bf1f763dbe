/*
 * Binds the cinema details layout, a FrameLayout root holding a Fresco SimpleDraweeView,
 * cinemaAddress and cinemaName TextViews, a progress bar, two RecyclerViews and a note TextView.
 * Each inflate overload inflates fragment_cinema_details and passes the root to bind. bind checks
 * all seven children in order and stops at the first absent one with a NullPointerException naming
 * its ID. A successful bind fixes the references in final fields, and getRoot then supplies the
 * view to attach or to return from a fragment.
 */
package am.app.cult.cinemastar.databinding;

import am.app.cult.cinemastar.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

/** Views of the cinema details screen, looked up once in bind. */
public final class FragmentCinemaDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as Fresco's SimpleDraweeView, so the layout must declare this ID on that class or a
   * subclass. A different view type fails with ClassCastException where bind assigns the generic
   * lookup result.
   */
  @NonNull
  public final SimpleDraweeView backgroundImage;

  @NonNull
  public final TextView cinemaAddress;

  @NonNull
  public final TextView cinemaName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvDates;

  @NonNull
  public final RecyclerView sessionsList;

  @NonNull
  public final TextView tvNote;

  private FragmentCinemaDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView backgroundImage, @NonNull TextView cinemaAddress,
      @NonNull TextView cinemaName, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvDates, @NonNull RecyclerView sessionsList, @NonNull TextView tvNote) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.cinemaAddress = cinemaAddress;
    this.cinemaName = cinemaName;
    this.progressBar = progressBar;
    this.rvDates = rvDates;
    this.sessionsList = sessionsList;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCinemaDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach. The inflater creates no layout params for
    // the root, since there is no parent to generate them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCinemaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cinema_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCinemaDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background_image;
      SimpleDraweeView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.cinema_address;
      TextView cinemaAddress = ViewBindings.findChildViewById(rootView, id);
      if (cinemaAddress == null) {
        break missingId;
      }

      id = R.id.cinema_name;
      TextView cinemaName = ViewBindings.findChildViewById(rootView, id);
      if (cinemaName == null) {
        break missingId;
      }

      // progress_bar is searched for below rootView like every other ID, so it may sit at any
      // depth under the root.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_dates;
      RecyclerView rvDates = ViewBindings.findChildViewById(rootView, id);
      if (rvDates == null) {
        break missingId;
      }

      id = R.id.sessions_list;
      RecyclerView sessionsList = ViewBindings.findChildViewById(rootView, id);
      if (sessionsList == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      return new FragmentCinemaDetailsBinding((FrameLayout) rootView, backgroundImage,
          cinemaAddress, cinemaName, progressBar, rvDates, sessionsList, tvNote);
    }
    // Reached only through a break. id still holds the ID that failed, and getResourceName turns
    // it into a readable package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
