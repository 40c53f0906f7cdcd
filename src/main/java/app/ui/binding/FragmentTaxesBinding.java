/*
 * Binds the fragment_taxes layout, exposing sixteen typed child views under a FrameLayout root,
 * among them MaterialCardView, ExpandableLayout, NestedScrollView and several currency and autofit
 * text components. inflate creates the tree and passes its root to bind, which looks up every
 * required ID in a fixed order, casts each view and only then constructs the binding. The first
 * lookup that returns null aborts with a NullPointerException carrying that view's resource name,
 * so callers either get every field filled or no object at all.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import dz.agmc.ccp2rip.Components.AutofitCurrencyEditTextWithSuffix;
import dz.agmc.ccp2rip.Components.AutofitTextView;
import dz.agmc.ccp2rip.Components.CurrencyTextView;
import dz.agmc.ccp2rip.Components.ExpandableLayout;
import dz.agmc.ccp2rip.R;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the private constructor, so a binding stays tied to the
 * single view tree it was built from.
 */
public final class FragmentTaxesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cvAmountCash;

  @NonNull
  public final MaterialCardView cvAmountLetters;

  @NonNull
  public final AutofitCurrencyEditTextWithSuffix etAmount;

  @NonNull
  public final ExpandableLayout expandable1;

  @NonNull
  public final ExpandableLayout expandable2;

  @NonNull
  public final FrameLayout flFrameAmount;

  @NonNull
  public final ImageButton ivClearAmount;

  @NonNull
  public final ShapeableImageView ivOperation;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AutofitTextView tvAmountHint;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final TextView tvOperationHint;

  @NonNull
  public final CurrencyTextView tvTax;

  @NonNull
  public final TextView tvTaxHint;

  @NonNull
  public final CurrencyTextView tvTotal;

  @NonNull
  public final TextView tvTotalHint;

  /**
   * Parameters are positional and several share a type, such as the two ExpandableLayout and the
   * two CurrencyTextView views, so a swap here or in bind would compile yet bind the wrong views.
   */
  private FragmentTaxesBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cvAmountCash, @NonNull MaterialCardView cvAmountLetters,
      @NonNull AutofitCurrencyEditTextWithSuffix etAmount, @NonNull ExpandableLayout expandable1,
      @NonNull ExpandableLayout expandable2, @NonNull FrameLayout flFrameAmount,
      @NonNull ImageButton ivClearAmount, @NonNull ShapeableImageView ivOperation,
      @NonNull NestedScrollView scrollView, @NonNull AutofitTextView tvAmountHint,
      @NonNull TextView tvOperation, @NonNull TextView tvOperationHint,
      @NonNull CurrencyTextView tvTax, @NonNull TextView tvTaxHint,
      @NonNull CurrencyTextView tvTotal, @NonNull TextView tvTotalHint) {
    this.rootView = rootView;
    this.cvAmountCash = cvAmountCash;
    this.cvAmountLetters = cvAmountLetters;
    this.etAmount = etAmount;
    this.expandable1 = expandable1;
    this.expandable2 = expandable2;
    this.flFrameAmount = flFrameAmount;
    this.ivClearAmount = ivClearAmount;
    this.ivOperation = ivOperation;
    this.scrollView = scrollView;
    this.tvAmountHint = tvAmountHint;
    this.tvOperation = tvOperation;
    this.tvOperationHint = tvOperationHint;
    this.tvTax = tvTax;
    this.tvTaxHint = tvTaxHint;
    this.tvTotal = tvTotal;
    this.tvTotalHint = tvTotalHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaxesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this call never attaches; the addView below does, and a true
    // attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_taxes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaxesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it on the failing view's ID; lookups
    // stop at the first absence and never check later views.
    missingId: {
      id = R.id.cvAmountCash;
      MaterialCardView cvAmountCash = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cvAmountCash == null) {
        break missingId;
      }

      id = R.id.cvAmountLetters;
      MaterialCardView cvAmountLetters = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cvAmountLetters == null) {
        break missingId;
      }

      id = R.id.etAmount;
      // The cast assumes the view with this ID is an AutofitCurrencyEditTextWithSuffix; a view of
      // another class under the same ID throws ClassCastException rather than reaching the
      // missing-view path.
      AutofitCurrencyEditTextWithSuffix etAmount = (AutofitCurrencyEditTextWithSuffix) ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.expandable1;
      ExpandableLayout expandable1 = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandable1 == null) {
        break missingId;
      }

      // expandable2 is looked up separately from expandable1; both IDs must exist for the binding
      // to succeed.
      id = R.id.expandable2;
      ExpandableLayout expandable2 = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandable2 == null) {
        break missingId;
      }

      id = R.id.flFrameAmount;
      FrameLayout flFrameAmount = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flFrameAmount == null) {
        break missingId;
      }

      id = R.id.ivClearAmount;
      ImageButton ivClearAmount = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ivClearAmount == null) {
        break missingId;
      }

      id = R.id.ivOperation;
      ShapeableImageView ivOperation = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOperation == null) {
        break missingId;
      }

      // findChildViewById searches below rootView, so views are found whether or not they sit
      // inside scrollView.
      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvAmountHint;
      AutofitTextView tvAmountHint = (AutofitTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmountHint == null) {
        break missingId;
      }

      id = R.id.tvOperation;
      TextView tvOperation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      id = R.id.tvOperationHint;
      TextView tvOperationHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOperationHint == null) {
        break missingId;
      }

      id = R.id.tvTax;
      CurrencyTextView tvTax = (CurrencyTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTax == null) {
        break missingId;
      }

      id = R.id.tvTaxHint;
      TextView tvTaxHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaxHint == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      // tvTotal and tvTax are both cast to CurrencyTextView, while their hint views are plain
      // TextView, matching the field types declared above.
      CurrencyTextView tvTotal = (CurrencyTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalHint;
      TextView tvTotalHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalHint == null) {
        break missingId;
      }

      // By this point all sixteen lookups have succeeded; only the root cast to FrameLayout can
      // still fail here, with ClassCastException.
      return new FragmentTaxesBinding((FrameLayout) rootView, cvAmountCash, cvAmountLetters,
          etAmount, expandable1, expandable2, flFrameAmount, ivClearAmount, ivOperation, scrollView,
          tvAmountHint, tvOperation, tvOperationHint, tvTax, tvTaxHint, tvTotal, tvTotalHint);
    }
    // Example: if tvTaxHint is missing, every view before it resolves, id equals R.id.tvTaxHint at
    // the break, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
