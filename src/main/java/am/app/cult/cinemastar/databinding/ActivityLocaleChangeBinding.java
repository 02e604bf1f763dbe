/*
 * Wraps the language picker layout, activity_locale_change, and exposes its three radio buttons
 * and their group. bind checks op1, op2, op3 and radioGroup in that order and leaves the labeled
 * block at the first one missing, throwing a NullPointerException with its resource name. Only
 * when all four are present does it build the binding around the LinearLayout root.
 */
package am.app.cult.cinemastar.databinding;

import am.app.cult.cinemastar.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binds the language picker: one radio group holding the three language options. */
public final class ActivityLocaleChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton op1;

  @NonNull
  public final RadioButton op2;

  @NonNull
  public final RadioButton op3;

  @NonNull
  public final RadioGroup radioGroup;

  private ActivityLocaleChangeBinding(@NonNull LinearLayout rootView, @NonNull RadioButton op1,
      @NonNull RadioButton op2, @NonNull RadioButton op3, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.op1 = op1;
    this.op2 = op2;
    this.op3 = op3;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocaleChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocaleChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root rather than parent. With attachToParent true
    // the root is then added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_locale_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocaleChangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.op1;
      RadioButton op1 = ViewBindings.findChildViewById(rootView, id);
      if (op1 == null) {
        break missingId;
      }

      id = R.id.op2;
      RadioButton op2 = ViewBindings.findChildViewById(rootView, id);
      if (op2 == null) {
        break missingId;
      }

      id = R.id.op3;
      RadioButton op3 = ViewBindings.findChildViewById(rootView, id);
      if (op3 == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      // If this lookup alone fails, id is still R.id.radioGroup, so the message names radioGroup.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast.
      return new ActivityLocaleChangeBinding((LinearLayout) rootView, op1, op2, op3, radioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
