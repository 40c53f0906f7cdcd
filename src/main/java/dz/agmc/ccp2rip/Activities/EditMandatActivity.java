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

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import base.AppBaseActivity;

import app.ui.binding.EditMandatBinding;

import dz.agmc.ccp2rip.Fragments.MandatFormFragment;
import dz.agmc.ccp2rip.Helpers.AdManager;
import dz.agmc.ccp2rip.R;

import app.payments.MoneyOrder;

import u0.h0_2;
import u0.u1_2;

/**
 * Hosts MandatFormFragment in edit mode for the MoneyOrder passed in under "MANDAT".
 */
public class EditMandatActivity extends AppBaseActivity {
    private EditMandatBinding binding;

    public void loadBannerAds() {
        if (binding.layoutBannerContainer.getVisibility() != View.VISIBLE) {
            AdManager.loadBannerAds(this, binding.layoutBannerContainer);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = EditMandatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        h0_2.l(binding.getRoot(),
                this::applyInsets);

        setSupportActionBar(binding.toolbar);

        getSupportActionBar().r(R.string.action_mandat_edit);
        getSupportActionBar().o();
        getSupportActionBar().m(true);

        // The key must match the caller's extra. If the extra is absent, mandat is null and is
        // handed to the fragment as is.
        MoneyOrder mandat = (MoneyOrder) getIntent().getSerializableExtra("MANDAT");
        replaceFragment(MandatFormFragment.newInstance(true, mandat));

    }

    // Pad the content for the window insets, keeping the keyboard height at the bottom
    private u1_2 applyInsets(View view, u1_2 windowInsets) {
        final m0.c_2 insets = windowInsets.a.f(647);
        // Bottom padding takes the larger of the two bottom insets. For example, 0 and 48 give 48,
        // while 700 and 48 give 700.
        int bottomMargin = Math.max(windowInsets.a.f(8).d, insets.d);
        view.setPadding(insets.a, 0, insets.c, bottomMargin);
        binding.appBarLayout.setPadding(0, insets.b, 0, 0);

        return u1_2.b;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A touch-down outside the focused EditText clears its focus and hides the keyboard. The
        // event is still dispatched, so the tap also reaches its target.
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
        return super.onSupportNavigateUp();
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.edit_mandat_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            // Send result from here.
            setResult(RESULT_OK);
        }
        return super.onOptionsItemSelected(item);
    }
}
