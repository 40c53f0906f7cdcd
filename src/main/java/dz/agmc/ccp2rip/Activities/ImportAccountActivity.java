/*
 * Lists the rows of the "ccp" table as CcpAccount items in a RecyclerView and lets the user narrow
 * the list from a search field in the toolbar menu. onCreate loads every row into
 * ccpAccountItemList before the adapter is built. That full list is kept as it is, and searching
 * hands the adapter a new filtered list. Clearing the query gives the full list back.
 */
package dz.agmc.ccp2rip.Activities;

import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.AppBaseActivity;

import app.ui.binding.ImportAccountBinding;

import dz.agmc.ccp2rip.Adapters.CcpAccountAdapter;
import dz.agmc.ccp2rip.Helpers.AdManager;
import dz.agmc.ccp2rip.Helpers.CcpDbHelper;
import dz.agmc.ccp2rip.R;

import java.util.ArrayList;
import java.util.List;

import app.payments.CcpAccount;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class ImportAccountActivity extends AppBaseActivity {

    private ImportAccountBinding binding;
    private SearchView searchView;
    private CcpAccountAdapter ccpAccountAdapter;
    /**
     * Full set of accounts read from the database. Filtering copies matches into a new list and
     * never edits this one.
     */
    private List<CcpAccount> ccpAccountItemList = new ArrayList<>();

    /**
     * loading all data from db to account item list
     */
    private void loadAllData() {
        // Cleared first so that calling the method again replaces the rows instead of appending
        // duplicates.
        if (ccpAccountItemList!=null) {
            ccpAccountItemList.clear();
        }
        CcpDbHelper ccpDbHelper = new CcpDbHelper(this);
        Cursor cursor = ccpDbHelper.read_all_data("ccp");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // Columns are looked up by name, and each row becomes a CcpAccount built from
                    // name, ccp, cle_ccp and cle_rip in that order.
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    String ccp = cursor.getString(cursor.getColumnIndex("ccp"));
                    String cle_ccp = cursor.getString(cursor.getColumnIndex("cle_ccp"));
                    String cle_rip = cursor.getString(cursor.getColumnIndex("cle_rip"));

                    ccpAccountItemList.add(new CcpAccount(name,ccp,cle_ccp,cle_rip));
                }
            } finally {
                // The finally block closes the cursor even when reading a row throws.
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ImportAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(),
                this::applyInsets);

        setSupportActionBar(binding.toolbar);

        getSupportActionBar().setTitle(R.string.action_mandat_import);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Tells the RecyclerView that its size does not depend on the adapter contents.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //getting data from db then sending it to adapter, to show later in recyclerview
        loadAllData();
        ccpAccountAdapter = new CcpAccountAdapter(this, ccpAccountItemList);
        binding.recyclerView.setAdapter(ccpAccountAdapter);

    }

    // Pad the content for the window insets and the app bar for the top inset
    private WindowInsetsCompat applyInsets(View view, WindowInsetsCompat windowInsets) {
        final Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        view.setPadding(insets.left, 0, insets.right, insets.bottom);
        binding.appBarLayout.setPadding(0, insets.top, 0, 0);

        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return super.onSupportNavigateUp();
    }

    public void loadBannerAds() {
        if (binding.layoutBannerContainer.getVisibility() != View.VISIBLE) {
            AdManager.loadBannerAds(this, binding.layoutBannerContainer);
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        loadBannerAds();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.import_menu, menu);

        MenuItem menuItem = menu.findItem(R.id.action_search);
        // The search field is the menu item's action view, so the search listener is attached only
        // once the options menu is created.
        searchView = (SearchView) menuItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // An empty query hands back the full list, for example after the user clears the
                // search field.
                if (newText.length() == 0)
                    ccpAccountAdapter.setCCPAccountItemList(ccpAccountItemList);
                else
                    filterList(newText);
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Keeps every account whose name or ccp contains the query, ignoring case. Results keep the
     * order of the full list.
     */
    private void filterList(String newText) {
        // creating an empty array list to store searched items
        ArrayList<CcpAccount> filteredCCPAccountList = new ArrayList<>();
        for (CcpAccount ccpItem : ccpAccountItemList) {
            // A name match is tried first, and the ccp match is an else branch, so an account
            // matching both is added only once. For example, the query "ali" matches the name
            // "Alice" regardless of case. Case is folded with the default locale.
            if (ccpItem.getName().toLowerCase().contains(newText.toLowerCase())) {
                filteredCCPAccountList.add(ccpItem);
            }
            else if (ccpItem.getCcp().toLowerCase().contains(newText.toLowerCase())){
                filteredCCPAccountList.add(ccpItem);
            }
        }

        if (filteredCCPAccountList.isEmpty()) {
        }
        // Call the method to set the item list
        ccpAccountAdapter.setFilteredCCPAccountItemList(filteredCCPAccountList);
    }
}
