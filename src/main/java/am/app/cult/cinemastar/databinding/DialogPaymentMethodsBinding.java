/*
 * Wraps the inflated payment-method dialog layout in typed references to its root LinearLayout and
 * two buttons. Both inflate overloads end in bind, which looks up each button by ID and throws if
 * either is absent. Otherwise bind builds one immutable instance, and getRoot hands back the
 * LinearLayout for the caller to display.
 */
package am.app.cult.cinemastar.databinding;

import am.app.cult.cinemastar.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** The two payment method buttons of the payment dialog. */
public final class DialogPaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCreditCard;

  @NonNull
  public final Button btnIdram;

  private DialogPaymentMethodsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCreditCard, @NonNull Button btnIdram) {
    this.rootView = rootView;
    this.btnCreditCard = btnCreditCard;
    this.btnIdram = btnIdram;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater take the parent's layout
    // params without adding the view; the optional add happens next. If attachToParent is true and
    // parent is null, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentMethodsBinding bind(@NonNull View rootView) {
    // The id variable is assigned before each lookup, so after a break it still holds the ID that
    // failed and the message names that view.
    int id;
    missingId: {
      id = R.id.btn_credit_card;
      Button btnCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (btnCreditCard == null) {
        break missingId;
      }

      id = R.id.btn_idram;
      Button btnIdram = ViewBindings.findChildViewById(rootView, id);
      if (btnIdram == null) {
        break missingId;
      }

      return new DialogPaymentMethodsBinding((LinearLayout) rootView, btnCreditCard, btnIdram);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
