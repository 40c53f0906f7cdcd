/*
 * Hosts a two-tab pager of money-order history (all entries and favorites) and adds search,
 * import, export and clear-all actions to the options menu. Every action that changes data goes
 * through CcpDbHelper on the "mandats" table and then refreshes only the page currently shown.
 * Import and export share one binary layout: the header string "MANDAT1", an int record count,
 * then 27 fields per record in a fixed order. Reading and writing must keep that order in step.
 * Export writes the layout either to a URI the user picks or to an app-storage file that is then
 * offered through a chooser. The file picker and the chooser both return through activity-result
 * launchers registered in onViewCreated.
 */
package dz.agmc.ccp2rip.Fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import dz.agmc.ccp2rip.R;
import dz.agmc.ccp2rip.Adapters.ObservableFragmentAdapter;
import dz.agmc.ccp2rip.Components.CustomToast;
import dz.agmc.ccp2rip.Helpers.CcpDbHelper;
import dz.agmc.ccp2rip.Utils.AppUtils;
import dz.agmc.ccp2rip.Utils.MandatUtils;

import app.payments.MoneyOrder;
import app.payments.MoneyOrderBatch;
import app.ui.binding.FragmentMandatHistoryBinding;


import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;

/**
 * The public no-argument constructor lets the framework re-create the fragment; onCreate turns on
 * option-menu callbacks, without which none of the menu hooks below would run.
 */
public class MandatHistoryFragment extends Fragment {

    /**
     * View binding for the pager and tab layout; it is set in onCreateView and read by every menu
     * handler to find the current page.
     */
    private FragmentMandatHistoryBinding binding;

    /**
     * Holds the two history pages in the order they were added, so position 0 is the all-history
     * page and position 1 is the favorites page, matching the tab titles.
     */
    public ObservableFragmentAdapter viewPagerMandatHistoryAdapter;

    private TabLayoutMediator tabLayoutMediator;
    private SearchView searchView;

    /**
     * Both launchers are assigned in onViewCreated, so openFile and shareFile must not run before
     * the view exists.
     */
    private ActivityResultLauncher<Intent> pickActivityResultLauncher;
    private ActivityResultLauncher<Intent> saveActivityResultLauncher;

    /**
     * Scratch list reused by import, export and share; each of them reloads it from MandatUtils
     * before use, so it carries no state between calls.
     */
    private List<MoneyOrder> mandatItemList;

    /**
     * Starts as a default file name but is replaced in shareFile by a random name, which is also
     * suggested as the title of the document to create.
     */
    private String intermediateName = "mandat.dat";
    /**
     * Content URI of the last shared file, set in shareFile just before the chooser is launched.
     */
    private Uri intermediateProvider;

    public MandatHistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // findItem returns null when the item is absent, so this method expects a menu that
        // already contains the save, preview, search, import, export and clear items.
        MenuItem mSave = menu.findItem(R.id.action_save);
        mSave.setVisible(false);

        MenuItem actionPreview = menu.findItem(R.id.action_preview);
        actionPreview.setVisible(false);

        MenuItem actionSearch = menu.findItem(R.id.action_search);
        // The search item's action view must be an appcompat SearchView, or this cast throws.
        searchView = (SearchView) actionSearch.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // The query is sent to the page on screen, so switching tabs leaves the other page
                // with whatever filter it last had.
                Fragment currentFragment = viewPagerMandatHistoryAdapter.getFragment(binding.viewPager.getCurrentItem());

                // Emptying the box restores the page's default list instead of filtering on an
                // empty string.
                if (newText.length() == 0) {
                    if(currentFragment instanceof AllHistoryFragment) {
                        ((AllHistoryFragment) currentFragment).setDefaultList();
                    } else if(currentFragment instanceof FavoritesFragment) {
                        ((FavoritesFragment) currentFragment).setDefaultList();
                    }
                } else {
                    // The typed text goes through AppUtils.arabicToDecimal before filtering, so
                    // each page always receives the converted text.
                    if(currentFragment instanceof AllHistoryFragment) {
                        ((AllHistoryFragment) currentFragment).filterList(AppUtils.arabicToDecimal(newText));
                    } else if(currentFragment instanceof FavoritesFragment) {
                        ((FavoritesFragment) currentFragment).filterList(AppUtils.arabicToDecimal(newText));
                    }
                }

                // Returning true reports the change as handled; a submit returns false, which
                // leaves it to the default SearchView handling.
                return true;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_import) {
            openFile();
            return true;
        }
        else if (id == R.id.action_export) {
            shareFile();
            return true;
        }
        else if (item.getItemId() == R.id.action_clear) {

            MaterialAlertDialogBuilder builder;

            // For right-to-left locales the dialog uses the custom theme; otherwise theme 0 makes
            // the builder use the theme from the activity.
            if(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) builder = new MaterialAlertDialogBuilder(getActivity(), R.style.CustomAlertDialogTheme);
            else builder = new MaterialAlertDialogBuilder(getActivity(), 0);

            builder.setIcon(R.drawable.ic_warning);
            builder.setTitle(R.string.dialog_supp_all_mandats_title);
            builder.setMessage(getActivity().getString(R.string.dialog_supp_all_mandats_text));

            builder.setPositiveButton(R.string.yes_btn, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int id) {

                    // The whole "mandats" table is deleted before the page is told to clear, so
                    // both tabs lose their data even though only the visible page is cleared here.
                    CcpDbHelper dbHelper = new CcpDbHelper(getActivity());
                    dbHelper.deleteData("mandats");

                    Fragment currentFragment = viewPagerMandatHistoryAdapter.getFragment(binding.viewPager.getCurrentItem());
                    if(currentFragment instanceof AllHistoryFragment) {
                        ((AllHistoryFragment) currentFragment).clearData();
                    } else if(currentFragment instanceof FavoritesFragment) {
                        ((FavoritesFragment) currentFragment).clearData();
                    }

                    CustomToast.makeText(getActivity(), R.string.mandat_deleted, Toast.LENGTH_LONG).show();
                }
            });

            // The "no" button has an empty listener; pressing it only dismisses the dialog.
            builder.setNeutralButton(R.string.no_btn, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            });

            AlertDialog dialog = builder.create();
            // The layout direction is set on the dialog window before show so the buttons and icon
            // follow the locale direction.
            dialog.getWindow().getDecorView().setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()));

            dialog.show();

            // The message view only exists after show() has built the dialog, so the font is
            // applied afterwards; before show, findViewById would return null and setTypeface
            // would throw.
            if(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                Typeface typeface = ResourcesCompat.getFont(getActivity(), R.font.hacentunisia);
                TextView textView = (TextView) dialog.findViewById(android.R.id.message);
                textView.setTypeface(typeface);
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        CcpDbHelper dbHelper = new CcpDbHelper(getActivity());
        // Clear and export are enabled only when fetchTableCountAI returns a nonzero count for the
        // table; any nonzero value, even a negative one, enables them.
        int itemCount = dbHelper.fetchTableCountAI("mandats");

        MenuItem actionClear = menu.findItem(R.id.action_clear);
        actionClear.setEnabled(itemCount != 0);

        MenuItem actionExport = menu.findItem(R.id.action_export);
        actionExport.setEnabled(itemCount != 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated with the fragment's own inflater and no container, so the root
        // is attached later by the framework.
        binding = FragmentMandatHistoryBinding.inflate(getLayoutInflater());

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Launchers are registered here, before the fragment is started, which
        // registerForActivityResult requires; the second callback argument, 0 or 1, is the only
        // difference between the two callbacks.
        pickActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new AllHistoryResultCallback(this, 0)
        );

        saveActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new AllHistoryResultCallback(this, 1)
        );

        viewPagerMandatHistoryAdapter = new ObservableFragmentAdapter(getActivity());

        // The add order fixes the page positions that the tab mediator and the instanceof checks
        // rely on.
        viewPagerMandatHistoryAdapter.addFragment(new AllHistoryFragment());
        viewPagerMandatHistoryAdapter.addFragment(new FavoritesFragment());

        // A limit of 2 keeps both pages around the current one alive, so with two pages neither is
        // dropped when the user swipes.
        binding.viewPager.setOffscreenPageLimit(2);

        binding.viewPager.setAdapter(viewPagerMandatHistoryAdapter);

        tabLayoutMediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager,
            new TabLayoutMediator.TabConfigurationStrategy() {
                @Override public void onConfigureTab(TabLayout.Tab tab, int position) {
                    // Set the tab title using the resources of the parent TabLayout
                    if (position == 0) {
                        tab.setText(R.string.mandat_tab_all);
                    } else if (position == 1) {
                        tab.setText(R.string.mandat_tab_fav);
                    }
                }
            });

        // Attach the mediator to the TabLayout and the ViewPager2
        tabLayoutMediator.attach();

        // Only onPageScrolled does work; the other two callbacks are left empty.
        binding.viewPager.registerOnPageChangeCallback(
            new ViewPager2.OnPageChangeCallback(){
                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // onPageScrolled fires many times during a single swipe, so the adapter's
                    // updateFragments runs repeatedly while the pager moves.
                    updateFragments();
                }

                @Override
                public void onPageSelected(int position) {

                }
            }
        );
    }

    /**
     * Static entry point that takes the fragment as an argument and forwards the picker result to
     * its private handler.
     */
    public static void handleImportResult(MandatHistoryFragment callbackInstance, ActivityResult result) {
        callbackInstance.onImportResult(result);
    }

    /**
     * Reads the file only when the picker returned RESULT_OK and an Intent; a cancel or a missing
     * Intent leaves the database untouched.
     */
    private void onImportResult(ActivityResult result) {

        if (result.getResultCode() == Activity.RESULT_OK) {

            Intent intent = result.getData();

            if (intent != null) {
                Uri fileUri = intent.getData();

                loadMandatFile(fileUri);

            }
        }

    }

    /**
     * Static entry point that forwards an export or chooser result to the fragment's private
     * handler.
     */
    public static void handleExportResult(MandatHistoryFragment callbackInstance, ActivityResult result) {
        callbackInstance.onExportResult(result);
    }

    /**
     * A document URI returned with RESULT_OK is written with saveMandatFile; any other outcome
     * writes nothing.
     */
    private void onExportResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();

            if (intent != null) {
                saveMandatFile(intent.getData());
            }
        }
    }

    /**
     * Reads a file in the shared layout and inserts each record not already stored. Example: a
     * file with count 2 is read as 2 × 27 values, and a record matching an existing entry is
     * skipped. Any I/O error, including running out of data too early, is caught and only printed,
     * so records inserted before the error stay in the table.
     */
    private void loadMandatFile(Uri fileUri) {

        InputStream is;

        try {

            CcpDbHelper ccpDbHelper = new CcpDbHelper(getActivity());
            is = getActivity().getContentResolver().openInputStream(fileUri);
            DataInputStream dis = new DataInputStream(is);

            MoneyOrderBatch importedList = new MoneyOrderBatch();

            // The header is read first; anything other than exactly "MANDAT1" is rejected with the
            // failure toast before any record is read.
            importedList.signature = dis.readUTF();

            if (importedList.signature.equals("MANDAT1")) {

                // The count read here sizes every array below, so it must equal the number of
                // records that follow in the file.
                importedList.size = dis.readInt();

                // Existing entries are loaded once, before the loop, to serve as the duplicate
                // reference for every imported record.
                mandatItemList = MandatUtils.loadAllData(getActivity());

                // One array per field, all with the same length, so the same index ties together
                // the fields of one record.
                importedList.mandat = new String[importedList.size];
                importedList.ccp = new String[importedList.size];
                importedList.cleCCP = new String[importedList.size];
                importedList.operation = new int[importedList.size];
                importedList.date1 = new String[importedList.size];
                importedList.date2 = new String[importedList.size];
                importedList.amount = new String[importedList.size];
                importedList.senderLastName = new String[importedList.size];
                importedList.senderFirstName = new String[importedList.size];
                importedList.senderAddress = new String[importedList.size];
                importedList.senderPhone = new String[importedList.size];
                importedList.senderEmail = new String[importedList.size];
                importedList.beneficiaryCCP = new String[importedList.size];
                importedList.beneficiaryCleCCP = new String[importedList.size];
                importedList.beneficiaryLastName = new String[importedList.size];
                importedList.beneficiaryFirstName = new String[importedList.size];
                importedList.beneficiaryAddress = new String[importedList.size];
                importedList.beneficiaryPhone = new String[importedList.size];
                importedList.motif = new String[importedList.size];
                importedList.date = new String[importedList.size];
                importedList.pi = new String[importedList.size];
                importedList.n = new String[importedList.size];
                importedList.delivre = new String[importedList.size];
                importedList.par = new String[importedList.size];
                importedList.favStatus = new String[importedList.size];
                importedList.time_date = new String[importedList.size];
                importedList.time_date = new String[importedList.size];
                importedList.allFields = new String[importedList.size];

                // The reads follow the writing order in saveMandatFile and shareFile exactly: 26
                // strings and one int, with the int as the fourth field. Any change to one side
                // must be made to the other.
                for (int index = 0; index < importedList.size; index++) {
                    importedList.mandat[index] = dis.readUTF();
                    importedList.ccp[index] = dis.readUTF();
                    importedList.cleCCP[index] = dis.readUTF();
                    importedList.operation[index] = dis.readInt();
                    importedList.date1[index] = dis.readUTF();
                    importedList.date2[index] = dis.readUTF();
                    importedList.amount[index] = dis.readUTF();
                    importedList.senderLastName[index] = dis.readUTF();
                    importedList.senderFirstName[index] = dis.readUTF();
                    importedList.senderAddress[index] = dis.readUTF();
                    importedList.senderPhone[index] = dis.readUTF();
                    importedList.senderEmail[index] = dis.readUTF();
                    importedList.beneficiaryCCP[index] = dis.readUTF();
                    importedList.beneficiaryCleCCP[index] = dis.readUTF();
                    importedList.beneficiaryLastName[index] = dis.readUTF();
                    importedList.beneficiaryFirstName[index] = dis.readUTF();
                    importedList.beneficiaryAddress[index] = dis.readUTF();
                    importedList.beneficiaryPhone[index] = dis.readUTF();
                    importedList.motif[index] = dis.readUTF();
                    importedList.date[index] = dis.readUTF();
                    importedList.pi[index] = dis.readUTF();
                    importedList.n[index] = dis.readUTF();
                    importedList.delivre[index] = dis.readUTF();
                    importedList.par[index] = dis.readUTF();
                    importedList.favStatus[index] = dis.readUTF();
                    importedList.time_date[index] = dis.readUTF();
                    importedList.allFields[index] = dis.readUTF();

                    boolean isDuplicate = false;

                    for (MoneyOrder mandatItem : mandatItemList) {

                        // A record counts as a duplicate when operation, date, amount, ccp and
                        // cleCCP all match an existing entry; the other 22 fields are ignored. For
                        // example, two entries that differ only in motif are treated as the same.
                        if(mandatItem.getOperation() == importedList.operation[index]
                                && mandatItem.getDate().equals(importedList.date[index])
                                && mandatItem.getAmount().equals(importedList.amount[index])
                                && mandatItem.getCcp().equals(importedList.ccp[index])
                                && mandatItem.getCleCCP().equals(importedList.cleCCP[index])) {
                            isDuplicate = true;
                            break;
                        }
                    }

                    // Favorite status "1" becomes SELECTED and any other value becomes UNSELECTED;
                    // allFields is true only for "1". These mirror the "1"/"0" encoding used on
                    // export.
                    if(!isDuplicate) {
                        ccpDbHelper.add_item("mandats", new MoneyOrder(
                            importedList.mandat[index],
                            importedList.ccp[index],
                            importedList.cleCCP[index],
                            importedList.operation[index],
                            importedList.date1[index],
                            importedList.date2[index],
                            importedList.amount[index],
                            importedList.senderLastName[index],
                            importedList.senderFirstName[index],
                            importedList.senderAddress[index],
                            importedList.senderPhone[index],
                            importedList.senderEmail[index],
                            importedList.beneficiaryCCP[index],
                            importedList.beneficiaryCleCCP[index],
                            importedList.beneficiaryLastName[index],
                            importedList.beneficiaryFirstName[index],
                            importedList.beneficiaryAddress[index],
                            importedList.beneficiaryPhone[index],
                            importedList.motif[index],
                            importedList.date[index],
                            importedList.pi[index],
                            importedList.n[index],
                            importedList.delivre[index],
                            importedList.par[index],
                            "1".equals(importedList.favStatus[index]) ? MoneyOrder.FavoriteStatus.SELECTED : MoneyOrder.FavoriteStatus.UNSELECTED,
                            importedList.time_date[index],
                            importedList.allFields[index].equals("1")
                        ));
                    }
                }

                // Only the visible page gets a reloaded list: all entries for the first page,
                // favorites only for the second.
                Fragment currentFragment = viewPagerMandatHistoryAdapter.getFragment(binding.viewPager.getCurrentItem());
                if(currentFragment instanceof AllHistoryFragment) {
                    mandatItemList = MandatUtils.loadAllData(getActivity());
                    ((AllHistoryFragment) currentFragment).setMandatItemList(mandatItemList);
                } else if(currentFragment instanceof FavoritesFragment) {
                    mandatItemList = MandatUtils.loadFavoritesData(getActivity());
                    ((FavoritesFragment) currentFragment).setMandatItemList(mandatItemList);
                }

                CustomToast.makeText(getActivity(), R.string.mandat_imported_succ, Toast.LENGTH_LONG).show();

            } else {
                // A wrong header leaves the table unchanged and shows the failure toast.
                CustomToast.makeText(getActivity(), R.string.mandat_imported_fail, Toast.LENGTH_LONG).show();
            }

            // The streams are closed only on the normal path; after an exception they are left to
            // be collected.
            dis.close();
            is.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for any content type, so the header check in loadMandatFile is what rejects unsuitable
     * files.
     */
    private void openFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");

        pickActivityResultLauncher.launch(intent);
    }

    /**
     * Writes every stored entry to the chosen URI in the shared layout. An empty table writes zero
     * bytes but still shows the success toast. A write error is printed, and no toast appears.
     */
    private void saveMandatFile(Uri fileUri) {

        OutputStream os;

        try {

            os = getActivity().getContentResolver().openOutputStream(fileUri);
            DataOutputStream dos  = new DataOutputStream(os);

            // Entries come from the database, not from what the visible page shows, so search
            // filters and the current tab do not affect the export.
            mandatItemList = MandatUtils.loadAllData(getActivity());

            // When the table is empty not even the header is written, and loadMandatFile would
            // then fail with an end-of-file error when reading it.
            if(!mandatItemList.isEmpty()) {

                // The header and count are written before the records, which is exactly the order
                // loadMandatFile reads them in.
                dos.writeUTF("MANDAT1");
                dos.writeInt(mandatItemList.size());

                for (MoneyOrder mandatItem : mandatItemList) {

                    dos.writeUTF(mandatItem.getMandat());
                    dos.writeUTF(mandatItem.getCcp());
                    dos.writeUTF(mandatItem.getCleCCP());
                    dos.writeInt(mandatItem.getOperation());
                    dos.writeUTF(mandatItem.getDate1());
                    dos.writeUTF(mandatItem.getDate2());
                    dos.writeUTF(mandatItem.getAmount());
                    dos.writeUTF(mandatItem.getSenderLastName());
                    dos.writeUTF(mandatItem.getSenderFirstName());
                    dos.writeUTF(mandatItem.getSenderAddress());
                    dos.writeUTF(mandatItem.getSenderPhone());
                    dos.writeUTF(mandatItem.getSenderEmail());
                    dos.writeUTF(mandatItem.getBeneficiaryCCP());
                    dos.writeUTF(mandatItem.getBeneficiaryCleCCP());
                    dos.writeUTF(mandatItem.getBeneficiaryLastName());
                    dos.writeUTF(mandatItem.getBeneficiaryFirstName());
                    dos.writeUTF(mandatItem.getBeneficiaryAddress());
                    dos.writeUTF(mandatItem.getBeneficiaryPhone());
                    dos.writeUTF(mandatItem.getMotif());
                    dos.writeUTF(mandatItem.getDate());
                    dos.writeUTF(mandatItem.getPi());
                    dos.writeUTF(mandatItem.getN());
                    dos.writeUTF(mandatItem.getDelivre());
                    dos.writeUTF(mandatItem.getPar());
                    // Favorite status is stored as the string "1" or "0", not as the enum, which
                    // keeps every field except operation a UTF string.
                    dos.writeUTF(MoneyOrder.FavoriteStatus.SELECTED.equals(mandatItem.getFavStatus()) ? "1" : "0");
                    dos.writeUTF(mandatItem.getTime_date());
                    // allFields is written last, matching the final read in loadMandatFile.
                    dos.writeUTF(mandatItem.getAllFields() ? "1" : "0");
                }
            }

            // The data stream is closed before the success toast, so the bytes are flushed to the
            // URI before the user is told the export finished.
            dos.close();
            os.close();

            // Reached for any table size, including zero, because the empty check only skips the
            // writes.
            CustomToast.makeText(getActivity(), R.string.mandat_exported_succ, Toast.LENGTH_LONG).show();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Writes the same layout as saveMandatFile to a private app file, then opens a chooser that
     * offers either sending that file to a fixed app or creating a new document. The document
     * choice comes back through saveActivityResultLauncher, which writes the data again to the URI
     * the user picked.
     */
    private void shareFile() {

        FileOutputStream fos;
        // A fresh random name is made on each call, with "mandat" and "dat" as the arguments.
        intermediateName = AppUtils.getRandomFilename("mandat", "dat");
        // The app-storage file is built from the random name, and the same name is later suggested
        // as the new document's title.
        File sFile = AppUtils.getFileUri(getActivity(), intermediateName);

        // Save the mandat file in the app's storage folder.
        try {
            fos = new FileOutputStream(sFile);
            DataOutputStream dos  = new DataOutputStream(fos);

            mandatItemList = MandatUtils.loadAllData(getActivity());

            // As in saveMandatFile, an empty table leaves the file empty, and the chooser is still
            // shown.
            if(!mandatItemList.isEmpty()) {
                dos.writeUTF("MANDAT1");
                dos.writeInt(mandatItemList.size());

                for (MoneyOrder mandatItem : mandatItemList) {

                    dos.writeUTF(mandatItem.getMandat());
                    dos.writeUTF(mandatItem.getCcp());
                    dos.writeUTF(mandatItem.getCleCCP());
                    dos.writeInt(mandatItem.getOperation());
                    dos.writeUTF(mandatItem.getDate1());
                    dos.writeUTF(mandatItem.getDate2());
                    dos.writeUTF(mandatItem.getAmount());
                    dos.writeUTF(mandatItem.getSenderLastName());
                    dos.writeUTF(mandatItem.getSenderFirstName());
                    dos.writeUTF(mandatItem.getSenderAddress());
                    dos.writeUTF(mandatItem.getSenderPhone());
                    dos.writeUTF(mandatItem.getSenderEmail());
                    dos.writeUTF(mandatItem.getBeneficiaryCCP());
                    dos.writeUTF(mandatItem.getBeneficiaryCleCCP());
                    dos.writeUTF(mandatItem.getBeneficiaryLastName());
                    dos.writeUTF(mandatItem.getBeneficiaryFirstName());
                    dos.writeUTF(mandatItem.getBeneficiaryAddress());
                    dos.writeUTF(mandatItem.getBeneficiaryPhone());
                    dos.writeUTF(mandatItem.getMotif());
                    dos.writeUTF(mandatItem.getDate());
                    dos.writeUTF(mandatItem.getPi());
                    dos.writeUTF(mandatItem.getN());
                    dos.writeUTF(mandatItem.getDelivre());
                    dos.writeUTF(mandatItem.getPar());
                    dos.writeUTF(MoneyOrder.FavoriteStatus.SELECTED.equals(mandatItem.getFavStatus()) ? "1" : "0");
                    dos.writeUTF(mandatItem.getTime_date());
                    dos.writeUTF(mandatItem.getAllFields() ? "1" : "0");
                }
            }

            dos.close();
            fos.close();

        } catch (FileNotFoundException e) {
            // A file that cannot be opened also ends the method before any intent is built.
            e.printStackTrace();
            return;
        } catch (IOException ex) {
            ex.printStackTrace();
            Log.e("Exception", "File write failed: " + ex.toString());
            // An incomplete file is not offered for sharing.
            return;
        }

        // Get the URI of the exported file.
        intermediateProvider = AppUtils.getUriFromFile(sFile, getActivity());

        // Prepare intents to send the exported file to Google Drive or save it as a document.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // Setting the package limits this send intent to that single app; if it is not installed,
        // that option cannot be handled.
        shareIntent.setPackage("com.google.android.apps.docs");
        shareIntent.putExtra(Intent.EXTRA_STREAM, intermediateProvider);
        // The read grant lets the receiving app open the URI returned by getUriFromFile.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.setType("*/*");

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The random file name is offered as the default document title.
        intent.putExtra(Intent.EXTRA_TITLE, intermediateName);
        intent.setType("*/*");

        // Offer both intents in a single chooser.
        Intent chooser = Intent.createChooser(shareIntent, "Save file");
        // The document-creation intent is added as an extra choice next to the send intent, so
        // both appear in one chooser.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { intent });

        // Start the chooser
        saveActivityResultLauncher.launch(chooser);

    }

    /**
     * Thin wrapper so the page-change callback can ask the adapter to refresh its pages.
     */
    private void updateFragments() {
        viewPagerMandatHistoryAdapter.updateFragments();
    }

}
