/*
 * Shows every stored money order in a list that can be reordered by dragging and searched by text.
 * The list is read through MandatUtils.loadAllData when the view is made, again when an Observable
 * notifies, after a launched activity returns RESULT_OK, and on each search or reset. A finished
 * drag writes the fragment's list back through CcpDbHelper. The adapter asks for storage
 * permission through a PermissionCallback: the row position and type are stored first, then the
 * request is launched, and a granted result hands those stored values back to the adapter.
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
import dz.agmc.ccp2rip.Adapters.MandatAdapter;
import dz.agmc.ccp2rip.Helpers.CcpDbHelper;
import dz.agmc.ccp2rip.Utils.AppUtils;
import dz.agmc.ccp2rip.Utils.MandatUtils;
import dz.agmc.ccp2rip.Utils.SpacingDecoration;

import app.payments.MoneyOrder;
import app.ui.binding.FragmentMandatAllHistoryBinding;

import com.google.android.material.color.MaterialColors;
import callbacks.OriginalContextProvider;
import callbacks.PermissionCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class AllHistoryFragment extends Fragment implements Observer {
    /**
     * The full, unfiltered list. Drags reorder it and clearView writes it to the database, while
     * during a search the adapter is given a separate filtered list.
     */
    public List<MoneyOrder> mandatItemList;
    private FragmentMandatAllHistoryBinding binding;
    private MandatAdapter mandatAllHistoryAdapter;
    /**
     * Stays null when the host context is not an OriginalContextProvider, and is passed to the
     * adapter as it is.
     */
    private Context originalContext;
    /**
     * Both stay -1 until the adapter first asks for a permission, and are handed back to it
     * unchanged when the grant arrives.
     */
    private int pendingPosition = -1;
    private int pendingType = -1;
    /**
     * Both launchers are registered as field initialisers because the AndroidX result API needs
     * registration before the fragment is created. Their results go to a PermissionResultCallback
     * built with type 0 for the activity result and type 1 for the permission result.
     */
    private final ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PermissionResultCallback(this, 0));
    private final ActivityResultLauncher requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultCallback(this, 1));

    /**
     * These static entry points for the result callbacks forward to the private handlers.
     */
    public static void onLauncherResult(AllHistoryFragment fragment, ActivityResult result) {
        fragment.handleLauncherResult(result);
    }

    public static void onPermissionResult(AllHistoryFragment fragment, Boolean isGranted) {
        fragment.handlePermissionResult(isGranted);
    }

    /**
     * Lets the drag callback reach the adapter, which is created in onViewCreated; before that it
     * returns null.
     */
    public static MandatAdapter getAdapter(AllHistoryFragment fragment) {
        return fragment.mandatAllHistoryAdapter;
    }

    public static ActivityResultLauncher getPermissionLauncher(AllHistoryFragment fragment) {
        return fragment.requestPermissionLauncher;
    }

    /**
     * Only RESULT_OK reloads the list from storage; a cancelled activity leaves the rows as they
     * are.
     */
    private void handleLauncherResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            this.mandatItemList = MandatUtils.loadAllData(getActivity());
            this.mandatAllHistoryAdapter.setMandatItemList(this.mandatItemList);
        }
    }

    private void handlePermissionResult(Boolean isGranted) {
        if (isGranted) {
            this.mandatAllHistoryAdapter.onPermissionGranted(this.pendingPosition, this.pendingType);
        }
    }

    public static void setPendingPosition(AllHistoryFragment fragment, int i) {
        fragment.pendingPosition = i;
    }

    public static void setPendingType(AllHistoryFragment fragment, int i) {
        fragment.pendingType = i;
    }

    /**
     * Indexes R.array.operations by the order's operation id, so an id outside that array's range
     * throws ArrayIndexOutOfBoundsException.
     */
    private String getOperationNameById(int i) {
        return getResources().getStringArray(R.array.operations)[i];
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OriginalContextProvider) {
            this.originalContext = ((OriginalContextProvider) context).getOriginalContext();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is kept when its activity is recreated, so fields such as the pending
        // position survive; onViewCreated still reads the list afresh.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentMandatAllHistoryBinding.inflate(getLayoutInflater());
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter calls this when a row action needs storage write permission. Position and
        // type are stored before launching because the grant arrives later, in a separate
        // callback.
        PermissionCallback permissionCallback = new PermissionCallback() {
            @Override
            public void onPermissionRequested(int position, int type) {
                AllHistoryFragment.setPendingPosition(AllHistoryFragment.this, position);
                AllHistoryFragment.setPendingType(AllHistoryFragment.this, type);
                ActivityResultLauncher permissionLauncher = AllHistoryFragment.getPermissionLauncher(AllHistoryFragment.this);
                permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
            }
        };
        this.binding.recyclerView.setHasFixedSize(true);
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.binding.recyclerView.addItemDecoration(new SpacingDecoration(AppUtils.dpToPx(16), AppUtils.dpToPx(10), AppUtils.dpToPx(16), AppUtils.dpToPx(10)));
        
        // The callback field is already set here, since field initialisers run when the fragment
        // is constructed.
        new ItemTouchHelper(this.simpleCallback).attachToRecyclerView(this.binding.recyclerView);
        
        // The list is loaded before the adapter is built, and the adapter is handed this list.
        this.mandatItemList = MandatUtils.loadAllData(getActivity());
        this.mandatAllHistoryAdapter = new MandatAdapter(getActivity(), this.originalContext, this.mandatItemList, this.launcher, permissionCallback);
        this.binding.recyclerView.setAdapter(this.mandatAllHistoryAdapter);
    }

    /**
     * Drag flags 3 are ItemTouchHelper.UP and DOWN, and swipe flags 0 turn swiping off, so rows
     * can only be moved.
     */
    private ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(3, 0) {
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // swapShown gets both the fragment's full list and the list the adapter shows, along
            // with the two adapter positions; the full list is the one clearView later saves.
            AppUtils.swapShown(AllHistoryFragment.this.mandatItemList, AllHistoryFragment.getAdapter(AllHistoryFragment.this).getMandatItemList(), fromPosition, toPosition);
            AllHistoryFragment.getAdapter(AllHistoryFragment.this).notifyItemMoved(fromPosition, toPosition);
            // Returning true tells ItemTouchHelper the move was accepted, so the drag carries on
            // from the new position.
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
            // 2 is ItemTouchHelper.ACTION_STATE_DRAG, so only a drag tints the lifted card and
            // makes it 80% opaque; clearView undoes both.
            if (i == 2) {
                MaterialCardView mcv = (MaterialCardView) viewHolder.itemView;
                mcv.setCardBackgroundColor(MaterialColors.getColor(mcv, R.attr.colorSecondaryContainer));
                mcv.setAlpha(0.8f);
            }
        }
        
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Runs whenever an interaction ends, so the full list is written to the database even
            // when the drag moved nothing. The card then goes back to its resting colour and full
            // opacity.
            new CcpDbHelper(AllHistoryFragment.this.getActivity()).updateMandatList(AllHistoryFragment.this.mandatItemList);
            MaterialCardView mcv = (MaterialCardView) viewHolder.itemView;
            mcv.setCardBackgroundColor(MaterialColors.getColor(mcv, R.attr.ccpColorCustom4));
            mcv.setAlpha(1.0f);
        }
    };

    @Override
    public void update(Observable o, Object arg) {
        // Any notifying Observable triggers a full reload; o and arg are not read.
        this.mandatItemList = MandatUtils.loadAllData(getActivity());
        this.mandatAllHistoryAdapter.setMandatItemList(this.mandatItemList);
    }

    public void clearData() {
        // Delegates to the adapter; the fragment's own list is left as it is.
        this.mandatAllHistoryAdapter.clearData();
    }

    public void filterList(String text) {
        // Read again, so that an order deleted from the results is not found by the next letter.
        this.mandatItemList = MandatUtils.loadAllData(getActivity());
        List<MoneyOrder> filteredList = new ArrayList<>();
        // Each item is added at most once, because the three tests form an else-if chain.
        for (MoneyOrder item : this.mandatItemList) {
            // Names are joined without a space, last name first. Last name Ali and first name Omar
            // give aliomar, so the text liom matches but omar ali does not. An empty text matches
            // every item, since contains of an empty string is always true.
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
        // Only the adapter gets the filtered list; mandatItemList stays the full reloaded list.
        this.mandatAllHistoryAdapter.setFilteredMandatItemList(filteredList);
    }

    public void setMandatItemList(List<MoneyOrder> newList) {
        // Kept here too, as the list that drags reorder and save.
        this.mandatItemList = newList;
        this.mandatAllHistoryAdapter.setMandatItemList(newList);
    }

    /**
     * Restores the unfiltered list after a search, read again so that orders deleted during the
     * search are gone from it.
     */
    public void setDefaultList() {
        this.mandatItemList = MandatUtils.loadAllData(getActivity());
        this.mandatAllHistoryAdapter.setMandatItemList(this.mandatItemList);
    }
}
