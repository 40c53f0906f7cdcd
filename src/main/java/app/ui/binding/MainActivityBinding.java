/*
 * Wraps the activity_ccp layout, a DrawerLayout root that holds a NavigationView and an included
 * app bar whose own views are bound by AppBarCcpBinding. bind resolves the app bar first and binds
 * it as a nested binding. It then resolves the navigation view and builds the instance only when
 * both are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import dz.agmc.ccp2rip.R;
import androidx.viewbinding.ViewBindings;

public final class MainActivityBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * A nested binding rather than a view, giving typed access to the included app bar's own
   * children.
   */
  @NonNull
  public final AppBarCcpBinding appBarCcp;

  /**
   * Same object as rootView, taken from the root rather than looked up.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  private MainActivityBinding(@NonNull DrawerLayout rootView, @NonNull AppBarCcpBinding appBarCcp,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.appBarCcp = appBarCcp;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public DrawerLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ccp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Every required child must exist; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.app_bar_ccp;
      // Looked up as a plain View because only its presence is checked here; its typed children
      // are resolved by the nested bind call.
      View appBarCcp = ViewBindings.findChildViewById(rootView, id);
      if (appBarCcp == null) {
        break missingId;
      }
      // Any exception thrown inside this nested bind passes straight out and does not go through
      // this method's missing-id message.
      AppBarCcpBinding binding_appBarCcp = AppBarCcpBinding.bind(appBarCcp);

      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = (NavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new MainActivityBinding((DrawerLayout) rootView, binding_appBarCcp, drawerLayout,
          navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
