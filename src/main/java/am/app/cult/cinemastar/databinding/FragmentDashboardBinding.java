/*
 * Binds the dashboard layout: a FrameLayout root holding a SwipeRefreshLayout, a NestedScrollView,
 * a Fresco image, a RecyclerView, a button, a LinearLayout and a progress bar. inflate creates
 * fragment_dashboard and hands the root to bind, which looks up the seven children by ID one after
 * another. The first missing child aborts with a NullPointerException naming it; otherwise all
 * seven go into the final fields of a new instance. Nothing in the class depends on how those
 * views are nested, only on each ID existing below the root with a compatible type.
 */
package am.app.cult.cinemastar.databinding;

import am.app.cult.cinemastar.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

/** Views of the dashboard screen, looked up once in bind. */
public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * Private, unlike the children, and exposed only through getRoot with its FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView featuredImage;

  @NonNull
  public final RecyclerView featuredList;

  @NonNull
  public final Button featuredMovieBuyButton;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout sectionsLayout;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentDashboardBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView featuredImage, @NonNull RecyclerView featuredList,
      @NonNull Button featuredMovieBuyButton, @NonNull NestedScrollView nestedScrollView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout sectionsLayout,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.featuredImage = featuredImage;
    this.featuredList = featuredList;
    this.featuredMovieBuyButton = featuredMovieBuyButton;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.sectionsLayout = sectionsLayout;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so that parent's layout params are applied, but never lets the
    // inflater attach. Attaching happens below, so inflate always returns the new root rather than
    // the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, and after a break it identifies the failing view.
    // For example, a layout lacking nested_scroll_view passes the first three checks and then
    // reports that ID.
    int id;
    missingId: {
      id = R.id.featured_image;
      SimpleDraweeView featuredImage = ViewBindings.findChildViewById(rootView, id);
      if (featuredImage == null) {
        break missingId;
      }

      id = R.id.featured_list;
      RecyclerView featuredList = ViewBindings.findChildViewById(rootView, id);
      if (featuredList == null) {
        break missingId;
      }

      id = R.id.featured_movie_buy_button;
      Button featuredMovieBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (featuredMovieBuyButton == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sections_layout;
      LinearLayout sectionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionsLayout == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of fragment_dashboard is not a FrameLayout.
      // The arguments follow the constructor's parameter order.
      return new FragmentDashboardBinding((FrameLayout) rootView, featuredImage, featuredList,
          featuredMovieBuyButton, nestedScrollView, progressBar, sectionsLayout, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only a break reaches here, so the message always names a single missing view, even if
    // several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
