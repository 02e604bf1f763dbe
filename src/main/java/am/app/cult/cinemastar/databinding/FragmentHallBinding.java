/*
 * Binds the hall layout: a FrameLayout root plus sixteen children, namely three buttons, two
 * EditTexts, a HorizontalScrollView, a RelativeLayout, a progress bar, a TableLayout, a
 * LinearLayout, five TextViews and a WebView. Inflating fragment_hall always leads into bind,
 * which resolves the sixteen IDs in alphabetical ID order and throws on the first absent one. The
 * view references are fixed at construction. Adding or removing a view here therefore means
 * changing the field, the constructor parameter, the bind step and the constructor call together.
 */
package am.app.cult.cinemastar.databinding;

import am.app.cult.cinemastar.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Views of the hall screen: session info, seat plan, selection table and contact form. */
public final class FragmentHallBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which keeps the FrameLayout type rather than a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCallBooking;

  @NonNull
  public final Button btnCallTechnic;

  @NonNull
  public final Button btnPurchase;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtPhone;

  /**
   * Typed as HorizontalScrollView, so the element with hall_plan must be one. hallPlanContainer is
   * a separate ID and is looked up on its own.
   */
  @NonNull
  public final HorizontalScrollView hallPlan;

  @NonNull
  public final RelativeLayout hallPlanContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TableLayout selectedPlaces;

  @NonNull
  public final LinearLayout ticketsForm;

  @NonNull
  public final TextView tvCinema;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHall;

  @NonNull
  public final TextView tvSelectedPlacesCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * A platform WebView. The binding only holds the reference and configures nothing, so settings
   * such as JavaScript are left to the caller.
   */
  @NonNull
  public final WebView wvExtraInformation;

  /**
   * Sixteen child parameters in bind's lookup order after the root. Many share a type (five
   * TextViews, three Buttons), so passing them out of order still compiles, and the call in bind
   * must match this list position by position.
   */
  private FragmentHallBinding(@NonNull FrameLayout rootView, @NonNull Button btnCallBooking,
      @NonNull Button btnCallTechnic, @NonNull Button btnPurchase, @NonNull EditText edtEmail,
      @NonNull EditText edtPhone, @NonNull HorizontalScrollView hallPlan,
      @NonNull RelativeLayout hallPlanContainer, @NonNull ProgressBar progressBar,
      @NonNull TableLayout selectedPlaces, @NonNull LinearLayout ticketsForm,
      @NonNull TextView tvCinema, @NonNull TextView tvDate, @NonNull TextView tvHall,
      @NonNull TextView tvSelectedPlacesCount, @NonNull TextView tvTitle,
      @NonNull WebView wvExtraInformation) {
    this.rootView = rootView;
    this.btnCallBooking = btnCallBooking;
    this.btnCallTechnic = btnCallTechnic;
    this.btnPurchase = btnPurchase;
    this.edtEmail = edtEmail;
    this.edtPhone = edtPhone;
    this.hallPlan = hallPlan;
    this.hallPlanContainer = hallPlanContainer;
    this.progressBar = progressBar;
    this.selectedPlaces = selectedPlaces;
    this.ticketsForm = ticketsForm;
    this.tvCinema = tvCinema;
    this.tvDate = tvDate;
    this.tvHall = tvHall;
    this.tvSelectedPlacesCount = tvSelectedPlacesCount;
    this.tvTitle = tvTitle;
    this.wvExtraInformation = wvExtraInformation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. When it is true, the root is added to parent
    // afterwards, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_hall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHallBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, and after a break it names the missing view. For
    // example, a layout without selected_places passes eight checks before failing there and
    // reporting it.
    int id;
    missingId: {
      id = R.id.btn_call_booking;
      Button btnCallBooking = ViewBindings.findChildViewById(rootView, id);
      if (btnCallBooking == null) {
        break missingId;
      }

      id = R.id.btn_call_technic;
      Button btnCallTechnic = ViewBindings.findChildViewById(rootView, id);
      if (btnCallTechnic == null) {
        break missingId;
      }

      id = R.id.btn_purchase;
      Button btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.edt_email;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.hall_plan;
      HorizontalScrollView hallPlan = ViewBindings.findChildViewById(rootView, id);
      if (hallPlan == null) {
        break missingId;
      }

      id = R.id.hall_plan_container;
      RelativeLayout hallPlanContainer = ViewBindings.findChildViewById(rootView, id);
      if (hallPlanContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.selected_places;
      TableLayout selectedPlaces = ViewBindings.findChildViewById(rootView, id);
      if (selectedPlaces == null) {
        break missingId;
      }

      id = R.id.tickets_form;
      LinearLayout ticketsForm = ViewBindings.findChildViewById(rootView, id);
      if (ticketsForm == null) {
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

      id = R.id.tv_selected_places_count;
      TextView tvSelectedPlacesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedPlacesCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last lookup: a missing wv_extra_information is found only after the fifteen earlier views
      // have all resolved.
      id = R.id.wv_extra_information;
      WebView wvExtraInformation = ViewBindings.findChildViewById(rootView, id);
      if (wvExtraInformation == null) {
        break missingId;
      }

      // Every one of the sixteen lookups has succeeded here. The root cast throws
      // ClassCastException unless the root of fragment_hall is a FrameLayout.
      return new FragmentHallBinding((FrameLayout) rootView, btnCallBooking, btnCallTechnic,
          btnPurchase, edtEmail, edtPhone, hallPlan, hallPlanContainer, progressBar,
          selectedPlaces, ticketsForm, tvCinema, tvDate, tvHall, tvSelectedPlacesCount, tvTitle,
          wvExtraInformation);
    }
    // getResourceName yields a package:type/entry string, so the message shows the ID as named in
    // resources rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
