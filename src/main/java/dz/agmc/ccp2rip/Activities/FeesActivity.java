/*
 * Fee screen where a bottom navigation bar switches between fragments. The first three tabs each
 * store 0, 1 or 2 as the fragment id in an activity-scoped FormViewModel and then show a fresh
 * AmountFragment, which can read the id through the shared model. The fourth tab shows a
 * SimpleFragment and leaves the stored id unchanged. Back presses may show an interstitial ad,
 * gated by InterstitialAdHelper, before the activity finishes. Window insets pad the content, and
 * the banner is lifted while the keyboard is open.
 */
package dz.agmc.ccp2rip.Activities;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import base.AppBaseActivity;

import androidx.activity.OnBackPressedCallback;

import com.google.android.material.navigation.NavigationBarView;

import app.ui.binding.FeesBinding;

import dz.agmc.ccp2rip.Fragments.AmountFragment;
import dz.agmc.ccp2rip.Fragments.SimpleFragment;
import dz.agmc.ccp2rip.Helpers.AdManager;
import dz.agmc.ccp2rip.Helpers.InterstitialAdHelper;
import dz.agmc.ccp2rip.R;


import app.payments.FormViewModel;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class FeesActivity extends AppBaseActivity {

    private FeesBinding binding;
    /**
     * Scoped to this activity and shared with the hosted fragments. The fragment id stored here
     * tells an AmountFragment which tab it serves.
     */
    private FormViewModel sharedViewModel;

    public void loadBannerAds() {
        if (binding.layoutBannerContainer.getVisibility() != View.VISIBLE) {
            AdManager.loadBannerAds(this, binding.layoutBannerContainer);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FeesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(),
                this::applyInsets);

        setSupportActionBar(binding.toolbar);

        getSupportActionBar().setTitle(R.string.action_tax);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Get the shared view model by its default key
        sharedViewModel = new ViewModelProvider(this).get(FormViewModel.class);
        binding.bottomNavigationView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Reselecting the current tab returns false and builds no new fragment. Any other
                // tab rebuilds the content and returns true to mark the item selected.
                if (item.getItemId() ==
                        FeesActivity.this.binding.bottomNavigationView.getSelectedItemId()) {
                    // Already on that tab
                    return false;
                } else {
                    showFragment(item.getItemId());
                }
                return true;
            }

        });

        // Initialize the default interface.
        if (savedInstanceState == null) {
            // Set the default fragment selected
            showFragment(R.id.nav_versement);
        }

        getOnBackPressedDispatcher().addCallback(this,
                new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The ad is shown and recorded as shown only when the helper allows it. The
                // activity finishes in either case.
                if (InterstitialAdHelper.shouldShowInterstitialAd(FeesActivity.this)) {
                    AdManager.showInterstitialAds(FeesActivity.this);
                    InterstitialAdHelper.markInterstitialAdShown(FeesActivity.this);
                }
                finish();
            }
        });
    }


    // Move the banner with the keyboard and pad the content for the window insets
    private WindowInsetsCompat applyInsets(View view, WindowInsetsCompat windowInsets) {
        final Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        int imeBottom = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
        // While the keyboard is open, the banner is raised by the keyboard height less the
        // navigation bar height. For example, a 900 px keyboard and a 150 px bar give a
        // translation of -750.
        if (imeBottom > 0) {
            binding.layoutBannerContainer.setTranslationY(-imeBottom
                    + this.binding.bottomNavigationView.getHeight());
        } else {
            binding.layoutBannerContainer.setTranslationY(0);
        }
        // The bottom padding uses only the system bars, not the keyboard, so the keyboard case is
        // handled by the banner translation above.
        view.setPadding(insets.left, 0, insets.right, insets.bottom);
        binding.appBarLayout.setPadding(0, insets.top, 0, 0);

        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * Private method, showFragment will create and show the fragment according to the selected item
     */
    private void showFragment(int id) {
        Fragment fragment = null;
        // The first three tabs differ only in the id they store, 0, 1 or 2, which is set before
        // the AmountFragment is created. An id outside the four cases changes nothing.
        switch (id) {
            case R.id.nav_versement:
                sharedViewModel.setFragmentId(0);
                fragment = new AmountFragment();
                replaceFragment(fragment);
                break;

            case R.id.nav_virement:
                sharedViewModel.setFragmentId(1);
                fragment = new AmountFragment();
                replaceFragment(fragment);
                break;

            case R.id.nav_retrait:
                sharedViewModel.setFragmentId(2);
                fragment = new AmountFragment();
                replaceFragment(fragment);
                break;

            case R.id.nav_autres:
                fragment = new SimpleFragment();
                replaceFragment(fragment);
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // When the focused view is a text field and the press lands outside its visible
            // rectangle, focus is cleared and the keyboard is hidden. The event is still
            // dispatched normally.
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        // Up is routed through the back dispatcher, so the callback above decides about the ad and
        // finishes the activity.
        return true;
    }

    public void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment, null);
        fragmentTransaction.commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        loadBannerAds();
    }
}
