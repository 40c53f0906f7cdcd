/*
 * Shows the privacy policy from an HTML file bundled in the app's assets inside a WebView, under a
 * toolbar with an up arrow. Before loading, it picks a dark-mode strategy by API level:
 * algorithmic darkening from API 33, otherwise force dark when the WebView supports it, matching
 * the page to the system night mode. Window insets pad the root at the sides and bottom and the
 * app bar at the top.
 */
package dz.agmc.ccp2rip.Activities;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import base.AppBaseActivity;

import app.ui.binding.PrivacyPolicyActivityBinding;

import dz.agmc.ccp2rip.R;

import androidx.core.graphics.Insets;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

public class CcpPrivacyPolicyActivity extends AppBaseActivity {

	private PrivacyPolicyActivityBinding binding;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = PrivacyPolicyActivityBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), this::applyWindowInsets);

		setSupportActionBar(binding.toolbar);
		getSupportActionBar().setTitle(R.string.ccp_action_privacy);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Algorithmic darkening is preferred, and force dark is tried only when it is unavailable.
		// androidx.webkit 1.4.0 does not offer algorithmic darkening: the framework has it from
		// API 33.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// Darkening is only allowed here; the WebView applies it when the app's theme is dark.
			binding.webView.getSettings().setAlgorithmicDarkeningAllowed(true);
		}

		else if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
			// Masking uiMode keeps only the night bits, so night mode gives UI_MODE_NIGHT_YES and
			// everything else turns force dark off.
			int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
			WebSettings settings = binding.webView.getSettings();
			WebSettingsCompat.setForceDark(settings, nightModeFlags == Configuration.UI_MODE_NIGHT_YES
					? WebSettingsCompat.FORCE_DARK_ON : WebSettingsCompat.FORCE_DARK_OFF);
		}

		// Loaded after the dark settings so the first render already uses them.
		binding.webView.loadUrl("file:///android_asset/ccp_pp.html");
	}

	private WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
		// system bars and display cutout
		Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());

		// Apply side and bottom padding to root
		v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);

		// Apply top inset to AppBar
		binding.appBarLayout.setPadding(0, systemBars.top, 0, 0);

		// Consuming the insets stops the WebView and toolbar from adding the same padding again.
		return WindowInsetsCompat.CONSUMED;
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Up goes through the back dispatcher, so it matches the back button.
		getOnBackPressedDispatcher().onBackPressed();
		return super.onSupportNavigateUp();
	}

}
