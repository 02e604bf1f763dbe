/*
 * Binds a movie row under a linear root: poster, title, genre, age label, description, an inner
 * linear container and a RecyclerView. inflate creates the row, optionally adds it to a parent,
 * and calls bind. bind looks up the seven children in a fixed order. It returns one instance
 * holding all of them or throws a NullPointerException naming the first child it could not find.
 */
package am.app.cult.cinemastar.databinding;

import am.app.cult.cinemastar.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

/** Views of one movie row with its sessions grid on the cinema details screen. */
public final class RowItemCinemaSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ageRestriction;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView genre;

  /**
   * A descendant of the root, distinct from it, since the lookup does not consider rootView
   * itself.
   */
  @NonNull
  public final LinearLayout movieContainer;

  @NonNull
  public final SimpleDraweeView poster;

  @NonNull
  public final RecyclerView rvSessionItems;

  @NonNull
  public final TextView title;

  private RowItemCinemaSessionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ageRestriction, @NonNull TextView description, @NonNull TextView genre,
      @NonNull LinearLayout movieContainer, @NonNull SimpleDraweeView poster,
      @NonNull RecyclerView rvSessionItems, @NonNull TextView title) {
    this.rootView = rootView;
    this.ageRestriction = ageRestriction;
    this.description = description;
    this.genre = genre;
    this.movieContainer = movieContainer;
    this.poster = poster;
    this.rvSessionItems = rvSessionItems;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemCinemaSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemCinemaSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; addView runs only for attachToParent true and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.row_item_cinema_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemCinemaSessionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go ageRestriction, description, genre, movie_container, poster, rv_session_items,
    // title. Example: if poster is missing, the block breaks with id equal to R.id.poster,
    // rv_session_items and title are skipped, and the message names poster.
    missingId: {
      id = R.id.ageRestriction;
      TextView ageRestriction = ViewBindings.findChildViewById(rootView, id);
      if (ageRestriction == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.genre;
      TextView genre = ViewBindings.findChildViewById(rootView, id);
      if (genre == null) {
        break missingId;
      }

      id = R.id.movie_container;
      LinearLayout movieContainer = ViewBindings.findChildViewById(rootView, id);
      if (movieContainer == null) {
        break missingId;
      }

      id = R.id.poster;
      SimpleDraweeView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.rv_session_items;
      RecyclerView rvSessionItems = ViewBindings.findChildViewById(rootView, id);
      if (rvSessionItems == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting throws ClassCastException when the row root is not a LinearLayout.
      return new RowItemCinemaSessionBinding((LinearLayout) rootView, ageRestriction, description,
          genre, movieContainer, poster, rvSessionItems, title);
    }
    // getResourceName yields the package:id/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
