/*
 * Binds the fragment_mandat_settings layout and exposes eighteen child views as typed final
 * fields: eleven SettingsButtonWithIcon buttons, a FrameLayout, a SeekBar, an ImageView and four
 * TextViews under a FrameLayout root. Both inflate overloads create the view tree and pass its
 * root to bind, which walks every required ID in one fixed sequence and only then calls the
 * private constructor. Any absent child aborts the whole binding with a NullPointerException
 * naming that child's resource, so no partly filled instance can exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dz.agmc.ccp2rip.Components.SettingsButtonWithIcon;
import dz.agmc.ccp2rip.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private and bind calls it after every
 * lookup has succeeded.
 */
public final class FragmentMandatSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SettingsButtonWithIcon buttonCents;

  @NonNull
  public final SettingsButtonWithIcon buttonCheck;

  @NonNull
  public final SettingsButtonWithIcon buttonCheck2;

  @NonNull
  public final SettingsButtonWithIcon buttonCurrency;

  @NonNull
  public final SettingsButtonWithIcon buttonDate;

  @NonNull
  public final SettingsButtonWithIcon buttonFormatSave;

  @NonNull
  public final SettingsButtonWithIcon buttonLanguage;

  @NonNull
  public final SettingsButtonWithIcon buttonSaveClose;

  @NonNull
  public final SettingsButtonWithIcon buttonSaveOpen;

  @NonNull
  public final SettingsButtonWithIcon buttonSaveSfp;

  @NonNull
  public final SettingsButtonWithIcon buttonSeparator;

  @NonNull
  public final FrameLayout layoutBannerContainer;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView testFontSize;

  @NonNull
  public final TextView tvAppearance;

  @NonNull
  public final TextView tvGeneral;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvValidation;

  /**
   * Arguments are positional and all of the same few types, so reordering parameters here or in
   * the call inside bind would silently bind the wrong view to a field without any compile error.
   */
  private FragmentMandatSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull SettingsButtonWithIcon buttonCents, @NonNull SettingsButtonWithIcon buttonCheck,
      @NonNull SettingsButtonWithIcon buttonCheck2, @NonNull SettingsButtonWithIcon buttonCurrency,
      @NonNull SettingsButtonWithIcon buttonDate, @NonNull SettingsButtonWithIcon buttonFormatSave,
      @NonNull SettingsButtonWithIcon buttonLanguage, @NonNull SettingsButtonWithIcon buttonSaveClose,
      @NonNull SettingsButtonWithIcon buttonSaveOpen, @NonNull SettingsButtonWithIcon buttonSaveSfp,
      @NonNull SettingsButtonWithIcon buttonSeparator, @NonNull FrameLayout layoutBannerContainer,
      @NonNull SeekBar seekBar, @NonNull ImageView testFontSize, @NonNull TextView tvAppearance,
      @NonNull TextView tvGeneral, @NonNull TextView tvSave, @NonNull TextView tvValidation) {
    this.rootView = rootView;
    this.buttonCents = buttonCents;
    this.buttonCheck = buttonCheck;
    this.buttonCheck2 = buttonCheck2;
    this.buttonCurrency = buttonCurrency;
    this.buttonDate = buttonDate;
    this.buttonFormatSave = buttonFormatSave;
    this.buttonLanguage = buttonLanguage;
    this.buttonSaveClose = buttonSaveClose;
    this.buttonSaveOpen = buttonSaveOpen;
    this.buttonSaveSfp = buttonSaveSfp;
    this.buttonSeparator = buttonSeparator;
    this.layoutBannerContainer = layoutBannerContainer;
    this.seekBar = seekBar;
    this.testFontSize = testFontSize;
    this.tvAppearance = tvAppearance;
    this.tvGeneral = tvGeneral;
    this.tvSave = tvSave;
    this.tvValidation = tvValidation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMandatSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMandatSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater does not attach; the explicit addView below does that,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mandat_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMandatSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the target ID in id before looking it up, so a break always leaves id on
    // the first view that was not found; later views are never checked.
    missingId: {
      id = R.id.button_cents;
      // Each cast below throws ClassCastException if a view with the right ID exists but has a
      // different class than the field expects.
      SettingsButtonWithIcon buttonCents = (SettingsButtonWithIcon) ViewBindings.findChildViewById(rootView, id);
      if (buttonCents == null) {
        break missingId;
      }

      id = R.id.button_check;
      SettingsButtonWithIcon buttonCheck = (SettingsButtonWithIcon) ViewBindings.findChildViewById(rootView, id);
      if (buttonCheck == null) {
        break missingId;
      }

      // button_check2 is a separate ID from button_check; both must be present, and they are bound
      // to distinct fields.
      id = R.id.button_check2;
      SettingsButtonWithIcon buttonCheck2 = (SettingsButtonWithIcon) ViewBindings.findChildViewById(rootView, id);
      if (buttonCheck2 == null) {
        break missingId;
      }

      id = R.id.button_currency;
      SettingsButtonWithIcon buttonCurrency = (SettingsButtonWithIcon) ViewBindings.findChildViewById(rootView, id);
      if (buttonCurrency == null) {
        break missingId;
      }

      id = R.id.button_date;
      SettingsButtonWithIcon buttonDate = (SettingsButtonWithIcon) ViewBindings.findChildViewById(rootView, id);
      if (buttonDate == null) {
        break missingId;
      }

      id = R.id.button_format_save;
      SettingsButtonWithIcon buttonFormatSave = (SettingsButtonWithIcon) ViewBindings.findChildViewById(rootView, id);
      if (buttonFormatSave == null) {
        break missingId;
      }

      id = R.id.button_language;
      SettingsButtonWithIcon buttonLanguage = (SettingsButtonWithIcon) ViewBindings.findChildViewById(rootView, id);
      if (buttonLanguage == null) {
        break missingId;
      }

      id = R.id.button_save_close;
      SettingsButtonWithIcon buttonSaveClose = (SettingsButtonWithIcon) ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveClose == null) {
        break missingId;
      }

      id = R.id.button_save_open;
      SettingsButtonWithIcon buttonSaveOpen = (SettingsButtonWithIcon) ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveOpen == null) {
        break missingId;
      }

      id = R.id.button_save_sfp;
      SettingsButtonWithIcon buttonSaveSfp = (SettingsButtonWithIcon) ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveSfp == null) {
        break missingId;
      }

      id = R.id.button_separator;
      SettingsButtonWithIcon buttonSeparator = (SettingsButtonWithIcon) ViewBindings.findChildViewById(rootView, id);
      if (buttonSeparator == null) {
        break missingId;
      }

      // From here on the lookups move from the SettingsButtonWithIcon views to the remaining plain
      // widgets, using the same break-on-null rule.
      id = R.id.layoutBannerContainer;
      FrameLayout layoutBannerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerContainer == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // testFontSize is bound as an ImageView and is required like the others, so removing it from
      // the layout makes bind throw.
      id = R.id.testFontSize;
      ImageView testFontSize = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (testFontSize == null) {
        break missingId;
      }

      id = R.id.tvAppearance;
      TextView tvAppearance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppearance == null) {
        break missingId;
      }

      id = R.id.tvGeneral;
      TextView tvGeneral = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGeneral == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvValidation;
      TextView tvValidation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValidation == null) {
        break missingId;
      }

      // Argument order must match the constructor parameters exactly, starting with the root cast
      // to FrameLayout, which throws ClassCastException for any other root type.
      return new FragmentMandatSettingsBinding((FrameLayout) rootView, buttonCents, buttonCheck,
          buttonCheck2, buttonCurrency, buttonDate, buttonFormatSave, buttonLanguage,
          buttonSaveClose, buttonSaveOpen, buttonSaveSfp, buttonSeparator, layoutBannerContainer,
          seekBar, testFontSize, tvAppearance, tvGeneral, tvSave, tvValidation);
    }
    // Example: if button_date is missing, the first four buttons resolve, the block breaks with id
    // equal to R.id.button_date, and that resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
