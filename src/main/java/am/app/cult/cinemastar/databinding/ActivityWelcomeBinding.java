/*
 * Wraps activity_welcome and exposes its continue, sign-in and sign-up buttons. Both inflate
 * overloads end in bind, which finds btnContinue, btnSignIn and btnSignUp in that order and throws
 * a NullPointerException naming the first one absent. When all three exist, they are kept with the
 * LinearLayout root.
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

/** Binds the welcome screen and its three buttons. */
public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final Button btnSignUp;

  private ActivityWelcomeBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue,
      @NonNull Button btnSignIn, @NonNull Button btnSignUp) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnSignIn = btnSignIn;
    this.btnSignUp = btnSignUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout's root, not parent, which is what bind
    // expects; parent only gives layout params.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the id of the failed lookup can be read after it.
    int id;
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.btnSignUp;
      Button btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      // All three were found; a root that is not a LinearLayout fails at this cast.
      return new ActivityWelcomeBinding((LinearLayout) rootView, btnContinue, btnSignIn, btnSignUp);
    }
    // Turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
