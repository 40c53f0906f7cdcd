/*
 * Holds typed references to the views of the fragment_mandat layout, so callers can reach them
 * without doing their own lookups. A caller either calls inflate, which inflates the layout and
 * hands its root to bind, or calls bind directly on a view it has already inflated. bind looks up
 * the ids in a fixed sequence and casts each result to its declared type. Only when every lookup
 * succeeds does it pass the views to the private constructor, which stores them in public final
 * fields. The first id that cannot be found stops the process with a NullPointerException naming
 * that id, so an instance never holds a null field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import dz.agmc.ccp2rip.Components.AutofitCurrencyEditTextWithSuffix;
import dz.agmc.ccp2rip.Components.DateEditText;
import dz.agmc.ccp2rip.Components.ExpandableLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Binding class for fragment_mandat.xml.
 */
public final class FragmentMandatBinding  {
  /**
   * Root of the inflated layout, typed as ConstraintLayout because bind casts the view it receives
   * to that class. It stays private and is exposed only through getRoot, so callers cannot replace
   * it.
   */
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Every public field below is assigned exactly once, by the constructor, from a lookup in bind
   * that has already passed its null check. Callers can therefore dereference any of them without
   * testing for null.
   */
  public final LinearLayout amount;

  /**
   * Declared as plain View, so the layout may use any view class for this id without breaking the
   * cast in bind.
   */
  public final View amountDivider;

  /**
   * chip1 to chip9 must be Material Chip instances in the layout, because bind casts each of them
   * to Chip. It fetches them by their own ids, not through chipGroup, so each one is found even if
   * it sits elsewhere in the hierarchy.
   */
  public final Chip chip1;

  public final Chip chip2;

  public final Chip chip3;

  public final Chip chip4;

  public final Chip chip5;

  public final Chip chip6;

  public final Chip chip7;

  public final Chip chip8;

  public final Chip chip9;

  /**
   * ChipGroup is stored separately from the nine chips. Code that needs group-level behaviour,
   * such as selection across chips, goes through this field, while code that needs one chip uses
   * that chip's own field.
   */
  public final ChipGroup chipGroup;

  public final LinearLayout compte2;

  public final LinearLayout dateLayout;

  /**
   * Typed as the project's AutofitCurrencyEditTextWithSuffix, not EditText. If the layout declares
   * this id with a different view class, bind fails with a ClassCastException rather than the
   * missing-id exception.
   */
  public final AutofitCurrencyEditTextWithSuffix etAmount;

  public final EditText etBeneficiaryAddress;

  public final EditText etBeneficiaryCCP;

  public final EditText etBeneficiaryCleCCP;

  public final EditText etBeneficiaryFirstName;

  public final EditText etBeneficiaryLastName;

  public final EditText etBeneficiaryPhone;

  public final EditText etCCP;

  public final EditText etCleCCP;

  /**
   * etDate, etDate1 and etDate2 are all cast to the project's DateEditText. Changing any of them
   * to a plain EditText in the layout makes bind throw a ClassCastException.
   */
  public final DateEditText etDate;

  public final DateEditText etDate1;

  public final DateEditText etDate2;

  public final EditText etMandat;

  public final EditText etMotif;

  public final EditText etSenderAddress;

  public final EditText etSenderEmail;

  public final EditText etSenderFirstName;

  public final EditText etSenderLastName;

  public final EditText etSenderPhone;

  /**
   * The project's ExpandableLayout. bind casts to it, so the layout must use that class for this
   * id.
   */
  public final ExpandableLayout expandable1;

  public final HorizontalScrollView horizontalScrollView;

  /**
   * Despite its prefix, this field holds a FrameLayout, while ivImport holds an ImageButton. Code
   * that treats the two alike can rely only on what View provides.
   */
  public final FrameLayout ivBeneficiaryImport;

  public final ImageButton ivImport;

  public final LinearLayout llMandat;

  public final LinearLayout lyBenPhone;

  public final LinearLayout lySenderEmail;

  public final LinearLayout lySenderPhone;

  /**
   * AndroidX NestedScrollView, not the platform ScrollView. bind casts to this class, so the
   * layout must use it for this id.
   */
  public final NestedScrollView scrollView;

  public final LinearLayout sender;

  public final View senderDivider;

  public final LinearLayout showFields;

  public final TextView tvAmount;

  public final TextView tvBenAddress;

  public final TextView tvBenCle;

  public final TextView tvBenCompte;

  public final TextView tvBenFirstName;

  public final TextView tvBenLastName;

  public final TextView tvBenPhone;

  public final TextView tvBeneficiary;

  public final TextView tvCle;

  public final TextView tvCompte;

  public final TextView tvDate;

  public final TextView tvFromDate;

  public final TextView tvMandat;

  public final TextView tvMotif;

  public final TextView tvOperation;

  public final TextView tvSender;

  public final TextView tvSenderAddress;

  public final TextView tvSenderEmail;

  public final TextView tvSenderFirstName;

  public final TextView tvSenderLastName;

  public final TextView tvSenderPhone;

  public final TextView tvShowFields;

  public final TextView tvToDate;

  /**
   * Private, so instances come only from bind. Its parameter list must stay in the same order as
   * the arguments bind passes. Many parameters share a type, such as TextView or EditText, so
   * swapping two of them would still compile but would bind a field to the wrong view.
   */
  private FragmentMandatBinding(androidx.constraintlayout.widget.ConstraintLayout rootView,
      LinearLayout amount, View amountDivider, Chip chip1, Chip chip2, Chip chip3, Chip chip4,
      Chip chip5, Chip chip6, Chip chip7, Chip chip8, Chip chip9, ChipGroup chipGroup,
      LinearLayout compte2, LinearLayout dateLayout, AutofitCurrencyEditTextWithSuffix etAmount,
      EditText etBeneficiaryAddress, EditText etBeneficiaryCCP, EditText etBeneficiaryCleCCP,
      EditText etBeneficiaryFirstName, EditText etBeneficiaryLastName, EditText etBeneficiaryPhone,
      EditText etCCP, EditText etCleCCP, DateEditText etDate, DateEditText etDate1,
      DateEditText etDate2, EditText etMandat, EditText etMotif, EditText etSenderAddress,
      EditText etSenderEmail, EditText etSenderFirstName, EditText etSenderLastName,
      EditText etSenderPhone, ExpandableLayout expandable1, HorizontalScrollView horizontalScrollView,
      FrameLayout ivBeneficiaryImport, ImageButton ivImport, LinearLayout llMandat,
      LinearLayout lyBenPhone, LinearLayout lySenderEmail, LinearLayout lySenderPhone,
      NestedScrollView scrollView, LinearLayout sender, View senderDivider, LinearLayout showFields,
      TextView tvAmount, TextView tvBenAddress, TextView tvBenCle, TextView tvBenCompte,
      TextView tvBenFirstName, TextView tvBenLastName, TextView tvBenPhone, TextView tvBeneficiary,
      TextView tvCle, TextView tvCompte, TextView tvDate, TextView tvFromDate, TextView tvMandat,
      TextView tvMotif, TextView tvOperation, TextView tvSender, TextView tvSenderAddress,
      TextView tvSenderEmail, TextView tvSenderFirstName, TextView tvSenderLastName,
      TextView tvSenderPhone, TextView tvShowFields, TextView tvToDate) {
    // Plain assignments with no checks. All validation happens in bind before this constructor
    // runs.
    this.rootView = rootView;
    this.amount = amount;
    this.amountDivider = amountDivider;
    this.chip1 = chip1;
    this.chip2 = chip2;
    this.chip3 = chip3;
    this.chip4 = chip4;
    this.chip5 = chip5;
    this.chip6 = chip6;
    this.chip7 = chip7;
    this.chip8 = chip8;
    this.chip9 = chip9;
    this.chipGroup = chipGroup;
    this.compte2 = compte2;
    this.dateLayout = dateLayout;
    this.etAmount = etAmount;
    this.etBeneficiaryAddress = etBeneficiaryAddress;
    this.etBeneficiaryCCP = etBeneficiaryCCP;
    this.etBeneficiaryCleCCP = etBeneficiaryCleCCP;
    this.etBeneficiaryFirstName = etBeneficiaryFirstName;
    this.etBeneficiaryLastName = etBeneficiaryLastName;
    this.etBeneficiaryPhone = etBeneficiaryPhone;
    this.etCCP = etCCP;
    this.etCleCCP = etCleCCP;
    this.etDate = etDate;
    this.etDate1 = etDate1;
    this.etDate2 = etDate2;
    this.etMandat = etMandat;
    this.etMotif = etMotif;
    this.etSenderAddress = etSenderAddress;
    this.etSenderEmail = etSenderEmail;
    this.etSenderFirstName = etSenderFirstName;
    this.etSenderLastName = etSenderLastName;
    this.etSenderPhone = etSenderPhone;
    this.expandable1 = expandable1;
    this.horizontalScrollView = horizontalScrollView;
    this.ivBeneficiaryImport = ivBeneficiaryImport;
    this.ivImport = ivImport;
    this.llMandat = llMandat;
    this.lyBenPhone = lyBenPhone;
    this.lySenderEmail = lySenderEmail;
    this.lySenderPhone = lySenderPhone;
    this.scrollView = scrollView;
    this.sender = sender;
    this.senderDivider = senderDivider;
    this.showFields = showFields;
    this.tvAmount = tvAmount;
    this.tvBenAddress = tvBenAddress;
    this.tvBenCle = tvBenCle;
    this.tvBenCompte = tvBenCompte;
    this.tvBenFirstName = tvBenFirstName;
    this.tvBenLastName = tvBenLastName;
    this.tvBenPhone = tvBenPhone;
    this.tvBeneficiary = tvBeneficiary;
    this.tvCle = tvCle;
    this.tvCompte = tvCompte;
    this.tvDate = tvDate;
    this.tvFromDate = tvFromDate;
    this.tvMandat = tvMandat;
    this.tvMotif = tvMotif;
    this.tvOperation = tvOperation;
    this.tvSender = tvSender;
    this.tvSenderAddress = tvSenderAddress;
    this.tvSenderEmail = tvSenderEmail;
    this.tvSenderFirstName = tvSenderFirstName;
    this.tvSenderLastName = tvSenderLastName;
    this.tvSenderPhone = tvSenderPhone;
    this.tvShowFields = tvShowFields;
    this.tvToDate = tvToDate;
  }

  /**
   * Returns the root that inflate produced or that was handed to bind. A fragment returns this
   * view from its view-creation step, and the other fields are all descendants looked up from it.
   */
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a new instance of {@code FragmentMandatBinding} by inflating {@code fragment_mandat.xml}.
  */
  public static FragmentMandatBinding inflate(android.view.LayoutInflater inflater) {
    // Passes a null parent and false. The layout's root therefore gets no LayoutParams generated
    // from a parent, and the caller must attach it somewhere itself.
    return inflate(inflater, null, false);
  }

  /**
   * Creates a new instance of {@code FragmentMandatBinding} by inflating {@code fragment_mandat.xml},
   * optionally adding it to {@code root}.
  */
  public static FragmentMandatBinding inflate(android.view.LayoutInflater inflater,
      android.view.ViewGroup root, boolean attachToRoot) {
    // Always inflates with attachToRoot false, whatever the caller asked for. LayoutInflater then
    // returns the layout's own root rather than the parent, and that root is what bind needs. A
    // non-null root is still passed so the inflater can build LayoutParams that match the parent's
    // type.
    android.view.View rootView = inflater.inflate(dz.agmc.ccp2rip.R.layout.fragment_mandat, root, false);
    // Attaching is done by hand here to keep the call above returning the layout root. If
    // attachToRoot is true while root is null, the addView call throws a NullPointerException.
    if (attachToRoot) {
      root.addView(rootView);
    }
    // Both inflate variants end here, so they apply the same lookups and failure rule as a direct
    // call to bind.
    return bind(rootView);
  }

  /**
   * Binds pre-inflated {@code fragment_mandat.xml} XML to this {@link FragmentMandatBinding}.
   */
  public static FragmentMandatBinding bind(android.view.View rootView) {
    // Holds the id of the most recent lookup. Because it is declared outside the labeled block,
    // the error path after the block can still read the id that failed.
    int id;
    // A labeled block stands in for a chain of nested ifs. Any failed lookup jumps past the return
    // at the block's end straight to the exception code, and reaching the end of the block means
    // every view was found.
    missingId: {
      // One variable is reused for every lookup. Each result is null-checked before the cast that
      // gives it its typed local.
      View _viewFound_;
      id = dz.agmc.ccp2rip.R.id.amount;
      // Looks up the view with this id under rootView and returns null when none exists, which the
      // next line checks.
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      // On a null result, control leaves the block with id still holding this id. The error
      // message then names amount, not some later id.
      if (_viewFound_ == null) break missingId;
      // The cast is unchecked at compile time. A view with this id but of a different class throws
      // a ClassCastException here, not the missing-id exception.
      LinearLayout amount = (LinearLayout) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.amountDivider;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      // A cast to View cannot fail. Only the null check above guards this lookup.
      View amountDivider = (View) _viewFound_;

      // The sequence of lookups decides which id is reported when several are absent. For example,
      // if both chip3 and tvToDate are missing, chip3 is checked first, so the exception names
      // chip3 and tvToDate is never looked up.
      id = dz.agmc.ccp2rip.R.id.chip1;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      Chip chip1 = (Chip) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.chip2;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      Chip chip2 = (Chip) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.chip3;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      Chip chip3 = (Chip) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.chip4;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      Chip chip4 = (Chip) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.chip5;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      Chip chip5 = (Chip) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.chip6;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      Chip chip6 = (Chip) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.chip7;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      Chip chip7 = (Chip) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.chip8;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      Chip chip8 = (Chip) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.chip9;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      Chip chip9 = (Chip) _viewFound_;

      // chipGroup is looked up after all nine chips. If chip1 is missing, the exception names
      // chip1 even when chipGroup is missing as well.
      id = dz.agmc.ccp2rip.R.id.chipGroup;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      ChipGroup chipGroup = (ChipGroup) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.compte2;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      LinearLayout compte2 = (LinearLayout) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.dateLayout;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      LinearLayout dateLayout = (LinearLayout) _viewFound_;

      // Requires the exact custom currency type. A layout that declares a plain EditText under
      // this id passes the null check and then fails on the cast.
      id = dz.agmc.ccp2rip.R.id.etAmount;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      AutofitCurrencyEditTextWithSuffix etAmount = (AutofitCurrencyEditTextWithSuffix) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.etBeneficiaryAddress;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      EditText etBeneficiaryAddress = (EditText) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.etBeneficiaryCCP;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      EditText etBeneficiaryCCP = (EditText) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.etBeneficiaryCleCCP;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      EditText etBeneficiaryCleCCP = (EditText) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.etBeneficiaryFirstName;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      EditText etBeneficiaryFirstName = (EditText) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.etBeneficiaryLastName;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      EditText etBeneficiaryLastName = (EditText) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.etBeneficiaryPhone;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      EditText etBeneficiaryPhone = (EditText) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.etCCP;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      EditText etCCP = (EditText) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.etCleCCP;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      EditText etCleCCP = (EditText) _viewFound_;

      // The three date fields are looked up one after another. The first of them that is absent is
      // the one named in the exception.
      id = dz.agmc.ccp2rip.R.id.etDate;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      DateEditText etDate = (DateEditText) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.etDate1;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      DateEditText etDate1 = (DateEditText) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.etDate2;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      DateEditText etDate2 = (DateEditText) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.etMandat;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      EditText etMandat = (EditText) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.etMotif;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      EditText etMotif = (EditText) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.etSenderAddress;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      EditText etSenderAddress = (EditText) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.etSenderEmail;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      EditText etSenderEmail = (EditText) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.etSenderFirstName;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      EditText etSenderFirstName = (EditText) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.etSenderLastName;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      EditText etSenderLastName = (EditText) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.etSenderPhone;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      EditText etSenderPhone = (EditText) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.expandable1;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      ExpandableLayout expandable1 = (ExpandableLayout) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.horizontalScrollView;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      HorizontalScrollView horizontalScrollView = (HorizontalScrollView) _viewFound_;

      // The cast is to FrameLayout, so the layout must keep a FrameLayout, or a subclass of it,
      // under this id.
      id = dz.agmc.ccp2rip.R.id.ivBeneficiaryImport;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      FrameLayout ivBeneficiaryImport = (FrameLayout) _viewFound_;

      // The cast is to ImageButton, so the layout must keep an ImageButton, or a subclass of it,
      // under this id.
      id = dz.agmc.ccp2rip.R.id.ivImport;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      ImageButton ivImport = (ImageButton) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.llMandat;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      LinearLayout llMandat = (LinearLayout) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.lyBenPhone;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      LinearLayout lyBenPhone = (LinearLayout) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.lySenderEmail;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      LinearLayout lySenderEmail = (LinearLayout) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.lySenderPhone;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      LinearLayout lySenderPhone = (LinearLayout) _viewFound_;

      // The cast is to the AndroidX NestedScrollView, which the platform ScrollView does not
      // extend.
      id = dz.agmc.ccp2rip.R.id.scrollView;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      NestedScrollView scrollView = (NestedScrollView) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.sender;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      LinearLayout sender = (LinearLayout) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.senderDivider;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      View senderDivider = (View) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.showFields;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      LinearLayout showFields = (LinearLayout) _viewFound_;

      // The TextView lookups from here to the end follow the same rule as the ones above: a null
      // result breaks out naming that id, and a wrong class fails on the cast.
      id = dz.agmc.ccp2rip.R.id.tvAmount;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      TextView tvAmount = (TextView) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.tvBenAddress;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      TextView tvBenAddress = (TextView) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.tvBenCle;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      TextView tvBenCle = (TextView) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.tvBenCompte;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      TextView tvBenCompte = (TextView) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.tvBenFirstName;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      TextView tvBenFirstName = (TextView) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.tvBenLastName;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      TextView tvBenLastName = (TextView) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.tvBenPhone;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      TextView tvBenPhone = (TextView) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.tvBeneficiary;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      TextView tvBeneficiary = (TextView) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.tvCle;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      TextView tvCle = (TextView) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.tvCompte;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      TextView tvCompte = (TextView) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.tvDate;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      TextView tvDate = (TextView) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.tvFromDate;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      TextView tvFromDate = (TextView) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.tvMandat;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      TextView tvMandat = (TextView) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.tvMotif;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      TextView tvMotif = (TextView) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.tvOperation;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      TextView tvOperation = (TextView) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.tvSender;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      TextView tvSender = (TextView) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.tvSenderAddress;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      TextView tvSenderAddress = (TextView) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.tvSenderEmail;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      TextView tvSenderEmail = (TextView) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.tvSenderFirstName;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      TextView tvSenderFirstName = (TextView) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.tvSenderLastName;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      TextView tvSenderLastName = (TextView) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.tvSenderPhone;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      TextView tvSenderPhone = (TextView) _viewFound_;

      id = dz.agmc.ccp2rip.R.id.tvShowFields;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      TextView tvShowFields = (TextView) _viewFound_;

      // This is the last lookup. Getting past its null check means every id in the sequence was
      // found.
      id = dz.agmc.ccp2rip.R.id.tvToDate;
      _viewFound_ = ViewBindings.findChildViewById(rootView, id);
      if (_viewFound_ == null) break missingId;
      TextView tvToDate = (TextView) _viewFound_;

      // Casts rootView to ConstraintLayout only at this point, after all child lookups. A root of
      // another class therefore throws a ClassCastException even when every child exists. The
      // argument order has to match the constructor's parameter list.
      FragmentMandatBinding fragmentMandatBinding = new FragmentMandatBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, amount, amountDivider, chip1, chip2, chip3, chip4, chip5, chip6, chip7, chip8, chip9, chipGroup, compte2, dateLayout, etAmount, etBeneficiaryAddress, etBeneficiaryCCP, etBeneficiaryCleCCP, etBeneficiaryFirstName, etBeneficiaryLastName, etBeneficiaryPhone, etCCP, etCleCCP, etDate, etDate1, etDate2, etMandat, etMotif, etSenderAddress, etSenderEmail, etSenderFirstName, etSenderLastName, etSenderPhone, expandable1, horizontalScrollView, ivBeneficiaryImport, ivImport, llMandat, lyBenPhone, lySenderEmail, lySenderPhone, scrollView, sender, senderDivider, showFields, tvAmount, tvBenAddress, tvBenCle, tvBenCompte, tvBenFirstName, tvBenLastName, tvBenPhone, tvBeneficiary, tvCle, tvCompte, tvDate, tvFromDate, tvMandat, tvMotif, tvOperation, tvSender, tvSenderAddress, tvSenderEmail, tvSenderFirstName, tvSenderLastName, tvSenderPhone, tvShowFields, tvToDate);
      // The only normal exit. All other paths fall through to the exception below.
      return fragmentMandatBinding;
    }
    // Reached only through a break, so id is the first id that was not found. getResourceName
    // returns the package:type/entry form, giving a message ending in something like
    // dz.agmc.ccp2rip:id/tvToDate.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException instead of returning null. Callers of bind and inflate never
    // have to handle a null binding, but a layout that lacks any listed id fails here at once.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
