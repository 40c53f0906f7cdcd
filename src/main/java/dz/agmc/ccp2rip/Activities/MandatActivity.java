/*
 * Hosts the mandate screens: a bottom navigation bar swaps one of three fragments into a single
 * container, framed by a toolbar, a banner ad and a possible interstitial ad on exit. onCreate
 * wires the inset handling, the navigation listener and the back callback, then shows the create
 * screen on a first launch. Both the toolbar's up arrow and system back end in the same callback.
 */
package dz.agmc.ccp2rip.Activities;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.activity.OnBackPressedCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.navigation.NavigationBarView;

import dz.agmc.ccp2rip.Fragments.MandatFormFragment;
import dz.agmc.ccp2rip.Fragments.MandatHistoryFragment;
import dz.agmc.ccp2rip.Fragments.MandatSettingsFragment;
import dz.agmc.ccp2rip.Helpers.AdManager;
import dz.agmc.ccp2rip.Helpers.InterstitialAdHelper;
import dz.agmc.ccp2rip.R;

import app.ui.binding.MandatBinding;

import base.AppBaseActivity;

import callbacks.OriginalContextProvider;

public class MandatActivity extends AppBaseActivity implements OriginalContextProvider {
    private MandatBinding binding;
    /**
     * Set in attachBaseContext, which runs before onCreate; getOriginalContext returns null until
     * then.
     */
    private Context originalContext;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = MandatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Worked case: with an 800 px keyboard and a 48 px navigation bar, ime is 800, so the
        // bottom navigation is hidden and the root gets 800 of bottom padding; with the keyboard
        // closed ime is 0 and the padding falls back to 48.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (view, windowInsets) -> {
            Insets system = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            int ime = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
            int keyboard = Math.max(ime, system.bottom);

            // Hide the bottom navigation while the keyboard is shown
            if (ime > 0) {
                binding.bottomNavigationView.setVisibility(View.GONE);
            } else
                binding.bottomNavigationView.setVisibility(View.VISIBLE);
            view.setPadding(system.left,
                    0,
                    system.right,
                    keyboard
            );
            // The root keeps a top padding of 0, so only the app bar is pushed below the status
            // bar; returning CONSUMED stops child views from applying the same insets again.
            binding.appBarLayout.setPadding(0, system.top, 0, 0);
            return WindowInsetsCompat.CONSUMED;
        });

        setSupportActionBar(binding.toolbar);

        getSupportActionBar().setTitle(R.string.action_mandat);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        binding.bottomNavigationView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Reselecting the current tab returns false without calling showFragment, so the
                // shown fragment is not replaced by a fresh copy.
                if (item.getItemId() == binding.bottomNavigationView.getSelectedItemId()) {
                    return false;
                }
                showFragment(item.getItemId());
                return true;
            }
        });

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The interstitial is marked as shown only when showInterstitialAds reports
                // success; finish runs either way, so back always closes the screen.
                if (InterstitialAdHelper.shouldShowInterstitialAd(MandatActivity.this)) {
                    if (AdManager.showInterstitialAds(MandatActivity.this)) {
                        InterstitialAdHelper.markInterstitialAdShown(MandatActivity.this);
                    }
                }
                finish();
            }
        });

        // After recreation the fragment manager restores the previous fragment itself, so the
        // create screen is added only on a first launch.
        if (savedInstanceState == null) {
            showFragment(R.id.nav_mandat_create);
        }

    }


    @Override
    public boolean onSupportNavigateUp() {
        // Sends the up arrow through the back dispatcher so it takes the same ad-then-finish path
        // as system back.
        getOnBackPressedDispatcher().onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onStart() {
        super.onStart();
        loadBannerAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mandat_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void showFragment(int itemId) {
        switch (itemId) {
            case R.id.nav_mandat_create:
                replaceFragment(new MandatFormFragment());
                break;
            case R.id.nav_mandat_history:
                replaceFragment(new MandatHistoryFragment());
                break;
            case R.id.nav_mandat_settings:
                replaceFragment(new MandatSettingsFragment());
                break;
        }
    }

    public void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment, null);
        // commit is asynchronous and throws IllegalStateException if called after the activity
        // state has been saved.
        fragmentTransaction.commit();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each touch down outside the focused EditText's on-screen bounds, focus is cleared and
        // the keyboard is hidden. The rectangle and the raw touch point are both in screen
        // coordinates, so they compare directly. The event is still dispatched afterwards, so the
        // touched view receives it too.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (view instanceof EditText) {
                Rect outRect = new Rect();
                view.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    view.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    // OriginalContextProvider overridden methods
    @Override
    public void attachBaseContext(Context newBase) {
        this.originalContext = newBase;  // Stores the original context for OriginalContextProvider.
        super.attachBaseContext(newBase);
    }
    @Override
    public Context getOriginalContext() {
        return originalContext;
    }

    public void loadBannerAds() {
        // Runs on each onStart and requests banner ads only while the container is not visible.
        if (binding.layoutBannerContainer.getVisibility() != View.VISIBLE) {
            AdManager.loadBannerAds(this, binding.layoutBannerContainer);
        }
    }

}
