/*
 * Gives typed access to the choose-session layout: a FrameLayout root with a progress bar, two
 * RecyclerViews and two TextViews. inflate turns fragment_choose_sessions into views and delegates
 * to bind. bind resolves the five children by ID in declaration order and either builds the
 * binding or throws, naming the first missing ID. The binding stores references only and does no
 * work after construction.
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

/** Views of the choose-session screen, looked up once in bind. */
public final class FragmentChooseSessionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvCinemas;

  @NonNull
  public final RecyclerView rvDates;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvTitle;

  private FragmentChooseSessionsBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvCinemas,
      @NonNull RecyclerView rvDates, @NonNull TextView tvNote, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvCinemas = rvCinemas;
    this.rvDates = rvDates;
    this.tvNote = tvNote;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseSessionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseSessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards keeps the parent's layout params
    // on the root, and inflate still returns the root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_choose_sessions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseSessionsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out to the throw below and skips the constructor, so
    // the return inside is the only exit without an exception. The String declared after the block
    // has the same name as the label, which Java allows because labels live in a separate
    // namespace.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_cinemas;
      RecyclerView rvCinemas = ViewBindings.findChildViewById(rootView, id);
      if (rvCinemas == null) {
        break missingId;
      }

      id = R.id.rv_dates;
      RecyclerView rvDates = ViewBindings.findChildViewById(rootView, id);
      if (rvDates == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentChooseSessionsBinding((FrameLayout) rootView, progressBar, rvCinemas,
          rvDates, tvNote, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only a break reaches this point, so id holds the ID of the view that was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
