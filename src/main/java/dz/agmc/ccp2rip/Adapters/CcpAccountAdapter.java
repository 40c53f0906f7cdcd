/*
 * Feeds a RecyclerView with saved CCP accounts, showing a single placeholder row when the list is
 * empty. Each bound row displays the name, the CCP number and both keys with highlighted labels.
 * Tapping a row returns that account to the hosting activity as its result and finishes it. The
 * list is held by reference and replaced wholesale through the two setters, each followed by a
 * full refresh.
 */
package dz.agmc.ccp2rip.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.payments.CcpAccount;

import dz.agmc.ccp2rip.R;
import dz.agmc.ccp2rip.Utils.AppUtils;

import java.util.List;

public class CcpAccountAdapter extends RecyclerView.Adapter {
    private static final int VIEW_TYPE_EMPTY = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    /**
     * Must not be null, since getItemCount calls size on it; changes made to it elsewhere are not
     * shown until a setter triggers notifyDataSetChanged.
     */
    private List<CcpAccount> ccpAccountItemList;
    private Context context;

    public CcpAccountAdapter(Context context, List<CcpAccount> ccpAccountItemList) {
        this.context = context;
        this.ccpAccountItemList = ccpAccountItemList;
    }

    @Override
    public int getItemCount() {
        // Example: an empty list gives a count of 1 with the placeholder type, while three
        // accounts give 3 item rows; the type depends only on list size, never on position.
        return ccpAccountItemList.size() == 0 ? 1 : ccpAccountItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (ccpAccountItemList.size() == 0) {
            return VIEW_TYPE_EMPTY;
        } else return VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == VIEW_TYPE_EMPTY) {
            ((EmptyViewHolder) holder).tvNoExists.setText(context.getString(R.string.account_null));

        } else if (holder.getItemViewType() == VIEW_TYPE_ITEM) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.tvName.setText(ccpAccountItemList.get(position).getName());
            itemViewHolder.tvCCP.setText(ccpAccountItemList.get(position).getCcp());
            itemViewHolder.tvCleCCP.setText(ccpAccountItemList.get(position).getCleCCP());
            itemViewHolder.tvCleRIP.setText(ccpAccountItemList.get(position).getCleRIP());

            // Each call passes the label plus a colon as the part to highlight within the full
            // label-and-value text, using the theme's secondary text color.
            int color = AppUtils.getColor(context, android.R.attr.textColorSecondary);
            AppUtils.setHighLightedText(itemViewHolder.tvName, context.getString(R.string.nom) + ":", context.getString(R.string.nom) + ": " + ccpAccountItemList.get(position).getName(), color, true);
            // The U+200F right-to-left mark between the label and the value is part of the
            // displayed text but lies outside the highlighted label.
            AppUtils.setHighLightedText(itemViewHolder.tvCCP, context.getString(R.string.ccp) + ":", context.getString(R.string.ccp) + ": \u200F" + ccpAccountItemList.get(position).getCcp(), color, false);
            AppUtils.setHighLightedText(itemViewHolder.tvCleCCP, context.getString(R.string.cleccp_plus) + ":", context.getString(R.string.cleccp_plus) + ": \u200F" + ccpAccountItemList.get(position).getCleCCP(), color, false);
            AppUtils.setHighLightedText(itemViewHolder.tvCleRIP, context.getString(R.string.clerip_plus) + ":", context.getString(R.string.clerip_plus) + ": \u200F" + ccpAccountItemList.get(position).getCleRIP(), color, false);

            // Return the selected account to the calling activity
            itemViewHolder.info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns the account under the extra key CCP with RESULT_OK and closes the
                    // screen, so the context must be the hosting Activity or the casts fail.
                    Intent intent = new Intent();
                    intent.putExtra("CCP", ccpAccountItemList.get(position));
                    ((Activity) context).setResult(Activity.RESULT_OK, intent);
                    ((Activity) context).finish();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the empty type gets the placeholder layout; any other type falls through to the
        // account row layout.
        if (viewType == VIEW_TYPE_EMPTY) {
            View gridLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.ccp_empty, parent, false);
            return new EmptyViewHolder(gridLayout);
        }
        View gridLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.ccp_account_item, parent, false);
        return new ItemViewHolder(gridLayout);
    }

    // region ViewHolders
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView tvNoExists;

        public EmptyViewHolder(View emptyViewHolder) {
            super(emptyViewHolder);
            tvNoExists = emptyViewHolder.findViewById(R.id.tvNoExists);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvCCP, tvCleCCP, tvCleRIP;
        LinearLayout info;

        public ItemViewHolder(View itemViewHolder) {
            super(itemViewHolder);
            tvName = itemViewHolder.findViewById(R.id.tvName);
            tvCCP = itemViewHolder.findViewById(R.id.tvCCP);
            tvCleCCP = itemViewHolder.findViewById(R.id.tvCleCCP);
            tvCleRIP = itemViewHolder.findViewById(R.id.tvCleRIP);
            info = itemViewHolder.findViewById(R.id.info);

        }
    }
    // endregion

    public void setCCPAccountItemList(List<CcpAccount> ccpAccountItemList) {
        // Both setters keep the given list without copying it and redraw every row; an empty list
        // switches the adapter to the single placeholder row.
        this.ccpAccountItemList = ccpAccountItemList;
        notifyDataSetChanged();
    }

    public void setFilteredCCPAccountItemList(List<CcpAccount> ccpAccountItemList) {
        this.ccpAccountItemList = ccpAccountItemList;
        notifyDataSetChanged();
    }
}
