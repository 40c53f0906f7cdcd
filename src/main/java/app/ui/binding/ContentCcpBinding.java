/*
 * Wraps the content_ccp layout, a ConstraintLayout holding a BottomNavigationView and a
 * FrameLayout banner container, in typed fields. It can be built by inflating the layout through
 * inflate or, as AppBarCcpBinding.bind does for its nested subtree, by calling bind on an existing
 * root view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import dz.agmc.ccp2rip.R;

import androidx.viewbinding.ViewBindings;

public final class ContentCcpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FrameLayout layoutBannerContainer;

  private ContentCcpBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull FrameLayout layoutBannerContainer) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.layoutBannerContainer = layoutBannerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCcpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCcpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_ccp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCcpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only the views beneath rootView, so the root's own id cannot
      // satisfy these lookups.
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.layoutBannerContainer;
      FrameLayout layoutBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerContainer == null) {
        break missingId;
      }

      return new ContentCcpBinding((ConstraintLayout) rootView, bottomNavigationView,
          layoutBannerContainer);
    }
    // getResourceName turns the integer id left by the failing lookup into its package-qualified
    // resource name, and the failure surfaces as a NullPointerException that carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
