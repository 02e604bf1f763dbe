/*
 * Gives typed access to the row_item_session layout: a CardView root holding one ImageView and two
 * TextViews. Both inflate overloads build the view tree and pass it to bind, which also accepts a
 * view inflated elsewhere. bind either resolves every child or throws, so a returned binding never
 * holds a null field.
 */
package am.app.cult.cinemastar.databinding;

import am.app.cult.cinemastar.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RowItemSessionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final TextView tvFormat;

  @NonNull
  public final TextView tvTime;

  private RowItemSessionBinding(@NonNull CardView rootView, @NonNull ImageView ivAudio,
      @NonNull TextView tvFormat, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAudio = ivAudio;
    this.tvFormat = tvFormat;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the inflated CardView rather than the
    // parent. When a parent is given it only supplies layout params, and attaching happens
    // explicitly below.
    View root = inflater.inflate(R.layout.row_item_session, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemSessionBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.tv_format;
      TextView tvFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvFormat == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new RowItemSessionBinding((CardView) rootView, ivAudio, tvFormat, tvTime);
    }
    // If tv_format is absent, for example, the lookup for tv_time never runs and the message ends
    // with a name of the form package:id/tv_format.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
