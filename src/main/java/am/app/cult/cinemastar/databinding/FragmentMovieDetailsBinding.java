/*
 * Binds the movie details layout: a FrameLayout root with thirteen children, including a Fresco
 * SimpleDraweeView poster, a button, a RelativeLayout, two RecyclerViews, six TextViews and a
 * YouTubePlayerView. Either inflate overload inflates fragment_movie_details and passes the root
 * to bind. bind requires all thirteen IDs, checks them in order and throws a NullPointerException
 * naming the first missing one. On success the views are stored in public final fields, and the
 * root in a private one reached through getRoot. The binding only holds the player view and starts
 * or configures nothing.
 */
package am.app.cult.cinemastar.databinding;

import am.app.cult.cinemastar.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/** Views of the movie details screen, looked up once in bind. */
public final class FragmentMovieDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnChooseSession;

  @NonNull
  public final SimpleDraweeView ivPoster;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Bound separately from btnChooseSession, and each must exist under its own ID.
   */
  @NonNull
  public final RelativeLayout rlChooseBtn;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final RecyclerView rvPlay;

  @NonNull
  public final TextView tvAgeRestriction;

  @NonNull
  public final TextView tvCast;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvGenre;

  @NonNull
  public final TextView tvTitle;

  /**
   * This type comes from the android-youtube-player library, so that dependency must be on the
   * classpath for this class to compile.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Thirteen child parameters in bind's order. Six are TextViews and two are RecyclerViews, so a
   * misordered call still compiles yet wires, for example, tvCast to the genre view.
   */
  private FragmentMovieDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnChooseSession, @NonNull SimpleDraweeView ivPoster,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlChooseBtn,
      @NonNull RecyclerView rvImages, @NonNull RecyclerView rvPlay,
      @NonNull TextView tvAgeRestriction, @NonNull TextView tvCast,
      @NonNull TextView tvDescription, @NonNull TextView tvDuration, @NonNull TextView tvGenre,
      @NonNull TextView tvTitle, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.btnChooseSession = btnChooseSession;
    this.ivPoster = ivPoster;
    this.progressBar = progressBar;
    this.rlChooseBtn = rlChooseBtn;
    this.rvImages = rvImages;
    this.rvPlay = rvPlay;
    this.tvAgeRestriction = tvAgeRestriction;
    this.tvCast = tvCast;
    this.tvDescription = tvDescription;
    this.tvDuration = tvDuration;
    this.tvGenre = tvGenre;
    this.tvTitle = tvTitle;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMovieDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root comes back detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMovieDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false makes inflate return the root itself. The manual
    // addView then attaches it when asked, and fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_movie_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMovieDetailsBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved. If, say, tv_duration is missing, nine earlier lookups succeed
    // and the exception names tv_duration.
    int id;
    // Any break jumps past the return to the throw. The String local below reuses the label's
    // name, which Java permits because labels have their own namespace.
    missingId: {
      id = R.id.btn_choose_session;
      Button btnChooseSession = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseSession == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      SimpleDraweeView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_choose_btn;
      RelativeLayout rlChooseBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlChooseBtn == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.rv_play;
      RecyclerView rvPlay = ViewBindings.findChildViewById(rootView, id);
      if (rvPlay == null) {
        break missingId;
      }

      id = R.id.tv_age_restriction;
      TextView tvAgeRestriction = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeRestriction == null) {
        break missingId;
      }

      id = R.id.tv_cast;
      TextView tvCast = ViewBindings.findChildViewById(rootView, id);
      if (tvCast == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_genre;
      TextView tvGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvGenre == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views. ClassCastException follows if the
      // layout root is not a FrameLayout.
      return new FragmentMovieDetailsBinding((FrameLayout) rootView, btnChooseSession, ivPoster,
          progressBar, rlChooseBtn, rvImages, rvPlay, tvAgeRestriction, tvCast, tvDescription,
          tvDuration, tvGenre, tvTitle, youtubePlayerView);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
