/*
 * Gives typed access to the row_item_session_section layout, whose ConstraintLayout root holds an
 * ImageView, a LinearLayout, a RecyclerView and a TextView. inflate builds the tree and hands it
 * to bind. bind resolves the four children in declaration order and builds the object only once
 * all of them are found.
 */
package am.app.cult.cinemastar.databinding;

import am.app.cult.cinemastar.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RowItemSessionSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final LinearLayout cinemaContainer;

  @NonNull
  public final RecyclerView rvSessionItems;

  @NonNull
  public final TextView tvTitle;

  private RowItemSessionSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowRight, @NonNull LinearLayout cinemaContainer,
      @NonNull RecyclerView rvSessionItems, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.cinemaContainer = cinemaContainer;
    this.rvSessionItems = rvSessionItems;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemSessionSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's layout_
    // attributes from XML are dropped until a container gives it params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemSessionSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_session_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemSessionSectionBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.arrow_right;
      // The lookup's result type comes from this variable, so a view of another class under
      // arrow_right throws ClassCastException at this assignment instead of returning null.
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.cinemaContainer;
      LinearLayout cinemaContainer = ViewBindings.findChildViewById(rootView, id);
      if (cinemaContainer == null) {
        break missingId;
      }

      id = R.id.rv_session_items;
      RecyclerView rvSessionItems = ViewBindings.findChildViewById(rootView, id);
      if (rvSessionItems == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new RowItemSessionSectionBinding((ConstraintLayout) rootView, arrowRight,
          cinemaContainer, rvSessionItems, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
