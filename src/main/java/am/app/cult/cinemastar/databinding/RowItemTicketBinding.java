/*
 * Gives typed access to the row_item_ticket layout: a ConstraintLayout root with twenty-one child
 * views, mostly TextViews plus two ImageViews, two Fresco SimpleDraweeViews, a nested
 * ConstraintLayout and two plain Views. inflate builds the tree and passes it to bind. bind looks
 * up each child by id in field order, stops at the first one missing, and calls the private
 * constructor only when all are found. Every public field is final and non-null once a binding
 * exists.
 */
package am.app.cult.cinemastar.databinding;

import am.app.cult.cinemastar.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

public final class RowItemTicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView4;

  /**
   * Declared as SimpleDraweeView, so the layout must use that class or a subclass under iv_poster
   * and iv_qr; a plain ImageView there fails the cast in bind.
   */
  @NonNull
  public final SimpleDraweeView ivPoster;

  @NonNull
  public final SimpleDraweeView ivQr;

  /**
   * A ConstraintLayout nested inside the root; bind resolves it like any other child, by id from
   * the root.
   */
  @NonNull
  public final ConstraintLayout ticketBottomView;

  @NonNull
  public final TextView tvCinema;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHall;

  @NonNull
  public final TextView tvLabelCinema;

  @NonNull
  public final TextView tvLabelDate;

  @NonNull
  public final TextView tvLabelHall;

  @NonNull
  public final TextView tvLabelPlaces;

  @NonNull
  public final TextView tvLabelRow;

  @NonNull
  public final TextView tvLabelTitle;

  @NonNull
  public final TextView tvPlaces;

  @NonNull
  public final TextView tvRow;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalSum;

  @NonNull
  public final TextView tvTotalTickets;

  /**
   * Typed as plain View, so any widget class under view_divider or view_dotted_line passes the
   * lookup.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewDottedLine;

  /**
   * Parameters are positional, and fourteen of them share the TextView type, so the argument order
   * in bind must match this list exactly; a swap still compiles but wires the wrong views.
   */
  private RowItemTicketBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView11,
      @NonNull ImageView imageView4, @NonNull SimpleDraweeView ivPoster,
      @NonNull SimpleDraweeView ivQr, @NonNull ConstraintLayout ticketBottomView,
      @NonNull TextView tvCinema, @NonNull TextView tvDate, @NonNull TextView tvHall,
      @NonNull TextView tvLabelCinema, @NonNull TextView tvLabelDate, @NonNull TextView tvLabelHall,
      @NonNull TextView tvLabelPlaces, @NonNull TextView tvLabelRow, @NonNull TextView tvLabelTitle,
      @NonNull TextView tvPlaces, @NonNull TextView tvRow, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalSum, @NonNull TextView tvTotalTickets, @NonNull View viewDivider,
      @NonNull View viewDottedLine) {
    this.rootView = rootView;
    this.imageView11 = imageView11;
    this.imageView4 = imageView4;
    this.ivPoster = ivPoster;
    this.ivQr = ivQr;
    this.ticketBottomView = ticketBottomView;
    this.tvCinema = tvCinema;
    this.tvDate = tvDate;
    this.tvHall = tvHall;
    this.tvLabelCinema = tvLabelCinema;
    this.tvLabelDate = tvLabelDate;
    this.tvLabelHall = tvLabelHall;
    this.tvLabelPlaces = tvLabelPlaces;
    this.tvLabelRow = tvLabelRow;
    this.tvLabelTitle = tvLabelTitle;
    this.tvPlaces = tvPlaces;
    this.tvRow = tvRow;
    this.tvTitle = tvTitle;
    this.tvTotalSum = tvTotalSum;
    this.tvTotalTickets = tvTotalTickets;
    this.viewDivider = viewDivider;
    this.viewDottedLine = viewDottedLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, leaving it to the caller to add the root and give it
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the ticket root itself; the explicit
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.row_item_ticket, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemTicketBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      SimpleDraweeView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      SimpleDraweeView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.ticket_bottom_view;
      ConstraintLayout ticketBottomView = ViewBindings.findChildViewById(rootView, id);
      if (ticketBottomView == null) {
        break missingId;
      }

      id = R.id.tv_cinema;
      TextView tvCinema = ViewBindings.findChildViewById(rootView, id);
      if (tvCinema == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_hall;
      TextView tvHall = ViewBindings.findChildViewById(rootView, id);
      if (tvHall == null) {
        break missingId;
      }

      id = R.id.tv_labelCinema;
      TextView tvLabelCinema = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCinema == null) {
        break missingId;
      }

      id = R.id.tv_labelDate;
      TextView tvLabelDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDate == null) {
        break missingId;
      }

      id = R.id.tv_labelHall;
      TextView tvLabelHall = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelHall == null) {
        break missingId;
      }

      // Ids are matched exactly as written in the layout, including the capital L in
      // tv_LabelPlaces and tv_LabelRow, unlike tv_labelCinema and the other label ids; the field
      // names are camel case either way.
      id = R.id.tv_LabelPlaces;
      TextView tvLabelPlaces = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPlaces == null) {
        break missingId;
      }

      id = R.id.tv_LabelRow;
      TextView tvLabelRow = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelRow == null) {
        break missingId;
      }

      id = R.id.tv_labelTitle;
      TextView tvLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTitle == null) {
        break missingId;
      }

      id = R.id.tv_places;
      TextView tvPlaces = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaces == null) {
        break missingId;
      }

      id = R.id.tv_row;
      TextView tvRow = ViewBindings.findChildViewById(rootView, id);
      if (tvRow == null) {
        break missingId;
      }

      // tv_title is also an id in the section layout, but the lookup only searches under this
      // root, so the two do not clash.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_sum;
      TextView tvTotalSum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSum == null) {
        break missingId;
      }

      id = R.id.tv_total_tickets;
      TextView tvTotalTickets = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTickets == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_dotted_line;
      View viewDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDottedLine == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new RowItemTicketBinding((ConstraintLayout) rootView, imageView11, imageView4, ivPoster,
          ivQr, ticketBottomView, tvCinema, tvDate, tvHall, tvLabelCinema, tvLabelDate, tvLabelHall,
          tvLabelPlaces, tvLabelRow, tvLabelTitle, tvPlaces, tvRow, tvTitle, tvTotalSum,
          tvTotalTickets, viewDivider, viewDottedLine);
    }
    // Only the first missing id in the fixed order is reported: with both tv_row and tv_title
    // absent, the message names tv_row, in the form package:id/tv_row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
