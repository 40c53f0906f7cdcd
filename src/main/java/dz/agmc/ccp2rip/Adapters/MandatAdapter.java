/*
 * Shows stored MoneyOrder records as rows of a RecyclerView, picking one of four row layouts from
 * each record's operation code, and wires each row's buttons to view, edit, print, share, save,
 * favorite and delete actions. Display settings are read once in the constructor and reused both
 * when binding text and when rendering the slip bitmap through CcpSlipRenderer for print, share
 * and save. Every action goes through a private adapter method that indexes mandatItemList with
 * the holder's current adapter position, so the list and the shown rows must stay in step. Saving
 * on devices below Android Q can stop at a permission request through PermissionCallback; the host
 * then finishes the save by calling onPermissionGranted with the same position and a format code,
 * 0 for PDF and 1 for image.
 */
package dz.agmc.ccp2rip.Adapters;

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
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import callbacks.PermissionCallback;
import dz.agmc.ccp2rip.Activities.EditMandatActivity;
import dz.agmc.ccp2rip.Activities.ShowMandatActivity;
import dz.agmc.ccp2rip.Helpers.CcpDbHelper;
import dz.agmc.ccp2rip.Helpers.CcpSlipRenderer;
import dz.agmc.ccp2rip.R;
import dz.agmc.ccp2rip.Utils.AppSettings;
import dz.agmc.ccp2rip.Utils.AppSettings.SettingKey;
import dz.agmc.ccp2rip.Utils.AppUtils;
import dz.agmc.ccp2rip.Utils.ImageExporter;
import dz.agmc.ccp2rip.Utils.MandatUtils;
import app.payments.MoneyOrder;

import java.util.List;
import java.util.Locale;

/**
 * Rows come from mandatItemList; when it is empty a single placeholder row is shown instead, and
 * the three record holders share the same set of buttons and action methods.
 */
public class MandatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created in the constructor from the first context; used only for deleting a row from the
     * "mandats" table and for writing the favorite flag, both keyed by the record's key id.
     */
    CcpDbHelper dbHelper;

    /**
     * Codes returned by getItemViewType and matched again in onCreateViewHolder and
     * onBindViewHolder, so a new row kind must be added in all three places.
     */
    private static final int VIEW_TYPE_EMPTY = 1,
            VIEW_TYPE_ITEM = 0,
            VIEW_TYPE_AMOUNT_ITEM = 2,
            VIEW_TYPE_DATE_ITEM = 3,
            VIEW_TYPE_ADS_ITEM = 4;

    /**
     * Holds the list the setters pass in, not a copy, so removeItem and clearData also change the
     * caller's list object.
     */
    private List<MoneyOrder> mandatItemList;
    /**
     * Used by editMandat so the hosting screen receives the edit screen's result instead of the
     * adapter handling it.
     */
    private ActivityResultLauncher<Intent> activityResultLauncher;
    /**
     * Used for string and layout resources, the database helper, settings, dialogs, and for
     * starting the show and share activities.
     */
    private Context context;
    /**
     * Used only when printing; every other action uses context.
     */
    private Context originalContext;

    /**
     * Receives (position, format code) when a save below Android Q lacks write permission; the
     * same pair must later come back through onPermissionGranted.
     */
    private PermissionCallback permissionCallback;

    /**
     * The fields from here to date are a snapshot taken in the constructor; later changes to these
     * settings reach this adapter only once a new adapter is created.
     */
    private AppSettings settings;
    boolean cents;
    boolean separator;
    /**
     * Empty string when the currency setting is off; the amount formatting and renderer receive it
     * as is, and the binding code appends nothing in that case.
     */
    String currency;
    String lang;
    /**
     * Passed unchanged to CcpSlipRenderer together with the other display flags.
     */
    boolean sfp01;
    /**
     * Already converted to pixels by AppUtils.getConsistentTextSize from the stored font size
     * setting.
     */
    float textSizePx;
    boolean date;

    /**
     * Both contexts are kept because printing needs originalContext while everything else runs on
     * context.
     */
    public MandatAdapter(Context context, Context originalContext, List<MoneyOrder> mandatItemList, ActivityResultLauncher<Intent> activityResultLauncher, PermissionCallback permissionCallback) {
        this.context = context;
        this.originalContext = originalContext;
        this.mandatItemList = mandatItemList;
        this.dbHelper = new CcpDbHelper(context);
        this.activityResultLauncher = activityResultLauncher;
        this.permissionCallback = permissionCallback;

        this.settings = AppSettings.getInstance(context);
        this.cents = settings.getKeyBool(SettingKey.MANDAT_CENTS);
        this.separator = settings.getKeyBool(SettingKey.MANDAT_SEPARATOR);
        // The currency string depends on the language setting, so the toggle and the language are
        // read together here.
        this.currency = settings.getKeyBool(SettingKey.MANDAT_CURRENCY) ? MandatUtils.getCurrency(settings.getKeyInt(SettingKey.MANDAT_LANG)) : "";
        this.lang = MandatUtils.getLangCode(settings.getKeyInt(SettingKey.MANDAT_LANG));
        this.sfp01 = settings.getKeyBool(SettingKey.MANDAT_SFP01);
        // Conversion happens once here, so each rendered slip uses the same pixel size.
        this.textSizePx = AppUtils.getConsistentTextSize(context, settings.getKeyFloat(SettingKey.MANDAT_FONT_SIZE));
        this.date = settings.getKeyBool(SettingKey.MANDAT_DATE);
    }

    /**
     * Stores the reference and rebinds every row; the placeholder row appears when the new list is
     * empty.
     */
    public void setMandatItemList(List<MoneyOrder> itemList) {
        this.mandatItemList = itemList;
        notifyDataSetChanged();
    }

    /**
     * Same body as setMandatItemList: swaps in the given list and triggers a full rebind.
     */
    public void setFilteredMandatItemList(List<MoneyOrder> itemList) {
        this.mandatItemList = itemList;
        notifyDataSetChanged();
    }

    /** The list the rows show: the full list, or the filtered one during a search. */
    public List<MoneyOrder> getMandatItemList() {
        return mandatItemList;
    }

    /**
     * The key id must be read before the list entry is removed, otherwise the wrong record or none
     * would be deleted from the table; position must be a valid index into a non-empty list.
     */
    public void removeItem(int position) {
        dbHelper.deleteItem("mandats", mandatItemList.get(position).getKey_id());
        mandatItemList.remove(position);
        // Receives the shrunken size, for example 3 rows down to 2, so it can decide how to
        // refresh the remaining rows.
        AppUtils.notifyRowRemoved(this, position, mandatItemList.size());
    }

    /**
     * Clears in place, so the list object that was handed in is emptied as well, and the
     * placeholder row takes over.
     */
    public void clearData() {
        mandatItemList.clear();
        notifyDataSetChanged();
    }

    /**
     * Reports one row for an empty list so the placeholder can be shown; for example 0 records
     * give 1 row and 3 records give 3 rows.
     */
    @Override
    public int getItemCount() {
        if (mandatItemList.size() == 0) return 1;
        return mandatItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Groups operation codes: 0 to 3 get the amount layout, 4, 5, 6 and 8 the plain layout,
        // and every other code, such as 7, goes to the date layout.
        if (mandatItemList.size() == 0)
            return VIEW_TYPE_EMPTY;
        else if (mandatItemList.get(position).getOperation() == 0 ||
                mandatItemList.get(position).getOperation() == 1 ||
                mandatItemList.get(position).getOperation() == 2 ||
                mandatItemList.get(position).getOperation() == 3)
            return VIEW_TYPE_AMOUNT_ITEM;
        else if (mandatItemList.get(position).getOperation() == 4 ||
                mandatItemList.get(position).getOperation() == 5 ||
                mandatItemList.get(position).getOperation() == 6 ||
                mandatItemList.get(position).getOperation() == 8)
            return VIEW_TYPE_ITEM;
        else
            return VIEW_TYPE_DATE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each inflation uses the parent's context and does not attach to the parent; any view
        // type other than empty, plain or amount falls through to the date holder.
        if (viewType == VIEW_TYPE_EMPTY) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.mandat_empty, parent, false);
            return new EmptyViewHolder(inflate);
        } else if (viewType == VIEW_TYPE_ITEM) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.mandat_item, parent, false);
            return new ItemViewHolder(inflate);
        } else if (viewType == VIEW_TYPE_AMOUNT_ITEM) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.mandat_amount_item, parent, false);
            return new AmountViewHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.mandat_date_item, parent, false);
            return new DateViewHolder(inflate);
        }
    }

    /**
     * Maps code i to the string resource numbered i+1, so code 0 gives mandat_operation_1 and code
     * 8 gives mandat_operation_9; codes outside 0 to 8 return null.
     */
    public String getOperation(int i) {
        switch (i) {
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

    @SuppressLint("SetImageI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The empty placeholder only needs its text; it has no buttons or record to read.
        if (holder.getItemViewType() == VIEW_TYPE_EMPTY) {
            EmptyViewHolder v = (EmptyViewHolder) holder;
            v.tvNoExists.setText(context.getString(R.string.item_empty));
        } else if (holder.getItemViewType() == VIEW_TYPE_ITEM) {
            ItemViewHolder v = (ItemViewHolder) holder;
            // Plain rows show operation name, full name, timestamp, favorite icon and a CCP and
            // key pair.
            String operation = getOperation(mandatItemList.get(position).getOperation());

            v.tvOperation.setText(operation);
            // Full name is last name, a space, then first name, so two empty names still produce a
            // single space.
            v.tvBenFullName.setText(mandatItemList.get(position).getBeneficiaryLastName() + " " + mandatItemList.get(position).getBeneficiaryFirstName());
            v.tvTimeDate.setText(mandatItemList.get(position).getTime_date());
            v.adjustBtnFavByState(mandatItemList.get(position).getFavStatus());
            // CCP choice order: operation 1 uses the beneficiary's number; otherwise the record's
            // own ccp and key when both are non-empty; otherwise the beneficiary's when
            // getAllFields is true and both beneficiary values are non-empty; otherwise the
            // record's own values, even if empty.
            if (mandatItemList.get(position).getOperation() == 1) {
                v.tvBenCCP.setText(mandatItemList.get(position).getBeneficiaryCCP());
                v.tvBenCle.setText(mandatItemList.get(position).getBeneficiaryCleCCP());
            } else if (!mandatItemList.get(position).getCcp().isEmpty() && !mandatItemList.get(position).getCleCCP().isEmpty()) {
                v.tvBenCCP.setText(mandatItemList.get(position).getCcp());
                v.tvBenCle.setText(mandatItemList.get(position).getCleCCP());
            } else if (mandatItemList.get(position).getAllFields() && !mandatItemList.get(position).getBeneficiaryCCP().isEmpty() && !mandatItemList.get(position).getBeneficiaryCleCCP().isEmpty()) {
                v.tvBenCCP.setText(mandatItemList.get(position).getBeneficiaryCCP());
                v.tvBenCle.setText(mandatItemList.get(position).getBeneficiaryCleCCP());
            } else {
                v.tvBenCCP.setText(mandatItemList.get(position).getCcp());
                v.tvBenCle.setText(mandatItemList.get(position).getCleCCP());
            }
        } else if (holder.getItemViewType() == VIEW_TYPE_AMOUNT_ITEM) {
            AmountViewHolder v = (AmountViewHolder) holder;
            String operation = getOperation(mandatItemList.get(position).getOperation());

            v.tvOperation.setText(operation);

            // An empty amount skips all formatting and is shown as blank.
            if (!mandatItemList.get(position).getAmount().isEmpty()) {
                String amount = mandatItemList.get(position).getAmount();
                // Steps run in a fixed order: cents formatting first, then the separator on that
                // result, then the currency suffix after a space when the currency string is
                // non-empty.
                amount = cents ? MandatUtils.formatCents(amount) : amount;
                amount = separator ? MandatUtils.formatSeparator(amount) : amount;
                amount = !this.currency.isEmpty() ? amount + " " + this.currency : amount;
                v.tvAmount.setText(amount);
            } else {
                // Needed because holders are recycled; without clearing, a row with no amount
                // would keep the amount of the record it showed before.
                v.tvAmount.setText("");
            }

            v.tvBenFullName.setText(mandatItemList.get(position).getBeneficiaryLastName() + " " + mandatItemList.get(position).getBeneficiaryFirstName());
            v.tvTimeDate.setText(mandatItemList.get(position).getTime_date());
            v.adjustBtnFavByState(mandatItemList.get(position).getFavStatus());
            // Uses the same CCP choice order as the plain row branch above.
            if (mandatItemList.get(position).getOperation() == 1) {
                v.tvBenCCP.setText(mandatItemList.get(position).getBeneficiaryCCP());
                v.tvBenCle.setText(mandatItemList.get(position).getBeneficiaryCleCCP());
            } else if (!mandatItemList.get(position).getCcp().isEmpty() && !mandatItemList.get(position).getCleCCP().isEmpty()) {
                v.tvBenCCP.setText(mandatItemList.get(position).getCcp());
                v.tvBenCle.setText(mandatItemList.get(position).getCleCCP());
            } else if (mandatItemList.get(position).getAllFields() && !mandatItemList.get(position).getBeneficiaryCCP().isEmpty() && !mandatItemList.get(position).getBeneficiaryCleCCP().isEmpty()) {
                v.tvBenCCP.setText(mandatItemList.get(position).getBeneficiaryCCP());
                v.tvBenCle.setText(mandatItemList.get(position).getBeneficiaryCleCCP());
            } else {
                v.tvBenCCP.setText(mandatItemList.get(position).getCcp());
                v.tvBenCle.setText(mandatItemList.get(position).getCleCCP());
            }
        } else if (holder.getItemViewType() == VIEW_TYPE_DATE_ITEM) {
            DateViewHolder v = (DateViewHolder) holder;
            String operation = getOperation(mandatItemList.get(position).getOperation());

            v.tvOperation.setText(operation);
            // Both dates are shown as stored, with no formatting.
            v.tvDate1.setText(mandatItemList.get(position).getDate1());
            v.tvDate2.setText(mandatItemList.get(position).getDate2());

            v.tvBenFullName.setText(mandatItemList.get(position).getBeneficiaryLastName() + " " + mandatItemList.get(position).getBeneficiaryFirstName());
            v.tvTimeDate.setText(mandatItemList.get(position).getTime_date());
            v.adjustBtnFavByState(mandatItemList.get(position).getFavStatus());
            // Uses the same CCP choice order as the plain row branch above.
            if (mandatItemList.get(position).getOperation() == 1) {
                v.tvBenCCP.setText(mandatItemList.get(position).getBeneficiaryCCP());
                v.tvBenCle.setText(mandatItemList.get(position).getBeneficiaryCleCCP());
            } else if (!mandatItemList.get(position).getCcp().isEmpty() && !mandatItemList.get(position).getCleCCP().isEmpty()) {
                v.tvBenCCP.setText(mandatItemList.get(position).getCcp());
                v.tvBenCle.setText(mandatItemList.get(position).getCleCCP());
            } else if (mandatItemList.get(position).getAllFields() && !mandatItemList.get(position).getBeneficiaryCCP().isEmpty() && !mandatItemList.get(position).getBeneficiaryCleCCP().isEmpty()) {
                v.tvBenCCP.setText(mandatItemList.get(position).getBeneficiaryCCP());
                v.tvBenCle.setText(mandatItemList.get(position).getBeneficiaryCleCCP());
            } else {
                v.tvBenCCP.setText(mandatItemList.get(position).getCcp());
                v.tvBenCle.setText(mandatItemList.get(position).getCleCCP());
            }
        }
    }

    /**
     * Holds only the text view of the placeholder row.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        TextView tvNoExists;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvNoExists = itemView.findViewById(R.id.tvNoExists);
        }
    }

    /**
     * Holder for plain rows; views are looked up and listeners wired once when the holder is
     * created, and each listener reads getAdapterPosition at click time so it targets the row the
     * holder shows now.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mandat;
        TextView tvCCP;
        TextView tvCle;
        TextView tvOperation;
        TextView tvBenCCP;
        TextView tvBenCle;
        TextView tvBenFullName;
        TextView tvTimeDate;
        ImageView favBtn;
        ImageView showBtn;
        ImageView printBtn;
        ImageView saveBtn;
        ImageView shareBtn;
        ImageView editBtn;
        ImageView deleteBtn;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            mandat = itemView.findViewById(R.id.mandat);
            tvCCP = itemView.findViewById(R.id.tvCCP);
            tvCle = itemView.findViewById(R.id.tvCle);
            tvOperation = itemView.findViewById(R.id.tvOperation);
            tvBenCCP = itemView.findViewById(R.id.tvBenCCP);
            tvBenCle = itemView.findViewById(R.id.tvBenCle);
            tvBenFullName = itemView.findViewById(R.id.tvBenFullName);
            tvTimeDate = itemView.findViewById(R.id.tvTimeDate);
            favBtn = itemView.findViewById(R.id.favBtn);
            showBtn = itemView.findViewById(R.id.showBtn);
            printBtn = itemView.findViewById(R.id.printBtn);
            saveBtn = itemView.findViewById(R.id.saveBtn);
            shareBtn = itemView.findViewById(R.id.shareBtn);
            editBtn = itemView.findViewById(R.id.editBtn);
            deleteBtn = itemView.findViewById(R.id.deleteBtn);

            // Selecting the name view lets a marquee, if the layout sets one, scroll a name that
            // does not fit.
            tvBenFullName.setSelected(true);

            // Tapping the row and tapping the show button open the same detail screen.
            mandat.setOnClickListener(this::rowClick);
            favBtn.setOnClickListener(this::favClick);
            showBtn.setOnClickListener(this::showClick);
            printBtn.setOnClickListener(this::printClick);
            saveBtn.setOnClickListener(this::saveClick);
            shareBtn.setOnClickListener(this::shareClick);
            editBtn.setOnClickListener(this::editClick);
            deleteBtn.setOnClickListener(this::deleteClick);
        }

        void rowClick(View view) {
            showMandat(getAdapterPosition());
        }

        /**
         * The button view is passed along so addFavorite can change its icon directly without a
         * rebind.
         */
        void favClick(View view) {
            addFavorite(favBtn, getAdapterPosition());
        }

        void showClick(View view) {
            showMandat(getAdapterPosition());
        }

        void printClick(View view) {
            printMandat(getAdapterPosition());
        }

        void saveClick(View view) {
            saveMandat(getAdapterPosition());
        }

        void shareClick(View view) {
            shareMandat(getAdapterPosition());
        }

        void editClick(View view) {
            editMandat(getAdapterPosition());
        }

        void deleteClick(View view) {
            deleteMandat(getAdapterPosition());
        }

        /**
         * favState must not be null, since a switch on a null enum throws NullPointerException;
         * both enum values set an explicit icon so a recycled holder never keeps the previous
         * row's icon.
         */
        @SuppressLint("SetImageI18n")
        public void adjustBtnFavByState(MoneyOrder.FavoriteStatus favState) {
            switch (favState) {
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
     * Same structure and actions as ItemViewHolder, with an extra view for the formatted amount.
     */
    public class AmountViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mandat;
        TextView tvCCP;
        TextView tvCle;
        TextView tvOperation;
        TextView tvAmount;
        TextView tvBenCCP;
        TextView tvBenCle;
        TextView tvBenFullName;
        TextView tvTimeDate;
        ImageView favBtn;
        ImageView showBtn;
        ImageView printBtn;
        ImageView saveBtn;
        ImageView shareBtn;
        ImageView editBtn;
        ImageView deleteBtn;

        public AmountViewHolder(@NonNull View itemView) {
            super(itemView);

            mandat = itemView.findViewById(R.id.mandat);
            tvCCP = itemView.findViewById(R.id.tvCCP);
            tvCle = itemView.findViewById(R.id.tvCle);
            tvOperation = itemView.findViewById(R.id.tvOperation);
            // Filled in onBindViewHolder with the amount formatted from the settings snapshot, or
            // cleared when the record has no amount.
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvBenCCP = itemView.findViewById(R.id.tvBenCCP);
            tvBenCle = itemView.findViewById(R.id.tvBenCle);
            tvBenFullName = itemView.findViewById(R.id.tvBenFullName);
            tvTimeDate = itemView.findViewById(R.id.tvTimeDate);
            favBtn = itemView.findViewById(R.id.favBtn);
            showBtn = itemView.findViewById(R.id.showBtn);
            printBtn = itemView.findViewById(R.id.printBtn);
            saveBtn = itemView.findViewById(R.id.saveBtn);
            shareBtn = itemView.findViewById(R.id.shareBtn);
            editBtn = itemView.findViewById(R.id.editBtn);
            deleteBtn = itemView.findViewById(R.id.deleteBtn);

            // Same marquee selection as in the plain row holder.
            tvBenFullName.setSelected(true);

            mandat.setOnClickListener(this::rowClick);
            favBtn.setOnClickListener(this::favClick);
            showBtn.setOnClickListener(this::showClick);
            printBtn.setOnClickListener(this::printClick);
            saveBtn.setOnClickListener(this::saveClick);
            shareBtn.setOnClickListener(this::shareClick);
            editBtn.setOnClickListener(this::editClick);
            deleteBtn.setOnClickListener(this::deleteClick);
        }

        void rowClick(View view) {
            showMandat(getAdapterPosition());
        }

        /**
         * Passes this holder's own favorite button so the icon changes in place.
         */
        void favClick(View view) {
            addFavorite(favBtn, getAdapterPosition());
        }

        void showClick(View view) {
            showMandat(getAdapterPosition());
        }

        void printClick(View view) {
            printMandat(getAdapterPosition());
        }

        void saveClick(View view) {
            saveMandat(getAdapterPosition());
        }

        void shareClick(View view) {
            shareMandat(getAdapterPosition());
        }

        void editClick(View view) {
            editMandat(getAdapterPosition());
        }

        void deleteClick(View view) {
            deleteMandat(getAdapterPosition());
        }

        /**
         * Same icon rule as the plain row holder; favState must not be null.
         */
        @SuppressLint("SetImageI18n")
        public void adjustBtnFavByState(MoneyOrder.FavoriteStatus favState) {
            switch (favState) {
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
     * Same structure and actions as ItemViewHolder, with two extra views for the record's two
     * dates.
     */
    public class DateViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mandat;
        TextView tvCCP;
        TextView tvCle;
        TextView tvOperation;
        TextView tvDate1;
        TextView tvDate2;
        TextView tvBenCCP;
        TextView tvBenCle;
        TextView tvBenFullName;
        TextView tvTimeDate;
        ImageView favBtn;
        ImageView showBtn;
        ImageView printBtn;
        ImageView saveBtn;
        ImageView shareBtn;
        ImageView editBtn;
        ImageView deleteBtn;

        public DateViewHolder(@NonNull View itemView) {
            super(itemView);

            mandat = itemView.findViewById(R.id.mandat);
            tvCCP = itemView.findViewById(R.id.tvCCP);
            tvCle = itemView.findViewById(R.id.tvCle);
            tvOperation = itemView.findViewById(R.id.tvOperation);
            // Both date views are filled from getDate1 and getDate2 during binding.
            tvDate1 = itemView.findViewById(R.id.tvDate1);
            tvDate2 = itemView.findViewById(R.id.tvDate2);
            tvBenCCP = itemView.findViewById(R.id.tvBenCCP);
            tvBenCle = itemView.findViewById(R.id.tvBenCle);
            tvBenFullName = itemView.findViewById(R.id.tvBenFullName);
            tvTimeDate = itemView.findViewById(R.id.tvTimeDate);
            favBtn = itemView.findViewById(R.id.favBtn);
            showBtn = itemView.findViewById(R.id.showBtn);
            printBtn = itemView.findViewById(R.id.printBtn);
            saveBtn = itemView.findViewById(R.id.saveBtn);
            shareBtn = itemView.findViewById(R.id.shareBtn);
            editBtn = itemView.findViewById(R.id.editBtn);
            deleteBtn = itemView.findViewById(R.id.deleteBtn);

            // Same marquee selection as in the other record holders.
            tvBenFullName.setSelected(true);

            mandat.setOnClickListener(this::rowClick);
            favBtn.setOnClickListener(this::favClick);
            showBtn.setOnClickListener(this::showClick);
            printBtn.setOnClickListener(this::printClick);
            saveBtn.setOnClickListener(this::saveClick);
            shareBtn.setOnClickListener(this::shareClick);
            editBtn.setOnClickListener(this::editClick);
            deleteBtn.setOnClickListener(this::deleteClick);
        }

        void rowClick(View view) {
            showMandat(getAdapterPosition());
        }

        /**
         * Passes this holder's own favorite button so the icon changes in place.
         */
        void favClick(View view) {
            addFavorite(favBtn, getAdapterPosition());
        }

        void showClick(View view) {
            showMandat(getAdapterPosition());
        }

        void printClick(View view) {
            printMandat(getAdapterPosition());
        }

        void saveClick(View view) {
            saveMandat(getAdapterPosition());
        }

        void shareClick(View view) {
            shareMandat(getAdapterPosition());
        }

        void editClick(View view) {
            editMandat(getAdapterPosition());
        }

        void deleteClick(View view) {
            deleteMandat(getAdapterPosition());
        }

        /**
         * Same icon rule as the plain row holder; favState must not be null.
         */
        @SuppressLint("SetImageI18n")
        public void adjustBtnFavByState(MoneyOrder.FavoriteStatus favState) {
            switch (favState) {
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
     * Renders the slip on the template drawable with the settings snapshot, then shares it under a
     * random name with the lowercase prefix "mandat".
     */
    private void shareMandat(int position) {
        MoneyOrder mandat = mandatItemList.get(position);
        Bitmap bitmap = CcpSlipRenderer.drawTextToBitmap(context, R.drawable.sfp01_template, mandat, currency, lang, sfp01, separator, false, textSizePx, cents, date);
        shareBitmap(bitmap, AppUtils.getRandomFilename("mandat"));
    }

    /**
     * The file format comes from the MANDAT_FORMAT setting: 0 asks the user in a dialog, 1 shares
     * a PDF and 2 shares a PNG.
     */
    private void shareBitmap(Bitmap bitmap, String filename) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);

        // Spinner entries come from the file_types array; since ArrayAdapter item ids equal
        // positions, the first entry is handled as PDF and the second as PNG below.
        String[] planets = context.getResources().getStringArray(R.array.file_types);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.custom_simple_spinner_item, planets);

        adapter.setDropDownViewResource(R.layout.custom_simple_spinner_dropdown_item);

        final Spinner spinner = new Spinner(context);
        spinner.setAdapter(adapter);

        // The spinner and adapter are built before this check even though only the dialog path,
        // value 0, shows them.
        int pos = settings.getKeyInt(SettingKey.MANDAT_FORMAT);
        if (pos == 0) {
            // Right-to-left locales get a custom dialog theme, a forced layout direction and a
            // custom message font.
            int layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());

            MaterialAlertDialogBuilder builder;
            if (layoutDirection == View.LAYOUT_DIRECTION_RTL)
                builder = new MaterialAlertDialogBuilder(context, R.style.CustomAlertDialogTheme);
            else builder = new MaterialAlertDialogBuilder(context);

            builder.setIcon(R.drawable.ic_share);
            builder.setTitle(R.string.dialog_share_mandat_title);
            builder.setMessage(context.getString(R.string.dialog_save_mandat_hint));

            builder.setView(spinner);

            builder.setPositiveButton(R.string.ok_btn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Read when OK is pressed, so it reflects the user's last choice in the
                    // spinner.
                    int selectedId = (int) spinner.getSelectedItemId();

                    switch (selectedId) {
                        case 0:
                            // The file is written through AppUtils only after the choice, and its
                            // Uri is attached as EXTRA_STREAM with the matching MIME type.
                            Uri pdfFile2 = AppUtils.getPDFToShare(context, bitmap, filename + ".pdf");
                            sharingIntent.putExtra(Intent.EXTRA_STREAM, pdfFile2);
                            sharingIntent.setType("application/pdf");
                            break;
                        case 1:
                            Uri imageFile = AppUtils.getImageToShare(context, bitmap, filename + ".png");
                            sharingIntent.putExtra(Intent.EXTRA_STREAM, imageFile);
                            sharingIntent.setType("image/png");
                            break;
                        default:
                            break;
                    }

                    // The chooser lets the user pick the receiving app; it starts from the
                    // adapter's context.
                    context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }
            });
            builder.setNegativeButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            AlertDialog alertDialog = builder.create();
            // The window exists once create() has run, so its direction can be set before show().
            alertDialog.getWindow().getDecorView().setLayoutDirection(layoutDirection);
            alertDialog.show();
            // The message view can only be looked up after show(), since the dialog builds its
            // content views when first shown; looking it up earlier would return null.
            if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                //Set custom font
                Typeface typefaceCustom = ResourcesCompat.getFont(context, R.font.hacentunisia);
                TextView dialogMessage = alertDialog.findViewById(android.R.id.message);
                dialogMessage.setTypeface(typefaceCustom);
            }
        } else {
            // With a fixed format no dialog is shown and the chooser opens right away.
            if (pos == 1) {
                Uri pdfFile = AppUtils.getPDFToShare(context, bitmap, filename + ".pdf");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, pdfFile);
                sharingIntent.setType("application/pdf");
            } else if (pos == 2) {
                Uri imageFile = AppUtils.getImageToShare(context, bitmap, filename + ".png");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, imageFile);
                sharingIntent.setType("image/png");
            }
            context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
        }
    }

    /**
     * Same rendering as shareMandat, but the random file name uses the prefix "Mandat".
     */
    private void saveMandat(int position) {
        MoneyOrder mandat = mandatItemList.get(position);
        Bitmap bitmap = CcpSlipRenderer.drawTextToBitmap(context, R.drawable.sfp01_template, mandat, currency, lang, sfp01, separator, false, textSizePx, cents, date);
        saveBitmap(bitmap, AppUtils.getRandomFilename("Mandat"), position);
    }

    /**
     * Uses the same format setting as shareBitmap: 0 asks in a dialog, 1 saves a PDF, 2 saves a
     * PNG.
     */
    private void saveBitmap(Bitmap bitmap, String filename, int position) {
        String[] planets = context.getResources().getStringArray(R.array.file_types);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.custom_simple_spinner_item, planets);

        adapter.setDropDownViewResource(R.layout.custom_simple_spinner_dropdown_item);

        final Spinner spinner = new Spinner(context);
        spinner.setAdapter(adapter);

        int pos = settings.getKeyInt(SettingKey.MANDAT_FORMAT);

        if (pos == 0) {
            int layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());

            MaterialAlertDialogBuilder builder;
            if (layoutDirection == View.LAYOUT_DIRECTION_RTL)
                builder = new MaterialAlertDialogBuilder(context, R.style.CustomAlertDialogTheme);
            else builder = new MaterialAlertDialogBuilder(context);

            builder.setIcon(R.drawable.ic_save);
            builder.setTitle(R.string.dialog_save_mandat_title);
            builder.setMessage(context.getString(R.string.dialog_save_mandat_hint));

            builder.setView(spinner);

            builder.setPositiveButton(R.string.save_btn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Selection id 0 saves a PDF and 1 an image, matching the format codes handed
                    // to permissionCallback.
                    int selectedId = (int) spinner.getSelectedItemId();
                    switch (selectedId) {
                        case 0:
                            // Below Android Q writing needs WRITE_EXTERNAL_STORAGE; without it the
                            // save stops here and the host is asked for permission with the row
                            // position and code 0.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    permissionCallback.onPermissionRequested(position, 0);
                                } else {
                                    ImageExporter.saveBitmapToPdf(context, bitmap, filename);
                                }
                            } else {
                                // From Android Q on the file is saved with no permission check.
                                ImageExporter.saveBitmapToPdf(context, bitmap, filename);
                            }
                            break;
                        case 1:
                            // Same permission rule as the PDF case, but with code 1 for an image.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    permissionCallback.onPermissionRequested(position, 1);
                                } else {
                                    ImageExporter.saveBitmapToImage(context, bitmap, filename, false);
                                }
                            } else {
                                ImageExporter.saveBitmapToImage(context, bitmap, filename, false);
                            }
                            break;
                        default:
                            // Any other selection closes the dialog without saving.
                            return;
                    }
                }
            });
            // The empty listener only provides the cancel button; dismissing is done by the dialog
            // itself.
            builder.setNegativeButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.getWindow().getDecorView().setLayoutDirection(layoutDirection);
            alertDialog.show();
            // The message font is set after show() for the same reason as in shareBitmap.
            if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                //Set custom font
                Typeface typefaceCustom = ResourcesCompat.getFont(context, R.font.hacentunisia);
                TextView dialogMessage = alertDialog.findViewById(android.R.id.message);
                dialogMessage.setTypeface(typefaceCustom);
            }
        } else if (pos == 1) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionCallback.onPermissionRequested(position, 0);
                } else {
                    ImageExporter.saveBitmapToPdf(context, bitmap, filename);
                }
            } else {
                ImageExporter.saveBitmapToPdf(context, bitmap, filename);
            }
        } else if (pos == 2) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionCallback.onPermissionRequested(position, 1);
                } else {
                    ImageExporter.saveBitmapToImage(context, bitmap, filename, false);
                }
            } else {
                ImageExporter.saveBitmapToImage(context, bitmap, filename, false);
            }
        }
    }

    /**
     * Called by the host after permission is granted; it renders the slip again from the list
     * entry at position, so that index must still point at the same record, and it uses a new
     * random file name rather than the one from saveMandat.
     */
    public void onPermissionGranted(int position, int requestCode) {
        MoneyOrder mandat = mandatItemList.get(position);
        Bitmap bitmap = CcpSlipRenderer.drawTextToBitmap(context, R.drawable.sfp01_template, mandat, currency, lang, sfp01, separator, false, textSizePx, cents, date);

        // Code 0 saves a PDF and code 1 an image; any other code does nothing.
        switch (requestCode) {
            case 0:
                ImageExporter.saveBitmapToPdf(context, bitmap, AppUtils.getRandomFilename("Mandat"));
                break;
            case 1:
                ImageExporter.saveBitmapToImage(context, bitmap, AppUtils.getRandomFilename("Mandat"), false);
                break;
        }
    }

    /**
     * Uses originalContext for printing, unlike the other actions which use context.
     */
    private void printMandat(int position) {
        MoneyOrder mandat = mandatItemList.get(position);
        Bitmap b = CcpSlipRenderer.drawTextToBitmap(context, R.drawable.sfp01_template, mandat, currency, lang, sfp01, separator, false, textSizePx, cents, date);
        MandatUtils.doPhotoPrint(originalContext, AppUtils.getRandomFilename("Mandat"), b);
    }

    /**
     * The record travels as an extra under the key "MANDAT"; the adapter does not refresh itself
     * here, so updating the list after editing is left to whoever receives the launcher's result.
     */
    private void editMandat(int position) {
        Intent intent = new Intent(context, EditMandatActivity.class);
        MoneyOrder payment = mandatItemList.get(position);
        intent.putExtra("MANDAT", payment);
        activityResultLauncher.launch(intent);
    }

    /**
     * Toggles the favorite state in three places so they agree: the database flag ("1" or "0"),
     * the button icon and selection, and the in-memory record, which lets a later rebind show the
     * right icon without reloading.
     */
    private void addFavorite(ImageView btn, int position) {
        MoneyOrder mandatItem = mandatItemList.get(position);
        switch (mandatItem.getFavStatus()) {
            case UNSELECTED:
                dbHelper.update_fav(mandatItem.getKey_id(), "1");

                btn.setImageResource(R.drawable.ic_favorite_checked);
                mandatItem.setFavStatus(MoneyOrder.FavoriteStatus.SELECTED);

                btn.setSelected(true);
                break;
            case SELECTED:
                dbHelper.update_fav(mandatItem.getKey_id(), "0");

                btn.setImageResource(R.drawable.ic_favorite_unchecked);
                mandatItem.setFavStatus(MoneyOrder.FavoriteStatus.UNSELECTED);

                btn.setSelected(false);
                break;
        }
    }

    /**
     * Opens the detail screen with the record under the extra key "MANDAT"; unlike editMandat it
     * expects no result.
     */
    private void showMandat(int position) {
        Intent i = new Intent(context, ShowMandatActivity.class);
        MoneyOrder mandat = mandatItemList.get(position);
        i.putExtra("MANDAT", mandat);
        context.startActivity(i);
    }

    /**
     * Gives a 70 ms vibration as feedback when the device has a vibrator, then asks for
     * confirmation before anything is deleted.
     */
    private void deleteMandat(int position) {
        Vibrator v = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null) {
            if (v.hasVibrator()) {
                // VibrationEffect is available only from Android O; older versions use the
                // duration-only vibrate call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(VibrationEffect.createOneShot(70, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    v.vibrate(70);
                }
            }
        }

        // Uses the same right-to-left handling as the share and save dialogs.
        int layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());

        MaterialAlertDialogBuilder builder;
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL)
            builder = new MaterialAlertDialogBuilder(context, R.style.CustomAlertDialogTheme);
        else builder = new MaterialAlertDialogBuilder(context);

        builder.setTitle(R.string.dialog_supp_mandat_title);
        builder.setIcon(R.drawable.ic_warning);

        builder.setMessage(this.context.getString(R.string.dialog_supp_mandat_text));

        // Confirming deletes the record from the database and the list through removeItem.
        builder.setPositiveButton(R.string.yes_btn, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Uses the position captured when delete was tapped, not one read again when the
                // user confirms.
                removeItem(position);
            }
        });

        builder.setNegativeButton(R.string.no_btn, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().getDecorView().setLayoutDirection(layoutDirection);
        alertDialog.show();
        // The message font is set after show() because the message view exists only once the
        // dialog is shown.
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            //Set custom font
            Typeface typefaceCustom = ResourcesCompat.getFont(this.context, R.font.hacentunisia);
            TextView dialogMessage = alertDialog.findViewById(android.R.id.message);
            dialogMessage.setTypeface(typefaceCustom);
        }
    }
}
