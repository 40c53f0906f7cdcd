package dz.agmc.ccp2rip.Activities;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import base.AppBaseActivity;

import app.ui.binding.PrivacyPolicyActivityBinding;

import dz.agmc.ccp2rip.R;

import insets.EdgeInsets;

import support.SupportUtils;

import viewcompat.ViewInsetsCompat;
import viewcompat.WindowInsetsData;

import webfeatures.ForceDarkFeature;
import webfeatures.WebViewFeatures;

import websettings.WebSettingsBridge;

public class CcpPrivacyPolicyActivity extends AppBaseActivity {

	private PrivacyPolicyActivityBinding binding;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = PrivacyPolicyActivityBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		ViewInsetsCompat.setOnApplyWindowInsetsListener(binding.getRoot(), this::applyWindowInsets);

		setSupportActionBar(binding.toolbar);
		getSupportActionBar().setTitle(R.string.ccp_action_privacy);
		getSupportActionBar().enableShowHome();
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Algorithmic darkening is preferred, and force dark is tried only when it is unavailable.
		// On API levels below Q with algorithmic darkening, no dark setting is made.
		if (SupportUtils.isFeatureSupported("ALGORITHMIC_DARKENING")) {

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				WebSettings settings = binding.webView.getSettings();
				// Throws if the WebView itself lacks the feature, even though the support check
				// passed.
				if (!WebViewFeatures.ALGORITHMIC_DARKENING.isSupportedByWebView()) {
					throw WebViewFeatures.unsupportedOperation();
				}
				WebSettingsBridge.of(settings).allowAlgorithmicDarkening();
			}
		}

		else if (SupportUtils.isFeatureSupported("FORCE_DARK")) {
			// Force dark is set on in night mode and off otherwise. It is always set explicitly so
			// the page follows the app's current mode.
			int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

			if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
				WebSettings settings = binding.webView.getSettings();
				ForceDarkFeature forceDark = WebViewFeatures.FORCE_DARK;
				// The framework setting is used when the platform supports it, otherwise the
				// WebView bridge.
				if (forceDark.isSupportedByFramework()) {
					settings.setForceDark(WebSettings.FORCE_DARK_ON);
				}
				else {
					if (!forceDark.isSupportedByWebView()) {
						throw WebViewFeatures.unsupportedOperation();
					}
					WebSettingsBridge.of(settings).setForceDark(WebSettings.FORCE_DARK_ON);
				}
			}
			else {
				WebSettings settings = binding.webView.getSettings();
				ForceDarkFeature forceDark = WebViewFeatures.FORCE_DARK;
				if (forceDark.isSupportedByFramework()) {
					settings.setForceDark(WebSettings.FORCE_DARK_OFF);
				}
				else {
					if (!forceDark.isSupportedByWebView()) {
						throw WebViewFeatures.unsupportedOperation();
					}
					WebSettingsBridge.of(settings).setForceDark(WebSettings.FORCE_DARK_OFF);
				}
			}
		}

		// Loaded after the dark settings so the first render already uses them.
		binding.webView.loadUrl("file:///android_asset/ccp_pp.html");
	}

	/**
	 * The root gets the side and bottom insets and the app bar gets the top one. CONSUMED keeps
	 * them from reaching the children.
	 */
	private WindowInsetsData applyWindowInsets(View v, WindowInsetsData insets) {
		// system bars and display cutout
		EdgeInsets systemBars = insets.impl.getInsets(647);

		// Apply side and bottom padding to root
		v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);

		// Apply top inset to AppBar
		binding.appBarLayout.setPadding(0, systemBars.top, 0, 0);

		return WindowInsetsData.CONSUMED;
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Up goes through the back dispatcher, so registered back callbacks see it too.
		getOnBackPressedDispatcher().onBackPressed();
		return super.onSupportNavigateUp();
	}

}
