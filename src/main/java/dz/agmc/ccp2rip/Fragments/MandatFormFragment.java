/*
 * Runs the money-order form. When editing, it fills the form from a MoneyOrder passed in its
 * arguments. Chips pick the operation kind, and field groups are hidden or shown to match. Three
 * activity-result launchers bring in account data or identity-document details. On save, up to
 * three checks each build a colored line-by-line report for a dialog; the form is then turned into
 * a MoneyOrder and written to the "mandats" table through CcpDbHelper. The isShowAllFields flag
 * and the checked chip together decide which fields are visible, which are validated and which are
 * stored, so they must stay in step.
 */
package dz.agmc.ccp2rip.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.innovatrics.mrz.MrzParser;
import com.innovatrics.mrz.MrzRecord;

import callbacks.DialogHost;
import app.ui.binding.FragmentMandatBinding;
import app.ui.binding.MandatPostalBinding;
import app.payments.CcpAccount;
import app.payments.MoneyOrder;

import dz.agmc.ccp2rip.Activities.ImportAccountActivity;
import dz.agmc.ccp2rip.Activities.ShowMandatActivity;
import dz.agmc.ccp2rip.Components.CustomToast;
import dz.agmc.ccp2rip.Components.OnExpandListener;
import dz.agmc.ccp2rip.Helpers.AdManager;
import dz.agmc.ccp2rip.Helpers.CcpDbHelper;
import dz.agmc.ccp2rip.Helpers.LocaleHelper;
import dz.agmc.ccp2rip.MrzScanner.MrzCameraActivity;
import dz.agmc.ccp2rip.MrzScanner.MrzDateUtils;
import dz.agmc.ccp2rip.MrzScanner.MrzDocumentData;
import dz.agmc.ccp2rip.R;
import dz.agmc.ccp2rip.Utils.AppSettings;
import dz.agmc.ccp2rip.Utils.AppUtils;
import dz.agmc.ccp2rip.Utils.CcpCheckDigits;
import dz.agmc.ccp2rip.Utils.FormFieldChecks;
import dz.agmc.ccp2rip.Utils.StyledText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MandatFormFragment extends Fragment {
    /**
     * View binding for the fragment layout. It is set in onCreateView, and every form, dialog and
     * save method below reads the views through it.
     */
    private FragmentMandatBinding binding;
    /**
     * Binding for the postal identity section. It is bound in onViewCreated to the second layout
     * inside expandable1 rather than inflated on its own, so its views are part of the main
     * binding's tree.
     */
    private MandatPostalBinding postal;
    /**
     * True while every field is shown. When arguments exist it starts from the stored order's
     * flag, and toggleShowFields flips it. It decides whether chip changes re-filter the groups,
     * whether the beneficiary-account fallback can apply, and whether the saved order keeps every
     * field with its final constructor flag set to true.
     */
    private boolean isShowAllFields = false;

    /**
     * Bundle keys shared by newInstance, which writes the edit flag and the serialized order, and
     * onCreate, which reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * True when an existing order is being changed. It lifts the ten-order save limit, leaves the
     * search and grp1 menu items visible, and routes saving through updateMandatData and
     * update_item_object.
     */
    private boolean isEdit = false;
    /**
     * Order received through the arguments. In edit mode it seeds every form field, and later it
     * supplies the key id and favorite status that updateMandatData carries over.
     */
    private MoneyOrder m;

    /**
     * App settings singleton. It is assigned only in onViewCreated, and the menu handler and
     * saveMandat read it, so both rely on the view having been created first.
     */
    private AppSettings s;

    /**
     * Launchers for the sender import, the beneficiary import and the MRZ scan. They are
     * registered in onViewCreated, before the fragment reaches the started state, as
     * registerForActivityResult requires.
     */
    private ActivityResultLauncher<Intent> launcherCCPSender, launcherCCP, launcherMrz;


    /**
     * While attached, this listener scrolls the scroll view to its getBottom() position on each
     * layout pass. It is attached only when the postal section is expanded, and the expand
     * listener detaches it.
     */
    View.OnLayoutChangeListener onLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            binding.scrollView.scrollTo(0, binding.scrollView.getBottom());
        }
    };

    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment; state
     * arrives through the newInstance arguments instead.
     */
    public MandatFormFragment() {
    }

    /**
     * Appends one report line for a required field and returns whether its trimmed text is
     * non-empty. The line is a space, the label and a newline, green when filled and red when
     * empty. A check or clear icon replaces the leading space, so "Amount" reads as icon plus
     * "Amount". A field holding only spaces counts as empty and gets the red line.
     */
    private boolean addFieldStatus(SpannableStringBuilder builder, String label, EditText field) {
        String text = field.getText().toString().trim();
        boolean isFilled = !text.isEmpty();
        int color = isFilled ? Color.parseColor("#4CAF50") : Color.parseColor("#F44336");
        int iconRes = text.isEmpty() ? R.drawable.ic_clear : R.drawable.ic_check;

        // The leading space is the single character the ImageSpan covers. Without it, the icon
        // would be drawn over the first letter of the label.
        SpannableString spannable = new SpannableString(" " + label + "\n");
        spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Drawable icon = getActivity().getDrawable(iconRes);
        if (icon != null) {
            // The drawable needs bounds before it goes into an ImageSpan; the intrinsic size keeps
            // the icon at its natural dimensions.
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(icon, ImageSpan.ALIGN_BOTTOM);
            spannable.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        builder.append(spannable);
        return isFilled;
    }

    /**
     * Uses the same line layout as addFieldStatus, but also prints the field's trimmed text after
     * the label. Color and icon come from the caller's isFilled verdict instead of from emptiness,
     * and the verdict is returned unchanged so callers can chain lines with &.
     */
    private boolean addFieldStatus2(SpannableStringBuilder builder, String label, EditText field, boolean isFilled) {
        String text = field.getText().toString().trim();
        int color = isFilled ? Color.parseColor("#4CAF50") : Color.parseColor("#F44336");
        int iconRes = isFilled ? R.drawable.ic_check : R.drawable.ic_clear;

        // An empty field still gets a line, showing the label followed by a trailing space.
        SpannableString spannable = new SpannableString(" " + label + " " + text + "\n");
        spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Drawable icon = getActivity().getDrawable(iconRes);
        if (icon != null) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(icon, ImageSpan.ALIGN_BOTTOM);
            spannable.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        builder.append(spannable);
        return isFilled;
    }

    /**
     * Warning variant. Whatever the verdict, it prints label and text in amber with a warning
     * icon, and passes isFilled straight back as its result.
     */
    private boolean addFieldStatus3(SpannableStringBuilder builder, String label, EditText field, boolean isFilled) {
        String text = field.getText().toString().trim();
        int color = Color.parseColor("#FFC107");

        SpannableString spannable = new SpannableString(" " + label + " " + text + "\n");
        spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Drawable icon = getActivity().getDrawable(R.drawable.ic_warning);
        if (icon != null) {
            // The icon is tinted with the same amber as the text.
            icon.setTint(color);
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(icon, ImageSpan.ALIGN_BOTTOM);
            spannable.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        builder.append(spannable);
        return isFilled;
    }

    /**
     * Builds the fragment with its two arguments: param1 is the edit flag and param2 the order.
     * The order is stored as a Serializable, so it is rebuilt from the bundle whenever the
     * fragment is recreated.
     */
    public static MandatFormFragment newInstance(boolean param1, MoneyOrder param2) {
        MandatFormFragment fragment = new MandatFormFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, param1);
        args.putSerializable(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, the fragment stays in new-order mode, with m null and the
        // required-fields view.
        if (getArguments() != null) {
            isEdit = getArguments().getBoolean(ARG_PARAM1);
            m = (MoneyOrder) getArguments().getSerializable(ARG_PARAM2);
            // An order saved in show-all mode reopens with all fields shown.
            isShowAllFields = m.getAllFields();
        }
        // Opts into option-menu callbacks, which onCreateOptionsMenu and onOptionsItemSelected
        // depend on.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // New orders hide the search item and the grp1 group; in edit mode the menu is left as it
        // was built.
        if (!isEdit) {
            menu.findItem(R.id.action_search).setVisible(false);
            menu.setGroupVisible(R.id.grp1, false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Handles save and preview. Any other item goes to the superclass.
        int itemId = item.getItemId();
        if (itemId == R.id.action_save) {
            // Once the "mandats" count reaches 10, a new order is refused: with 10 already stored,
            // an eleventh gets the limit toast and false. Edits skip this check entirely.
            if (new CcpDbHelper(getActivity()).fetchTableCountAI("mandats") >= 10 && !isEdit) {
                CustomToast.makeText(getActivity(), R.string.mandat_save_limitted, Toast.LENGTH_SHORT).show();
                return false;
            }
            // With MANDAT_CHECK off, the order is saved at once with no checks. With it on, the
            // required-fields report must pass. Only if MANDAT_CHECK2 is also on do the key check
            // and then the warning check run. A false result from either of the first two stops
            // the save, and the dialog that check showed tells the user why.
            if (s.getKeyBool(AppSettings.SettingKey.MANDAT_CHECK)) {
                if (showFieldStatusDialog()) {
                    if (s.getKeyBool(AppSettings.SettingKey.MANDAT_CHECK2)) {
                        if (showFieldStatusDialog2()) {
                            // The warning check returns true when there is nothing to warn about,
                            // and the order is saved right away. When it returns false, its dialog
                            // stays open and this call returns false. The save then happens later,
                            // and only if the save button makes the DialogHost receive true.
                            if (showFieldStatusDialog3(new DialogHost() {
                                @Override
                                public void onResult(boolean ok) {
                                    if (ok) {
                                        // Runs the same ad-then-save step as the direct paths,
                                        // triggered from the dialog button.
                                        AdManager.showInterstitialAds(getActivity());
                                        saveMandat();
                                    }
                                }
                            })) {
                                AdManager.showInterstitialAds(getActivity());
                                saveMandat();
                            } else {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    } else {
                        AdManager.showInterstitialAds(getActivity());
                        saveMandat();
                    }
                } else {
                    return false;
                }
            } else {
                AdManager.showInterstitialAds(getActivity());
                saveMandat();
            }
            // Reached only after one of the branches above has saved the order.
            return true;
        }
        if (itemId == R.id.action_preview) {
            // Shows an ad, then opens the order built from the current form, with no checks and no
            // saving.
            AdManager.showInterstitialAds(getActivity());
            showPreviewMandat();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated with the fragment's own layout inflater and not attached to the
        // container; the framework attaches the returned root.
        binding = FragmentMandatBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Settings are fetched here rather than in onCreate, so s is usable only from this point
        // on.
        s = AppSettings.getInstance(getActivity());

        // Each launcher gets its own RouterResultCallback with a distinct number: 0 for the sender
        // import, 1 for the beneficiary import and 2 for the MRZ scan. The click handlers below
        // launch the matching one.
        launcherCCPSender = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new RouterResultCallback(this, 0));

        launcherCCP = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new RouterResultCallback(this, 1));

        launcherMrz = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new RouterResultCallback(this, 2));

        // A MANDAT_LANG of 0 means no choice has been made yet. It is fixed once from the app
        // locale, 1 for "ar" and 2 for any other, and saved, so later runs keep it even if the app
        // locale changes.
        if (s.getKeyInt(AppSettings.SettingKey.MANDAT_LANG) == 0) {
            if (LocaleHelper.getAppLocale(getActivity()).equals("ar")) {
                s.setKeyInt(AppSettings.SettingKey.MANDAT_LANG, 1);
            } else {
                s.setKeyInt(AppSettings.SettingKey.MANDAT_LANG, 2);
            }
        }
        // The amount field takes its direction and its cents, separator and currency-suffix
        // display from settings. In edit mode, cents may be turned back on further down.
        binding.etAmount.setDirection(s.getKeyInt(AppSettings.SettingKey.MANDAT_LANG));
        binding.etAmount.setCentsEnabled(s.getKeyBool(AppSettings.SettingKey.MANDAT_CENTS));
        binding.etAmount.setCommaEnabled(s.getKeyBool(AppSettings.SettingKey.MANDAT_SEPARATOR));
        binding.etAmount.setSuffixEnabled(s.getKeyBool(AppSettings.SettingKey.MANDAT_CURRENCY));

        // The postal fields are bound here, so postal cannot be used before this line, for example
        // by the RTL hint code just below.
        postal = MandatPostalBinding.bind(binding.expandable1.secondLayout);

        // Under an RTL default locale, all four date fields get the same hint text styled with the
        // bundled font.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            Typeface rtl2 = ResourcesCompat.getFont(getActivity(), R.font.hacentunisia);
            StyledText date = new StyledText(rtl2, getString(R.string.mandat_date_hint), null);
            binding.etDate1.setHint(date);
            binding.etDate2.setHint(date);
            binding.etDate.setHint(date);
            postal.etDelivre.setHint(date);
        }

        //  postal form layout
        binding.expandable1.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is cleared before the section toggles, as the chip handler and
                // toggleShowFields also do.
                View view = getActivity().getCurrentFocus();
                if (view != null) {
                    view.clearFocus();
                }
                if (binding.expandable1.isExpanded()) {
                    binding.expandable1.collapse();
                } else {
                    binding.expandable1.expand();
                    // The auto-scroll listener is added only when expanding; the OnExpandListener
                    // below removes it on its callback.
                    binding.scrollView.addOnLayoutChangeListener(onLayoutChangeListener);
                }
            }
        });
        binding.expandable1.setOnExpandListener(new OnExpandListener() {
            @Override
            public void onExpand(boolean isExpanded) {
                // Removes the listener on every expand callback, whatever isExpanded is. Removing
                // a listener that is not attached has no effect.
                binding.scrollView.removeOnLayoutChangeListener(onLayoutChangeListener);
            }
        });


        //  conditional field showing
        binding.chipGroup.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ChipGroup group, int checkedId) {
                View view = getActivity().getCurrentFocus();
                if (view != null) {
                    view.clearFocus();
                }
                // The chip is scrolled toward the middle of the strip. Fields are re-filtered only
                // in required-fields mode, because show-all mode keeps every group visible.
                chipScroll(binding.chipGroup, getChipById(checkedId), binding.horizontalScrollView);
                if (!isShowAllFields) {
                    showRequiredFields(getChipIndexById(checkedId));
                }
            }
        });

        //  ccp account import
        binding.ivImport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both import buttons open the same account picker. Only the launcher differs, and
                // with it whether sender or beneficiary fields get filled.
                Intent intent = new Intent(getActivity(), ImportAccountActivity.class);
                launcherCCPSender.launch(intent);
            }
        });

        binding.ivBeneficiaryImport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ImportAccountActivity.class);
                launcherCCP.launch(intent);
            }
        });

        //  mrz scanner
        postal.idScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanner result comes back through launcherMrz and fills the postal identity
                // fields.
                Intent intent = new Intent(getActivity(), MrzCameraActivity.class);
                launcherMrz.launch(intent);
            }
        });

        // The initial label and visibility follow isShowAllFields. With no chip checked,
        // getChipIndexById maps the id to 0, so the first chip's layout is used.
        if (!isShowAllFields) {
            binding.tvShowFields.setText(R.string.mandat_saf);
            showRequiredFields(getChipIndexById(binding.chipGroup.getCheckedChipId()));
        } else {
            binding.tvShowFields.setText(R.string.mandat_srf);
            showAllFields();
        }
        // The show-fields row flips between the two modes through toggleShowFields.
        binding.showFields.setOnClickListener(this::toggleShowFields);


        // Edit mode copies every stored value back into the form, including values the current
        // chip hides, so switching to show-all reveals them.
        if (isEdit) {
            binding.etMandat.setText(m.getMandat());
            binding.etCCP.setText(m.getCcp());
            binding.etCleCCP.setText(m.getCleCCP());

            // Checking the chip fires the chip-group listener registered above, which re-filters
            // the fields. The extra posted chipScroll runs after layout, once getLeft() holds a
            // measured position; before the first layout it is 0.
            final Chip chip = getChipByIndex(m.getOperation());
            chip.setChecked(true);
            chip.post(new Runnable() {
                @Override
                public void run() {
                    chipScroll(binding.chipGroup, chip, binding.horizontalScrollView);
                }
            });

            // The from and to dates are restored whatever the operation; showRequiredFields
            // decides whether they are visible.
            binding.etDate1.setText(m.getDate1());
            binding.etDate2.setText(m.getDate2());

            // Cents are forced on when the stored amount has a decimal point, for example
            // "1500.50", so the fraction still shows with the cents setting off. This is set
            // before setText so the text is formatted with cents.
            binding.etAmount.setCentsEnabled(s.getKeyBool(AppSettings.SettingKey.MANDAT_CENTS) || m.getAmount().contains("."));
            binding.etAmount.setText(m.getAmount());

            binding.etSenderLastName.setText(m.getSenderLastName());
            binding.etSenderFirstName.setText(m.getSenderFirstName());
            binding.etSenderAddress.setText(m.getSenderAddress());
            binding.etSenderPhone.setText(m.getSenderPhone());
            binding.etSenderEmail.setText(m.getSenderEmail());

            binding.etBeneficiaryCCP.setText(m.getBeneficiaryCCP());
            binding.etBeneficiaryCleCCP.setText(m.getBeneficiaryCleCCP());

            binding.etBeneficiaryLastName.setText(m.getBeneficiaryLastName());
            binding.etBeneficiaryFirstName.setText(m.getBeneficiaryFirstName());
            binding.etBeneficiaryAddress.setText(m.getBeneficiaryAddress());
            binding.etBeneficiaryPhone.setText(m.getBeneficiaryPhone());

            binding.etMotif.setText(m.getMotif());

            binding.etDate.setText(m.getDate());

            // The stored piece-type code is turned back into a spinner position by
            // getIdIndexByType.
            postal.etPI.setSelection(getIdIndexByType(m.getPi()));
            postal.etN.setText(m.getN());
            postal.etDelivre.setText(m.getDelivre());
            postal.etPar.setText(m.getPar());
        } else {
            // New orders get the current date in the date field only when MANDAT_INSERT_DATE is
            // on.
            if (s.getKeyBool(AppSettings.SettingKey.MANDAT_INSERT_DATE)) {
                binding.etDate.setText(MrzDateUtils.getCurrentDateFormatted());
            }
        }
    }

    /**
     * Maps an operation index from 0 to 8 to its chip, the inverse of getChipIndexById. Any other
     * index returns null.
     */
    private Chip getChipByIndex(int index) {
        switch (index) {
            case 0:
                return binding.chip1;
            case 1:
                return binding.chip2;
            case 2:
                return binding.chip3;
            case 3:
                return binding.chip4;
            case 4:
                return binding.chip5;
            case 5:
                return binding.chip6;
            case 6:
                return binding.chip7;
            case 7:
                return binding.chip8;
            case 8:
                return binding.chip9;
            default:
        }
        return null;
    }

    /**
     * Maps a checked chip id to its chip view for chipScroll. Unknown ids, including the one
     * reported when no chip is checked, return null.
     */
    private Chip getChipById(int id) {
        switch (id) {
            case R.id.chip1:
                return binding.chip1;
            case R.id.chip2:
                return binding.chip2;
            case R.id.chip3:
                return binding.chip3;
            case R.id.chip4:
                return binding.chip4;
            case R.id.chip5:
                return binding.chip5;
            case R.id.chip6:
                return binding.chip6;
            case R.id.chip7:
                return binding.chip7;
            case R.id.chip8:
                return binding.chip8;
            case R.id.chip9:
                return binding.chip9;
            default:
        }
        return null;
    }

    /**
     * Maps a chip id to the operation index stored in MoneyOrder. There is no case for chip1: it
     * and every unmatched id fall through to 0, so View.NO_ID, reported when nothing is checked,
     * is treated like chip1.
     */
    private int getChipIndexById(int id) {
        switch (id) {
            case R.id.chip2:
                return 1;
            case R.id.chip3:
                return 2;
            case R.id.chip4:
                return 3;
            case R.id.chip5:
                return 4;
            case R.id.chip6:
                return 5;
            case R.id.chip7:
                return 6;
            case R.id.chip8:
                return 7;
            case R.id.chip9:
                return 8;
        }
        return 0;
    }

    /**
     * Maps a stored piece-type code to the postal spinner position: PC 0, CIN 1, PASS 2, CP 3. Any
     * other code gives -1.
     */
    private int getIdIndexByType(String type) {
        switch (type) {
            case "PC":
                return 0;
            case "CIN":
                return 1;
            case "PASS":
                return 2;
            case "CP":
                return 3;
        }
        return -1;
    }

    /**
     * Static entry point that forwards a sender-import result to the given fragment's private
     * handler, so code outside the instance can reach it.
     */
    static void handleSenderImportResult(MandatFormFragment fragment, ActivityResult result) {
        fragment.onSenderImportResult(result);
    }

    private void onSenderImportResult(ActivityResult result) {
        // Only a successful result with data fills the form; a cancelled picker leaves the fields
        // as they were. The account name goes into the sender first-name field only, and the last
        // name is untouched.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            CcpAccount ccp = (CcpAccount) result.getData().getSerializableExtra("CCP");
            binding.etCCP.setText(ccp.getCcp());
            binding.etCleCCP.setText(ccp.getCleCCP());
            binding.etSenderFirstName.setText(ccp.getName());
        }
    }

    /**
     * Static forwarder for the beneficiary import result.
     */
    static void handleBeneficiaryImportResult(MandatFormFragment fragment, ActivityResult result) {
        fragment.onBeneficiaryImportResult(result);
    }

    /**
     * Works like the sender import, but fills the beneficiary account, key and first name.
     */
    private void onBeneficiaryImportResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            CcpAccount ccp = (CcpAccount) result.getData().getSerializableExtra("CCP");
            binding.etBeneficiaryFirstName.setText(ccp.getName());
            binding.etBeneficiaryCCP.setText(ccp.getCcp());
            binding.etBeneficiaryCleCCP.setText(ccp.getCleCCP());
        }
    }

    /**
     * Static forwarder for the MRZ scan result.
     */
    static void handleMrzResult(MandatFormFragment fragment, ActivityResult result) {
        fragment.onMrzResult(result);
    }

    /**
     * Parses the scanned MRZ text and fills the identity number, a derived issue date and the
     * document type. A null MRZ text or a null record changes nothing. Any exception from the
     * parser or the date helpers is dropped. Because the fields are written last, a failure in the
     * date steps leaves all three fields untouched.
     */
    private void onMrzResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            MrzDocumentData mrzData = (MrzDocumentData) result.getData().getSerializableExtra("Mrz");
            String mrzText = mrzData.mrzText;
            if (mrzText != null) {
                try {
                    MrzRecord record = MrzParser.parse(mrzText);
                    if (record != null) {
                        // deliveryDate first holds the converted expiration date, which is also
                        // the end point for the age calculation; it is then overwritten with the
                        // issue date.
                        String deliveryDate = MrzDateUtils.convertToDate(record.expirationDate.toMrz());
                        String birthDate = MrzDateUtils.convertToBirthDate(record.dateOfBirth.toMrz());
                        // Age is measured from the birth date to the expiration date, not to
                        // today.
                        int age = MrzDateUtils.calculateAge(birthDate, deliveryDate);
                        // At 19 or over, 10 is passed to calculateIssueDate, otherwise 5. For
                        // example, a holder aged 25 at expiry gives 10 and one aged 17 gives 5.
                        int validity = (age >= 19) ? 10 : 5;
                        deliveryDate = MrzDateUtils.calculateIssueDate(deliveryDate, validity);
                        postal.etN.setText(record.documentNumber);
                        postal.etDelivre.setText(deliveryDate);
                        // The scanner's documentType is shifted down by one to become the spinner
                        // position, so type 1 selects position 0.
                        postal.etPI.setSelection(mrzData.documentType - 1);
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Positive-button handlers with the DialogInterface.OnClickListener signature, used as method
     * references. They only dismiss the dialog and ignore the id.
     */
    static void dismissDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    static void dismissDialog2(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Adapters from the warning dialog's buttons to the DialogHost: save reports true and edit
     * reports false, with the dialog and id unused. An AlertDialog button closes its dialog by
     * itself after the press.
     */
    static void confirmSave(DialogHost dialogHost, DialogInterface dialog, int id) {
        dialogHost.onResult(true);
    }

    static void cancelEdit(DialogHost dialogHost, DialogInterface dialog, int id) {
        dialogHost.onResult(false);
    }

    /**
     * Scrolls the chip strip so that a chip past the middle of the screen lands near the center.
     * chipLeft is relative to the ChipGroup and is compared with half the full display width. On a
     * 1080-pixel screen the center is 540: a chip at left 800 with width 200 gives 800 - 540 + 100
     * = 360, while a chip at left 300 gives 0.
     */
    private void chipScroll(ChipGroup chipGroup, final Chip chip, final HorizontalScrollView horizontalScrollView) {
        int chipLeft = chip.getLeft();  // Left position of the chip within the ChipGroup

        // Calculate center
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int screenCenter = screenWidth / 2;

        // Calculate scrollX to center the chip
        final int scrollX;
        if (chipLeft < screenCenter) {
            scrollX = 0;  // If chip starts left of the screen center, scroll to the start
        } else {
            scrollX = chipLeft - screenCenter + chip.getWidth() / 2;
        }

        // Smoothly scroll to the calculated position
        chipGroup.post(new Runnable() {
            @Override
            public void run() {
                horizontalScrollView.smoothScrollTo(scrollX, chip.getTop());
            }
        });
    }

    // With all fields shown, an incomplete sender account falls back to the beneficiary account when that one is filled
    private boolean useBeneficiaryAccountCheck() {
        // Example: in show-all mode, with the sender CCP empty and both the beneficiary account
        // and key typed, this returns true and the checks use the beneficiary pair instead. In
        // required-fields mode it always returns false.
        return isShowAllFields && (FormFieldChecks.isBlank(binding.etCCP) || FormFieldChecks.isBlank(binding.etCleCCP))
                && !FormFieldChecks.isBlank(binding.etBeneficiaryCCP) && !FormFieldChecks.isBlank(binding.etBeneficiaryCleCCP);
    }

    /**
     * First save check. It lists which required fields of the checked operation are filled and
     * shows that list in a dialog only when one is missing. chip3 and chip4 share a set, as do
     * chip5, chip6, chip7 and chip9. chip8 checks its two dates instead of the amount. With no
     * chip checked, the check passes. Returns true only when every listed field is filled.
     */
    private boolean showFieldStatusDialog() {
        boolean isValid;
        boolean isCCPFilled;
        boolean isCleFilled;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getString(R.string.mandat_check_hint) + "\n\n");
        switch (binding.chipGroup.getCheckedChipId()) {
            case R.id.chip1:
                if (useBeneficiaryAccountCheck()) {
                    isCCPFilled = addFieldStatus(builder, binding.tvBenCompte.getText().toString(), binding.etBeneficiaryCCP);
                    isCleFilled = addFieldStatus(builder, binding.tvBenCle.getText().toString(), binding.etBeneficiaryCleCCP);
                } else {
                    isCCPFilled = addFieldStatus(builder, binding.tvCompte.getText().toString(), binding.etCCP);
                    isCleFilled = addFieldStatus(builder, binding.tvCle.getText().toString(), binding.etCleCCP);
                }
                // The non-short-circuit & runs every addFieldStatus call, so the report lists all
                // fields, not only those before the first empty one.
                isValid = isCCPFilled
                        & isCleFilled
                        & addFieldStatus(builder, binding.tvAmount.getText().toString(), binding.etAmount)
                        & addFieldStatus(builder, binding.tvBenLastName.getText().toString(), binding.etBeneficiaryLastName)
                        & addFieldStatus(builder, binding.tvBenFirstName.getText().toString(), binding.etBeneficiaryFirstName);
                break;
            case R.id.chip2:
                // chip2 checks both account pairs and both name pairs, and never uses the
                // beneficiary fallback.
                isValid = addFieldStatus(builder, binding.tvCompte.getText().toString(), binding.etCCP)
                        & addFieldStatus(builder, binding.tvCle.getText().toString(), binding.etCleCCP)
                        & addFieldStatus(builder, binding.tvAmount.getText().toString(), binding.etAmount)
                        & addFieldStatus(builder, binding.tvSenderLastName.getText().toString(), binding.etSenderLastName)
                        & addFieldStatus(builder, binding.tvSenderFirstName.getText().toString(), binding.etSenderFirstName)
                        & addFieldStatus(builder, binding.tvBenCompte.getText().toString(), binding.etBeneficiaryCCP)
                        & addFieldStatus(builder, binding.tvBenCle.getText().toString(), binding.etBeneficiaryCleCCP)
                        & addFieldStatus(builder, binding.tvBenLastName.getText().toString(), binding.etBeneficiaryLastName)
                        & addFieldStatus(builder, binding.tvBenFirstName.getText().toString(), binding.etBeneficiaryFirstName);
                break;
            case R.id.chip3:
            case R.id.chip4:
                if (useBeneficiaryAccountCheck()) {
                    isCCPFilled = addFieldStatus(builder, binding.tvBenCompte.getText().toString(), binding.etBeneficiaryCCP);
                    isCleFilled = addFieldStatus(builder, binding.tvBenCle.getText().toString(), binding.etBeneficiaryCleCCP);
                } else {
                    isCCPFilled = addFieldStatus(builder, binding.tvCompte.getText().toString(), binding.etCCP);
                    isCleFilled = addFieldStatus(builder, binding.tvCle.getText().toString(), binding.etCleCCP);
                }
                isValid = isCCPFilled
                        & isCleFilled
                        & addFieldStatus(builder, binding.tvAmount.getText().toString(), binding.etAmount)
                        & addFieldStatus(builder, binding.tvSenderLastName.getText().toString(), binding.etSenderLastName)
                        & addFieldStatus(builder, binding.tvSenderFirstName.getText().toString(), binding.etSenderFirstName)
                        & addFieldStatus(builder, binding.tvBenLastName.getText().toString(), binding.etBeneficiaryLastName)
                        & addFieldStatus(builder, binding.tvBenFirstName.getText().toString(), binding.etBeneficiaryFirstName);
                break;
            case R.id.chip5:
            case R.id.chip6:
            case R.id.chip7:
            case R.id.chip9:
                if (useBeneficiaryAccountCheck()) {
                    isCCPFilled = addFieldStatus(builder, binding.tvBenCompte.getText().toString(), binding.etBeneficiaryCCP);
                    isCleFilled = addFieldStatus(builder, binding.tvBenCle.getText().toString(), binding.etBeneficiaryCleCCP);
                } else {
                    isCCPFilled = addFieldStatus(builder, binding.tvCompte.getText().toString(), binding.etCCP);
                    isCleFilled = addFieldStatus(builder, binding.tvCle.getText().toString(), binding.etCleCCP);
                }
                // These four operations check only the account pair and the beneficiary names,
                // with no amount or sender.
                isValid = isCCPFilled
                        & isCleFilled
                        & addFieldStatus(builder, binding.tvBenLastName.getText().toString(), binding.etBeneficiaryLastName)
                        & addFieldStatus(builder, binding.tvBenFirstName.getText().toString(), binding.etBeneficiaryFirstName);
                break;
            case R.id.chip8:
                if (useBeneficiaryAccountCheck()) {
                    isCCPFilled = addFieldStatus(builder, binding.tvBenCompte.getText().toString(), binding.etBeneficiaryCCP);
                    isCleFilled = addFieldStatus(builder, binding.tvBenCle.getText().toString(), binding.etBeneficiaryCleCCP);
                } else {
                    isCCPFilled = addFieldStatus(builder, binding.tvCompte.getText().toString(), binding.etCCP);
                    isCleFilled = addFieldStatus(builder, binding.tvCle.getText().toString(), binding.etCleCCP);
                }
                isValid = isCCPFilled
                        & isCleFilled
                        & addFieldStatus(builder, getString(R.string.mandat_date) + " " + binding.tvFromDate.getText().toString(), binding.etDate1)
                        & addFieldStatus(builder, getString(R.string.mandat_date) + " " + binding.tvToDate.getText().toString(), binding.etDate2)
                        & addFieldStatus(builder, binding.tvBenLastName.getText().toString(), binding.etBeneficiaryLastName)
                        & addFieldStatus(builder, binding.tvBenFirstName.getText().toString(), binding.etBeneficiaryFirstName);
                break;
            default:
                isValid = true;
                break;
        }

        // The dialog is built only on failure, so a passing check shows nothing and saving
        // continues.
        if (!isValid) {
            // RTL locales get the custom dialog theme; 0 passes no override theme to the builder.
            MaterialAlertDialogBuilder dialogBuilder;
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                dialogBuilder = new MaterialAlertDialogBuilder(getActivity(), R.style.CustomAlertDialogTheme);
            } else {
                dialogBuilder = new MaterialAlertDialogBuilder(getActivity(), 0);
            }
            dialogBuilder.setTitle(R.string.mandat_check);
            dialogBuilder.setMessage(builder);
            // OK only closes the report, and the caller has already received false, so the user
            // fixes the form and saves again.
            dialogBuilder.setPositiveButton(R.string.ok2_btn, MandatFormFragment::dismissDialog);
            AlertDialog dialog = dialogBuilder.create();
            View rootView = dialog.getWindow().getDecorView();
            // The decor view direction is set from the locale before showing, so text and buttons
            // follow it.
            rootView.setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()));
            dialog.show();
            // The font is applied only after show(), once the dialog's content has been installed
            // and findViewById can find the message view.
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                Typeface rtl2 = ResourcesCompat.getFont(getActivity(), R.font.hacentunisia);
                TextView dialogMessage = (TextView) dialog.findViewById(android.R.id.message);
                dialogMessage.setTypeface(rtl2);
            }
        }
        return isValid;
    }

    /**
     * A key passes if FormFieldChecks.isCcpKeyOf accepts it, or else if it equals CcpCheckDigits.CleRIP of the account
     * text. Either match is enough. The account line and the key line get the same result, so both
     * show red or both show green.
     */
    private boolean showFieldStatusDialog2() {
        boolean isValid;
        boolean isVerified;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getString(R.string.mandat_check2_hint) + "\n\n");
        // Every operation checks a single account pair, sender or beneficiary by the same
        // fallback, except chip2. chip2 checks both pairs separately and joins them with &, so
        // both pairs always appear in the report.
        switch (binding.chipGroup.getCheckedChipId()) {
            case R.id.chip1:
                if (useBeneficiaryAccountCheck()) {
                    // The || skips the CleRIP comparison whenever isCcpKeyOf already accepts the
                    // key.
                    isVerified = FormFieldChecks.isCcpKeyOf(binding.etBeneficiaryCCP, binding.etBeneficiaryCleCCP.getText().toString())
                            || binding.etBeneficiaryCleCCP.getText().toString().equals(CcpCheckDigits.CleRIP(binding.etBeneficiaryCCP.getText().toString()));
                    isValid = addFieldStatus2(builder, binding.tvBenCompte.getText().toString(), binding.etBeneficiaryCCP, isVerified)
                            & addFieldStatus2(builder, binding.tvBenCle.getText().toString(), binding.etBeneficiaryCleCCP, isVerified);
                } else {
                    isVerified = FormFieldChecks.isCcpKeyOf(binding.etCCP, binding.etCleCCP.getText().toString())
                            || binding.etCleCCP.getText().toString().equals(CcpCheckDigits.CleRIP(binding.etCCP.getText().toString()));
                    isValid = addFieldStatus2(builder, binding.tvCompte.getText().toString(), binding.etCCP, isVerified)
                            & addFieldStatus2(builder, binding.tvCle.getText().toString(), binding.etCleCCP, isVerified);
                }
                break;
            case R.id.chip2:
                isVerified = FormFieldChecks.isCcpKeyOf(binding.etCCP, binding.etCleCCP.getText().toString())
                        || binding.etCleCCP.getText().toString().equals(CcpCheckDigits.CleRIP(binding.etCCP.getText().toString()));
                isValid = addFieldStatus2(builder, binding.tvCompte.getText().toString(), binding.etCCP, isVerified)
                        & addFieldStatus2(builder, binding.tvCle.getText().toString(), binding.etCleCCP, isVerified);
                // The sender verdict is already folded into isValid, so isVerified is reused for
                // the beneficiary pair.
                isVerified = FormFieldChecks.isCcpKeyOf(binding.etBeneficiaryCCP, binding.etBeneficiaryCleCCP.getText().toString())
                        || binding.etBeneficiaryCleCCP.getText().toString().equals(CcpCheckDigits.CleRIP(binding.etBeneficiaryCCP.getText().toString()));
                isValid = isValid
                        & addFieldStatus2(builder, binding.tvBenCompte.getText().toString(), binding.etBeneficiaryCCP, isVerified)
                        & addFieldStatus2(builder, binding.tvBenCle.getText().toString(), binding.etBeneficiaryCleCCP, isVerified);
                break;
            case R.id.chip3:
            case R.id.chip4:
                if (useBeneficiaryAccountCheck()) {
                    isVerified = FormFieldChecks.isCcpKeyOf(binding.etBeneficiaryCCP, binding.etBeneficiaryCleCCP.getText().toString())
                            || binding.etBeneficiaryCleCCP.getText().toString().equals(CcpCheckDigits.CleRIP(binding.etBeneficiaryCCP.getText().toString()));
                    isValid = addFieldStatus2(builder, binding.tvBenCompte.getText().toString(), binding.etBeneficiaryCCP, isVerified)
                            & addFieldStatus2(builder, binding.tvBenCle.getText().toString(), binding.etBeneficiaryCleCCP, isVerified);
                } else {
                    isVerified = FormFieldChecks.isCcpKeyOf(binding.etCCP, binding.etCleCCP.getText().toString())
                            || binding.etCleCCP.getText().toString().equals(CcpCheckDigits.CleRIP(binding.etCCP.getText().toString()));
                    isValid = addFieldStatus2(builder, binding.tvCompte.getText().toString(), binding.etCCP, isVerified)
                            & addFieldStatus2(builder, binding.tvCle.getText().toString(), binding.etCleCCP, isVerified);
                }
                break;
            case R.id.chip5:
            case R.id.chip6:
            case R.id.chip7:
            case R.id.chip9:
                if (useBeneficiaryAccountCheck()) {
                    isVerified = FormFieldChecks.isCcpKeyOf(binding.etBeneficiaryCCP, binding.etBeneficiaryCleCCP.getText().toString())
                            || binding.etBeneficiaryCleCCP.getText().toString().equals(CcpCheckDigits.CleRIP(binding.etBeneficiaryCCP.getText().toString()));
                    isValid = addFieldStatus2(builder, binding.tvBenCompte.getText().toString(), binding.etBeneficiaryCCP, isVerified)
                            & addFieldStatus2(builder, binding.tvBenCle.getText().toString(), binding.etBeneficiaryCleCCP, isVerified);
                } else {
                    isVerified = FormFieldChecks.isCcpKeyOf(binding.etCCP, binding.etCleCCP.getText().toString())
                            || binding.etCleCCP.getText().toString().equals(CcpCheckDigits.CleRIP(binding.etCCP.getText().toString()));
                    isValid = addFieldStatus2(builder, binding.tvCompte.getText().toString(), binding.etCCP, isVerified)
                            & addFieldStatus2(builder, binding.tvCle.getText().toString(), binding.etCleCCP, isVerified);
                }
                break;
            case R.id.chip8:
                if (useBeneficiaryAccountCheck()) {
                    isVerified = FormFieldChecks.isCcpKeyOf(binding.etBeneficiaryCCP, binding.etBeneficiaryCleCCP.getText().toString())
                            || binding.etBeneficiaryCleCCP.getText().toString().equals(CcpCheckDigits.CleRIP(binding.etBeneficiaryCCP.getText().toString()));
                    isValid = addFieldStatus2(builder, binding.tvBenCompte.getText().toString(), binding.etBeneficiaryCCP, isVerified)
                            & addFieldStatus2(builder, binding.tvBenCle.getText().toString(), binding.etBeneficiaryCleCCP, isVerified);
                } else {
                    isVerified = FormFieldChecks.isCcpKeyOf(binding.etCCP, binding.etCleCCP.getText().toString())
                            || binding.etCleCCP.getText().toString().equals(CcpCheckDigits.CleRIP(binding.etCCP.getText().toString()));
                    isValid = addFieldStatus2(builder, binding.tvCompte.getText().toString(), binding.etCCP, isVerified)
                            & addFieldStatus2(builder, binding.tvCle.getText().toString(), binding.etCleCCP, isVerified);
                }
                break;
            default:
                // With no chip checked, the key check passes, as the first check does.
                isValid = true;
                break;
        }

        if (!isValid) {
            MaterialAlertDialogBuilder dialogBuilder;
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                dialogBuilder = new MaterialAlertDialogBuilder(getActivity(), R.style.CustomAlertDialogTheme);
            } else {
                dialogBuilder = new MaterialAlertDialogBuilder(getActivity(), 0);
            }
            dialogBuilder.setTitle(R.string.mandat_check2);
            dialogBuilder.setMessage(builder);
            // OK only closes the report; the save has already been stopped by the false return.
            dialogBuilder.setPositiveButton(R.string.ok2_btn, MandatFormFragment::dismissDialog2);
            AlertDialog dialog = dialogBuilder.create();
            View rootView = dialog.getWindow().getDecorView();
            rootView.setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()));
            dialog.show();
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                Typeface rtl2 = ResourcesCompat.getFont(getActivity(), R.font.hacentunisia);
                TextView dialogMessage = (TextView) dialog.findViewById(android.R.id.message);
                dialogMessage.setTypeface(rtl2);
            }
        }
        return isValid;
    }

    /**
     * Third, advisory check. Only chip9 is examined, and only with isCcpKeyOf, without the CleRIP
     * alternative the second check accepts. A rejected key adds one amber line and opens a dialog
     * whose buttons pass the choice to dialogHost, and the method returns false at once, before
     * the user answers. Every other operation returns true with no dialog.
     */
    private boolean showFieldStatusDialog3(DialogHost dialogHost) {
        boolean isVerified;
        boolean isOperationValid;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getString(R.string.mandat_check3_hint) + "\n\n");
        switch (binding.chipGroup.getCheckedChipId()) {
            case R.id.chip9:
                // The same beneficiary fallback as the earlier checks decides which key is tested.
                if (useBeneficiaryAccountCheck()) {
                    isVerified = FormFieldChecks.isCcpKeyOf(binding.etBeneficiaryCCP, binding.etBeneficiaryCleCCP.getText().toString());
                    isOperationValid = addFieldStatus3(builder, binding.tvBenCle.getText().toString(), binding.etBeneficiaryCleCCP, isVerified);
                } else {
                    isVerified = FormFieldChecks.isCcpKeyOf(binding.etCCP, binding.etCleCCP.getText().toString());
                    isOperationValid = addFieldStatus3(builder, binding.tvCle.getText().toString(), binding.etCleCCP, isVerified);
                }
                break;
            default:
                isOperationValid = true;
                break;
        }

        // The dialog appears only when the key is not accepted.
        if (!isOperationValid) {
            MaterialAlertDialogBuilder dialogBuilder;
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                dialogBuilder = new MaterialAlertDialogBuilder(getActivity(), R.style.CustomAlertDialogTheme);
            } else {
                dialogBuilder = new MaterialAlertDialogBuilder(getActivity(), 0);
            }
            dialogBuilder.setTitle(R.string.mandat_check3);
            dialogBuilder.setMessage(builder);
            // Edit reports false, which the caller ignores, so the form simply stays open. Save
            // reports true, which triggers the ad and saveMandat.
            dialogBuilder.setNeutralButton(R.string.edit_btn, (dialog, which) -> cancelEdit(dialogHost, dialog, which));
            dialogBuilder.setPositiveButton(R.string.save_btn, (dialog, which) -> confirmSave(dialogHost, dialog, which));
            AlertDialog dialog = dialogBuilder.create();
            View rootView = dialog.getWindow().getDecorView();
            rootView.setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()));
            dialog.show();
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                Typeface rtl2 = ResourcesCompat.getFont(getActivity(), R.font.hacentunisia);
                TextView dialogMessage = (TextView) dialog.findViewById(android.R.id.message);
                dialogMessage.setTypeface(rtl2);
            }
        }
        // A false return here does not mean the save is refused: the open dialog can still save.
        return isOperationValid;
    }

    /**
     * Opens the display screen for the given order, passed as the "MANDAT" extra. saveMandat uses
     * it when MANDAT_OPEN is set.
     */
    private void showMandat(Context context, MoneyOrder m) {
        Intent intent = new Intent(context, ShowMandatActivity.class);
        intent.putExtra("MANDAT", m);
        context.startActivity(intent);
    }

    /**
     * Builds a new order from the form. In show-all mode every field is read and the final flag is
     * true. Otherwise only the fields the checked chip uses are read, the rest become "", and the
     * flag is false. The timestamp uses the fixed "HH:mm dd.MM.yyyy" pattern in an English locale,
     * so its digits do not follow the app language.
     */
    private MoneyOrder newMandatData() {
        //  date
        String date = new SimpleDateFormat("HH:mm dd.MM.yyyy", Locale.ENGLISH).format(new Date());
        //  check all fields
        if (isShowAllFields) {
            // AppUtils.isZero on the amount without cents turns a zero amount into "". The piece
            // type is recorded only when an ID number is typed, so a spinner that was never used
            // is not saved.
            return new MoneyOrder(
                    binding.etMandat.getText().toString(),
                    binding.etCCP.getText().toString(),
                    binding.etCleCCP.getText().toString(),
                    getChipIndexById(binding.chipGroup.getCheckedChipId()),
                    binding.etDate1.getCleanText(),
                    binding.etDate2.getCleanText(),
                    AppUtils.isZero(binding.etAmount.getCleanTextWithoutCents()) ? "" : binding.etAmount.getCleanTextWithoutCents(),
                    binding.etSenderLastName.getText().toString(),
                    binding.etSenderFirstName.getText().toString(),
                    binding.etSenderAddress.getText().toString(),
                    binding.etSenderPhone.getText().toString(),
                    binding.etSenderEmail.getText().toString(),
                    binding.etBeneficiaryCCP.getText().toString(),
                    binding.etBeneficiaryCleCCP.getText().toString(),
                    binding.etBeneficiaryLastName.getText().toString(),
                    binding.etBeneficiaryFirstName.getText().toString(),
                    binding.etBeneficiaryAddress.getText().toString(),
                    binding.etBeneficiaryPhone.getText().toString(),
                    binding.etMotif.getText().toString(),
                    binding.etDate.getCleanText(),
                    !FormFieldChecks.isBlank(postal.etN) ? postal.etPI.getSelectedItem().toString() : "",
                    postal.etN.getText().toString(),
                    postal.etDelivre.getCleanText(),
                    postal.etPar.getText().toString(),
                    MoneyOrder.FavoriteStatus.UNSELECTED,
                    date,
                    true);
        } else {
            // In required-fields mode the stored columns mirror the first check. chip1 keeps the
            // amount and beneficiary names. chip2 adds sender names and the beneficiary account.
            // chip3 and chip4 add sender names. chip5, chip6, chip7 and chip9 drop the amount.
            // chip8 keeps both dates. The order number, phones and email are stored as "" here,
            // while motif, date and postal fields are kept in every case.
            switch (binding.chipGroup.getCheckedChipId()) {
                case R.id.chip1:
                    return new MoneyOrder(
                            "",
                            binding.etCCP.getText().toString(),
                            binding.etCleCCP.getText().toString(),
                            getChipIndexById(binding.chipGroup.getCheckedChipId()),
                            "",
                            "",
                            AppUtils.isZero(binding.etAmount.getCleanTextWithoutCents()) ? "" : binding.etAmount.getCleanTextWithoutCents(),
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            binding.etBeneficiaryLastName.getText().toString(),
                            binding.etBeneficiaryFirstName.getText().toString(),
                            binding.etBeneficiaryAddress.getText().toString(),
                            "",
                            binding.etMotif.getText().toString(),
                            binding.etDate.getCleanText(),
                            !FormFieldChecks.isBlank(postal.etN) ? postal.etPI.getSelectedItem().toString() : "",
                            postal.etN.getText().toString(),
                            postal.etDelivre.getCleanText(),
                            postal.etPar.getText().toString(),
                            MoneyOrder.FavoriteStatus.UNSELECTED,
                            date,
                            false);
                case R.id.chip2:
                    return new MoneyOrder(
                            "",
                            binding.etCCP.getText().toString(),
                            binding.etCleCCP.getText().toString(),
                            getChipIndexById(binding.chipGroup.getCheckedChipId()),
                            "",
                            "",
                            AppUtils.isZero(binding.etAmount.getCleanTextWithoutCents()) ? "" : binding.etAmount.getCleanTextWithoutCents(),
                            binding.etSenderLastName.getText().toString(),
                            binding.etSenderFirstName.getText().toString(),
                            binding.etSenderAddress.getText().toString(),
                            "",
                            "",
                            binding.etBeneficiaryCCP.getText().toString(),
                            binding.etBeneficiaryCleCCP.getText().toString(),
                            binding.etBeneficiaryLastName.getText().toString(),
                            binding.etBeneficiaryFirstName.getText().toString(),
                            binding.etBeneficiaryAddress.getText().toString(),
                            "",
                            binding.etMotif.getText().toString(),
                            binding.etDate.getCleanText(),
                            !FormFieldChecks.isBlank(postal.etN) ? postal.etPI.getSelectedItem().toString() : "",
                            postal.etN.getText().toString(),
                            postal.etDelivre.getCleanText(),
                            postal.etPar.getText().toString(),
                            MoneyOrder.FavoriteStatus.UNSELECTED,
                            date,
                            false);
                case R.id.chip3:
                case R.id.chip4:
                    return new MoneyOrder(
                            "",
                            binding.etCCP.getText().toString(),
                            binding.etCleCCP.getText().toString(),
                            getChipIndexById(binding.chipGroup.getCheckedChipId()),
                            "",
                            "",
                            AppUtils.isZero(binding.etAmount.getCleanTextWithoutCents()) ? "" : binding.etAmount.getCleanTextWithoutCents(),
                            binding.etSenderLastName.getText().toString(),
                            binding.etSenderFirstName.getText().toString(),
                            binding.etSenderAddress.getText().toString(),
                            "",
                            "",
                            "",
                            "",
                            binding.etBeneficiaryLastName.getText().toString(),
                            binding.etBeneficiaryFirstName.getText().toString(),
                            binding.etBeneficiaryAddress.getText().toString(),
                            "",
                            binding.etMotif.getText().toString(),
                            binding.etDate.getCleanText(),
                            !FormFieldChecks.isBlank(postal.etN) ? postal.etPI.getSelectedItem().toString() : "",
                            postal.etN.getText().toString(),
                            postal.etDelivre.getCleanText(),
                            postal.etPar.getText().toString(),
                            MoneyOrder.FavoriteStatus.UNSELECTED,
                            date,
                            false);
                case R.id.chip5:
                case R.id.chip6:
                case R.id.chip7:
                case R.id.chip9:
                    return new MoneyOrder(
                            "",
                            binding.etCCP.getText().toString(),
                            binding.etCleCCP.getText().toString(),
                            getChipIndexById(binding.chipGroup.getCheckedChipId()),
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            binding.etBeneficiaryLastName.getText().toString(),
                            binding.etBeneficiaryFirstName.getText().toString(),
                            binding.etBeneficiaryAddress.getText().toString(),
                            "",
                            binding.etMotif.getText().toString(),
                            binding.etDate.getCleanText(),
                            !FormFieldChecks.isBlank(postal.etN) ? postal.etPI.getSelectedItem().toString() : "",
                            postal.etN.getText().toString(),
                            postal.etDelivre.getCleanText(),
                            postal.etPar.getText().toString(),
                            MoneyOrder.FavoriteStatus.UNSELECTED,
                            date,
                            false);
                // chip8 stores its two dates and no amount, matching what its first check
                // requires.
                case R.id.chip8:
                    return new MoneyOrder(
                            "",
                            binding.etCCP.getText().toString(),
                            binding.etCleCCP.getText().toString(),
                            getChipIndexById(binding.chipGroup.getCheckedChipId()),
                            binding.etDate1.getCleanText(),
                            binding.etDate2.getCleanText(),
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            binding.etBeneficiaryLastName.getText().toString(),
                            binding.etBeneficiaryFirstName.getText().toString(),
                            binding.etBeneficiaryAddress.getText().toString(),
                            "",
                            binding.etMotif.getText().toString(),
                            binding.etDate.getCleanText(),
                            !FormFieldChecks.isBlank(postal.etN) ? postal.etPI.getSelectedItem().toString() : "",
                            postal.etN.getText().toString(),
                            postal.etDelivre.getCleanText(),
                            postal.etPar.getText().toString(),
                            MoneyOrder.FavoriteStatus.UNSELECTED,
                            date,
                            false);
            }
        }
        // Reached only in required-fields mode when no matched chip is checked; null is returned.
        return null;
    }

    /**
     * Uses the same field selection as newMandatData, but keeps the key id from m and its favorite
     * status. SELECTED stays SELECTED; anything else, null included, becomes UNSELECTED. The
     * timestamp is renewed on every save.
     */
    private MoneyOrder updateMandatData() {
        String date = new SimpleDateFormat("HH:mm dd.MM.yyyy", Locale.ENGLISH).format(new Date());
        //  check all fields
        if (isShowAllFields) {
            return new MoneyOrder(
                    binding.etMandat.getText().toString(),
                    binding.etCCP.getText().toString(),
                    binding.etCleCCP.getText().toString(),
                    getChipIndexById(binding.chipGroup.getCheckedChipId()),
                    binding.etDate1.getCleanText(),
                    binding.etDate2.getCleanText(),
                    AppUtils.isZero(binding.etAmount.getCleanTextWithoutCents()) ? "" : binding.etAmount.getCleanTextWithoutCents(),
                    binding.etSenderLastName.getText().toString(),
                    binding.etSenderFirstName.getText().toString(),
                    binding.etSenderAddress.getText().toString(),
                    binding.etSenderPhone.getText().toString(),
                    binding.etSenderEmail.getText().toString(),
                    binding.etBeneficiaryCCP.getText().toString(),
                    binding.etBeneficiaryCleCCP.getText().toString(),
                    binding.etBeneficiaryLastName.getText().toString(),
                    binding.etBeneficiaryFirstName.getText().toString(),
                    binding.etBeneficiaryAddress.getText().toString(),
                    binding.etBeneficiaryPhone.getText().toString(),
                    binding.etMotif.getText().toString(),
                    binding.etDate.getCleanText(),
                    !FormFieldChecks.isBlank(postal.etN) ? postal.etPI.getSelectedItem().toString() : "",
                    postal.etN.getText().toString(),
                    postal.etDelivre.getCleanText(),
                    postal.etPar.getText().toString(),
                    m.getKey_id(),
                    !MoneyOrder.FavoriteStatus.SELECTED.equals(m.getFavStatus()) ? MoneyOrder.FavoriteStatus.UNSELECTED : MoneyOrder.FavoriteStatus.SELECTED,
                    date,
                    true);
        } else {
            // The per-chip columns here match newMandatData case for case; a change to one
            // method's field selection must be made in the other as well.
            switch (binding.chipGroup.getCheckedChipId()) {
                case R.id.chip1:
                    return new MoneyOrder(
                            "",
                            binding.etCCP.getText().toString(),
                            binding.etCleCCP.getText().toString(),
                            getChipIndexById(binding.chipGroup.getCheckedChipId()),
                            "",
                            "",
                            AppUtils.isZero(binding.etAmount.getCleanTextWithoutCents()) ? "" : binding.etAmount.getCleanTextWithoutCents(),
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            binding.etBeneficiaryLastName.getText().toString(),
                            binding.etBeneficiaryFirstName.getText().toString(),
                            binding.etBeneficiaryAddress.getText().toString(),
                            "",
                            binding.etMotif.getText().toString(),
                            binding.etDate.getCleanText(),
                            !FormFieldChecks.isBlank(postal.etN) ? postal.etPI.getSelectedItem().toString() : "",
                            postal.etN.getText().toString(),
                            postal.etDelivre.getCleanText(),
                            postal.etPar.getText().toString(),
                            m.getKey_id(),
                            !MoneyOrder.FavoriteStatus.SELECTED.equals(m.getFavStatus()) ? MoneyOrder.FavoriteStatus.UNSELECTED : MoneyOrder.FavoriteStatus.SELECTED,
                            date,
                            false);
                case R.id.chip2:
                    return new MoneyOrder(
                            "",
                            binding.etCCP.getText().toString(),
                            binding.etCleCCP.getText().toString(),
                            getChipIndexById(binding.chipGroup.getCheckedChipId()),
                            "",
                            "",
                            AppUtils.isZero(binding.etAmount.getCleanTextWithoutCents()) ? "" : binding.etAmount.getCleanTextWithoutCents(),
                            binding.etSenderLastName.getText().toString(),
                            binding.etSenderFirstName.getText().toString(),
                            binding.etSenderAddress.getText().toString(),
                            "",
                            "",
                            binding.etBeneficiaryCCP.getText().toString(),
                            binding.etBeneficiaryCleCCP.getText().toString(),
                            binding.etBeneficiaryLastName.getText().toString(),
                            binding.etBeneficiaryFirstName.getText().toString(),
                            binding.etBeneficiaryAddress.getText().toString(),
                            "",
                            binding.etMotif.getText().toString(),
                            binding.etDate.getCleanText(),
                            !FormFieldChecks.isBlank(postal.etN) ? postal.etPI.getSelectedItem().toString() : "",
                            postal.etN.getText().toString(),
                            postal.etDelivre.getCleanText(),
                            postal.etPar.getText().toString(),
                            m.getKey_id(),
                            !MoneyOrder.FavoriteStatus.SELECTED.equals(m.getFavStatus()) ? MoneyOrder.FavoriteStatus.UNSELECTED : MoneyOrder.FavoriteStatus.SELECTED,
                            date,
                            false);
                case R.id.chip3:
                case R.id.chip4:
                    return new MoneyOrder(
                            "",
                            binding.etCCP.getText().toString(),
                            binding.etCleCCP.getText().toString(),
                            getChipIndexById(binding.chipGroup.getCheckedChipId()),
                            "",
                            "",
                            AppUtils.isZero(binding.etAmount.getCleanTextWithoutCents()) ? "" : binding.etAmount.getCleanTextWithoutCents(),
                            binding.etSenderLastName.getText().toString(),
                            binding.etSenderFirstName.getText().toString(),
                            binding.etSenderAddress.getText().toString(),
                            "",
                            "",
                            "",
                            "",
                            binding.etBeneficiaryLastName.getText().toString(),
                            binding.etBeneficiaryFirstName.getText().toString(),
                            binding.etBeneficiaryAddress.getText().toString(),
                            "",
                            binding.etMotif.getText().toString(),
                            binding.etDate.getCleanText(),
                            !FormFieldChecks.isBlank(postal.etN) ? postal.etPI.getSelectedItem().toString() : "",
                            postal.etN.getText().toString(),
                            postal.etDelivre.getCleanText(),
                            postal.etPar.getText().toString(),
                            m.getKey_id(),
                            !MoneyOrder.FavoriteStatus.SELECTED.equals(m.getFavStatus()) ? MoneyOrder.FavoriteStatus.UNSELECTED : MoneyOrder.FavoriteStatus.SELECTED,
                            date,
                            false);
                case R.id.chip5:
                case R.id.chip6:
                case R.id.chip7:
                case R.id.chip9:
                    return new MoneyOrder(
                            "",
                            binding.etCCP.getText().toString(),
                            binding.etCleCCP.getText().toString(),
                            getChipIndexById(binding.chipGroup.getCheckedChipId()),
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            binding.etBeneficiaryLastName.getText().toString(),
                            binding.etBeneficiaryFirstName.getText().toString(),
                            binding.etBeneficiaryAddress.getText().toString(),
                            "",
                            binding.etMotif.getText().toString(),
                            binding.etDate.getCleanText(),
                            !FormFieldChecks.isBlank(postal.etN) ? postal.etPI.getSelectedItem().toString() : "",
                            postal.etN.getText().toString(),
                            postal.etDelivre.getCleanText(),
                            postal.etPar.getText().toString(),
                            m.getKey_id(),
                            !MoneyOrder.FavoriteStatus.SELECTED.equals(m.getFavStatus()) ? MoneyOrder.FavoriteStatus.UNSELECTED : MoneyOrder.FavoriteStatus.SELECTED,
                            date,
                            false);
                case R.id.chip8:
                    return new MoneyOrder(
                            "",
                            binding.etCCP.getText().toString(),
                            binding.etCleCCP.getText().toString(),
                            getChipIndexById(binding.chipGroup.getCheckedChipId()),
                            binding.etDate1.getCleanText(),
                            binding.etDate2.getCleanText(),
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            binding.etBeneficiaryLastName.getText().toString(),
                            binding.etBeneficiaryFirstName.getText().toString(),
                            binding.etBeneficiaryAddress.getText().toString(),
                            "",
                            binding.etMotif.getText().toString(),
                            binding.etDate.getCleanText(),
                            !FormFieldChecks.isBlank(postal.etN) ? postal.etPI.getSelectedItem().toString() : "",
                            postal.etN.getText().toString(),
                            postal.etDelivre.getCleanText(),
                            postal.etPar.getText().toString(),
                            m.getKey_id(),
                            !MoneyOrder.FavoriteStatus.SELECTED.equals(m.getFavStatus()) ? MoneyOrder.FavoriteStatus.UNSELECTED : MoneyOrder.FavoriteStatus.SELECTED,
                            date,
                            false);
            }
        }
        // Reached only in required-fields mode when no matched chip is checked; null is returned.
        return null;
    }

    /**
     * The preview always uses newMandatData, even in edit mode, so the previewed order has no key
     * id and an UNSELECTED favorite status. Nothing is written to the database.
     */
    private void showPreviewMandat() {
        Intent intent = new Intent(getActivity(), ShowMandatActivity.class);
        intent.putExtra("MANDAT", newMandatData());
        getActivity().startActivity(intent);
    }

    /**
     * Writes the form to the "mandats" table. Edits go through updateMandatData and
     * update_item_object; new orders go through newMandatData and add_item. Each branch declares a
     * local m that hides the field, so the display screen gets the order just stored, not the one
     * passed in.
     */
    private void saveMandat() {
        CcpDbHelper db = new CcpDbHelper(getActivity());
        if (isEdit) {
            MoneyOrder m = updateMandatData();
            db.update_item_object("mandats", m);
            CustomToast.makeText(getActivity(), R.string.dialog_edit_msg, Toast.LENGTH_SHORT).show();
            // In edit mode the host activity may both be finished and used to open the display
            // screen. The finish request comes first, and the new screen is still started from the
            // same activity.
            if (s.getKeyBool(AppSettings.SettingKey.MANDAT_CLOSE)) {
                requireActivity().finish();
            }
            if (s.getKeyBool(AppSettings.SettingKey.MANDAT_OPEN)) {
                showMandat(getActivity(), m);
            }
        } else {
            MoneyOrder m = newMandatData();
            db.add_item("mandats", m);
            CustomToast.makeText(getActivity(), R.string.mandat_saved, Toast.LENGTH_SHORT).show();
            // New orders have no close option; they open the display screen only when MANDAT_OPEN
            // is on.
            if (s.getKeyBool(AppSettings.SettingKey.MANDAT_OPEN)) {
                showMandat(getActivity(), m);
            }
        }
    }

    /**
     * Makes every optional group visible, including the date layout, the order-number row and the
     * phone and email rows.
     */
    private void showAllFields() {
        binding.llMandat.setVisibility(View.VISIBLE);
        binding.senderDivider.setVisibility(View.VISIBLE);
        binding.amountDivider.setVisibility(View.VISIBLE);
        binding.lySenderPhone.setVisibility(View.VISIBLE);
        binding.lySenderEmail.setVisibility(View.VISIBLE);
        binding.lyBenPhone.setVisibility(View.VISIBLE);
        binding.sender.setVisibility(View.VISIBLE);
        binding.amount.setVisibility(View.VISIBLE);
        binding.compte2.setVisibility(View.VISIBLE);
        binding.dateLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the order-number row and the phone and email rows for every operation, and shows the
     * date layout only at index 7, which is chip8. It then sets the sender, amount and
     * second-account groups by index: 0 shows only the amount; 1 shows sender, amount and compte2;
     * 2 and 3 show sender and amount; 4 to 8 hide all three. An index outside 0 to 8 leaves those
     * three groups as they were.
     */
    private void showRequiredFields(final int position) {
        binding.llMandat.setVisibility(View.GONE);
        binding.lySenderPhone.setVisibility(View.GONE);
        binding.lySenderEmail.setVisibility(View.GONE);
        binding.lyBenPhone.setVisibility(View.GONE);
        binding.dateLayout.setVisibility(position == 7 ? View.VISIBLE : View.GONE);
        switch (position) {
            case 0:
                binding.sender.setVisibility(View.GONE);
                binding.senderDivider.setVisibility(View.GONE);
                binding.amount.setVisibility(View.VISIBLE);
                binding.amountDivider.setVisibility(View.VISIBLE);
                binding.compte2.setVisibility(View.GONE);
                break;
            case 1:
                binding.sender.setVisibility(View.VISIBLE);
                binding.senderDivider.setVisibility(View.VISIBLE);
                binding.amount.setVisibility(View.VISIBLE);
                binding.amountDivider.setVisibility(View.VISIBLE);
                binding.compte2.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.sender.setVisibility(View.VISIBLE);
                binding.senderDivider.setVisibility(View.VISIBLE);
                binding.amount.setVisibility(View.VISIBLE);
                binding.amountDivider.setVisibility(View.VISIBLE);
                binding.compte2.setVisibility(View.GONE);
                break;
            case 3:
                binding.sender.setVisibility(View.VISIBLE);
                binding.senderDivider.setVisibility(View.VISIBLE);
                binding.amount.setVisibility(View.VISIBLE);
                binding.amountDivider.setVisibility(View.VISIBLE);
                binding.compte2.setVisibility(View.GONE);
                break;
            case 4:
                binding.sender.setVisibility(View.GONE);
                binding.senderDivider.setVisibility(View.GONE);
                binding.amount.setVisibility(View.GONE);
                binding.amountDivider.setVisibility(View.GONE);
                binding.compte2.setVisibility(View.GONE);
                break;
            case 5:
                binding.sender.setVisibility(View.GONE);
                binding.senderDivider.setVisibility(View.GONE);
                binding.amount.setVisibility(View.GONE);
                binding.amountDivider.setVisibility(View.GONE);
                binding.compte2.setVisibility(View.GONE);
                break;
            case 6:
                binding.sender.setVisibility(View.GONE);
                binding.senderDivider.setVisibility(View.GONE);
                binding.amount.setVisibility(View.GONE);
                binding.amountDivider.setVisibility(View.GONE);
                binding.compte2.setVisibility(View.GONE);
                break;
            case 7:
                binding.sender.setVisibility(View.GONE);
                binding.senderDivider.setVisibility(View.GONE);
                binding.amount.setVisibility(View.GONE);
                binding.amountDivider.setVisibility(View.GONE);
                binding.compte2.setVisibility(View.GONE);
                break;
            case 8:
                binding.sender.setVisibility(View.GONE);
                binding.senderDivider.setVisibility(View.GONE);
                binding.amount.setVisibility(View.GONE);
                binding.amountDivider.setVisibility(View.GONE);
                binding.compte2.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Flips the show-all state and redraws. The label reads mandat_saf in required-fields mode and
     * mandat_srf in show-all mode. isShowAllFields also drives the account fallback and what
     * newMandatData stores, so a toggle changes what a save keeps, not only what is visible.
     */
    private void toggleShowFields(View view) {
        View currentFocusView = getActivity().getCurrentFocus();
        if (currentFocusView != null) {
            currentFocusView.clearFocus();
        }
        if (isShowAllFields) {
            isShowAllFields = false;
            binding.tvShowFields.setText(R.string.mandat_saf);
            // After switching back, values typed into fields that are now hidden stay in their
            // views, but they are left out of the order on save.
            showRequiredFields(getChipIndexById(binding.chipGroup.getCheckedChipId()));
        } else {
            isShowAllFields = true;
            binding.tvShowFields.setText(R.string.mandat_srf);
            showAllFields();
        }
    }
}
