/*
 * Gives typed access to a framed list page: a progress bar, a RecyclerView, a pull-to-refresh
 * container and a note text. inflate creates the layout, optionally adds it to a parent, and
 * passes the root to bind. bind resolves the four children in a fixed order and returns them in
 * one instance, or throws for the first one not found.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Views of one refreshable list page (tickets or cinemas), looked up once in bind. */
public final class FragmentTicketsSlideBinding implements ViewBinding {
  /**
   * Returned by getRoot as FrameLayout; bind casts the inflated root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvTickets;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvNote;

  private FragmentTicketsSlideBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvTickets,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView tvNote) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvTickets = rvTickets;
    this.swipeContainer = swipeContainer;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketsSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketsSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so attachment happens once, through addView below, and only when
    // attachToParent is true; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tickets_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketsSlideBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so breaking out leaves the failing ID in it. Example:
    // with progress_bar and rv_tickets present but swipe_container absent, tv_note is never looked
    // up and the message names swipe_container.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_tickets;
      RecyclerView rvTickets = ViewBindings.findChildViewById(rootView, id);
      if (rvTickets == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      return new FragmentTicketsSlideBinding((FrameLayout) rootView, progressBar, rvTickets,
          swipeContainer, tvNote);
    }
    // Builds the message from the resource name of that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
