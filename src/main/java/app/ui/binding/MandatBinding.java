/*
 * Gives typed access to the views of the activity_mandat layout: a CoordinatorLayout root with an
 * app bar, a toolbar, a bottom navigation bar, a fragment container and a banner container. Either
 * inflate overload builds the tree and hands it to bind, which fills the final fields through the
 * private constructor. bind checks every child and throws a NullPointerException naming the first
 * one missing, so the public fields of a returned binding are never null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import dz.agmc.ccp2rip.R;

import androidx.viewbinding.ViewBindings;

public final class MandatBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Required like the others; a layout without it fails in bind instead of leaving this field
   * null.
   */
  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout layoutBannerContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  private MandatBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout layoutBannerContainer,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomNavigationView = bottomNavigationView;
    this.fragmentContainer = fragmentContainer;
    this.layoutBannerContainer = layoutBannerContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MandatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MandatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters suited to that
    // parent while still returning the root itself. Attaching then needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_mandat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MandatBinding bind(@NonNull View rootView) {
    // Each required lookup records its id first so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break carries the failing id out of the block. If
    // bottomNavigationView is missing, the message names it, and fragment_container,
    // layoutBannerContainer and toolbar are never checked.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView =
          (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.layoutBannerContainer;
      FrameLayout layoutBannerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new MandatBinding((CoordinatorLayout) rootView, appBarLayout, bottomNavigationView,
          fragmentContainer, layoutBannerContainer, toolbar);
    }
    // Turns the failing int id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
