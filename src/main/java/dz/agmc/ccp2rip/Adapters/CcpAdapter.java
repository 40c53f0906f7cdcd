/*
 * Shows saved CCP accounts in a RecyclerView, one card per account, or a single placeholder row
 * when the list is empty. Each CcpViewHolder wires its five buttons to the adapter's private copy,
 * copy-RIP, delete, edit and share handlers, which look the account up by its current adapter
 * position. Edit and delete go through a Material dialog; on confirmation, and for edit only when
 * there is something to save, they write to the ccp table through CcpDbHelper, update the
 * in-memory list the same way and then notify the RecyclerView. The list reference is shared with
 * whoever passed it in, so removals and clearData change the caller's list too, and a registered
 * CcpDeleteListener hears the new size after each confirmed delete.
 */
package dz.agmc.ccp2rip.Adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import dz.agmc.ccp2rip.Components.CustomToast;
import dz.agmc.ccp2rip.Helpers.CcpDbHelper;
import dz.agmc.ccp2rip.R;
import dz.agmc.ccp2rip.Utils.AppUtils;
import dz.agmc.ccp2rip.Utils.CcpCheckDigits;
import dz.agmc.ccp2rip.Utils.StyledText;
import app.payments.CcpFullAccount;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CcpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for strings, theme colours, system services, dialogs, the share chooser and the
     * database helper, so dialogs and the chooser are shown from this context.
     */
    private Context context;
    /**
     * Rows map one to one onto this list; it is the caller's own list object, not a copy, so
     * in-place changes made here reach the caller.
     */
    private List<CcpFullAccount> ccpItemList;
    /**
     * ITEM marks account rows; EMPTY, below, marks the lone placeholder row used while the list
     * has no entries.
     */
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_EMPTY = 2;
    /**
     * Null until setOnItemDeleteListener is called; only confirmed deletes report to it.
     */
    private CcpDeleteListener deleteListener;

    /**
     * Refilled by copyItem and copyRIP on every tap; each call replaces whatever clip the system
     * clipboard held.
     */
    private ClipboardManager myClipboard;
    private ClipData myClip;

    /**
     * The list may be empty but must not be null, since getItemCount and getItemViewType call
     * size() on it.
     */
    public CcpAdapter(Context context, List<CcpFullAccount> ccpItemList) {
        this.context = context;
        this.ccpItemList = ccpItemList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the EMPTY type gets the ccp_empty layout; every other type falls through to an
        // account card.
        if (viewType == VIEW_TYPE_EMPTY) {
            View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ccp_empty, parent, false);
            return new EmptyViewHolder(emptyView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ccp_item, parent, false);
        return new CcpViewHolder(view);
    }

    /**
     * Swaps in a new list reference and redraws everything; there is no diffing, so every visible
     * row rebinds.
     */
    public void setCCPItemList(List<CcpFullAccount> ccpItemList) {
        this.ccpItemList = ccpItemList;
        notifyDataSetChanged();
    }

    /**
     * Same effect as setCCPItemList; edits and deletes made while this list is shown act on it and
     * on its row positions.
     */
    public void setFilteredCCPItemList(List<CcpFullAccount> filteredAccountList) {
        this.ccpItemList = filteredAccountList;
        notifyDataSetChanged();
    }

    /** The list the rows show: the full list, or the filtered one during a search. */
    public List<CcpFullAccount> getCCPItemList() {
        return ccpItemList;
    }

    /**
     * Holds the placeholder's single text view, filled with the account_null string on bind.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView tvNoExists;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNoExists = itemView.findViewById(R.id.tvNoExists);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Resolved from the theme on every bind and used to tint the label part of each line.
        int vColor = AppUtils.getColor(context, android.R.attr.textColorSecondary);
        if (holder.getItemViewType() == VIEW_TYPE_EMPTY) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.tvNoExists.setText(context.getString(R.string.account_null));
        } else if (holder.getItemViewType() == VIEW_TYPE_ITEM) {
            CcpViewHolder ccpViewHolder = (CcpViewHolder) holder;
            // Each line passes the label plus colon as the part to highlight and the full "label:
            // value" text; only the name line passes true as the last flag.
            AppUtils.setHighLightedText(ccpViewHolder.tvName, context.getString(R.string.nom) + ":",context.getString(R.string.nom) + ": " + ccpItemList.get(position).getName(), vColor, true);
            AppUtils.setHighLightedText(ccpViewHolder.tvCCP, context.getString(R.string.ccp) + ":",context.getString(R.string.ccp) + ": \u200f" + ccpItemList.get(position).getCcp(), vColor, false);
            AppUtils.setHighLightedText(ccpViewHolder.tvCleCCP, context.getString(R.string.cleccp_plus) + ":",context.getString(R.string.cleccp_plus) + ": \u200f" + ccpItemList.get(position).getCleCCP(), vColor, false);
            AppUtils.setHighLightedText(ccpViewHolder.tvCleRIP, context.getString(R.string.clerip_plus) + ":",context.getString(R.string.clerip_plus) + ": \u200f" + ccpItemList.get(position).getCleRIP(), vColor, false);
            AppUtils.setHighLightedText(ccpViewHolder.tvRIP, context.getString(R.string.rip_hint) + ":",context.getString(R.string.rip_hint) + ": " + ccpItemList.get(position).getRip(), vColor, false);
            // The all-zero timestamp is not shown: the view is emptied, as the layout has it.
            if (!ccpItemList.get(position).getTimeDate().equals("00:00 00.00.0000")) {
                ccpViewHolder.tvTimeDate.setText(ccpItemList.get(position).getTimeDate());
            } else {
                ccpViewHolder.tvTimeDate.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row so the placeholder appears; 0 accounts gives 1, 3
        // accounts give 3.
        if (ccpItemList.size() == 0) {
            return 1;
        } else {
            return ccpItemList.size();
        }
    }

    public int getItemViewType(int position) {
        // Decided from the list size, not the position: with an empty list position 0 is EMPTY,
        // otherwise every position is ITEM.
        if (ccpItemList.size() == 0) {
            return VIEW_TYPE_EMPTY;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    /**
     * Looks up the card views once and attaches one listener per button; each listener reads
     * getAdapterPosition at tap time, so after an earlier row is removed a tap still targets this
     * row's current index.
     */
    public class CcpViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvCCP;
        TextView tvCleCCP;
        TextView tvCleRIP;
        TextView tvRIP;
        TextView tvTimeDate;

        ImageView delete;
        ImageView copy;
        ImageView copyRIP;
        ImageView share;
        ImageView edit;

        public CcpViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvCCP = itemView.findViewById(R.id.tvCCP);
            tvCleCCP = itemView.findViewById(R.id.tvCleCCP);
            tvCleRIP = itemView.findViewById(R.id.tvCleRIP);
            tvRIP = itemView.findViewById(R.id.tvRIP);
            delete = itemView.findViewById(R.id.delete);
            copy = itemView.findViewById(R.id.copy);
            edit = itemView.findViewById(R.id.edit);
            share = itemView.findViewById(R.id.share);
            tvTimeDate = itemView.findViewById(R.id.tvTimeDate);
            copyRIP = itemView.findViewById(R.id.ivCopy);

            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    copyItem(pos);
                }
            });

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    deleteItem(pos);
                }
            });

            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    editItem(pos);
                }
            });

            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    shareItem(pos);
                }
            });

            copyRIP.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    copyRIP(pos);
                }
            });

        }
    }

    @SuppressLint({"WrongConstant", "SetTextI18n"})
    private void copyItem(int position) {
        String copyString = "NOM: " + ccpItemList.get(position).getName() + "\nCCP: " + ccpItemList.get(position).getCcp() +
                "\nCl\u00E9 CCP: " + ccpItemList.get(position).getCleCCP() + "\nCl\u00E9 RIP: " + ccpItemList.get(position).getCleRIP() +
                "\nRIP: " + ccpItemList.get(position).getRip();
        // The clip label "text" is only a description; the plain text is what a paste returns.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        myClip = ClipData.newPlainText("text", copyString);
        myClipboard.setPrimaryClip(myClip);
        CustomToast.makeText(context, R.string.account_copy_msg, Toast.LENGTH_SHORT).show();
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates 70 ms only when a vibrator exists; API 26 and later use VibrationEffect, older
        // versions the long overload.
        if (vibrator != null && vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(70, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(70);
            }
        }
    }

    /**
     * Copies only the RIP value, with no label, unlike copyItem's five-line block.
     */
    private void copyRIP(int position) {
        String copyString = ccpItemList.get(position).getRip();
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        myClip = ClipData.newPlainText("text", copyString);
        myClipboard.setPrimaryClip(myClip);
        CustomToast.makeText(context, R.string.rip_msg_copy, Toast.LENGTH_SHORT).show();
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(70, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(70);
            }
        }
    }

    private void deleteItem(int position) {
        // The buzz comes before the dialog, so it fires even if the user then answers no.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(70, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(70);
            }
        }
        // Read now only for the message text; removeItem checks the index again before deleting.
        CcpFullAccount ccp = ccpItemList.get(position);
        MaterialAlertDialogBuilder dialogBuilder;
        // RTL locales get CustomAlertDialogTheme; a theme id of 0 leaves the builder on the
        // context's default dialog theme.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            dialogBuilder = new MaterialAlertDialogBuilder(context, R.style.CustomAlertDialogTheme);
        } else {
            dialogBuilder = new MaterialAlertDialogBuilder(context, 0);
        }
        dialogBuilder.setIcon(R.drawable.ic_warning);
        dialogBuilder.setTitle(R.string.dialog_supp_account_title);
        dialogBuilder.setMessage(context.getString(R.string.dialog_supp_account_text) + "\n\n" + ccp.getCcp());
        dialogBuilder.setPositiveButton(R.string.yes_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Uses the position captured at tap time; the listener then gets the list size as
                // it stands afterwards, e.g. 2 after deleting one of 3.
                removeItem(position);
                if (deleteListener != null) {
                    deleteListener.onItemDeleted(ccpItemList.size());
                }
            }
        });
        dialogBuilder.setNegativeButton(R.string.no_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        final AlertDialog dialog = dialogBuilder.create();
        // Set on the window before show() so the dialog's text and buttons follow the locale's
        // direction.
        dialog.getWindow().getDecorView().setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()));
        dialog.show();
        // Done after show(), because the message view is found only once the dialog has built its
        // content.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            Typeface typeface2 = ResourcesCompat.getFont(context, R.font.hacentunisia);
            TextView msg_txt = (TextView) dialog.findViewById(android.R.id.message);
            msg_txt.setTypeface(typeface2);
        }
    }

    /**
     * Opens an editor preloaded with the account's name and CCP, with a live preview of both keys
     * and the RIP as the number is typed; saving hands off to updateItem.
     */
    private void editItem(int position) {
        CcpFullAccount ccpItem = ccpItemList.get(position);
        MaterialAlertDialogBuilder dialogBuilder;
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            dialogBuilder = new MaterialAlertDialogBuilder(context, R.style.CustomAlertDialogTheme);
        } else {
            dialogBuilder = new MaterialAlertDialogBuilder(context, 0);
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent because the dialog owns the view, so the root's XML layout
        // params are not applied.
        View view = inflater.inflate(R.layout.alert_dialog_editor, null);
        EditText etName = view.findViewById(R.id.etName);
        EditText etCCP = view.findViewById(R.id.etCCP);
        TextView tvCleCCP = view.findViewById(R.id.tvCleCCP);
        TextView tvCleRIP = view.findViewById(R.id.tvCleRIP);
        TextView tvRIP = view.findViewById(R.id.tvRIP);
        etName.setText(ccpItem.getName());
        // Attached before etCCP.setText below, so the preview fills in at once for the stored CCP
        // instead of staying blank until the first keystroke.
        etCCP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @SuppressLint({"DefaultLocale", "SetTextI18n"})
            @Override
            public void afterTextChanged(Editable editable) {
                String txt = editable.toString();
                // Empty input, or a number that parses to zero such as "000", clears the three
                // preview lines.
                if (txt.length() > 0) {
                    if (Long.parseLong(txt) == 0) {
                        tvCleCCP.setText("");
                        tvCleRIP.setText("");
                        tvRIP.setText("");
                    } else {
                        // Left-pads to ten digits: "12345" becomes "0000012345", and the RIP
                        // preview is "00799999" + that + the RIP key.
                        txt = String.format(Locale.US, "%010d", Long.parseLong(txt));
                        tvCleCCP.setText("Cle CCP: " + CcpCheckDigits.CleCCP(txt));
                        tvCleRIP.setText("Cle RIP: " + CcpCheckDigits.CleRIP(txt));
                        tvRIP.setText("RIP: " + "00799999" + txt + CcpCheckDigits.CleRIP(txt));
                    }
                }else {
                    tvCleCCP.setText("");
                    tvCleRIP.setText("");
                    tvRIP.setText("");
                }
            }
        });
        etCCP.setText(ccpItem.getCcp());
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            Typeface typeface = ResourcesCompat.getFont(context, R.font.hacentunisia);
            // In RTL locales the hint is wrapped in StyledText with the locale font; other locales
            // keep the layout's hint.
            etCCP.setHint(new StyledText(typeface, context.getString(R.string.nccp_hint), null));
        }
        dialogBuilder.setIcon(R.drawable.ic_edit);
        dialogBuilder.setTitle(R.string.dialog_edit_title);
        dialogBuilder.setView(view);
        dialogBuilder.setPositiveButton(R.string.save_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String newName = etName.getText().toString();
                String newCCP = etCCP.getText().toString();
                // Nothing is saved when the name is unchanged and the CCP is unchanged, empty or
                // zero; renaming while clearing the CCP still saves, but only the name, because
                // updateItem skips an empty CCP.
                if (newName.equals(ccpItem.getName()) && (newCCP.equals(ccpItem.getCcp()) || newCCP.isEmpty()|| Long.parseLong(newCCP) == 0)) {
                    // No changes were made
                } else {
                    updateItem(position, newName, newCCP);
                    // The toast shows only on the branch that saved something.
                    CustomToast.makeText(context, R.string.dialog_edit_msg, Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialogBuilder.setNegativeButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        // Same direction handling as the delete dialog; unlike it, no font is swapped after
        // show().
        Dialog dialog = dialogBuilder.create();
        dialog.getWindow().getDecorView().setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()));
        dialog.show();
    }

    /**
     * Writes column by column through CcpDbHelper.update_item keyed by the row's id: the name
     * always, the CCP-derived fields only for a non-empty, non-zero number.
     */
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    private void updateItem(int position, String updatedName, String updatedAccount) {
        CcpDbHelper ccpDbHelper = new CcpDbHelper(context);
        ccpDbHelper.update_item("ccp", "name", updatedName, "id", ccpItemList.get(position).getKeyId());
        ccpItemList.get(position).setName(updatedName);
        // An empty or zero CCP leaves the stored number, keys, RIP and timestamp untouched.
        if (!updatedAccount.isEmpty()) {
           if (Long.parseLong(updatedAccount) != 0) {
               // Stored in the same ten-digit form the preview uses, e.g. "42" becomes
               // "0000000042".
               updatedAccount = String.format(Locale.US, "%010d", Long.parseLong(updatedAccount));
               String cleCCP = CcpCheckDigits.CleCCP(updatedAccount);
               String cleRIP = CcpCheckDigits.CleRIP(updatedAccount);
               String rip = "00799999" + updatedAccount + cleRIP;
               ccpDbHelper.update_item("ccp", "ccp", updatedAccount, "id", ccpItemList.get(position).getKeyId());
               ccpDbHelper.update_item("ccp", "cle_ccp", cleCCP, "id", ccpItemList.get(position).getKeyId());
               ccpDbHelper.update_item("ccp", "cle_rip", cleRIP, "id", ccpItemList.get(position).getKeyId());
               // The timestamp is refreshed on every save with a non-zero CCP, even one equal to
               // the stored number; pattern and English locale give the "HH:mm dd.MM.yyyy" form
               // shown on the card.
               long timestamp = System.currentTimeMillis();
               SimpleDateFormat sdf = new SimpleDateFormat("HH:mm dd.MM.yyyy", Locale.ENGLISH);
               Date date = new Date(timestamp);
               String formattedTimeDate = sdf.format(date);
               ccpDbHelper.update_item("ccp", "time_date", formattedTimeDate, "id", ccpItemList.get(position).getKeyId());
               // The in-memory account is set to match, so the rebind below shows the new values
               // without reloading from the database.
               ccpItemList.get(position).setCcp(updatedAccount);
               ccpItemList.get(position).setCleCCP(cleCCP);
               ccpItemList.get(position).setCleRIP(cleRIP);
               ccpItemList.get(position).setRip(rip);
               ccpItemList.get(position).setTimeDate(formattedTimeDate);
           }
        }
        // Rebinds this row in both branches, since the name may have changed either way.
        notifyItemChanged(position);
    }

    private void removeItem(int position) {
        // Guards stale or out-of-range positions: an invalid index is only logged and nothing is
        // deleted.
        if (position >= 0 && position < ccpItemList.size()) {
            CcpDbHelper ccpDbHelper = new CcpDbHelper(context);
            // The key id is read before the list entry is removed; the database row goes first,
            // then the list entry.
            ccpDbHelper.deleteItem("ccp", ccpItemList.get(position).getKeyId());
            ccpItemList.remove(position);
            AppUtils.notifyRowRemoved(this, position, ccpItemList.size());
        } else {
            Log.e("CCPAdapter", "Invalid position: " + position + ". List size: " + ccpItemList.size());
        }
    }

    @SuppressLint("SetTextI18n")
    private void shareItem(int position) {
        // Sends the same five-line text as copyItem through an ACTION_SEND chooser with no chooser
        // title.
        CcpFullAccount account = ccpItemList.get(position);
        String txtToShare = "NOM: " + account.getName() + "\nCCP: " + account.getCcp() +
                "\nCl\u00E9 CCP: " + account.getCleCCP() + "\nCl\u00E9 RIP: " + account.getCleRIP() +
                "\nRIP: " + account.getRip();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, txtToShare);
        sendIntent.setType("text/plain");
        Intent shareIntent = Intent.createChooser(sendIntent, null);
        context.startActivity(shareIntent);
    }

    /**
     * Empties the list object in place, so the caller's list empties too; the view then shows the
     * single placeholder row.
     */
    public void clearData() {
        ccpItemList.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnItemDeleteListener(CcpDeleteListener listener) {
        this.deleteListener = listener;
    }

}
