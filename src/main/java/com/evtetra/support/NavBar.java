package com.evtetra.support;

import android.app.Activity;
import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;
import com.evtetra.CyneRen.CyneRen;
import com.evtetra.Home.HomePage;
import com.evtetra.OrderFlow.ShoppingCart;
import com.evtetra.R;

/**
 * The legacy screens' action-bar menu (menu_main): home, shop, cart, search and the program guide.
 */
public class NavBar
{
	/** True when the item is one of the menu's and its screen was opened. */
	public boolean onMenuItemSelected(Activity activity, int featureId, MenuItem item)
	{
		int iItemId = item.getItemId();
		Intent intent = null;
		if (iItemId == android.R.id.home || iItemId == R.id.mnuHome || iItemId == R.id.mnuShop
				|| iItemId == R.id.mnuCategories || iItemId == R.id.mnuFeatured)
		{
			GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_HOME;
			intent = new Intent(activity, HomePage.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		else if (iItemId == R.id.mnuCart)
		{
			GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_CART;
			intent = new Intent(activity, ShoppingCart.class);
		}
		else if (iItemId == R.id.mnuTVGuide)
		{
			GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_CYNEREN;
			intent = new Intent(activity, CyneRen.class);
		}
		else if (iItemId == R.id.mnuSearch)
		{
			GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_SEARCH;
			return activity.onSearchRequested();
		}
		if (intent == null)
		{
			return false;
		}
		activity.startActivity(intent);
		return true;
	}
}
