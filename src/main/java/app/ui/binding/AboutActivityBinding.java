/*
 * Wraps the views of the activity_ccp_about layout so callers reach each one through a typed final
 * field instead of repeated lookups. Callers can inflate the layout, which then binds it, or they
 * can bind a view tree they already hold. bind looks up all eleven child views in a fixed order
 * and checks each for null. Only after all eleven are found does it build the instance through the
 * private constructor. The root is kept privately as a CoordinatorLayout and is returned by
 * getRoot and getRootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import dz.agmc.ccp2rip.R;
import androidx.viewbinding.ViewBindings;

public final class AboutActivityBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout events;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llDeveloper;

  @NonNull
  public final LinearLayout privacy;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvDeveloper;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final LinearLayout update;

  @NonNull
  public final LinearLayout website;

  /**
   * Only bind calls this, and only after every view has been found, so no field of an instance is
   * ever null.
   */
  private AboutActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout events,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llDeveloper,
      @NonNull LinearLayout privacy, @NonNull MaterialToolbar toolbar, @NonNull TextView tvAbout,
      @NonNull TextView tvDeveloper, @NonNull TextView tvVersion, @NonNull LinearLayout update,
      @NonNull LinearLayout website) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.events = events;
    this.ivLogo = ivLogo;
    this.llDeveloper = llDeveloper;
    this.privacy = privacy;
    this.toolbar = toolbar;
    this.tvAbout = tvAbout;
    this.tvDeveloper = tvDeveloper;
    this.tvVersion = tvVersion;
    this.update = update;
    this.website = website;
  }

  @NonNull
  public View getRoot() {
    // Returns the same object as getRootLayout, typed as a plain View.
    return getRootLayout();
  }

  @NonNull
  public CoordinatorLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent;
    // the parent, if given, only supplies layout params. When attachToParent is true the parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_ccp_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static AboutActivityBinding bind(@NonNull View rootView) {
    // Every required child must exist; the first missing one is reported by its resource name.
    int id;
    // id is assigned before each lookup, so after a break it names the view that failed. Example:
    // if the first six views exist but tvAbout does not, id is R.id.tvAbout when the break runs,
    // and the message carries that id's name. A view with a matching id but another class fails
    // its cast with ClassCastException instead.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.events;
      LinearLayout events = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (events == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llDeveloper;
      LinearLayout llDeveloper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDeveloper == null) {
        break missingId;
      }

      id = R.id.privacy;
      LinearLayout privacy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      TextView tvAbout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvDeveloper;
      TextView tvDeveloper = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeveloper == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.update;
      LinearLayout update = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.website;
      LinearLayout website = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a CoordinatorLayout
      // throws ClassCastException rather than the missing-view message.
      return new AboutActivityBinding((CoordinatorLayout) rootView, appBarLayout, events, ivLogo,
          llDeveloper, privacy, toolbar, tvAbout, tvDeveloper, tvVersion, update, website);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
