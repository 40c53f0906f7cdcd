/*
 * Holds typed references to the views of the app_bar_ccp layout, whose root is a
 * CoordinatorLayout. Both inflate overloads inflate the layout and end in bind, and bind can also
 * be called directly on a view that is already inflated. bind looks up the app bar, the toolbar
 * and the content_ccp subtree, and wraps that subtree in a ContentCcpBinding so its views are
 * reached through contentCcp.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import dz.agmc.ccp2rip.R;

import androidx.viewbinding.ViewBindings;

public final class AppBarCcpBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Nested binding for the content_ccp subtree; its own required views are checked while this
   * binding is being built.
   */
  @NonNull
  public final ContentCcpBinding contentCcp;

  @NonNull
  public final MaterialToolbar toolbar;

  private AppBarCcpBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ContentCcpBinding contentCcp, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentCcp = contentCcp;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarCcpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarCcpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be resolved; attaching is done by hand
    // below. If attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.app_bar_ccp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarCcpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.content_ccp;
      View contentCcp = ViewBindings.findChildViewById(rootView, id);
      if (contentCcp == null) {
        break missingId;
      }
      // Binding the subtree here means a view missing inside content_ccp throws from
      // ContentCcpBinding.bind before toolbar is ever checked.
      ContentCcpBinding binding_contentCcp = ContentCcpBinding.bind(contentCcp);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppBarCcpBinding((CoordinatorLayout) rootView, appBarLayout, binding_contentCcp,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
