/*
 * Holds typed references to the edit-profile form: a FrameLayout root with two buttons, three
 * EditTexts, an ImageView, a Fresco SimpleDraweeView and a progress bar. Every creation path goes
 * through bind, which checks the eight IDs in a fixed order. bind throws a NullPointerException
 * naming the first ID not found, and otherwise passes all eight views to the private constructor.
 * The binding keeps no other state, so filling or reading the views is left to the caller.
 */
package am.app.cult.cinemastar.databinding;

import am.app.cult.cinemastar.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

/** Binds the edit-profile form; every child listed here must exist in the layout. */
public final class FragmentEditProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnBirthdate;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtPhone;

  /**
   * Declared as a plain ImageView, so any ImageView subclass in the layout satisfies the lookup,
   * while ivProfile below requires a SimpleDraweeView.
   */
  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final SimpleDraweeView ivProfile;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentEditProfileBinding(@NonNull FrameLayout rootView, @NonNull Button btnBirthdate,
      @NonNull Button btnSave, @NonNull EditText edtEmail, @NonNull EditText edtName,
      @NonNull EditText edtPhone, @NonNull ImageView ivAdd, @NonNull SimpleDraweeView ivProfile,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnBirthdate = btnBirthdate;
    this.btnSave = btnSave;
    this.edtEmail = edtEmail;
    this.edtName = edtName;
    this.edtPhone = edtPhone;
    this.ivAdd = ivAdd;
    this.ivProfile = ivProfile;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached, and its root has no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that the throw after the block reports the right ID. For
    // example, if only ivProfile is missing, the six earlier lookups succeed and the message names
    // ivProfile.
    int id;
    missingId: {
      id = R.id.btnBirthdate;
      Button btnBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (btnBirthdate == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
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

      id = R.id.edtPhone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      SimpleDraweeView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only once all eight children are non-null. The FrameLayout cast fails with
      // ClassCastException for any other root type.
      return new FragmentEditProfileBinding((FrameLayout) rootView, btnBirthdate, btnSave, edtEmail,
          edtName, edtPhone, ivAdd, ivProfile, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
