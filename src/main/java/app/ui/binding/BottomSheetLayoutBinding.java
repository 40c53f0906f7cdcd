/*
 * Gives typed access to the six controls of the bottom_sheet_layout layout: five MaterialSwitch
 * toggles and a SeekBar under a LinearLayout root. The inflate overloads inflate the layout and
 * pass the result to bind, which is also the entry point for a view inflated elsewhere. bind
 * either returns a fully filled instance or throws, so every public field is non-null once an
 * instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.materialswitch.MaterialSwitch;

import dz.agmc.ccp2rip.R;

import androidx.viewbinding.ViewBindings;

public final class BottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialSwitch buttonCents;

  @NonNull
  public final MaterialSwitch buttonCurrency;

  @NonNull
  public final MaterialSwitch buttonDate;

  @NonNull
  public final MaterialSwitch buttonLanguage;

  @NonNull
  public final MaterialSwitch buttonSeparator;

  @NonNull
  public final SeekBar seekBar;

  private BottomSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialSwitch buttonCents, @NonNull MaterialSwitch buttonCurrency,
      @NonNull MaterialSwitch buttonDate, @NonNull MaterialSwitch buttonLanguage,
      @NonNull MaterialSwitch buttonSeparator, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.buttonCents = buttonCents;
    this.buttonCurrency = buttonCurrency;
    this.buttonDate = buttonDate;
    this.buttonLanguage = buttonLanguage;
    this.buttonSeparator = buttonSeparator;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the root gets no layout parameters from a
    // container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_layout, parent, false);
    // Attaching by hand after an unattached inflate keeps root as the returned view; with
    // attachToParent true and a null parent, this line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its resource id in id, so a break out of this labeled block leaves
    // id naming the first view that was not found. Lookups run in field order: with both
    // button_date and seekBar missing, the message names button_date.
    missingId: {
      id = R.id.button_cents;
      MaterialSwitch buttonCents = ViewBindings.findChildViewById(rootView, id);
      if (buttonCents == null) {
        break missingId;
      }

      id = R.id.button_currency;
      MaterialSwitch buttonCurrency = ViewBindings.findChildViewById(rootView, id);
      if (buttonCurrency == null) {
        break missingId;
      }

      id = R.id.button_date;
      MaterialSwitch buttonDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonDate == null) {
        break missingId;
      }

      id = R.id.button_language;
      MaterialSwitch buttonLanguage = ViewBindings.findChildViewById(rootView, id);
      if (buttonLanguage == null) {
        break missingId;
      }

      id = R.id.button_separator;
      MaterialSwitch buttonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeparator == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, and that check
      // happens only after all six children were found.
      return new BottomSheetLayoutBinding((LinearLayout) rootView, buttonCents, buttonCurrency,
          buttonDate, buttonLanguage, buttonSeparator, seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
