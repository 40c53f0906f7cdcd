/*
 * Wraps the layout_mandat_frame layout, a FrameLayout root containing an AppCompatImageView and a
 * second FrameLayout. bind checks both children, in that order, before building the instance. The
 * root is kept both privately and as frameParent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import dz.agmc.ccp2rip.R;
import androidx.viewbinding.ViewBindings;

public final class MandatFrameBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final FrameLayout cover;

  /**
   * Same object as rootView; bind takes it from the root, so it is never the source of the
   * missing-view error.
   */
  @NonNull
  public final FrameLayout frameParent;

  private MandatFrameBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView arrow,
      @NonNull FrameLayout cover, @NonNull FrameLayout frameParent) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.cover = cover;
    this.frameParent = frameParent;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static MandatFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MandatFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation; attaching is done below with addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_mandat_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MandatFrameBinding bind(@NonNull View rootView) {
    // Every required child must exist; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // arrow is checked before cover, so when both are missing the message names arrow.
      id = R.id.arrow;
      AppCompatImageView arrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.cover;
      FrameLayout cover = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so missing children are reported before a wrong
      // root type fails with ClassCastException.
      FrameLayout frameParent = (FrameLayout) rootView;

      return new MandatFrameBinding((FrameLayout) rootView, arrow, cover, frameParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
