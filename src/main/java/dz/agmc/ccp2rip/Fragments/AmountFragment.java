/*
 * Shows a fee calculation screen: as the user types an amount, it computes the fee and the total,
 * shows the chosen value spelled out in French or Arabic, and breaks it down into cash
 * denominations. The typed text drives afterTextChanged, which asks FeeCalculator for the fee
 * using the operation id held in the activity-scoped FormViewModel, fills the fee and total
 * fields, then calls updateLetters and updateCash. Two tab rows pick which of the three values
 * (amount, fee, total) those sections show, and the chip row picks the largest denomination for
 * the breakdown. The amount is written back to the ViewModel in onPause and restored by its
 * observer, so the text survives the view being recreated.
 */
package dz.agmc.ccp2rip.Fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

import dz.agmc.ccp2rip.Adapters.DenominationAdapter;
import dz.agmc.ccp2rip.Components.AfterTextChangedListener;
import dz.agmc.ccp2rip.Components.CustomToast;
import dz.agmc.ccp2rip.Helpers.AmountToWords;
import dz.agmc.ccp2rip.R;
import dz.agmc.ccp2rip.Utils.AppUtils;
import dz.agmc.ccp2rip.Utils.FeeCalculator;
import dz.agmc.ccp2rip.Utils.GridSpacingDecoration;
import dz.agmc.ccp2rip.Utils.StyledText;

import app.payments.DenominationCalculator;
import app.payments.FormViewModel;
import app.ui.binding.CashContentBinding;
import app.ui.binding.CashHeaderBinding;
import app.ui.binding.FragmentTaxesBinding;
import app.ui.binding.LettersContentBinding;
import app.ui.binding.LettersHeaderBinding;

import androidx.appcompat.widget.TooltipCompat;
import com.google.android.material.color.MaterialColors;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AmountFragment extends Fragment {
    private FragmentTaxesBinding binding;
    private LettersHeaderBinding lettersHeader;
    private LettersContentBinding lettersContent;
    private CashHeaderBinding cashHeader;
    private CashContentBinding cashContent;
    private ClipboardManager myClipboard;
    private ClipData myClip;
    private FormViewModel sharedViewModel;
    /**
     * Default selections re-applied on every amount that has a fee: the letters tab index, the
     * cash tab index, and the chip index passed to getChipByIndex. They start as {0, 0, 1}, which
     * selects the amount tab in both rows and chip1.
     */
    private ArrayList<Integer> positions = new ArrayList<>();
    private DenominationAdapter adapter;
    /**
     * Shared by the spelled-out text view so that a long press copies it. Returning false leaves
     * the event unconsumed, so other long-click handling on the view can still run.
     */
    final View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            copyAmount();
            return false;
        }
    };

    /**
     * Scrolls the chip row so the given chip ends up near the screen centre, using the full
     * display width rather than the scroll view's width. Example: on a 1080 px wide display the
     * centre is 540; a chip at left 700 with width 200 gives 700 - 540 + 100 = 260. Any chip whose
     * left edge is before 540 scrolls the row back to 0. The scroll is posted so it runs after the
     * current layout pass.
     */
    private void chipScroll(ChipGroup chipGroup, Chip chip, HorizontalScrollView scrollView) {
        int chipLeft = chip.getLeft();
        int screenCenter = Resources.getSystem().getDisplayMetrics().widthPixels / 2;
        int scrollTo = (chipLeft < screenCenter) ? 0 : chipLeft - screenCenter + chip.getWidth() / 2;

        chipGroup.post(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(scrollTo, chip.getTop());
            }
        });
    }

    /**
     * Maps a chip view id to its bound Chip; any id other than chip1 to chip11 yields null.
     */
    private Chip getChipById(int id) {
        switch (id) {
            case R.id.chip1:
                return cashContent.chip1;
            case R.id.chip2:
                return cashContent.chip2;
            case R.id.chip3:
                return cashContent.chip3;
            case R.id.chip4:
                return cashContent.chip4;
            case R.id.chip5:
                return cashContent.chip5;
            case R.id.chip6:
                return cashContent.chip6;
            case R.id.chip7:
                return cashContent.chip7;
            case R.id.chip8:
                return cashContent.chip8;
            case R.id.chip9:
                return cashContent.chip9;
            case R.id.chip10:
                return cashContent.chip10;
            case R.id.chip11:
                return cashContent.chip11;
            default:
                return null;
        }
    }

    /**
     * Maps the checked chip id to the denomination string passed to DenominationCalculator. chip1
     * and every unmatched id fall to the default "2000". That includes View.NO_ID, which
     * getCheckedChipId returns when no chip is checked.
     */
    private String getCategory(int id) {
        switch (id) {
            case R.id.chip2:
                return "1000";
            case R.id.chip3:
                return "500";
            case R.id.chip4:
                return "200";
            case R.id.chip5:
                return "100";
            case R.id.chip6:
                return "50";
            case R.id.chip7:
                return "20";
            case R.id.chip8:
                return "10";
            case R.id.chip9:
                return "5";
            case R.id.chip10:
                return "2";
            case R.id.chip11:
                return "1";
            default:
                return "2000";
        }
    }

    /**
     * Same chips as getChipById but by 1-based index, used with the stored default in positions.
     * Index 0 or anything above 11 yields null.
     */
    private Chip getChipByIndex(int index) {
        switch (index) {
            case 1:
                return cashContent.chip1;
            case 2:
                return cashContent.chip2;
            case 3:
                return cashContent.chip3;
            case 4:
                return cashContent.chip4;
            case 5:
                return cashContent.chip5;
            case 6:
                return cashContent.chip6;
            case 7:
                return cashContent.chip7;
            case 8:
                return cashContent.chip8;
            case 9:
                return cashContent.chip9;
            case 10:
                return cashContent.chip10;
            case 11:
                return cashContent.chip11;
            default:
                return null;
        }
    }

    /**
     * Clears the results area and collapses both expandable sections, disabling their headers so
     * they can't be reopened. The flag only decides whether the amount hint stays visible: true
     * for "0.00", false for empty text.
     */
    private void hideControls(boolean isEmpty) {
        binding.ivClearAmount.setVisibility(View.GONE);
        binding.flFrameAmount.setVisibility(View.GONE);
        binding.tvAmountHint.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        binding.tvTaxHint.setVisibility(View.GONE);
        binding.tvTotalHint.setVisibility(View.GONE);
        lettersHeader.header.setEnabled(false);
        cashHeader.header.setEnabled(false);
        binding.expandable1.hideArrow();
        binding.expandable1.collapse();
        binding.expandable2.hideArrow();
        binding.expandable2.collapse();
    }

    /**
     * Reacts to a chip change by centring that chip and recomputing the breakdown for whichever
     * value tab is selected.
     */
    private void setCategory(int id) {
        Chip chip = getChipById(id);
        chipScroll(cashContent.chipGroup, chip, cashContent.horizontalScrollView);
        updateCash(cashContent.tlCash.getSelectedTabPosition());
    }

    /**
     * Treats null, empty or blank text as zero so the spelled-out form can still be produced. Any
     * other text that isn't a plain decimal makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    private BigDecimal safeBigDecimal(String value) {
        if (value == null || value.trim().isEmpty()) return BigDecimal.ZERO;
        return new BigDecimal(value);
    }

    /**
     * Undoes hideControls. It also restores the two section header hints, which the no-fee branch
     * of afterTextChanged blanks.
     */
    private void showControls() {
        binding.ivClearAmount.setVisibility(View.VISIBLE);
        binding.flFrameAmount.setVisibility(View.VISIBLE);
        binding.tvAmountHint.setVisibility(View.VISIBLE);
        binding.tvTaxHint.setVisibility(View.VISIBLE);
        binding.tvTotalHint.setVisibility(View.VISIBLE);
        lettersHeader.tvAmountLettersHint.setText(getString(R.string.in_letters_title));
        lettersHeader.header.setEnabled(true);
        cashHeader.tvAmountCashHint.setText(getString(R.string.in_cash_title));
        cashHeader.header.setEnabled(true);
        binding.expandable1.showArrow();
        binding.expandable2.showArrow();
    }

    /**
     * Tab 0 reads the typed amount, tab 1 the fee and tab 2 the total; any other position leaves
     * the text empty and keeps the current list. Only the whole part goes to the calculator:
     * "1025.50" is split at the first "." to give "1025". The height refresh runs even when
     * nothing was recomputed, so the section fits its current content.
     */
    private void updateCash(int tabPosition) {
        String rawAmount = "";
        switch (tabPosition) {
            case 0:
                rawAmount = binding.etAmount.getCleanText();
                break;
            case 1:
                rawAmount = binding.tvTax.getCleanText();
                break;
            case 2:
                rawAmount = binding.tvTotal.getCleanText();
                break;
        }
        if (!rawAmount.isEmpty()) {
            String tempDZ = rawAmount.split("\\.")[0];
            List denominations = DenominationCalculator.calculateDenominations(tempDZ, getCategory(cashContent.chipGroup.getCheckedChipId()))
                    .toList();
            adapter.updateData(denominations);
        }
        binding.expandable2.refreshHeight();
    }

    /**
     * The language switch decides both the font and the language code: checked uses the Arabic
     * font and "ar", unchecked restores the default typeface and "fr". The same tab-to-value
     * mapping as updateCash then picks the number to spell out.
     */
    private void updateLetters(int tabPosition) {
        String lang;
        if (lettersContent.switchLang.isChecked()) {
            Typeface hacenFont = ResourcesCompat.getFont(getActivity(), R.font.hacentunisia);
            lettersContent.tvAmountLetters.setTypeface(hacenFont);
            lang = "ar";
        } else {
            lettersContent.tvAmountLetters.setTypeface(null);
            lang = "fr";
        }
        switch (tabPosition) {
            case 0:
                lettersContent.tvAmountLetters.setText(AmountToWords.convertTo(safeBigDecimal(binding.etAmount.getCleanText()), lang));
                break;
            case 1:
                lettersContent.tvAmountLetters.setText(AmountToWords.convertTo(safeBigDecimal(binding.tvTax.getCleanText()), lang));
                break;
            case 2:
                lettersContent.tvAmountLetters.setText(AmountToWords.convertTo(safeBigDecimal(binding.tvTotal.getCleanText()), lang));
                break;
        }
        binding.expandable1.refreshHeight();
    }

    /**
     * Does nothing when the spelled-out text is blank. Otherwise it copies the trimmed text as
     * plain text, shows a confirmation toast and gives a 70 ms vibration when the device has a
     * vibrator.
     */
    private void copyAmount() {
        if (!lettersContent.tvAmountLetters.getText().toString().trim().isEmpty()) {
            myClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            String text = lettersContent.tvAmountLetters.getText().toString().trim();
            myClip = ClipData.newPlainText("text", text);
            myClipboard.setPrimaryClip(myClip);
            CustomToast.makeText(getActivity(), R.string.amount_letter_msg_copy, Toast.LENGTH_SHORT).show();
            Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                // Version check: API 26 and above take a 70 ms one-shot effect; older versions take a
                // 70 ms duration.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(70, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(70);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the fragment's own inflater and no parent; the root is returned for the
        // fragment host to attach.
        binding = FragmentTaxesBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The two expandable layouts each have a header part and a content part, bound separately
        // here. The headers start disabled with arrows hidden until a valid amount arrives in
        // afterTextChanged.
        lettersHeader = LettersHeaderBinding.bind(binding.expandable1.parentLayout);
        lettersHeader.header.setEnabled(false);
        lettersContent = LettersContentBinding.bind(binding.expandable1.secondLayout);
        cashHeader = CashHeaderBinding.bind(binding.expandable2.parentLayout);
        cashHeader.header.setEnabled(false);
        cashContent = CashContentBinding.bind(binding.expandable2.secondLayout);
        binding.expandable1.hideArrow();
        binding.expandable2.hideArrow();

        positions.add(0);
        positions.add(0);
        positions.add(1);

        // In right-to-left locales the three field hints are rebuilt as styled text so they render
        // in the Arabic font.
        int direction = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
        if (direction == View.LAYOUT_DIRECTION_RTL) {
            Typeface hacenFont = ResourcesCompat.getFont(requireActivity(), R.font.hacentunisia);
            StyledText amount = new StyledText(hacenFont, getString(R.string.amount_hint), null);
            StyledText tax = new StyledText(hacenFont, getString(R.string.tax_hint), null);
            StyledText total = new StyledText(hacenFont, getString(R.string.total_hint), null);
            binding.etAmount.setHint(amount);
            binding.tvTax.setHint(tax);
            binding.tvTotal.setHint(total);
        }

        // Scoping the ViewModel to the activity lets this fragment share the amount and the
        // operation id with other fragments of the same activity.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(FormViewModel.class);
        sharedViewModel.getAmount().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String newAmount) {
                // Null or empty values are ignored, so an empty saved amount never clears the
                // field here. The old cursor position is clamped to the new length: a cursor at 8
                // with the new text "1.00" goes to 4.
                if (newAmount != null && !newAmount.isEmpty()) {
                    int cursorPosition = binding.etAmount.getSelectionStart();
                    binding.etAmount.setText(newAmount);
                    int newPosition = Math.min(cursorPosition, newAmount.length());
                    binding.etAmount.setSelection(newPosition);
                }
            }
        });
        sharedViewModel.getFragmentId().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer id) {
                // Ids 0, 1 and 2 each choose an icon, title and hint for the operation; any other
                // id leaves the previous ones in place.
                if (id != null) {
                    if (id == 0) {
                        binding.ivOperation.setImageResource(R.drawable.ic_payment);
                        binding.tvOperation.setText(R.string.ve_tax_title);
                        binding.tvOperationHint.setText(R.string.ve_tax_hint);
                    } else if (id == 1) {
                        binding.ivOperation.setImageResource(R.drawable.ic_transfer);
                        binding.tvOperation.setText(R.string.vcac_tax_title);
                        binding.tvOperationHint.setText(R.string.vcac_tax_hint);
                    } else if (id == 2) {
                        binding.ivOperation.setImageResource(R.drawable.ic_withdrawal);
                        binding.tvOperation.setText(R.string.retrait_tax_title);
                        binding.tvOperationHint.setText(R.string.retrait_tax_hint);
                    }
                }
            }
        });


        binding.ivClearAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the amount field and then gives the same 70 ms haptic feedback as
                // copyAmount.
                binding.etAmount.getText().clear();
                Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null && vibrator.hasVibrator()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(70, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        vibrator.vibrate(70);
                    }
                }
            }
        });

        cashContent.chipGroup.setOnCheckedStateChangeListener(new ChipGroup.OnCheckedStateChangeListener() {
            @Override
            public void onCheckedChanged(@NonNull ChipGroup group, @NonNull List<Integer> checkedIds) {
                // Only the first checked id is used; an empty list, for example after unchecking,
                // leaves the breakdown unchanged.
                if (!checkedIds.isEmpty()) {
                    int id = checkedIds.get(0);
                    setCategory(id);
                }
            }
        });

        lettersContent.switchLang.setTrackDrawable(getActivity().getDrawable(R.drawable.switch_track_selector));
        // ColorStateList uses the first state set that matches, so the checked entry must come
        // before the unchecked one: checked gives the primary colour, unchecked the
        // surface-container colour.
        int[][] DPS = new int[][]{new int[]{android.R.attr.state_checked}, new int[]{-android.R.attr.state_checked},};
        int[] COOL = new int[]{MaterialColors.getColor(lettersContent.switchLang, R.attr.colorPrimary), MaterialColors.getColor(lettersContent.switchLang, R.attr.colorSurfaceContainerHighest)};
        ColorStateList thumb = new ColorStateList(DPS, COOL);
        lettersContent.switchLang.setThumbTintList(thumb);

        lettersContent.switchLang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Re-renders only when a real amount is present; empty text and "0.00" are skipped
                // because the letters section is then hidden.
                if (!binding.etAmount.getText().toString().isEmpty() && !binding.etAmount.getText().toString().equals("0.00")) {
                    AmountFragment.this.updateLetters(lettersContent.tlLetters.getSelectedTabPosition());
                    binding.expandable1.refreshHeight();
                }
            }
        });

        lettersContent.tvAmountLetters.setOnLongClickListener(onLongClickListener);

        binding.etAmount.setOnTextChange(new AfterTextChangedListener() {
            @Override
            public void afterTextChanged(String string) {
                // Three cases set visibility: empty text hides everything including the hint,
                // "0.00" hides everything but keeps the amount hint, and any other text shows the
                // controls.
                int textLength = string.length();
                if (textLength == 0) {
                    hideControls(false);
                } else if (string.equals("0.00")) {
                    hideControls(true);
                } else {
                    showControls();
                }
                // Without an operation id no fee can be computed, so nothing below runs until the
                // ViewModel has one.
                Integer slug = (Integer) AmountFragment.this.sharedViewModel.getFragmentId().getValue();
                if (slug == null) return;
                String tax = FeeCalculator.calculateXFee(string, slug);
                // An empty fee string is treated as "no fee for this amount", which triggers the
                // else branch that wipes the results.
                if (!tax.isEmpty()) {
                    binding.tvTax.setText(tax);
                    // Total is amount plus fee, formatted with Locale.US so the decimal separator
                    // is always ".", which updateCash relies on when splitting. Example: "1000.00"
                    // with a fee of "25.00" gives "1025.00".
                    double amount = Double.parseDouble(string) + Double.parseDouble(tax);
                    String totalFormatted = String.format(Locale.US, "%.2f", amount);
                    binding.tvTotal.setText(totalFormatted);
                    // Re-selects the stored default tabs and chip on every valid amount. TabLayout
                    // calls onTabReselected, which does nothing here, when a tab is already
                    // selected, so updateLetters and updateCash are also called explicitly below.
                    lettersContent.tlLetters.getTabAt(positions.get(0)).select();
                    cashContent.tlCash.getTabAt(positions.get(1)).select();
                    Chip chip = getChipByIndex(positions.get(2));
                    chip.setChecked(true);
                    // Posted so the chip's position is read after layout has placed it.
                    chip.post(new Runnable() {
                        @Override
                        public void run() {
                            AmountFragment.this.chipScroll(cashContent.chipGroup, chip, cashContent.horizontalScrollView);
                        }
                    });
                    // Clears the tooltips on every tab in both rows, as the tab listeners below
                    // also do on selection.
                    for (int i = 0; i < lettersContent.tlLetters.getTabCount(); i++) {
                        if (lettersContent.tlLetters.getTabAt(i) != null) {
                            TooltipCompat.setTooltipText(lettersContent.tlLetters.getTabAt(i).view, null);
                        }
                    }
                    for (int i = 0; i < cashContent.tlCash.getTabCount(); i++) {
                        if (cashContent.tlCash.getTabAt(i) != null) {
                            TooltipCompat.setTooltipText(cashContent.tlCash.getTabAt(i).view, null);
                        }
                    }
                    updateLetters(lettersContent.tlLetters.getSelectedTabPosition());
                    updateCash(cashContent.tlCash.getSelectedTabPosition());
                } else {
                    // Wipes fee, total, the spelled-out text, the denomination list and the
                    // section hints, then hides the expand arrows. The headers stay enabled if
                    // showControls ran just above.
                    binding.tvTax.setText("");
                    binding.tvTotal.setText("");
                    lettersContent.tvAmountLetters.setText("");
                    adapter.clearData();

                    lettersHeader.tvAmountLettersHint.setText("");
                    cashHeader.tvAmountCashHint.setText("");

                    binding.expandable1.refreshHeight();
                    binding.expandable2.refreshHeight();

                    binding.expandable1.hideArrow();
                    binding.expandable2.hideArrow();
                }
            }
        });

        lettersContent.ivCopyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyAmount();
            }
        });

        lettersContent.tlLetters.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Removes the tab tooltips again after selection, then spells out the value for
                // the newly selected tab.
                for (int i = 0; i < lettersContent.tlLetters.getTabCount(); i++) {
                    if (lettersContent.tlLetters.getTabAt(i) != null) {
                        TooltipCompat.setTooltipText(lettersContent.tlLetters.getTabAt(i).view, null);
                    }
                }
                updateLetters(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        cashContent.tlCash.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Same tooltip clearing for the cash tabs, then recomputes the breakdown for the
                // selected value.
                for (int i = 0; i < cashContent.tlCash.getTabCount(); i++) {
                    if (cashContent.tlCash.getTabAt(i) != null) {
                        TooltipCompat.setTooltipText(cashContent.tlCash.getTabAt(i).view, null);
                    }
                }
                updateCash(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The listeners above use adapter, but they only fire after this method returns; LiveData,
        // for example, delivers to the view lifecycle owner once it is started. Two columns with
        // 10 dp spacing; nested scrolling is off so the list moves with the outer scroll content.
        adapter = new DenominationAdapter();
        cashContent.recyclerView.setHasFixedSize(false);
        cashContent.recyclerView.setNestedScrollingEnabled(false);
        cashContent.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        int spacing = AppUtils.dpToPx(10);
        cashContent.recyclerView.addItemDecoration(new GridSpacingDecoration(2, spacing, true));
        cashContent.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the current text into the shared ViewModel so the amount observer can put it back
        // when the view is created again.
        if (binding.etAmount != null)
            sharedViewModel.setAmount(binding.etAmount.getText().toString());
    }
}
