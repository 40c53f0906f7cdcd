/*
 * Gives typed access to the views of the cheque camera layout: the camera preview, the flashing
 * circle, the torch icon and several frames. Both inflate overloads build the view tree and pass
 * it to bind. bind looks up each id, rejects a missing required view and fills the immutable
 * holder through the private constructor. Only test may be absent; any other missing view ends
 * binding with a NullPointerException naming its id.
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

public final class ChequeCameraBinding implements ViewBinding {
  /**
   * The same object as main; it is exposed only through getRoot, which the ViewBinding interface
   * requires.
   */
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
   * Null when the layout holds no view with the test id, so callers must check it before use.
   */
  @Nullable
  public final ConstraintLayout test;

  @NonNull
  public final ImageView torch;

  private ChequeCameraBinding(@NonNull ConstraintLayout rootView, @NonNull CameraView camera,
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
  public static ChequeCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChequeCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater derive the root's layout parameters
    // from it. The add follows only on request, and then parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_cheque_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChequeCameraBinding bind(@NonNull View rootView) {
    // Each required lookup records its id first so a missing view can be reported by name.
    int id;
    // Success returns inside the block, so the code after it runs only through a break, with id
    // holding the first missing view in lookup order. If flash and torch were both absent, only
    // flash would be named.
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

      // This is the root itself, so it needs no lookup or null check; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // Not required: stays null when the layout has no such view.
      ConstraintLayout test = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.test);

      id = R.id.torch;
      ImageView torch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (torch == null) {
        break missingId;
      }

      return new ChequeCameraBinding((ConstraintLayout) rootView, camera, flash, flashingCircle,
          frame, image, main, test, torch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
