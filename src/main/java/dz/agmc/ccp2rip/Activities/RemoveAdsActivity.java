/*
 * Shows the remove-ads screen with only a toolbar, a title from resources and an up arrow; no
 * other behaviour is set up here.
 */
package dz.agmc.ccp2rip.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.RemoveAdsBinding;

import dz.agmc.ccp2rip.R;

public class RemoveAdsActivity extends AppCompatActivity {
    private RemoveAdsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = RemoveAdsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Toolbar and ActionBar
        setSupportActionBar(binding.toolbar);

        getSupportActionBar().setTitle(R.string.remove_ads_title);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow is routed through the back dispatcher, so it closes the screen the same way
        // system back does.
        getOnBackPressedDispatcher().onBackPressed();
        return super.onSupportNavigateUp();
    }
}
