package dz.agmc.ccp2rip.Activities;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import base.AppBaseActivity;

import c.g0_2;

import d7.r_2;

import app.ui.binding.FeesBinding;

import dz.agmc.ccp2rip.Fragments.AmountFragment;
import dz.agmc.ccp2rip.Fragments.SimpleFragment;
import dz.agmc.ccp2rip.Helpers.AdManager;
import dz.agmc.ccp2rip.Helpers.InterstitialAdHelper;
import dz.agmc.ccp2rip.R;

import kb.f_2;
import kb.t_2;

import app.payments.FormViewModel;

import u0.h0_2;
import u0.u1_2;

/**
 * Fee screen with bottom tabs. The first three tabs share AmountFragment and differ only by the
 * fragment id stored in the shared FormViewModel.
 */
public class FeesActivity extends AppBaseActivity {

    private FeesBinding binding;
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

        h0_2.l(binding.getRoot(),
                this::applyInsets);

        setSupportActionBar(binding.toolbar);

        getSupportActionBar().r(R.string.action_tax);
        getSupportActionBar().o();
        getSupportActionBar().m(true);

        // Get the shared view model by its default key
        i3.g_2 viewModelProvider = new i3.g_2(getViewModelStore(), getDefaultViewModelProviderFactory(),
                getDefaultViewModelCreationExtras());
        f_2 modelClass = t_2.a(FormViewModel.class);
        String className = modelClass.b();
        // Local and anonymous classes have no name to build the key from.
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // This key matches the one ViewModelProvider uses by default, so fragments that request
        // FormViewModel from this activity's store get the same instance.
        sharedViewModel = (FormViewModel) viewModelProvider.h(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);
        binding.bottomNavigationView.setOnItemSelectedListener(new r_2() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Reselecting the current tab returns false and leaves its fragment and entered
                // values in place.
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

        getOnBackPressedDispatcher().a(this,
                new g0_2(true) {
            @Override
            public void handleOnBackPressed() {
                // The interstitial appears only when the helper allows it, and is marked as shown
                // so the next check takes it into account. finish() runs either way, so back
                // always leaves the screen.
                if (InterstitialAdHelper.shouldShowInterstitialAd(FeesActivity.this)) {
                    AdManager.showInterstitialAds(FeesActivity.this);
                    InterstitialAdHelper.markInterstitialAdShown(FeesActivity.this);
                }
                finish();
            }
        });
    }


    // Move the banner with the keyboard and pad the content for the window insets
    private u1_2 applyInsets(View view, u1_2 windowInsets) {
        final m0.c_2 insets = windowInsets.a.f(647);
        int imeBottom = windowInsets.a.f(8).d;
        // The banner is raised by the bottom inset minus the navigation bar height. For example,
        // an inset of 800 with a bar height of 160 gives a translationY of -640. With no inset the
        // banner returns to 0.
        if (imeBottom > 0) {
            binding.layoutBannerContainer.setTranslationY(-imeBottom
                    + this.binding.bottomNavigationView.getHeight());
        } else {
            binding.layoutBannerContainer.setTranslationY(0);
        }
        view.setPadding(insets.a, 0, insets.c, insets.d);
        binding.appBarLayout.setPadding(0, insets.b, 0, 0);

        return u1_2.b;
    }

    /**
     * Private method, showFragment will create and show the fragment according to the selected item
     */
    private void showFragment(int id) {
        Fragment fragment = null;
        switch (id) {
            case R.id.nav_versement:
                // Ids 0, 1 and 2 tell AmountFragment which tab it serves. Each id is set before
                // the fragment is replaced so the new fragment reads the right value.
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
                // This tab leaves the fragment id untouched, so the previous value stays. An
                // unknown id shows nothing.
                fragment = new SimpleFragment();
                replaceFragment(fragment);
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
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
        getOnBackPressedDispatcher().c();
        return true;
    }

    public void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
        fragmentTransaction.h(R.id.fragment_container, fragment, null);
        fragmentTransaction.d(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        loadBannerAds();
    }
}
