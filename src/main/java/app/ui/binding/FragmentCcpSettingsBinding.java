/*
 * Maps the fragment_ccp_settings layout onto typed fields: a FrameLayout root holding five
 * SettingsButtonWithIcon rows and two TextView labels. bind resolves the seven views in
 * declaration order and builds the instance only when all of them exist. The inflate overloads
 * inflate the layout and pass its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dz.agmc.ccp2rip.Components.SettingsButtonWithIcon;
import dz.agmc.ccp2rip.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentCcpSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * SettingsButtonWithIcon is a widget type from the Components package; the layout must use it
   * for these five ids, or the assignment in bind fails its cast.
   */
  @NonNull
  public final SettingsButtonWithIcon buttonCcpReader;

  @NonNull
  public final SettingsButtonWithIcon buttonCrop;

  @NonNull
  public final SettingsButtonWithIcon buttonNotSave;

  @NonNull
  public final SettingsButtonWithIcon buttonSave;

  @NonNull
  public final SettingsButtonWithIcon buttonShare;

  /**
   * Plain TextViews; tvGeneral and tvReader are looked up last, after all five buttons.
   */
  @NonNull
  public final TextView tvGeneral;

  @NonNull
  public final TextView tvReader;

  /**
   * Reached only from bind, so no field is ever null.
   */
  private FragmentCcpSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull SettingsButtonWithIcon buttonCcpReader, @NonNull SettingsButtonWithIcon buttonCrop,
      @NonNull SettingsButtonWithIcon buttonNotSave, @NonNull SettingsButtonWithIcon buttonSave,
      @NonNull SettingsButtonWithIcon buttonShare, @NonNull TextView tvGeneral,
      @NonNull TextView tvReader) {
    this.rootView = rootView;
    this.buttonCcpReader = buttonCcpReader;
    this.buttonCrop = buttonCrop;
    this.buttonNotSave = buttonNotSave;
    this.buttonSave = buttonSave;
    this.buttonShare = buttonShare;
    this.tvGeneral = tvGeneral;
    this.tvReader = tvReader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCcpSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCcpSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached; attaching separately keeps the return value as the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_ccp_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCcpSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before each lookup so that a break leaves the id of the view that
      // failed. For example, if button_crop is absent, id is R.id.button_crop, the message names
      // it, and the later lookups never run.
      id = R.id.button_ccp_reader;
      SettingsButtonWithIcon buttonCcpReader = ViewBindings.findChildViewById(rootView, id);
      if (buttonCcpReader == null) {
        break missingId;
      }

      id = R.id.button_crop;
      SettingsButtonWithIcon buttonCrop = ViewBindings.findChildViewById(rootView, id);
      if (buttonCrop == null) {
        break missingId;
      }

      id = R.id.button_not_save;
      SettingsButtonWithIcon buttonNotSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotSave == null) {
        break missingId;
      }

      id = R.id.button_save;
      SettingsButtonWithIcon buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.button_share;
      SettingsButtonWithIcon buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.tvGeneral;
      TextView tvGeneral = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneral == null) {
        break missingId;
      }

      id = R.id.tvReader;
      TextView tvReader = ViewBindings.findChildViewById(rootView, id);
      if (tvReader == null) {
        break missingId;
      }

      // The cast is checked last: a root that is not a FrameLayout throws ClassCastException
      // rather than the missing-view exception.
      return new FragmentCcpSettingsBinding((FrameLayout) rootView, buttonCcpReader, buttonCrop,
          buttonNotSave, buttonSave, buttonShare, tvGeneral, tvReader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
