/*
 * Wraps the cinema list layout, a FrameLayout root with a RecyclerView and a progress bar, as
 * typed final fields. Both inflate overloads produce views from fragment_cinemas and pass them to
 * bind. bind requires both children and throws a NullPointerException naming whichever is missing
 * first.
 */
package am.app.cult.cinemastar.databinding;

import am.app.cult.cinemastar.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Views of the cinema list screen, looked up once in bind. */
public final class FragmentCinemasBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView cinemasList;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentCinemasBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView cinemasList,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.cinemasList = cinemasList;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCinemasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCinemasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cinemas, parent, false);
    // If attachToParent is true and parent is null, this call fails with NullPointerException
    // after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCinemasBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups decides the error: if both views are absent, cinemas_list is checked
      // first and is the ID reported.
      id = R.id.cinemas_list;
      RecyclerView cinemasList = ViewBindings.findChildViewById(rootView, id);
      if (cinemasList == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root must be a FrameLayout or this cast
      // throws ClassCastException, since getRoot promises that type.
      return new FragmentCinemasBinding((FrameLayout) rootView, cinemasList, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
