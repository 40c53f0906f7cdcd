/*
 * Shows the money orders marked as favourites, with drag reordering, a swipe that removes a
 * favourite, and text search. Data comes from MandatUtils.loadFavoritesData when the view is made,
 * when an Observable notifies, after a launched activity returns RESULT_OK, and on each search or
 * reset. Swiping stays off until the SwipeControl method swipeEnabled turns it on; the fragment
 * passes itself to MandatAdapter2 as that control. A finished drag merges the new favourite order
 * into the full table before saving it through CcpDbHelper. Permission requests keep the row
 * position and type until the grant returns.
 */
package dz.agmc.ccp2rip.Fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import dz.agmc.ccp2rip.R;
import dz.agmc.ccp2rip.Adapters.MandatAdapter2;
import dz.agmc.ccp2rip.Adapters.SwipeControl;
import dz.agmc.ccp2rip.Helpers.CcpDbHelper;
import dz.agmc.ccp2rip.Utils.AppUtils;
import dz.agmc.ccp2rip.Utils.MandatUtils;
import dz.agmc.ccp2rip.Utils.SpacingDecoration;

import app.payments.MoneyOrder;
import app.ui.binding.FragmentMandatFavoritesHistoryBinding;

import com.google.android.material.color.MaterialColors;
import callbacks.OriginalContextProvider;
import callbacks.PermissionCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FavoritesFragment extends Fragment implements Observer, SwipeControl {
    /**
     * The full favourites list, kept apart from the filtered list the adapter shows during a
     * search. Drags reorder it and clearView merges it into the whole table.
     */
    public List<MoneyOrder> mandatItemList;
    private FragmentMandatFavoritesHistoryBinding binding;
    private MandatAdapter2 mandatFavoritesHistoryAdapter;
    private Context originalContext;
    /**
     * False until swipeEnabled sets it. isItemViewSwipeEnabled reads it on each gesture, so
     * swiping can be switched on and off while running.
     */
    private boolean mSwipable = false;
    /**
     * Both stay -1 until the adapter asks for a permission, and are passed back unchanged on a
     * grant.
     */
    private int pendingPosition = -1;
    private int pendingType = -1;
    /**
     * Registered as field initialisers, before the fragment is created, as AndroidX requires.
     * FavoritesResultCallback type 0 takes the activity result and type 1 takes the permission
     * Boolean.
     */
    private final ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FavoritesResultCallback(this, 0));
    private final ActivityResultLauncher requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new FavoritesResultCallback(this, 1));

    public static void onLauncherResult(FavoritesFragment fragment, ActivityResult result) {
        fragment.handleLauncherResult(result);
    }

    public static void onPermissionResult(FavoritesFragment fragment, Boolean isGranted) {
        fragment.handlePermissionResult(isGranted);
    }

    public static boolean isSwipable(FavoritesFragment fragment) {
        return fragment.mSwipable;
    }

    public static MandatAdapter2 getAdapter(FavoritesFragment fragment) {
        return fragment.mandatFavoritesHistoryAdapter;
    }

    /**
     * Only RESULT_OK reloads the favourites; any other result code leaves the rows untouched.
     */
    private void handleLauncherResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            this.mandatItemList = MandatUtils.loadFavoritesData(getActivity());
            this.mandatFavoritesHistoryAdapter.setMandatItemList(this.mandatItemList);
        }
    }

    private void handlePermissionResult(Boolean isGranted) {
        if (isGranted) { this.mandatFavoritesHistoryAdapter.onPermissionGranted(this.pendingPosition, this.pendingType); }
    }

    public static ActivityResultLauncher getPermissionLauncher(FavoritesFragment fragment) {
        return fragment.requestPermissionLauncher;
    }

    public static void setPendingPosition(FavoritesFragment fragment, int i) {
        fragment.pendingPosition = i;
    }

    public static void setPendingType(FavoritesFragment fragment, int i) {
        fragment.pendingType = i;
    }

    /**
     * Indexes R.array.operations by operation id, so an id outside that array's range throws
     * ArrayIndexOutOfBoundsException.
     */
    private String getOperationNameById(int i) {
        return getResources().getStringArray(R.array.operations)[i];
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OriginalContextProvider) {
            // originalContext stays null when the host does not provide one, and the adapter
            // receives null.
            this.originalContext = ((OriginalContextProvider) context).getOriginalContext();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With no setRetainInstance call, the instance is rebuilt when its activity is recreated.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentMandatFavoritesHistoryBinding.inflate(getLayoutInflater());
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Position and type are stored before the launch because the grant comes back later
        // through requestPermissionLauncher, and handlePermissionResult needs them then.
        PermissionCallback permissionCallback = new PermissionCallback() {
            @Override
            public void onPermissionRequested(int position, int type) {
                FavoritesFragment.setPendingPosition(FavoritesFragment.this, position);
                FavoritesFragment.setPendingType(FavoritesFragment.this, type);
                ActivityResultLauncher permissionLauncher = FavoritesFragment.getPermissionLauncher(FavoritesFragment.this);
                permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
            }
        };
        this.binding.recyclerView.setHasFixedSize(true);
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.binding.recyclerView.addItemDecoration(new SpacingDecoration(AppUtils.dpToPx(16), AppUtils.dpToPx(10), AppUtils.dpToPx(16), AppUtils.dpToPx(10)));

        // simpleCallback is a field initialised at construction, so it is set by the time the view
        // exists.
        new ItemTouchHelper(this.simpleCallback).attachToRecyclerView(this.binding.recyclerView);

        this.mandatItemList = MandatUtils.loadFavoritesData(getActivity());
        // The fragment itself goes to the adapter as its SwipeControl, next to the result launcher
        // and the permission callback.
        this.mandatFavoritesHistoryAdapter = new MandatAdapter2(getActivity(), this.originalContext, this.mandatItemList, this, this.launcher, permissionCallback);
        this.binding.recyclerView.setAdapter(this.mandatFavoritesHistoryAdapter);
    }

    /**
     * Drag flags 3 are UP and DOWN; swipe flag 16 is ItemTouchHelper.START, the only swipe
     * direction allowed.
     */
    private ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(3, 16) {
        // Set by a real move and cleared by clearView or a swipe, so clearView saves only after
        // rows have changed places.
        boolean isDragging = false;

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            int fromPos = source.getAdapterPosition();
            int toPos = target.getAdapterPosition();
            this.isDragging = true;
            // swapShown gets both the full favourites list and the adapter's shown list, with the
            // two adapter positions.
            AppUtils.swapShown(mandatItemList, getAdapter(FavoritesFragment.this).getMandatItemList(), fromPos, toPos);
            getAdapter(FavoritesFragment.this).notifyItemMoved(fromPos, toPos);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            this.isDragging = false;
            int adapterPosition = viewHolder.getAdapterPosition();
            // During a search the rows show a filtered list: the order is read from it, leaves the
            // full list here, and the adapter's removeItem unmarks it in the database and takes it
            // from the rows.
            List<MoneyOrder> shown = FavoritesFragment.getAdapter(FavoritesFragment.this).getMandatItemList();
            // The order is read from the shown list before anything is removed, so the position
            // still points at the swiped row.
            MoneyOrder deletedItem = shown.get(adapterPosition);
            if (direction == 16) {
                // This is a reference comparison: only when the adapter shows a separate list
                // object is the order also removed here; otherwise the two are the same object and
                // removal is left to removeItem.
                if (shown != mandatItemList) mandatItemList.remove(deletedItem);
                FavoritesFragment.getAdapter(FavoritesFragment.this).removeItem(adapterPosition);
            }
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
            // 2 is ItemTouchHelper.ACTION_STATE_DRAG, so only a lifted card is tinted and set to
            // 80% opacity.
            if (i == 2) {
                MaterialCardView mcv = (MaterialCardView) viewHolder.itemView;
                int attrColor = MaterialColors.getColor(mcv, R.attr.colorSecondaryContainer);
                mcv.setCardBackgroundColor(attrColor);
                mcv.setAlpha(0.8f);
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // A plain touch or a swipe reaches clearView with isDragging false, so nothing is
            // written then.
            if (this.isDragging) {
                this.isDragging = false;
                // The whole table is rewritten: the favourites take their new order in the slots
                // favourites held, and every other order keeps its place.
                List<MoneyOrder> all = MandatUtils.loadAllData(FavoritesFragment.this.getActivity());
                // Each slot in the full table that holds a favourite takes the next entry of the
                // reordered list. With A(fav), B, C(fav), D(fav) and favourites reordered to D, A,
                // C, the table becomes D, B, A, C. The table must not hold more favourites than
                // mandatItemList, or get(f++) throws IndexOutOfBoundsException.
                for (int i = 0, f = 0; i < all.size(); i++) {
                    if (all.get(i).getFavStatus() == MoneyOrder.FavoriteStatus.SELECTED) {
                        all.set(i, FavoritesFragment.this.mandatItemList.get(f++));
                    }
                }
                new CcpDbHelper(FavoritesFragment.this.getActivity()).updateMandatList(all);
            }
            // Colour and opacity are reset after every interaction, whether or not it saved.
            MaterialCardView mcv = (MaterialCardView) viewHolder.itemView;
            int attrColor = MaterialColors.getColor(mcv, R.attr.ccpColorCustom4);
            mcv.setCardBackgroundColor(attrColor);
            mcv.setAlpha(1.0f);
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            // Read on each gesture, so a later swipeEnabled call applies from the next swipe on.
            return FavoritesFragment.isSwipable(FavoritesFragment.this);
        }
    };

    @Override
    public void update(Observable o, Object arg) {
        // Any notifying Observable reloads the favourites; o and arg are not read.
        this.mandatItemList = MandatUtils.loadFavoritesData(getActivity());
        this.mandatFavoritesHistoryAdapter.setMandatItemList(this.mandatItemList);
    }

    public void clearData() {
        // Delegates to the adapter and leaves mandatItemList as it is.
        this.mandatFavoritesHistoryAdapter.clearData();
    }

    @Override
    public void swipeEnabled(boolean swipeable) {
        // Only stores the flag; isItemViewSwipeEnabled picks it up.
        this.mSwipable = swipeable;
    }

    public void filterList(String text) {
        // Read again, so that an order deleted or unmarked from the results is not found by the
        // next letter.
        this.mandatItemList = MandatUtils.loadFavoritesData(getActivity());
        List<MoneyOrder> filteredList = new ArrayList<>();
        // Each favourite is added at most once, because the tests form an else-if chain, and an
        // empty text keeps every one.
        for (MoneyOrder item : this.mandatItemList) {
            // Last and first name are joined with no space: Benali and Sara give benalisara, so
            // lisa matches while sara benali does not.
            if (item.getBeneficiaryLastName().toLowerCase().concat(item.getBeneficiaryFirstName().toLowerCase()).contains(text.toLowerCase())) {
                filteredList.add(item);
            } else if (item.getBeneficiaryCCP().toLowerCase().concat(item.getBeneficiaryCleCCP().toLowerCase()).contains(text.toLowerCase())) {
                filteredList.add(item);
            } else if (getOperationNameById(item.getOperation()).toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }
        if (filteredList.isEmpty()) {

        }
        // Only the adapter receives the filtered list; the full favourites stay in mandatItemList
        // for drags and swipes.
        this.mandatFavoritesHistoryAdapter.setFilteredMandatItemList(filteredList);
    }

    public void setMandatItemList(List<MoneyOrder> list) {
        // Kept here too, as the list that drags reorder and save.
        this.mandatItemList = list;
        this.mandatFavoritesHistoryAdapter.setMandatItemList(list);
    }

    /**
     * Restores the unfiltered favourites list after a search, read again so that orders deleted
     * or unmarked during the search are gone from it.
     */
    public void setDefaultList() {
        this.mandatItemList = MandatUtils.loadFavoritesData(getActivity());
        this.mandatFavoritesHistoryAdapter.setMandatItemList(this.mandatItemList);
    }
}
