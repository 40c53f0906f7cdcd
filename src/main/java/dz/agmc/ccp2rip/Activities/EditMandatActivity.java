/*
 * Editing screen for a MoneyOrder passed in the "MANDAT" extra. It hosts a MandatFormFragment
 * created in edit mode (true) with that order. It also pads its content above the keyboard and
 * hides the keyboard when the user taps outside the focused text field. The save menu item records
 * RESULT_OK for the activity that started this one.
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

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import base.AppBaseActivity;

import app.ui.binding.EditMandatBinding;

import dz.agmc.ccp2rip.Fragments.MandatFormFragment;
import dz.agmc.ccp2rip.Helpers.AdManager;
import dz.agmc.ccp2rip.R;

import app.payments.MoneyOrder;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class EditMandatActivity extends AppBaseActivity {
    private EditMandatBinding binding;

    /**
     * Skips the load while the banner container is already visible, because onStart calls this
     * every time the activity comes back.
     */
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

        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(),
                this::applyInsets);

        setSupportActionBar(binding.toolbar);

        getSupportActionBar().setTitle(R.string.action_mandat_edit);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // getSerializableExtra gives null when the extra is absent, and that null is passed
        // straight to the fragment.
        MoneyOrder mandat = (MoneyOrder) getIntent().getSerializableExtra("MANDAT");
        replaceFragment(MandatFormFragment.newInstance(true, mandat));

    }

    // Pad the content for the window insets, keeping the keyboard height at the bottom
    private WindowInsetsCompat applyInsets(View view, WindowInsetsCompat windowInsets) {
        final Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        // The bottom padding is the larger of the keyboard height and the system bar inset. For
        // example, a 800 px keyboard over a 48 px navigation bar gives 800, and a closed keyboard
        // (0) gives 48.
        int bottomMargin = Math.max(windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom, insets.bottom);
        view.setPadding(insets.left, 0, insets.right, bottomMargin);
        binding.appBarLayout.setPadding(0, insets.top, 0, 0);

        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the initial press is checked, so drags and lifts inside a gesture never clear
        // focus.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // The raw touch point is tested against the field's global visible rectangle. A
                // press outside it clears focus and asks the input method to hide the keyboard for
                // that field's window.
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
        }
        // The event is always passed on, so the tapped view still receives the touch.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return super.onSupportNavigateUp();
    }

    public void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Replaces whatever fragment is in fragment_container, without a tag. commit() schedules
        // the change instead of running it immediately.
        fragmentTransaction.replace(R.id.fragment_container, fragment, null);
        fragmentTransaction.commit();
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
        // setResult only records RESULT_OK for the caller and does not finish the activity. The
        // item still falls through to the superclass.
        if (item.getItemId() == R.id.action_save) {
            // Send result from here.
            setResult(RESULT_OK);
        }
        return super.onOptionsItemSelected(item);
    }
}
