/*
 * Holds the views of a movie card under a linear root: age label, genre, thumbnail image and
 * title. inflate builds the card from its layout and adds it to parent only when asked. bind then
 * resolves the four children in order and fails on the first absent one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

/** Views of one movie card in a horizontal movie list. */
public final class MovieListItemBinding implements ViewBinding {
  /**
   * Not a public field; getRoot exposes it as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ageRestriction;

  @NonNull
  public final TextView genre;

  @NonNull
  public final SimpleDraweeView thumbnail;

  @NonNull
  public final TextView title;

  private MovieListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView ageRestriction,
      @NonNull TextView genre, @NonNull SimpleDraweeView thumbnail, @NonNull TextView title) {
    this.rootView = rootView;
    this.ageRestriction = ageRestriction;
    this.genre = genre;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MovieListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means a given parent's layout params apply
    // either way; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.movie_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieListItemBinding bind(@NonNull View rootView) {
    int id;
    // The checks run ageRestriction, genre, thumbnail, title. The first null breaks out with id
    // still set to that view's ID, and nothing after it is looked up.
    missingId: {
      id = R.id.ageRestriction;
      TextView ageRestriction = ViewBindings.findChildViewById(rootView, id);
      if (ageRestriction == null) {
        break missingId;
      }

      id = R.id.genre;
      TextView genre = ViewBindings.findChildViewById(rootView, id);
      if (genre == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      SimpleDraweeView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws.
      return new MovieListItemBinding((LinearLayout) rootView, ageRestriction, genre, thumbnail,
          title);
    }
    // The thrown message ends with the full resource name, in package:id/entry form, of the view
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
