/*
 * Gives typed access to the views of activity_mrz_camera: a CameraView preview, a FlashingCircle,
 * a torch ImageView and several FrameLayouts, under a ConstraintLayout root. Its fields, lookups
 * and rules match those of ChequeCameraBinding, but it binds a different layout resource. bind
 * requires every child except test and throws a NullPointerException naming the first one missing;
 * main is the root itself rather than a child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.otaliastudios.cameraview.CameraView;

import dz.agmc.ccp2rip.MrzScanner.FlashingCircle;
import dz.agmc.ccp2rip.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binds activity_mrz_camera.
 */
public final class MrzCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final FrameLayout flash;

  @NonNull
  public final FlashingCircle flashingCircle;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final FrameLayout image;

  @NonNull
  public final ConstraintLayout main;

  /**
   * May be null when the layout has no test view; every other field is non-null once bind returns.
   */
  @Nullable
  public final ConstraintLayout test;

  @NonNull
  public final ImageView torch;

  private MrzCameraBinding(@NonNull ConstraintLayout rootView, @NonNull CameraView camera,
      @NonNull FrameLayout flash, @NonNull FlashingCircle flashingCircle,
      @NonNull FrameLayout frame, @NonNull FrameLayout image, @NonNull ConstraintLayout main,
      @Nullable ConstraintLayout test, @NonNull ImageView torch) {
    this.rootView = rootView;
    this.camera = camera;
    this.flash = flash;
    this.flashingCircle = flashingCircle;
    this.frame = frame;
    this.image = image;
    this.main = main;
    this.test = test;
    this.torch = torch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MrzCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached and without layout parameters
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MrzCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating into parent without attaching gives the root layout parameters from that parent,
    // and the root stays the returned view. Attaching with a null parent would throw in addView.
    View root = inflater.inflate(R.layout.activity_mrz_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MrzCameraBinding bind(@NonNull View rootView) {
    // Each required lookup records its id first so a missing view can be reported by name.
    int id;
    // Control leaves this block only by break, with id set to the missing view. camera is checked
    // first, so a layout missing both camera and torch reports camera.
    missingId: {
      id = R.id.camera;
      CameraView camera = (CameraView) ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.flash;
      FrameLayout flash = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.flashingCircle;
      FlashingCircle flashingCircle = (FlashingCircle) ViewBindings.findChildViewById(rootView, id);
      if (flashingCircle == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.image;
      FrameLayout image = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is reused here, not searched for, so there is no null check; a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // Not required: stays null when the layout has no such view.
      ConstraintLayout test = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.test);

      id = R.id.torch;
      ImageView torch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (torch == null) {
        break missingId;
      }

      return new MrzCameraBinding((ConstraintLayout) rootView, camera, flash, flashingCircle, frame,
          image, main, test, torch);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
