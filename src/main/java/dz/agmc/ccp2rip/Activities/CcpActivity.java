package dz.agmc.ccp2rip.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import base.AppBaseActivity;

import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;

import app.ui.binding.MainActivityBinding;

import dz.agmc.ccp2rip.Helpers.AdManager;
import dz.agmc.ccp2rip.Helpers.LanguageChangeListener;
import dz.agmc.ccp2rip.Helpers.LanguageHelper;
import dz.agmc.ccp2rip.Helpers.LocaleHelper;
import dz.agmc.ccp2rip.R;
import dz.agmc.ccp2rip.Utils.AppUtils;
import dz.agmc.ccp2rip.Utils.StyledText;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Main screen: drawer, bottom navigation, banner and interstitial ads, a language menu, and
 * recreation driven by a broadcast.
 */
public class CcpActivity extends AppBaseActivity implements LanguageChangeListener {
	private MainActivityBinding binding;
	private OnBackPressedCallback callback;
	private AppBarConfiguration mAppBarConfiguration;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = MainActivityBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		// Besides padding, this listener moves the banner above the keyboard.
		View rootView = binding.appBarCcp.getRoot();
		ViewCompat.setOnApplyWindowInsetsListener(
				rootView,
				this::applyRootInsets
		);

		// The drawer has its own listener, so only its leading edge is padded.
		ViewCompat.setOnApplyWindowInsetsListener(binding.navView, this::applyNavInsets);

		setSupportActionBar(binding.appBarCcp.toolbar);

		// Passing each menu ID as a set of Ids because each
		// menu should be considered as top level destinations.

		// Explanation: To indicate whether the current destination is at the top level of your app
		//(i.e., it does not have a parent) and therefore shows the Drawer (or
		//the Back arrow if the current destination is not at the top level of your app).

		Set<Integer> topLevelDestinations = new HashSet<>();
		int[] destinations = {R.id.nav_ccp, R.id.nav_list, R.id.nav_settings};
		for (int destination : destinations) {
			topLevelDestinations.add(destination);
		}

		mAppBarConfiguration = new AppBarConfiguration.Builder(topLevelDestinations).setOpenableLayout(binding.drawerLayout).build();

		NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_ccp);

		// Updates the action bar title and up button when the destination changes.
		NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);

		// bottom navigation
		final NavigationBarView navigationBarView = binding.appBarCcp.contentCcp.bottomNavigationView;
		// Taps on the bottom bar are forwarded to the navigation controller, and the selection
		// follows the destination.
		NavigationUI.setupWithNavController(navigationBarView, navController);

		// Add OnDestinationChangeListener to: be notified of any destination changes in
		// Controller and to set tile and icon when destination changed.

		navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
			@Override
			public void onDestinationChanged(NavController controller,
											 NavDestination destination, Bundle arguments) {
				int desId = destination.getId();
				// Other destinations leave the title and the drawer lock unchanged.
				switch (desId) {
					case R.id.nav_ccp:
						StyledText sText = new StyledText(
								null,
								getString(R.string.ccp_app_name), null
						);
						getSupportActionBar().setTitle(sText);
						// The drawer can be swiped open only on the ccp screen. List and settings
						// lock it closed.
						unlockDrawer();
						break;

					case R.id.nav_list:
					case R.id.nav_settings:
						getSupportActionBar().setDisplayShowHomeEnabled(true);
						lockDrawer();
						break;
				}
			}
		});

		// Handle navigation view item clicks here.
		binding.navView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
			@Override
			public boolean onNavigationItemSelected(MenuItem item) {
				// Handle navigation view item clicks here.
				int id = item.getItemId();
				switch (id) {
					case R.id.nav_tax:
						// Items that open an activity close the drawer first, so it is shut when
						// the user returns. Info, rate and share leave it as it is.
						binding.drawerLayout.closeDrawers();
						Intent intent_tax = new Intent(CcpActivity.this, FeesActivity.class);
						startActivity(intent_tax);
						break;
					case R.id.nav_mandat:
						binding.drawerLayout.closeDrawers();
						Intent intent_mandat = new Intent(CcpActivity.this, MandatActivity.class);
						startActivity(intent_mandat);
						break;

					case R.id.nav_settings:
						binding.drawerLayout.closeDrawers();
						Intent intent = new Intent(CcpActivity.this, CcpSettingsActivity.class);
						startActivity(intent);
						break;

					case R.id.nav_privacy_policy:
						binding.drawerLayout.closeDrawers();
						Intent intentPrivacy = new Intent(CcpActivity.this, CcpPrivacyPolicyActivity.class);
						startActivity(intentPrivacy);
						break;

					case R.id.nav_info:
						AppUtils.showAbout(CcpActivity.this);
						break;

					case R.id.nav_rate:
						AppUtils.launchMarket(CcpActivity.this);
						break;

					case R.id.nav_share:
						AppUtils.share(CcpActivity.this);
						break;

					default:
						// Returning false reports the item as unhandled.
						return false;
				}

				return true;
			}
		});

		// Register the broadcast receiver to listen for the recreate.
		IntentFilter intentFilter = new IntentFilter();
		// This action string must match what senders broadcast. The receiver ignores any other
		// action.
		intentFilter.addAction("recreate_activity_main");
		ContextCompat.registerReceiver(this, broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

		// Load Interstitial Ad
		AdManager.loadInterstitialAds(this);

		// Enabled from the start, so a back press first closes an open drawer.
		callback = new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				// if drawer is open close it, else pass the back press on
				boolean isDrawerOpen = binding.drawerLayout.isDrawerOpen(GravityCompat.START);
				if (isDrawerOpen) {
					binding.drawerLayout.closeDrawers();
				}
				else {
					// Disabled around the forwarded call so the dispatcher runs the next handler
					// instead of this one again. It is re-enabled right after.
					callback.setEnabled(false);
					getOnBackPressedDispatcher().onBackPressed();
					callback.setEnabled(true);
				}
			}
		};

		getOnBackPressedDispatcher().addCallback(this, callback);
	}

	WindowInsetsCompat applyRootInsets(View v, WindowInsetsCompat insets) {
		// system bars and display cutout
		Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());

		// keyboard
		int imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;

		// The banner rises by the keyboard height less the bottom bar height. For example, a
		// keyboard of 800 px and a bar of 150 px give -650.
		if (imeBottom > 0) {
			int navHeight = binding.appBarCcp.contentCcp.bottomNavigationView.getHeight();

			// Shift banner above the keyboard, offset by the bottom bar height
			binding.appBarCcp.contentCcp.layoutBannerContainer.setTranslationY(-imeBottom + navHeight);
		}
		else {
			// Reset when the keyboard closes, otherwise the banner would stay raised.
			binding.appBarCcp.contentCcp.layoutBannerContainer.setTranslationY(0);
		}

		// Apply side and bottom padding to root
		v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);

		// Apply top inset to AppBar
		binding.appBarCcp.appBarLayout.setPadding(0, systemBars.top, 0, 0);

		return WindowInsetsCompat.CONSUMED;
	}

	/**
	 * Pads only the drawer edge that faces the screen side. The insets are returned unconsumed, so
	 * the drawer's children still get them.
	 */
	WindowInsetsCompat applyNavInsets(View v, WindowInsetsCompat insets) {
		// system bars and display cutout
		Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());

		String currentLanguage = LocaleHelper.getAppLocale(this);
		// Direction follows the app's chosen language, not the device setting. An Arabic UI pads
		// the right edge.
		int direction = TextUtils.getLayoutDirectionFromLocale(new Locale(currentLanguage));

		if (direction == View.LAYOUT_DIRECTION_RTL) {
			binding.navView.setPadding(0, 0, systemBars.right, 0);
			return insets;
		}

		binding.navView.setPadding(systemBars.left, 0, 0, 0);
		return insets;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View view = getCurrentFocus();
			if (view instanceof EditText) {
				android.graphics.Rect outRect = new android.graphics.Rect();
				view.getGlobalVisibleRect(outRect);
				// Raw coordinates are screen-based, which matches the global visible rect.
				if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
					view.clearFocus();
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, but a banner that is already visible is not reloaded.
		loadBannerAds();
	}

	@Override
	protected void onDestroy() {
		// Registered in onCreate; a destroyed screen must not be recreated by a later broadcast.
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}

	public void loadBannerAds() {
		if (binding.appBarCcp.contentCcp.layoutBannerContainer.getVisibility() != View.VISIBLE) {
			AdManager.loadBannerAds(this, binding.appBarCcp.contentCcp.layoutBannerContainer);
		}
	}

	@Override
	public void onLanguageChange(String language) {
		// The locale is saved before it is applied, so the stored and active languages agree.
		LocaleHelper.setAppLocale(this, language);
		LocaleHelper.applyLocale(language);
	}

	// On the top-level screen the up button opens the drawer,
	// on the list and settings screens it goes back.
	@Override
	public boolean onSupportNavigateUp() {
		NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_ccp);
		// Assumes the back stack has a current entry.
		int id = navController.getCurrentDestination().getId();
		if (id == R.id.nav_ccp) {
			binding.drawerLayout.openDrawer(GravityCompat.START);
			return true;
		}
		else if (id == R.id.nav_list || id == R.id.nav_settings) {
			// Same temporary disable as in the back callback, so the press reaches the next
			// handler.
			callback.setEnabled(false);
			getOnBackPressedDispatcher().onBackPressed();
			callback.setEnabled(true);
			return true;
		}
		// Up on any other destination is consumed without action.
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.ccp_menu, menu);
		// AppCompat menus support group dividers directly. Other menus get them only on API 28 (P)
		// and above.
		MenuCompat.setGroupDividerEnabled(menu, true);
		final String appLanguage = LocaleHelper.getAppLocale(this);
		// The icon shows the current language. Any other code keeps the icon from the menu
		// resource.
		if (appLanguage.equals("ar")) {
			menu.findItem(R.id.action_lang).setIcon(R.drawable.ic_lang_ar);
		}
		else if (appLanguage.equals("en")) {
			menu.findItem(R.id.action_lang).setIcon(R.drawable.ic_lang_en);
		}
		else if (appLanguage.equals("fr")) {
			menu.findItem(R.id.action_lang).setIcon(R.drawable.ic_lang_fr);
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// User chose the "Language" item, show the language dialog...
		if (item.getItemId() == R.id.action_lang) {
			LanguageHelper.showChangeLanguageDialog(this, LocaleHelper.getAppLocale(this));
			return true;
		}
		// User chose the "Rate" item, open the store page ...
		else if (item.getItemId() == R.id.action_rate) {
			AppUtils.launchMarket(this);
			return true;
		}
		//User chose the "Share" item, show the app share UI...

		else if (item.getItemId() == R.id.action_share) {
			AppUtils.share(this);
			return true;
		}
		//User chose the "About" item, show the app info ...
		else if (item.getItemId() == R.id.action_about) {
			AppUtils.showAbout(this);
			return true;
		}
		//User chose the "Settings" item, show the app settings UI...
		else if (item.getItemId() == R.id.action_settings) {
			startActivity(new Intent(CcpActivity.this, CcpSettingsActivity.class));
			return true;
		}
		else {
			// If we got here, the user's action was not recognized.
			// Invoke the superclass to handle it.
			return super.onOptionsItemSelected(item);
		}
	}

	public void lockDrawer() {
		// Disable touch gestures
		binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
	}

	public void unlockDrawer() {
		// Enable touch gestures
		binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
	}

	// when intent received, recreate the activity
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("recreate_activity_main")) {
				recreate();
			}
		}
	};
}
