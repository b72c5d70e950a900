package com.evtetra.More;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtetra.OrderFlow.CustomerData;
import com.evtetra.OrderFlow.CustomerManager;
import com.evtetra.OrderFlow.ECommerceSignIn;
import com.evtetra.OrderFlow.OrderStatus.OrderStatusSignIn;
import com.evtetra.OrderFlow.ShoppingCartManager;
import com.evtetra.CyneRen.ManageReminders.ManageReminders;
import com.evtetra.CyneRen.CyneRen;
import com.evtetra.R;
import com.evtetra.Settings.Market;
import com.evtetra.Settings.Settings;
import com.evtetra.Tealium.TealiumUtil;
import com.evtetra.support.BaseCommon;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Installation;
import com.evtetra.support.Log;
import com.evtetra.support.QVCListActivity;
import com.tealium.library.Tealium;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class MoreMenu extends QVCListActivity {

    
    /**
     * Name of the SharedPreferences file that caches the last welcome name under the key
     * "customer_name". The name is shown again when customer data has no usable billing name.
     */
    public static final String CUSTOMER_NAME = "QVC_CUSTOMER_NAME";

    
    // Sign in and Sign out buttons for more menu.
    private View rlSignoutLayout = null;
    /**
     * Both views are looked up in FetchMoreMenuTask.onPostExecute, so they stay null until the
     * menu has loaded. toggleSignInSignOut switches which of the two is visible.
     */
    private View rlSigninLayout = null;
    

    /**
     * One listener serves every fixed row, because it keeps no per-row state and works only on the
     * view passed to onTouch.
     */
    private MoreOnTouchListener onTouchListener = new MoreOnTouchListener();

    /**
     * Request 1 finishes this screen with RESULT_OK whatever the result code. Request 2 is the
     * sign-in screen started from setupSignin. Request 5, used by every other row, falls through
     * with no action.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //When Mobile App is selected, return to Home Screen
        if (requestCode == 1) {
            // The result is set before finish so the caller receives RESULT_OK when this activity
            // closes.
            setResult(RESULT_OK);
            finish();
        }

        if (requestCode == 2) {
            //When Panic Button pressed during 'Check Out'.
            if (resultCode == 3) {
                // Result code 3 is passed up unchanged, so the screen that opened this menu can
                // also react to it after this one closes.
                setResult(resultCode);
                finish();
            }

            // A successful sign-in re-runs the toggle, so the Sign Out row and the welcome name
            // replace the Sign In row.
            if (resultCode == RESULT_OK) {
                // Toggle "Sign in" and "Sign Out" options, as user signed in.
                toggleSignInSignOut(rlSignoutLayout, rlSigninLayout);
            }
        }
    }
 
    
    /**
     * On Restart.
     */
    public void onRestart() {
        // Login state may have changed in another screen while this one was stopped, so the rows
        // are re-toggled on return. Any exception is only logged.
        super.onRestart();
        
        try {
            Log.d(getLocalClassName(), "== onRestart ==");
            
            // Toggle "Sign in" and "Sign Out" options.
            if (GlobalCommon.bECommerceUp) {
                // The rows are toggled only while eCommerce is up, matching onPostExecute, which
                // keeps both rows hidden otherwise.
                toggleSignInSignOut(rlSignoutLayout, rlSigninLayout);
            }
        } catch (Exception e) {
            Log.e(getLocalClassName(), "== onRestart == " + e);
        }
    }


    /**
     * On Create.
     */
    public void onCreate(Bundle icicle) {
        // The list stays hidden and the progress indicator stays shown until onPostExecute fills
        // and reveals the menu.
        super.onCreate(icicle);
        
        Log.d(getLocalClassName(), "== onCreate == More Menu");
        
        try {

            // Coremetrics.
            CoreMetrics.submitPageView("MoreMenu");

            setContentView(R.layout.moremenu);

            // Hide the ListView while displaying title, and list of menu
            // choices
            getListView().setVisibility(View.GONE);
            showProgress();
            
            // These globals record where back navigation leads from here; each row click
            // overwrites them with the "more" values before it starts another screen.
            GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOHOME;
            
            GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_HOME;
           
            // doInBackground runs on a worker thread and onPostExecute on the UI thread, so all
            // view work waits for the download to finish.
            FetchMoreMenuTask fmmt = new FetchMoreMenuTask();
            fmmt.execute();
        } catch (Exception e) {
            Log.d(getLocalClassName(), "== onCreate ==" + e);
        }
    }

    /**
     * On Resume.
     */
    public void onResume() {
        super.onResume();

        // Tealium.onResume is paired with Tealium.onPause in onPause. The "more" page view is
        // reported only for a logged-in customer.
        Tealium.onResume(this);
        if( CustomerManager.isCustomerLoggedIn()){
            TealiumUtil.reportTealiumPageView(this,"more");
        }
    }

    /**
     * On Pause.
     */
    public void onPause() {
        super.onPause();
        Tealium.onPause(this);
    }
    
    /**
     * Gives the Order Status row the shared highlight listener and a click that opens
     * OrderStatusSignIn. The extra marks where the launch came from, and request code 5 means
     * onActivityResult takes no action on return.
     */
    private void setupOrderStatus(View v) {
        /********* Order Status Button *********/
        // OnTouch Listener for Order Status Row
        v.setOnTouchListener(onTouchListener);
        
        // Order Status Button on Click
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                try {                                                            
            
                    GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOMORE;
                    
                    // 5 is the More Menu Index
                    GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_MORE;
                    
                    Intent iOrderStatus = new Intent(MoreMenu.this, OrderStatusSignIn.class);
                    iOrderStatus.putExtra("OrderStatus", "OrderStatus");
                    startActivityForResult(iOrderStatus, 5);
                } catch (Exception e) {
                    Log.e(getLocalClassName(), "== rlOrderStatus.setOnClickListener ==  " + e);
                }
            }
        });
    }
    
    /**
     * Same pattern as the Order Status row: set the navigation globals to the "more" values, then
     * open CyneRen with request code 5.
     */
    private void setupCyneRen(View v) {
        /********* Program Guide Button *********/
        // OnTouch Listener for Program Guide Row
        v.setOnTouchListener(onTouchListener);
        
        // Program Guide Button on Click
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                try {                                                            
            
                    GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOMORE;
                    
                    // 5 is the More Menu Index
                    GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_MORE;
                    
                    Intent iSHS = new Intent(MoreMenu.this, CyneRen.class);
                    startActivityForResult(iSHS, 5);
                } catch (Exception e) {
                    Log.e(getLocalClassName(), "==rlSafeHarborLayout.setOnClickListener ==  " + e);
                }
            }
        });
    }
    
    /**
     * Opens ManageReminders after setting the navigation globals. Request code 5 means the result
     * is not acted on.
     */
    private void setupManageReminders(View v) {
        /********* Manage Reminders Button *********/
        // OnTouch Listener for Manage Reminders Row
        v.setOnTouchListener(onTouchListener);
        
        // Manage Reminders Button on Click
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                try {                                                            
                    GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOMORE;
                    
                    // 5 is the More Menu Index
                    GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_MORE;
                    
                    Intent iManageReminders = new Intent(MoreMenu.this, ManageReminders.class);
                    startActivityForResult(iManageReminders, 5);
                } catch (Exception e) {
                    Log.e(getLocalClassName(), "==rlSafeHarborLayout.setOnClickListener ==  " + e);
                }
            }
        });
    }
    
    /**
     * Opens the Settings screen after setting the navigation globals, with request code 5.
     */
    private void setupSettings(View v) {
        /********* Settings Button *********/
        // OnTouch Listener for Settings Row
        v.setOnTouchListener(onTouchListener);
        
        // Settings Button on Click
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                try {                                                            
                    GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOMORE;
                    
                    // 5 is the More Menu Index
                    GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_MORE;
                    
                    Intent iSettings = new Intent(MoreMenu.this, Settings.class);
                    startActivityForResult(iSettings, 5);
                } catch (Exception e) {
                    Log.e(getLocalClassName(), "==rlSafeHarborLayout.setOnClickListener ==  " + e);
                }
            }
        });
    }

    /**
     * Toggles first, so the rows match the current login state before the listener is attached. A
     * click asks for confirmation before anything is changed.
     */
    private void setupSignout(final View rlSignout, final View rlSignin) {

        // Toggle "Sign in" and "Sign Out" options.
        toggleSignInSignOut(rlSignout, rlSignin);

        // OnTouch Listener for Sign out Row.
        rlSignout.setOnTouchListener(onTouchListener);

        // Sign Out Button on Click.
        rlSignout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ask for confirmation before signing out.
                final DialogInterface.OnClickListener dialogClickListener1 = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // The cart is marked stale and emptied before LogoffUser, and the
                            // badge update and toggle run last. That way both read the cart and
                            // login state after logoff.
                            case DialogInterface.BUTTON_POSITIVE:
                                // Yes button clicked
                                ShoppingCartManager.setCartStale();
                                ShoppingCartManager.clearCart();
                                CustomerManager.LogoffUser();
                                // Coremetrics - Logoff Successful
                                CoreMetrics.submitPageView("SIGN OUT: CONFIRMATION");
                                
                                ShoppingCartManager.clearCart();
                                updateShoppingCartBadge();
                                // Toggle "Sign in" and "Sign Out" options.
                                toggleSignInSignOut(rlSignout, rlSignin);
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                // No button clicked
                                // do nothing
                                break;
                        }
                    }
                };

                // A new dialog is built on each click, so its title and message come from the
                // current string resources.
                AlertDialog.Builder aDiag = new AlertDialog.Builder(MoreMenu.this);
                aDiag.setTitle(getString(R.string.mm_sign_out));
                aDiag.setMessage(getString(R.string.signout_message));
                aDiag.setPositiveButton(getString(R.string.answer_yes), dialogClickListener1);
                aDiag.setNegativeButton(getString(R.string.cancel_button_text), dialogClickListener1);
                aDiag.show();
            }
        });
    }

    /**
     * The click marks the cart stale and opens ECommerceSignIn with request code 2.
     * onActivityResult then handles result 3 or RESULT_OK. The extras tell the sign-in screen
     * which screen to advance to afterwards (6) and which page tag to report.
     */
    private void setupSignin(final View rlSignout, final View rlSignin) {

        // Toggle "Sign in" and "Sign Out" options.
        toggleSignInSignOut(rlSignout, rlSignin);

        // OnTouch Listener for Sign in Row.
        rlSignin.setOnTouchListener(onTouchListener);

        // Sign in Button on Click.
        rlSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ShoppingCartManager.setCartStale();
                
                //5 is for the 'MoreMenu' Index
                GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOMORE;
                
                //5 is for the 'MoreMenu' Index
                GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_MORE;

                Intent i = new Intent(MoreMenu.this, ECommerceSignIn.class);
                // Screen to advance to once sign in completes.
                i.putExtra("SignInAdvanceTo", 6);
                // Coremetrics - Signin landing from More Menu screen
                i.putExtra("SigninCoremetricsPageTag", "SIGN IN: ACCOUNT");
                startActivityForResult(i, 2);
            }
        });
    }


    /**
     * The welcome views are looked up on each call. When logged in, the Sign Out row and welcome
     * block are shown, and the name is taken from the billing address and cached. Without a usable
     * billing name, the cached name is shown instead. When logged out, the Sign In row is shown
     * and the welcome block is hidden and cleared.
     */
    private void toggleSignInSignOut(View rlSignout, View rlSignin) {
        LinearLayout llMoreWelcome = (LinearLayout) findViewById(R.id.llMoreWelcome);
        TextView tvMoreWelcomeName = (TextView) findViewById(R.id.tvMoreWelcomeName);

        if (CustomerManager.isCustomerLoggedIn()) {
            // Showing "Sign Out" option.
            rlSignout.setVisibility(View.VISIBLE);
            rlSignin.setVisibility(View.GONE);

            // Getting customer information.
            CustomerData cd = CustomerManager.getCustomerData();

            llMoreWelcome.setVisibility(View.VISIBLE);
            // The customer data, its billing address and both name parts must all be non-null; any
            // null sends the name lookup to the cache in the else branch.
            if (cd != null &&
                cd.BillToAddress != null &&
                cd.BillToAddress.FirstName != null &&
                cd.BillToAddress.LastName != null) {
                
                // The name is trimmed so a blank part leaves no stray space. For example, first
                // name "F" with an empty last name gives "F " and is stored as "F".
                String name = cd.BillToAddress.FirstName + " " +
                              cd.BillToAddress.LastName;
                name = name.trim();
                tvMoreWelcomeName.setText(name);
                
                SharedPreferences prefs = getSharedPreferences(CUSTOMER_NAME, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("customer_name", name);
                // commit writes the preference synchronously before returning, so the cached name
                // is on disk before the next lookup.
                editor.commit();
                
            } else {
                // Do we have anything stored already?
                SharedPreferences prefs = getSharedPreferences(CUSTOMER_NAME, Context.MODE_PRIVATE);
                // With no cached value the default is an empty string, so the welcome line is
                // blank on first use.
                String name = prefs.getString("customer_name", "");
                tvMoreWelcomeName.setText(name.trim());
            }
        } else {
            // Showing "Sign In" option.
            rlSignout.setVisibility(View.GONE);
            rlSignin.setVisibility(View.VISIBLE);
            // Only the shown text is cleared; the cached preference is left as it is. A later
            // logged-in visit without billing data still shows the previous name.
            tvMoreWelcomeName.setText("");
            llMoreWelcome.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the Order Status, program guide, reminders and settings rows, this row is wired for
     * every market. A click opens Market with request code 5.
     */
    private void setupMarket(View v) {
        /********* Market Button *********/
        // OnTouch Listener for Market Row
        v.setOnTouchListener(onTouchListener);

        // Market Button on Click
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOMORE;

                    // 5 is the More Menu Index
                    GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_MORE;
                    Intent iMarket = new Intent(MoreMenu.this, Market.class);
                    startActivityForResult(iMarket, 5);
                } catch (Exception e) {
                    Log.e(getLocalClassName(), "==rlMarketLayout.setOnClickListener ==  "
                            + e);
                }
            }
        });
    }
    
	/**
	 * Uses the modification time of the classes.dex entry inside the installed package file as the
	 * build time, formatted with the default DateFormat. Any failure, including a missing entry,
	 * is logged and leaves the empty string as the result.
	 */
	private String getBuildTimeStamp() {
		String s = "";
		ZipFile zf = null;
		
		try {
			ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), 0);
			zf = new ZipFile(ai.sourceDir);
			ZipEntry ze = zf.getEntry("classes.dex");
			long time = ze.getTime();
			// DateFormat.getInstance formats in the default locale using the short date and time
			// style.
			s = DateFormat.getInstance().format(new Date(time));
			
		} catch (Exception e) {
			Log.e(this.getClass().getSimpleName(), "== getBuildTimeStamp ==", e);
		} finally {
			// The zip file is closed in finally so it is released whether or not reading the entry
			// failed.
			if (zf != null) {
				try {
					zf.close();
				} catch (Exception e) {
					Log.e(this.getClass().getSimpleName(), "== getBuildTimeStamp ==", e);
				}
			}
		}
		return s;
	}
	
    /**
     * Opens the selected menu item.
     */
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The position includes the header row. For a header or footer added without data,
        // getItemAtPosition returns null, and the null check skips it.
        MoreData.NavItem ni = (MoreData.NavItem) getListView().getItemAtPosition(position);

        if (ni != null) {

            try {

                // Only items whose target type is "URL", in any letter case, do anything; other
                // types are ignored.
                if ("URL".equalsIgnoreCase(ni.getTargetType())) {
                    // The exact display text "Order Status" only adds an analytics page view for a
                    // logged-in customer. Navigation then proceeds the same way as for any other
                    // URL item.
                    if (ni.getDisplayText().equals("Order Status")) {
                        if(CustomerManager.isCustomerLoggedIn()){
                        	TealiumUtil.reportTealiumPageView(this,"order_status");
                        }

                    }
                    GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOMORE;
                    // 5 is the More Menu Index
                    GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_MORE;
                    //Check the URL scheme, to see if we support it.
                    Uri targetUrl = Uri.parse(ni.getTargetURL());
                    // A scheme containing "qvcapp" is sent as an ACTION_VIEW intent to whichever
                    // screen handles it, with no result expected. Any other URL opens More with
                    // the display text and URL as extras.
                    if(targetUrl.getScheme().contains("qvcapp")) {
                    	  Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(ni.getTargetURL()));
                          startActivity(i);
                    } else {
                    	Intent data = new Intent(this, More.class);
                        data.putExtra("DisplayText", ni.getDisplayText());
                        data.putExtra("TargetURL", ni.getTargetURL());
                        startActivityForResult(data, 5);
                    }
                    
                }

            } catch (Exception e) {
                Log.e(getLocalClassName(), "== onListItemClick ==  " + e);
            }
        }
    }

    /**
     * View holder for a menu row.
     * 
     */
    private class MoreMenuListItemTag {

        /**
         * Caches the row's text view so findViewById runs once per inflated row instead of on
         * every bind.
         */
        TextView tvMoreMenuItemText = null;

        public MoreMenuListItemTag() {
            // Intentionally left blank.
        }
    }

    /**
     * Adapter for the menu items.
     * 
     */
    private class MoreMenuArrayAdapter extends ArrayAdapter<MoreData.NavItem> {

        /**
         * The layout passed to the superclass is not what rows use, because getView inflates
         * more_menu_list_item itself.
         */
        private MoreMenuArrayAdapter(Context context, ArrayList<MoreData.NavItem> navItems) {
            super(context, android.R.layout.simple_list_item_1, navItems);
        }

        /**
         * Recycles convertView when the list supplies one. The holder tag is created only the
         * first time a row view is seen, then reused.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = getLayoutInflater();
                convertView = inflater.inflate(R.layout.more_menu_list_item, null);
            }

            MoreMenuListItemTag tag = (MoreMenuListItemTag) convertView.getTag();

            if (tag == null) {
                tag = new MoreMenuListItemTag();
                tag.tvMoreMenuItemText = (TextView) convertView.findViewById(R.id.tvMoreMenuItemText);
                convertView.setTag(tag);
            }

            MoreData.NavItem ni = getItem(position);
            tag.tvMoreMenuItemText.setText(ni.getDisplayText());
            return convertView;
        }
    }

    /**
     * This class downloads the data off the web, and assembles the top level view.
     */
    private class FetchMoreMenuTask extends AsyncTask<Void, Void, MoreData> {

        /**
         * Overridden version of the method that's responsible for fetching the data.
         */
        protected MoreData doInBackground(Void... args) {

            // Stays null if the download throws. onPostExecute treats null as a network failure.
            MoreData moreData = null;

            try {
                MoreJSON quickshopJSON = new MoreJSON();
                moreData = quickshopJSON.downloadData();

                // The downloaded links are stored globally only when downloadData returns without
                // throwing.
                GlobalCommon.setMoreLinks(moreData);

            } catch (Exception e) {
                Log.e(getLocalClassName(), "== FetchMoreMenuTask.doInBackground == ", e);
            }

            return moreData;

        }

        /**
         * Overridden version of the method that is responsible for picking up and processing the data object by "painting" the data on the screen.
         */
        protected void onPostExecute(final MoreData moreData) {

            // A set network-error flag or a missing result opens the error screen and finishes
            // this one, so the hidden list and progress indicator are never left on screen.
            if (GlobalCommon.bNetworkError == true || moreData == null) {
                Intent i = new Intent(MoreMenu.this, com.evtetra.support.Error.class);
                i.putExtra("Error Title", "No Network Connection");
                i.putExtra("Error Header", "No Network Connection");
                i.putExtra("Error Response", "Sorry, there is no network connection at this time.");
                startActivity(i);
                MoreMenu.this.finish();
            } else {

                try {

                    final ListView listView = MoreMenu.this.getListView();

                    LayoutInflater inflater = getLayoutInflater();
                    View headerView = inflater.inflate(R.layout.more_menu_header, null);
                    // The header is added before setListAdapter, because older ListView versions
                    // reject addHeaderView once an adapter is set.
                    listView.addHeaderView(headerView);

                    View footerView = inflater.inflate(R.layout.more_menu_footer, null);
                    // Long click on the footer toggles the installation id display.
                    footerView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            TextView tvUUID = (TextView) findViewById(R.id.tvUUID);
                            if (tvUUID != null) {
                                    CharSequence uuid = tvUUID.getText();
                                // The id is revealed only if it is currently hidden and has text.
                                // Otherwise the long click hides it, so repeated long clicks
                                // alternate between showing and hiding it.
                                if (tvUUID.getVisibility() == TextView.GONE && uuid != null &&
                                    !"".equals(uuid)) {
                                            tvUUID.setVisibility(TextView.VISIBLE);
                                    tvUUID.setSelected(true);
                                }else{
                                    tvUUID.setVisibility(TextView.GONE);
                                }
                                // Scrolls to the footer so the newly shown or hidden id line stays
                                // in view. Returning false leaves the long click unconsumed.
                                listView.smoothScrollToPosition(listView.getPositionForView(v));
                            }
                            return false;
                        }
                    });
                    listView.addFooterView(footerView);

                    // When a backend name is set, it is appended after a dash. For example,
                    // display text "More" with backend "B" gives the title "More - B".
                    StringBuffer titleText = new StringBuffer();
                    titleText.append(moreData.getDisplayText());
                    if (GlobalCommon.gBackEndPointingTo != null && !"".equals(GlobalCommon.gBackEndPointingTo)) {
                        titleText.append(" - ");
                        titleText.append(GlobalCommon.gBackEndPointingTo);
                    }
                    getSupportActionBar().setTitle(titleText.toString());

                    /*********** Sign Out Button ***********/
                    // Retrieve "Sign In" and "Sign Out" options.
                    rlSignoutLayout = findViewById(R.id.rlSignOutLayout);
                    rlSigninLayout = findViewById(R.id.rlSignInLayout);

                    // When eCommerce is down, both rows are hidden and get no listeners. The null
                    // checks cover a layout that lacks either row.
                    if (GlobalCommon.bECommerceUp) {
                        // eCommerce is up, let's enable Sign out and sign in for them.
                        setupSignout(rlSignoutLayout, rlSigninLayout);
                        setupSignin(rlSignoutLayout, rlSigninLayout);                      
                    } else {
                        // eCommerce is down, let's disable Sign out and sign in for them.                       
                        if (rlSigninLayout != null) {
                            rlSigninLayout.setVisibility(View.GONE);
                        }
                        if (rlSignoutLayout != null) {
                            rlSignoutLayout.setVisibility(View.GONE);
                        }
                    }

                    View rlOrderStatus = findViewById(R.id.rlOrderStatus);
                    View rlCyneRen = findViewById(R.id.rlCyneRen);
                    View rlManageReminders = findViewById(R.id.rlManageReminders);
                    View rlSettings = findViewById(R.id.rlSettings);
                    View rlMarketLayout = findViewById(R.id.rlMarketLayout);
                
                    // The Market row is wired for every market. The remaining rows are set up only
                    // in the US branch below.
                    setupMarket(rlMarketLayout);
                    Calendar cal = Calendar.getInstance();
                    TextView tvCopyright1 = (TextView)findViewById(R.id.tvCopyright1);
                    TextView tvCopyright2 = (TextView)findViewById(R.id.tvCopyright2);
                    TextView tvCopyright3 = (TextView)findViewById(R.id.tvCopyright3);
                    TextView tvCopyright4 = (TextView)findViewById(R.id.tvCopyright4);
                    
                    String strCopyright1 = "";
                    String strCopyright2 = "";
                    String strCopyright3 = "";
                    String strCopyright4 = "";
                    
                    // getPackageInfo can throw if the package is not found; the outer catch then
                    // logs it and leaves the menu hidden.
                    String manifestVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                    String versionName = "";
                    if ((manifestVersionName != null)
                            && (!"".equals(manifestVersionName))) {
                        // The version is prefixed only when the manifest provides one. For
                        // example, "2.1" becomes " v2.1", and a missing version adds nothing to
                        // the version string.
                        versionName = " v" + manifestVersionName;
                    }
                    if (GlobalCommon.isCurrentMarket("UK")) {                    	
                    	strCopyright1 = getString(R.string.mm_all_rights_reserved_uk, cal.get(Calendar.YEAR));
                    	strCopyright2 = getString(R.string.mm_app_version_uk, versionName);                  	
                    } else if ( GlobalCommon.isCurrentMarket("US")) {                    	
                    	strCopyright1 = getString(R.string.mm_all_rights_reserved_us, cal.get(Calendar.YEAR));
                    	strCopyright2 = getString(R.string.mm_app_version_us, versionName);
                    	//For US market - display all the options and Copyright with Timestamp
                    	setupOrderStatus(rlOrderStatus);
                        setupCyneRen(rlCyneRen);
                        setupManageReminders(rlManageReminders);
                        setupSettings(rlSettings);
                        /** Display the build info. */
                        tvCopyright3.setVisibility(TextView.VISIBLE);
                        String buildTimeStamp = getBuildTimeStamp();
                        // Builds not released to market show the build target label, build option
                        // and timestamp. Released builds show the timestamp alone.
                        if (!BaseCommon.RELEASED_TO_MARKET) {
                            strCopyright3 = getString(R.string.build_target)
                            + GlobalCommon.builtByBuildOption
                            + " - " + buildTimeStamp;
                            // The fourth line is made visible only when a build description
                            // exists; otherwise it keeps its layout visibility and gets empty
                            // text.
                            if (GlobalCommon.BUILD_DESCRIPTION.length() > 0) {
                                tvCopyright4.setVisibility(TextView.VISIBLE);        
                                strCopyright4 = GlobalCommon.BUILD_DESCRIPTION;
                            }

                        } else {
                            strCopyright3 = buildTimeStamp;
                        }                 
                    }
                                      
                    // All four lines are set every time, so any line not filled above shows blank.
                    tvCopyright1.setText(strCopyright1);
                    tvCopyright2.setText(strCopyright2);
                    tvCopyright3.setText(strCopyright3);
                    tvCopyright4.setText(strCopyright4);
                    String strInstallationId = Installation.id(MoreMenu.this);
                    TextView tvUUID = (TextView)findViewById(R.id.tvUUID);
                    if ((strInstallationId != null)
                            && (!"".equals(strInstallationId))
                            && (tvUUID != null)) {
                        // The installation id is put into the uuid string resource's placeholder.
                        // The line's visibility is left for the footer long click to toggle.
                        strInstallationId = String.format(getString(R.string.uuid), strInstallationId);
                        tvUUID.setText(strInstallationId);
                    }


                    ArrayList<MoreData.NavItem> navItems = moreData.getNavItems();
                    ArrayAdapter<MoreData.NavItem> adapter = new MoreMenuArrayAdapter(MoreMenu.this,
                                                                             navItems);
                    // The adapter is set only after the header and footer were added. hideProgress
                    // and the final setVisibility then undo what onCreate did.
                    setListAdapter(adapter);

                    hideProgress();

                    listView.setVisibility(View.VISIBLE);
                    
                } catch (Exception e) {
                    Log.d(getLocalClassName(), "== FetchMoreMenuTask.onPostExecute ==" +
                            e);
                }
            }
        }
    }


    /**
     * Highlights a row while it is pressed.
     */
    protected class MoreOnTouchListener implements View.OnTouchListener {

        /**
         * ACTION_DOWN shows the pressed selector background; any other event, including a small
         * move, up or cancel, returns the row to transparent. Returning false leaves the event
         * unconsumed, so the row's click listener still fires.
         */
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            try {
                if (action == MotionEvent.ACTION_DOWN) {
                    v.setBackgroundResource(R.drawable.abs__list_selector_background_transition_holo_dark);
                } else {
                    v.setBackgroundColor(Color.TRANSPARENT);
                }
            } catch (Exception e) {
                Log.e(getLocalClassName(), "== onTouch == " + e);
            }

            return false;
        }
    }


}
