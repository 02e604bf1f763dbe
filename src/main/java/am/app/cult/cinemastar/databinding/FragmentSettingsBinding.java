/*
 * Holds typed references to the settings layout's scroll root, its profile image and its seven
 * text views, so callers skip repeated lookups. Either inflate overload builds the layout and
 * hands the root to bind. bind looks up each required child in a fixed order and either returns a
 * filled instance or throws naming the first absent ID. Fields are final and set once in the
 * private constructor, so an instance can only come from bind.
 */
package am.app.cult.cinemastar.databinding;

import am.app.cult.cinemastar.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

/** Binds the profile screen; every child listed here must exist in fragment_settings. */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SimpleDraweeView ivProfile;

  @NonNull
  public final TextView tvChangePassword;

  @NonNull
  public final TextView tvEditProfile;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSignOut;

  private FragmentSettingsBinding(@NonNull ScrollView rootView, @NonNull SimpleDraweeView ivProfile,
      @NonNull TextView tvChangePassword, @NonNull TextView tvEditProfile,
      @NonNull TextView tvEmail, @NonNull TextView tvLanguage, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvSignOut) {
    this.rootView = rootView;
    this.ivProfile = ivProfile;
    this.tvChangePassword = tvChangePassword;
    this.tvEditProfile = tvEditProfile;
    this.tvEmail = tvEmail;
    this.tvLanguage = tvLanguage;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvSignOut = tvSignOut;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view: with no parent, the root's layout params are not taken from
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent always false and adds the root by hand afterwards, while a
    // given parent still supplies layout params. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so after a break id holds the first missing
    // child. Example: if ivProfile is found but tvChangePassword is not, the checks stop there and
    // the message names tvChangePassword, even if later views are also absent.
    missingId: {
      id = R.id.ivProfile;
      SimpleDraweeView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.tvChangePassword;
      TextView tvChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePassword == null) {
        break missingId;
      }

      id = R.id.tvEditProfile;
      TextView tvEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfile == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvSignOut;
      TextView tvSignOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSignOut == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ScrollView.
      return new FragmentSettingsBinding((ScrollView) rootView, ivProfile, tvChangePassword,
          tvEditProfile, tvEmail, tvLanguage, tvName, tvPhone, tvSignOut);
    }
    // getResourceName gives the full package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
