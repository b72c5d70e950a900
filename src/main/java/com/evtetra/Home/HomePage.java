/*
 * Main screen that hosts the app's fragments and the navigation graph. onCreate injects a
 * per-activity component, sets the layout, clears the back stack or runs a search when the intent
 * asks, binds navigation and then, on a fresh start only, counts the session and chooses a first
 * destination from the incoming bundle. onNewIntent runs a similar choice for later intents. That
 * bundle comes first from URLNativeHandler's static pending bundle and otherwise from the intent.
 * Activity results are queued as events and posted on the event bus at the next onResume. Back
 * presses pass through the fragment stack and the visible navigation fragment before reaching the
 * default handling.
 */
package com.evtetra.Home;

import activityresults.ActivityResultDispatcher;
import homescreen.HomeModule;
import ui.HomeNavigator;
import ui.NavigationHost;
import fragments.FragmentNavigation;
import logging.ErrorLogger;
import startup.StartupTasks;
import backpress.BackHandler;
import services.DependencyProvider;
import services.ServiceLocator;
import components.HomeComponent;
import components.HomeComponentModule;
import homeui.NavigationBinder;
import homeui.StateManager;
import screens.ScreenTracker;
import session.SessionInitializer;
import navmodel.NavigationModelHandler;
import androidx.navigation.NavController;
import dagger.internal.Provider;
import model.NavigationModel;
import gates.Gate;
import events.EventBus;
import reporting.LifecycleReporter;
import di.AppComponent;
import di.ComponentProvider;
import resultevents.ActivityResultEvent;
import homefragments.FragmentFactory;
import settings.SettingsListener;
import platform.FragmentStack;
import features.FeatureToggles;

import android.app.SearchManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;

import com.evtetra.R;
import com.evtetra.push.PushPermissions;
import com.evtetra.push.PushRegistrar;
import com.evtetra.support.BaseActivity;
import com.evtetra.web.URLNativeHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import utils.ViewUtils;

public class HomePage extends BaseActivity implements ComponentProvider {
	/**
	 * Holds events raised while the activity may not be resumed; queueEvent appends and
	 * flushPendingEvents posts and empties it.
	 */
	private List<Object> pendingEvents = new ArrayList<>(0);
	// True until the first template panel is handed over; T_PageBuilder pads a very quick first load.
	public static boolean bFirstLoad = true;

	// --- Injected dependencies --- //
	@Inject
	ActivityResultDispatcher activityResultDispatcher;
	@Inject
	HomeNavigator homeNavigator;
	@Inject
	FragmentStack fragmentStack;
	@Inject
	ScreenTracker analyticsTracker;
	@Inject
	StartupTasks startupTasks;
	@Inject
	DependencyProvider dependencyProvider;
	@Inject
	NavigationBinder navigationBinder;
	@Inject
	FeatureToggles startupState;
	@Inject
	LifecycleReporter lifecycleReporter;
	@Inject
	SessionInitializer sessionInitializer;
	@Inject
	Map<Class<?>, Provider<AppComponent>> componentProviders;
	@Inject
	NavigationModelHandler navigationModelHandler;
	@Inject
	EventBus eventBus;
	@Inject
	PushRegistrar pushRegistrar;
	@Inject
	StateManager stateManager;
	/**
	 * When this gate is open, a fresh start with no other navigation request opens the time
	 * machine screen.
	 */
	@Inject
	Gate timeMachineGate;
	@Inject
	ServiceLocator serviceLocator;
	@Inject
	NavigationHost navigationHost;

	private HomeComponent homeComponent;

	/**
	 * Takes the bundle left by {@link URLNativeHandler}, falling back to the intent extras.
	 * If neither exists return an empty bundle.
	 *
	 * @param intent the intent to extract the bundle from if no pending bundle is set
	 * @return a valid bundle instance
	 */
	private Bundle extractBundle(Intent intent) {
		Bundle bundle = URLNativeHandler.pendingBundle;
		// The static pending bundle is consumed once: clearing it keeps a later intent from
		// reusing arguments meant for an earlier one.
		URLNativeHandler.pendingBundle = null;

		if (bundle == null) {
			bundle = intent.getExtras();
		}
		return bundle == null ? new Bundle() : bundle;
	}

	private void navigateToPreselected(FragmentNavigation.PreselectedFragment preselectedFragment,
									   Bundle bundle,
									   int navDescriptor) {
		// The descriptor check wins over the preselected fragment, so a bundle carrying both opens
		// the navigation descriptor only.
		if (navDescriptor == 23) {
			homeNavigator.openNavigationDescriptor();
		} else if (ViewUtils.isPresent(preselectedFragment)) {
			openFragment(preselectedFragment.getFragmentName(), bundle, true);
		}
	}

	private void setupNavGraph() {
		NavController navController = getNavController();
		if (navController != null) {
			navController.setGraph(navController.getNavInflater().inflate(R.navigation.nav_graph));
			navControllerHolder.attach(navController);

			navigationBinder.bind(navController);
		}
	}

	private void showHomeFragment() {
		if (startupState.isEnabled()) {
			FragmentNavigation.show(this,
					FragmentFactory.createHomeFragment(),
					R.id.fragment_container_full_screen,
					FragmentNavigation.Mode.ADD,
					false);
		}
	}

	private boolean isPushPermissionGranted(int requestCode, int[] grantResults) {
		// The null and length checks come before the grantResults[0] read, so an empty or null
		// array yields false instead of throwing. Only the first result counts, and only for the
		// notifications request code.
		return grantResults != null
				&& grantResults.length > 0
				&& PushPermissions.NOTIFICATIONS.getRequestCode() == requestCode
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED;
	}

	private void initDependencies() {
		homeComponent = ((HomeComponent.Builder) ((ComponentProvider) getApplication())
				.getComponent(HomeComponent.Builder.class))
				.componentModule(new HomeComponentModule(this, this, this))
				.homeModule(new HomeModule(this))
				.build();

		// Fills this activity's injected fields and keeps homeComponent available through
		// getHomeComponent.
		homeComponent.inject(this);
	}

	/**
	 * Posts the events queued while this activity was in the background.
	 */
	void flushPendingEvents() {
		// Events are posted in the order they were queued, and the list is cleared afterwards so
		// none is posted twice.
		if (pendingEvents.size() > 0) {
			for (Object event : pendingEvents) {
				eventBus.post(event);
			}
			pendingEvents.clear();
		}
	}

	@Override
	public AppComponent getComponent(Class<?> component) {
		return componentProviders.get(component).get();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		activityResultDispatcher.dispatch(requestCode, resultCode, data);
		// Activity results are delivered before onResume, so this event is posted by
		// flushPendingEvents on the following resume.
		queueEvent(new ActivityResultEvent(requestCode, resultCode, data));
	}

	@Override
	public void onBackPressed() {
		// The count is read before the fragment stack handles the press, so onLeavingHome runs
		// only when the back stack was already empty.
		if (this.getBackStackCount() == 0) {
			startupTasks.onLeavingHome();
		}

		if (ViewUtils.isPresent(getFragmentStack())) {
			getFragmentStack().onBackPressed();
		}

		// The count is read again after the fragment stack handled the press; if it is now zero,
		// the default back handling finishes or leaves the activity.
		if (getBackStackCount() == 0) {
			super.onBackPressed();
			return;
		}

		// the nav host fragment may be missing; then there is nothing to go back to
		Fragment navHostFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		if (navHostFragment == null) {
			return;
		}

		List<Fragment> navFragments = navHostFragment.getChildFragmentManager().getFragments();

		if (navFragments.size() > 0) {
			Fragment fragment = navFragments.get(0);

			// Only the first child of the nav host is asked; when it is a BackHandler that returns
			// true, the press is consumed and goes no further.
			if (fragment instanceof BackHandler && ((BackHandler) fragment).handleBackPressed()) {
				return;
			}

		}
		super.onBackPressed();
  }

	/** Shows a panel assembled by T_PageBuilder in the fragment container. */
	public void postAssemblePanel(LinearLayout result) {
		// The flag is cleared even when result is null, so only the first call ever sees
		// bFirstLoad as true.
		bFirstLoad = false;
		if (result != null) {
			((ViewGroup) findViewById(R.id.fragment_container)).addView(result);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Injection runs before super.onCreate so that every injected field and homeComponent is
		// set before anything in onCreate uses them.
		initDependencies();

		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_menu_activity);
		showHomeFragment();

		lifecycleReporter.reportCreated();
		sessionInitializer.initialize();

		Intent intent = getIntent();

		if (intent != null) {
			Bundle extras = intent.getExtras();
			if (null != extras) {
				if (extras.getBoolean("clearFragmentsStack", false)) {
					FragmentNavigation.clearBackStack(this);
					// The extra is removed from the activity's intent so that a later read of the
					// same intent does not clear the stack again.
					getIntent().removeExtra("clearFragmentsStack");
				}
				if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
					String query = extras.getString(SearchManager.QUERY);
					if (ViewUtils.isPresent(query)) {
						performSearch(query);
						// The query is removed once handled, so the same search is not run again
						// from this intent.
						getIntent().removeExtra(SearchManager.QUERY);
					}
				}
			}
		}

		// The binder is built here, before setupNavGraph, because setupNavGraph binds the
		// NavController through this field.
		navigationBinder = new NavigationBinder(this, navigationView, navigationDrawer, lifecycleReporter);

		setupNavGraph();

		// This block runs only on a fresh start, not when the activity is rebuilt from saved
		// state, so a recreation neither counts a session nor navigates again.
		if (null == savedInstanceState) {
			try {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
				// The session count starts at 0 when absent; for example, a stored 4 becomes 5,
				// and a first launch stores 1.
				int currentSessionsCount = prefs.getInt("home_sessions_count", 0);
				prefs.edit().putInt("home_sessions_count", (currentSessionsCount + 1)).apply();

				// Bundle is acquired from the pending bundle or the intent.
				Bundle bundle = extractBundle(getIntent());

				String homeTitle = getResources().getString(R.string.home_page_title);
				// A title passed in the bundle is kept, and otherwise the home page title is
				// written back under the same key.
				String entirePastTitle = bundle.getString("title_arg_name", homeTitle);
				bundle.putString("title_arg_name", entirePastTitle);

				bundle.putString("RESTORE_FRAGMENT_NAME", FragmentNavigation.getCurrentFragmentName(this));

				FragmentNavigation.PreselectedFragment preselectedFragment =
						(FragmentNavigation.PreselectedFragment) bundle.getSerializable("ARG_PRESELECTED_FRAGMENT");
				int navDescriptor = bundle.getInt("NAVIGATION_DESCRIPTOR_KEY", -1);
				// Destinations are tried in priority order: a preselected fragment or navigation
				// descriptor, then a navigation model, then the time machine gate. Any exception
				// is only logged, and startupTasks.start below still runs.
				if (null != preselectedFragment || -1 != navDescriptor) {
					navigateToPreselected(preselectedFragment, bundle, navDescriptor);
				} else if (bundle.containsKey("NAVIGATION_MODEL")) {
					NavigationModel navModel = bundle.getParcelable("NAVIGATION_MODEL");
					navigationModelHandler.handle(navModel);
				} else if (timeMachineGate.isOpen()) {
					openTimeMachine();
				}

			} catch (Exception e) {
				ErrorLogger.logErrorMessage("== onCreate == " + e);
			}
		}

		startupTasks.start();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		Bundle bundle = extractBundle(intent);

		// The new intent replaces the stored one, so later getIntent calls see it.
		setIntent(intent);

		bundle.putString("RESTORE_FRAGMENT_NAME", FragmentNavigation.getCurrentFragmentName(this));

		FragmentNavigation.PreselectedFragment preselectedFragment =
				(FragmentNavigation.PreselectedFragment) bundle.getSerializable("ARG_PRESELECTED_FRAGMENT");
		int navDescriptor = bundle.getInt("NAVIGATION_DESCRIPTOR_KEY", -1);
		// Because && binds tighter than ||, this reads as (a non-home preselected fragment) or (a
		// descriptor other than -1). A HOME_FRAGMENT preselection with no descriptor therefore
		// falls through to the checks below.
		if (null != preselectedFragment && !preselectedFragment.equals(FragmentNavigation.PreselectedFragment.HOME_FRAGMENT)
				|| -1 != navDescriptor) {
			String homeString = getResources().getString(R.string.home_page_title);
			String pastTitle = bundle.getString("title_arg_name");
			// Unlike onCreate, the title is written only when none was passed.
			if (pastTitle == null) {
				bundle.putString("title_arg_name", homeString);
			}
			navigateToPreselected(preselectedFragment, bundle, navDescriptor);
		} else if (bundle.containsKey("NAVIGATION_MODEL")) {
			NavigationModel navModel = bundle.getParcelable("NAVIGATION_MODEL");
			navigationModelHandler.handle(navModel);
		} else if (intent.getBooleanExtra("clearFragmentsStack", false)) {
			FragmentNavigation.clearBackStack(this);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   @NonNull String[] permissions,
										   @NonNull int[] grantResults) {

		// A granted notifications request is handled here and not passed to super; denials and
		// every other request code go to the default handling.
		if (isPushPermissionGranted(requestCode, grantResults)) {
			pushRegistrar.onPermissionGranted();
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		stateManager.restore(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The push permission check runs only when startupState is disabled; showHomeFragment adds
		// the home fragment only when it is enabled.
		if (!startupState.isEnabled()) {
			pushRegistrar.checkPermission(this);
		}
		flushPendingEvents();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		stateManager.save(outState);
	}

	public void openTimeMachine() {
		Bundle bundle = new Bundle();
		String timeMachineTitle = getResources().getString(R.string.time_machine_title);
		bundle.putString("title_arg_name", timeMachineTitle);
		// Unlike navigateToPreselected, this passes false as openFragment's third argument, with a
		// fresh bundle that holds only the title.
		openFragment(FragmentNavigation.PreselectedFragment.TIME_MACHINE.getFragmentName(), bundle, false);
	}

	public HomeComponent getHomeComponent() {
		return homeComponent;
	}

	public void registerObservers(Set<LifecycleObserver> observers) {
		addLifecycleObservers(observers);
	}

	public void registerListeners(Set<SettingsListener> listeners) {
		addSettingsListeners(listeners);
	}

	@Override
	public DependencyProvider getDependencyProvider() {
		return dependencyProvider;
	}

	@Override
	protected NavigationHost getNavigationHost() {
		return navigationHost;
	}

	@Override
	public HomeNavigator getHomeNavigator() {
		return homeNavigator;
	}

	@Override
	public FragmentStack getFragmentStack() {
		return fragmentStack;
	}

	@Override
	public void trackScreen(String pageTitle) {
		analyticsTracker.trackScreen(pageTitle);
	}

	void queueEvent(Object event) {
		// Queued events wait until the next flushPendingEvents call, which onResume makes.
		pendingEvents.add(event);
	}
}
