/*
 * Wraps the sign-up screen, activity_sign_up, exposing its four buttons, four text fields,
 * progress bar and terms text as final fields. inflate only builds the view tree, attaches it on
 * request and hands it to bind, so both ways in check the same ten views. bind looks them up in
 * declaration order, from btnBack to termsAndPrivacy, and stops at the first absent one with a
 * NullPointerException that names it. When all ten are found, the root is cast to FrameLayout and
 * kept for getRoot.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binds the sign-up screen; every child listed here must exist in activity_sign_up. */
public final class ActivitySignUpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnBirthdate;

  @NonNull
  public final Button btnLanguageSwitcher;

  @NonNull
  public final Button btnSignUp;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView termsAndPrivacy;

  private ActivitySignUpBinding(@NonNull FrameLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnBirthdate, @NonNull Button btnLanguageSwitcher, @NonNull Button btnSignUp,
      @NonNull EditText edtEmail, @NonNull EditText edtName, @NonNull EditText edtPassword,
      @NonNull EditText edtPhone, @NonNull ProgressBar progressBar,
      @NonNull TextView termsAndPrivacy) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBirthdate = btnBirthdate;
    this.btnLanguageSwitcher = btnLanguageSwitcher;
    this.btnSignUp = btnSignUp;
    this.edtEmail = edtEmail;
    this.edtName = edtName;
    this.edtPassword = edtPassword;
    this.edtPhone = edtPhone;
    this.progressBar = progressBar;
    this.termsAndPrivacy = termsAndPrivacy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout's root, not parent; parent only lends
    // its layout params here.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // id survives the labeled block, so after a break it still holds the id of the lookup that
    // failed.
    int id;
    missingId: {
      id = R.id.btnBack;
      // findChildViewById looks only below the root, never at the root itself, and finds nothing
      // when the root is not a ViewGroup.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBirthdate;
      Button btnBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (btnBirthdate == null) {
        break missingId;
      }

      id = R.id.btnLanguageSwitcher;
      Button btnLanguageSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguageSwitcher == null) {
        break missingId;
      }

      id = R.id.btnSignUp;
      Button btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Last lookup: if only termsAndPrivacy is missing, the nine views before it are found and id
      // stays R.id.termsAndPrivacy for the message.
      id = R.id.termsAndPrivacy;
      TextView termsAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (termsAndPrivacy == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; a root other than a FrameLayout fails at
      // this cast.
      return new ActivitySignUpBinding((FrameLayout) rootView, btnBack, btnBirthdate,
          btnLanguageSwitcher, btnSignUp, edtEmail, edtName, edtPassword, edtPhone, progressBar,
          termsAndPrivacy);
    }
    // getResourceName gives the package:type/entry form, which tells the reader which of the ten
    // views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
