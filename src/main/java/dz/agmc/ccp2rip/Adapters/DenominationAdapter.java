/*
 * Lists denominations, each row showing a drawable picked by the denomination's value with its
 * count beside it. Rows come from a list of two-string arrays, value first and count second, which
 * updateData replaces and clearData empties; both redraw every row.
 */
package dz.agmc.ccp2rip.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dz.agmc.ccp2rip.R;

import java.util.ArrayList;
import java.util.List;

public class DenominationAdapter extends RecyclerView.Adapter<DenominationAdapter.DenominationViewHolder> {

    private Context context;
    private List<String[]> denominationList;

    /**
     * Starts with an empty, modifiable list, so clearData works before any data arrives.
     */
    public DenominationAdapter() {
        this.denominationList = new ArrayList<>();
    }

    /**
     * Keeps the given list itself, so a later clearData empties the caller's list too.
     */
    public DenominationAdapter(List<String[]> denominationList) {
        this.denominationList = denominationList;
    }

    @NonNull
    @Override
    public DenominationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_denomination, parent, false);
        context = parent.getContext();

        return new DenominationViewHolder(view);
    }

    public class DenominationViewHolder extends RecyclerView.ViewHolder {
        ImageView denominationImage;
        TextView denominationCount;

        public DenominationViewHolder(@NonNull View itemView) {
            super(itemView);
            denominationImage = itemView.findViewById(R.id.denomination_image);
            denominationCount = itemView.findViewById(R.id.denomination_count);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DenominationViewHolder holder, int position) {

        // Each array needs at least two entries; a shorter one throws
        // ArrayIndexOutOfBoundsException on the reads below.
        String[] denominationData = denominationList.get(position);

        // Set the image for the denomination
        int imageRes = getDenominationImage(denominationData[0]); // denominationData[0] is the denomination value as a string
        holder.denominationImage.setImageResource(imageRes); // Set the image

        // Set the count for the denomination
        holder.denominationCount.setText(denominationData[1]); // denominationData[1] is the count as a string
    }

    @Override
    public int getItemCount() {
        return denominationList.size();
    }

    // Method to update the denomination list
    public void updateData(List<String[]> newList) {
        this.denominationList = newList;
        notifyDataSetChanged();
    }

    /**
     * Clears, in place, whichever list was last set by a constructor or updateData.
     */
    public void clearData() {
        denominationList.clear();
        notifyDataSetChanged();
    }


    /**
     * Matches the exact string, so "200" gives d200 while "05" or "5.0" reach the default, whose 0
     * leaves the ImageView without a drawable.
     */
    private int getDenominationImage(String denomination) {
        switch (denomination) {
            case "1":return R.drawable.d1;
            case "2":return R.drawable.d2;
            case "5":return R.drawable.d5;
            case "10":return R.drawable.d10;
            case "20":return R.drawable.d20;
            case "50":return R.drawable.d50;
            case "100":return R.drawable.d100;
            case "200":return R.drawable.d200;
            case "500":return R.drawable.d500;
            case "1000":return R.drawable.d1000;
            case "2000":return R.drawable.d2000;
            default: return 0; // No image if none match
        }
    }
}
