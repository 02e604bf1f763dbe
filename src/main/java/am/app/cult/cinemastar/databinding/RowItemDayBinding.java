/*
 * Binds one day cell: an inner linear block and the tv_day, tv_month and tv_week texts, all under
 * a frame root. inflate makes the cell and adds it to a parent only when asked. It passes the root
 * to bind, which resolves the four children in order or throws naming the first missing one.
 */
package am.app.cult.cinemastar.databinding;

import am.app.cult.cinemastar.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Views of one day in the horizontal day strip. */
public final class RowItemDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * An inner block, not the root; the lookup searches only below rootView.
   */
  @NonNull
  public final LinearLayout llDay;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvWeek;

  private RowItemDayBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llDay,
      @NonNull TextView tvDay, @NonNull TextView tvMonth, @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.llDay = llDay;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation, then addView on request; a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.row_item_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemDayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID. So when ll_day is found but tv_day is not, the thrown
    // message names tv_day, and tv_month and tv_week are never checked.
    missingId: {
      id = R.id.ll_day;
      LinearLayout llDay = ViewBindings.findChildViewById(rootView, id);
      if (llDay == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // Throws ClassCastException if the cell root is not a FrameLayout.
      return new RowItemDayBinding((FrameLayout) rootView, llDay, tvDay, tvMonth, tvWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
