/*
 * Shows the app's about screen: a toolbar with an up arrow, the installed version name, and three
 * links. The layout draws edge to edge, so the insets listener pads the root at the sides and
 * bottom and the app bar at the top. The update link opens the store page, the website link opens
 * a browser, and the privacy link opens the in-app policy screen.
 */
package dz.agmc.ccp2rip.Activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import base.AppBaseActivity;

import app.ui.binding.AboutActivityBinding;

import dz.agmc.ccp2rip.R;
import dz.agmc.ccp2rip.Utils.AppUtils;

import androidx.core.graphics.Insets;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class CcpAboutActivity extends AppBaseActivity {

	private AboutActivityBinding binding;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = AboutActivityBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), this::applyWindowInsets);

		setSupportActionBar(binding.toolbar);
		getSupportActionBar().setTitle(R.string.about_title);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Set Version
		String version = AppUtils.getVersionName(this);
		// The version label and version name are joined with a single space.
		binding.tvVersion.setText(getString(R.string.about_app_version) + " " + version);

		// Check for update
		binding.update.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AppUtils.launchMarket(CcpAboutActivity.this);
					}
				});

		binding.website.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// If no installed app can handle the view intent, the exception is caught
						// and only logged, so the tap does nothing.
						try {
							Intent myIntent =
									new Intent(Intent.ACTION_VIEW, Uri.parse("https://studio.example"));
							startActivity(myIntent);
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
					}
				});

		binding.privacy.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(CcpAboutActivity.this, CcpPrivacyPolicyActivity.class);
						startActivity(intent);
					}
				});
	}

	/**
	 * The app bar takes the top inset so its background runs under the status bar while the
	 * toolbar sits below it; returning CONSUMED keeps child views from padding for the same insets
	 * again.
	 */
	private WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
		// system bars and display cutout
		Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());

		// Apply side and bottom padding to root
		v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);

		// Apply top inset to AppBar
		binding.appBarLayout.setPadding(0, systemBars.top, 0, 0);

		return WindowInsetsCompat.CONSUMED;
	}


	@Override
	public boolean onSupportNavigateUp() {
		// Up is routed through the back dispatcher, so it behaves exactly like the back button.
		getOnBackPressedDispatcher().onBackPressed();
		return super.onSupportNavigateUp();
	}
}
