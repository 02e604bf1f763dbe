/*
 * Finds the nine views of the password reset screen beneath the FrameLayout root of
 * activity_forgot_password and keeps them as final fields: its buttons, text fields, new-password
 * section and progress bar. Both inflate overloads finish in bind, so each way in checks the same
 * views. bind looks them up in declaration order and stops at the first one absent, throwing a
 * NullPointerException that names it. When all are present, the root and the nine views go to the
 * private constructor.
 */
package am.app.cult.cinemastar.databinding;

import am.app.cult.cinemastar.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binds the password reset screen; the second step lives in layoutNewPassword. */
public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnSendCode;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final EditText edtConfirmPassword;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final LinearLayout layoutNewPassword;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityForgotPasswordBinding(@NonNull FrameLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnSave, @NonNull Button btnSendCode, @NonNull EditText edtCode,
      @NonNull EditText edtConfirmPassword, @NonNull EditText edtEmail,
      @NonNull EditText edtPassword, @NonNull LinearLayout layoutNewPassword,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.btnSendCode = btnSendCode;
    this.edtCode = edtCode;
    this.edtConfirmPassword = edtConfirmPassword;
    this.edtEmail = edtEmail;
    this.edtPassword = edtPassword;
    this.layoutNewPassword = layoutNewPassword;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than parent, so bind gets the right
    // view; parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the lines after it can read the id of whichever lookup
    // failed.
    int id;
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches the root's descendants, not the root itself, and finds nothing
      // when the root is not a ViewGroup.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSendCode;
      Button btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.edtCode;
      EditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edtConfirmPassword;
      EditText edtConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtConfirmPassword == null) {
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

      id = R.id.layoutNewPassword;
      LinearLayout layoutNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewPassword == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws if the root is not a
      // FrameLayout.
      return new ActivityForgotPasswordBinding((FrameLayout) rootView, btnBack, btnSave,
          btnSendCode, edtCode, edtConfirmPassword, edtEmail, edtPassword, layoutNewPassword,
          progressBar);
    }
    // getResourceName returns the full package:type/entry name, so the message says which view of
    // the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
