/*
 * Shows saved money orders in a RecyclerView, picking one of three row layouts from each order's
 * operation code, or a single placeholder row when the list is empty. The constructor reads the
 * display settings once: cents, separator, currency, language, slip variant, font size and date.
 * Rows use them to format amounts, and CcpSlipRenderer uses them to draw the slip bitmap that
 * print, save and share all start from. Each row holder wires its buttons to listeners built with
 * an action index, and its private actions call adapter methods with the row's adapter position
 * read at click time. Saving below Android Q may hand off to the PermissionCallback, and the host
 * is expected to come back through onPermissionGranted with the same position and format code.
 */
package dz.agmc.ccp2rip.Adapters;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.PermissionCallback;
import dz.agmc.ccp2rip.Activities.EditMandatActivity;
import dz.agmc.ccp2rip.Activities.ShowMandatActivity;
import dz.agmc.ccp2rip.Helpers.CcpDbHelper;
import dz.agmc.ccp2rip.Helpers.CcpSlipRenderer;
import dz.agmc.ccp2rip.R;
import dz.agmc.ccp2rip.Utils.AppSettings;
import dz.agmc.ccp2rip.Utils.AppUtils;
import dz.agmc.ccp2rip.Utils.ImageExporter;
import dz.agmc.ccp2rip.Utils.MandatUtils;
import app.payments.MoneyOrder;

import java.util.List;
import java.util.Locale;

/**
 * Holders are typed as plain RecyclerView.ViewHolder because four layouts are served;
 * onBindViewHolder casts each one according to getItemViewType, so a new view type needs a
 * matching branch in both onCreateViewHolder and onBindViewHolder.
 */
public class MandatAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for string lookups, the database helper, dialogs, intents and slip rendering; only
     * printing uses originalContext instead.
     */
    private Context context;
    private Context originalContext;
    /**
     * Stored by reference, never copied here, so deleteItem, removeItem and clearData change the
     * very list object the caller passed in.
     */
    private List<MoneyOrder> mandatItemList;

    private AppSettings settings;

    /**
     * Swipe is switched per bind: the placeholder row turns it off and every real row turns it
     * back on, so the last bound row decides the state.
     */
    private SwipeControl onItemTouch;
    /**
     * ITEM is 0 and EMPTY is 1, so the codes are not in layout order; onCreateViewHolder treats
     * any value other than EMPTY, ITEM or AMOUNT_ITEM as a date row.
     */
    private static final int VIEW_TYPE_EMPTY = 1, VIEW_TYPE_ITEM = 0, VIEW_TYPE_AMOUNT_ITEM = 2, VIEW_TYPE_DATE_ITEM = 3;
    /**
     * These flags are a snapshot taken in the constructor; a settings change made later has no
     * effect on this adapter until a new one is built.
     */
    boolean cents;
    boolean separator;
    boolean sfp01;
    boolean date;
    /**
     * An empty string when the currency setting is off, which is what the amount binder tests with
     * isEmpty before adding a suffix.
     */
    String currency;
    String lang;
    /**
     * Pixel size derived by AppUtils from the stored font-size setting; it is passed unchanged to
     * every CcpSlipRenderer call.
     */
    float textSizePx;

    /**
     * One helper per adapter; deleteItem, removeItem and addFavorite write through it using each
     * order's key id.
     */
    CcpDbHelper dbHelper;

    /**
     * Only editMandat launches through this, so the host receives the edit screen's result;
     * showMandat uses a plain startActivity instead.
     */
    private ActivityResultLauncher<Intent> activityResultLauncher;
    private PermissionCallback permissionCallback;

    /**
     * Every field used by binding and rendering is set here, so the adapter is ready to bind as
     * soon as it is constructed.
     */
    public MandatAdapter2(Context context, Context originalContext, List<MoneyOrder> myMandatList, SwipeControl onItemTouch,
                          ActivityResultLauncher<Intent> activityResultLauncher, PermissionCallback permissionCallback) {
        this.context = context;
        this.originalContext = originalContext;
        this.mandatItemList = myMandatList;
        this.onItemTouch = onItemTouch;
        dbHelper = new CcpDbHelper(context);
        this.activityResultLauncher = activityResultLauncher;
        this.permissionCallback = permissionCallback;

        settings = AppSettings.getInstance(context);
        cents = settings.getKeyBool(AppSettings.SettingKey.MANDAT_CENTS);
        separator = settings.getKeyBool(AppSettings.SettingKey.MANDAT_SEPARATOR);
        // The same MANDAT_LANG value picks both the currency text here and the language code on
        // the next line.
        currency = settings.getKeyBool(AppSettings.SettingKey.MANDAT_CURRENCY) ? MandatUtils.getCurrency(settings.getKeyInt(AppSettings.SettingKey.MANDAT_LANG)) : "";
        lang = MandatUtils.getLangCode(settings.getKeyInt(AppSettings.SettingKey.MANDAT_LANG));
        sfp01 = settings.getKeyBool(AppSettings.SettingKey.MANDAT_SFP01);
        textSizePx = AppUtils.getConsistentTextSize(context, settings.getKeyFloat(AppSettings.SettingKey.MANDAT_FONT_SIZE));
        date = settings.getKeyBool(AppSettings.SettingKey.MANDAT_DATE);
    }

    /**
     * Swaps the reference and redraws every row, since the new list has no positional relation to
     * the old one.
     */
    public void setMandatItemList(List<MoneyOrder> myMandatList) {
        this.mandatItemList = myMandatList;
        notifyDataSetChanged(); // Refresh the adapter with the new data
    }

    /**
     * Same body as setMandatItemList; after it, getMandatItemList and every row action index into
     * the filtered list.
     */
    public void setFilteredMandatItemList(List<MoneyOrder> filteredList) {
        this.mandatItemList = filteredList;
        notifyDataSetChanged(); // Refresh the adapter with the new data
    }

    /** The list the rows show: the full list, or the filtered one during a search. */
    public List<MoneyOrder> getMandatItemList() {
        return mandatItemList;
    }

    /**
     * Maps codes 0 to 8 onto mandat_operation_1 to mandat_operation_9 (code 4 gives
     * mandat_operation_5); any other code returns null, which the binders pass straight to
     * setText.
     */
    public String getOperation(int op) {
        switch (op) {
            case 0:
                return context.getString(R.string.mandat_operation_1);
            case 1:
                return context.getString(R.string.mandat_operation_2);
            case 2:
                return context.getString(R.string.mandat_operation_3);
            case 3:
                return context.getString(R.string.mandat_operation_4);
            case 4:
                return context.getString(R.string.mandat_operation_5);
            case 5:
                return context.getString(R.string.mandat_operation_6);
            case 6:
                return context.getString(R.string.mandat_operation_7);
            case 7:
                return context.getString(R.string.mandat_operation_8);
            case 8:
                return context.getString(R.string.mandat_operation_9);
            default:
                return null;
        }
    }

    /**
     * The key id is read before the list entry is removed, so the database row and the list entry
     * are the same order; the new list size goes to AppUtils after removal.
     */
    public void deleteItem(int position) {
        dbHelper.deleteItem("mandats", mandatItemList.get(position).getKey_id());
        mandatItemList.remove(position);
        AppUtils.notifyRowRemoved(this, position, mandatItemList.size());
    }

    /**
     * Keeps the database record and only writes 0 to its favourite column, then drops the entry
     * from the list held here; the dismiss action of every holder ends up here.
     */
    public void removeItem(int position) {
        dbHelper.update_fav(mandatItemList.get(position).getKey_id(), String.valueOf(0));
        mandatItemList.remove(position);
        AppUtils.notifyRowRemoved(this, position, mandatItemList.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first so that the placeholder position 0 never reaches mandatItemList.get on an
        // empty list.
        if (mandatItemList.size() == 0) {
            return VIEW_TYPE_EMPTY;
        } else {

            // Operation codes 0, 1, 2 and 3 use the layout with an amount field.
            if (mandatItemList.get(position).getOperation() == 0 ||
                    mandatItemList.get(position).getOperation() == 1 ||
                    mandatItemList.get(position).getOperation() == 2 ||
                    mandatItemList.get(position).getOperation() == 3) {
                return VIEW_TYPE_AMOUNT_ITEM;
            }

            // Codes 4, 5, 6 and 8 use the plain layout, with neither amount nor dates.
            if (mandatItemList.get(position).getOperation() == 4 ||
                    mandatItemList.get(position).getOperation() == 5 ||
                    mandatItemList.get(position).getOperation() == 6 ||
                    mandatItemList.get(position).getOperation() == 8) {
                return VIEW_TYPE_ITEM;
            }

            // Everything else lands here, so code 7, and any code outside 0 to 8, gets the layout
            // with two date fields.
            return VIEW_TYPE_DATE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // One row is reported for an empty list so the placeholder has a slot to bind to.
        if ((mandatItemList.size() == 0)) {
            return 1;
        } else {
            return mandatItemList.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false gives the view the parent's layout params while
        // leaving RecyclerView to attach it.
        if (viewType == VIEW_TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mandat_empty, parent, false);
            return new EmptyViewHolder(view);
        } else if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mandat_item, parent, false);
            return new MandatViewHolder(view);
        } else if (viewType == VIEW_TYPE_AMOUNT_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mandat_amount_item, parent, false);
            return new AmountViewHolder(view);
        } else {
            // The final else also covers any unexpected type code, so every call returns some
            // holder.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mandat_date_item, parent, false);
            return new DateViewHolder(view);
        }

    }

    @SuppressLint("SetImageI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's own type comes from getItemViewType at creation, so the cast in each branch
        // matches the class onCreateViewHolder built.
        if (holder.getItemViewType() == VIEW_TYPE_EMPTY) {

            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            String str2display = context.getString(R.string.item_empty);
            emptyViewHolder.tvNoExists.setText(str2display);
            // A placeholder row cannot be swiped, since there is no order behind it.
            onItemTouch.swipeEnabled(false);
        } else if (holder.getItemViewType() == VIEW_TYPE_ITEM) {

            MandatViewHolder itemViewHolder = (MandatViewHolder) holder;
            String operation = getOperation(mandatItemList.get(position).getOperation());
            itemViewHolder.tvOperation.setText(operation);
            // Name is shown as last name, a space, then first name.
            itemViewHolder.tvBenFullName.setText(mandatItemList.get(position).getBeneficiaryLastName() + " " +
                    mandatItemList.get(position).getBeneficiaryFirstName());
            itemViewHolder.tvTimeDate.setText(mandatItemList.get(position).getTime_date());
            // Holders are recycled, so the favourite icon must be set on every bind rather than
            // only on creation.
            itemViewHolder.adjustBtnFavByState(mandatItemList.get(position).getFavStatus());

            // For operation 1 the account shown is always the beneficiary's own CCP and key.
            if (mandatItemList.get(position).getOperation() == 1) {
                itemViewHolder.tvBenCCP.setText(mandatItemList.get(position).getBeneficiaryCCP());
                itemViewHolder.tvBenCle.setText(mandatItemList.get(position).getBeneficiaryCleCCP());
            } else {
                // Other operations prefer the order's own CCP and key when both are non-empty; for
                // example, a CCP with an empty key skips this branch.
                if (!mandatItemList.get(position).getCcp().isEmpty() && !mandatItemList.get(position).getCleCCP().isEmpty()) {
                    itemViewHolder.tvBenCCP.setText(mandatItemList.get(position).getCcp());
                    itemViewHolder.tvBenCle.setText(mandatItemList.get(position).getCleCCP());
                } else if (mandatItemList.get(position).getAllFields() && !mandatItemList.get(position).getBeneficiaryCCP().isEmpty() && !mandatItemList.get(position).getBeneficiaryCleCCP().isEmpty()) {
                    itemViewHolder.tvBenCCP.setText(mandatItemList.get(position).getBeneficiaryCCP());
                    itemViewHolder.tvBenCle.setText(mandatItemList.get(position).getBeneficiaryCleCCP());
                } else {
                    itemViewHolder.tvBenCCP.setText(mandatItemList.get(position).getCcp());
                    itemViewHolder.tvBenCle.setText(mandatItemList.get(position).getCleCCP());
                }
            }
            // Re-enabled for real rows, undoing the placeholder's earlier disable.
            onItemTouch.swipeEnabled(true);
        } else if (holder.getItemViewType() == VIEW_TYPE_AMOUNT_ITEM) {

            AmountViewHolder itemViewHolder = (AmountViewHolder) holder;
            String operation = getOperation(mandatItemList.get(position).getOperation());
            itemViewHolder.tvOperation.setText(operation);

            // An empty amount sets blank text explicitly, so a recycled row never keeps an earlier
            // amount.
            if (!mandatItemList.get(position).getAmount().isEmpty()) {
                String formattedAmount = mandatItemList.get(position).getAmount();
                // Formatting order is cents, then separator, then currency suffix; with both flags
                // off, a stored amount 1500 shows as 1500, a space and the currency string.
                formattedAmount = cents ? MandatUtils.formatCents(formattedAmount) : formattedAmount;
                formattedAmount = separator ? MandatUtils.formatSeparator(formattedAmount) : formattedAmount;

                if (!currency.isEmpty()) {
                    formattedAmount += " " + currency;
                }
                itemViewHolder.tvAmount.setText(formattedAmount);
            } else {
                itemViewHolder.tvAmount.setText("");
            }
            itemViewHolder.tvBenFullName.setText(mandatItemList.get(position).getBeneficiaryLastName() + " " +
                    mandatItemList.get(position).getBeneficiaryFirstName());
            itemViewHolder.tvTimeDate.setText(mandatItemList.get(position).getTime_date());
            itemViewHolder.adjustBtnFavByState(mandatItemList.get(position).getFavStatus());

            // Same account-choice rules as the plain row: operation 1 shows the beneficiary
            // account, others prefer the order's own CCP and key.
            if (mandatItemList.get(position).getOperation() == 1) {
                itemViewHolder.tvBenCCP.setText(mandatItemList.get(position).getBeneficiaryCCP());
                itemViewHolder.tvBenCle.setText(mandatItemList.get(position).getBeneficiaryCleCCP());
            } else {
                if (!mandatItemList.get(position).getCcp().isEmpty() && !mandatItemList.get(position).getCleCCP().isEmpty()) {
                    itemViewHolder.tvBenCCP.setText(mandatItemList.get(position).getCcp());
                    itemViewHolder.tvBenCle.setText(mandatItemList.get(position).getCleCCP());
                } else if (mandatItemList.get(position).getAllFields() && !mandatItemList.get(position).getBeneficiaryCCP().isEmpty() && !mandatItemList.get(position).getBeneficiaryCleCCP().isEmpty()) {
                    itemViewHolder.tvBenCCP.setText(mandatItemList.get(position).getBeneficiaryCCP());
                    itemViewHolder.tvBenCle.setText(mandatItemList.get(position).getBeneficiaryCleCCP());
                } else {
                    itemViewHolder.tvBenCCP.setText(mandatItemList.get(position).getCcp());
                    itemViewHolder.tvBenCle.setText(mandatItemList.get(position).getCleCCP());
                }
            }
            // Swipe is turned back on for amount rows as for every real row.
            onItemTouch.swipeEnabled(true);
        } else if (holder.getItemViewType() == VIEW_TYPE_DATE_ITEM) {

            DateViewHolder itemViewHolder = (DateViewHolder) holder;
            String operation = getOperation(mandatItemList.get(position).getOperation());
            itemViewHolder.tvOperation.setText(operation);
            // Both dates are shown as stored, with no formatting applied.
            itemViewHolder.tvDate1.setText(mandatItemList.get(position).getDate1());
            itemViewHolder.tvDate2.setText(mandatItemList.get(position).getDate2());
            itemViewHolder.tvBenFullName.setText(mandatItemList.get(position).getBeneficiaryLastName() + " " +
                    mandatItemList.get(position).getBeneficiaryFirstName());

            itemViewHolder.tvTimeDate.setText(mandatItemList.get(position).getTime_date());
            itemViewHolder.adjustBtnFavByState(mandatItemList.get(position).getFavStatus());

            // Same account-choice rules as the other two row kinds.
            if (mandatItemList.get(position).getOperation() == 1) {
                itemViewHolder.tvBenCCP.setText(mandatItemList.get(position).getBeneficiaryCCP());
                itemViewHolder.tvBenCle.setText(mandatItemList.get(position).getBeneficiaryCleCCP());
            } else {
                if (!mandatItemList.get(position).getCcp().isEmpty() && !mandatItemList.get(position).getCleCCP().isEmpty()) {
                    itemViewHolder.tvBenCCP.setText(mandatItemList.get(position).getCcp());
                    itemViewHolder.tvBenCle.setText(mandatItemList.get(position).getCleCCP());
                } else if (mandatItemList.get(position).getAllFields() && !mandatItemList.get(position).getBeneficiaryCCP().isEmpty() && !mandatItemList.get(position).getBeneficiaryCleCCP().isEmpty()) {
                    itemViewHolder.tvBenCCP.setText(mandatItemList.get(position).getBeneficiaryCCP());
                    itemViewHolder.tvBenCle.setText(mandatItemList.get(position).getBeneficiaryCleCCP());
                } else {
                    itemViewHolder.tvBenCCP.setText(mandatItemList.get(position).getCcp());
                    itemViewHolder.tvBenCle.setText(mandatItemList.get(position).getCleCCP());
                }
            }
            // Swipe is re-enabled here as well.
            onItemTouch.swipeEnabled(true);
        }
    }

    /**
     * Holder for the single row shown when the list is empty; its only view is the message text.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        TextView tvNoExists;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            tvNoExists = itemView.findViewById(R.id.tvNoExists);
        }
    }

    /**
     * Holder for operations 4, 5, 6 and 8. tvCCP and tvCle are looked up here, while the binder
     * writes the account into tvBenCCP and tvBenCle.
     */
    public class MandatViewHolder extends RecyclerView.ViewHolder {


        LinearLayout mandat;
        TextView tvOperation;
        TextView tvTimeDate;
        TextView tvBenFullName;
        ImageView favBtn;
        ImageView showBtn;
        ImageView printBtn;
        ImageView saveBtn;
        ImageView shareBtn;
        ImageView editBtn;
        ImageView deleteBtn;

        TextView tvCCP;
        TextView tvCle;
        TextView tvBenCCP;
        TextView tvBenCle;

        public MandatViewHolder(View itemView) {
            super(itemView);
            mandat = itemView.findViewById(R.id.mandat);

            tvOperation = itemView.findViewById(R.id.tvOperation);
            tvTimeDate = itemView.findViewById(R.id.tvTimeDate);
            tvBenFullName = itemView.findViewById(R.id.tvBenFullName);
            favBtn = itemView.findViewById(R.id.favBtn);
            showBtn = itemView.findViewById(R.id.showBtn);
            printBtn = itemView.findViewById(R.id.printBtn);
            saveBtn = itemView.findViewById(R.id.saveBtn);
            shareBtn = itemView.findViewById(R.id.shareBtn);
            editBtn = itemView.findViewById(R.id.editBtn);
            deleteBtn = itemView.findViewById(R.id.deleteBtn);

            tvCCP = itemView.findViewById(R.id.tvCCP);
            tvCle = itemView.findViewById(R.id.tvCle);
            tvBenCCP = itemView.findViewById(R.id.tvBenCCP);
            tvBenCle = itemView.findViewById(R.id.tvBenCle);

            // Selecting the name view is what lets a TextView with marquee ellipsizing scroll its
            // text; otherwise it has no visible effect.
            tvBenFullName.setSelected(true);

            // Indices 0 to 7 follow the order: whole row, favourite, show, print, save, share,
            // edit and delete; the amount and date holders use the same numbering with their own
            // listener classes.
            mandat.setOnClickListener(new ItemActionClickListener(
                    this,
                    0));


            favBtn.setOnClickListener(new ItemActionClickListener(
                    this,
                    1));

            showBtn.setOnClickListener(new ItemActionClickListener(
                    this,
                    2));

            printBtn.setOnClickListener(new ItemActionClickListener(
                    this,
                    3));

            saveBtn.setOnClickListener(new ItemActionClickListener(
                    this,
                    4));

            shareBtn.setOnClickListener(new ItemActionClickListener(
                    this,
                    5));

            editBtn.setOnClickListener(new ItemActionClickListener(
                    this,
                    6));

            deleteBtn.setOnClickListener(new ItemActionClickListener(
                    this,
                    7));
        }

        /**
         * Only SELECTED and UNSELECTED change the icon; for both, the row's drawable is set afresh
         * on each bind.
         */
        @SuppressLint("SetImageI18n")
        public void adjustBtnFavByState(MoneyOrder.FavoriteStatus status) {
            switch (status) {
                case SELECTED:
                    favBtn.setImageResource(R.drawable.ic_favorite_checked);
                    break;
                case UNSELECTED:
                    favBtn.setImageResource(R.drawable.ic_favorite_unchecked);
                    break;
            }
        }

        /**
         * These static entry points take the holder explicitly and forward to its private action
         * methods, so code outside the holder can run an action given only the holder.
         */
        public static void dispatchShare(MandatViewHolder holder, View view) {
            holder.shareItem(view);
        }

        public static void dispatchPrint(MandatViewHolder holder, View view) {
            holder.printItem(view);
        }

        public static void dispatchRemove(MandatViewHolder holder, View view) {
            holder.dismissItem(view);
        }

        public static void dispatchSave(MandatViewHolder holder, View view) {
            holder.saveItem(view);
        }

        public static void dispatchDelete(MandatViewHolder holder, View view) {
            holder.deleteEntry(view);
        }

        /**
         * onShowClicked and onShowRequested end in the same showMandat call.
         */
        public static void onShowClicked(MandatViewHolder holder, View view) {
            holder.showItem(view);
        }

        public static void dispatchEdit(MandatViewHolder holder, View view) {
            holder.editItem(view);
        }

        public static void onShowRequested(MandatViewHolder holder, View view) {
            holder.showItemRequested(view);
        }


        /**
         * ____________________________________
         * Item content buttons implementation
         *____________________________________
         */
        private void showItem(View view) {
            // The position is read when the action runs, not when the row was bound, so it takes
            // account of rows removed since then; RecyclerView reports NO_POSITION for a holder
            // that has no current adapter position.
            showMandat(getAdapterPosition());
        }

        private void dismissItem(View view) {
            // Dismissing unfavourites the order and drops it from the list here; the database
            // record stays.
            removeItem(getAdapterPosition());
        }

        private void showItemRequested(View view) {
            showMandat(getAdapterPosition());
        }

        private void printItem(View view) {
            printMandat(getAdapterPosition());
        }

        private void saveItem(View view) {
            saveMandat(getAdapterPosition());
        }

        private void shareItem(View view) {
            shareMandat(getAdapterPosition());
        }

        private void editItem(View view) {
            editMandat(getAdapterPosition());
        }

        private void deleteEntry(View view) {
            deleteMandat(getAdapterPosition());
        }
    }

    /**
     * Holder for operations 0 to 3: the same fields and actions as MandatViewHolder plus tvAmount,
     * with buttons wired to GroupActionClickListener using the same 0 to 7 indices.
     */
    public class AmountViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mandat;
        TextView tvOperation;
        TextView tvTimeDate;
        TextView tvBenFullName;
        ImageView favBtn;
        ImageView showBtn;
        ImageView printBtn;
        ImageView saveBtn;
        ImageView shareBtn;
        ImageView editBtn;
        ImageView deleteBtn;

        TextView tvCCP;
        TextView tvCle;
        TextView tvBenCCP;
        TextView tvBenCle;

        TextView tvAmount;

        public AmountViewHolder(View itemView) {
            super(itemView);
            mandat = itemView.findViewById(R.id.mandat);

            tvOperation = itemView.findViewById(R.id.tvOperation);
            tvTimeDate = itemView.findViewById(R.id.tvTimeDate);
            tvBenFullName = itemView.findViewById(R.id.tvBenFullName);
            favBtn = itemView.findViewById(R.id.favBtn);
            showBtn = itemView.findViewById(R.id.showBtn);
            printBtn = itemView.findViewById(R.id.printBtn);
            saveBtn = itemView.findViewById(R.id.saveBtn);
            shareBtn = itemView.findViewById(R.id.shareBtn);
            editBtn = itemView.findViewById(R.id.editBtn);
            deleteBtn = itemView.findViewById(R.id.deleteBtn);

            tvCCP = itemView.findViewById(R.id.tvCCP);
            tvCle = itemView.findViewById(R.id.tvCle);
            tvBenCCP = itemView.findViewById(R.id.tvBenCCP);
            tvBenCle = itemView.findViewById(R.id.tvBenCle);
            tvAmount = itemView.findViewById(R.id.tvAmount);

            // Lets the name marquee scroll, as in the plain row holder.
            tvBenFullName.setSelected(true);

            // Whole-row click uses index 0, as in the other holders.
            mandat.setOnClickListener(new GroupActionClickListener(
                    this,
                    0));

            favBtn.setOnClickListener(new GroupActionClickListener(
                    this,
                    1));

            showBtn.setOnClickListener(new GroupActionClickListener(
                    this,
                    2));

            printBtn.setOnClickListener(new GroupActionClickListener(
                    this,
                    3));

            saveBtn.setOnClickListener(new GroupActionClickListener(
                    this,
                    4));

            shareBtn.setOnClickListener(new GroupActionClickListener(
                    this,
                    5));

            editBtn.setOnClickListener(new GroupActionClickListener(
                    this,
                    6));

            deleteBtn.setOnClickListener(new GroupActionClickListener(
                    this,
                    7));
        }

        /**
         * Static forwarders, like those in MandatViewHolder, that reach the holder's private
         * actions.
         */
        public static void dispatchRemove(AmountViewHolder amountViewHolder, View view) {
            amountViewHolder.dismissItem(view);
        }


        /**
         * ____________________________________
         * Item content buttons implementation
         *____________________________________
         */

        public static void dispatchPrint(AmountViewHolder amountViewHolder, View view) {
            amountViewHolder.printItem(view);
        }

        public static void onShowClicked(AmountViewHolder amountViewHolder, View view) {
            amountViewHolder.showItem(view);
        }

        public static void dispatchEdit(AmountViewHolder amountViewHolder, View view) {
            amountViewHolder.editItem(view);
        }

        public static void dispatchSave(AmountViewHolder amountViewHolder, View view) {
            amountViewHolder.saveItem(view);
        }

        public static void dispatchDelete(AmountViewHolder amountViewHolder, View view) {
            amountViewHolder.deleteEntry(view);
        }

        public static void onShowRequested(AmountViewHolder amountViewHolder, View view) {
            amountViewHolder.showItemRequested(view);
        }

        public static void dispatchShare(AmountViewHolder amountViewHolder, View view) {
            amountViewHolder.shareItem(view);
        }

        /**
         * Each private action resolves the click-time adapter position and calls the matching
         * adapter method.
         */
        private void showItem(View view) {
            showMandat(getAdapterPosition());
        }

        private void dismissItem(View view) {
            // Unfavourites the order and removes it from the list, without deleting the database
            // record.
            removeItem(getAdapterPosition());
        }

        private void showItemRequested(View view) {
            showMandat(getAdapterPosition());
        }

        private void printItem(View view) {
            printMandat(getAdapterPosition());
        }

        private void saveItem(View view) {
            saveMandat(getAdapterPosition());
        }

        private void shareItem(View view) {
            shareMandat(getAdapterPosition());
        }

        private void editItem(View view) {
            editMandat(getAdapterPosition());
        }

        private void deleteEntry(View view) {
            deleteMandat(getAdapterPosition());
        }

        /**
         * Sets the favourite icon from the order's status on every bind, since holders are reused.
         */
        @SuppressLint("SetImageI18n")
        public void adjustBtnFavByState(MoneyOrder.FavoriteStatus status) {
            switch (status) {
                case SELECTED:
                    favBtn.setImageResource(R.drawable.ic_favorite_checked);
                    break;
                case UNSELECTED:
                    favBtn.setImageResource(R.drawable.ic_favorite_unchecked);
                    break;
            }
        }
    }

    /**
     * Holder for the remaining operation codes: shared fields plus tvDate1 and tvDate2, with
     * buttons wired to HeaderActionClickListener using the same 0 to 7 indices.
     */
    public class DateViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mandat;

        TextView tvOperation;
        TextView tvTimeDate;
        TextView tvBenFullName;
        ImageView favBtn;
        ImageView showBtn;
        ImageView printBtn;
        ImageView saveBtn;
        ImageView shareBtn;
        ImageView editBtn;
        ImageView deleteBtn;

        TextView tvCCP;
        TextView tvCle;
        TextView tvBenCCP;
        TextView tvBenCle;

        TextView tvDate1;
        TextView tvDate2;

        public DateViewHolder(View itemView) {
            super(itemView);
            mandat = itemView.findViewById(R.id.mandat);

            tvOperation = itemView.findViewById(R.id.tvOperation);
            tvTimeDate = itemView.findViewById(R.id.tvTimeDate);
            tvBenFullName = itemView.findViewById(R.id.tvBenFullName);
            favBtn = itemView.findViewById(R.id.favBtn);
            showBtn = itemView.findViewById(R.id.showBtn);
            printBtn = itemView.findViewById(R.id.printBtn);
            saveBtn = itemView.findViewById(R.id.saveBtn);
            shareBtn = itemView.findViewById(R.id.shareBtn);
            editBtn = itemView.findViewById(R.id.editBtn);
            deleteBtn = itemView.findViewById(R.id.deleteBtn);

            tvCCP = itemView.findViewById(R.id.tvCCP);
            tvCle = itemView.findViewById(R.id.tvCle);
            tvBenCCP = itemView.findViewById(R.id.tvBenCCP);
            tvBenCle = itemView.findViewById(R.id.tvBenCle);

            tvDate1 = itemView.findViewById(R.id.tvDate1);
            tvDate2 = itemView.findViewById(R.id.tvDate2);

            // Lets the name marquee scroll, as in the other holders.
            tvBenFullName.setSelected(true);

            // Index 0 for the whole row, then 1 to 7 for the buttons in the shared order.
            mandat.setOnClickListener(new HeaderActionClickListener(
                    this,
                    0));

            favBtn.setOnClickListener(new HeaderActionClickListener(
                    this,
                    1));

            showBtn.setOnClickListener(new HeaderActionClickListener(
                    this,
                    2));

            printBtn.setOnClickListener(new HeaderActionClickListener(
                    this,
                    3));

            saveBtn.setOnClickListener(new HeaderActionClickListener(
                    this,
                    4));

            shareBtn.setOnClickListener(new HeaderActionClickListener(
                    this,
                    5));

            editBtn.setOnClickListener(new HeaderActionClickListener(
                    this,
                    6));

            deleteBtn.setOnClickListener(new HeaderActionClickListener(
                    this,
                    7));
        }


        /**
         * Static forwarders into the holder's private action methods.
         */
        public static void dispatchPrint(DateViewHolder dateViewHolder, View view) {
            dateViewHolder.printItem(view);
        }

        public static void onShowRequested(DateViewHolder dateViewHolder, View view) {
            dateViewHolder.showItemRequested(view);
        }

        public static void dispatchShare(DateViewHolder dateViewHolder, View view) {
            dateViewHolder.shareItem(view);
        }

        /**
         * ____________________________________
         * Item content buttons implementation
         *____________________________________
         */

        public static void dispatchRemove(DateViewHolder dateViewHolder, View view) {
            dateViewHolder.dismissItem(view);
        }

        public static void dispatchDelete(DateViewHolder dateViewHolder, View view) {
            dateViewHolder.deleteEntry(view);
        }

        public static void dispatchSave(DateViewHolder dateViewHolder, View view) {
            dateViewHolder.saveItem(view);
        }

        public static void onShowClicked(DateViewHolder dateViewHolder, View view) {
            dateViewHolder.showItem(view);
        }

        public static void dispatchEdit(DateViewHolder dateViewHolder, View view) {
            dateViewHolder.editItem(view);
        }

        /**
         * As in the other holders, the position is resolved at click time.
         */
        private void showItem(View view) {
            showMandat(getAdapterPosition());
        }

        private void dismissItem(View view) {
            // Unfavourites and removes the entry from the list, leaving the database record.
            removeItem(getAdapterPosition());
        }

        private void showItemRequested(View view) {
            showMandat(getAdapterPosition());
        }

        private void printItem(View view) {
            printMandat(getAdapterPosition());
        }

        private void saveItem(View view) {
            saveMandat(getAdapterPosition());
        }

        private void shareItem(View view) {
            shareMandat(getAdapterPosition());
        }

        private void editItem(View view) {
            editMandat(getAdapterPosition());
        }

        private void deleteEntry(View view) {
            deleteMandat(getAdapterPosition());
        }

        /**
         * Chooses the checked or unchecked favourite icon from the order's status.
         */
        @SuppressLint("SetImageI18n")
        public void adjustBtnFavByState(MoneyOrder.FavoriteStatus status) {
            switch (status) {
                case SELECTED:
                    favBtn.setImageResource(R.drawable.ic_favorite_checked);
                    break;
                case UNSELECTED:
                    favBtn.setImageResource(R.drawable.ic_favorite_unchecked);
                    break;
            }
        }
    }

    /**
     * Toggles favourite state in three places: database column (1 or 0, written as a string), the
     * button icon and selected flag, and the in-memory order. For example, an UNSELECTED order
     * writes 1 and becomes SELECTED.
     */
    private void addFavorite(ImageView favBtn, int position) {

        if (mandatItemList.get(position).getFavStatus().equals(MoneyOrder.FavoriteStatus.UNSELECTED)) {
            dbHelper.update_fav(mandatItemList.get(position).getKey_id(), String.valueOf(1));
            favBtn.setImageResource(R.drawable.ic_favorite_checked);
            mandatItemList.get(position).setFavStatus(MoneyOrder.FavoriteStatus.SELECTED);
            favBtn.setSelected(true);
        } else if (mandatItemList.get(position).getFavStatus().equals(MoneyOrder.FavoriteStatus.SELECTED)) {
            dbHelper.update_fav(mandatItemList.get(position).getKey_id(), String.valueOf(0));
            favBtn.setImageResource(R.drawable.ic_favorite_unchecked);
            mandatItemList.get(position).setFavStatus(MoneyOrder.FavoriteStatus.UNSELECTED);
            favBtn.setSelected(false);
        }
    }

    /**
     * The order goes into the intent under the key MANDAT, which requires MoneyOrder to be
     * Serializable or Parcelable for putExtra to accept it.
     */
    private void editMandat(int position) {
        Intent editMandatIntent = new Intent(context, EditMandatActivity.class);
        editMandatIntent.putExtra("MANDAT", mandatItemList.get(position));
        activityResultLauncher.launch(editMandatIntent);
    }

    /**
     * Opens the read-only view with the same MANDAT extra; no result is expected back.
     */
    private void showMandat(int position) {
        Intent showIntent = new Intent(context, ShowMandatActivity.class);
        showIntent.putExtra("MANDAT", mandatItemList.get(position));
        context.startActivity(showIntent);
    }

    /**
     * Renders the slip from the shared settings snapshot on the sfp01_template drawable, then
     * hands it to MandatUtils for printing through originalContext under a random name prefixed
     * Mandat.
     */
    private void printMandat(int position) {
        MoneyOrder mandat = mandatItemList.get(position);
        Bitmap mandatImg = CcpSlipRenderer.drawTextToBitmap(context, R.drawable.sfp01_template, mandat, currency, lang, sfp01, separator, false, textSizePx, cents, date);
        MandatUtils.doPhotoPrint(originalContext, AppUtils.getRandomFilename("Mandat"), mandatImg);
    }

    /**
     * How the slip is shared depends on MANDAT_FORMAT: 0 asks via a spinner dialog, 1 sends a PDF,
     * 2 sends a PNG, and any other value opens the chooser without an attachment.
     */
    private void shareBitmap(Bitmap bitmap, String fileName) {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        // The spinner is filled from the file_types array; the dialog code treats selected index 0
        // as PDF and 1 as PNG.
        String[] arraySpinner = context.getResources().getStringArray(R.array.file_types);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.custom_simple_spinner_item, arraySpinner);
        adapter.setDropDownViewResource(R.layout.custom_simple_spinner_dropdown_item);
        final Spinner spinner = new Spinner(context);
        spinner.setAdapter(adapter);

        int format_type = settings.getKeyInt(AppSettings.SettingKey.MANDAT_FORMAT);
        switch (format_type) {
            case 0:
                String str2display;

                str2display = context.getString(R.string.dialog_save_mandat_hint);

                MaterialAlertDialogBuilder builder;
                // Right-to-left locales get the custom dialog theme; other locales pass 0, which
                // leaves the builder on its default theme.
                if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                    builder = new MaterialAlertDialogBuilder(context, R.style.CustomAlertDialogTheme);
                } else {
                    builder = new MaterialAlertDialogBuilder(context, 0);
                }
                builder.setIcon(R.drawable.ic_share);
                builder.setTitle(R.string.dialog_share_mandat_title);
                builder.setMessage(str2display);
                builder.setView(spinner);
                builder.setPositiveButton(R.string.ok_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // An ArrayAdapter reports each item's id as its position, so this id is
                        // the selected index into file_types.
                        int item = (int) spinner.getSelectedItemId();
                        switch (item) {
                            case 0: {

                                // The bitmap is written as a PDF with a .pdf name and the returned
                                // Uri is attached as the stream.
                                Uri imageUri = AppUtils.getPDFToShare(context, bitmap, fileName + ".pdf");

                                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                shareIntent.setType("application/pdf");

                                break;
                            }
                            case 1: {

                                // Same flow as the PDF branch, but as a PNG with a .png name and
                                // image/png type.
                                Uri imageUri = AppUtils.getImageToShare(context, bitmap, fileName + ".png");

                                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                shareIntent.setType("image/png");

                                break;
                            }
                        }
                        // Runs after the switch, so the chooser opens whatever the index; for an
                        // index other than 0 or 1 the intent carries no stream.
                        context.startActivity(Intent.createChooser(shareIntent, "Share via"));
                    }
                });
                builder.setNeutralButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                AlertDialog dialog = builder.create();
                // The window exists once create has run, so its decor view can take the locale's
                // layout direction before the dialog is shown.
                dialog.getWindow().getDecorView().setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()));
                dialog.show();

                // Change the font of the dialog message
                if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                    // The message view exists only after show, so the font swap for right-to-left
                    // locales comes after it.
                    final Typeface tf = ResourcesCompat.getFont(context, R.font.hacentunisia);
                    TextView textView = (TextView) dialog.findViewById(android.R.id.message);
                    textView.setTypeface(tf);
                }
                break;
            case 1:
                // Format 1 skips the dialog and always shares a PDF.
                shareIntent.putExtra(Intent.EXTRA_STREAM, AppUtils.getPDFToShare(context, bitmap, fileName + ".pdf"));
                shareIntent.setType("application/pdf");
                context.startActivity(Intent.createChooser(shareIntent, "Share via"));
                break;
            case 2:
                // Format 2 skips the dialog and always shares a PNG.
                shareIntent.putExtra(Intent.EXTRA_STREAM, AppUtils.getImageToShare(context, bitmap, fileName + ".png"));
                shareIntent.setType("image/png");
                context.startActivity(Intent.createChooser(shareIntent, "Share via"));
                break;
            default:
                // Any other stored format opens the chooser with neither stream nor type set.
                context.startActivity(Intent.createChooser(shareIntent, "Share via"));
                break;
        }
    }

    /**
     * The position is not used to render anything here; it is handed to the permission callback so
     * the host can call onPermissionGranted for the same order.
     */
    private void saveBitmap(Bitmap bitmap, String fileName, int position) {
        String[] arraySpinner = context.getResources().getStringArray(R.array.file_types);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.custom_simple_spinner_item, arraySpinner);
        adapter.setDropDownViewResource(R.layout.custom_simple_spinner_dropdown_item);
        final Spinner spinner = new Spinner(context);
        spinner.setAdapter(adapter);

        // Same MANDAT_FORMAT codes as sharing: 0 asks, 1 saves a PDF, 2 saves an image; other
        // values do nothing.
        int format_type = settings.getKeyInt(AppSettings.SettingKey.MANDAT_FORMAT);
        switch (format_type) {
            case 0:
                String str2display;

                str2display = context.getString(R.string.dialog_save_mandat_hint);

                MaterialAlertDialogBuilder builder;
                if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                    builder = new MaterialAlertDialogBuilder(context, R.style.CustomAlertDialogTheme);
                } else {
                    builder = new MaterialAlertDialogBuilder(context, 0);
                }
                builder.setIcon(R.drawable.ic_save);
                builder.setTitle(R.string.dialog_save_mandat_title);
                builder.setMessage(str2display);
                builder.setView(spinner);
                builder.setPositiveButton(R.string.save_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Index 0 saves a PDF and index 1 an image, matching the share dialog.
                        int item = (int) spinner.getSelectedItemId();
                        switch (item) {
                            case 0:
                                // Only releases before Android Q (API 29) need
                                // WRITE_EXTERNAL_STORAGE for this save; on Q and later the PDF is
                                // written without checking.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                    // Without the permission nothing is saved here; the callback
                                    // receives the position and format code 0, meaning PDF.
                                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                        // Permission granted.
                                        ImageExporter.saveBitmapToPdf(context, bitmap, fileName);
                                    } else {
                                        // Permission NOT granted.
                                        permissionCallback.onPermissionRequested(position, 0);
                                    }
                                } else {
                                    ImageExporter.saveBitmapToPdf(context, bitmap, fileName);
                                }
                                break;
                            case 1:
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                    // Same check for the image branch, which reports format code 1
                                    // when the permission is missing.
                                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                        // Permission granted.
                                        ImageExporter.saveBitmapToImage(context, bitmap, fileName, false);
                                    } else {
                                        // Permission NOT granted.
                                        permissionCallback.onPermissionRequested(position, 1);
                                    }
                                } else {
                                    ImageExporter.saveBitmapToImage(context, bitmap, fileName, false);
                                }
                                break;
                        }
                    }
                });
                builder.setNeutralButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.getWindow().getDecorView().setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()));
                dialog.show();

                // Change the font of the dialog message
                if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                    final Typeface tf = ResourcesCompat.getFont(context, R.font.hacentunisia);
                    TextView textView = (TextView) dialog.findViewById(android.R.id.message);
                    textView.setTypeface(tf);
                }
                break;
            // Format 1 saves a PDF at once, with the same permission check before Android Q.
            case 1:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // A missing permission defers to the callback with code 0, as in the dialog
                    // branch.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        // Permission granted.
                        ImageExporter.saveBitmapToPdf(context, bitmap, fileName);
                    } else {
                        // Permission NOT granted.
                        permissionCallback.onPermissionRequested(position, 0);
                    }
                } else {
                    ImageExporter.saveBitmapToPdf(context, bitmap, fileName);
                }
                break;
            // Format 2 saves an image at once, again checking the permission before Android Q.
            case 2:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // A missing permission defers with code 1 so onPermissionGranted saves an
                    // image.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        // Permission granted.
                        ImageExporter.saveBitmapToImage(context, bitmap, fileName, false);
                    } else {
                        // Permission NOT granted.
                        permissionCallback.onPermissionRequested(position, 1);
                    }
                } else {
                    ImageExporter.saveBitmapToImage(context, bitmap, fileName, false);
                }
                break;
        }
    }

    /**
     * Renders the slip and picks a random Mandat-prefixed name before asking how to save it; both
     * are final so the dialog's listener can capture them.
     */
    private void saveMandat(int position) {
        MoneyOrder mandat = mandatItemList.get(position);

        final Bitmap bitmap = CcpSlipRenderer.drawTextToBitmap(context, R.drawable.sfp01_template, mandat, currency, lang, sfp01, separator, false, textSizePx, cents, date);
        final String fileName = AppUtils.getRandomFilename("Mandat");

        saveBitmap(bitmap, fileName, position);
    }

    /**
     * Called by the host once the storage permission is granted; position must still index the
     * same order. It renders the slip again and takes a fresh random name, then format 0 saves a
     * PDF, 1 saves an image, and any other value saves nothing.
     */
    public void onPermissionGranted(int position, int format) {
        MoneyOrder mandat = mandatItemList.get(position);
        Bitmap mandatImg = CcpSlipRenderer.drawTextToBitmap(context, R.drawable.sfp01_template, mandat, currency, lang, sfp01, separator, false, textSizePx, cents, date);
        switch (format) {
            case 0:
                ImageExporter.saveBitmapToPdf(context, mandatImg, AppUtils.getRandomFilename("Mandat"));
                break;
            case 1:
                ImageExporter.saveBitmapToImage(context, mandatImg, AppUtils.getRandomFilename("Mandat"), false);
                break;
        }
    }

    /**
     * Renders the slip with the same settings as printing and saving, under a random name prefixed
     * mandat.
     */
    private void shareMandat(int position) {
        MoneyOrder mandat = mandatItemList.get(position);

        final Bitmap bitmap = CcpSlipRenderer.drawTextToBitmap(context, R.drawable.sfp01_template, mandat, currency, lang, sfp01, separator, false, textSizePx, cents, date);
        final String fileName = AppUtils.getRandomFilename("mandat");

        shareBitmap(bitmap, fileName);
    }

    /**
     * Gives 70 ms of haptic feedback, then asks for confirmation before deleting anything.
     */
    private void deleteMandat(final int position) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Skipped when the device reports no vibrator or the service is unavailable.
        if (v != null && v.hasVibrator()) {
            // VibrationEffect exists from Android O (API 26); older releases fall back to vibrate
            // with a duration in milliseconds.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(70, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(70);
            }
        }

        String str2display;

        MaterialAlertDialogBuilder builder;
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            builder = new MaterialAlertDialogBuilder(context, R.style.CustomAlertDialogTheme);
        } else {
            builder = new MaterialAlertDialogBuilder(context, 0);
        }
        builder.setIcon(R.drawable.ic_warning);
        builder.setTitle(R.string.dialog_supp_mandat_title);
        str2display = context.getString(R.string.dialog_supp_mandat_text);
        builder.setMessage(str2display);
        builder.setPositiveButton(R.string.yes_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Uses the position captured when the delete button was pressed, not one read when
                // Yes is tapped.
                deleteItem(position);
            }
        });
        // Choosing No only dismisses the dialog.
        builder.setNeutralButton(R.string.no_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog dialog = builder.create();
        // Sets the locale's layout direction on the dialog window before showing it, as in the
        // save and share dialogs.
        dialog.getWindow().getDecorView().setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()));
        dialog.show();

        // Change the font of the dialog message
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            // Applied after show, once the message view exists, and only for right-to-left
            // locales.
            final Typeface tf = ResourcesCompat.getFont(context, R.font.hacentunisia);
            TextView textView = (TextView) dialog.findViewById(android.R.id.message);
            textView.setTypeface(tf);
        }
    }

    /**
     * Empties the held list in place, so the caller's list is cleared too; getItemCount then
     * returns 1 and the placeholder row appears.
     */
    public void clearData() {
        mandatItemList.clear();
        notifyDataSetChanged();
    }
}
