/*
 * Turns a typed or scanned CCP account number into its CCP key, RIP key and full RIP, shows them,
 * and lets the user copy, share or save the result. Every edit of the number field goes through
 * one TextWatcher, which calls showAllViews or hideAllViews. The copy, share and save actions then
 * read back the text those views hold, so they depend on that watcher having run first. The cheque
 * scanner returns its text through an activity-result launcher that writes into the same field and
 * may save the account at once, depending on settings. A broadcast with the action
 * refresh_button_visible re-reads the visibility settings, and SaveClickListener reaches the save
 * logic through the package-private accessors at the end.
 */
package dz.agmc.ccp2rip.Fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import androidx.fragment.app.Fragment;

import app.ui.binding.FragmentCcpBinding;
import app.payments.CcpTimedAccount;

import dz.agmc.ccp2rip.Activities.FeesActivity;
import dz.agmc.ccp2rip.Activities.MandatActivity;
import dz.agmc.ccp2rip.ChequeScanner.ChequeCameraActivity;
import dz.agmc.ccp2rip.ChequeScanner.ChequeResult;
import dz.agmc.ccp2rip.Components.CustomToast;
import dz.agmc.ccp2rip.Helpers.CcpDbHelper;
import dz.agmc.ccp2rip.R;
import dz.agmc.ccp2rip.Utils.AppSettings;
import dz.agmc.ccp2rip.Utils.CcpCheckDigits;
import dz.agmc.ccp2rip.Utils.StyledText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;


public class CcpFragment extends Fragment {

    /**
     * Null until onViewCreated assigns it; the receiver, onPause, the scanner result and
     * SaveClickListener read it after that point.
     */
    private AppSettings setting;
    private ClipboardManager myClipboard;
    private ClipData myClip;
    /**
     * Attached to the RIP card only while the number is non-zero, and detached again on clear or
     * zero. Returning false leaves the long click unconsumed.
     */
    final View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override public boolean onLongClick(View view) {
            copyRIP(); return false;
        }
    };

    /**
     * Registered at the end of onViewCreated as not exported, and unregistered in onDestroyView,
     * so it only touches the binding while the view exists.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            // The share button is re-shown only when the keys show, so an empty field or a zero
            // keeps it hidden. The tools panel follows its setting.
            if (intent.getAction().equals("refresh_button_visible")) {
                if (binding.etCCP.length() > 0 && Long.parseLong(binding.etCCP.getText().toString()) != 0) {
                    binding.fab.setVisibility(setting.getKeyBool(AppSettings.SettingKey.SHARE) ? View.VISIBLE : View.GONE);
                }
                binding.ivScanCCP.setVisibility(setting.getKeyBool(AppSettings.SettingKey.READER) ? View.VISIBLE : View.GONE);
                binding.motionLayout.setVisibility(setting.getKeyBool(AppSettings.SettingKey.TOOLS) ? View.VISIBLE : View.GONE);
            }
        }
    };
    //reader
    private ActivityResultLauncher<Intent> activityResultLauncher;
    /**
     * Set in onCreateView and nulled in onDestroyView; every listener and callback below
     * dereferences it without a null check.
     */
    private FragmentCcpBinding binding;

    /**
     * Clears all three results and disables Save. It also hides the share button whatever the
     * SHARE setting says, which showAllViews restores.
     */
    private void hideAllViews() {
        binding.tvCleCCPHint.setVisibility(View.GONE);
        binding.tvCleCCP.setText("");
        binding.tvCleRIPHint.setVisibility(View.GONE);
        binding.tvCleRIP.setText("");
        binding.tvRIPHint.setVisibility(View.GONE);
        binding.tvRIP.setText("");
        binding.ivCopyRIP.setVisibility(View.GONE);
        binding.fab.setVisibility(View.GONE);
        binding.cvSave.setEnabled(false);
    }

    /**
     * The CCP is left-padded with zeros to ten digits for the RIP, so "12345" becomes
     * "0000012345".
     */
    private void showAllViews(String CCP) {
        String paddedCCP = String.format(Locale.US, "%010d", Long.parseLong(CCP));

        binding.tvCleCCPHint.setVisibility(View.VISIBLE);
        // The CCP key is computed from the number as typed, while the RIP key below uses the
        // padded form.
        binding.tvCleCCP.setText(CcpCheckDigits.CleCCP(CCP));

        binding.tvCleRIPHint.setVisibility(View.VISIBLE);
        binding.tvCleRIP.setText(CcpCheckDigits.CleRIP(CCP));

        binding.tvRIPHint.setVisibility(View.VISIBLE);
        // For "12345" this shows "007 99999 0000012345 " followed by CleRIP("0000012345"). The
        // spaces are only for display; copy and share strip them out.
        binding.tvRIP.setText("007 99999 ".concat(paddedCCP).concat(" ").concat(CcpCheckDigits.CleRIP(paddedCCP)));
        binding.ivCopyRIP.setVisibility(View.VISIBLE);

        binding.fab.setVisibility(setting.getKeyBool(AppSettings.SettingKey.SHARE) ? View.VISIBLE : View.GONE);

        binding.cvSave.setEnabled(true);
    }

    /**
     * Asks for a name and stores the account with the keys currently shown on screen. The optional
     * listener runs when the dialog closes for any reason, which SaveClickListener uses to
     * re-enable its button.
     */
    private void dialogSaveAccount(String CCP, DialogInterface.OnDismissListener onDismissListener) {
        final EditText editText = new EditText(getActivity());
        // Names are capped at 50 characters, and text direction follows the default locale.
        editText.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(50) });
        editText.setHint(R.string.dialog_enrg_name_hint);
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR) editText.setTextDirection(View.TEXT_DIRECTION_LTR);
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) editText.setTextDirection(View.TEXT_DIRECTION_RTL);

        MaterialAlertDialogBuilder builder;
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            builder = new MaterialAlertDialogBuilder(requireActivity(), R.style.CustomAlertDialogTheme);
        } else {
            builder = new MaterialAlertDialogBuilder(requireActivity(), 0);
        }

        // Converts 16 dp to pixels for the side padding around the name field.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, this.getResources().getDisplayMetrics());
        LinearLayout container = new LinearLayout(getActivity());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setPadding(padding, 0, padding, 0);
        container.addView(editText);
        builder.setIcon(R.drawable.ic_save);
        builder.setTitle(R.string.dialog_enrg_title);
        builder.setMessage(R.string.dialog_enrg_name_title);
        builder.setView(container);
        builder.setPositiveButton(R.string.save_btn, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                String name = editText.getText().toString();
                // Timestamps use a fixed English-locale pattern, for example "14:05 03.02.2024",
                // so stored dates do not vary with the device language.
                SimpleDateFormat df = new SimpleDateFormat("HH:mm dd.MM.yyyy", Locale.ENGLISH);
                String datetime = df.format(new Date());
                // The keys are read from the result views instead of being recomputed, which
                // relies on showAllViews having run for the same number.
                CcpTimedAccount ingredientsDatabase = new CcpTimedAccount(name, CCP, binding.tvCleCCP.getText().toString(), binding.tvCleRIP.getText().toString(), datetime);
                CcpDbHelper dbHelper = new CcpDbHelper(CcpFragment.this.getActivity());
                dbHelper.add_item("ccp", ingredientsDatabase);
                CustomToast.makeText(CcpFragment.this.getActivity(), R.string.account_saved_msg, Toast.LENGTH_SHORT).show();
            }
        });
        builder.setNeutralButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        AlertDialog dialog = builder.create();
        // Wraps the caller's listener so a null one is simply skipped.
        dialog.setOnDismissListener(dialogInterface -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss(dialogInterface);
            }
        });
        // Mirrors the locale's direction onto the dialog window so RTL languages lay out right to
        // left.
        dialog.getWindow().getDecorView().setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()));
        dialog.show();
        // The font is applied after show(), once the dialog's message view exists to be found.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            Typeface customFont = ResourcesCompat.getFont(getActivity(), R.font.hacentunisia);
            ((TextView) dialog.findViewById(android.R.id.message)).setTypeface(customFont);
            editText.setTypeface(customFont);
        }
    }

    /**
     * Returns the "ccp" column of every stored row. It returns null only when the helper gives no
     * cursor; an empty table yields an empty list. Callers treat null as "cannot check" and skip
     * saving.
     */
    private List<String> loadCCPList() {
        List<String> ccpList = new ArrayList<>();
        CcpDbHelper dbHelper = new CcpDbHelper(getActivity());
        Cursor cursor = dbHelper.read_all_data("ccp");
        if (cursor == null) return null;
        try {
            while (cursor.moveToNext()) {
                ccpList.add(cursor.getString(cursor.getColumnIndex("ccp")));
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return ccpList;
    }

    /**
     * True when no stored number contains CCP as a case-insensitive substring. For example,
     * "0000012345" is reported as existing if "0000012345" is stored, and an empty list always
     * gives true.
     */
    private boolean ccpNotExist(String CCP, List<String> ccpList) {
        List<String> dates = new ArrayList<>();
        for (String str : ccpList) {
            if (str.toLowerCase().contains(CCP.toLowerCase())) dates.add(str);
        }
        return dates.isEmpty();
    }

    /**
     * Shows the one-time note before scanning.
     */
    private void showScanMessage() {
        MaterialAlertDialogBuilder builder;
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            builder = new MaterialAlertDialogBuilder(getActivity(), R.style.CustomAlertDialogTheme);
        } else {
            builder = new MaterialAlertDialogBuilder(getActivity(), 0);
        }
        builder.setTitle(R.string.dialog_message_title);
        builder.setMessage(R.string.dialog_message_text);
        builder.setPositiveButton(R.string.ok_btn, null);
        AlertDialog dialog = builder.create();
        dialog.getWindow().getDecorView().setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()));
        // Dismissal by any route marks the note as seen and opens the scanner, so later taps on
        // the scan icon go straight to the camera.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialog) {
                setting.setKeyBool(AppSettings.SettingKey.NOTE, true);
                Intent intent = new Intent(getActivity(), ChequeCameraActivity.class);
                activityResultLauncher.launch(intent);
            }
        });
        dialog.show();
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            Typeface customFont = ResourcesCompat.getFont(getActivity(), R.font.hacentunisia);
            ((TextView) dialog.findViewById(android.R.id.message)).setTypeface(customFont);
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Hides the search item, the grp4 group and the empty action, which are not used on this
     * screen.
     */
    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem itemSerach = menu.findItem(R.id.action_search);
        itemSerach.setVisible(false);
        boolean visible = false;
        menu.setGroupVisible(R.id.grp4, visible);
        MenuItem item = menu.findItem(R.id.action_empty);
        item.setVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the framework attaches the returned root.
        binding = FragmentCcpBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is caught so view teardown always reaches the binding reset.
            getActivity().unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        // If the tools panel is fully open (progress 1), it is closed with the closing animation
        // so the screen does not come back with it expanded.
        if (setting.getKeyBool(AppSettings.SettingKey.TOOLS)) {
            if (binding.motionLayout.getProgress() == 1) {
                AnimatedVectorDrawable avd = (AnimatedVectorDrawable) requireContext().getDrawable(R.drawable.anim_fab_rotate_close);
                binding.fabApps.setImageDrawable(avd);
                avd.start();
                binding.motionLayout.transitionToStart();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered while the view is created, before the fragment starts, as the Activity Result
        // API requires.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data != null) {
                    // get CCP data text
                    ChequeResult serializedCheque = (ChequeResult) data.getSerializableExtra("Cheque");
                    String ccp = serializedCheque.chequeText;
                    if (ccp != null) {
                        // setText fires the TextWatcher synchronously, so the key views are
                        // already filled when saveAccount reads them below.
                        binding.etCCP.setText(ccp);
                        if (setting.getKeyBool(AppSettings.SettingKey.SAVE)) {
                            String CCP = binding.etCCP.getText().toString();
                            // Saved numbers are padded to ten digits, matching the form
                            // SaveClickListener checks and stores.
                            String Cle_CCP = String.format(Locale.US, "%010d", Long.parseLong(CCP));
                            // With NOT_SAVE on, a duplicate only shows a toast, and an unreadable
                            // list saves nothing. With it off, the account is always saved.
                            if (setting.getKeyBool(AppSettings.SettingKey.NOT_SAVE)) {
                                List<String> ccpList = loadCCPList();
                                if (ccpList != null) {
                                    if (ccpNotExist(Cle_CCP, ccpList)) {
                                        saveAccount(Cle_CCP);
                                    } else {
                                        CustomToast.makeText(getActivity(), R.string.account_exist_msg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                saveAccount(Cle_CCP);
                            }
                        }
                    }
                }
            }
        });

        setting = AppSettings.getInstance(getActivity());

        // The same two drawable instances are reused for every toggle, and each tap restarts the
        // one just set.
        AnimatedVectorDrawable avdOpen = (AnimatedVectorDrawable) getActivity().getDrawable(R.drawable.anim_fab_rotate_open);
        AnimatedVectorDrawable avdClose = (AnimatedVectorDrawable) getActivity().getDrawable(R.drawable.anim_fab_rotate_close);
        binding.fabApps.setOnClickListener(fabView -> {
            // At progress 0 the panel opens; at any other progress, including mid-transition, it
            // closes.
            if (binding.motionLayout.getProgress() == 0) {
                binding.motionLayout.setTransition(R.id.start, R.id.end);
                binding.fabApps.setImageDrawable(avdOpen);
                avdOpen.start();
                binding.motionLayout.transitionToEnd();
            } else {
                binding.fabApps.setImageDrawable(avdClose);
                avdClose.start();
                binding.motionLayout.transitionToStart();
            }
        });

        // A tap on the overlay closes the panel only when it is at least partly open.
        binding.fabOverlay.setOnClickListener(fabView -> {
            if (binding.motionLayout.getProgress() > 0) {
                binding.fabApps.setImageDrawable(avdClose);
                avdClose.start();
                binding.motionLayout.transitionToStart();
            }
        });

        // In RTL locales the hints are rebuilt with the custom font so they render in the same
        // typeface as the dialogs.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            Typeface customFont = ResourcesCompat.getFont(getActivity(), R.font.hacentunisia);
            StyledText defaultHintText = new StyledText(customFont, getString(R.string.nccp_hint), null);
            StyledText CcpCleHintText = new StyledText(customFont, getString(R.string.cleccp_hint), null);
            StyledText RipCleHintText = new StyledText(customFont, getString(R.string.clerip_hint), null);
            binding.etCCP.setHint(defaultHintText);
            binding.tvCleCCP.setHint(CcpCleHintText);
            binding.tvCleRIP.setHint(RipCleHintText);
        }

        if (!setting.getKeyBool(AppSettings.SettingKey.TOOLS)) {
            binding.motionLayout.setVisibility(View.GONE);
        }

        binding.etCCP.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Empty text hides everything, including the field's hint and clear icon. A value of
            // zero, such as "000", hides only the results. Any other value shows the results and
            // enables long-press copy on the RIP card.
            @Override public void afterTextChanged(Editable editable) {
                String CCP;
                String ccpText = editable.toString();
                if (ccpText.length() > 0) {
                    CCP = ccpText;
                    long ccpNumber = Long.parseLong(CCP);
                    if (ccpNumber == 0) {
                        hideAllViews();
                        binding.cvRIP.setOnLongClickListener(null);
                        binding.cvRIP.setLongClickable(false);
                    } else {
                        showAllViews(CCP);
                        binding.cvRIP.setOnLongClickListener(onLongClickListener);
                    }
                    binding.tvCCPHint.setVisibility(View.VISIBLE);
                    binding.ivClearCCP.setVisibility(View.VISIBLE);
                } else {
                    binding.tvCCPHint.setVisibility(View.GONE);
                    binding.ivClearCCP.setVisibility(View.GONE);
                    hideAllViews();
                    binding.cvRIP.setOnLongClickListener(null);
                    binding.cvRIP.setLongClickable(false);
                }
            }
        });

        // The scan icon follows the READER setting now; the broadcast receiver updates it later.
        binding.ivScanCCP.setVisibility(setting.getKeyBool(AppSettings.SettingKey.READER) ? View.VISIBLE : View.GONE);

        binding.ivScanCCP.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The first time, a note on holding the cheque comes first; closing it opens the
                // scanner.
                if (!setting.getKeyBool(AppSettings.SettingKey.NOTE)) {
                    showScanMessage();
                    return;
                }
                Intent intent = new Intent(getActivity(), ChequeCameraActivity.class);
                activityResultLauncher.launch(intent);
            }
        });

        // Returns false so a long press on the scan icon is not consumed.
        binding.ivScanCCP.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View view) {
                return false;
            }
        });

        binding.ivClearCCP.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Clearing fires the watcher with empty text, which already hides the results; the
                // lines below add feedback and make sure long-press copy stays off.
                binding.etCCP.getText().clear();
                // vibrate
                Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null && vibrator.hasVibrator()) {
                    // API 26 and up needs VibrationEffect; older versions use the deprecated
                    // duration call. Both vibrate for 70 ms.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) vibrator.vibrate(VibrationEffect.createOneShot(70, VibrationEffect.DEFAULT_AMPLITUDE));
                    else vibrator.vibrate(70);
                }
                binding.cvRIP.setOnLongClickListener(null);
                binding.cvRIP.setLongClickable(false);
            }
        });

        binding.ivCopyRIP.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                copyRIP();
            }
        });

        // Shares four lines as plain text through the system chooser. The number is re-padded, the
        // keys come from their views, and the RIP has its spaces removed, for example
        // "007999990000012345" followed by the RIP key.
        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                String CCP = binding.etCCP.getText().toString();
                String Cle_CCP = binding.tvCleCCP.getText().toString();
                String Cle_RIP = binding.tvCleRIP.getText().toString();

                // with Padded CCP
                String PaddedCCP = String.format(Locale.US, "%010d", Long.parseLong(CCP));
                String RIP = binding.tvRIP.getText().toString();
                RIP = RIP.replace(" ", "");
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        "CCP: "  +  PaddedCCP                   + "\n" +
                                "Clé CCP: " + Cle_CCP             + "\n" +
                                "Clé RIP: " + Cle_RIP             + "\n" +
                                "RIP: "     + RIP);

                shareIntent.setType("text/plain");
                Intent chooserIntent = Intent.createChooser(shareIntent, null);
                startActivity(chooserIntent);
            }
        });

        // Saving goes through SaveClickListener, which guards against repeated taps while its
        // dialog is open.
        binding.cvSave.setOnClickListener(new SaveClickListener(this));

        binding.fabTaxes.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FeesActivity.class);
                startActivity(intent);
            }
        });

        binding.fabMandat.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MandatActivity.class);
                startActivity(intent);
            }
        });

        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_button_visible");
        // Registered as not exported, so only broadcasts sent from inside this app reach it.
        ContextCompat.registerReceiver(getActivity(), broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

    }

    /**
     * Auto-save from the scanner uses the default name from resources instead of asking, and reads
     * both keys from their views, as the dialog does.
     */
    private void saveAccount(String CCP) {
        String name = getString(R.string.some_name);
        SimpleDateFormat df = new SimpleDateFormat("HH:mm dd.MM.yyyy", Locale.ENGLISH);
        String datetime = df.format(new Date());
        CcpTimedAccount ccpTimedAccount = new CcpTimedAccount(name, CCP, binding.tvCleCCP.getText().toString(), binding.tvCleRIP.getText().toString(), datetime);
        CcpDbHelper dbHelper = new CcpDbHelper(getActivity());
        dbHelper.add_item("ccp", ccpTimedAccount);
        CustomToast.makeText(getActivity(), R.string.account_saved_msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing while the RIP view is empty, which is the case for an empty or zero number.
     * Otherwise it copies the RIP without spaces, shows a toast and vibrates for 70 ms.
     */
    private void copyRIP() {
        String newRip = binding.tvRIP.getText().toString();
        if (!newRip.isEmpty()) {
            newRip = newRip.replace(" ", "");
            myClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            myClip = ClipData.newPlainText("text", newRip);
            myClipboard.setPrimaryClip(myClip);
            CustomToast.makeText(getActivity(), R.string.rip_msg_copy, Toast.LENGTH_SHORT).show();
            // vibrate
            Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) vibrator.vibrate(VibrationEffect.createOneShot(70, VibrationEffect.DEFAULT_AMPLITUDE));
                else vibrator.vibrate(70);
            }
        }
    }

    // Accessors used by SaveClickListener
    FragmentCcpBinding getBinding() {
        return binding;
    }

    AppSettings getSetting() {
        return setting;
    }

    List<String> fetchCcpList() {
        return loadCCPList();
    }

    boolean checkCcpNotExist(String CCP, List<String> ccpList) {
        return ccpNotExist(CCP, ccpList);
    }

    void showSaveDialog(String CCP, DialogInterface.OnDismissListener onDismissListener) {
        dialogSaveAccount(CCP, onDismissListener);
    }
}
