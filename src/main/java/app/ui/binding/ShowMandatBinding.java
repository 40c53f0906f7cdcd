/*
 * Binds the activity_show_mandat layout, rooted at a CoordinatorLayout, into typed fields: an app
 * bar, a toolbar, a MaterialSwitch, three LinearLayout actions, a PhotoView image, a banner
 * container and a settings button. bind checks each required view in order and throws on the first
 * one missing. events1 is the exception: it is optional and may be null. The root is exposed
 * twice, through getRoot and through the main field, and both refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;

import dz.agmc.ccp2rip.R;

import io.getstream.photoview.PhotoView;

import androidx.viewbinding.ViewBindings;

public final class ShowMandatBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialSwitch buttonSfp01;

  @Nullable
  public final LinearLayout events1;

  @NonNull
  public final ConstraintLayout events2;

  @NonNull
  public final LinearLayout ibPrint;

  @NonNull
  public final LinearLayout ibSave;

  @NonNull
  public final LinearLayout ibShare;

  @NonNull
  public final PhotoView imageView;

  @NonNull
  public final FrameLayout layoutBannerContainer;

  /**
   * Same object as rootView; it is taken from a cast of the root, not found by id.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final ImageButton settings;

  @NonNull
  public final MaterialToolbar toolbar;

  private ShowMandatBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull MaterialSwitch buttonSfp01, @Nullable LinearLayout events1,
      @NonNull ConstraintLayout events2, @NonNull LinearLayout ibPrint,
      @NonNull LinearLayout ibSave, @NonNull LinearLayout ibShare, @NonNull PhotoView imageView,
      @NonNull FrameLayout layoutBannerContainer, @NonNull CoordinatorLayout main,
      @NonNull ImageButton settings, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonSfp01 = buttonSfp01;
    this.events1 = events1;
    this.events2 = events2;
    this.ibPrint = ibPrint;
    this.ibSave = ibSave;
    this.ibShare = ibShare;
    this.imageView = imageView;
    this.layoutBannerContainer = layoutBannerContainer;
    this.main = main;
    this.settings = settings;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowMandatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowMandatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is activity_show_mandat; inflate still routes through bind, so the same
    // required-view checks apply.
    View root = inflater.inflate(R.layout.activity_show_mandat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowMandatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // appBarLayout is checked first, so when several views are missing, the message names it
      // before any other.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.button_sfp01;
      MaterialSwitch buttonSfp01 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSfp01 == null) {
        break missingId;
      }

      // Optional view: may be absent from the layout
      LinearLayout events1 = ViewBindings.findChildViewById(rootView, R.id.events1);

      // The events1 lookup above uses R.id.events1 directly without assigning id, so a missing
      // events1 neither breaks out nor changes which id a later failure reports.
      id = R.id.events2;
      ConstraintLayout events2 = ViewBindings.findChildViewById(rootView, id);
      if (events2 == null) {
        break missingId;
      }

      id = R.id.ibPrint;
      LinearLayout ibPrint = ViewBindings.findChildViewById(rootView, id);
      if (ibPrint == null) {
        break missingId;
      }

      id = R.id.ibSave;
      LinearLayout ibSave = ViewBindings.findChildViewById(rootView, id);
      if (ibSave == null) {
        break missingId;
      }

      id = R.id.ibShare;
      LinearLayout ibShare = ViewBindings.findChildViewById(rootView, id);
      if (ibShare == null) {
        break missingId;
      }

      id = R.id.imageView;
      PhotoView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layoutBannerContainer;
      FrameLayout layoutBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerContainer == null) {
        break missingId;
      }

      // main cannot come from findChildViewById, which searches only beneath rootView, so the root
      // is cast instead. This cast runs before settings and toolbar are checked, so a root that is
      // not a CoordinatorLayout throws ClassCastException even if those views are missing.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.settings;
      ImageButton settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast again here for the rootView field; both casts yield the same instance as
      // main.
      return new ShowMandatBinding((CoordinatorLayout) rootView, appBarLayout, buttonSfp01, events1,
          events2, ibPrint, ibSave, ibShare, imageView, layoutBannerContainer, main, settings,
          toolbar);
    }
    // events1 never sets id, so this name is always that of one of the required views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
