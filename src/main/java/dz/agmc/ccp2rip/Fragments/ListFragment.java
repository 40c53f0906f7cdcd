/*
 * Shows the saved accounts in a drag-reorderable list backed by the "ccp" database table, and lets
 * the user search, clear, export and import them. ccpItemList is the in-memory copy: loadAllData
 * refills it from the table, and the filter, drag, export and import code read or change it. The
 * count label above the list is redrawn after each change. Exports write a binary format (a "CCP1"
 * marker, a count, then five UTF strings per account), and loadCCPFile reads that format back,
 * skipping accounts already present. File picking and saving go through two activity-result
 * launchers registered in onViewCreated, which the import and export menu actions then launch.
 */
package dz.agmc.ccp2rip.Fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.color.MaterialColors;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import dz.agmc.ccp2rip.Adapters.CcpAdapter;
import dz.agmc.ccp2rip.Adapters.CcpDeleteListener;
import dz.agmc.ccp2rip.Components.CustomToast;
import dz.agmc.ccp2rip.Helpers.CcpDbHelper;
import dz.agmc.ccp2rip.R;
import dz.agmc.ccp2rip.Utils.AppSettings;
import dz.agmc.ccp2rip.Utils.AppUtils;
import dz.agmc.ccp2rip.Utils.SpacingDecoration;

import app.payments.CcpAccountBatch;
import app.payments.CcpFullAccount;
import app.payments.CcpTimedAccount;
import app.ui.binding.FragmentListBinding;


import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class ListFragment extends Fragment {

    /**
     * Set in onCreateView and nulled in onDestroyView, so it is only valid between those two
     * calls.
     */
    private FragmentListBinding binding;

    private String applicationId;

    private SearchView searchView;
    private AppSettings setting;

    private CcpAdapter ccpAdapter;
    /**
     * Accounts in table order. loadAllData clears and refills this same list object, imports
     * append to it, drags reorder it, and exports write it out. It is handed to the adapter in
     * onViewCreated.
     */
    private List<CcpFullAccount> ccpItemList = new ArrayList<>();
    private RecyclerView recyclerView;

    private ActivityResultLauncher<Intent> shareActivityResultLauncher;
    private ActivityResultLauncher<Intent> filePickerLauncher;

    /**
     * Name of the export file. shareFile replaces it with a random name on each export and also
     * offers it as the suggested title when the user creates a document.
     */
    private String intermediateName = "ccp.dat";
    /**
     * Content URI of the export file, attached to the send intent together with a read grant.
     */
    private Uri intermediateProvider;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the menu callbacks below are called for this fragment.
        setHasOptionsMenu(true);
        applicationId = getActivity().getPackageName();
    }
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides the menu entries and the grp3 group that this screen does not use.
        menu.findItem(R.id.action_empty).setVisible(false);
        menu.findItem(R.id.action_lang).setVisible(false);
        menu.findItem(R.id.action_settings).setVisible(false);
        menu.setGroupVisible(R.id.grp3, false);

        MenuItem searchItem = menu.findItem(R.id.action_search);

        searchView = (SearchView) searchItem.getActionView();

        searchView.setQueryHint(getString(R.string.search_hint));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView; filtering already
                // happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // An emptied query restores the full list: data is reloaded, the adapter's list is
                // reset, and the label is hidden when there are no accounts. With 3 accounts it
                // shows the account_total text followed by " 3". Any other text is converted with
                // arabicToDecimal and then filtered.
                if (newText.length() == 0) {
                    // When the search query is empty, reload and show all items
                    loadItems();
                    ccpAdapter.setCCPItemList(ccpItemList); // Reset to the original list
                    if(ccpItemList.isEmpty()){
                        binding.tvAccountExists.setVisibility(View.GONE);
                    } else {
                        binding.tvAccountExists.setVisibility(View.VISIBLE);
                        binding.tvAccountExists.setText(getString(R.string.account_total) + " " + ccpItemList.size());
                    }
                } else {
                    // Filter the data as text changes
                    filterList(AppUtils.arabicToDecimal(newText));
                }

                // Returning true marks the text change as handled.
                return true;
            }
        });
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without the container; the fragment attaches the returned root
        // view itself.
        binding = FragmentListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops the fragment, which outlives its view, from holding the
        // destroyed view hierarchy.
        binding = null;
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // Import and export each start a system activity; their results arrive in the launchers
        // registered in onViewCreated.
        if (id == R.id.action_import) {
            openFile();
            return true;
        }

        if (id == R.id.action_export) {
            shareFile();
            return true;
        }

        if (item.getItemId() == R.id.action_clear) {
            MaterialAlertDialogBuilder builder;
            // Right-to-left locales get a custom dialog theme; theme 0 leaves the choice to the
            // builder's default.
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL)
                builder = new MaterialAlertDialogBuilder(getActivity(), R.style.CustomAlertDialogTheme);
            else
                builder = new MaterialAlertDialogBuilder(getActivity(), 0);

            builder.setIcon(R.drawable.ic_warning);
            builder.setTitle(R.string.dialog_supp_all_accounts_title);
            builder.setMessage(getActivity().getString(R.string.dialog_supp_all_accounts_text));
            builder.setPositiveButton(R.string.yes_btn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Confirming calls deleteData on the "ccp" table, clears the adapter, hides
                    // the count label and shows a toast.
                    CcpDbHelper ccpDBHelper = new CcpDbHelper(getActivity());
                    ccpDBHelper.deleteData("ccp");
                    ccpAdapter.clearData();
                    binding.tvAccountExists.setVisibility(View.GONE);
                    CustomToast.makeText(getActivity(), R.string.account_deleted, Toast.LENGTH_LONG).show();
                }
            });
            // The neutral "no" button only closes the dialog.
            builder.setNeutralButton(R.string.no_btn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                }
            });

            AlertDialog alertDialog = builder.create();
            // The decor view's direction is set from the locale before the dialog is shown, so the
            // dialog lays out right-to-left when the locale needs it.
            alertDialog.getWindow().getDecorView().setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()));
            alertDialog.show();
            // The message view is looked up after show(), once the dialog has built its content.
            // In right-to-left locales it then gets the hacentunisia font.
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL){
                Typeface typeface = ResourcesCompat.getFont(getActivity(), R.font.hacentunisia);
                TextView message = (TextView) alertDialog.findViewById(android.R.id.message);
                message.setTypeface(typeface);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Enable or disable menu items depending on whether ccpItemList is empty
        menu.findItem(R.id.action_clear).setEnabled(!ccpItemList.isEmpty());
        menu.findItem(R.id.action_export).setEnabled(!ccpItemList.isEmpty());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both launchers are registered here, before the fragment reaches STARTED, as
        // registerForActivityResult requires. The picker passes the chosen URI to loadCCPFile only
        // on RESULT_OK with a non-null Intent; a cancelled pick does nothing.
        filePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object value) {
                ActivityResult result = (ActivityResult) value;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent resultData = result.getData();
                    // The result data contains the URI of the file the user picked
                    if (resultData != null) {
                        Uri uri = resultData.getData();
                        loadCCPFile(uri);
                    }
                }
            }
        });

        // The share launcher passes the created document's URI to saveCCPFile only on RESULT_OK
        // with a non-null Intent.
        shareActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object value) {
                ActivityResult result = (ActivityResult) value;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent resultData = result.getData();
                    // The result data contains the URI of the document the user created
                    if (resultData != null) {
                        Uri uri = resultData.getData();
                        saveCCPFile(uri);
                    }
                }
            }
        });

        // Initialize RecyclerView
        recyclerView = binding.recyclerView;
        // The items never change the RecyclerView's own size, so layout can skip remeasuring the
        // view itself.
        recyclerView.setHasFixedSize(true);
        // Create layout Manager (horizontal or vertical) and attach it
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.addItemDecoration(new SpacingDecoration(AppUtils.dpToPx(16), 0, AppUtils.dpToPx(16), AppUtils.dpToPx(10)));
        // Create item touch helper
        new ItemTouchHelper(simpleCallback).attachToRecyclerView(recyclerView);

        // Create setting of app
        setting = AppSettings.getInstance(getActivity());

        // Reload items
        loadItems();

        // Create Adapter and set item to it
        ccpAdapter = new CcpAdapter(getActivity(), ccpItemList);
        // loadItems reads setting, so setting is assigned first. The adapter is built after
        // loadItems so that it starts with the loaded accounts.
        recyclerView.setAdapter(ccpAdapter);

        // The label is shown only when there are accounts and carries their count.
        if(ccpItemList.isEmpty()){
            binding.tvAccountExists.setVisibility(View.GONE);
        } else {
            binding.tvAccountExists.setVisibility(View.VISIBLE);
            binding.tvAccountExists.setText(getString(R.string.account_total) + " " + ccpItemList.size());
        }

        // Set item delete listener to update TextView visibility
        ccpAdapter.setOnItemDeleteListener(new CcpDeleteListener() {
            @Override
            public void onItemDeleted(int itemCount) {
                // The adapter reports how many accounts remain after a delete. A count of 0 hides
                // the label; a count of 2 shows the account_total text followed by " 2".
                if(itemCount == 0){
                    binding.tvAccountExists.setVisibility(View.GONE);
                } else {
                    binding.tvAccountExists.setVisibility(View.VISIBLE);
                    binding.tvAccountExists.setText(ListFragment.this.getString(R.string.account_total) + " " + itemCount);
                }
            }

        });
    }

    // Create new ItemTouchHelper.SimpleCallback
    private ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
        // Each step of a drag swaps the two positions through AppUtils.swapShown, which receives
        // both the full list and the adapter's shown list, and then animates the move. Returning
        // true accepts the move.
        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();

            // Swap items in the list
            AppUtils.swapShown(ccpItemList, ccpAdapter.getCCPItemList(), fromPosition, toPosition);

            // Notify the Adapter
            ccpAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        // The callback was built with 0 swipe directions, so swiping is disabled and this method
        // stays empty.
        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            // Only the start of a drag tints the card, and the view holder is non-null in that
            // state. The cast requires each item's root view to be a MaterialCardView.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                viewHolder.itemView.setAlpha(0.8f);
                ((MaterialCardView) viewHolder.itemView).setCardBackgroundColor(MaterialColors.getColor(viewHolder.itemView, R.attr.colorSecondaryContainer));
            }
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView,
                              @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);

            // When a drag ends, the whole in-memory order is written to the table with
            // updateCCPList, once per drop rather than once per step. The card's alpha and colour
            // are then restored.
            CcpDbHelper ccpDBHelper = new CcpDbHelper(getActivity());
            ccpDBHelper.updateCCPList(ccpItemList);

            viewHolder.itemView.setAlpha(1.0f);
            ((MaterialCardView) viewHolder.itemView).setCardBackgroundColor(MaterialColors.getColor(viewHolder.itemView, R.attr.ccpColorCustom7));
        }
    };

    /**
     * Replaces the list contents with every row of the "ccp" table, in cursor order. The list
     * object itself is kept, so any reference to it sees the new rows.
     */
    private void loadAllData() {
        // Create a CcpDbHelper instance
        CcpDbHelper ccpDBHelper = new CcpDbHelper(getActivity());

        // Clear the list before loading data
        if (ccpItemList != null) {
            ccpItemList.clear();
        }

        // Read all data from the table
        Cursor cursor = ccpDBHelper.read_all_data("ccp");

        // Check if the Cursor is valid
        if (cursor != null) {
            // The finally block closes the cursor even when a column read throws.
            try {
                // Loop through the Cursor and add items to the list
                while (cursor.moveToNext()) {
                    // getColumnIndex returns -1 for an unknown name, so each of these column names
                    // must exist in the table.
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    String ccpComplete = cursor.getString(cursor.getColumnIndex("ccp"));
                    String cool_ccp = cursor.getString(cursor.getColumnIndex("cle_ccp"));
                    String clerip = cursor.getString(cursor.getColumnIndex("cle_rip"));
                    String timedate = cursor.getString(cursor.getColumnIndex("time_date"));
                    // The row id is kept as a string.
                    String id = cursor.getString(cursor.getColumnIndex("id"));

                    // The fifth field is the fixed digit string "00799999" followed by the account
                    // number and then the RIP key. For example, number "12345" with key "67" gives
                    // "007999991234567".
                    CcpFullAccount ccpItem = new CcpFullAccount(name, ccpComplete, cool_ccp, clerip, "00799999" + ccpComplete + clerip, timedate, id);

                    ccpItemList.add(ccpItem);
                }
            } finally {
                // Close the cursor when done
                if (!cursor.isClosed())
                    cursor.close();
            }
        }
    }

    /**
     * Reloads the list from the table, then keeps the accounts whose name or getRip() contains the
     * query, ignoring case. For example, query "ab" matches the name "Abdel". The RIP test sits in
     * an else branch, so each account is added at most once.
     */
    private void filterList(String query){
        // Read again, so that an account deleted from the results is not found by the next letter.
        loadAllData();
        List<CcpFullAccount> filteredCCPItemList = new ArrayList<CcpFullAccount>();

        for (CcpFullAccount key : ccpItemList) {
            if (key.getName().toLowerCase().contains(query.toLowerCase())) {
                filteredCCPItemList.add(key);
            } else if (key.getRip().toLowerCase().contains(query.toLowerCase())) {
                filteredCCPItemList.add(key);
            }
        }

        filteredCCPItemList.isEmpty();
        // Only the adapter's filtered list changes; ccpItemList still holds every account.
        ccpAdapter.setFilteredCCPItemList(filteredCCPItemList);

        // During a search, the label shows the number of matches instead of the total.
        if(filteredCCPItemList.isEmpty()){
            binding.tvAccountExists.setVisibility(View.GONE);
        } else {
            binding.tvAccountExists.setVisibility(View.VISIBLE);
            binding.tvAccountExists.setText(getString(R.string.account_total) + " " + filteredCCPItemList.size());
        }
    }

    /**
     * Moves the accounts kept under the CCP settings key into the table, then reloads the list.
     * The key is removed only after the copy, so later calls skip this branch and the accounts are
     * not added twice.
     */
    private void loadItems(){
        if (setting.isKeyExist(AppSettings.SettingKey.CCP)){
            // Load the accounts stored in the settings
            ArrayList<CcpTimedAccount> sentList = AppUtils.loadCCP(AppUtils.supportOther2CCP(AppUtils.supportOtherCCP(setting.getKeyStr(AppSettings.SettingKey.CCP))));

            CcpDbHelper ccpDBHelper = new CcpDbHelper(getActivity());
            // Iterate over sentList and add items to the database
            for (int i = 0; i < sentList.size(); i++) {
                // A new CcpTimedAccount with the same five fields is added to the table for each
                // stored entry.
                ccpDBHelper.add_item("ccp", new CcpTimedAccount(sentList.get(i).name, sentList.get(i).ccp, sentList.get(i).cleCCP, sentList.get(i).cleRIP, sentList.get(i).timeDate));
            }
            setting.removeKey(AppSettings.SettingKey.CCP);
        }
        loadAllData();
    }

    /**
     * Writes the accounts to a new, randomly named file, then opens a chooser. The main target is
     * ACTION_SEND to one fixed app package, with the file's content URI and a read grant.
     * ACTION_CREATE_DOCUMENT is offered as an extra choice, and its URI comes back through
     * shareActivityResultLauncher to saveCCPFile.
     */
    private void shareFile(){
        // Create a file to hold the exported accounts
        intermediateName = AppUtils.getRandomFilename("ccp", "dat");
        File file = AppUtils.getFileUri(getActivity(), intermediateName);

        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            DataOutputStream dos = new DataOutputStream(fos);

            // The format is the "CCP1" marker, an int count, then for each account its name,
            // number, account key, RIP key and time/date as UTF strings, in the order loadCCPFile
            // reads them. Two accounts give the marker, the count 2 and then ten strings. An empty
            // list writes nothing, but the menu disables export in that case.
            if(!ccpItemList.isEmpty()) {
                dos.writeUTF("CCP1");
                dos.writeInt(ccpItemList.size());

                Iterator<CcpFullAccount> it = ccpItemList.iterator();

                while (it.hasNext()) {
                    CcpFullAccount ccp = it.next();
                    dos.writeUTF(ccp.getName());
                    dos.writeUTF(ccp.getCcp());
                    dos.writeUTF(ccp.getCleCCP());
                    dos.writeUTF(ccp.getCleRIP());
                    dos.writeUTF(ccp.getTimeDate());
                }
            }

            dos.close();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("Exception", "File write failed: " + e.toString());
        }

        // The file is exposed through a content URI from getUriFromFile; the read-grant flag below
        // lets the receiving app open it.
        intermediateProvider = AppUtils.getUriFromFile(file, getActivity());

        Intent driveIntent = new Intent();
        driveIntent.setAction(Intent.ACTION_SEND);
        driveIntent.setPackage("com.google.android.apps.docs");
        driveIntent.putExtra(Intent.EXTRA_STREAM,  intermediateProvider);
        driveIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        driveIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        driveIntent.setType("*/*");


        Intent fileIntent = new Intent();
        fileIntent.setAction(Intent.ACTION_CREATE_DOCUMENT);
        fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
        fileIntent.putExtra(Intent.EXTRA_TITLE, intermediateName);
        fileIntent.setType("*/*");

        // The send intent becomes the chooser's main target; fileIntent is added as an extra first
        // choice through EXTRA_INITIAL_INTENTS.
        Intent chooserIntent = Intent.createChooser(driveIntent, "Save file");
        Intent[] intentArray = new Intent[] { fileIntent };
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

        shareActivityResultLauncher.launch(chooserIntent);
    }

    /**
     * Writes the same format as shareFile into the document the user created, then shows the
     * success toast. An IOException skips the toast and only prints the stack trace.
     */
    private void saveCCPFile(Uri uri) {
        try {
            OutputStream outputStream = getActivity().getContentResolver().openOutputStream(uri);
            DataOutputStream dos = new DataOutputStream(outputStream);

            if(!ccpItemList.isEmpty()) {
                dos.writeUTF("CCP1");
                dos.writeInt(ccpItemList.size());

                Iterator<CcpFullAccount> it = ccpItemList.iterator();

                while (it.hasNext()) {
                    CcpFullAccount ccp = it.next();
                    dos.writeUTF(ccp.getName());
                    dos.writeUTF(ccp.getCcp());
                    dos.writeUTF(ccp.getCleCCP());
                    dos.writeUTF(ccp.getCleRIP());
                    dos.writeUTF(ccp.getTimeDate());
                }
            }

            dos.close();
            outputStream.close();
            CustomToast.makeText(getActivity(), R.string.account_exported_succ, Toast.LENGTH_LONG).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Lets the user pick a file of any MIME type; the result arrives in filePickerLauncher.
     */
    private void openFile(){
        // Open the file from storage
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        filePickerLauncher.launch(intent);
    }
    /**
     * Reads a file in the export format and adds accounts that are not yet present to both the
     * list and the table, then reloads from the table. A file that ends early or holds invalid UTF
     * data makes readUTF throw an IOException. That exception is caught below without a toast, and
     * accounts already added stay in the table.
     */
    private void loadCCPFile(Uri uri){
        try {
            CcpDbHelper ccpDBHelper = new CcpDbHelper(getActivity());
            InputStream inputStream = getActivity().getContentResolver().openInputStream(uri);
            DataInputStream dis = new DataInputStream(inputStream);

            CcpAccountBatch ccpAccountBatch = new CcpAccountBatch();
            ccpAccountBatch.signature = dis.readUTF();

            // The count is read only after the marker matches "CCP1".
            if (ccpAccountBatch.signature.equals("CCP1")) {
                ccpAccountBatch.size = dis.readInt();
            }

            // Because && short-circuits, the count is checked only when the marker matched. A
            // count below zero, or any other marker, shows the failure toast.
            if (ccpAccountBatch.signature.equals("CCP1") && ccpAccountBatch.size >= 0) {
                List<String> names = new ArrayList<>();
                List<String> ccps = new ArrayList<>();
                List<String> cleCcps = new ArrayList<>();
                List<String> cleRips = new ArrayList<>();
                List<String> timeDates = new ArrayList<>();

                for (int i = 0; i < ccpAccountBatch.size; i++) {
                    // Five strings are read per record, in the order shareFile and saveCCPFile
                    // write them.
                    String name = dis.readUTF();
                    String ccp = dis.readUTF();
                    String cleCcp = dis.readUTF();
                    String cleRip = dis.readUTF();
                    String timeDate = dis.readUTF();
                    names.add(name);
                    ccps.add(ccp);
                    cleCcps.add(cleCcp);
                    cleRips.add(cleRip);
                    timeDates.add(timeDate);

                    // An account counts as a duplicate when the name, number and RIP key all
                    // match; the account key and time are ignored. New accounts are appended to
                    // ccpItemList inside this loop, so a record repeated in the same file is added
                    // once: of two identical records, the second matches the first.
                    boolean flag = false;
                    for (CcpFullAccount item : ccpItemList) {
                        if (item.getName().equals(name) && item.getCcp().equals(ccp) && item.getCleRIP().equals(cleRip)) {
                            flag = true;
                            break;
                        }
                    }

                    if (!flag) { // If not found in the list, add it
                        // The new list entry gets an empty id; the reload below replaces it with
                        // the row read back from the table.
                        ccpItemList.add(new CcpFullAccount(name, ccp, cleCcp, cleRip, "00799999"+ccp+cleRip, timeDate, ""));
                        ccpDBHelper.add_item("ccp", new CcpTimedAccount(name, ccp, cleCcp, cleRip, timeDate));
                    }
                }

                // Reloads so the imported accounts carry the ids of their new rows.
                loadAllData();
                ccpAccountBatch.name = names.toArray(new String[0]);
                ccpAccountBatch.ccp = ccps.toArray(new String[0]);
                ccpAccountBatch.cle_ccp = cleCcps.toArray(new String[0]);
                ccpAccountBatch.cle_rip = cleRips.toArray(new String[0]);
                ccpAccountBatch.time_date = timeDates.toArray(new String[0]);

                // The adapter gets the reloaded list, and the label shows the new total.
                ccpAdapter.setCCPItemList(ccpItemList);
                if(ccpItemList.isEmpty()){
                    binding.tvAccountExists.setVisibility(View.GONE);
                } else {
                    binding.tvAccountExists.setVisibility(View.VISIBLE);
                    binding.tvAccountExists.setText(getString(R.string.account_total) + " " + ccpItemList.size());
                }
                CustomToast.makeText(getActivity(), R.string.account_imported_succ, Toast.LENGTH_LONG).show();
            } else {
                CustomToast.makeText(getActivity(), R.string.account_imported_fail, Toast.LENGTH_LONG).show();
            }

            dis.close();
            inputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
