/*
 * Shows a scrollable product list whose source onCreate picks from the launching intent's extra
 * keys: a keyword search, a category refinement, a promotion or target URL, a three-button panel,
 * a product group, or an IROA view with show spinners. Each source downloads on a worker thread.
 * Then, on the UI thread, it stores rows in aryProductListProduct, updates totalProductCount and
 * totalNumberOfPages, and calls performPostProcessing, which binds a ProductListAdapter and starts
 * the imagePull runnable to cache thumbnails. When more pages exist, a sentinel row whose
 * marketing text is GlobalCommon.NEXT_N_ITEMS ends the list; tapping it in onListItemClick fetches
 * the next page and puts it in place of the sentinel. Static fields such as psd, ibtn_is_pressed
 * and the last spinner positions outlive each instance, because the buttons and spinners relaunch
 * ProductList and finish the current one.
 */
package com.evtetra.ProductList;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Spanned;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.evtetra.Channels.ChannelDataEntry;
import com.evtetra.Channels.ChannelListAdapter;
import com.evtetra.Channels.ChannelUtils;
import com.evtetra.Featured.FeaturedProductData;
import com.evtetra.Featured.FeaturedProductJSON;
import com.evtetra.More.MoreMenu;
import com.evtetra.ProductDetail.Detail;
import com.evtetra.ProductSearch.ProductSearchData;
import com.evtetra.ProductSearch.ProductSearchJSON;
import com.evtetra.ProductSearch.ProductSearchManager;
import com.evtetra.CyneRen.ProgramData;
import com.evtetra.QVCTV.Video;
import com.evtetra.R;
import com.evtetra.Templates.T_Data;
import com.evtetra.Templates.T_JSON;
import com.evtetra.support.CalendarUtils;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.ImageCache;
import com.evtetra.support.Log;
import com.evtetra.support.QVCListActivity;
import com.evtetra.support.UtilityQVC;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This page displays a list of products being offered by QVC. 
 * 
 * Intent variables read:
 * -- Search
 * -- SearchTerm
 * -- SearchQueryString
 * -- aryProductListProduct
 * -- Refinement
 * -- emsName
 * -- Product Group
 * -- strHeadline
 */
public class ProductList extends QVCListActivity implements View.OnClickListener 
{
	/**
	 * Prefix for the page tag sent when a channel is picked in channelListener; the channel's
	 * display text is appended to it.
	 */
	private static final String COREMETRICS_PAGE = "IROA: ";
	/**
	 * Page count of the current source. The download paths compute it as a rounded-up quotient: 53
	 * products at 25 per page give 53 / 25 = 2 with remainder 3, so 3 pages.
	 */
	private int totalNumberOfPages;
    /**
     * Product total reported by the last download. The draw paths and performPostProcessing append
     * the next-items row when it exceeds GlobalCommon.getItemsPerPage().
     * updateListAndDownloadImages overwrites it with the size of the list it binds, so after that
     * call it counts rows rather than server results.
     */
    private int totalProductCount;
    /**
     * Page requested by the next tap on the next-items row. The search branch of onListItemClick
     * derives it from psd.iPageNumber; the list branch increments it, so starting from 1 the first
     * tap asks for page 2.
     */
    private int iNextPageNumber = 1;
    /**
     * TargetKeyValue strings read from the panel's ItemControl entries 0, 1 and 2. Each button's
     * click handler puts its value in place of the "%@" in the ProductList.aspx URL it passes to
     * the relaunched instance. They stay empty when the panel has fewer controls.
     */
    private String btn01TargetValue = "", btn02TargetValue = "", btn03TargetValue = "";
    /**
     * Static so they survive the relaunches done by the buttons and spinners. ibtn_is_pressed is 0
     * until a button is chosen, then 1 to 3 for the selected button, and onRestart and the paging
     * code reapply it; the two spinner positions are restored when an adapter is reattached.
     */
    private static int ibtn_is_pressed = 0, iLastSpinnerSelection4Show = 0, iLastSpinnerSelection4Category = 0;
    /**
     * Title text shared by all instances; onCreate sets it, together with titleSet, when a
     * passed-in or searched list comes back empty.
     */
    public static String strTitle = "";
    /**
     * Panel target taken from the TargetURL extra by drawTCButtonStrip. drawTCButton reads it
     * without setting it, so a button-launched instance reuses the value left by the strip
     * instance in the same process.
     */
    public static String strTC_ButtonStripTargetURL = "";    
 	/**
 	 * Last search response, shared by all instances. Besides the rows it carries the category
 	 * array jaryAtt, the base query strBSQS and the page number, which the category spinner and
 	 * the search paging read. drawTargetKeyName clears it so that a later next-items tap takes the
 	 * non-search branch.
 	 */
 	public static ProductSearchData psd = null;
    protected static boolean bTouchEventComingThru = false;
    /**
     * Context of the latest instance, set first in onCreate. The worker callbacks use it to build
     * intents and adapters, and the paging code casts it to ListActivity to rebind the list.
     */
    protected static Context cntx = null;
    /**
     * Adapter wrapper bound to the list; the next-items code casts it to ProductListAdapter to
     * switch its loading state on and off.
     */
    protected static QVCListAdapterWrapper pa = null;

    private Button btn01 = null, btn02 = null, btn03 = null;
    
    private FeaturedProductJSON fj = null;
    /**
     * Final and left null. Both button-panel paths pass it as the first argument to
     * fj.fillProductListData, with the URL as the second.
     */
    private final FeaturedProductData fd = null;

    private RelativeLayout rlButtons = null, rlShowLayout = null, rlCategoryLayout = null;
    private LinearLayout llShowTitle = null;
	private ListView lvListView = null;
	private ProductListProduct plp = null;
    private JSONObject jobjShow = null;
    private JSONObject jobjCategory = null; 
    private ItemsRecentlyOnAirJSON iroaj = null;
    /**
     * Four download results: iroad holds the call whose URL is named for four hours, iroad2 the
     * program list behind the show spinner, iroad3 a program chosen in the spinner, and iroad4 the
     * program passed in through ProgramData.
     */
    private ItemsRecentlyOnAirData iroad = null, iroad2 = null, iroad3 = null, iroad4 = null;
    
    /**
     * Show spinner adapter whose first row is the "View Items by Show" prompt, followed by one
     * formatted name per program.
     */
    private ArrayAdapter<CharSequence> adapter4ShowsList = null;
    /**
     * Category spinner adapter: a market-dependent prompt at position 0, then one entry per
     * non-null object in psd.jaryAtt. A selected position p therefore reads psd.jaryAtt at p - 1.
     */
    private ArrayAdapter<CharSequence> adapter4SearchList = null;
    /**
     * Same show names as adapter4ShowsList, but with "View Items Recently Aired" at position 0.
     * The touch listener swaps it in before the dropdown opens, and the selection handler swaps
     * the prompt adapter back afterwards.
     */
    private ArrayAdapter<CharSequence> adapter4IROAList = null;
    
    /**
     * Cache of show lists keyed by the same formatted name the spinner displays, plus the "View
     * Items Recently Aired" key for last4HoursList. A selected show found here is shown at once; a
     * missing one is downloaded by drawForProgram and then added.
     */
    private Map<String, List<ProductListProduct>> showProductListMap = null;
    private List<ProductListProduct> last4HoursList = null;
    /**
     * Rows of the program passed in through ProgramData; when programData is set,
     * performPostProcessing shows this list instead of the regular one.
     */
    private List<ProductListProduct> list4Program = null;
    
    /**
     * Swallows the first position-0 callback of the category spinner, which arrives when the
     * spinner is first laid out; later position-0 selections rerun the plain search.
     * drawSearchByCategory clears it at once, because that instance already shows a refined
     * result.
     */
    private Boolean onFirstHit = true;
 
	/**
	 * ArrayAdapter over arrayAdapterCurrentList. Code that changes rows compares the list it holds
	 * with arrayAdapterCurrentList by identity: the same object only needs notifyDataSetChanged,
	 * while a different one needs a new adapter.
	 */
	protected ArrayAdapter<ProductListProduct> arrayAdapter = null;
  	
  	protected List<ProductListProduct> arrayAdapterCurrentList = null;
 	/**
 	 * First row index that imagePull visits. Paging sets it to the position of the removed
 	 * next-items row, so only the appended products are fetched; imagePull sets it back to 0 when
 	 * it ends.
 	 */
 	protected int iStartImagePullAt = 0;
 	
 	/**
 	 * Parameter map for page tags. drawTargetKeyName and drawIROA fill its "pi" key, and a
 	 * next-items tap appends ": More Items" to the value it holds.
 	 */
 	private final HashMap<String, String> hmParams = new HashMap<String, String>();
   
   	private String finalSourceCode = null;
	/**
	 * Rows currently shown. Worker threads (makeMeAnAdapter, imagePull) and UI-thread callbacks
	 * both read and replace this field. onListItemClick indexes it directly by row position, so it
	 * must be the same list the adapter holds.
	 */
	public List<ProductListProduct> aryProductListProduct = null;

	/**
	 * Screen size and rotation, read once in onCreate. When the rotation is Surface.ROTATION_90,
	 * each panel button gets the width divided by the number of controls.
	 */
	private int iDisplayWidth = 0, iDisplayHeight = 0, iDisplayOrientation = 0;
	/**
	 * Copied from GlobalCommon.strLastWebServiceRequestURL after each download; the non-search
	 * paging branch rebuilds the next page's URL from it.
	 */
	private String strLastWebServiceRequestURL = "";
	// For IROA spinners
	private Spinner spViewItemsByShow = null;
	private Spinner spViewItemsByCategory = null;
	
	/**
	 * SearchQueryString of the refined search this instance shows; for the UK market, the
	 * next-items request sends it when it is non-empty.
	 */
	private String prevSearchQueryString = "";
	
	private Bundle extras = null;
	
	/**
	 * True by default, telling onCreate to call performPostProcessing at its end. Each draw path
	 * that downloads on a worker thread sets it false and calls performPostProcessing itself once
	 * the data arrives, so the list is not bound before it exists.
	 */
	private boolean bPostProcessingNeeded = true;
	/**
	 * Set just before code attaches an adapter to a spinner or changes its selection. The next
	 * onItemSelected call then only clears the flag, so the spinner's echo of that programmatic
	 * change does not start a reload or relaunch.
	 */
	public boolean bSpinnerReset = false;
	public boolean bSpinner4CategoryReset = false;
	
	/**
	 * ActionBar Channel Selector Button
	 */
	private Button channelButton = null;
	/**
	 * Set when the title has already been decided (e.g. no results found).
	 */
	private boolean titleSet = false;
	/**
	 * Items Recently On Air flag
	 */
	private boolean isIROA = false;
	/**
	 * Item On Air flag
	 */
	private boolean isIOA = false;
	/**
	 * Item On Air Group Item flag
	 */
	private boolean isIOAGroupItem = false;
	/**
	 * String-Group Item Number
	 */
	private String strGroupItemNumber = null; 
	/**
	 * Program Data
	 */
	private ProgramData programData = null;
	/**
     * Current Date
     */
    private Date currentDate = null;
    /**
     * Start time of the program passed in
     */
    private Date dateForProgram = null;
    /**
     * Programs behind the show spinner rows; spinner position p maps to index p - 1 because
     * position 0 is the prompt.
     */
    private List<ItemsRecentlyOnAirJSON.ProgramsForSpinner> spinnerItemsForIROA = null;
    
    /**
     * Displays a list of products being offered by QVC
     */
    @Override
    public void onCreate( 
    		Bundle icicle)
    {
    	// The base activity's onCreate must run before setContentView and the action bar calls
    	// below.
    	super.onCreate( icicle);
    	try
    	{	
    		Log.d( getLocalClassName(), "== onCreate ==");
    		// Set before anything else, because the worker threads and listeners started below
    		// reach the activity through cntx.
    		cntx = this;
        	setContentView(R.layout.product_list);    
        	// The progress indicator stays until a draw path or performPostProcessing calls
        	// hideProgress.
        	showProgress();
        	bPostProcessingNeeded = true;
   			Intent productListIntent = this.getIntent();
    		extras = productListIntent.getExtras();
    		String sourceCode = null;
    		boolean bNewSearch = false;
    		
    		if( extras != null)
    		{
    			// A list passed in by another instance, for example through a group row or the
    			// category spinner, is shown as it is, without a new download.
    			if( extras.containsKey( "aryProductListProduct"))
    			{
    				aryProductListProduct = extras.getParcelableArrayList("aryProductListProduct");
    				// A missing or empty list becomes a single "No results found" row, and
    				// titleSet keeps drawDefault from replacing the title. The category spinner is
    				// looked up here because the view lookups further down have not run yet.
    				if (aryProductListProduct == null || aryProductListProduct.size() == 0){
    					if (aryProductListProduct == null) {
    						aryProductListProduct = new ArrayList<ProductListProduct>();
    					}
    					Log.d( getLocalClassName(), "== onCreate == No results found");
    					strTitle = getResources().getString(R.string.searchResults);
        				titleSet = true; 
    					ProductListProduct objProductListProduct = new ProductListProduct();
            			objProductListProduct.strMarketingText = "No results found";
            			aryProductListProduct.add( objProductListProduct);    					
    					spViewItemsByCategory = (Spinner) findViewById( R.id.spViewItemsByCategory);
    					spViewItemsByCategory.setVisibility( View.GONE);
    				}
    			}
    			if ( extras.containsKey( "SOURCECODE"))
				{
					sourceCode = extras.getString("SOURCECODE");
				}
    		}
        	finalSourceCode = sourceCode;
    		// The width, height and rotation are kept for sizing the panel buttons in
    		// drawTCButtonStrip and drawTCButton.
    		Display display = ( (WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
    		iDisplayWidth = display.getWidth();
    		iDisplayHeight = display.getHeight();
    		iDisplayOrientation = display.getOrientation();
    		iNextPageNumber = 1;
    		
    		// Run a new search if one was requested
    		if( extras != null)
    		{
	    		// A download runs only when SearchTerm is "New". The worker callback marks the
	    		// intent "Old", so any later read of getIntent, such as the category spinner
	    		// handler's, sees the stored list instead of a request for a new search.
	    		if( extras.containsKey( "Search"))
		    	{
		    		String sSearchTerm = productListIntent.getStringExtra( "SearchTerm");
		    		if( sSearchTerm != null && sSearchTerm.equals( "New"))
		    		{
		    			final String query = productListIntent.getStringExtra( "Search");
		    			// makeMeAnAdapter runs the search on this worker thread. The results are then
		    			// drawn on the UI thread (drawDefault, then post-processing), not by the
		    			// draw chain below.
		    			bNewSearch = true;
		    			bPostProcessingNeeded = false;
		    			// runOnUiThread from this worker queues its runnable behind the current
		    			// onCreate call, so when the results are drawn, the layouts and spinners
		    			// looked up below are already set.
		    			Thread t = new Thread()
		    			{
		    				public void run()
		    				{
		    					makeMeAnAdapter( query);
		    					runOnUiThread( new Runnable()
		    					{
		    						public void run()
		    						{
		    							try
		    							{
		    			// Storing the list and "Old" in the activity's own intent lets the
		    			// category spinner handler forward these results to the refined instance
		    			// it starts.
		    			if (aryProductListProduct != null && aryProductListProduct.size() != 0){
		    				productListIntent.putExtra("SearchTerm", "Old");
		    				productListIntent.putExtra("aryProductListProduct", (ArrayList<? extends Parcelable>) aryProductListProduct);		    				
		    			} else {
		    				Log.d( getLocalClassName(), "== onCreate 2 == No results found");
		    				strTitle = "No results found";
		    				titleSet = true;		    				
		    			}
		    								drawDefault( extras, spViewItemsByCategory);
		    								performPostProcessing();
		    							}
		    							catch ( Exception e)
		    							{
		    								Log.e( getLocalClassName(), "== onCreate == new search", e);
		    							}
		    						}
		    					});
		    				}
		    			};
		    			t.start();
		    		}
		    	}
    		}
         	
        	// Show all sections initially and then decide which views to hide
        	rlShowLayout = ( RelativeLayout) findViewById( R.id.rlShowLayout);
        	// All three bars start visible; each draw path then hides the ones it does not use.
        	rlCategoryLayout = ( RelativeLayout) findViewById( R.id.rlCategoryLayout);
        	llShowTitle = ( LinearLayout) findViewById( R.id.llShowTitle);
        	rlButtons = ( RelativeLayout) findViewById( R.id.rlButtons);
        	btn01 = ( Button) findViewById( R.id.btn01);
        	btn02 = ( Button) findViewById( R.id.btn02);
        	btn03 = ( Button) findViewById( R.id.btn03);
        	rlCategoryLayout.setVisibility( View.VISIBLE);
        	rlShowLayout.setVisibility( View.VISIBLE);
        	rlButtons.setVisibility( View.VISIBLE);
        	
        	spViewItemsByShow = ( Spinner) findViewById( R.id.spViewItemsByShow);
         	spViewItemsByCategory = ( Spinner) findViewById( R.id.spViewItemsByCategory);
         	
         	if (adapter4ShowsList != null) {
         		spViewItemsByShow.setAdapter( adapter4ShowsList); 	
         	}
         	// When a category adapter exists, the last chosen position is restored, and
         	// bSpinner4CategoryReset makes the callback this causes be ignored.
         	if (adapter4SearchList != null) {
         		spViewItemsByCategory.setAdapter( adapter4SearchList);
         		spViewItemsByCategory.setSelection( iLastSpinnerSelection4Category);
         		bSpinner4CategoryReset = true;
         	}
         	
         	// These three extras shape later behaviour: isIOA selects the channel button and the
         	// flag passed to Detail, isIOAGroupItem selects the "IOA Group" download, and
         	// GROUP_ITEM_NBR is forwarded to Detail and to group lists.
         	if ( extras != null && extras.containsKey( "IS_IOA_INTENT_FLAG"))
			{
         		isIOA = extras.getBoolean( "IS_IOA_INTENT_FLAG");
			}	
        	
         	if ( extras != null && extras.containsKey( "IS_IOA_GROUP_ITEM_INTENT_FLAG"))
 			{
          		isIOAGroupItem = extras.getBoolean( "IS_IOA_GROUP_ITEM_INTENT_FLAG");
 			}	
        	
         	if ( extras != null && extras.containsKey( "GROUP_ITEM_NBR"))
  			{
         		strGroupItemNumber = extras.getString( "GROUP_ITEM_NBR");
  			}	
         	
         	// This check sits outside the else-if chain below, so a refinement can also meet one
         	// of its branches; drawRefinement clears bPostProcessingNeeded itself.
         	if( extras != null && ( extras.containsKey( "Refinement") || extras.containsKey( "emsName") ) )
    		{
    			drawRefinement( extras);
    		}
         	
        	// Only the first matching key in this chain draws, so the order sets priority:
        	// TargetKeyName, Promotion, BUTTONSTRIP, BUTTON, Product Group, HomePageGroupItem,
        	// ItemsRecentlyOnAir, Search By Category, and otherwise the default path.
        	if( extras != null && extras.containsKey( "TargetKeyName"))
    		{
        		Log.d( getLocalClassName(), "TARGETKEYNAME");
    			drawTargetKeyName( extras);
    		}
        	else if( extras != null && extras.containsKey( "Promotion"))
        	{
        		Log.d( getLocalClassName(), "PROMOTION");
        		drawPromo( extras);
        	}
        	else if( extras != null && extras.containsKey( "BUTTONSTRIP"))
        	{
        		Log.d( getLocalClassName(), "TC_BUTTONSTRIP");
        		drawTCButtonStrip( extras);
        	}
        	else if( extras != null && extras.containsKey( "BUTTON"))
        	{
        		Log.d( getLocalClassName(), "TC_BUTTON");
        		drawTCButton( extras);
        	}
        	else if( extras != null && extras.containsKey( "Product Group"))
        	{
        		Log.d( getLocalClassName(), "PRODUCTGROUP");
        		drawProductGroup( extras);
        	}
        	else if( extras != null && extras.containsKey( "HomePageGroupItem")) 
        	{
        		Log.d( getLocalClassName(), "HOMEPAGEGROUPITEM");
        		drawHomePageGroupItem( extras);
        	}       	
        	else if( extras != null && extras.containsKey( "ItemsRecentlyOnAir"))
        	{
        		// Title for the IROA view: the saved channel's display text, or a fixed label when
        		// no channel is stored.
        		ChannelDataEntry channelEntry = ChannelUtils.getChannelDataEntryFromSettings( cntx);
    			String displayText = "QVC Live";
    			if ( channelEntry != null ) {
    				displayText = channelEntry.getDisplayText();
    			}
    			this.getSupportActionBar().setTitle( displayText); 
        		this.getSupportActionBar().setSubtitle( cntx.getResources().getString( R.string.text_items_recently_on_air));
        		// With ProgramData, drawIROA also downloads that one program, and
        		// performPostProcessing shows it instead of the regular list.
        		if ( extras.containsKey( "ProgramData") ) {
    				this.programData =  ( ProgramData)extras.getParcelable("ProgramData");
    			}
        		// Kept in a field so that channelListener can redraw the same view for another
        		// channel.
        		currentDate = new Date();
        		Log.d( getLocalClassName(), "ITEMSRECENTLYONAIR");      		
        	    drawIROA(extras, spViewItemsByShow, this.programData, this.currentDate);
        	    // Set after drawIROA returns, which is still before its worker posts back, so
        	    // performPostProcessing later sees the flag.
        	    isIROA = true;
        	}
        	else if( extras != null && extras.containsKey( "HomePageGroupItem"))
        	{
        		Log.d( getLocalClassName(), "HOMEPAGEGROUPITEM");
        		drawHPGroup( extras);
        	}
        	else if( extras != null && extras.containsKey( "Search By Category"))
        	{
        		// Two page tags are sent: a generic one first, then one that names the selected
        		// category.
        		HashMap<String, String> hmParams = new HashMap<String, String>();
        		hmParams.put( "pi", "Search Selected Category");
        		CoreMetrics.talkToCoreMetrics( 3, hmParams);
        		Log.d( getLocalClassName(), "SEARCHBYCATEGORY");
        		drawSearchByCategory( extras);
        		HashMap<String, String> hmParams1 = new HashMap<String, String>();
        		hmParams1.put( "pi", "Search Selected Category:" + extras.getString( "Search By Category"));
        		CoreMetrics.talkToCoreMetrics( 3, hmParams1);
        	}
        	else
        	{
        		Log.d( getLocalClassName(), "VIEWITEMSBYCATEGORY");
        		// A new search is drawn once its download is back (above).
        		if( !bNewSearch)
        		{
        			drawDefault( extras, spViewItemsByCategory);
        		}
        		
        		// The default path is tagged whether or not a search was started above.
        		HashMap<String, String> hmParams = new HashMap<String, String>();
        		hmParams.put( "pi", "Search By Category");
        		CoreMetrics.talkToCoreMetrics( 3, hmParams);
        	}
        	
        	// Tag the buttons when they come from a button strip
        	if( extras.containsKey( "BUTTONSTRIP") || extras.containsKey( "BUTTON"))
        	{         		
        		Log.d( getLocalClassName(), "TC_BUTTONSTRIP");
        		btn01.setTag( "BUTTON");
        		btn02.setTag( "BUTTON");
        		btn03.setTag( "BUTTON");
        	} 
        	else 
        	{        		
        		btn01.setTag( "");
        		btn02.setTag( "");
        		btn03.setTag( "");
        	}
        	
        	// Only IROA and IOA views get the custom action bar view, placed right and centred
        	// vertically, which holds the channel button.
        	if ( isIROA || isIOA ) {
        		this.getSupportActionBar().setDisplayShowCustomEnabled( true);
        		ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams( 
        				ActionBar.LayoutParams.WRAP_CONTENT,
                        ActionBar.LayoutParams.WRAP_CONTENT,
                        Gravity.RIGHT | Gravity.CENTER_VERTICAL );
	       		View view = getLayoutInflater().inflate( R.layout.actionbar_channel_wrapper, null);
	       		this.getSupportActionBar().setCustomView( view, layoutParams);
	       		addChannelButton( view);
        	}
      
        	// Each of the three handlers clears the other two buttons, records its number in
        	// ibtn_is_pressed and relaunches ProductList for the button's target. With target "X",
        	// the template becomes "ProductList.aspx?Class=X&Page=1&refcode=" plus the ref
        	// setting. replaceFirst treats '$' and '\' in a replacement string as special.
        	btn01.setOnClickListener( new View.OnClickListener()
			{
				public void onClick( 
						View v)
				{
					try
					{
                        btn02.setSelected(false);
                        btn03.setSelected(false);
                        
						ibtn_is_pressed = 1;
						String strURL = "ProductList.aspx?Class=%@&Page=%d&refcode=" + GlobalCommon.getAppSetting( "ref");
						strURL = strURL.replaceFirst( "%@", btn01TargetValue);
						strURL = strURL.replaceFirst( "%d", "1");
						Intent i = new Intent( ProductList.cntx, ProductList.class);

						if ( btn01.getTag().equals( "BUTTON"))
						{
							i.putExtra( "BUTTON", strURL);
						}
						else
						{
							i.putExtra( "FeaturedProductButton", strURL);
						}
						// The btn01_pressed extra makes drawTCButton in the new instance select
						// this button; finish closes the current instance so that only the new one
						// remains.
						i.putExtra( "btn01_pressed", "btn01_pressed");
						startActivity( i);
						finish();
					}
					catch ( Exception e)
					{
						Log.e( ProductList.this.getLocalClassName(), "== btn01.onClick ==", e);						
					}
				}
			});


			btn02.setOnClickListener( new View.OnClickListener() 
			{
	        	public void onClick( 
	        			View v) 
				{
					try
					{	
                        btn01.setSelected(false);
                        btn03.setSelected(false);
                        
						ibtn_is_pressed = 2;
						String strURL = "ProductList.aspx?Class=%@&Page=%d&refcode=" + GlobalCommon.getAppSetting( "ref");
						strURL = strURL.replaceFirst( "%@", btn02TargetValue);
						strURL = strURL.replaceFirst( "%d", "1");
						Intent i = new Intent();
						i.setClass( ProductList.this, ProductList.class);

						if ( btn02.getTag().equals( "BUTTON"))
						{
							i.putExtra( "BUTTON", strURL);
						}
						else
						{
							i.putExtra( "FeaturedProductButton", strURL);
						}
						i.putExtra( "btn02_pressed", "btn02_pressed");
						startActivity( i);
						finish();
					}
					catch ( Exception e)
					{	
						Log.e( ProductList.this.getLocalClassName(), "== btn02.onClick ==", e);	
					}	
				}
			});
			
			btn03.setOnClickListener( new View.OnClickListener() 
			{
				
	        	public void onClick( 
	        			View v)
				{
					try
					{
                        btn01.setSelected(false);
                        btn02.setSelected(false);
                        
						ibtn_is_pressed = 3;
						String strURL = "ProductList.aspx?Class=%@&Page=%d&refcode=" + GlobalCommon.getAppSetting( "ref");
						strURL = strURL.replaceFirst( "%@", btn03TargetValue);
						strURL = strURL.replaceFirst( "%d", "1");
						Intent i = new Intent();
						i.setClass( ProductList.this, ProductList.class);
						if ( btn03.getTag().equals( "BUTTON"))
						{
							i.putExtra( "BUTTON", strURL);
						}
						else
						{
							i.putExtra( "FeaturedProductButton", strURL);
						}
						i.putExtra( "btn03_pressed", "btn03_pressed");
						startActivity( i);
						finish();
					}
					catch ( Exception e)
					{
						Log.e( ProductList.this.getLocalClassName(), "== btn03.onClick ==", e);									
					}
				}
			});
		
			// Before the show dropdown opens, this swaps in adapter4IROAList, so the first row
			// reads "View Items Recently Aired" rather than the prompt, and restores the last
			// position. bSpinnerReset absorbs the callback this causes; returning false lets the
			// spinner still handle the touch.
			spViewItemsByShow.setOnTouchListener( new View.OnTouchListener() 
			{                                 
		        public boolean onTouch( 
		        		View v, 
		        		MotionEvent event) 
		        {                                
		        	try
		        	{			  	    
		        		Spinner spViewItemsByShow = ( Spinner) findViewById(R.id.spViewItemsByShow);
		        		spViewItemsByShow.setAdapter( adapter4IROAList);
		        		spViewItemsByShow.setSelection( iLastSpinnerSelection4Show);            	
		        		bSpinnerReset = true;
		        	}
		        	catch ( Exception e)
		        	{
  			  			Log.e( ProductList.this.getLocalClassName(), "== spViewItemsByShow.onTouch ==", e);		        		
		        	}
		            return false;                             
		       }                                                                     
			});
				
			// Relaunches the search with a refinement when a category is picked. Only instances
			// showing a search react, and a call that follows a programmatic selection is absorbed
			// by bSpinner4CategoryReset.
			spViewItemsByCategory.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() 
			{
				
				public void onItemSelected( 
						AdapterView<?> parent,
						View view, 
						int position, 
						long id) 
				{
	
					try
					{
					   if ( !bSpinner4CategoryReset )
					   {
						   Intent productListIntent = getIntent();
						   Bundle extras = productListIntent.getExtras();
						   if (extras != null && (extras.containsKey( "Search") || extras.containsKey( "Search By Category"))) {
						      Spinner spViewItemsByCategory = ( Spinner) findViewById( R.id.spViewItemsByCategory);
						      // Positions above 0 are categories. Position 2 reads psd.jaryAtt at
						      // index 1, and its "sqs" value, when present, is appended to
						      // psd.strBSQS to form the new SearchQueryString. The "Search By
						      // Category" extra makes the new instance run drawSearchByCategory.
						      if( spViewItemsByCategory.getChildCount() > 0 && position > 0)
						      {
							      iLastSpinnerSelection4Category = position;
								  String strQueryRefined = "";
								  if (position > 0 && psd != null && psd.jaryAtt != null && psd.jaryAtt.getJSONObject( position - 1).has( "sqs")) {
									  strQueryRefined = psd.jaryAtt.getJSONObject( position - 1).getString( "sqs");
								  }				  
								  aryProductListProduct = null;
								  Intent i = new Intent();
								  i.setClass( ProductList.this, ProductList.class);
								  i.putExtra( "aryProductListProduct", extras.getParcelableArrayList("aryProductListProduct"));
								  i.putExtra( "SearchQueryString", psd.strBSQS + strQueryRefined);		    
								  i.putExtra( "SearchTerm", psd.strSearchTerm);
								  i.putExtra( "nb", "C");
								  i.putExtra( "OutputType", "JSON");
								  i.putExtra( "refcode", GlobalCommon.getAppSetting( "ref"));
								  i.putExtra( "Search By Category", spViewItemsByCategory.getSelectedItem().toString());
								  startActivity( i);
								  finish();
						      }
						      else {
						    	  // Position 0 is the prompt. After the first layout callback,
						    	  // choosing it starts a fresh unrefined search for
						    	  // psd.strSearchTerm.
						    	  if (! onFirstHit){	  
								    	Intent i = new Intent();
										i.setClass( ProductList.this, ProductList.class);
										i.putExtra( "SearchTerm", "New");
								        i.putExtra( "Search", psd.strSearchTerm);
										startActivity( i);
										finish();
								} else {
						    		  onFirstHit = false;
						    	  }
						      }
						   }             
					   }
					   else 
					   {
					     bSpinner4CategoryReset = false;
					   }
					}
					catch ( JSONException e)
					{
		  			  Log.e( ProductList.this.getLocalClassName(), "== spViewItemsByCategory.onItemSelected ==", e);		        		
					}
				}
				
				public void onNothingSelected( 
						AdapterView<?> arg0) 
				{
				}
				
			});
			
			// Only the paths that drew without a worker thread leave the flag set; the others call
			// performPostProcessing from their own callbacks.
			if( bPostProcessingNeeded)
			{
				performPostProcessing();
			}
			
    	}
    	catch( Exception e)
    	{
    		Log.e( getLocalClassName(), "== onCreate ==", e);		
    	}	
    }

	/**
	 * Inflates the channel button from the stub in the action bar view. With no video channels the
	 * button is hidden; otherwise a tap sends a page tag and opens the channel dialog, whose
	 * choice goes to channelListener.
	 */
	private void addChannelButton(View view) {
		ViewStub channelButtonStub = (ViewStub)view.findViewById( R.id.channelButtonStub);
		channelButton = (Button)channelButtonStub.inflate();
		if ( GlobalCommon.videoChannels == null || GlobalCommon.videoChannels.size() < 1 ) {
			channelButton.setVisibility( View.GONE);
		}
		else {
			channelButton.setOnClickListener(  new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					HashMap<String, String> hmParams = new HashMap<String, String>();
					hmParams.put( "pi", "IROA: CHANNEL SELECTOR");
					CoreMetrics.talkToCoreMetrics( 3, hmParams);
					List<ChannelDataEntry> channels = GlobalCommon.videoChannels;
					ChannelUtils.showChannelDialog( ProductList.this, 
							channels, 
							channelListener);
				}
			});
		}
	}
  	
    /**
     * Perform post processing of the screen
     */
    private void performPostProcessing()
    {
    	// Posts the finishing work on mHandler with a 100 ms delay, so it runs on the UI thread
    	// after the current callback returns. The runnable binds rows, adds a divider to llPage,
    	// starts imagePull, hides the progress indicator and slides the page in.
    	try
    	{
			Log.d( getLocalClassName(), "== performPostProcessing ==");			
			mHandler.postDelayed( new Runnable()
    		{
  	
    			public void run()
    			{
	    			// Three cases: with no ProgramData and not IROA, aryProductListProduct is
	    			// bound; with ProgramData, list4Program is bound; IROA without ProgramData
	    			// only finishes the layout, because the show spinner handler binds its lists.
	    			if ( programData == null ) {
	    				if ( !isIROA ) {
    		    			if( aryProductListProduct != null && aryProductListProduct.size() > 0)
    		    			{			        			
    		    				// Example: 53 products at 25 per page append the next-items row. A
    		    				// page size of 0 never does.
    		    				if( totalProductCount > GlobalCommon.getItemsPerPage() && GlobalCommon.getItemsPerPage() != 0)
    		    				{
    		    					ProductListProduct objProductListProduct = new ProductListProduct();
    		    					objProductListProduct.strMarketingText = GlobalCommon.NEXT_N_ITEMS;
    		    					aryProductListProduct.add( objProductListProduct);
    		    				}
    		    				
    		        			// One row left, either a single product or the "No results found"
    		        			// row, hides the show layout, and the category layout too unless
    		        			// this is a category search.
    		        			if ( aryProductListProduct.size() == 1) {
    		        				rlShowLayout.setVisibility( View.GONE);
    		        				if ( extras != null && !extras.containsKey( "Search By Category")) {
    		        					rlCategoryLayout.setVisibility( View.GONE);
    		        				}
    		        			}
    		    		    }
    		    			
    			    		// The same list object the adapter already holds only needs a refresh.
    			    		// Any other list is bound through updateListAndDownloadImages, and an
    			    		// empty one is not bound at all.
    			    		if( arrayAdapter != null && arrayAdapterCurrentList == aryProductListProduct)
    		    			{
    			    			arrayAdapter.notifyDataSetChanged();
    		    			}
    		    			else
    		    			{
    		    				if( aryProductListProduct == null)
    		    				{
    		    					aryProductListProduct = new ArrayList<ProductListProduct>();
    		    				}
    		    	    		arrayAdapterCurrentList = aryProductListProduct;
    		    	    		    
    		    	    		if ( arrayAdapterCurrentList.size() > 0 ) {
    		    	    			updateListAndDownloadImages(arrayAdapterCurrentList);
    		    	    		}
    		    			}
    	    			}
    	    		}
	    			else {
	    				// drawIROA's worker filled list4Program before it posted, so it is ready
	    				// here.
	    				aryProductListProduct = list4Program;
	    				
	    				if (aryProductListProduct != null) {    				
	    	    			arrayAdapterCurrentList = aryProductListProduct;
	    	    			updateListAndDownloadImages(arrayAdapterCurrentList);
	    				}
    				}
    			
	    			LinearLayout llPage = ( LinearLayout) findViewById( R.id.llPage);

	    			// Add a divider line at the bottom of the screen
	    			LinearLayout llDividerLayout = new LinearLayout( cntx);
	    			LinearLayout.LayoutParams llDividerParams = new LinearLayout.LayoutParams( 
	    					LinearLayout.LayoutParams.MATCH_PARENT, 1);
	    			llDividerParams.setMargins( 0, 0, 0, 5);
	    			llDividerLayout.setLayoutParams( llDividerParams);
	    			llDividerLayout.setBackgroundColor( Color.LTGRAY);
	    			llPage.addView( llDividerLayout);
	
	    			Thread thread = new Thread( imagePull);
	    			thread.start();
	    			hideProgress();
	    			Animation animSlideIn = AnimationUtils.loadAnimation( ProductList.this, R.anim.slide_left_in);
	    			
	    			animSlideIn.setAnimationListener( new Animation.AnimationListener()
	    			{
	    				
	    				public void onAnimationStart( 
	    						Animation animation)
	    				{
	    				}
	    				
	    				public void onAnimationRepeat( 
	    						Animation animation)
	    				{
	    				}
	    				
	    				public void onAnimationEnd( 
	    						Animation animation)
	    				{	
	    				}
	    			});
	    								
	    			llPage.startAnimation( animSlideIn);
    			}
    		}, 100);		
    	}
    	catch ( Exception e)
    	{
    		Log.e( ProductList.this.getLocalClassName(), "== performPostProcessing ==", e);		
    	}
    }
    
    /**
     * Default Draw
     * 
     * @param extras
     * @param spViewItemsByCategory
     * @throws JSONException 
     */
    private void drawDefault(
    		Bundle extras, 
    		Spinner spViewItemsByCategory) throws JSONException
    {
    	// Draws only for intents that carry the "Search" key; other default intents just hide the
    	// button row. It reads the static psd left by makeMeAnAdapter, builds the category spinner
    	// from psd.jaryAtt, writes the plural title unless titleSet is set, and sends the search
    	// term and result count with type 10.
    	Log.d( getLocalClassName(), "== drawDefault ==");		
    	rlButtons.setVisibility( View.GONE);
    	if (extras != null && extras.containsKey( "Search")) {
    		rlShowLayout.setVisibility( View.GONE);
    		this.getSupportActionBar().setTitle( "Search Results");    	
    		TextView tvLoading = ( TextView) findViewById( R.id.tvSearchLoading);
    		tvLoading.setVisibility( View.VISIBLE);
	    	if( aryProductListProduct == null)
	    	{
	    		aryProductListProduct = new ArrayList<ProductListProduct>();
	    	}	    	
	    	// Stays "0" for the tag when there is no psd or no count string.
	    	String strTotalProductCount = "0";
	    	Boolean showSpinner = true;
	    	if ( psd != null){
	    		if ( psd.strTotalProductCount != null) {
	    			strTotalProductCount = psd.strTotalProductCount;
	    		}
			    // A missing or non-numeric count falls back to 1, which gives a singular title and
			    // a hidden spinner; Integer.parseInt throws NumberFormatException for null as
			    // well.
			    try{
				    totalProductCount = Integer.parseInt( psd.strTotalProductCount);		   
		    	} catch ( NumberFormatException nfe){
		    		Log.e( getLocalClassName(), nfe.toString());
			    	totalProductCount = 1;
		    	}  
		    	if ( psd.jaryAtt != null ){
		        	adapter4SearchList = new ArrayAdapter<CharSequence>( cntx, android.R.layout.simple_spinner_item);
			   		adapter4SearchList.setDropDownViewResource( R.layout.spinner_dropdown_item);
			   		// The prompt row depends on the market, which keeps each category one position
			   		// after its jaryAtt index.
			   		if (GlobalCommon.isCurrentMarket("US") ){
	 	            	adapter4SearchList.add( getString( R.string.searchCategoryViewCategories));
			   		} else if(GlobalCommon.isCurrentMarket("UK")){
				   		adapter4SearchList.add( getString( R.string.searchCategoryViewCategories_uk));
			   		}
			   		// titleSet, set by the empty-list paths in onCreate, keeps the no-results
			   		// title in place.
			   		if( ! titleSet)
			    	{
					   	// The plural resource receives the count twice: once to pick the quantity
					   	// form and once as a format argument, followed by the quoted term.
					   	String customTitleText = getResources().getQuantityString( 
					   			R.plurals.number_of_products_found,
								totalProductCount,
								totalProductCount,
								"\"" + extras.getString( "Search") + "\"");
				    	TextView tvResults = ( TextView) findViewById( R.id.tvSearchResults);
				    	tvResults.setText( customTitleText);
				    	LinearLayout llResults = ( LinearLayout) findViewById( R.id.llSearchResults);
				    	llResults.setVisibility( View.VISIBLE);
			    	}	
			   		for( int i = 0; i < psd.jaryAtt.length(); i++)
			   		{
			   			if( !psd.jaryAtt.isNull( i))
			   			{
			   				jobjCategory = psd.jaryAtt.getJSONObject( i);
			   				String strCategory = jobjCategory.getString( "dt");
			   				// Names of up to 30 characters are kept whole; a 40-character name is
			   				// cut to its first 30.
			   				if( strCategory.length() < 31)
			   				{
			   					adapter4SearchList.add( strCategory);
			   				}
			   				else
			   				{
			   					adapter4SearchList.add( strCategory.substring( 0, 30));
			   				}
			   			} 
			   		}		     
 	              	spViewItemsByCategory.setAdapter( adapter4SearchList);  
 	            } else {
  	                // Categories are missing
		    		showSpinner = false;
 	                if( ! titleSet)
			    	{
				    	String customTitleText = getResources().getQuantityString( 
                                 R.plurals.number_of_products_found,
                                 totalProductCount,
                                 totalProductCount,
                                 "\"" + extras.getString( "Search") + "\"");
				    	TextView tvResults = ( TextView) findViewById( R.id.tvSearchResults);
				    	tvResults.setText( customTitleText);
				    	LinearLayout llResults = ( LinearLayout) findViewById( R.id.llSearchResults);
				    	llResults.setVisibility( View.VISIBLE);
			    	} 
 	            } // jsonAtt check
	    	 	
	    	 	// The non-short-circuit | evaluates both sides. The spinner shows only when there
	    	 	// are at least 2 products and categories were found, so 1 product or no category
	    	 	// array hides it.
	    	 	if (psd.strTotalProductCount != null && !( totalProductCount < 2 | ! showSpinner )){
	    	 		this.spViewItemsByCategory.setVisibility( View.VISIBLE);
	    	 	} else {
	    	 		this.spViewItemsByCategory.setVisibility( View.GONE);
	    	 	}
 	        } // psd check
		    
	    	HashMap<String, String> hmParams = new HashMap<String, String>();
		    hmParams.put( "9st", extras.getString( "Search"));
		    hmParams.put( "nr", strTotalProductCount);
			CoreMetrics.talkToCoreMetrics( 10, hmParams);
	    }    
    }
    
    /**
     * Draw based on SearchByCategory selection
     * 
     * @param extras
     */
	private void drawSearchByCategory(
			Bundle extras)
	{
		// Runs the refined search for an instance launched by the category spinner. It sends the
		// passed query string and term with page size 25, then shows a plural title naming the
		// term and category. onFirstHit is cleared, so choosing the spinner's prompt reruns the
		// plain search.
		Log.d( getLocalClassName(), "== drawSearchByCategory ==");		
		bPostProcessingNeeded = false;
		rlButtons.setVisibility( View.GONE);
		onFirstHit = false;
		rlShowLayout.setVisibility( View.GONE);
		
		String strSearchQueryString = null;
		String strSearchTerm = null;
		
		if( extras != null && extras.containsKey( "SearchQueryString"))
		{
			strSearchQueryString = extras.getString( "SearchQueryString");
			prevSearchQueryString = strSearchQueryString;
		}
		
		if( extras != null && extras.containsKey( "SearchTerm"))
    	{
			strSearchTerm = extras.getString( "SearchTerm");			
    	}

		final String sSearchTerm = strSearchTerm;
		
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>( 6);
		nameValuePairs.add( new BasicNameValuePair( "SearchQueryString", strSearchQueryString));
		nameValuePairs.add( new BasicNameValuePair( "SearchTerm", strSearchTerm));
		nameValuePairs.add( new BasicNameValuePair( "nb", "C"));
		nameValuePairs.add( new BasicNameValuePair( "PageSize", "25"));
		nameValuePairs.add( new BasicNameValuePair( "OutputType", "JSON"));
		nameValuePairs.add( new BasicNameValuePair( "refcode", GlobalCommon.getAppSetting( "ref")));

		// Needs psd from the earlier search. Its category array and base query are saved before
		// the worker replaces psd, then copied onto the new object on the UI thread, so the
		// spinner and paging keep them.
		final JSONArray jaryAtt = psd.jaryAtt;
		final String strBSQS = psd.strBSQS;
		
	    Thread t = new Thread()
		{
			
			public void run()
			{
	  			ProductSearchJSON pj = new ProductSearchJSON();
		    	psd = pj.downloadData( nameValuePairs);
		    	
		    	runOnUiThread( new Runnable()
	    		{			    		

 	    			public void run()
	    			{
 	    				psd.jaryAtt = jaryAtt;
 	    				psd.strBSQS = strBSQS;
 	    				strLastWebServiceRequestURL = GlobalCommon.strLastWebServiceRequestURL;
 	    				if( !GlobalCommon.bNetworkError && psd != null)
 						{
 	    					hideProgress();
 							aryProductListProduct = pj.loadArrayWithResults( psd);
 							try
 							{
 							    // Unparsable counts keep the previous values of both fields.
 							    totalProductCount = Integer.parseInt( psd.strTotalProductCount);
 							 	totalNumberOfPages = Integer.parseInt( psd.strTotalNumberOfPages);
 							}
 							catch ( NumberFormatException e)
 							{
 							}
 							   			
 			    			String customTitleText = getResources().getQuantityString( 
 									R.plurals.number_of_products_found_in_category,
 									totalProductCount,
 									totalProductCount,
 									"\"" + sSearchTerm + "\"",
 									extras.getString( "Search By Category"));
 					    	TextView tvResults = ( TextView) findViewById( R.id.tvSearchResults);
 					    	tvResults.setText( customTitleText);
 					    	LinearLayout llResults = ( LinearLayout) findViewById( R.id.llSearchResults);
 					    	llResults.setVisibility( View.VISIBLE);
 					    	
 		 					HashMap<String, String> hmParams = new HashMap<String, String>();
 		 					hmParams.put( "9st", sSearchTerm);
 		 					hmParams.put( "nr", psd.strTotalProductCount);
 		 					CoreMetrics.talkToCoreMetrics( 10, hmParams);
 		          			
 		 					performPostProcessing();
 						}
 						else
 						{
 							// Without a response, the error screen opens and this instance closes.
 							hideProgress();
							Intent i = new Intent( cntx, com.evtetra.support.Error.class);
							i.putExtra( "Error Title", "No Network Connection");
							i.putExtra( "Error Header", "No Network Connection");
							i.putExtra( "Error Response", "Sorry, there is no network connection at this time.");
							startActivity( i);
							finish();
 						}
	    			}
	    		});
	    	}
		};
		
		t.start();
	}
	    
    /**
     * Draw based on Refinement JSON
     * 
     * @param extras
     */
    private void drawRefinement( 
    		Bundle extras)
    {
		// Loads a refinement or named list from GlobalCommon.gProductListServiceURL. Only
		// non-empty Refinement and emsName values are sent, with the shared page size and page 1.
		// The navigation globals are set to home, which onActivityResult reads when a child
		// returns.
		Log.d( getLocalClassName(), "== drawRefinement ==");		
		bPostProcessingNeeded = false;
		rlShowLayout.setVisibility( View.GONE);
  		rlCategoryLayout.setVisibility( View.GONE);
		rlButtons.setVisibility( View.GONE);
    	llShowTitle.setVisibility( View.GONE);
    	GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_HOME;
    	GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOHOME;
    	// The title is cleared first, so a missing or null headline leaves it empty.
    	getSupportActionBar().setTitle("");
    	if ( extras.containsKey( "strHeadline")) {
    		String title = extras.getString( "strHeadline"); 
    		if (title != null) {
    			getSupportActionBar().setTitle(title);
    		}
    	}
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		if (extras.containsKey( "Refinement")) {
			String refinement = extras.getString( "Refinement");
			if (refinement != null && ! "".equals(refinement)) {
				nameValuePairs.add( new BasicNameValuePair( "Refinement", refinement));
			}
		}
		if (extras.containsKey( "emsName")) {
			String emsName = extras.getString( "emsName");
			if (emsName != null && ! "".equals(emsName)) {
				nameValuePairs.add( new BasicNameValuePair( "emsName", emsName));			
			}
		}
		nameValuePairs.add( new BasicNameValuePair( "PageSize", "" + GlobalCommon.getItemsPerPage()));
		nameValuePairs.add( new BasicNameValuePair( "Page", "1"));
	    Thread t = new Thread()
		{
			public void run()
			{
	  			ProductListJSON pj = new ProductListJSON();
		    	final ProductListData pd = pj.downloadData( cntx, GlobalCommon.gProductListServiceURL, nameValuePairs);
		    	// The download receives the URL and the pairs separately, so the bare service URL
		    	// is recorded as the last request for the paging code.
		    	GlobalCommon.strLastWebServiceRequestURL = GlobalCommon.gProductListServiceURL;
				strLastWebServiceRequestURL = GlobalCommon.strLastWebServiceRequestURL;
		    	
		    	runOnUiThread( new Runnable()
	    		{			    		
 	    			public void run()
	    			{
	    				hideProgress();
	    				if( !GlobalCommon.bNetworkError && pd != null && pd.jobjProductList != null)
						{
	    					if( pd.jObject != null)
						    {
	    						ProductListJSON.ProductListProductData plpd = pj.fillProductListData( pd);
	    						aryProductListProduct = plpd.aryProductListProduct;
	    						strGroupItemNumber = plpd.strGroupProductNumber;
						    }
							 	    
							try
							{
							    totalProductCount = Integer.parseInt( pd.strTotalProductCount);
							}
							catch ( NumberFormatException e)
							{
							}
							
							// The response's page size replaces the shared one before the page
							// count is derived. 53 products at 25 give 2 full pages plus a
							// remainder, so 3; 50 give exactly 2; a size of 0 gives 1 without
							// dividing.
							GlobalCommon.setItemsPerPage( pd.strItemsPerPage);
							if ( GlobalCommon.getItemsPerPage() > 0 ) {
								totalNumberOfPages = totalProductCount / GlobalCommon.getItemsPerPage();
								if( totalProductCount % GlobalCommon.getItemsPerPage() > 0)
								{
									totalNumberOfPages++;
								}
							}
							else {
								totalNumberOfPages = 1;
							}    			    								
						}
						else
						{
							Intent i = new Intent( cntx, com.evtetra.support.Error.class);
							i.putExtra( "Error Title", "No Network Connection");
							i.putExtra( "Error Header", "No Network Connection");
							i.putExtra( "Error Response", "Sorry, there is no network connection at this time.");
							startActivity( i);
							finish();
						}
	    				// Runs on both branches, including after the error screen has been
	    				// started.
	    				performPostProcessing();
	    			}
	    		});
	    	}
		};    		    	   		
	    
	    t.start();
    }
	    
	/**
     * Draw based on TC_ButtonStrip JSON
     * 
     * @param extras
	 * @throws JSONException 
     */
    private void drawTCButtonStrip(
    		Bundle extras) throws JSONException
    {
		// Builds the three-button panel from the panel content for TargetURL, then shows the first
		// button's products. The panel URL is the "url-panelcontent-format" setting with "%@"
		// replaced by the target.
		Log.d( getLocalClassName(), "== drawTCButtonStrip ==");		
		rlShowLayout.setVisibility( View.GONE);
  		rlCategoryLayout.setVisibility( View.GONE);
    	llShowTitle.setVisibility( View.GONE);
    	bPostProcessingNeeded = false;
    	GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_HOME;
       	GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOHOME;
       	
       	if ( extras.containsKey( "strHeadline")) {
    		getSupportActionBar().setTitle(extras.getString( "strHeadline"));
    	}
       	else {
       		getSupportActionBar().setTitle("");
       	}
    	strTC_ButtonStripTargetURL = extras.getString( "TargetURL");
	    Thread t = new Thread()
		{
			    	
			public void run()
			{
  				T_JSON tj = new T_JSON();
		    	final T_Data td = tj.getPanelContent( cntx, GlobalCommon.getAppSetting( "url-panelcontent-format").replaceFirst( "%@", strTC_ButtonStripTargetURL));
 				
 		    	runOnUiThread( new Runnable()
	    		{				    		

 	    			public void run()
	    			{
 	    				try
	    				{
	    					if( GlobalCommon.bNetworkError || td == null)
	    					{
	    						hideProgress();
	    						Intent i = new Intent( cntx, com.evtetra.support.Error.class);
	    						i.putExtra( "Error Title", "No Network Connection");
	    						i.putExtra( "Error Header", "No Network Connection");
	    						i.putExtra( "Error Response", "Sorry, there is no network connection at this time.");
	    						startActivity( i);
	    						finish();
	    					}
	    					
	    					if( td != null)
	    					{
								// Walks the NavItems array, each NavItem array inside it, and each
								// ItemControl array inside those. Control index k picks the button
								// (0 to 2) and further controls are ignored; when several
								// ItemControl arrays exist, the last one processed sets the
								// buttons.
								for( int i = 0; i < td.jaryNavItems.length(); i++)
						    	{
						    		if( !td.jaryNavItems.isNull( i))
						    		{
						    			JSONObject jobjNavItems = td.jaryNavItems.getJSONObject( i);
							    	   	if ( jobjNavItems.has( "NavItem") && jobjNavItems.get( "NavItem") instanceof JSONArray)
						    		    {
						    	   		  	td.jaryNavItem = jobjNavItems.getJSONArray( "NavItem");
						    	   		  	
						    	   		  	for( int j = 0; j < td.jaryNavItem.length(); j++)
								    		{
								    			if( !td.jaryNavItem.isNull( j))
								    			{
								    				JSONObject jobjNavItem = td.jaryNavItem.getJSONObject( j);
								    				
									    			if( jobjNavItem.has( "ItemControl") && jobjNavItem.get( "ItemControl") instanceof JSONArray)
									    		    {
									    			   	td.jaryItemControl = jobjNavItem.getJSONArray( "ItemControl");
									    			   	
								   						for( int k = 0; k < td.jaryItemControl.length(); k++)
					    								{
					    									if( !td.jaryItemControl.isNull( k))
					    									{
					    										JSONObject jobjItemControl = td.jaryItemControl.getJSONObject( k);
					    										
					    										switch( k)
					    										{
						    										case 0:
						    										{	 
						    											btn01.setText( jobjItemControl.getString( "DisplayText"));							    											
						    											btn01.setPadding( 5, 0, 5, 0);
						    											// Share the screen width between the buttons
						    											if( iDisplayOrientation == Surface.ROTATION_90)
						    											{
						    												// Example: a width of 800 with three controls gives
						    												// each button 266 pixels.
						    												btn01.setWidth( iDisplayWidth / td.jaryItemControl.length());
						    											}
						    											btn01TargetValue = jobjItemControl.getString( "TargetKeyValue");
							    										break;
						    										}
						    										case 1:
						    										{	 
						    											btn02.setText( jobjItemControl.getString( "DisplayText"));
						    											btn02.setPadding( 5, 0, 5, 0);
						    											if( iDisplayOrientation == Surface.ROTATION_90)
						    											{
						    												btn02.setWidth( iDisplayWidth / td.jaryItemControl.length());
						    											}
						    											btn02TargetValue = jobjItemControl.getString( "TargetKeyValue");
							    										break;
						    										}
						    										case 2:
						    										{	 
						    											btn03.setText( jobjItemControl.getString( "DisplayText"));
						    											btn03.setPadding( 5, 0, 5, 0);
						    											if( iDisplayOrientation == Surface.ROTATION_90)
						    											{
						    												btn03.setWidth( iDisplayWidth / td.jaryItemControl.length());
						    											}
						    											btn03TargetValue = jobjItemControl.getString( "TargetKeyValue");
							    										break;
						    										}
						    										default:
						    										{
						    											break;
						    										}
					    										}
					    									}
					    								}
									    			}
								    			}
								    		}
						    		    }
						    		}
						    	}
    						}
	    					
    						// The first button is preselected and its list loaded here, using the
    						// same URL template as the click handlers.
    						btn01.setSelected( true);
                            ibtn_is_pressed = 1;
    						String strURL = "ProductList.aspx?Class=%@&Page=%d&refcode=" + GlobalCommon.getAppSetting( "ref");
    						
    						strURL = strURL.replaceFirst( "%@", btn01TargetValue);    						
    						strURL = strURL.replaceFirst( "%d", "1");
    						
    						fj = new FeaturedProductJSON();    				
    						// fj.fillProductListData is called inside this UI-thread runnable, not
    						// on the worker.
    						FeaturedProductJSON.FeaturedProductListData fpld = fj.fillProductListData( fd, strURL);
	    					
	    					if( !GlobalCommon.bNetworkError && fpld != null)
	    					{
	    						aryProductListProduct = fpld.arylProductListProduct;
			    				totalProductCount = fpld.iTotalProductCount;
								totalNumberOfPages = fpld.iTotalNumberOfPages;			    					
	    					}		
	    					else
	    					{
	    						hideProgress();
	    						Intent i = new Intent( cntx, com.evtetra.support.Error.class);
	    						i.putExtra( "Error Title", "No Network Connection");
	    						i.putExtra( "Error Header", "No Network Connection");
	    						i.putExtra( "Error Response", "Sorry, there is no network connection at this time.");
	    						startActivity( i);
	    						finish();
	    					}
	    					performPostProcessing();
	    				}
	    				catch ( Exception e)
	    				{
	 						Log.e( ProductList.this.getLocalClassName(), "== drawTCButtonStrip ==", e);					
	    				}
	    			}
	    		});
	    	}
		};
		
		t.start();
	}
	    
    /**
     * Draw based on Promotion JSON
     * 
     * @param extras
     */
    private void drawPromo( 
    		Bundle extras)
    {
	 	// Same flow as drawRefinement, but the list comes from the URL in the TargetURL extra, and
	 	// the navigation globals are left unchanged.
	 	Log.d( getLocalClassName(), "== drawPromo ==");		
	 	bPostProcessingNeeded = false;
    	rlShowLayout.setVisibility( View.GONE);
    	rlCategoryLayout.setVisibility( View.GONE);
		rlButtons.setVisibility( View.GONE);
    	llShowTitle.setVisibility( View.GONE);
    	if ( extras.containsKey( "strHeadline")) {
    		this.getSupportActionBar().setTitle(extras.getString( "strHeadline"));
    	}
		Thread t = new Thread()
		{
			public void run()
			{
		    	ProductListJSON pj = new ProductListJSON();
		    	final ProductListData pd = pj.downloadData( extras.getString( "TargetURL"));
		    	strLastWebServiceRequestURL = GlobalCommon.strLastWebServiceRequestURL;

		    	runOnUiThread( new Runnable()
	    		{
	    			
 	    			public void run()
	    			{ 					
	    				if( !GlobalCommon.bNetworkError && pd != null)
						{
	    					// The rows are replaced only when the response has a JSON object; the
	    					// counts are updated either way.
	    					if( pd.jObject != null)
						    {
	    						ProductListJSON.ProductListProductData plpd = pj.fillProductListData( pd);
	    						aryProductListProduct = plpd.aryProductListProduct;
	    						strGroupItemNumber = plpd.strGroupProductNumber;
						    }
						 	
							try
							{
							    totalProductCount = Integer.parseInt( pd.strTotalProductCount);
							}
							catch ( NumberFormatException e)
							{
							}
							
							GlobalCommon.setItemsPerPage( pd.strItemsPerPage);
							if ( GlobalCommon.getItemsPerPage() > 0 ) {
								totalNumberOfPages = totalProductCount / GlobalCommon.getItemsPerPage();
								if( totalProductCount % GlobalCommon.getItemsPerPage() > 0)
								{
									totalNumberOfPages++;
								}
							}
							else {
								totalNumberOfPages = 1;
							}    			    								
						}
						else
						{
							hideProgress();
							Intent i = new Intent( cntx, com.evtetra.support.Error.class);
							i.putExtra( "Error Title", "No Network Connection");
							i.putExtra( "Error Header", "No Network Connection");
							i.putExtra( "Error Response", "Sorry, there is no network connection at this time.");
							startActivity( i);
							finish();
						}
	    				performPostProcessing();
	    			}
	    		});
	    	}
		};
		t.start();
	}
	    
    /**
     * Draw based on TargetKeyName JSON
     * 
     * @param extras
     */
    private void drawTargetKeyName( 
    		Bundle extras)
    {
		// Loads the list at TargetURL for a tile or link, tags the page with the headline, and
		// clears psd so paging repeats the list request.
		Log.d( getLocalClassName(), "== drawTargetKeyName ==");		
		psd = null;  // Clear ProductSearchData Object for next product search
		bPostProcessingNeeded = false;
		rlShowLayout.setVisibility( View.GONE);
		rlCategoryLayout.setVisibility( View.GONE);
		rlButtons.setVisibility( View.GONE);
    	llShowTitle.setVisibility( View.GONE);
    	
    	hmParams.clear();
		// The tag is sent before the headline check; without a headline, the string concatenation
		// yields "ProductList-null".
		hmParams.put( "pi", "ProductList-" + extras.getString( "strHeadline"));
		CoreMetrics.talkToCoreMetrics( 3, hmParams);
		
    	if ( extras.containsKey( "strHeadline")) {
    		this.getSupportActionBar().setTitle(extras.getString( "strHeadline"));
    	}
	    Thread t = new Thread()
		{
			public void run()
			{
	  			ProductListJSON pj = new ProductListJSON();
		    	final ProductListData pd = pj.downloadData( extras.getString( "TargetURL"));
		    	strLastWebServiceRequestURL = GlobalCommon.strLastWebServiceRequestURL;
		    	
		    	// The network check is made on the worker; only a good response is handed to the
		    	// UI thread.
		    	if( !GlobalCommon.bNetworkError && pd != null)
				{
		    		runOnUiThread( new Runnable()
		    		{
		    			
	 	    			public void run()
		    			{	    				
	 	    				if( pd.jObject != null)
		    				{
	 	    					ProductListJSON.ProductListProductData plpd = pj.fillProductListData( pd);
	 	    					
	 	    					// A null result from fillProductListData leaves the previous rows
	 	    					// and group number in place.
	 	    					if(plpd != null) {
	 	    						aryProductListProduct = plpd.aryProductListProduct;
	 	    						strGroupItemNumber = plpd.strGroupProductNumber;
	 	    					}
		    					
 		    					if( aryProductListProduct == null)
		    					{
		    						aryProductListProduct = new ArrayList<ProductListProduct>();
		    					}
		    					
		    					// An empty result still shows one "No results found" row, so the
		    					// list is never blank.
		    					if( aryProductListProduct.size() == 0)
		    					{
	 		    					ProductListProduct objProductListProduct = new ProductListProduct();
	 		    					objProductListProduct.strMarketingText = "No results found";
	 		    					aryProductListProduct.add( objProductListProduct);
		    					}
		    				}
		 						    
	 					    try
	 					    {
	 					    	totalProductCount = Integer.parseInt( pd.strTotalProductCount);
	 					    }
	 					    catch ( NumberFormatException e)
	 					    {
	 					    }
		 						    
	 					    GlobalCommon.setItemsPerPage( pd.strItemsPerPage);	
	 					    if ( GlobalCommon.getItemsPerPage() > 0 )
	 					    {
	 						    totalNumberOfPages = totalProductCount / GlobalCommon.getItemsPerPage();
	 						    if( totalProductCount % GlobalCommon.getItemsPerPage() > 0)
	 						    {
	 							    totalNumberOfPages++;
	 						    }
	 					    }
	 					    else
	 					    {
	 					    	totalNumberOfPages = 1;
	 					    }
		 						    
	 					    performPostProcessing();
		    			}
		    		});
		    	}
				else
				{
					hideProgress();
					Intent i = new Intent( cntx, com.evtetra.support.Error.class);
					i.putExtra( "Error Title", "No Network Connection");
					i.putExtra( "Error Header", "No Network Connection");
					i.putExtra( "Error Response", "Sorry, there is no network connection at this time.");
					startActivity( i);
					finish();
				}
			}
		};
		
		t.start();
	}

	/**
	 * Handles returning from a child activity
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	public void onActivityResult( 
			int requestCode, 
			int resultCode, 
			Intent data)
	{
		super.onActivityResult( requestCode, resultCode, data);
		Log.d( getLocalClassName(), "== onActivityResult ==");	
		
		// Decides from the shared navigation state where to go after a child returns. For the home
		// parent, returning home or to search sets RESULT_OK and finishes, so a ProductList that
		// started this one for a result runs this same logic and closes as well.
		switch( GlobalCommon.iTopParent)
		{
			case GlobalCommon.NAV_TOPPARENT_HOME:
			{
				switch( GlobalCommon.iActivityToReturnTo)
				{
					case GlobalCommon.NAV_RETURNTOHOME:	
					{
						setResult( RESULT_OK); 
						finish();
						hideProgress();
						return;
					}
					case GlobalCommon.NAV_RETURNTOSEARCH:
					{							
						setResult( RESULT_OK);
						finish();
						hideProgress();
						return;
					}
					default:
					{
						hideProgress();
						return;
					}
				}
			}
			// This case starts Video for a result with request code 4 and closes this screen.
			case GlobalCommon.NAV_TOPPARENT_QVCTV:
			{
				GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_QVCTV;
				GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOQVCTV;
				Intent iVideo = new Intent( cntx, Video.class);
				startActivityForResult( iVideo, 4);
				finish();
				break;
			}
			// The More parent reopens MoreMenu with the "Help" extra, unless the return target is
			// the IROA view, in which case this screen stays.
			case GlobalCommon.NAV_TOPPARENT_MORE:
			{	
				if ( GlobalCommon.iActivityToReturnTo != GlobalCommon.NAV_RETURNTOITEMSRECENTLYONAIR) {
					GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOMORE;
					Intent iHelp = new Intent( this, MoreMenu.class);
					iHelp.putExtra( "Help", "Help");
					startActivityForResult( iHelp, 5);
					finish();
				}
				
				break;
			}
			default:
			{
				break;
			}	
		}
		
	    hideProgress();
	}

	/**
	 * The empty body satisfies View.OnClickListener, which the class declares; the buttons use
	 * their own listeners, set in onCreate.
	 */
	@Override
	public void onClick(
			View v)
	{
	}

	/**
	 * Make the adapter
	 * @param strQuery
	 * @return
	 */
   private List<ProductListProduct> makeMeAnAdapter(String strQuery){
	   	
	   	// Runs on the worker thread started in onCreate. It downloads page 1 of the search for the
	   	// term, records the request URL, and fills aryProductListProduct and the counts; the
	   	// returned list is the same object as the field.
	   	try 
	   	{	
	    	final String query = strQuery;
	    	List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>( 5); 
		    nameValuePairs.add( new BasicNameValuePair( "SearchTerm", query));
		    nameValuePairs.add( new BasicNameValuePair( "nb", "C"));
		    nameValuePairs.add( new BasicNameValuePair( "Page", "1"));
		    nameValuePairs.add( new BasicNameValuePair( "OutputType", "JSON"));
		    nameValuePairs.add( new BasicNameValuePair( "refcode", GlobalCommon.getAppSetting( "ref")));
			ProductSearchJSON pj = new ProductSearchJSON();
			// The static psd is written here, and drawDefault reads it afterwards on the UI
			// thread.
			psd = pj.downloadData( nameValuePairs);
			
			strLastWebServiceRequestURL = GlobalCommon.strLastWebServiceRequestURL;
			if( !GlobalCommon.bNetworkError && psd != null)
			{
				// Page 1 is recorded so that the first next-items tap asks for page 2.
				psd.iPageNumber = 1;
		    			    						
				aryProductListProduct = pj.loadArrayWithResults( psd);
				try
				{
					totalProductCount = Integer.parseInt( psd.strTotalProductCount);
					totalNumberOfPages = Integer.parseInt( psd.strTotalNumberOfPages);
				}
				catch ( NumberFormatException e)
				{
					// Unparsable counts give a single page; totalProductCount keeps any value that
					// parsed before the failure.
					totalNumberOfPages = 1;
				}
					
				// Without a search object in the response, the list comes from
				// ProductSearchManager instead, made only here: as an Activity it needs a
				// Looper, which the worker thread that runs the search has not.
				if( psd != null && psd.jobjSearch == null)
				{
					aryProductListProduct = new ProductSearchManager().searchItems( query);
				}	
				// After a good response the field is not null, so drawDefault and
				// performPostProcessing get at least an empty list.
				if( aryProductListProduct == null)
				{
					aryProductListProduct = new ArrayList<ProductListProduct>();
				}
			}
			else
			{
				hideProgress();
				Intent i = new Intent();
				i.setClass( this, com.evtetra.support.Error.class);
				i.putExtra( "Error Title", "No Network Connection");
				i.putExtra( "Error Header", "No Network Connection");
				i.putExtra( "Error Response", "Sorry, there is no network connection at this time.");
				startActivity( i);
				finish();
			}			    				    			
	   	}
	   	catch ( Exception e)
	   	{
	   		Log.d( getLocalClassName(), "== makeMakeAnAdapter == Error: " + e.toString());	
	   	}
	   	return aryProductListProduct;
   }
	  
   /**
    * Set up Spinners 
    */
   public void setUpSpinnerForIROA(){
	
	   // Shows the cached or downloaded list for the picked show. Position 0 maps to the "View
	   // Items Recently Aired" key, which holds last4HoursList. Other positions look up the
	   // adapter text in showProductListMap, and a miss calls drawForProgram with the position.
	   spViewItemsByShow.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() 
	   {
		   	
		   public void onItemSelected( 
				AdapterView<?> parent,
				View view, 
				int position, 
				long id ) 
		  {
			  if( !bSpinnerReset)
			  {
				 
				  String sShow = parent.getItemAtPosition( position).toString();
				  try
				  {
					  iLastSpinnerSelection4Show = position;
					  if ( position > 0 ) {
						  spViewItemsByShow.setAdapter( adapter4IROAList);
					  }
					  Log.d( getLocalClassName(), "View Items By Show Spinner item selected: " + position);
					  if ( iLastSpinnerSelection4Show == 0 ){ 
						  showProgressActionBarOnly();
						  HashMap<String, String> hmParams = new HashMap<String, String>();
						  hmParams.put( "pi", "Show List: Recently On Air");
						  CoreMetrics.talkToCoreMetrics( 3, hmParams);	
						  // The prompt text is replaced by the key under which drawIROA stored
						  // last4HoursList.
						  sShow = "View Items Recently Aired"; 
						  aryProductListProduct = showProductListMap.get( sShow ); 
						  updateListAndDownloadImages(aryProductListProduct);
					  } else {
						  showProgressActionBarOnly();
						  HashMap<String, String> hmParams = new HashMap<String, String>();
						  hmParams.put( "pi", "ProductList:" + sShow);
						  CoreMetrics.talkToCoreMetrics( 3, hmParams);			
						  aryProductListProduct = showProductListMap.get( sShow ); 
						 
						  if (aryProductListProduct != null) {
			    			   updateListAndDownloadImages(aryProductListProduct);
						  } else {
							  drawForProgram(position);	  
						  }
					  }
					  
					  // Make sure the IROA Spinner keeps its selection
		          	  Spinner spViewItemsByShow = ( Spinner) findViewById(R.id.spViewItemsByShow);
		              // Afterwards the prompt adapter is reattached at the same position, and
		              // bSpinnerReset absorbs the callback that this reattachment fires.
		              spViewItemsByShow.setAdapter( adapter4ShowsList);
		              spViewItemsByShow.setSelection( iLastSpinnerSelection4Show);            	
		              
		              bSpinnerReset = true;
				  }
				  catch ( Exception e)
				  {
					  Log.e( ProductList.this.getLocalClassName(), "== spViewItemsByShow ==", e);
				  }
			  }
			  else {
				  Log.d( getLocalClassName(), "onItemSelected " + position + " bSpinnerReset = false");
				  bSpinnerReset = false;
			  }
		 }
		  
		  public void onNothingSelected( 
				AdapterView<?> arg0) 
		{				
		}
	 }); // spViewItemsByShow	
	   	
	   // Runs once, right after the listener is set: it hides progress and finishes the layout
	   // through performPostProcessing.
	   hideProgress();
	   
	   performPostProcessing();
  }
   
    /**
     * Creates a thread to download a selected program from the Show List Spinner
     *
     * @param position The position of the selected show
     */
    private void drawForProgram( final int position ) {

		Thread downloadNewProgramData = new Thread(){
			public void run(){
				// Spinner position 3 reads spinnerItemsForIROA at index 2.
				final int spinnerItemsPosition = position - 1;
		        String startDateTime = spinnerItemsForIROA.get(spinnerItemsPosition).getStartDateTime();
				final Spanned formattedShowName = ItemsRecentlyOnAirJSON.getFormattedShowName( 
    					spinnerItemsForIROA.get(spinnerItemsPosition).getShowTitle(),
    					spinnerItemsForIROA.get(spinnerItemsPosition).getStartDateTime());
		        // The pattern's Z expects a numeric zone offset such as "+0100". An unparsable
		        // time leaves formattedStartDateTime null, and that null is still passed to
		        // buildUrlForIROA.
		        DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
		        Date date = null;
	        	try {
					date = dateFormatter.parse( startDateTime );
				} catch ( ParseException e ) {
					e.printStackTrace();
				}
	        	String formattedStartDateTime = null;
	        	if( date != null ) {
	        		// don't include the seconds in the request for the program
	        		formattedStartDateTime = CalendarUtils.getIsoFormattedDate( date, true );
				} else {
	    	        Log.e( getClass().getSimpleName(), "Unable to format the date form the response");
				}
	        	Log.d( getClass().getSimpleName(), "Selected show with start time "+formattedStartDateTime);
				String emptyShowUrlFetch = iroaj.buildUrlForIROA( cntx, 0, 1,
						formattedStartDateTime);
				iroad3 = iroaj.downlaodIROAData( emptyShowUrlFetch );
				// The list is built on the worker thread; the field and the map are set on the UI
				// thread, before drawIROAForProgram reads the field there.
				final List<ProductListProduct> programList = iroaj.fillProductListData( iroad3, true );
				mHandler.post( new Runnable() {
					public void run() {
						aryProductListProduct = programList;
						if( aryProductListProduct != null ) {
							Log.d( getClass().getSimpleName(), "Selected show with name "+formattedShowName);
							// The key is formattedShowName.toString(), built by the same formatter
							// as the spinner entries, so picking this show again hits the cache.
							showProductListMap.put(formattedShowName.toString(), aryProductListProduct);
						}
					}
				});
			    // A Handler runs posted runnables in order, so this draw sees the field set by the
			    // runnable posted just before it.
			    mHandler.post( drawIROAForProgram );
			}
		};
		downloadNewProgramData.start();
    }
    
    /**
     * Show the passed in list (or a "No results found" row) and
     * begin downloading images. 
     */
    private void updateListAndDownloadImages(List<ProductListProduct> aryProductListProduct){
    	 // Binds the passed list through a new ArrayAdapter wrapped in ProductListAdapter and
    	 // starts imagePull; totalProductCount becomes the list size. A null or empty list is
    	 // swapped, for display only, for a one-row "No results found" list; the field
    	 // aryProductListProduct, which imagePull walks, is not changed here.
    	 hideProgress();
		 totalProductCount = aryProductListProduct != null ? aryProductListProduct.size() : 0;
		 if (aryProductListProduct == null || totalProductCount < 1) {
	    		ProductListProduct objProductListProduct = new ProductListProduct();
	    		objProductListProduct.strMarketingText = "No results found";
	    		aryProductListProduct = new ArrayList<ProductListProduct>();
	    		aryProductListProduct.add(objProductListProduct);
	    	}
			arrayAdapterCurrentList = aryProductListProduct;
			arrayAdapter = new ArrayAdapter<ProductListProduct>(cntx, android.R.layout.simple_list_item_1, arrayAdapterCurrentList); 
			// Automatic notifications are off; imagePull calls notifyDataSetChanged once after its
			// downloads finish.
			arrayAdapter.setNotifyOnChange(false);
			pa = new ProductListAdapter(cntx, arrayAdapter);
			setListAdapter(pa); 
			Thread thread = new Thread( imagePull);
			thread.start();
    	
    }
	  
    /**
     * Handles the list item clicks
     */
	@Override
	protected void onListItemClick( 
			ListView l,
			View v,
			int position, 
			long id)
	{
		super.onListItemClick( l, v, position, id);
		
		try
		{
			Log.d( getLocalClassName(), "onListItemClick");		
			// Kept so that the paging callbacks can scroll this list after rebinding.
			lvListView = l;
			// The position indexes the field; this matches the adapter rows as long as
			// arrayAdapterCurrentList is this same list.
			plp = aryProductListProduct.get( position);	
			
			if( GlobalCommon.NEXT_N_ITEMS.equals( plp.strMarketingText)){
				String strParams = hmParams.get( "pi");
				hmParams.put( "pi", strParams + ": More Items");
				CoreMetrics.talkToCoreMetrics( 3, hmParams);	
			}
			
			// A group row (iGroupItem -1) opens a new ProductList for the group, passing the
			// current rows and group number. The request code is the return target, which is set
			// to the IROA value for IROA lists.
			if( plp.iGroupItem == -1)
			{
				GlobalCommon.iActivityToReturnTo = GlobalCommon.iTopParent;
				Intent i = new Intent( this, ProductList.class);
				i.putExtra( "Product Group", plp.strProductNbr);	
				if ( strGroupItemNumber != null  ){
					i.putExtra( "GROUP_ITEM_NBR", strGroupItemNumber);
				}
				i.putParcelableArrayListExtra( "aryProductListProduct", (ArrayList<? extends Parcelable>) aryProductListProduct);
				if( isIROA)
				{
					GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOITEMSRECENTLYONAIR;
				}
				startActivityForResult( i, GlobalCommon.iActivityToReturnTo);
			}
			else
			{
				// A "No results found" row does nothing beyond resetting its background.
				if( plp.strMarketingText == null || !plp.strMarketingText.equals( "No results found"))
				{
					// Handle NextNItems Request and return 
					if( plp.strMarketingText != null && plp.strMarketingText.equals( GlobalCommon.NEXT_N_ITEMS))
					{
						// The adapter is told a load is running, and the tapped row's content
						// becomes the loading layout until the next page arrives.
						if ( pa != null ) {
							((ProductListAdapter) pa).setLoadingNextNItems(true);
						}
						LayoutInflater inflater = getLayoutInflater();			
						LinearLayout llLoadingRow = ( LinearLayout) inflater.inflate( R.layout.product_list_row_loading, null);
						LinearLayout llNext25 = ( LinearLayout) v;
						llNext25.removeAllViews();
						llNext25.addView( llLoadingRow);
						llNext25.setOnClickListener( null);
							
						// psd present means the list came from a search, so the search service is
						// paged. Otherwise the last list request is repeated with a new Page
						// value.
						if( psd != null)
						{	
							// Examples: psd.iPageNumber 0 gives page 2, 1 gives 2, and 4 gives 5.
							iNextPageNumber = 1;
							if ( psd.iPageNumber == 0 ) {
								iNextPageNumber = 2;
							}
							else {
								iNextPageNumber = psd.iPageNumber + 1;
							}
	
							// A page is fetched only while the shown rows, sentinel included, do
							// not exceed the reported total; otherwise the else branch just
							// removes the sentinel. A parse failure is caught below.
							if( aryProductListProduct.size() <= Integer.parseInt( psd.strTotalProductCount))
							{
								try
								{
									// These psd fields are copied back onto the new response after
									// the download, so the category spinner and later pages keep
									// the first page's values.
									final JSONArray jaryAtt = psd.jaryAtt;
									final String strBSQS = psd.strBSQS;	
									final String strItemsPerPage = psd.strItemsPerPage; 
									final String strTotalProductCount = psd.strTotalProductCount;
									  
									List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>( 7);
									nameValuePairs.add( new BasicNameValuePair( "Page", Integer.toString( iNextPageNumber)));
									nameValuePairs.add( new BasicNameValuePair( "PageSize", psd.strItemsPerPage));				    					
									nameValuePairs.add( new BasicNameValuePair( "SearchTerm", psd.strSearchTerm));
									nameValuePairs.add( new BasicNameValuePair( "TotalPages", psd.strTotalNumberOfPages));
									// The US market sends the final query string from psd; the UK
									// market sends prevSearchQueryString only when it is
									// non-empty; other markets send none.
									if ( GlobalCommon.isCurrentMarket("US") ){
										nameValuePairs.add( new BasicNameValuePair( "SearchQueryString", psd.strFinalSearchQueryString));
									} else if (GlobalCommon.isCurrentMarket("UK") && prevSearchQueryString.length() > 0){
										nameValuePairs.add( new BasicNameValuePair( "SearchQueryString", prevSearchQueryString));
									} 
									nameValuePairs.add( new BasicNameValuePair( "OutputType", "JSON"));		
									nameValuePairs.add( new BasicNameValuePair( "refcode", GlobalCommon.getAppSetting( "ref")));
							
									Thread t = new Thread()
									{
										public void run()
										{
											final ProductSearchJSON pj = new ProductSearchJSON();
											psd = pj.downloadData( nameValuePairs);	
											
											strLastWebServiceRequestURL = GlobalCommon.strLastWebServiceRequestURL;
											Log.d( getLocalClassName(), "Last service request URL: " + GlobalCommon.strLastWebServiceRequestURL);
								    		
											runOnUiThread( new Runnable()
								    		{
												
								    			public void run()
								    			{	
								    				hideProgress();
									    			if( !GlobalCommon.bNetworkError && psd != null)
													{
									    				psd.iPageNumber = iNextPageNumber;
											    									
											    		// The sentinel is last, so its index is where the
											    		// new rows start and imagePull begins. Example: 26
											    		// rows (25 products plus the sentinel) remove index
											    		// 25, and the new rows start at 25.
											    		int iNextSelection = aryProductListProduct.size() - 1;
											    									
											    		// Remove the "Next N Items" row
											    		aryProductListProduct.remove( iNextSelection);
											    		iStartImagePullAt = iNextSelection;
											    									
											    		pj.loadArrayWithResults( psd, aryProductListProduct);
		    			    				    		
		    			    				    		// The sentinel is added again when more pages
		    			    				    		// remain: page 2 of 3 adds it, page 3 of 3 does not.
		    			    				    		if( iNextPageNumber < Integer.parseInt( psd.strTotalNumberOfPages))
		    			    				    		{
		    			    				    			ProductListProduct objProductListProduct = new ProductListProduct();
													    	objProductListProduct.strMarketingText = GlobalCommon.NEXT_N_ITEMS;
													    	aryProductListProduct.add( objProductListProduct);
		    			    				    		}
		    			    				    		
		    			    				    		// A new adapter is built only when the list object
		    			    				    		// changed. setSelection(iNextSelection - 3) then
		    			    				    		// scrolls so that the last few old rows stay
		    			    				    		// visible, for example row 22 when 25 rows were
		    			    				    		// shown.
		    			    				    		if( arrayAdapter == null || arrayAdapterCurrentList != aryProductListProduct)
										    			{
		    			    				    			if( aryProductListProduct == null)
											    			{
											    				aryProductListProduct = new ArrayList<ProductListProduct>();
											    			}
										    				arrayAdapterCurrentList = aryProductListProduct;
										    	    			
										    				arrayAdapter = new ArrayAdapter<ProductListProduct>( cntx, android.R.layout.simple_list_item_1, arrayAdapterCurrentList);
										    				pa = new ProductListAdapter( cntx, arrayAdapter);
													    	((ListActivity) cntx).setListAdapter( pa);
													    	lvListView.setSelection(iNextSelection - 3);
										    			}
										    			if( arrayAdapter != null)
										    			{
										    				arrayAdapter.notifyDataSetChanged();
											        	}
											    		
												    	Thread thread = new Thread( imagePull);
												    	thread.start();
												    	psd.jaryAtt = jaryAtt;
												    	psd.strBSQS = strBSQS;
												    	psd.strItemsPerPage = strItemsPerPage;
												    	psd.strTotalProductCount = strTotalProductCount;
													}
													else
													{
														Intent i = new Intent( cntx, com.evtetra.support.Error.class);
														i.putExtra( "Error Title", "No Network Connection");
														i.putExtra( "Error Header", "No Network Connection");
														i.putExtra( "Error Response", "Sorry, there is no network connection at this time.");
														startActivity( i);
														finish();
													}
									    			// The loading state is cleared on both the success
									    			// and the failure branch.
									    			if( pa != null)
									    			{
									    				((ProductListAdapter) pa).setLoadingNextNItems( false);
									    			}
								    			}
								    		});
								    	}
									};    		    	   		
								    
								    t.start();
								}
								catch ( Exception e)
								{
			  			    		Log.e( getLocalClassName(), "== onListItemClick ==", e);		
								}
							}
							else
							{
								if( iNextPageNumber > 0)
								{
									aryProductListProduct.remove( aryProductListProduct.size() - 1);
									if( arrayAdapter != null)
									{
										arrayAdapter.notifyDataSetChanged();
									}
								}
							}
						}
						else
						{
							// List branch: iNextPageNumber starts at 1, so the first tap requests
							// page 2.
							iNextPageNumber++;
							try
							{
								// The panel's selected button is reapplied from ibtn_is_pressed
								// while the panel is visible.
								if ( btn01.getVisibility() == View.VISIBLE ) {
									switch ( ibtn_is_pressed) {
									case 1:
										btn01.setSelected( true); 
										btn02.setSelected( false); 
										btn03.setSelected( false); 
										break;
									case 2:
										btn01.setSelected( false); 
										btn02.setSelected( true); 
										btn03.setSelected( false); 
										break;
									case 3:
										btn01.setSelected( false); 
										btn02.setSelected( false); 
										btn03.setSelected( true); 
										break;
									default:
										break;
									}
								}
								
								Thread t = new Thread()
								{
									public void run()
									{	
										final ProductListData pld = new ProductListData();										 
										// When GlobalCommon kept the pairs of the last request,
										// its Page pair is replaced in that shared list, PageSize
										// is added if absent, and the pairs are sent again to
										// strLastWebServiceRequestURL. The edit stays in the
										// shared list for the next tap.
										if ( GlobalCommon.listLastWebServiceNameValuePairs != null ) {
											List<NameValuePair> nameValuePairs = GlobalCommon.listLastWebServiceNameValuePairs;
											int itemIndex = UtilityQVC.getValuePairIndex( nameValuePairs, "Page");
											if ( itemIndex != -1 ) {
												nameValuePairs.remove( itemIndex);
											}
											nameValuePairs.add( new BasicNameValuePair( "Page", Integer.toString( iNextPageNumber)));
											if ( UtilityQVC.getValuePairIndex( nameValuePairs, "PageSize") == -1 ) {
												nameValuePairs.add( new BasicNameValuePair( "PageSize", Integer.toString( GlobalCommon.getItemsPerPage())));
											}
											pld.jObject = UtilityQVC.downloadJSON( strLastWebServiceRequestURL, nameValuePairs);
											Log.d( getLocalClassName(), "Last service request URL: " + GlobalCommon.strLastWebServiceRequestURL);
										} else {
											// Otherwise the page goes into the query string.
											// "...?a=1&Page=3&b=2" splits into "...?a=1" and
											// "3&b=2"; the text from the first '&' is kept, giving
											// "...?a=1&b=2&Page=4". When "&Page=3" comes last, the
											// old value is simply dropped.
											if ( strLastWebServiceRequestURL.contains( "&Page=") ) {
												String[] strURLParts =  strLastWebServiceRequestURL.split( "&Page=");
												String strURLUpdated = strURLParts[0];
												if ( strURLParts[1].contains( "&") ) {
													int iURLPart2 = strURLParts[1].indexOf( "&");
													if ( iURLPart2 > 0 ) {
														strURLUpdated = strURLParts[0] + strURLParts[1].substring( iURLPart2); 
													}
												}
												pld.jObject = UtilityQVC.downloadJSON( strURLUpdated + "&Page=" + iNextPageNumber);
												Log.d( getLocalClassName(), "Last service request URL: " + GlobalCommon.strLastWebServiceRequestURL);
											} else {
												pld.jObject = UtilityQVC.downloadJSON( strLastWebServiceRequestURL + "&Page=" + iNextPageNumber);
        									  	Log.d( getLocalClassName(), "Last service request URL: " + GlobalCommon.strLastWebServiceRequestURL);
											}
										}				
								    	
								    	runOnUiThread( new Runnable()
							    		{			    		

						 	    			public void run()
							    			{	
						 	    				try
						 	    				{
									    			if( GlobalCommon.bNetworkError || pld.jObject == null)
									    			{
									    				hideProgress();
														Intent i = new Intent( cntx, com.evtetra.support.Error.class);
														i.putExtra( "Error Title", "No Network Connection");
														i.putExtra( "Error Header", "No Network Connection");
														i.putExtra( "Error Response", "Sorry, there is no network connection at this time.");
														startActivity( i);
														finish();
									    			}
									    		
									    			boolean bLoadAgain = false;
									    			// The sentinel is last; its index marks where the
									    			// appended rows begin.
									    			int iNextSelection = aryProductListProduct.size() - 1;
										    								
										    		// Remove the "Next N Items" row
											    	aryProductListProduct.remove( iNextSelection);																									    		
											    			
											    	if( pld.jObject != null && pld.jObject.has( "ProductList") && pld.jObject.get( "ProductList") instanceof JSONObject)
											    	{
											    		JSONObject jobjProductList = pld.jObject.getJSONObject( "ProductList");
											    		if( jobjProductList.has( "TotalProductCount"))
    			    									{
											    			String strTotalProductCount = jobjProductList.getString( "TotalProductCount");
									    					totalProductCount = Integer.parseInt( strTotalProductCount);											    					
									    					
									    					// Products are appended only while the list is
									    					// shorter than the reported total and the response
									    					// has a Product array; bLoadAgain records that rows
									    					// were added.
									    					if( aryProductListProduct.size() < totalProductCount && jobjProductList.has( "Product") && jobjProductList.get( "Product") instanceof JSONArray)
									    					{
											    				pld.jaryProduct = jobjProductList.getJSONArray( "Product");
											    								
										    			    	ProductListJSON plj = new ProductListJSON();
										    			    					
										    			    	ProductListJSON.ProductListProductData plpd = plj.fillProductListData( pld);
										    			    	ArrayList<ProductListProduct> aryNextProductListProduct = plpd.aryProductListProduct;
										    			    	strGroupItemNumber = plpd.strGroupProductNumber;
				
										    			    	for( int i = 0; i < aryNextProductListProduct.size(); i++)
										    			    	{
										    			    		aryProductListProduct.add( aryNextProductListProduct.get( i));
										    			    	}
										    			    	bLoadAgain = true;
									    					}
    			    									}
											    	}
	    			    				    		
											    	if( bLoadAgain)
											    	{
											    		iStartImagePullAt = iNextSelection;
	    						
											    		// Example: a total of 60 with 50 rows after
											    		// appending adds the sentinel; with 60 rows it is
											    		// not added.
											    		if( aryProductListProduct.size() < totalProductCount)
											    		{
											    			ProductListProduct objProductListProduct = new ProductListProduct();
											    			objProductListProduct.strMarketingText = GlobalCommon.NEXT_N_ITEMS;
											    			aryProductListProduct.add( objProductListProduct);
											    		}
					    		
											    		if( arrayAdapter != null && arrayAdapterCurrentList == aryProductListProduct)
											    		{
											    			arrayAdapter.notifyDataSetChanged();
											    		}
											    		else
											    		{
											    			if( aryProductListProduct == null)
											    			{
											    				aryProductListProduct = new ArrayList<ProductListProduct>();
											    			}
											    			arrayAdapterCurrentList = aryProductListProduct;
		    	    			
											    			arrayAdapter = new ArrayAdapter<ProductListProduct>( cntx, android.R.layout.simple_list_item_1, arrayAdapterCurrentList);
											    			pa = new ProductListAdapter( cntx, arrayAdapter);
											    			((ListActivity) cntx).setListAdapter( pa);
											    			lvListView.setSelection(iNextSelection - 3);
											    		}
					    		
											    		Thread thread = new Thread( imagePull);
											    		thread.start();
											    	}
											    	else
											    	{
											    		// When nothing was appended, the list is rebound as
											    		// it is, and an empty message to mHandler makes it
											    		// call onContentChanged.
											    		if( aryProductListProduct == null)
											    		{
											    			aryProductListProduct = new ArrayList<ProductListProduct>();
											    		}
											    		arrayAdapterCurrentList = aryProductListProduct;
											    		
											    		pa = new ProductListAdapter( cntx, new ArrayAdapter<ProductListProduct>( cntx, android.R.layout.simple_list_item_1, aryProductListProduct));		    				    			
											    		
											    		setListAdapter( pa);
											    		
											    		mHandler.sendEmptyMessage( 0);
											    	}
	 						    								
									    			if( pa != null)
									    			{	
									    				((ProductListAdapter) pa).setLoadingNextNItems( false);
									    			}
									    			hideProgress();	
									    		}
									    		catch ( Exception e)
									    		{
					  				    			Log.e( ProductList.this.getLocalClassName(), "==onListItemClick==", e);		    				    					
									    		}	    				    			
									    	}
									    });
									}
								};
								t.start();
							}
							catch ( Exception e)
							{
			  			    	Log.e( ProductList.this.getLocalClassName(), "== onListItemClick ==", e);									
							}
						}
					}
					else
					{
						// For a product row, the number is read from the row's tvProductNumber
						// view rather than from plp.
						TextView tvProductNumber = ( TextView) v.findViewById( R.id.tvProductNumber);
						
				    	if( tvProductNumber != null)
				    	{
				    		String strProductNbr = ( String) tvProductNumber.getText();
				  
				    		rlShowLayout = ( RelativeLayout) findViewById( R.id.rlShowLayout);
				    		rlCategoryLayout = ( RelativeLayout) findViewById( R.id.rlCategoryLayout);
			    			rlButtons = ( RelativeLayout) findViewById( R.id.rlButtons);
			    			btn01 = ( Button) findViewById( R.id.btn01);
			        		btn02 = ( Button) findViewById( R.id.btn02);
			        		btn03 = ( Button) findViewById( R.id.btn03);
			        		Spinner spViewItemsByShow = ( Spinner) findViewById( R.id.spViewItemsByShow);
			        		Spinner spViewItemsByCategory = ( Spinner) findViewById( R.id.spViewItemsByCategory);
			        		// Sets the return target for Detail from the top parent. Under the
			        		// home parent, a show spinner with children marks the IROA target.
			        		switch ( GlobalCommon.iTopParent) {
	 			    			case GlobalCommon.NAV_TOPPARENT_HOME:
	 			    				if ( spViewItemsByShow.getChildCount() > 0 ) {
	 			    					GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOITEMSRECENTLYONAIR;
	 			    					spViewItemsByShow.getSelectedItem().toString();
	 			    					break;
	 			    				}
	 			    				GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOPRODUCTLIST;
	 			    				break;
	 			    			case GlobalCommon.NAV_TOPPARENT_SEARCH:
	 			    				GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOSEARCH;
	 			    				if ( spViewItemsByCategory.isShown() && spViewItemsByCategory.getSelectedItem() != null  ){
	 			    					spViewItemsByCategory.getSelectedItem().toString();
	 			    				}
		 			    			break;
	 			    			case GlobalCommon.NAV_TOPPARENT_FEATURED:
	 			    				GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOFEATURED;
	 			    				if ( btn01.isPressed() ) {
	 			    					btn01.getText().toString();
	 			    				}
	 			    				else if ( btn02.isPressed() ) {
	 			    					btn02.getText().toString();
	 			    				}
	 			    				else {
	 			    					btn03.getText().toString();
	 			    				}
	 			    				break;
	 			    			case GlobalCommon.NAV_TOPPARENT_QVCTV:
	 			    				GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOITEMSRECENTLYONAIR;
	 			    				spViewItemsByShow.getSelectedItem().toString();
	 			    				break;
		 			    		default:
		 			    			break;
		 			    	}
			        		v.setBackgroundColor( Color.WHITE); 
							// Detail is started with request code 26; its return is handled by
							// onActivityResult.
							Intent i = new Intent( this, Detail.class);
							if ( strGroupItemNumber != null  ){
								i.putExtra( "GROUP_ITEM_NBR", strGroupItemNumber);
							}
							i.putExtra( "PRODUCT_NBR", strProductNbr);    		 
							i.putExtra( "IS_IOA_INTENT_FLAG", isIOA);
							startActivityForResult( i, 26);
				    	}					
					}
				}
				
				v.setBackgroundColor( Color.WHITE);   
			}
		}
		catch ( Exception e)
		{
			Log.e( getLocalClassName(), "== onListItemClick ==", e);		
		}
	}
	
	@Override
	protected void onRestart(){
		super.onRestart();
		
		// Reapplies the selected state of the button recorded in the static ibtn_is_pressed when
		// the activity comes back into view.
		switch ( ibtn_is_pressed) {
			case 1:
				btn01.setSelected( true);
				break;
			case 2:
				btn02.setSelected( true);
				break;
			case 3:
				btn03.setSelected( true);
				break;
			default:
				break;
		}
	}

   /**
    * Draw based on Show selection
    * 
    * @param sShow
    */
	private void drawForShow( 
			final String sShow)
	{

		// Loads the products of one show by name on a worker thread and binds them. The page count
		// and the next-items row use the items-per-page value from the response.
		Log.d( getLocalClassName(), "== drawForShow ==");	
		showProgressActionBarOnly();
		Thread t = new Thread()
		{
			
			public void run()
			{
  				iroaj = new ItemsRecentlyOnAirJSON();
  				ItemsRecentlyOnAirData iroadTemp = iroaj.downloadShowsProductsData( sShow);
				strLastWebServiceRequestURL = GlobalCommon.strLastWebServiceRequestURL;
	
		    	runOnUiThread( new Runnable()
	    		{			    		
	    			public void run()
	    			{
	    				if( GlobalCommon.bNetworkError || iroadTemp == null)
	    				{
	    					hideProgress();
							Intent i = new Intent();
							i.setClass( ProductList.this, com.evtetra.support.Error.class);
							i.putExtra( "Error Title", "No Network Connection");
							i.putExtra( "Error Header", "No Network Connection");
							i.putExtra( "Error Response", "Sorry, there is no network connection at this time.");
							startActivity( i);
							finish();
	    				}
	    				
						aryProductListProduct = iroaj.fillProductListDataFromRecentItems( iroadTemp, sShow);
						totalProductCount = iroadTemp.iTotalProductCount;					
						GlobalCommon.setItemsPerPage( iroadTemp.iItemsPerPage);
						if ( iroadTemp.iItemsPerPage > 0 ) {
							totalNumberOfPages = totalProductCount / iroadTemp.iItemsPerPage;
							if( totalProductCount % iroadTemp.iItemsPerPage > 0)
							{
								totalNumberOfPages++;
							}
						}
						else {
							totalNumberOfPages = 1;
						}
						
				    	if( aryProductListProduct != null)
				    	{		
				    		if( totalProductCount > GlobalCommon.getItemsPerPage())
				    		{
				    			ProductListProduct objProductListProduct = new ProductListProduct();
				    			objProductListProduct.strMarketingText = GlobalCommon.NEXT_N_ITEMS;
				    			aryProductListProduct.add( objProductListProduct);
				    		}				    	
	        			
				    		// Rebinding follows the same identity rule as performPostProcessing:
				    		// same list, refresh only; otherwise a new adapter.
				    		if( arrayAdapter != null && arrayAdapterCurrentList == aryProductListProduct)
		    				{
				    			arrayAdapter.notifyDataSetChanged();
		    				}
		    				else
		    				{		    					
		    					arrayAdapterCurrentList = aryProductListProduct;
		    	    			
				    			arrayAdapter = new ArrayAdapter<ProductListProduct>( cntx, android.R.layout.simple_list_item_1, arrayAdapterCurrentList);
				    			pa = new ProductListAdapter( cntx, arrayAdapter);
					    		((ListActivity) cntx).setListAdapter( pa);
		    				}
	    				
				    		Thread thread = new Thread( imagePull);
				    		thread.start();	
				    	}
				    	hideProgress();		    	
	    			}
	    		});
	    	}
		};
		
		t.start();
	}
	
    /**
     * Draw based on ProgramData passed in
     * 
     * @param extras
     */
    private void drawIROA( 
    		Bundle extras,
    		Spinner spViewItemsByShow,
    		final ProgramData programData,
    		Date dateToDraw) throws JSONException
    {
    	// Starts the IROA view. All downloads run in sequence on one worker: the single program
    	// when ProgramData is given, then the URLs built with 4, 0 and with 0, 0 for the date. The
    	// worker then posts the drawIROA runnable, which reads what it stored in the fields.
    	Log.d( getLocalClassName(), "== drawIROA ==");	
    	showProgress();
    	rlButtons.setVisibility( View.GONE);
	  	rlCategoryLayout.setVisibility( View.GONE);
    	llShowTitle.setVisibility(  View.GONE);
    	bPostProcessingNeeded = false;
    	// Stored so that channelListener can call this method again with the same bundle and
    	// spinner.
    	this.extras = extras;
    	this.spViewItemsByShow = spViewItemsByShow;

    	hmParams.clear();
		hmParams.put( "pi", "ProductList-" + extras.getString( "ItemsRecentlyOnAir"));
		CoreMetrics.talkToCoreMetrics( 3, hmParams);
		
	    Thread t = new Thread()
		{
	    	
			public void run()
			{
  				iroaj = new ItemsRecentlyOnAirJSON();
  				// get a program
  				if ( programData != null ) {
  					dateForProgram = programData.getStartTime();
  					String startDateTime = CalendarUtils.getIsoFormattedDate( dateForProgram, false);
  					String urlForSingleProgram = iroaj.buildUrlForIROA( cntx, 0, 1,
  							startDateTime);
  					iroad4 = iroaj.downlaodIROAData( urlForSingleProgram );
  					list4Program = iroaj.fillProductListData( iroad4, false );
  				}
  				
  				String isoFormattedDate = CalendarUtils.getIsoFormattedDate( dateToDraw, false );
  				String iroaURL4Hours = iroaj.buildUrlForIROA( cntx, 4, 0,
  						isoFormattedDate);
  				String iroaURLforPrograms = iroaj.buildUrlForIROA( cntx, 0, 0,
  						isoFormattedDate);
  				iroad = iroaj.downlaodIROAData( iroaURL4Hours );
  				iroad2 = iroaj.downlaodIROAData( iroaURLforPrograms );

  				// Show spinner entries are built only when the program response has a show array.
  				if (iroad2.jaryShow != null ) {
  					spinnerItemsForIROA = iroaj.fillProgramsForShowData( iroad2 );
  				} else {
  		  	        Log.d( getClass().getSimpleName(), "Failed to download program information for IROA" );
  				}

  				// The per-show cache and last4HoursList both come from the same response.
  				if (iroad.jaryShow != null ) {
  					showProductListMap = iroaj.fillProductListDataByShow( iroad, true );
					last4HoursList = iroaj.fillProductListData( iroad, true );
  				} else {
  		  	        Log.d( getClass().getSimpleName(), "Failed to download 4 hours of products for IROA" );
  				}
	
		    	mHandler.post( drawIROA );
	    	}
			
		};

		t.start();
	}
	  
    /**
     * Runnable - fills the show spinners once the IROA data has been downloaded
     */
	private Runnable drawIROA = new Runnable()
    {	
       
        public void run()
        {	
        	// If neither programs nor recent products came back, only a network error leads
        	// anywhere, namely to the error screen. Otherwise both show adapters are built with
        	// the same names.
        	int last4HoursProductCount = 0;
        	if ( last4HoursList != null ) {
        		last4HoursProductCount = last4HoursList.size();
        	}
        	if ( spinnerItemsForIROA == null &&
        			last4HoursProductCount <= 0 ) {
				strLastWebServiceRequestURL = GlobalCommon.strLastWebServiceRequestURL;
				if( GlobalCommon.bNetworkError)
				{
					hideProgress();
					Intent i = new Intent( cntx, com.evtetra.support.Error.class);
					i.putExtra( "Error Title", "No Network Connection");
					i.putExtra( "Error Header", "No Network Connection");
					i.putExtra( "Error Response", "Sorry, there is no network connection at this time.");
					startActivity( i);
					finish();
				}
			}
			else
			{					
				adapter4ShowsList = new ArrayAdapter<CharSequence>( cntx, R.layout.spinner_item);
				adapter4ShowsList.setDropDownViewResource( R.layout.spinner_dropdown_item);
				adapter4ShowsList.add( "View Items by Show");

		        adapter4IROAList = new ArrayAdapter<CharSequence>(cntx, R.layout.spinner_item);
				adapter4IROAList.setDropDownViewResource(R.layout.spinner_dropdown_item);
		        adapter4IROAList.add( "View Items Recently Aired");
		        
		        if ( showProductListMap == null ) {
		        	showProductListMap = new HashMap<String, List<ProductListProduct>>();
		        }
		        
		        // Stores last4HoursList under the key that the spinner handler forces for position
		        // 0.
		        showProductListMap.put( "View Items Recently Aired", last4HoursList );
		        
		        // The adapter, the selection listener and, through setUpSpinnerForIROA,
		        // performPostProcessing are reached only when the program list exists.
		        if ( spinnerItemsForIROA != null ) {
		        	for( int i = 0; i < spinnerItemsForIROA.size(); i++){  
			        	adapter4ShowsList.add( ItemsRecentlyOnAirJSON.getFormattedShowName( 
			        			spinnerItemsForIROA.get(i).getShowTitle(),
			        			spinnerItemsForIROA.get(i).getStartDateTime()));
			        	adapter4IROAList.add( ItemsRecentlyOnAirJSON.getFormattedShowName(
			        			spinnerItemsForIROA.get(i).getShowTitle(),
			        			spinnerItemsForIROA.get(i).getStartDateTime()));
			        }
		        	spViewItemsByShow.setAdapter( adapter4ShowsList);
		        	setUpSpinnerForIROA();
		        }   	           
		    }
		}
	};

	private Runnable drawIROAForProgram = new Runnable() {
		@Override
		public void run() {
			// Posted by drawForProgram after the cache update, so it binds the program just
			// downloaded.
			updateListAndDownloadImages(aryProductListProduct);
		}
	};	

	/**
	 * Listener for the channel selector; saves the selected channel and reloads the list.
	 */
	private final ChannelListAdapter.ChannelSelectorListener channelListener = new ChannelListAdapter.ChannelSelectorListener() {
		
		@Override
         public void onChannelSelected( final ChannelDataEntry entry, int position) {
			showProgressActionBarOnly();
			// The channel preference is written on its own thread, and the redraw below does not
			// wait for it.
			Thread savePrefsThread = new Thread() {
				@Override
				public void run() {
					ChannelUtils.saveChannelSalesDivisionToPrefs( cntx, entry.getSalesDivision() );
				}
			};
			savePrefsThread.start();
				
			getSupportActionBar().setTitle( entry.getDisplayText());

			HashMap<String, String> hmParams = new HashMap<String, String>();
			hmParams.put( "pi", COREMETRICS_PAGE + entry.getDisplayText() );
			CoreMetrics.talkToCoreMetrics( 3, hmParams);
			// An IOA view that is not IROA opens Detail for the on-air item with CHANNEL_CHANGED.
			// Otherwise the IROA view is reloaded for the original currentDate without
			// ProgramData.
			if ( !isIROA && isIOA ) {
				Log.d( getClass().getSimpleName(), "Trying to load IOA for Channel after it was a group Item.");
				Intent iItemOnAir = new Intent( ProductList.this, Detail.class);
				iItemOnAir.putExtra( "IS_IOA_INTENT_FLAG", true);
				iItemOnAir.putExtra(GlobalCommon.CHANNEL_CHANGED, true);
				iItemOnAir.putExtra( "strHeadline", "Item On Air");
				iItemOnAir.putExtra( "PRODUCT_NBR", "ONAIR");
				startActivity( iItemOnAir);
			} else {
				try {
					drawIROA( extras, spViewItemsByShow, null, currentDate);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
         }
	};
	
	/**
	 * Thread Runnable for the Image Pulls
	 */
	private final Runnable imagePull = new Runnable()
	{
		
		public void run()
		{
			try
			{
				// Runs on a worker thread, starting at iStartImagePullAt so that after paging only
				// new rows are fetched.
				if( aryProductListProduct != null)
	        	{
					for( int i = iStartImagePullAt; i < aryProductListProduct.size(); i++)
					{
						try
						{
							Context ctxt = getApplicationContext();
							ProductListProduct productListProduct = aryProductListProduct.get( i);
							
							// Sentinel and "No results found" rows are skipped; a null marketing
							// text counts as a product row.
							if( productListProduct.strMarketingText == null || (!productListProduct.strMarketingText.equals( GlobalCommon.NEXT_N_ITEMS) && !productListProduct.strMarketingText.equals( "No results found")))
							{
								// The template's five "%@" are filled in order: the lowercase
								// first character of the product number, its last two characters,
								// the whole number in lowercase, ".001", and "?". The "img-small"
								// setting is then appended. For "A12345" the first three parts are
								// "a", "45" and "a12345".
								String strImageURL = GlobalCommon.getAppSetting( "url-image-path");
			 					strImageURL = strImageURL.replaceFirst( "%@", productListProduct.strProductNbr.substring( 0, 1).toLowerCase());
								strImageURL = strImageURL.replaceFirst( "%@", productListProduct.strProductNbr.substring( productListProduct.strProductNbr.length() - 2));
								strImageURL = strImageURL.replaceFirst( "%@", productListProduct.strProductNbr.toLowerCase()).replaceFirst( "%@", ".001").replaceFirst( "%@", "?");
	
								strImageURL = strImageURL.concat( GlobalCommon.getAppSetting( "img-small"));
								
								ImageCache.getImageForUrl( ctxt, strImageURL, false);			
							}
							// Marked as pulled even for skipped rows.
							productListProduct.bImagesPulled = true;					
						}
						// Scenario where items are removed from the list before the imagePull completes
						catch ( Exception e)
						{
							Log.e( ProductList.this.getLocalClassName(), "== imagePull == Error: " + e.toString());		
						}
					}
	        	}
	    			    			
			    // One refresh on the UI thread once all downloads are done, because the adapters
			    // are built with automatic notifications off.
			    if( arrayAdapter != null)
    			{
			    	runOnUiThread( new Runnable()
						{			
							public void run()
							{
						    	arrayAdapter.notifyDataSetChanged();
							}
					 });
				}
			    
    			// Reset so that the next full pull starts from the top.
    			iStartImagePullAt  = 0;
    		}
    		catch ( Exception e)
    		{
				Log.e( ProductList.this.getLocalClassName(), "== imagePull ==  " + e.toString());		
    		}
		}
	};
		
    /**
     * UI-thread Handler created with the activity. Runnables posted to it run directly; a plain
     * message, such as the empty one sent by the paging code, calls onContentChanged.
     */
    private final Handler mHandler = new Handler()
    {
    	@Override
    	public void handleMessage( 
    			Message msg)
    	{
    		onContentChanged();
    	}
    };

	/**
	 * Draw a TC Button onto the screen
	 * @param extras
     * @throws JSONException 
	 */
	private void drawTCButton( 
			Bundle extras) throws JSONException {

		// For instances launched by a panel button. The btnXX_pressed extra picks which button
		// shows as selected, defaulting to the first.
		Log.d( getLocalClassName(), "== drawTCButton ==");				
		if( extras != null && extras.containsKey( "btn01_pressed")) {
			btn01.setSelected( true);
			btn02.setSelected( false);
			btn03.setSelected( false);
			ibtn_is_pressed = 1;
		} else if( extras != null && extras.containsKey( "btn02_pressed")) {
			btn01.setSelected( false);
			btn02.setSelected( true);
			btn03.setSelected( false);
			ibtn_is_pressed = 2;
		} else if( extras != null && extras.containsKey( "btn03_pressed")) {
			btn01.setSelected( false);
			btn02.setSelected( false);
			btn03.setSelected( true);
			ibtn_is_pressed = 3;
		} else {
			btn01.setSelected( true);
			btn02.setSelected( false);
			btn03.setSelected( false);
			ibtn_is_pressed = 1;
		}
		
		rlShowLayout.setVisibility( View.GONE);
  		rlCategoryLayout.setVisibility( View.GONE);
    	llShowTitle.setVisibility( View.GONE);
    	bPostProcessingNeeded = false;
    	if ( extras.containsKey( "strHeadline")) {
    		getSupportActionBar().setTitle(extras.getString( "strHeadline"));
    	}
    	else {
    		getSupportActionBar().setTitle("");
    	}
	    Thread t = new Thread()
		{
			    	
			public void run()
			{
  				T_JSON tj = new T_JSON();
		    	// Rebuilds the panel from the static strTC_ButtonStripTargetURL left by
		    	// drawTCButtonStrip.
		    	final T_Data td = tj.getPanelContent( cntx, GlobalCommon.getAppSetting( "url-panelcontent-format").replaceFirst( "%@", strTC_ButtonStripTargetURL));
 		    	
 		    	runOnUiThread( new Runnable()
	    		{				    		
 	    			public void run()
	    			{
 	    				try
	    				{
	    					if( GlobalCommon.bNetworkError || td == null)
	    					{
	    						hideProgress();
	    						Intent i = new Intent( cntx, com.evtetra.support.Error.class);
	    						i.putExtra( "Error Title", "No Network Connection");
	    						i.putExtra( "Error Header", "No Network Connection");
	    						i.putExtra( "Error Response", "Sorry, there is no network connection at this time.");
	    						startActivity( i);
	    						finish();
	    					}
	    					
	    					if( td != null)
	    					{
								for( int i = 0; i < td.jaryNavItems.length(); i++)
						    	{
						    		if( !td.jaryNavItems.isNull( i))
						    		{
						    			JSONObject jobjNavItems = td.jaryNavItems.getJSONObject( i);
							    	   	if ( jobjNavItems.has( "NavItem") && jobjNavItems.get( "NavItem") instanceof JSONArray)
						    		    {
						    	   		  	td.jaryNavItem = jobjNavItems.getJSONArray( "NavItem");
						    	   		  	
						    	   		  	for( int j = 0; j < td.jaryNavItem.length(); j++)
								    		{
								    			if( !td.jaryNavItem.isNull( j))
								    			{
								    				JSONObject jobjNavItem = td.jaryNavItem.getJSONObject( j);
								    				
									    			if( jobjNavItem.has( "ItemControl") && jobjNavItem.get( "ItemControl") instanceof JSONArray)
									    		    {
									    			   	td.jaryItemControl = jobjNavItem.getJSONArray( "ItemControl");
									    			   	
								   						for( int k = 0; k < td.jaryItemControl.length(); k++)
					    								{
					    									if( !td.jaryItemControl.isNull( k))
					    									{
					    										JSONObject jobjItemControl = td.jaryItemControl.getJSONObject( k);
					    										
					    										switch( k)
					    										{
						    										case 0:
						    										{	 
						    											btn01.setText( jobjItemControl.getString( "DisplayText"));							    											
						    											btn01.setPadding( 5, 0, 5, 0);
						    											// Share the screen width between the buttons
						    											if( iDisplayOrientation == Surface.ROTATION_90)
						    											{
						    												btn01.setWidth( iDisplayWidth / td.jaryItemControl.length());
						    											}
						    											btn01TargetValue = jobjItemControl.getString( "TargetKeyValue");
							    										break;
						    										}
						    										case 1:
						    										{	 
						    											btn02.setText( jobjItemControl.getString( "DisplayText"));
						    											btn02.setPadding( 5, 0, 5, 0);
						    											if( iDisplayOrientation == Surface.ROTATION_90)
						    											{
						    												btn02.setWidth( iDisplayWidth / td.jaryItemControl.length());
						    											}
						    											btn02TargetValue = jobjItemControl.getString( "TargetKeyValue");
							    										break;
						    										}
						    										case 2:
						    										{	 
						    											btn03.setText( jobjItemControl.getString( "DisplayText"));
						    											btn03.setPadding( 5, 0, 5, 0);
						    											if( iDisplayOrientation == Surface.ROTATION_90)
						    											{
						    												btn03.setWidth( iDisplayWidth / td.jaryItemControl.length());
						    											}
						    											btn03TargetValue = jobjItemControl.getString( "TargetKeyValue");
							    										break;
						    										}
						    										default:
						    										{
						    											break;
						    										}
					    										}
					    									}
					    								}
									    			}
								    			}
								    		}
						    		    }
						    		}
						    	}
    						}

	    					fj = new FeaturedProductJSON();   	
    			    		// The list URL is the one the click handler built and stored in the
    			    		// "BUTTON" extra.
    			    		FeaturedProductJSON.FeaturedProductListData fpld = fj.fillProductListData( fd, extras.getString( "BUTTON"));
    			    		if( !GlobalCommon.bNetworkError && fpld != null)
			    			{
	    			    		aryProductListProduct = fpld.arylProductListProduct;
			    				totalNumberOfPages = fpld.iTotalNumberOfPages;
								totalProductCount = fpld.iTotalProductCount;				   			    					
			    			}		
		    				else
		    				{
		    					hideProgress();
								Intent i = new Intent( cntx, com.evtetra.support.Error.class);
    							i.putExtra( "Error Title", "No Network Connection");
    							i.putExtra( "Error Header", "No Network Connection");
    							i.putExtra( "Error Response", "Sorry, there is no network connection at this time.");
    							startActivity( i);
    							finish();
		    				}			    				
    			    		performPostProcessing();
		    			}
  	 	    			catch ( Exception e)
	    				{
  	 	    				Log.e( getLocalClassName(), "== drawTCButton ==", e);		
	    				}	    				
		    		}
		    	});
		    }
		};  
		t.start();  	
	}
	
	/**
	 * Draw a Product Group item onto the screen
	 * @param extras
	 */
	private void drawProductGroup(
			Bundle extras)
	{
		// Downloads a product group by its number in "Product Group" mode and binds it. The
		// next-items row is added when the total exceeds the page size, and a "No results found"
		// row when the total is 0.
		Log.d( getLocalClassName(), "== drawProductGroup ==");
		rlButtons.setVisibility( View.GONE);
		rlCategoryLayout.setVisibility( View.GONE);
		rlShowLayout.setVisibility( View.GONE);
		llShowTitle.setVisibility( View.GONE);
		bPostProcessingNeeded = false;
		final String strProductNbr = extras.getString( "Product Group");	
		
		Thread t = new Thread()
		{
			public void run()
			{
				final ProductListJSON pj = new ProductListJSON();
				final ProductListJSON.ProductListProductData plpd = pj.downloadData( strProductNbr, "Product Group", cntx);
				// Set on the worker before the UI callback, so the group number is in place before
				// any row is tapped.
				strGroupItemNumber = plpd.strGroupProductNumber;
				
				runOnUiThread( new Runnable()
				{
					public void run()
					{
						strLastWebServiceRequestURL = GlobalCommon.strLastWebServiceRequestURL;
						
						if( !GlobalCommon.bNetworkError && plpd != null && plpd.aryProductListProduct != null)
						{
							aryProductListProduct = plpd.aryProductListProduct;
					    						
							totalProductCount = plpd.iTotalProductCount;
							GlobalCommon.setItemsPerPage( plpd.iItemsPerPage);
							if ( plpd.iItemsPerPage > 0 ) {
								totalNumberOfPages = totalProductCount / plpd.iItemsPerPage;
								if( totalProductCount % plpd.iItemsPerPage > 0)
								{
									totalNumberOfPages++;
								}
							}
							else {
								totalNumberOfPages = 1;
							}
							
							if( totalProductCount > GlobalCommon.getItemsPerPage() && GlobalCommon.getItemsPerPage() != 0)
							{
								ProductListProduct objProductListProduct = new ProductListProduct();
								objProductListProduct.strMarketingText = GlobalCommon.NEXT_N_ITEMS;
								aryProductListProduct.add( objProductListProduct);			    						
							}
							
							if( totalProductCount == 0)
		    				{
								ProductListProduct objProductListProduct = new ProductListProduct();
								objProductListProduct.strMarketingText = "No results found";
  							    aryProductListProduct.add( objProductListProduct);	
		    				}
	    				}	
						else
						{
							hideProgress();
							Intent i = new Intent( cntx, com.evtetra.support.Error.class);
							i.putExtra( "Error Title", "No Network Connection");
							i.putExtra( "Error Header", "No Network Connection");
							i.putExtra( "Error Response", "Sorry, there is no network connection at this time.");
							startActivity( i);
							finish();
						}
						// Runs on both branches, after the error screen on the failure branch.
						hideProgress();
						performPostProcessing();
					}
				});
			}
		};
		
		t.start();
		
	}

	/**
	 * Draw a Homepagegroup item onto the screen
	 * @param extras
	 */
	private void drawHomePageGroupItem(
			Bundle extras)
	{
		// Same as drawProductGroup, except the download mode is "IOA Group" when both IOA flags
		// are set, and the title comes from strHeadline.
		Log.d( getLocalClassName(), "== drawHomePageGroupItem ==");
		rlButtons.setVisibility( View.GONE);
		rlCategoryLayout.setVisibility( View.GONE);
		rlShowLayout.setVisibility( View.GONE);
		bPostProcessingNeeded = false;
		if ( extras.containsKey( "strHeadline")) {
    		getSupportActionBar().setTitle(extras.getString( "strHeadline"));
    	}
		final String strProductNbr = extras.getString( "HomePageGroupItem");	
		
		Thread t = new Thread()
		{
			public void run()
			{
				final ProductListJSON pj = new ProductListJSON();
				
				final ProductListJSON.ProductListProductData plpd;
				
				if ( isIOA && isIOAGroupItem ) {
					plpd = pj.downloadData( strProductNbr, "IOA Group", cntx);
				}
				else {
					plpd = pj.downloadData( strProductNbr, "Product Group", cntx);
				}
				strGroupItemNumber = plpd.strGroupProductNumber;
				
				runOnUiThread( new Runnable()
				{
					public void run()
					{
						if( !GlobalCommon.bNetworkError && plpd != null && plpd.aryProductListProduct != null)
						{
							aryProductListProduct = plpd.aryProductListProduct;			    						
							strLastWebServiceRequestURL = GlobalCommon.strLastWebServiceRequestURL;
							totalProductCount = plpd.iTotalProductCount;
								
							GlobalCommon.setItemsPerPage( plpd.iItemsPerPage);
							if ( plpd.iItemsPerPage > 0 ) {
								totalNumberOfPages = totalProductCount / plpd.iItemsPerPage;
								if( totalProductCount % plpd.iItemsPerPage > 0)
								{
									totalNumberOfPages++;
								}
							}
							else {
								totalNumberOfPages = 1;
							}
							
							// Example: 30 products at 25 per page append the next-items row; a
							// page size of 0 never does.
							if( GlobalCommon.getItemsPerPage() < totalProductCount && GlobalCommon.getItemsPerPage() != 0)
							{
								ProductListProduct objProductListProduct = new ProductListProduct();
								objProductListProduct.strMarketingText = GlobalCommon.NEXT_N_ITEMS;
								aryProductListProduct.add( objProductListProduct);	
							}
			    						
		    				performPostProcessing();
		    			}	
						else
						{
							hideProgress();
							Intent i = new Intent( cntx, com.evtetra.support.Error.class);
							i.putExtra( "Error Title", "No Network Connection");
							i.putExtra( "Error Header", "No Network Connection");
							i.putExtra( "Error Response", "Sorry, there is no network connection at this time.");
							startActivity( i);
							finish();
						}
					}
				});
			}
		};
		
		t.start();
		
	}

	/**
	 * Download the IROA data for a home page group
	 * @param extras
	 */
	private void drawHPGroup( 
			Bundle extras)
	{
		// Sets the title, then downloads directly on the calling thread rather than on a worker.
		// Only the request URL and error handling follow, so no rows are assigned here; onCreate's
		// final performPostProcessing binds whatever aryProductListProduct already holds.
		Log.d( getLocalClassName(), "== drawHPGroup ==");	
		rlButtons.setVisibility( View.GONE);
		rlCategoryLayout.setVisibility( View.GONE);
    	llShowTitle.setVisibility( View.GONE);
    	if ( extras.containsKey( "strHeadline")) {
    		getSupportActionBar().setTitle(extras.getString( "strHeadline"));
    	}
    	else {
    		getSupportActionBar().setTitle( cntx.getResources().getString( R.string.text_items_recently_on_air));
    	}
		iroad = iroaj.downloadData();	
	
		strLastWebServiceRequestURL = GlobalCommon.strLastWebServiceRequestURL;
		if( GlobalCommon.bNetworkError || iroad == null)
		{
			hideProgress();
			Intent i = new Intent( cntx, com.evtetra.support.Error.class);
			i.putExtra( "Error Title", "No Network Connection");
			i.putExtra( "Error Header", "No Network Connection");
			i.putExtra( "Error Response", "Sorry, there is no network connection at this time.");
			startActivity( i);
			finish();
		}

	}
}
