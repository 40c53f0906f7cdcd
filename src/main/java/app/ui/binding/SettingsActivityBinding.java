/*
 * Wraps the activity_ccp_settings layout, a CoordinatorLayout root holding an app bar and toolbar,
 * seven SettingsButtonWithIcon views, three TextViews and a FrameLayout container. inflate builds
 * the tree and hands it to bind. bind looks up all thirteen children one after another and stops
 * at the first absent one, reporting its resource name. Only when every lookup succeeds does it
 * pass them to the private constructor, so a returned binding has no null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import dz.agmc.ccp2rip.Components.SettingsButtonWithIcon;
import dz.agmc.ccp2rip.R;
import androidx.viewbinding.ViewBindings;

public final class SettingsActivityBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final SettingsButtonWithIcon buttonAppVersion;

  @NonNull
  public final SettingsButtonWithIcon buttonLanguage;

  @NonNull
  public final SettingsButtonWithIcon buttonRateApp;

  @NonNull
  public final SettingsButtonWithIcon buttonShareApp;

  @NonNull
  public final SettingsButtonWithIcon buttonTheme;

  @NonNull
  public final SettingsButtonWithIcon buttonTools;

  /**
   * A FrameLayout container; bind only checks that it exists and places nothing in it.
   */
  @NonNull
  public final FrameLayout layoutBannerContainer;

  /**
   * Typed as SettingsButtonWithIcon like the button fields, despite its switch name; bind casts it
   * to that class, so the layout must use the same class for this id.
   */
  @NonNull
  public final SettingsButtonWithIcon switchMaterialYou;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAppearance;

  @NonNull
  public final TextView tvTools;

  /**
   * Private so that only bind can create an instance, after checking all thirteen children.
   * Arguments must follow the field order, since several parameters share a type and a swap would
   * still compile.
   */
  private SettingsActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull SettingsButtonWithIcon buttonAppVersion,
      @NonNull SettingsButtonWithIcon buttonLanguage, @NonNull SettingsButtonWithIcon buttonRateApp,
      @NonNull SettingsButtonWithIcon buttonShareApp, @NonNull SettingsButtonWithIcon buttonTheme,
      @NonNull SettingsButtonWithIcon buttonTools, @NonNull FrameLayout layoutBannerContainer,
      @NonNull SettingsButtonWithIcon switchMaterialYou, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvAbout, @NonNull TextView tvAppearance, @NonNull TextView tvTools) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonAppVersion = buttonAppVersion;
    this.buttonLanguage = buttonLanguage;
    this.buttonRateApp = buttonRateApp;
    this.buttonShareApp = buttonShareApp;
    this.buttonTheme = buttonTheme;
    this.buttonTools = buttonTools;
    this.layoutBannerContainer = layoutBannerContainer;
    this.switchMaterialYou = switchMaterialYou;
    this.toolbar = toolbar;
    this.tvAbout = tvAbout;
    this.tvAppearance = tvAppearance;
    this.tvTools = tvTools;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public CoordinatorLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, which bind expects;
    // when attachToParent is true, addView then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ccp_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivityBinding bind(@NonNull View rootView) {
    // Every required child must exist; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookup order follows the field list, and id tracks the current lookup so the break target
      // can name it. Example: with button_language absent, appBarLayout and button_app_version
      // pass, id is R.id.button_language at the break, and the message names that entry rather
      // than any later missing view.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Each cast relies on the id alone: a view with this id that is not a SettingsButtonWithIcon
      // fails with ClassCastException, not with the missing-view message.
      id = R.id.button_app_version;
      SettingsButtonWithIcon buttonAppVersion =
          (SettingsButtonWithIcon) ViewBindings.findChildViewById(rootView, id);
      if (buttonAppVersion == null) {
        break missingId;
      }

      id = R.id.button_language;
      SettingsButtonWithIcon buttonLanguage =
          (SettingsButtonWithIcon) ViewBindings.findChildViewById(rootView, id);
      if (buttonLanguage == null) {
        break missingId;
      }

      id = R.id.button_rate_app;
      SettingsButtonWithIcon buttonRateApp =
          (SettingsButtonWithIcon) ViewBindings.findChildViewById(rootView, id);
      if (buttonRateApp == null) {
        break missingId;
      }

      id = R.id.button_share_app;
      SettingsButtonWithIcon buttonShareApp =
          (SettingsButtonWithIcon) ViewBindings.findChildViewById(rootView, id);
      if (buttonShareApp == null) {
        break missingId;
      }

      id = R.id.button_theme;
      SettingsButtonWithIcon buttonTheme =
          (SettingsButtonWithIcon) ViewBindings.findChildViewById(rootView, id);
      if (buttonTheme == null) {
        break missingId;
      }

      id = R.id.button_tools;
      SettingsButtonWithIcon buttonTools =
          (SettingsButtonWithIcon) ViewBindings.findChildViewById(rootView, id);
      if (buttonTools == null) {
        break missingId;
      }

      id = R.id.layoutBannerContainer;
      FrameLayout layoutBannerContainer =
          (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerContainer == null) {
        break missingId;
      }

      id = R.id.switchMaterialYou;
      SettingsButtonWithIcon switchMaterialYou =
          (SettingsButtonWithIcon) ViewBindings.findChildViewById(rootView, id);
      if (switchMaterialYou == null) {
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

      id = R.id.tvAppearance;
      TextView tvAppearance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppearance == null) {
        break missingId;
      }

      id = R.id.tvTools;
      TextView tvTools = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTools == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, after all thirteen lookups, so a wrong
      // root type shows up as ClassCastException last.
      return new SettingsActivityBinding((CoordinatorLayout) rootView, appBarLayout,
          buttonAppVersion, buttonLanguage, buttonRateApp, buttonShareApp, buttonTheme, buttonTools,
          layoutBannerContainer, switchMaterialYou, toolbar, tvAbout, tvAppearance, tvTools);
    }
    // getResourceName converts the failing int id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
