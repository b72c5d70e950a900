package com.evtetra.support;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.evtetra.R;

import fragments.FragmentNavigation;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Supplier;

import platform.FragmentStack;

import services.DependencyProvider;

import settings.SettingsListener;

import ui.HomeNavigator;
import ui.NavigationHost;

/**
 * Base of the screens that host the app's navigation: header and footer, navigation drawer, the
 * fragment container and its navigation controller, and the observers and listeners the screen's
 * parts register.
 */
public abstract class BaseActivity extends AppCompatActivity implements NavigationHost
{
	protected View headerView;
	protected View footerView;
	protected View navigationView;
	protected DrawerLayout navigationDrawer;
	protected final NavControllerHolder navControllerHolder = new NavControllerHolder();
	protected static final String TAG = "BaseActivity";

	protected OptionsItemHandler optionsItemHandler;
	private final Set<SettingsListener> settingsListeners = new LinkedHashSet<>();

	/**
	 * Holds the navigation controller of the screen's navigation host once it is set up.
	 */
	public static final class NavControllerHolder
	{
		private NavController navController;

		public void attach(NavController controller)
		{
			navController = controller;
		}

		public NavController get()
		{
			return navController;
		}
	}

	/**
	 * Handles the action bar's home (up) item by navigating back.
	 */
	public static class OptionsItemHandler
	{
		public boolean onItemSelected(MenuItem item, Supplier<?> navigateUp)
		{
			if (item.getItemId() == android.R.id.home)
			{
				navigateUp.get();
				return true;
			}
			return false;
		}
	}

	@Override
	public void setContentView(int layoutResID)
	{
		super.setContentView(layoutResID);
		headerView = findViewById(R.id.header);
		footerView = findViewById(R.id.footer);
		navigationView = findViewById(R.id.navigation_view);
		navigationDrawer = findViewById(R.id.drawer_layout);
	}

	protected boolean shouldShowHeader()
	{
		return true;
	}

	/**
	 * Shows or hides the header as the screen asks.
	 */
	protected void setupLayout()
	{
		if (headerView != null)
			headerView.setVisibility(shouldShowHeader() ? View.VISIBLE : View.GONE);
	}

	/**
	 * Sets up the action bar: the screen's title and an up button.
	 */
	protected void initViews()
	{
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
		{
			actionBar.setTitle(getTitle());
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	public void onErrorMessage(String message)
	{
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	protected void navigateBack()
	{
		getOnBackPressedDispatcher().onBackPressed();
	}

	/**
	 * The navigation controller of the fragment container, or null when the screen has no
	 * navigation host.
	 */
	public NavController getNavController()
	{
		Fragment host = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		return host instanceof NavHostFragment ? ((NavHostFragment) host).getNavController() : null;
	}

	public int getBackStackCount()
	{
		return getSupportFragmentManager().getBackStackEntryCount();
	}

	/**
	 * Shows the fragment of the given class in the fragment container.
	 */
	public void openFragment(String strFragmentName, Bundle args, boolean bAddToBackStack)
	{
		Fragment fragment;
		try
		{
			fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), strFragmentName);
		}
		catch (Fragment.InstantiationException e)
		{
			Log.e(getLocalClassName(), "== openFragment == no fragment " + strFragmentName, e);
			return;
		}
		fragment.setArguments(args);
		FragmentNavigation.show(this, fragment, R.id.fragment_container, FragmentNavigation.Mode.REPLACE, bAddToBackStack);
	}

	/**
	 * Hands the query to the app's product search.
	 */
	public void performSearch(String strQuery)
	{
		Intent intent = new Intent(Intent.ACTION_SEARCH);
		intent.setClassName(this, "com.evtetra.ProductSearch.ProductSearchManager");
		intent.putExtra(SearchManager.QUERY, strQuery);
		startActivity(intent);
	}

	protected void addLifecycleObservers(Set<LifecycleObserver> observers)
	{
		for (LifecycleObserver observer : observers)
			getLifecycle().addObserver(observer);
	}

	protected void addSettingsListeners(Set<SettingsListener> listeners)
	{
		settingsListeners.addAll(listeners);
	}

	public DependencyProvider getDependencyProvider()
	{
		return null;
	}

	protected NavigationHost getNavigationHost()
	{
		return this;
	}

	public HomeNavigator getHomeNavigator()
	{
		return null;
	}

	public FragmentStack getFragmentStack()
	{
		return null;
	}

	public void trackScreen(String strPageTitle)
	{
	}
}
