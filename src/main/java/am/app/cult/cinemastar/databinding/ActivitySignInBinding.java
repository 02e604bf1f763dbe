/*
 * Wraps the sign-in screen, activity_sign_in, and exposes its four buttons, two text fields and
 * progress bar as final fields. Both inflate overloads lead to bind, so either path checks the
 * same seven views. bind looks them up in declaration order and returns only when all are found.
 * The first miss leaves the labeled block and is reported by resource name in a
 * NullPointerException.
 */
package am.app.cult.cinemastar.databinding;

import am.app.cult.cinemastar.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binds the sign-in screen; every child listed here must exist in activity_sign_in. */
public final class ActivitySignInBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnForgotPassword;

  @NonNull
  public final Button btnLanguageSwitcher;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final ProgressBar progressBar;

  private ActivitySignInBinding(@NonNull FrameLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnForgotPassword, @NonNull Button btnLanguageSwitcher,
      @NonNull Button btnSignIn, @NonNull EditText edtEmail, @NonNull EditText edtPassword,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnForgotPassword = btnForgotPassword;
    this.btnLanguageSwitcher = btnLanguageSwitcher;
    this.btnSignIn = btnSignIn;
    this.edtEmail = edtEmail;
    this.edtPassword = edtPassword;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root instead of parent, which bind needs; parent
    // still gives layout params to the root.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    // Attaching by hand needs parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so the lookup that failed can be named after it.
    int id;
    missingId: {
      id = R.id.btnBack;
      // Searches below the root only; a root that is not a ViewGroup makes every lookup return
      // null.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnForgotPassword;
      Button btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.btnLanguageSwitcher;
      Button btnLanguageSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguageSwitcher == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root must be a FrameLayout for this cast.
      return new ActivitySignInBinding((FrameLayout) rootView, btnBack, btnForgotPassword,
          btnLanguageSwitcher, btnSignIn, edtEmail, edtPassword, progressBar);
    }
    // The full package:type/entry name, such as one ending in id/btnSignIn when that button is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
