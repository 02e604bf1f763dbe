/*
 * Holds typed references to the password form inflated from fragment_change_password: a
 * FrameLayout root, three EditTexts, a save button and a progress bar. Callers get an instance
 * from either inflate overload, or from bind on an existing view. Every path ends in bind, which
 * resolves the five children in a fixed order and throws on the first one that is absent. The
 * fields are final and only the private constructor sets them, so the child fields of an instance
 * are never null.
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

/** Binds the change-password form; every child listed here must exist in the layout. */
public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText edtConfirmPassword;

  @NonNull
  public final EditText edtCurrentPassword;

  @NonNull
  public final EditText edtNewPassword;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentChangePasswordBinding(@NonNull FrameLayout rootView, @NonNull Button btnSave,
      @NonNull EditText edtConfirmPassword, @NonNull EditText edtCurrentPassword,
      @NonNull EditText edtNewPassword, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.edtConfirmPassword = edtConfirmPassword;
    this.edtCurrentPassword = edtCurrentPassword;
    this.edtNewPassword = edtNewPassword;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the inflater creates no layout params for the root and the
    // view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it names the view that was not found.
    // For example, if edtCurrentPassword is absent, btnSave and edtConfirmPassword resolve first
    // and the exception reports edtCurrentPassword's resource name.
    int id;
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edtConfirmPassword;
      EditText edtConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edtCurrentPassword;
      EditText edtCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtCurrentPassword == null) {
        break missingId;
      }

      id = R.id.edtNewPassword;
      EditText edtNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtNewPassword == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here rather than in a later caller.
      return new FragmentChangePasswordBinding((FrameLayout) rootView, btnSave, edtConfirmPassword,
          edtCurrentPassword, edtNewPassword, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
