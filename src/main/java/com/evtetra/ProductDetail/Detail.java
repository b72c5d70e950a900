/*
 * Shows one product's detail screen and turns the shopper's colour, size, quantity and
 * service-contract choices into a cart add, a cart-line update or a single-item Pelmeza purchase.
 * onCreate binds the views and reads the launch extras, then fillData runs on a worker thread,
 * downloads the product and review data and posts one UI runnable that builds prices, swatch and
 * size buttons, the quantity list, related items and contracts before setUpUI wires the buttons.
 * The swatch and size click handlers keep the current choice in two label TextViews (text and tag)
 * and in the strColorCode and strSizeCode fields, restyling each button by the status letter
 * getDisplayWaitStatus returns. Cart and purchase calls run on background threads through
 * ShoppingCartManager. dismissProdProgess and onActivityResult then route the reply codes to
 * confirmation screens, back into another add, or back up the navigation stack.
 */
package com.evtetra.ProductDetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.evtetra.Channels.ChannelDataEntry;
import com.evtetra.Channels.ChannelListAdapter;
import com.evtetra.Channels.ChannelUtils;
import com.evtetra.More.MoreMenu;
import com.evtetra.OrderFlow.CustomerManager;
import com.evtetra.OrderFlow.OrderProduct;
import com.evtetra.OrderFlow.ShoppingCart;
import com.evtetra.OrderFlow.ShoppingCartManager;
import com.evtetra.QVCTV.Video;
import com.evtetra.ServiceContracts.ServiceContract;
import com.evtetra.jsonTypes.DetailData;
import com.evtetra.jsonTypes.Product;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import android.content.ActivityNotFoundException;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Toast;
import com.actionbarsherlock.app.ActionBar;
import com.evtetra.Home.HomePage;
import com.evtetra.OrderFlow.SendEmail;
import com.evtetra.ProductVideos.ProductVideos;
import com.evtetra.R;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import com.evtetra.More.More;
import com.evtetra.More.MoreData;
import com.evtetra.OrderFlow.PersonalizationData;
import com.evtetra.Review.WriteAReviewSignIn;
import com.evtetra.jsonTypes.ProductTypes.Availability;
import com.evtetra.support.UtilityQVC;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import com.evtetra.PDIncludes.PDIncludesJSON;
import com.evtetra.ProductList.ProductList;
import com.evtetra.RelatedItems.RelatedItem;
import com.evtetra.jsonTypes.ProductTypes.ProductAvailability;
import com.evtetra.support.ImageCache;
import com.evtetra.support.QVCWebView;
import java.util.Map;
import android.widget.RadioButton;
import com.evtetra.RelatedItems.RelatedItemsPagerAdapter;
import com.evtetra.RelatedItems.RelatedItemsViewPager;
import com.evtetra.ServiceContracts.ServiceContractSelection;
import com.evtetra.ServiceContracts.ServiceContractWebView;
import com.evtetra.jsonTypes.ProductTypes.AvailabilityIndexes;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import com.evtetra.support.StarRatings;
import java.math.BigDecimal;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.Iterator;
import com.evtetra.OrderFlow.Checkout;
import com.evtetra.OrderFlow.ConfirmWaitList;
import com.evtetra.OrderFlow.ProductReferral;
import com.evtetra.support.Dialogs;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import com.evtetra.OrderFlow.ConfirmAutoDelivery;
import com.evtetra.OrderFlow.ECommercePelmeza;
import com.evtetra.OrderFlow.SingleItemPelmeZaData;

/**
 * Selection state lives in fields shared by the UI thread and the worker threads this activity
 * starts, so a field written in one handler is often read in another. Many methods read pd and the
 * views filled by fillData, so they only give useful results after that download has posted its UI
 * runnable.
 */
public class Detail extends QVCActivity
{
	/**
	 * Prefixed to the channel's display text to form the page id that is reported when the user
	 * picks a new channel.
	 */
	private static final String COREMETRICS_PAGE = "IOA: ";																// CoreMetric page tag

	/**
	 * Static, so once a product whose longest option name falls in the narrowest width bucket sets
	 * it to true, it stays true for every later instance of this screen in the same process. It
	 * selects the small waitlist and not-available border drawables for size buttons instead of
	 * the large ones.
	 */
	private static boolean bSmallWaitlistBorders = false;
	/**
	 * Public and static; onCreate overwrites it with the launch extras on every creation, so it
	 * holds the extras of the most recently created Detail, which need not be the instance reading
	 * it.
	 */
	public static Bundle iLastBundle = null;
	private ImageButton btnShare;
	private Button btnWatchVideos;
	/**
	 * Contracts copied from pd by displaySquareTrades; one radio row is built for each, after a
	 * leading no-coverage row.
	 */
	private List<ServiceContract> squareTrades;
	/**
	 * Main product image URL built in fillData from the image-path setting; handed to the gallery
	 * and video screens so they can show the same picture.
	 */
	private String strUrlProductImage;

	private TextView tvAutoDelivery = null;																				// AutoDelivery text on the page

	/**
	 * Reassigned to this in onCreate; used as the Context for dialogs, intents and the cart calls
	 * made from worker threads, which cannot use the anonymous class's own this.
	 */
	private Context cntx = this;																						// Reference to this activity
	private boolean mActivityActive = false;																			// Tracks whether
																														// activity is active
																														// (resume/pause)
	private Bundle extras = null;																						// Extras collection
																														// passed into this
																														// activity
	private ArrayList<OrderProduct> aryOrderProduct = null;
	private OrderProduct op = null;																						// Note: this object
																														// should have the
																														// accurate
																														// productNumber,
																														// strColorCode &
																														// other prod info
	private Product product = null;
	/**
	 * Set by fillData from the product download; null until that call returns, and read by almost
	 * every handler and helper below, including the lookups that turn names into codes.
	 */
	private DetailData pd = null;
	/**
	 * Set by fillData from the review download; setUpUI hides the reviews section when it is null
	 * and loadReviews reads its statistics and distribution arrays.
	 */
	private ReviewsData pr = null;
	/**
	 * Filled from the quantity spinner's selected item; saved into the shared ProductData and
	 * compared with strOrigQuantity in edit mode.
	 */
	private String strQuantity = "";																					// Quantity of items to
																														// be added to cart
	private String strColorCode = "";
	/**
	 * Also cleared and rewritten by getDisplayWaitStatus on every call; setSelectedSize and the
	 * size click handler set it to the chosen size's code.
	 */
	private String strSizeCode = "";																					// Size Code for product
	/**
	 * Written only by the size click handler from getSizeCode; executeAddItemThread copies it onto
	 * the shared ProductData when it is non-empty, after saveProductForLaterUse has already
	 * derived a size code from the label text.
	 */
	private String finalSizeCode = "";
	/**
	 * Non-null while the added-to-cart dialog exists; the write-review row opens its screen only
	 * when this is null or no longer showing, and the five-second timer in ShowDialogToCart clears
	 * it.
	 */
	private AlertDialog addedToCartAlert = null;																		// Alert to be used with this
																														// screen
	private int iTextSizeViewWidth = 0;
	private int iTextColorViewWidth = 0;
	/**
	 * Product number from the PRODUCT_NBR extra, passed to fillData; the channel listener
	 * relaunches with ONAIR instead of a number, while most handlers use pd.strProductNbr from the
	 * download.
	 */
	private String strProductNbr = "";
	/**
	 * iSwatchCount and iSizeCount bound the index_N keys that the lookup loops try, so they must
	 * match the maps of the availability processed last in fillData; the click handlers and
	 * getColorCode read them long after that.
	 */
	private int iSwatchCount = 0,																						// Swatch count
			iSwatchPadding = 0,																							// Swatch padding
			iSizeCount = 0;																								// Size count
	private boolean bSwatchInd = false;																					// Indicates if there are swatches
																														// for a product

	private boolean bPelmezaIntentSet = false;																			// Indicates if the pelmeza
																														// intent was set
	private Spinner respondForSpinner = null;
	private RelativeLayout rlCustomerReviewsLayout = null;
	private LinearLayout llCustomerReviewsLayout = null;
	private LinearLayout llCustomerReviews = null;
	private RelativeLayout rlWriteReview = null;
	private Button btnEditDone = null;
	private Button btnEditBack = null;
	private RelativeLayout rlEditProductContinue = null;
	private RelativeLayout rlProductDescLayout = null;
	private RelativeLayout rlHelpButtons = null;
	private Button btnEditProductContinue = null;
	private Button btnAddToCart = null;
	private Button btnPelmeZa = null;
	private Button btnCallToOrder = null;
	private RelativeLayout rvSwatchesLayout = null;
	private RelativeLayout rvSizesLayout = null;
	private RelativeLayout rvSizesTextLayout = null;
	private TextView tvSwatchSelected = null;
	private TextView tvSizeSelected = null;
	/**
	 * True only when the DETAIL_ADD_EDIT_KEY extra equals DETAIL_EDIT ignoring case; switches the
	 * screen to editing an existing cart line, hiding purchase areas and showing the done buttons.
	 */
	private boolean bIsEdit = false;
	/**
	 * Request code of the confirmation screen that led to this add or update, 27 or 30, or -1 for
	 * a first attempt; the worker runnables map it to the intermediary acceptance they send with
	 * the cart call.
	 */
	private int mIntermediatePage = 0;
	private String strOrderLineItemId = null;
	/**
	 * Quantity, colour code and size code of the cart line being edited, from the QUANTITY,
	 * ColorCode and SizeCode extras; enableDisableUpdateItemProcess compares the current choice
	 * against them, and the swatch and size builders use the codes to preselect buttons.
	 */
	private String strOrigQuantity = null;
	private String strOrigSelectedColorCode = null;
	private String strOrigSelectedSizeCode = null;
	/**
	 * True when the PRESELECT_COLOR_SIZE extra is present; setUpUI then clicks the views recorded
	 * in the ToPreselect fields so the normal selection handlers run.
	 */
	private boolean bShouldPreselectColorSize = false;
	/**
	 * Both references are filled while fillData builds the swatch buttons and consumed by setUpUI,
	 * which clicks them; the single-option ones are set to null after the automatic click.
	 */
	private ImageView ivSwatchToPreselect = null,																		// Preselected swatch reference
			ivSingleOptionSwatch = null;																				// Single option swatch ref.

	private TextView tvSwatchToPreselect = null,																		// Preselected swatch description
			tvSizeToPreselect = null,																					// Preselected size string
			tvSingleOptionSwatch = null;																				// Single option swatch desc.
	/**
	 * Also set by fillData when the product carries a personalization template, which limits the
	 * quantity list to the single value 1.
	 */
	private boolean bIsPersonalized = false;
	/**
	 * The yes/no dialog shown by displayConfirmationDialog; updateItemInCart(int) dismisses it
	 * when it is still open.
	 */
	private AlertDialog confirmationDialog = null;
	private boolean bSingleOption = false;																				// Indicates if there is a single
																														// option swatch for a product
	private ServiceContract selectedContract = null;
	/**
	 * First and last swatch and size buttons built in fillData; the scroll-indicator pollers show
	 * a left or right arrow while the matching end button is entirely out of view.
	 */
	private View vFirstSwatch = null;
	private View vLastSwatch = null;
	private View vFirstSize = null;
	private View vLastSize = null;

	private String strRIRelationshipType = null,																		// Relationship ID type
			strRIIndexNumber = null,																					// Relationship ID Index corresponds
																														// with item
			strRIReferringProduct = null;

	/**
	 * Inflated from a stub in the custom header only for on-air launches; hidden when no channels
	 * are loaded.
	 */
	private Button channelButton = null;
	/**
	 * True after a channel pick or when the CHANNEL_CHANGED extra says so; makes Back go to
	 * HomePage after this screen finishes.
	 */
	private boolean bChannelChanged = false;
	/**
	 * Set from the IS_IOA_INTENT_FLAG extra; adds the channel button, is passed to the product
	 * download, and with a group item makes fillData hand the launch to ProductList.
	 */
	private boolean isIOA = false;
	/**
	 * Group item number from the GROUP_ITEM_NBR extra; passed on to the video and gallery screens
	 * when present.
	 */
	private String strGroupProductNumber = null;
	/**
	 * Headline from the strHeadline extra, or empty. fillData maps the two known headlines to
	 * their own text, and loadReviews draws no statistics when it equals Today's Special Value.
	 */
	public String pstrHeadline = "";

	/**
	 * Receives the pick from the channel dialog opened by addChannelButton, saves the channel,
	 * reports it and reloads this screen with the item on air for that channel.
	 */
	private final ChannelListAdapter.ChannelSelectorListener channelListener = new ChannelListAdapter.ChannelSelectorListener()
	{

		@Override
		public void onChannelSelected(ChannelDataEntry entry, int position)
		{
			// Set before the reload intent is built so the new instance receives true in
			// CHANNEL_CHANGED and Back from it leads to HomePage.
			bChannelChanged = true;
			// The sales division is written to preferences off the UI thread; the reload below is
			// started on its own thread and does not wait for this write.
			Thread savePrefsThread = new Thread()
			{
				@Override
				public void run()
				{
					ChannelUtils.saveChannelSalesDivisionToPrefs(cntx, entry.getSalesDivision());
				}
			};
			savePrefsThread.start();
			showProgressActionBarOnly();

			// Reports the channel pick as a page view whose id is the page prefix plus the
			// channel's display text.
			HashMap<String, String> hmParams = new HashMap<String, String>();
			hmParams.put("pi", COREMETRICS_PAGE + entry.getDisplayText());
			CoreMetrics.talkToCoreMetrics(3, hmParams);

			// Reload this screen with the item on air for the selected channel
			Thread t = new Thread()
			{
				@Override
				public void run()
				{
					// A fresh Detail for ONAIR replaces this one: CLEAR_TOP removes screens above
					// any existing Detail in the task, and finish closes this instance after the
					// start is requested.
					Intent ioaIntent = new Intent(Detail.this, Detail.class);
					ioaIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					ioaIntent.putExtra("IS_IOA_INTENT_FLAG", true);
					ioaIntent.putExtra(GlobalCommon.CHANNEL_CHANGED, bChannelChanged);
					ioaIntent.putExtra("PRODUCT_NBR", "ONAIR");
					ioaIntent.putExtra("strHeadline", "Item On Air");
					((Activity) cntx).startActivityForResult(ioaIntent, 1);
					finish();
				}
			};
			t.start();
		}
	};

	/**
	 * Marks the activity active and starts both scroll-indicator pollers with a 100 ms first
	 * delay; each poller keeps rescheduling itself every 50 ms while mActivityActive stays true,
	 * and every resume starts a new chain.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		mActivityActive = true;
		showSwatchScrollIndicators(100);
		showSizeScrollIndicators(100);
	}

	/**
	 * Clearing the flag stops each poller after its next run, because a poller reschedules itself
	 * only while the flag is true.
	 */
	@Override
	public void onPause()
	{
		super.onPause();
		mActivityActive = false;
	}

	/*
	 * onActivityResult Handles the results of child activities: the yes/no confirmation answer for waitlist and auto-delivery prompts, the pelmeza and preselect dialog results, and the
	 * navigation back to the top-level activity.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Stays null when no data came back or it carries no CONFIRMATION_ANSWER extra, and both
		// confirmation cases treat that like a no.
		String confirmationAnswer = null;

		if (data != null && data.hasExtra("CONFIRMATION_ANSWER"))
		{
			confirmationAnswer = data.getStringExtra("CONFIRMATION_ANSWER");
		}

		switch (requestCode)
		{
		// 30 is the request code routeItemToAppropriateView uses for ConfirmAutoDelivery. On YES
		// the item is sent again with 30, which the worker runnables turn into AUTODELIVERY
		// acceptance; whether it is an update or an add follows the edit flag stored in the shared
		// ProductData, not bIsEdit.
		case 30:
			if (confirmationAnswer != null && confirmationAnswer.equalsIgnoreCase("YES"))
			{
				if (ProductManager.getProductData().isEdit())
					updateItemInCart(30);
				else
					addItemToCart(30);
			}
			else
			{
				// clear the previous intermediate page cancelled
				ShoppingCartManager.ClearPreviousIntermediatePageArg(null);
			}
			break;
		// 27 is the request code used for ConfirmWaitList; on YES the item is sent again with
		// WAITLIST acceptance, otherwise the stored intermediate-page argument is cleared just as
		// for the auto-delivery prompt.
		case 27:
			if (confirmationAnswer != null && confirmationAnswer.equalsIgnoreCase("YES"))
			{
				if (ProductManager.getProductData().isEdit())
					updateItemInCart(27);
				else
					addItemToCart(27);
			}
			else
			{
				// clear the previous intermediate page cancelled
				ShoppingCartManager.ClearPreviousIntermediatePageArg(null);
			}
			break;
		// Request 42 only opens the cart screen; the result code and data are not read.
		case 42:
			// open the shopping cart
			Intent iCart = new Intent(cntx, ShoppingCart.class);
			startActivity(iCart);
			break;

		// 455 is the request code the add-to-cart button passes to launchPersonalization; a result
		// code of 1 continues straight to the background add with no intermediate page, while any
		// other result adds nothing.
		case 455:
			if (resultCode == 1)
				addItemToCart(-1);
			break;
		// 456 comes from the Buy Now personalization launch; a result code of 1 runs
		// executePelmeza for the product in pd, any other result does nothing.
		case 456:
			if (resultCode == 1)
				executePelmeza(pd.getProduct());
			break;
		// Any other request code, including 25 used for most child screens, falls back to the
		// navigation globals: this screen finishes with RESULT_OK when the global return target
		// matches its top parent, or it jumps to the video or menu screen.
		default:
			// Return to the top-level activity the user came from.
			switch (GlobalCommon.iTopParent)
			{
			case GlobalCommon.NAV_TOPPARENT_HOME:
				switch (GlobalCommon.iActivityToReturnTo)
				{
				case GlobalCommon.NAV_RETURNTOHOME:
					setResult(RESULT_OK); // means exit activity
					finish();
					break;
				}
				break;
			case GlobalCommon.NAV_TOPPARENT_SEARCH:
				switch (GlobalCommon.iActivityToReturnTo)
				{
				case GlobalCommon.NAV_RETURNTOSEARCH:
					setResult(RESULT_OK); // means exit activity
					finish();
					break;
				}
				break;

			case GlobalCommon.NAV_TOPPARENT_FEATURED:
				switch (GlobalCommon.iActivityToReturnTo)
				{
				case GlobalCommon.NAV_RETURNTOFEATURED:
					setResult(RESULT_OK); // means exit activity
					finish();
					break;
				}
				break;
			case GlobalCommon.NAV_TOPPARENT_QVCTV:
				// The globals are set again before the video screen starts, then this screen
				// finishes so the video screen takes its place.
				GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_QVCTV;
				GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOQVCTV;

				Intent iVideo = new Intent(cntx, Video.class);
				startActivityForResult(iVideo, 4);
				finish();
				break;
			case GlobalCommon.NAV_TOPPARENT_MORE:
				GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_MORE;
				GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOMORE;

				// Opens the menu screen with the Help extra, after resetting the globals to the
				// menu values, and then finishes this screen.
				Intent iHelp = new Intent(cntx, MoreMenu.class);
				iHelp.putExtra("Help", "Help");
				startActivityForResult(iHelp, 5);
				finish();
				break;
			}
		}
	}

	/**
	 * Body of the background add started by executeProductAdd. It blocks the add button, saves the
	 * selection into ProductManager, sends the item and any chosen contract to
	 * ShoppingCartManager, then hands the outcome to dismissProdProgess on the UI thread.
	 */
	private Runnable executeAddItemThread = new Runnable()
	{
		public void run()
		{
			try
			{
				btnAddToCart.setClickable(false);

				GlobalCommon.PRODUCT_INTERMEDIARY_ACCEPTANCE prodIntermediaryAcceptance = GlobalCommon.PRODUCT_INTERMEDIARY_ACCEPTANCE.NOTAPPLICABLE;

				// mIntermediatePage 27 gives WAITLIST, 30 gives AUTODELIVERY and anything else,
				// such as -1 for a first try, NOTAPPLICABLE. For example, a YES on the
				// auto-delivery prompt calls addItemToCart(30), so this resend carries
				// AUTODELIVERY.
				switch (mIntermediatePage)
				{
				case 27:
					prodIntermediaryAcceptance = GlobalCommon.PRODUCT_INTERMEDIARY_ACCEPTANCE.WAITLIST;
					break;
				case 30:
					prodIntermediaryAcceptance = GlobalCommon.PRODUCT_INTERMEDIARY_ACCEPTANCE.AUTODELIVERY;
					break;
				default:
					break;
				}

				// Stored before the add so later screens and a later resend can read which
				// acceptance was sent.
				ProductManager.setProductIntermediaryAcceptance(prodIntermediaryAcceptance);

				// Copies the current quantity, colour and size into the shared ProductData that
				// the next lines read back through getProductData.
				saveProductForLaterUse();

				String templateName = ShoppingCartManager.getSelectedItemPersonalization().TemplateName;

				ProductData pd = ProductManager.getProductData();

				boolean bSkipSizeCode = finalSizeCode != null & finalSizeCode.length() > 0;

				if (bSkipSizeCode)
				{
					pd.setSizeCode(finalSizeCode);
				}

				// A non-empty template name that ProductManager supports sends the item through
				// the personalized add together with the personalization saved when the template
				// screen was launched; everything else uses the plain add.
				if (templateName.length() > 0 && ProductManager.isPersonalizationTemplateSupported(templateName))
				{
					ShoppingCartManager.addPersonalizedItemToCart(cntx, pd, prodIntermediaryAcceptance, ShoppingCartManager.getSelectedItemPersonalization());
				}
				else
				{
					ShoppingCartManager.addCartItem(cntx, pd, prodIntermediaryAcceptance);
				}

				// The chosen contract goes in as its own cart line, built from the contract
				// itself, with the same acceptance as the product line.
				if (selectedContract != null)
				{
					ProductData pdContract = new ProductData(selectedContract);
					ShoppingCartManager.addCartItem(cntx, pdContract, prodIntermediaryAcceptance);
				}

				ShoppingCartManager.setCartFresh();

				// Result handling touches views, so it is posted to the UI thread; the add button
				// is then made clickable again from this thread.
				runOnUiThread(dismissProdProgess);

				btnAddToCart.setClickable(true);
			}
			catch (Exception e)
			{
				// On any exception the progress is hidden, the add button re-enabled and a
				// call-customer-service alert shown, all on the UI thread.
				Log.e(getLocalClassName(), "== executeAddItemThread ==", e);
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						hideProgress();
						btnAddToCart.setClickable(true);
						Dialogs.showAlertCallCustomerService(cntx, getString(R.string.add_to_cart_failure_title),
								getString(R.string.call_cust_serv));
					}
				});
			}
		}
	};

	/**
	 * Edit-mode counterpart of executeAddItemThread, started by executeProductUpdate. It blocks
	 * both done buttons, maps mIntermediatePage the same way, and sends the ProductData already
	 * saved by getUserSelections to updateCartItem.
	 */
	private Runnable executeUpdateItemThread = new Runnable()
	{
		public void run()
		{
			try
			{
				btnEditProductContinue.setClickable(false);
				btnEditDone.setClickable(false);

				GlobalCommon.PRODUCT_INTERMEDIARY_ACCEPTANCE prodIntermediaryAcceptance = GlobalCommon.PRODUCT_INTERMEDIARY_ACCEPTANCE.NOTAPPLICABLE;

				switch (mIntermediatePage)
				{
				case 27:
					prodIntermediaryAcceptance = GlobalCommon.PRODUCT_INTERMEDIARY_ACCEPTANCE.WAITLIST;
					break;
				case 30:
					prodIntermediaryAcceptance = GlobalCommon.PRODUCT_INTERMEDIARY_ACCEPTANCE.AUTODELIVERY;
					break;
				default:
					break;
				}

				ProductData pd = ProductManager.getProductData();
				// A quantity that differs from the original line sets the cart screen's static
				// change flag; for example an original of 1 edited to 3 sets it, while a
				// colour-only change does not.
				if (pd.getQuantity().equals(strOrigQuantity) == false)
					ShoppingCart.bCartQtyChange = true;

				ShoppingCartManager.updateCartItem(cntx, pd, prodIntermediaryAcceptance);

				runOnUiThread(dismissProdProgess);

				btnEditProductContinue.setClickable(true);
				btnEditDone.setClickable(true);
			}
			catch (Exception e)
			{
				Log.e(getLocalClassName(), "== executeUpdateItemThread ==", e);
			}
		}
	};

	/**
	 * Runs on the UI thread after a cart add or update. The global flags are checked in a fixed
	 * order, network error, then e-commerce down, then an invalid token, and only when all pass
	 * does the phone vibrate for 300 ms and the reply get routed.
	 */
	private Runnable dismissProdProgess = new Runnable()
	{
		public void run()
		{
			try
			{
				hideProgress();

				/*
				 * Error handler
				 */
				if (GlobalCommon.bNetworkError)
					handleNetworkError();
				else if (!GlobalCommon.bECommerceUp)
					showEcommerceDownDialog(cntx);
				else if (!CustomerManager.getValidToken())
					ShowInvalidExpiredToken(cntx);
				else
				{
					try
					{
						// Vibration errors are swallowed so that routing below still runs on
						// devices where this call fails.
						Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						vibe.vibrate(300);
					}
					catch (Exception e)
					{
					}

					routeItemToAppropriateView();
				}
			}
			catch (Exception e)
			{
				Log.e(getLocalClassName(), "== dismissProdProgress ==", e);
			}
		}
	};


	/**
	 * Builds the screen shell and reads the launch extras, then starts fillData on a worker
	 * thread; everything that depends on the product is filled only after that download. Any
	 * exception here is logged and leaves the screen as far as it got.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			Log.d(getLocalClassName(), "== onCreate ==");
			cntx = this;

			// The layout is picked by market; the view lookups below use the same ids for either
			// layout.
			if (GlobalCommon.isCurrentMarket("UK")) {
				setContentView(R.layout.product_detail_uk);
			} else if (GlobalCommon.isCurrentMarket("US")) {
				setContentView(R.layout.product_detail);
			}

			// The progress indicator stays up until setUpUI hides it after the download has been
			// turned into views.
			showProgress();

			btnAddToCart = (Button) findViewById(R.id.btnAddToCart);
			btnPelmeZa = (Button) findViewById(R.id.btnPelmeZa);
			rlCustomerReviewsLayout = (RelativeLayout) findViewById(R.id.rlCustomerReviewsLayout);
			llCustomerReviewsLayout = (LinearLayout) findViewById(R.id.llCustomerReviewsLayout);
			llCustomerReviews = (LinearLayout) findViewById(R.id.llCustomerReviews);
			rlWriteReview = (RelativeLayout) findViewById(R.id.rlWriteReview);

			rlEditProductContinue = (RelativeLayout) findViewById(R.id.rlEditProductContinue);

			rlProductDescLayout = (RelativeLayout) findViewById(R.id.rlProductDescLayout);

			rlHelpButtons = (RelativeLayout) findViewById(R.id.rlHelpButtons);
			btnEditProductContinue = (Button) findViewById(R.id.btnEditProductContinue);
			rvSwatchesLayout = (RelativeLayout) findViewById(R.id.SelectSwatchLayout);
			rvSizesLayout = (RelativeLayout) findViewById(R.id.SelectSizeLayout);
			rvSizesTextLayout = (RelativeLayout) findViewById(R.id.SelectSizeTextLayout);
			tvSwatchSelected = (TextView) findViewById(R.id.txtSelectSwatchOption);
			tvSizeSelected = (TextView) findViewById(R.id.txtSelectSizeOption);
			btnCallToOrder = (Button) findViewById(R.id.btnCallToOrder);

			// customize the Action Bar
			ActionBar aBar = getSupportActionBar();
			// A custom view holding Back, Done and Share is placed in the action bar, wrapped in
			// width, full height, right-aligned and vertically centred.
			aBar.setDisplayShowCustomEnabled(true);

			LayoutInflater linflater = getLayoutInflater();
			View customHeader = linflater.inflate(
					R.layout.product_detail_done_button, null);
			btnEditDone = (Button) customHeader.findViewById(R.id.btnDone);
			btnEditBack = (Button) customHeader.findViewById(R.id.btnBack);
			btnShare = (ImageButton) customHeader.findViewById(R.id.btnShare);

			ActionBar.LayoutParams params = new ActionBar.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
					Gravity.CENTER_VERTICAL | Gravity.RIGHT);
			aBar.setCustomView(customHeader, params);

			// Back only finishes the screen, so any unsaved selection is dropped.
			if (btnEditBack != null) {
				btnEditBack.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
			}

			// Share does something only after fillData has stored product with a non-empty number;
			// before that the click returns at once. The dialog's four rows each report a page
			// view and build their own intent.
			btnShare.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (null != product && null != product.getProductNumber()
							&& product.getProductNumber().length() >= 1) {
						final String shortURL = "www.evtetra.com/.product."
								+ product.getProductNumber() + ".html";

						LayoutInflater inflater = getLayoutInflater();
						final PackageManager pm = getPackageManager();

						AlertDialog.Builder dialog = new AlertDialog.Builder(
								cntx);
						View view = inflater.inflate(R.layout.share_dialog,
								null);
						dialog.setView(view);

						LinearLayout llShareEmail = (LinearLayout) view
								.findViewById(R.id.shareEmail);
						LinearLayout llShareText = (LinearLayout) view
								.findViewById(R.id.shareText);
						LinearLayout llShareFacebook = (LinearLayout) view
								.findViewById(R.id.shareFb);
						LinearLayout llShareTwitter = (LinearLayout) view
								.findViewById(R.id.shareTwitter);
						// Plain-text product name for the shared messages: the text &amp becomes &
						// and &quot becomes a double quote.
						final String productName = product
								.getShortDescription().replace("&amp", "&")
								.replace("&quot", "\"");

						// Email sharing opens SendEmail with the product number, the short and
						// selling descriptions and, by market, the UK more-info HTML or the US
						// bullet text.
						llShareEmail.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								CoreMetrics
										.submitPageView("PRODUCT: "
												+ product.getProductNumber()
												+ " - "
												+ product
														.getShortDescription()
												+ " - SHARE OPTIONS - EMAIL");
								String url = shortURL.replace(
										"@PLATFORM@", 
										"EMAIL").replace(
										"@LOCATION@", "PRODUCTDETAIL");
								url.replace("@DETAIL@",
										product.getProductNumber());

								Intent iSendEmail = new Intent(cntx,
										SendEmail.class);
								iSendEmail.putExtra("PRODUCT_NBR", product
										.getProductNumber());
								iSendEmail.putExtra("PRODUCTSHORTDESC", product
										.getShortDescription());

								iSendEmail.putExtra("ProductDesc", product
										.getInternetSellingDescription());
								if (GlobalCommon
										.isCurrentMarket("UK")) {
									iSendEmail.putExtra("MoreInfoHTML",
											product.getMoreInfoHTML());

								} else if (GlobalCommon
										.isCurrentMarket("US")) {
									iSendEmail.putExtra("ProductBulletedText",
											product.getBulletText());
								}

								startActivity(iSendEmail);
							}
						});
						// Opens the messaging app through an sms: URI with the message in
						// sms_body; a device with nothing to handle that URI gets a toast instead.
						llShareText.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									CoreMetrics
											.submitPageView("PRODUCT: "
													+ product
															.getProductNumber()
													+ " - "
													+ product
															.getShortDescription()
													+ " - SHARE OPTIONS - SMS");
									String url = shortURL.replace(
											"@PLATFORM@", 
											"TEXT").replace(
											"@LOCATION@",
											"PRODUCTDETAIL");

									url = url.replace(
											"@DETAIL@",
											product.getProductNumber());

									Intent iTxt = new Intent(
											Intent.ACTION_VIEW);
									iTxt.setData(Uri.parse("sms:"));
									iTxt.putExtra("sms_body",
											"Saw this on the QVC Mobile App!\n"
													+ url + "\n"
													+ productName);
									startActivity(iTxt);
								} catch (ActivityNotFoundException e) {
									Toast.makeText(
											cntx,
											"Your device does not have SMS capabilities.",
											Toast.LENGTH_LONG).show();
								}
							}
						});
						// Social sharing sends ACTION_SEND plain text and targets the first
						// installed app whose package name contains the checked word; if none
						// matches, the package stays unset and a toast asks the user to install
						// the app.
						llShareFacebook
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										CoreMetrics
												.submitPageView("PRODUCT: "
														+ product
																.getProductNumber()
														+ " - "
														+ product
																.getShortDescription()
														+ " - SHARE OPTIONS - FACEBOOK");
										String url = shortURL
												.replace("@PLATFORM@",
														"FB")
												.replace(
														"@LOCATION@",
														"PRODUCTDETAIL");
										url = url.replace("@DETAIL@",
												product.getProductNumber());

										Intent iFacebook = new Intent(
												Intent.ACTION_SEND);
										iFacebook.putExtra(
												Intent.EXTRA_SUBJECT, "Test");
										iFacebook.putExtra(
												Intent.EXTRA_TEXT,
												"Saw this on the QVC Mobile App!\n"
														+ url
														+ "\n"
														+ productName);
										iFacebook.setType("text/plain");

										// Only activities that match the intent as default
										// handlers are returned, so the search sees what a plain
										// start could reach.
										List<ResolveInfo> matches = pm
												.queryIntentActivities(
														iFacebook,
														PackageManager.MATCH_DEFAULT_ONLY);
										for (ResolveInfo info : matches) {
											String p = info.activityInfo.packageName;
											if (p != null
													&& p.contains("facebook")) {
												iFacebook.setPackage(p);
												break;
											}
										}

										if (iFacebook.getPackage() != null
												&& iFacebook.getPackage()
														.length() > 0) {
											startActivity(iFacebook);
										} else {
											Toast.makeText(
													cntx,
													"You must have the Facebook app in order to share this item. Please install Facebook and try again.",
													Toast.LENGTH_LONG).show();
										}
									}
								});
						llShareTwitter.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								CoreMetrics
										.submitPageView("PRODUCT: "
												+ product.getProductNumber()
												+ " - "
												+ product
														.getShortDescription()
												+ " - SHARE OPTIONS - TWITTER");
								String url = shortURL.replace(
										"@PLATFORM@",
										"TW")
										.replace("@LOCATION@",
												"PRODUCTDETAIL");
								url = url.replace("@DETAIL@",
										product.getProductNumber());

								// Accepted apps, matched by package-name prefix.
								String[] friendlyApps = new String[] {
										"com.twitter.android",
										"com.twidroid",
										"com.handmark.tweetcaster",
										"com.thedeck.android" };
								Intent iTweet = new Intent(Intent.ACTION_SEND);

								iTweet.putExtra(
										Intent.EXTRA_TEXT,
										"Saw this on the QVC Mobile App!\n"
												+ url + "\n"
												+ productName);

								iTweet.setType("text/plain");

								List<ResolveInfo> matches = pm
										.queryIntentActivities(
												iTweet,
												PackageManager.MATCH_DEFAULT_ONLY);

								// The break leaves only the inner loop, so each later entry in
								// friendlyApps that is installed overrides an earlier match; the
								// package used is the last installed one in array order.
								for (int i = 0; i < friendlyApps.length; ++i) {
									for (ResolveInfo info : matches) {
										String p = info.activityInfo.packageName;
										if (p != null
												&& p
														.startsWith(friendlyApps[i])) {
											iTweet.setPackage(p);
											break;
										}
									}
								}

								// The package stays null when no listed app is installed, which
								// shows the toast instead of starting the share.
								if (iTweet.getPackage() != null) {
									startActivity(iTweet);
								} else {
									Toast.makeText(
											cntx,
											"You must have the Twitter app to share this item. Please install Twitter and try again.",
											Toast.LENGTH_LONG).show();
								}

							}
						});

						// The dialog is shown first and the page view for opening the share
						// options is reported after it.
						dialog.show();

						CoreMetrics
								.submitPageView("PRODUCT: "
										+ product.getProductNumber()
										+ " "
										+ product.getShortDescription()
										+ " - SHARE OPTIONS");

						return;
					}
				}
			}

			);

			btnWatchVideos = (Button) findViewById(R.id.btnWatchVideos);

			// Opens ProductVideos for the downloaded product number, adding the group item number
			// when the screen was launched with one and the product's own video map when it is
			// non-empty; started with request 25.
			btnWatchVideos.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

                    CoreMetrics.submitPageView("PRODUCT: "
                    + product.getProductNumber()
                    + " - "
                    + product.getShortDescription()
                    + " - VIDEO");

					Intent iProductVideos = new Intent(Detail.this,
							ProductVideos.class);

					if (strGroupProductNumber != null) {
						// GroupItemNumber - used to getChannel Videos
						iProductVideos.putExtra("GROUP_ITEM_NBR",
								strGroupProductNumber);
					}

					iProductVideos.putExtra("PRODUCT_NBR",
							pd.strProductNbr);
					iProductVideos.putExtra("PRODUCT_IMAGE",
							strUrlProductImage);

					if (pd.aryProductVideo != null
							&& pd.aryProductVideo.size() > 0) {
						iProductVideos.putExtra(
								"EcomProductVideoList",
								(HashMap) pd.aryProductVideo);
					}
					startActivityForResult(iProductVideos,
							25);
				}
			});


			Intent productIntent = getIntent();
			// Every key is optional and read only when present, so a launch without extras keeps
			// the defaults from the field declarations.
			extras = productIntent.getExtras();
			iLastBundle = extras;

			if (extras != null
					&& extras.containsKey("PRODUCT_NBR")) {
				strProductNbr = extras.getString("PRODUCT_NBR");
			}

			// Used to get Product Videos
			if (extras != null
					&& extras.containsKey("GROUP_ITEM_NBR")) {
				strGroupProductNumber = extras
						.getString("GROUP_ITEM_NBR");
			}

			// Channels screen has been accessed to select the Video.
			if (extras != null
					&& extras.containsKey("IS_IOA_INTENT_FLAG")) {
				// The channel button is added only when the on-air flag is present and true.
				isIOA = extras.getBoolean("IS_IOA_INTENT_FLAG");
				if (isIOA) {
					addChannelButton(customHeader);
				}
			}

			// Passed when the user chose a new channel.
			if (extras != null
					&& extras.containsKey(GlobalCommon.CHANNEL_CHANGED)) {
				bChannelChanged = extras.getBoolean(GlobalCommon.CHANNEL_CHANGED);
			}

			// Headline handed on to fillData
			if (extras != null && extras.containsKey("strHeadline")) {
				pstrHeadline = extras.getString("strHeadline");
			} else {
				pstrHeadline = "";
			}

			// Determine if it is EDIT or ADD
			ProductData prodData = ProductManager.getProductData();
			// The shared ProductData carries the edit flag to the worker runnables and
			// onActivityResult, so it is reset to false on a plain launch rather than left from an
			// earlier edit.
			if (extras != null
					&& extras.containsKey("DETAIL_ADD_EDIT_KEY")) {
				// Only DETAIL_EDIT, ignoring case, means edit; any other value of the key means
				// add.
				bIsEdit = extras.getString("DETAIL_ADD_EDIT_KEY")
						.equalsIgnoreCase("DETAIL_EDIT");
				prodData.setEdit(bIsEdit);
			} else {
				bIsEdit = false;
				prodData.setEdit(false);
			}

			// Show DONE button for edit
			if (bIsEdit) {
				// In edit mode the Share button gives way to Done.
				btnShare.setVisibility(View.GONE);
				btnEditDone.setVisibility(View.VISIBLE);
			}

			if (extras != null
					&& extras.containsKey("ORDER_LINE_ID")) {
				// The cart line id goes straight into the shared ProductData, where the later
				// update reads it.
				strOrderLineItemId = extras
						.getString("ORDER_LINE_ID");

				ProductData productData = ProductManager.getProductData();
				productData.setOrderLineItemId(strOrderLineItemId);
			}

			if (extras != null
					&& extras.containsKey("QUANTITY")) {
				strOrigQuantity = extras
						.getString("QUANTITY");
			}

			if (extras != null
					&& extras.containsKey("ColorCode")) {
				strOrigSelectedColorCode = extras
						.getString("ColorCode");
			}
			if (extras != null
					&& extras.containsKey("SizeCode")) {
				strOrigSelectedSizeCode = extras
						.getString("SizeCode");
			}
			// Only the presence of the key matters; its value is never read.
			if (extras != null
					&& extras.containsKey("PRESELECT_COLOR_SIZE")) {
				bShouldPreselectColorSize = true;
			} else {
				bShouldPreselectColorSize = false;
			}
			if (extras != null
					&& extras.containsKey("IS_PERSONALIZED")) {
				bIsPersonalized = extras
						.getBoolean("IS_PERSONALIZED");
			}

			if (extras != null
					&& extras.containsKey("RELATED_ITEM_RELATIONSHIP_TYPE")) {
				// The three related-item extras are read separately; fillData sends them as
				// product-view attributes when a referring product is set, and addItemToCart
				// records a referral with them after an add.
				strRIRelationshipType = extras
						.getString("RELATED_ITEM_RELATIONSHIP_TYPE");
			}
			if (extras != null
					&& extras.containsKey("RELATED_ITEM_INDEX_NUMBER")) {
				strRIIndexNumber = extras
						.getString("RELATED_ITEM_INDEX_NUMBER");
			}
			if (extras != null
					&& extras.containsKey("RELATED_ITEM_REFERRING_PRODUCT")) {
				strRIReferringProduct = extras
						.getString("RELATED_ITEM_REFERRING_PRODUCT");
			}

			// fillData blocks on the network, so it runs here off the UI thread and posts its own
			// view work back through runOnUiThread.
			Thread t = new Thread() {
				@Override
				public void run() {
					fillData(strProductNbr, pstrHeadline);
				}
			};
			t.start();

		} catch (Exception e) {
			Log.e(getLocalClassName(), "== onCreate ==", e);
		}
	}


	private void addChannelButton(View customHeader) {
		// Inflating the stub replaces it in the header with the button; with no channels loaded
		// the button is hidden and gets no listener.
		ViewStub channelButtonStub = (ViewStub) customHeader
				.findViewById(R.id.channelButtonStub);
		channelButton = (Button) channelButtonStub.inflate();

		if (GlobalCommon.videoChannels != null
				&& GlobalCommon.videoChannels.size() >= 1) {
			channelButton
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Reports the opening of the channel selector as a page view before
							// showing the dialog.
							HashMap<String, String> hmParams = new HashMap<String, String>();
							hmParams.put("pi",
									"IOA: CHANNEL SELECTOR");
							CoreMetrics.talkToCoreMetrics(
									3, hmParams);

							List<ChannelDataEntry> channels = GlobalCommon.videoChannels;

							// The dialog reports picks to channelListener, which reloads this
							// screen for the chosen channel.
							ChannelUtils.showChannelDialog(Detail.this, channels, channelListener);
						}
					});
		} else {
			// Hide the channel button.
			channelButton.setVisibility(View.GONE);
		}

	}


	/**
	 * super finishes the screen first; after a channel change HomePage is then started, so Back
	 * from an on-air reload leads to the home page.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// If channel has been changed, return control to Home Page
		// after finishing with Detail Screen.
		if(bChannelChanged)  {

			Intent homePageIntent = new Intent(this, HomePage.class);
			startActivity(homePageIntent);
			finish();
		}

	}


    /**
     * Runs on the UI thread at the end of fillData's runnable, after swatches, sizes, the quantity
     * list and contracts exist. It sets review visibility and availability limits, attaches every
     * button handler, then applies edit mode, preselection and the single-option auto-select. All
     * of it sits in one try block, so an exception stops the remaining steps.
     */
    private void setUpUI() {
        try {
            // A special price code of TSV hides all review layouts, the reviews and write-review
            // dividers and the write-review row.
            if (("TSV").equalsIgnoreCase(pd.getSpecialPriceCode())) {
                rlCustomerReviewsLayout.setVisibility(View.GONE);
                // hide space
                llCustomerReviewsLayout.setVisibility(View.GONE);
                llCustomerReviews.setVisibility(View.GONE);
                rlWriteReview.setVisibility(View.GONE);

                View vDivider = findViewById(R.id.divReviews);
                vDivider.setVisibility(View.GONE);

                View vDivider2 = findViewById(R.id.divWriteReview);
                vDivider2.setVisibility(View.GONE);

                vDivider = findViewById(R.id.divReviews);
                vDivider.setVisibility(View.GONE);

            } else {

                if (pr == null) {
                    rlCustomerReviewsLayout.setVisibility(View.GONE);

                    // hide space
                    llCustomerReviewsLayout.setVisibility(View.GONE);
                    llCustomerReviews.setVisibility(View.GONE);

                    View vDivider = findViewById(R.id.divReviews);
                    vDivider.setVisibility(View.GONE);
                    View vDivider2 = findViewById(R.id.divReviews);
                    vDivider2.setVisibility(View.GONE);
                    View vDivider3 = findViewById(R.id.divWriteReview);
                    vDivider3.setVisibility(View.GONE);

                }// if
                else {
                    // Reviews are drawn only when statistics came back non-empty; with an empty
                    // array the section keeps its layout default.
                    if (null != pr.jaryReviewStatistics && pr.jaryReviewStatistics.length() > 0) {
                        loadReviews();
                    }// if
                }// else

            }// else

            // Run once now so the buy buttons match the initial state, before anything has been
            // chosen.
            setPelmeZaVisibility();

            // In the US an availability reported False together with status code 12 disables both
            // buy buttons; the flag keeps the re-enable at the end of this method from undoing
            // that.
            boolean bUsUnavailable = false;
            // US Availability check
            if (GlobalCommon.isCurrentMarket("US")) {
                for (Availability a : product.getAvailability()) {
                    if (a.getAvailable().equalsIgnoreCase("False") && product.getStatusCode().equals("12")) {
                        bUsUnavailable = true;
                        btnAddToCart.setEnabled(false);
                        btnPelmeZa.setEnabled(false);
                    }// if
                }// for
            }// if

            // UK Availability check
            if (GlobalCommon.isCurrentMarket("UK")) {
                // In the UK every availability reported False hides the buy-now area and shows its
                // own out-of-stock alert, so two such entries give two alerts.
                for (Availability a : product.getAvailability()) {
                    if (a.getAvailable().equalsIgnoreCase("False")) {

                        hideProgress();
                        LinearLayout llBuyNow = (LinearLayout) findViewById(R.id.PelmeZaLayout);
                        llBuyNow.setVisibility(View.GONE);
                        AlertDialog.Builder ad = new AlertDialog.Builder(cntx);
                        ad.setTitle(getString(R.string.sorry_out_of_stock));
                        ad.setMessage(getString(R.string.curr_out_of_stock));
                        ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int arg1) {

                            }// onClick
                        });

                        ad.show();
                    }// if
                }// for
            } // if

            // alProductImageLayout
            RelativeLayout alProductImageLayout = (RelativeLayout) findViewById(R.id.ProductImageLayout);
            // The tag carries the product number; an empty tag makes the tap do nothing.
            alProductImageLayout.setTag(strProductNbr);
            alProductImageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if ((((String) v.getTag()).equals(""))) {
                            return;
                        } else {

                            // The return target is set to this screen before the gallery opens;
                            // SHOW_VIDEOS tells the gallery whether the product has videos.
                            GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTODETAIL;
                            CoreMetrics.submitPageView("VIEWPHOTOS");
                            Intent i = new Intent(cntx, ProductGallery.class);
                            i.putExtra("PRODUCT_NBR", pd.strProductNbr);
                            if (strGroupProductNumber != null) {
                                i.putExtra("GROUP_ITEM_NBR", strGroupProductNumber);
                            }
                            i.putExtra("PRODUCT_IMAGE", strUrlProductImage);
                            if(pd.bHasVideos){
                                i.putExtra("SHOW_VIDEOS", true);
                            } else {
                                i.putExtra("SHOW_VIDEOS", false);
                            }
                            startActivityForResult(i, 25);

                        }// else
                    } catch (Exception e) {
                        Log.e(getLocalClassName(), "== alProductImageLayout.onClick ==", e);
                    }// try/catch
                }// OnClick
            });// OnClickListener

            // llCustomerReviewsLayout
            llCustomerReviewsLayout.setTag(strProductNbr);
            llCustomerReviewsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if ((((String) v.getTag()).equals(""))) {
                            return;
                        }
                        GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTODETAIL;
                        Intent i = new Intent(cntx, Reviews.class);
                        i.putExtra("PRODUCT_NBR", product.getProductNumber());
                        // Prices go as strings built by concatenation, so a null price arrives as
                        // the text null.
                        i.putExtra("Price", "" + product.getRetailPrice());
                        i.putExtra("QVCPrice", "" + product.getQvcPrice());
                        i.putExtra("SPECIALPRICETEXT", product.getSpecialPriceText());
                        i.putExtra("SELLINGPRICE", "" + product.getSpecialPrice());
                        i.putExtra("SHIPPINGAMOUNT", "" + product.getShippingHandlingCharge());
                        i.putExtra("CREDITTERMSDESC", product.getCreditTermsText());
                        startActivityForResult(i, 25);

                    } catch (Exception e) {
                        Log.e(getLocalClassName(), "== llCustomerReviewsLayout.onClick ==", e);
                    }// try/catch
                }// OnClick
            });// OnClickListener

            // rlWriteReview
            rlWriteReview.setOnClickListener(new RelativeLayout.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The write-review screen opens only while no added-to-cart dialog is showing;
                    // both branches start the same intent.
                    if (addedToCartAlert == null) {
                        GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTODETAIL;
                        Intent i = new Intent(cntx, WriteAReviewSignIn.class);
                        i.putExtra("strProductNbr", pd.strProductNbr);
                        i.putExtra("strProductDesc", product.getShortDescription());

                        startActivityForResult(i, 25);
                    } else if (addedToCartAlert != null && !addedToCartAlert.isShowing()) {
                        GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTODETAIL;
                        Intent i = new Intent(cntx, WriteAReviewSignIn.class);
                        i.putExtra("strProductNbr", pd.strProductNbr);
                        i.putExtra("strProductDesc", product.getShortDescription());
                        startActivityForResult(i, 25);
                    }// else if
                }// OnClick
            });// OnClickListener

            // btnPelmeZa

            btnPelmeZa.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Both label texts are compared with the bare prompt strings; a chosen option
                    // changes the label to prompt plus name, so equality with the prompt means
                    // nothing has been chosen yet.
                    String strSwatchSelected = (String) tvSwatchSelected.getText();
                    String strSizeSelected = (String) tvSizeSelected.getText();
                    boolean optionVisible = rvSwatchesLayout.getVisibility() == RelativeLayout.VISIBLE;
                    boolean sizeVisible = rvSizesLayout.getVisibility() == RelativeLayout.VISIBLE;
                    // option or color was not chosen
                    boolean optionSelected = strSwatchSelected.equals(getString(R.string.select_option)) || strSwatchSelected != null
                            && strSwatchSelected.contains("Sold Out");
                    // option or color was not chosen
                    boolean colorSelected = strSwatchSelected.equals(getString(R.string.select_color)) || strSwatchSelected != null
                            && strSwatchSelected.contains("Sold Out");
                    // Despite their names, optionSelected, colorSelected and sizeSelected are true
                    // when nothing usable is chosen, that is when the label still equals the
                    // prompt or contains Sold Out; the visibility flags limit each check to
                    // selectors that are shown.
                    boolean sizeSelected = strSizeSelected.equals(getString(R.string.select_size)) || strSizeSelected.contains("Sold Out")
                            || strSizeSelected == null;
                    // The checks run in this order and the first match shows its alert. For
                    // example, with both selectors shown, a colour chosen and no size, the first
                    // two fail and the size alert fires.
                    if (optionSelected && sizeSelected && optionVisible && sizeVisible) {
                        // warn the user he/she needs to choose option and size

                        AlertDialog.Builder builder = new AlertDialog.Builder(cntx);
                        builder.setMessage(getString(R.string.detail_oops_select_option_size)).setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {

                                    }// onClick
                                });// AlertDialog.Builder
                        builder.create().show();

                    } else if (colorSelected && sizeSelected && optionVisible && sizeVisible) {
                        // warn the user he/she needs to choose color and size
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                cntx);
                        builder.setMessage(
                                getString(R.string.detail_oops_select_color_size))
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int id) {
                                            }// onClick
                                        });// AlertDialog.Builder
                        builder.create().show();
                    } else if (!optionSelected && sizeSelected && optionVisible && sizeVisible
                            || !colorSelected && sizeSelected && optionVisible && sizeVisible
                            || sizeSelected && !optionVisible && sizeVisible) {
                        // warn the user he/she needs to choose a size
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                cntx);
                        builder.setMessage(getString(R.string.detail_oops_select_size))
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                    int id) {


                                            }// onClick
                                        });// AlertDialog.Builder
                        builder.create().show();
                    } else if (optionSelected && !sizeSelected && optionVisible && sizeVisible || optionSelected
                            && optionVisible && !sizeVisible) {
                        // warn the user he/she needs to choose a option
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                cntx);
                        builder.setMessage(getString(R.string.detail_oops_select_option))
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {

                                            }// onClick
                                        });// AlertDialog.Builder
                        builder.create().show();
                    } else if (colorSelected && !sizeSelected && optionVisible && sizeVisible || colorSelected
                            && optionVisible && !sizeVisible) {
                        // warn the user he/she needs to choose a color
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                cntx);
                        builder.setMessage(getString(R.string.detail_oops_select_color))
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int id) {
                                            }// onClick
                                        });// AlertDialog.Builder
                        builder.create().show();
                    } else {
                        // With all checks passed, the globals record this screen as both the top
                        // parent and the return target.
                        GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_DETAIL;
                        GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTODETAIL;

                        // kind of tricky, but we use the template name to
                        // decide whether the experience is personalized - or
                        // not
                        String templateName = getTemplateName();
                        // A non-empty template name means the product is personalized. A supported
                        // template starts personalization with request 456, whose result 1 comes
                        // back to executePelmeza through onActivityResult; an unsupported one
                        // shows the call-to-order dialog.
                        if (templateName.length() > 0) {

                            // OK. This is a personalized experience! Check to
                            // see if we know how to handle it...

                            if (ProductManager.isPersonalizationTemplateSupported(templateName)) {

                                // save some personalization data in a class
                                // variable that we can hand off to the
                                // Personalization activities...

                                PersonalizationData pd = new PersonalizationData();
                                pd.TemplateName = templateName;
                                ShoppingCartManager.saveSelectedItemPersonalization(pd);
                                ProductManager.launchPersonalization(cntx, pd, 456);

                            } else {
                                showPersonalizationNotSupportedDialog();
                            }

                        } else {

                            // This is a regular, non-personalized purchase...

                            executePelmeza(product);

                        }
                    }// else

                }// onClick
            });// OnClickListener

            // btnAddToCart
            btnAddToCart.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same selection checks and alerts as Buy Now, run ahead of the cart add.
                    String strSwatchSelected = (String) tvSwatchSelected.getText();
                    String strSizeSelected = (String) tvSizeSelected.getText();
                    boolean optionVisible = rvSwatchesLayout.getVisibility() == RelativeLayout.VISIBLE;
                    boolean sizeVisible = rvSizesLayout.getVisibility() == RelativeLayout.VISIBLE;
                    // option or color was not chosen
                    boolean optionSelected = strSwatchSelected.equals(getString(R.string.select_option)) || strSwatchSelected != null
                            && strSwatchSelected.contains("Sold Out");
                    // option or color was not chosen
                    boolean colorSelected = strSwatchSelected.equals(getString(R.string.select_color)) || strSwatchSelected != null
                            && strSwatchSelected.contains("Sold Out");
                    boolean sizeSelected = strSizeSelected.equals(getString(R.string.select_size)) || strSizeSelected.contains("Sold Out")
                            || strSizeSelected == null;
                    if (optionSelected && sizeSelected && optionVisible && sizeVisible) {
                        // warn the user he/she needs to choose option and size
                        AlertDialog.Builder builder = new AlertDialog.Builder(cntx);
                        builder.setMessage(getString(R.string.detail_oops_select_option_size)).setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {

                                    }// onClick
                                });// AlertDialog.Builder
                        builder.create().show();
                    } else if (colorSelected && sizeSelected && optionVisible && sizeVisible) {
                        // warn the user he/she needs to choose color and size
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                cntx);
                        builder.setMessage(
                                getString(R.string.detail_oops_select_color_size))
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int id) {
                                            }// onClick
                                        });// AlertDialog.Builder
                        builder.create().show();
                    } else if (!optionSelected && sizeSelected && optionVisible && sizeVisible
                            || !colorSelected && sizeSelected && optionVisible && sizeVisible
                            || sizeSelected && !optionVisible && sizeVisible) {
                        // warn the user he/she needs to choose a size
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                cntx);
                        builder.setMessage(getString(R.string.detail_oops_select_size))
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                    int i) {


                                            }// onClick
                                        });// AlertDialog.Builder
                        builder.create().show();
                    } else if (optionSelected && !sizeSelected && optionVisible && sizeVisible || optionSelected
                            && optionVisible && !sizeVisible) {
                        // warn the user he/she needs to choose a option
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                cntx);
                        builder.setMessage(getString(R.string.detail_oops_select_option))
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {

                                            }// onClick
                                        });// AlertDialog.Builder
                        builder.create().show();
                    } else if (colorSelected && !sizeSelected && optionVisible && sizeVisible || colorSelected
                            && optionVisible && !sizeVisible) {
                        // warn the user he/she needs to choose a color
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                cntx);
                        builder.setMessage(getString(R.string.detail_oops_select_color))
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int id) {
                                            }// onClick
                                        });// AlertDialog.Builder
                        builder.create().show();
                    } else {
                        // With e-commerce down no add is attempted and a notice is shown instead.
                        if (GlobalCommon.bECommerceUp) {
                            GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_DETAIL;
                            GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTODETAIL;

                            // kind of tricky, but we use the template name to
                            // decide
                            // whether the experience is personalized - or not
                            String templateName = getTemplateName();
                            if (templateName.length() > 0) {

                                // OK. This is a personalized experience! Check
                                // to see if we know how to handle it...

                                if (ProductManager.isPersonalizationTemplateSupported(templateName)) {

                                    // save some personalization data in a class
                                    // variable that we can hand off to the
                                    // Personalization activities...

                                    PersonalizationData pd = new PersonalizationData();
                                    pd.TemplateName = templateName;
                                    ShoppingCartManager.saveSelectedItemPersonalization(pd);
                                    // Request 455 brings a result 1 back to addItemToCart(-1)
                                    // through onActivityResult.
                                    ProductManager.launchPersonalization(
                                            cntx,
                                            pd,
                                            455);

                                } else {
                                   showPersonalizationNotSupportedDialog();
                                }

                            } else {

                                // This is a regular, non-personalized purchase...
                                if (selectedContract != null && !btnPelmeZa.isEnabled() && (tvSingleOptionSwatch != null || ivSingleOptionSwatch != null)) {
                                        // With a contract chosen while Buy Now is disabled and a
                                        // single-option swatch still recorded, the user is asked
                                        // whether to add only the contract.
                                        AlertDialog.Builder builder = new AlertDialog.Builder(Detail.this);
                                        builder.setMessage(getString(R.string.add_only_contract_dialog_message).replace("@PRODUCT@", pd.strShortDesc));
                                        builder.setNegativeButton(getString(R.string.cancel_button_text), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // dont add anything, cancel the action
                                            }
                                        });
                                        builder.setPositiveButton(getString(R.string.add_contract_to_cart), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Add contract to cart, not product
                                                Thread t = new Thread() {
                                                    @Override
                                                    public void run() {
                                                        // The positive button adds just the contract line on
                                                        // a worker thread with NOTAPPLICABLE acceptance; no
                                                        // progress or result dialog follows.
                                                        ProductData pdContract = new ProductData(selectedContract);
                                                        ShoppingCartManager.addCartItem(cntx, pdContract, GlobalCommon.PRODUCT_INTERMEDIARY_ACCEPTANCE.NOTAPPLICABLE);
                                                    }// run
                                                };
                                                t.start();

                                            }
                                        });
                                    final AlertDialog dialogJustAddContract = builder.create();
                                    dialogJustAddContract.show();

                                } else {
                                    // The plain add saves the selection, starts the background add
                                    // with no intermediate page and records any related-item
                                    // referral.
                                    addItemToCart();
                                }

                            }

                        } else {
                            UtilityQVC.showEcommerceDownDialog(cntx);
                        }// else
                    }// else

                }// onClick

            });// OnClickListener

            // tvCallToOrder
            QVCActivity.CallToOrderListener callToOrderListener = new QVCActivity.CallToOrderListener(cntx, pd.getProduct().getProductNumber(), getLocalClassName(), 1);
            // One call-to-order listener serves the underlined text link and the button that
            // setPelmeZaVisibility shows in place of the buy buttons.
            final TextView tvCallToOrder = (TextView) findViewById(R.id.tvCallToOrder);
            final SpannableString content = new SpannableString(getResources().getString(R.string.call_to_order));
            // The underline spans the whole string so the text reads as a link.
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            tvCallToOrder.setText(content);
            tvCallToOrder.setOnClickListener(callToOrderListener);
            btnCallToOrder =(Button)findViewById(R.id.btnCallToOrder);
            btnCallToOrder.setOnClickListener(callToOrderListener);

            // tvHelp
            TextView tvDetailHelp = (TextView) findViewById(R.id.tvDetailHelp);
            final SpannableString content1 = new SpannableString(getResources().getString(R.string.help));
            content1.setSpan(new UnderlineSpan(), 0, content1.length(), 0);
            tvDetailHelp.setText(content1);
            tvDetailHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // SetCoreMetrics
                        CoreMetrics.submitPageView("PRODUCT HELP");
                        GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTODETAIL;
                        // Any child screen opened with request 25 is closed before the help screen
                        // opens.
                        finishActivity(25);
                        Intent iHelp = new Intent(cntx, More.class);

                        if (GlobalCommon.isCurrentMarket("UK")) {
                            Log.i("selected UK", "Order Help");
                            iHelp.putExtra("OrderHelp", "OrderHelp");
                            startActivityForResult(iHelp, 25);
                        } else if (GlobalCommon.isCurrentMarket("US")) {
                            Log.i("selected US", "Order Help");
                            if (GlobalCommon.getMoreLinks() != null &&
                                    !GlobalCommon.getMoreLinks().getNavItems().isEmpty()) {
                                // US help comes from the loaded nav links; each item whose text is
                                // Help starts the help screen with its URL. With no links loaded
                                // an alert says they are unavailable.
                                for (MoreData.NavItem link : GlobalCommon.getMoreLinks().getNavItems()) {
                                    if (link.getDisplayText().equalsIgnoreCase("Help")) {
                                        iHelp.putExtra("Help", "Help");
                                        iHelp.putExtra("DisplayText", link.getDisplayText());
                                        iHelp.putExtra("TargetURL", link.getTargetURL());
                                        startActivityForResult(iHelp, 25);
                                    }// if
                                }// for
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(
                                        cntx);
                                builder.setMessage(R.string.moreMenu_links_unavailable)
                                        .setPositiveButton("OK",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int id) {


                                                    }// onClick
                                                });// AlertDialog.Builder
                                builder.create().show();

                            }// else

                        }// else

                    }// try
                    catch (Exception e) {
                        Log.e(getLocalClassName(), "== tvHelp.OnClick ==", e);
                    }// try/catch
                }// OnClick
            });// OnClickListener

            hideProgress();

            LinearLayout llContainer = (LinearLayout) findViewById(R.id.llScreenLayout);
            // The whole content slides in from the left once it has been built.
            llContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_left_in));

            LinearLayout llScreenLayout = (LinearLayout) findViewById(R.id.llScreenLayout);
            if (llScreenLayout.getVisibility() == View.INVISIBLE) {
                llScreenLayout.setVisibility(View.VISIBLE);
            }

            // Attach the scroll views to the arrows
            final HorizontalScrollView hsvSwatches = (HorizontalScrollView) findViewById(R.id.hsvSwatches);
            final HorizontalScrollView hsvSizes = (HorizontalScrollView) findViewById(R.id.hsvSizes);

            final View vLeftIndicator = findViewById(R.id.ivScrollLeft);
            vLeftIndicator.setSoundEffectsEnabled(false);
            vLeftIndicator.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Each arrow tap scrolls its row by 100 dip in the arrow's direction,
                    // converted to pixels for this screen.
                    hsvSwatches.smoothScrollBy(UtilityQVC.dip(-100, cntx), 0);
                }

            });
            final View vRightIndicator = findViewById(R.id.ivScrollRight);
            vRightIndicator.setSoundEffectsEnabled(false);
            vRightIndicator.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    hsvSwatches.smoothScrollBy(UtilityQVC.dip(100, cntx), 0);
                }

            });

            // Returning false leaves the touch to the scroll view, so normal dragging still works.
            hsvSwatches.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }

            });
            final View vLeftSizeIndicator = findViewById(R.id.ivScrollSizeLeft);
            vLeftSizeIndicator.setSoundEffectsEnabled(false);
            vLeftSizeIndicator.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    hsvSizes.smoothScrollBy(UtilityQVC.dip(-100, cntx), 0);
                }

            });
            final View vRightSizeIndicator = findViewById(R.id.ivScrollSizeRight);
            vRightSizeIndicator.setSoundEffectsEnabled(false);
            vRightSizeIndicator.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    hsvSizes.smoothScrollBy(UtilityQVC.dip(100, cntx), 0);
                }

            });

            hsvSizes.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }

            });

            // Both the continue button and the action-bar Done run the same save of the edited
            // line.
            btnEditProductContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateItemInCart();
                }// onClick
            });// OnClickListener

            btnEditDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateItemInCart();
                }// onClick
            });// OnClickListener

            // Edit mode shows only the selectors and the done buttons: description, reviews, help,
            // purchase, contract and related-item areas are hidden, and setSelectedAttributes
            // loads the original quantity, colour and size into the spinner and labels.
            if (bIsEdit) {
                CoreMetrics.submitPageView("EDIT PRODUCT PAGE");
                btnEditProductContinue.setVisibility(View.VISIBLE);
                btnEditBack.setVisibility(View.VISIBLE);
                btnEditDone.setVisibility(View.VISIBLE);
                setSelectedAttributes();
                rlEditProductContinue.setVisibility(View.VISIBLE);
                rlCustomerReviewsLayout.setVisibility(View.GONE);
                rlProductDescLayout.setVisibility(View.GONE);
                rlHelpButtons.setVisibility(View.GONE);
                rlWriteReview.setVisibility(View.GONE);

                View vDivider = findViewById(R.id.divProductDesc);
                vDivider.setVisibility(View.GONE);
                View vDivider2 = findViewById(R.id.divReviews);
                vDivider2.setVisibility(View.GONE);
                // hide space
                View vDivider3 = findViewById(R.id.divWriteReview);
                vDivider3.setVisibility(View.GONE);
                LinearLayout llScreen = (LinearLayout) findViewById(R.id.llScreenLayout);
                llScreen.setBackgroundColor(0xFFFFFFFF);
                RelativeLayout llPurchase = (RelativeLayout) findViewById(R.id.llBuyLayout);
                llPurchase.setVisibility(View.GONE);
                LinearLayout llSquareTrades = (LinearLayout) findViewById(R.id.llSquareTrades);
                llSquareTrades.setVisibility(View.GONE);
                View v = findViewById(R.id.divSquareTrade);
                v.setVisibility(View.GONE);
                LinearLayout llRelated = (LinearLayout) findViewById(R.id.llRelatedItems);
                llRelated.setVisibility(View.GONE);

            } else {
                rlEditProductContinue.setVisibility(View.GONE);
                rlProductDescLayout.setVisibility(View.VISIBLE);
                rlHelpButtons.setVisibility(View.VISIBLE);
                btnEditProductContinue.setVisibility(View.GONE);
                btnEditDone.setVisibility(View.GONE);
            }// else
            // In edit mode with an original colour, the main image is loaded for that colour;
            // fillData skips the default image in edit mode for this reason.
            if (bIsEdit && strOrigSelectedColorCode != null) {
                setItemImage(strProductNbr, strOrigSelectedColorCode);
            }// if

            // Clicking the recorded views runs the normal selection handlers, so labels, codes and
            // styles match a user choice; the swatch is clicked before the size so the size is
            // styled against the chosen colour.
            if (bShouldPreselectColorSize) {

                if (ivSwatchToPreselect != null) {
                    ivSwatchToPreselect.performClick();
                }// if
                if (tvSwatchToPreselect != null) {
                    tvSwatchToPreselect.performClick();
                }// if
                if (tvSizeToPreselect != null) {
                    tvSizeToPreselect.performClick();
                }// if

            }// if

            // When only one swatch or one size exists it is clicked automatically, and the right
            // arrow is hidden because there is nothing to scroll to.
            if (bSingleOption) {
                Log.d(getLocalClassName(), "== fillData == Only one swatch option available - auto-selecting");
                if (ivSingleOptionSwatch != null) {
                    ivSingleOptionSwatch.setSelected(true);
                    // Clear all sound effects in this block so that
                    // the normal sound effect of the screen animation
                    // is preserved.
                    ivSingleOptionSwatch.setSoundEffectsEnabled(false);
                    ivSingleOptionSwatch.performClick();
                    ivSingleOptionSwatch.setSoundEffectsEnabled(true);
                    vRightIndicator.setVisibility(View.GONE);
                } else if (tvSingleOptionSwatch != null) {
                    tvSingleOptionSwatch.setSelected(true);
                    tvSingleOptionSwatch.setSoundEffectsEnabled(false);
                    tvSingleOptionSwatch.performClick();
                    tvSingleOptionSwatch.setSoundEffectsEnabled(true);
                    vRightIndicator.setVisibility(View.GONE);
                }// else if
                // Clear the flag so that future calls do not
                // try to select again
                bSingleOption = false;
                ivSingleOptionSwatch = null;
                tvSingleOptionSwatch = null;
            }// if

            // Re-enables both buy buttons unless the US availability check above disabled them.
            if (!bUsUnavailable) {
                btnPelmeZa.setEnabled(true);
                btnAddToCart.setEnabled(true);
            }

        }// try
        catch (Exception e) {
            Log.e(getLocalClassName(), "== setUpUI ==", e);
        }// try/catch
    }// setUpUI


    /**
     * Polls the swatch row: after the given delay it shows the left arrow while the first swatch
     * is entirely out of view and the right arrow while the last one is, then reschedules itself
     * every 50 ms while the activity is active.
     */
    private void showSwatchScrollIndicators(int delay) {

        final HorizontalScrollView hsvSwatches = (HorizontalScrollView) findViewById(R.id.hsvSwatches);
        final Rect scrollBounds = new Rect();
        hsvSwatches.getHitRect(scrollBounds);

        final View vLeftIndicator = findViewById(R.id.ivScrollLeft);
        final View vRightIndicator = findViewById(R.id.ivScrollRight);

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // getLocalVisibleRect returns false when no part of the view is visible; with no
                // swatches built, both references are null and the arrows stay hidden.
                if (vFirstSwatch != null && !vFirstSwatch.getLocalVisibleRect(scrollBounds)) {
                    vLeftIndicator.setVisibility(View.VISIBLE);
                } else {
                    vLeftIndicator.setVisibility(View.GONE);
                }// else
                if (vLastSwatch != null && !vLastSwatch.getLocalVisibleRect(scrollBounds)) {
                    vRightIndicator.setVisibility(View.VISIBLE);
                } else {
                    vRightIndicator.setVisibility(View.GONE);
                }// else

                if (mActivityActive) {
                    showSwatchScrollIndicators(50);
                }// if

            }// run
        }, delay);

    }// showSwatchScrollIndicators


    /**
     * Same polling as the swatch row, for the size row and its two arrows.
     */
    private void showSizeScrollIndicators(int delay) {

        final HorizontalScrollView hsvSizes = (HorizontalScrollView) findViewById(R.id.hsvSizes);
        final Rect scrollBounds = new Rect();
        hsvSizes.getHitRect(scrollBounds);

        final View vLeftIndicator = findViewById(R.id.ivScrollSizeLeft);
        final View vRightIndicator = findViewById(R.id.ivScrollSizeRight);

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (vFirstSize != null && !vFirstSize.getLocalVisibleRect(scrollBounds)) {
                    vLeftIndicator.setVisibility(View.VISIBLE);
                } else {
                    vLeftIndicator.setVisibility(View.GONE);
                }// else
                if (vLastSize != null && !vLastSize.getLocalVisibleRect(scrollBounds)) {
                    vRightIndicator.setVisibility(View.VISIBLE);
                } else {
                    vRightIndicator.setVisibility(View.GONE);
                }// else

                if (mActivityActive) {
                    showSizeScrollIndicators(50);
                }// if

            }// run
        }, delay);

    }// showSizeScrollIndicators


	/**
	 * Loads several images in one background pass and assigns them by position, bitmaps[i] to
	 * imageViews[i], so the caller must keep the URL array and the view array in the same order.
	 */
	private class FetchImagesTask extends AsyncTask<String, Void, Bitmap[]>
	{
		private ImageView[] imageViews;

		private FetchImagesTask(ImageView[] imageViews)
		{
			this.imageViews = imageViews;
		}

		@Override
		protected Bitmap[] doInBackground(String... urls)
		{
			Bitmap[] result = null;

			if (urls != null && urls.length > 0)
			{
				result = new Bitmap[urls.length];

				for (int i = 0; i < urls.length; i++)
				{
					// Null or empty URLs leave a null entry, which clears that view's image when
					// the results are assigned.
					if ((urls[i] != null) && !"".equals(urls[i]))
					{
						result[i] = ImageCache.getImageForUrl(Detail.this, urls[i], false);
					}
				}
			}

			return result;
		}

		@Override
		protected void onPostExecute(Bitmap[] bitmaps)
		{
			// Nothing is assigned when there are no results or the counts differ.
			if (bitmaps != null && imageViews != null && bitmaps.length == imageViews.length)
			{
				for (int i = 0; i < bitmaps.length; i++)
				{
					imageViews[i].setImageBitmap(bitmaps[i]);
				}
			}
		}
	}


	/**
	 * Runs on the worker thread started in onCreate. It downloads the product, personalization
	 * templates and reviews, starts a further thread for the includes, then posts one runnable
	 * that builds the whole screen; when the download failed or pd is null, that runnable opens
	 * the error screen and finishes.
	 */
	private void fillData(final String strProductNmbr, final String strHeadline)
	{
		try
		{
			ProductDetailJSON pj = new ProductDetailJSON();
			// pd is replaced before the UI runnable is posted, so the runnable and every handler
			// it attaches read this download.
			pd = pj.downloadProductData(strProductNmbr,isIOA, cntx,false);
			ProductManager.loadSupportedPersonalizationTemplates(cntx);

			final ReviewsJSON pjReviews = new ReviewsJSON();
			pr = pjReviews.downloadDataFromProductNumber(pd.strProductNbr);

			// Includes are fetched on their own thread and nothing here waits for them.
			Thread t = new Thread()
			{
				public void run()
				{
					PDIncludesJSON.downloadPDIncludes(pd.strProductNbr);
				}
			};

			t.start();

			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// A network error or a null pd skips the build and goes to the no-connection
					// screen at the end of this runnable.
					if (GlobalCommon.bNetworkError == false
							&& Detail.this.pd != null)
					{
						String strTitle;

						if (bIsEdit)
						{
							strTitle = "Edit " + pd.strProductNbr;
						}
						else
						{
							strTitle = pd.strProductNbr;
						}

						getSupportActionBar().setTitle(strTitle);

						try
						{
							Product product = pd.getProduct();

							// An on-air launch that lands on a group item is passed on to
							// ProductList with the original extras plus the group markers, and
							// this screen finishes.
							if (isIOA && pd.isGroupItem)
							{
								Intent intentIOAGroupItem = getIntent();
								intentIOAGroupItem.setClass(cntx, ProductList.class);
								intentIOAGroupItem.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								intentIOAGroupItem.putExtra("HomePageGroupItem", pd.strProductNbr);
								intentIOAGroupItem.putExtra("strHeadline", strHeadline);
								intentIOAGroupItem.putExtra("IS_IOA_GROUP_ITEM_INTENT_FLAG", true);
								intentIOAGroupItem.putExtra("IS_IOA_INTENT_FLAG", true);
								((Activity) cntx)
										.startActivityForResult(intentIOAGroupItem, 1);
								finish();
							}

							if (product != null && pd.getProduct() != null)
							{
								Map<String, String> params = new HashMap<String, String>();

								// Product-view attributes: a launch from a related item sends the
								// relationship type, index and referring product; any other launch
								// sends fixed defaults with blanks.
								if (strRIReferringProduct != null)
								{
									params.put("pr_a1", "APPDTLR");
									params.put("pr_a9", strRIRelationshipType);
									params.put("pr_a10", strRIIndexNumber);
									params.put("pr_a11", strRIReferringProduct);
								}
								else
								{
									params.put("pr_a1", "iphq");
									params.put("pr_a9", "");
									params.put("pr_a10", "");
									params.put("pr_a11", "");
								}

								params.put("pr_a2", pd.strBrandId);

								CoreMetrics.submitProductView(product.getProductNumber(), product.getShortDescription(), params);

								List<ImageView> imageViewList = new ArrayList<ImageView>();
								List<String> imageURLList = new ArrayList<String>();

								// headline
								TextView tvSpecialHeadline = (TextView) findViewById(R.id.tvSpecialHeadline);
								// An empty headline hides the headline row; the two known
								// headlines get their own text and anything else is shown as
								// given.
								if (strHeadline.equals(""))
								{
									RelativeLayout rlHeadlineLayout = (RelativeLayout) findViewById(R.id.rlHeadlineLayout);
									rlHeadlineLayout.setVisibility(View.GONE);
								}
								else if (strHeadline.equals("Today's Special Value"))
								{
									tvSpecialHeadline.setText(""
											+ strHeadline);
								}
								else if (strHeadline.equals("One Time Only Price"))
								{
									tvSpecialHeadline.setText(R.string.OTO_text);
								}
								else
								{
									tvSpecialHeadline.setText(strHeadline);
								}

								// product name
								TextView txtProductName = (TextView) findViewById(R.id.txtProductName);
								txtProductName.setText(UtilityQVC
										.getReadableStringFromHtml(product
												.getShortDescription()));

								TextView tvQVCLabel = (TextView) findViewById(R.id.tvQVCLabel);
								TextView tvQVCPrice = (TextView) findViewById(R.id.tvQVCPrice);
								TextView txtOTOPriceMessage = (TextView) findViewById(R.id.txtOTOPriceMessage);
								TextView txtOTOPrice = (TextView) findViewById(R.id.txtOTOPrice);
								TextView txtSHPrice = (TextView) findViewById(R.id.txtSHPrice);
								TextView txtPayments = (TextView) findViewById(R.id.txtPayments);

								// depending on country, prices are displayed differently.
								if (GlobalCommon.isCurrentMarket("UK"))
								{
									// UK: with a non-zero getQvcPrice value, a special price text
									// that is set and is not the plain-price label shows that
									// price struck through and the special price in bold orange;
									// otherwise only the getQvcPrice value is shown, in the
									// special-price spot.
									if (product.getQvcPrice() != null && product.getQvcPrice()
											.floatValue() != 0)
									{
										// Special price message is not empty and does not contain the strings "QVC Price"
										if (!product.getSpecialPriceText()
												.equals("") && !product.getSpecialPriceText()
												.contains("QVC Price"))
										{
											tvQVCLabel.setText(getString(R.string.special_price_label2_text) + " ");
											tvQVCPrice.setText(UtilityQVC.formatCurrency(product.getQvcPrice()
													.floatValue()));
											tvQVCPrice.setPaintFlags(tvQVCPrice.getPaintFlags()
													| Paint.STRIKE_THRU_TEXT_FLAG);

											txtOTOPriceMessage.setText(product.getSpecialPriceText());
											txtOTOPrice.setText(UtilityQVC.formatCurrency(product.getSpecialPrice()
													.floatValue()));
											txtOTOPrice.setTextColor(cntx.getResources()
													.getColor(R.color.orange));
											txtOTOPrice.setTypeface(null, Typeface.BOLD);
											txtSHPrice.setTextColor(cntx.getResources()
													.getColor(R.color.orange));
										}
										else
										{
											tvQVCLabel.setText(getString(R.string.special_price_label2_text) + " ");
											txtOTOPriceMessage.setVisibility(View.GONE);
											txtOTOPrice.setText(UtilityQVC.formatCurrency(product.getQvcPrice()
													.floatValue()));
										}
									}

									// The shipping line is formatted from the string resource with
									// the shipping label and the charge, and is always shown in
									// the UK.
									txtSHPrice.setText(String.format(getString(R.string.text_ship_handle_price), Html
											.fromHtml(getString(R.string.shippingandhandling)), UtilityQVC
											.formatCurrency(product.getShippingHandlingCharge()
													.floatValue())));

									txtSHPrice.setVisibility(View.VISIBLE);
								}
								else if (GlobalCommon.isCurrentMarket("US"))
								{
									// US: a special price text containing the checked label hides
									// the plain price and its label; otherwise the plain price
									// shows, struck through when a non-zero special price with
									// text exists.
									if (product.getSpecialPriceText()
											.contains("QVC"))
									{
										tvQVCLabel.setVisibility(View.GONE);

										tvQVCPrice.setVisibility(View.GONE);
									}
									else
									{
										tvQVCLabel.setText(getString(R.string.special_price_label2_text) + " ");

										// QVC Price
										tvQVCPrice.setText(UtilityQVC.formatCurrency(product.getQvcPrice()
												.floatValue()));

										if (product.getSpecialPrice()
												.floatValue() != 0
												&& !product.getSpecialPriceText()
												.equals(""))
										{
											tvQVCPrice.setPaintFlags(tvQVCPrice.getPaintFlags()
													| Paint.STRIKE_THRU_TEXT_FLAG);
										}
									}

									txtOTOPriceMessage.setText(product.getSpecialPriceText());

									/*
									 * if OTO price is zero,
									 * then we need to display
									 * QVC Price at the
									 * location where OTOprice
									 * would go.
									 */
									if (product.getSpecialPrice()
											.floatValue() == 0)
									{
										/*
										 * could have the case
										 * where no OTO price
										 * and no QVCPrice
										 */
										if (product.getSpecialPriceText()
												.contains("QVC"))
										{
											// With no special price, a text containing the label
											// puts the plain price in the special spot; otherwise
											// that spot is hidden.
											txtOTOPrice.setText(UtilityQVC
													.formatCurrency(product
															.getQvcPrice()
															.floatValue()));
										}
										else
										{
											txtOTOPrice.setVisibility(View.GONE);
										}
									}
									else
									{
										txtOTOPrice.setText(UtilityQVC.formatCurrency(product.getSpecialPrice()
												.floatValue()));
									}

									// A zero shipping charge hides the shipping line instead of
									// showing a zero amount.
									if (product.getShippingHandlingCharge()
											.floatValue() == 0)
									{
										txtSHPrice.setVisibility(View.GONE);
									}
									else
									{
										txtSHPrice.setText(" + "
												+ getString(R.string.shippingandhandling).trim()
												+ ": "
												+ UtilityQVC.formatCurrency(product
														.getShippingHandlingCharge()
														.floatValue()));
									}

									if ((product.getSpecialPrice()
											.equals(""))
											|| (product.getSpecialPrice()
											.equals("null")))
									{
										txtOTOPrice.setVisibility(View.GONE);
									}

									// A blank special text, or a zero special price whose text
									// lacks the label, ends with the plain price alone in the
									// special spot, the struck price hidden and the label bold
									// orange. For example, special price 0 with an empty text
									// hides the message and shows the plain price there.
									if ((product.getSpecialPriceText()
											.equals(""))
											|| (product.getSpecialPrice()
											.floatValue() == 0 && !product.getSpecialPriceText()
											.contains("QVC")))
									{
										txtOTOPriceMessage.setVisibility(View.GONE);

										txtOTOPrice.setText(UtilityQVC.formatCurrency(product.getQvcPrice()
												.floatValue()));

										txtOTOPrice.setVisibility(View.VISIBLE);
										tvQVCPrice.setVisibility(View.GONE);
										tvQVCLabel.setTextColor(getResources()
												.getColor(R.color.orange));
										tvQVCLabel.setTypeface(null, Typeface.BOLD);
									}
								}

								// credit terms offer
								if (product.getCreditTermsText()
										.equals(""))
								{
									txtPayments.setVisibility(View.GONE);
								}
								else
								{
									txtPayments.setText(product.getCreditTermsText());
								}

								// LOAD IMAGES
								ImageView ivImage = (ImageView) findViewById(R.id.imgProduct);

								// The URL comes from the url-image-path setting by filling its %@
								// placeholders in order; for product K12345 the first three become
								// k, 45 and k12345, then .001 and ?, and the img-small setting is
								// appended.
								String strImageURL = GlobalCommon
										.getAppSetting("url-image-path");

								try
								{
									/*
									 * first character of the product number (lower case)
									 * is used as directory
									 */
									strImageURL = strImageURL
											.replaceFirst("%@", pd.strProductNbr
													.substring(0, 1)
													.toLowerCase());

									/*
									 * last 2 characters of the product number
									 * are used as a subfolder
									 */
									strImageURL = strImageURL
											.replaceFirst("%@", pd.strProductNbr
													.substring(pd
															.strProductNbr
															.length()
															- 2));

									strImageURL = strImageURL
											.replaceFirst("%@", pd.strProductNbr
													.toLowerCase());

									// add 001 to Url
									strImageURL = strImageURL.replaceFirst("%@", ".001");

									strImageURL = strImageURL.replaceFirst("%@", "?");

									strImageURL = strImageURL
											.concat(GlobalCommon
													.getAppSetting("img-small"));

								}
								catch (Exception e)
								{
									com.evtetra.support.Log.e(getLocalClassName(), "== fillData ==", e);
								}

								// Kept even in edit mode for the gallery and video screens.
								strUrlProductImage = strImageURL;

								// In edit mode the default image is skipped because setUpUI loads
								// the image for the original colour.
								if (!bIsEdit)
								{
									// skip this logic if it is the edit mode
									imageViewList.add(ivImage);
									imageURLList.add(strImageURL);
								}

								/* handles desc */

								RelativeLayout rlDesc = (RelativeLayout) findViewById(R.id.rlProductDescLayout);
								// Tapping the description opens Desc with the product number,
								// short description and the downloaded JSON text.
								rlDesc
										.setOnClickListener(new View.OnClickListener()
								{
									@Override
									public void onClick(
											View v)
									{
										try
										{
											GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTODETAIL;

											Intent i = new Intent(cntx,
													Desc.class);

											i.putExtra("PRODUCT_NBR",
													pd.strProductNbr);
											i.putExtra("ProductDesc",
													product.getShortDescription());
											i.putExtra("JSON",
													pd.strJSON);

											startActivityForResult(i,
													25);
										}
										catch (Exception e)
										{
											com.evtetra.support.Log.e(getLocalClassName(), "== rlDesc.onClick ==", e);
										}
									}
								});

								/* handles swatches and sizes */

								for (Availability avail : product.getAvailability())
								{
									// Each ProductAvailability rebuilds the counts and appends its
									// own rows; iSwatchCount and iSizeCount end with the values of
									// the last one processed, which the click handlers and lookups
									// keep using.
									if (avail.getProductAvailability() != null)
									{
										for (ProductAvailability productAvail : avail.getProductAvailability())
										{
											// Reset so a product without size names counts as
											// having no sizes.
											iSizeCount = 0;

											if (productAvail.getSizeNames() != null)
											{
												iSizeCount = productAvail.getSizeCount();
											}

											// A SwatchInd of True means the swatches are images;
											// otherwise they are text buttons sized by the longest
											// name.
											if (product.getSwatchInd()
													.equalsIgnoreCase("True"))
											{
												bSwatchInd = true;
											}

											if (productAvail.getColorNames() != null)
											{
												iSwatchCount = productAvail.getColorCount();
											}

											// swatches loading - display colors and
											// set
											// color code
											if (productAvail.getColorCodes() != null)
											{
												List<Map<String, String>> jaryColorCodes = productAvail.getColorCodes();
												List<Map<String, String>> jaryColorNames = productAvail.getColorNames();
												List<Map<String, String>> jaryColorNamesShort = productAvail.getColorNamesShort();

												// Text swatches need a fixed width: the longest
												// colour name, or short name where the full one is
												// empty, picks a width bucket below.
												if (!bSwatchInd)
												{
													// colors don't have image

													int iColorCharCount = 0;

													for (int i = 0; i < jaryColorNames.size(); i++)
													{
														Map<String, String> jobjSizeNames = jaryColorNames.get(i);
														Map<String, String> jobjSizeNamesShort = jaryColorNamesShort.get(i);

														for (int i2 = 0; i2 < iSwatchCount; i2++)
														{
															// have color names
															if (jobjSizeNames
																	.get("index_" + i2)
																	.length() != 0)
															{
																if (jobjSizeNames
																		.get("index_"
																				+ i2)
																		.length() > iColorCharCount)
																{
																	iColorCharCount = jobjSizeNames
																			.get("index_"
																					+ i2)
																			.length();
																}
															}
															else
															// no color name, use
															// the short name
															{
																if (jobjSizeNamesShort != null
																		&& jobjSizeNamesShort
																		.get("index_"
																				+ i2)
																		.length() > iColorCharCount)
																{
																	iColorCharCount = jobjSizeNamesShort
																			.get("index_"
																					+ i2)
																			.length();
																}
															}
														}
													}

													// set width of color text
													// views depending on
													// character count
													if (GlobalCommon
															.isCurrentMarket("UK"))
													{
														// UK buckets: under 4 characters 45 dip, 4 to 6
														// gives 75, 7 to 9 gives 100, longer 150. A longest
														// name of 9 letters gets 100 dip; the smallest
														// bucket also switches on the small waitlist
														// borders.
														if (iColorCharCount < 4)
														{
															iTextColorViewWidth = UtilityQVC
																	.dip(45,
																			cntx);
															bSmallWaitlistBorders = true;
														}
														else if (iColorCharCount > 3
																&& iColorCharCount < 7)
														{
															iTextColorViewWidth = UtilityQVC
																	.dip(75,
																			cntx);
														}
														else if (iColorCharCount > 6
																&& iColorCharCount < 10)
														{
															iTextColorViewWidth = UtilityQVC
																	.dip(100,
																			cntx);
														}
														else
														{
															iTextColorViewWidth = UtilityQVC
																	.dip(150,
																			cntx);
														}
													}
													else if (GlobalCommon
															.isCurrentMarket("US"))
													{
														// US buckets start one lower: under 3 characters 45
														// dip, 3 to 6 gives 75, 7 to 9 gives 100, longer
														// 150; the smallest again sets the small borders.
														if (iColorCharCount < 3)
														{
															iTextColorViewWidth = UtilityQVC
																	.dip(45,
																			cntx);
															bSmallWaitlistBorders = true;
														}
														else if (iColorCharCount > 2
																&& iColorCharCount < 7)
														{
															iTextColorViewWidth = UtilityQVC
																	.dip(75,
																			cntx);
														}
														else if (iColorCharCount > 6
																&& iColorCharCount < 10)
														{
															iTextColorViewWidth = UtilityQVC
																	.dip(100,
																			cntx);
														}
														else
														{
															iTextColorViewWidth = UtilityQVC
																	.dip(150,
																			cntx);
														}
													}
												}

												// One row layout per colour row; image swatches get
												// 40-dip squares with 10-dip margins, text swatches
												// the bucket width with side margins only.
												for (int i = 0; i < jaryColorCodes
														.size(); i++)
												{
													Map<String, String> jobjColorCodes = jaryColorCodes.get(i);
													Map<String, String> jobjColorNames = jaryColorNames.get(i);
													Map<String, String> jobjColorNamesShort = null;

													if (jaryColorNamesShort != null)
													{
														jobjColorNamesShort = jaryColorNamesShort.get(i);
													}

													// Every row layout is tagged SwatchesLayout0 and the
													// container tag is set to 1, the bound the click
													// handlers use when they search for row layouts by
													// tag.
													LinearLayout llSwatchesLayout = (LinearLayout) findViewById(R.id.llSwatchesLayout);

													LinearLayout llSwatches = new LinearLayout(cntx);

													LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(UtilityQVC.dip(40, cntx), UtilityQVC.dip(40, cntx));
													llParams.setMargins(UtilityQVC.dip(10, cntx), UtilityQVC.dip(10, cntx), UtilityQVC.dip(10, cntx), 0);

													if (!bSwatchInd)
													{
														llParams = new LinearLayout.LayoutParams(iTextColorViewWidth, UtilityQVC.dip(40, cntx));
														llParams.setMargins(UtilityQVC.dip(10, cntx), 0, UtilityQVC.dip(10, cntx), 0);
													}

													llSwatches.setTag("SwatchesLayout0");

													int newRowIndex = 0;
													for (int i2 = 0; i2 < iSwatchCount; i2++)
													{
														// The code at this position is compared with the
														// original colour to find the view to preselect.
														String colorCode = jobjColorCodes.get("index_" + i2);

														if (bSwatchInd) // is swatch image
														{
															ImageView ivSwatch = new ImageView(cntx);
															// The first and last buttons are kept for the scroll
															// arrows; with a single swatch only the first is
															// recorded.
															if (i2 == 0)
															{
																vFirstSwatch = ivSwatch;
															}
															else if (i2 == iSwatchCount - 1)
															{
																vLastSwatch = ivSwatch;
															}
															if (strOrigSelectedColorCode != null && colorCode != null && strOrigSelectedColorCode.equals(colorCode))
															{
																ivSwatchToPreselect = ivSwatch;
															}
															// Image swatches get a 20-dip margin on every side,
															// which the text swatches below reuse.
															iSwatchPadding = UtilityQVC.dip(20, cntx);

															LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
																	LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

															llp.setMargins(iSwatchPadding, iSwatchPadding, iSwatchPadding, iSwatchPadding);

															ivSwatch.setLayoutParams(llp);

															// Swatch Name
															if (jobjColorNames
																	.get("index_" + i2)
																	.length() != 0)
															{
																// The tag holds the display name, full or short when
																// full is empty; the click handlers find the
																// previous selection by this tag and pass it to
																// getDisplayWaitStatus.
																ivSwatch.setTag(jobjColorNames
																		.get("index_"
																				+ i2));
															}
															else
															{
																ivSwatch.setTag(jobjColorNamesShort
																		.get("index_"
																				+ i2));
															}

															// The swatch image URL goes into the list at the
															// same position as its view so FetchImagesTask pairs
															// them.
															String strSwatchImageURL = getSwatchImageURL(pd.strProductNbr, jobjColorCodes
																	.get("index_"
																			+ i2));

															ivSwatch.setAdjustViewBounds(true);
															// load swatch image
															imageViewList.add(ivSwatch);
															imageURLList.add(strSwatchImageURL);

															// The first swatch resets the label prompt: the
															// colour prompt when the product also has sizes, the
															// option prompt otherwise.
															if (i2 == 0)
															{
																TextView tvSelectedSwatch = (TextView) findViewById(R.id.txtSelectSwatchOption);

																if (iSizeCount > 0)
																{
																	tvSelectedSwatch.setText(R.string.select_color);
																}
																else
																{
																	tvSelectedSwatch.setText(R.string.select_option);
																}
															}

															ivSwatch.setSelected(false);

															if (iSizeCount == 0)
															{
																String strProductStatus = getDisplayWaitStatus((String) ivSwatch
																		.getTag(),
																		"");

																if ("W".equals(strProductStatus)
																		|| (GlobalCommon.isCurrentMarket("UK") && "A".equals(strProductStatus)))
																{
																	if (bIsEdit && (jobjColorCodes
																			.size() > 0) && jobjColorCodes
																			.get("index_"
																					+ i2)
																			.equalsIgnoreCase(
																					strOrigSelectedColorCode))
																	{
																		ivSwatch.setSelected(true);
																		ivSwatch.setBackgroundDrawable(getResources().getDrawable(R.drawable.cssmallselectedwaitlist));
																	}
																	else
																	{
																		ivSwatch.setBackgroundDrawable(getResources()
																				.getDrawable(R.drawable.cssmallwaitlist));
																	}

																	ivSwatch.setPadding(3, 3, 3, 3);
																	ivSwatch.setClickable(true);
																}
																else if ("I".equals(strProductStatus))
																{
																	if (bIsEdit && (jobjColorCodes.size() > 0) && jobjColorCodes.get(
																			"index_" + i2)
																			.equalsIgnoreCase(strOrigSelectedColorCode))
																	{
																		ivSwatch.setSelected(true);
																		ivSwatch.setBackgroundDrawable(getResources().getDrawable(R.drawable.swatches_background_selected));
																	}
																	else
																	{
																		ivSwatch.setBackgroundDrawable(getResources()
																				.getDrawable(R.drawable.swatches_background_normal));
																	}

																	ivSwatch.setClickable(true);
																}
																else // if not
																// available,
																// gray out
																// selected

																{
																	ivSwatch.setBackgroundDrawable(getResources()
																			.getDrawable(R.drawable.cssmallnotavailable));
																	ivSwatch.setPadding(3, 3, 3, 3);
																	ivSwatch.setClickable(false);
																	ivSwatch.setAlpha(120);
																}
															}
															else
															// if product has
															// sizes
															{
																// With sizes every swatch stays clickable because
																// its status depends on the size chosen later; in
																// edit mode the original colour is shown selected,
																// with a waitlist border when the original colour
																// and size together are on waitlist.
																if (bIsEdit && (jobjColorCodes
																		.size() > 0) && jobjColorCodes
																		.get("index_"
																				+ i2)
																		.equalsIgnoreCase(
																				strOrigSelectedColorCode))
																{
																	// getSizeDescription and getColorDescription return
																	// name~position; only the name part is kept.
																	String strSizeDesc = getSizeDescription(
																			pd,
																			strOrigSelectedSizeCode)
																			.split("~")[0];
																	String strColorDesc = getColorDescription(
																			pd,
																			strOrigSelectedColorCode)
																			.split("~")[0];

																	String strProductStatus = getDisplayWaitStatus(
																			strColorDesc,
																			strSizeDesc);

																	ivSwatch.setSelected(true);

																	if (strProductStatus
																			.equalsIgnoreCase("W"))
																	{
																		ivSwatch.setBackgroundDrawable(getResources()
																				.getDrawable(R.drawable.cssmallselectedwaitlist));
																	}
																	else
																	{
																		ivSwatch.setBackgroundDrawable(getResources()
																				.getDrawable(R.drawable.swatches_background_selected));
																	}
																}
																else
																{
																	ivSwatch.setBackgroundDrawable(getResources()
																			.getDrawable(R.drawable.swatches_background_normal));
																}

																ivSwatch.setClickable(true);
															}

															llSwatches.addView(ivSwatch, llParams);

															// Only clickable swatches get the handler, so greyed
															// swatches ignore taps.
															if (ivSwatch
																	.isClickable())
															{
																ivSwatchSetOnClickListener(ivSwatch);
															}

															// single swatch
															if (iSwatchCount == 1)
															{
																// A product with one swatch marks it as the
																// automatic-click target for setUpUI.
																bSingleOption = true;
																ivSingleOptionSwatch = ivSwatch;
															}
														}
														else
														// is swatch text - no
														// image
														{
															// Text swatches follow the same status rules with
															// text-style drawables; the text shown prefers the
															// full name and falls back to the short one.
															TextView tvSwatch = UtilityQVC.styledTextView(cntx, 1);
															if (i2 == 0)
															{
																vFirstSwatch = tvSwatch;
															}
															else if (i2 == iSwatchCount - 1)
															{
																vLastSwatch = tvSwatch;
															}

															if (strOrigSelectedColorCode != null && colorCode != null && strOrigSelectedColorCode.equals(colorCode))
															{
																tvSwatchToPreselect = tvSwatch;
															}

															LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
																	LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

															llp.setMargins(iSwatchPadding, iSwatchPadding, iSwatchPadding, iSwatchPadding);

															tvSwatch.setLayoutParams(llp);

															// swatch text - set
															// as name or
															// short name
															if (jobjColorNames
																	.get("index_" + i2)
																	.length() != 0)
															{
																tvSwatch.setTag(jobjColorNames
																		.get("index_"
																				+ i2));
																tvSwatch.setText(jobjColorNames
																		.get("index_"
																				+ i2));
															}
															else
															{
																tvSwatch.setTag(jobjColorNamesShort
																		.get("index_"
																				+ i2));
																tvSwatch.setText(jobjColorNamesShort
																		.get("index_"
																				+ i2));
															}
															tvSwatch.setGravity(Gravity.CENTER);

															if (i2 == 0)
															{
																TextView tvSelectedSwatch = (TextView) findViewById(R.id.txtSelectSwatchOption);

																if (iSizeCount > 0)
																{
																	tvSelectedSwatch.setText(R.string.select_color);
																}
																else
																{
																	tvSelectedSwatch.setText(R.string.select_option);
																}
															}

															tvSwatch.setSelected(false);

															if (iSizeCount == 0)
															{
																String strProductStatus = getDisplayWaitStatus((String) tvSwatch
																		.getTag(),
																		"");

																if ("W".equals(strProductStatus)
																		|| (GlobalCommon.isCurrentMarket("UK") && "A".equals(strProductStatus)))
																{

																	// In edit mode the original colour starts selected
																	// with the large selected waitlist border; the
																	// others get the plain waitlist border.
																	if (bIsEdit && (jobjColorCodes
																			.size() > 0) && jobjColorCodes
																			.get("index_"
																					+ i2)
																			.equalsIgnoreCase(
																					strOrigSelectedColorCode))
																	{
																		tvSwatch.setSelected(true);
																		tvSwatch.setBackgroundDrawable(getResources()
																				.getDrawable(R.drawable.cslargeselectedwaitlist));
																	}
																	else
																	{
																		tvSwatch.setBackgroundDrawable(getResources()
																				.getDrawable(R.drawable.cslargewaitlist));
																	}

																	tvSwatch.setPadding(3, 3, 3, 3);
																	tvSwatch.setClickable(true);
																}
																else if ("I".equals(strProductStatus))
																{
																	if (bIsEdit && (jobjColorCodes.size() > 0) && jobjColorCodes.get(
																			"index_" + i2)
																			.equalsIgnoreCase(strOrigSelectedColorCode))
																	{
																		tvSwatch.setSelected(true);
																		tvSwatch.setBackgroundDrawable(getResources().getDrawable(R.drawable.orangeoutline));
																	}
																	else
																	{
																		tvSwatch.setBackgroundDrawable(getResources()
																				.getDrawable(R.drawable.homespot));
																	}

																	tvSwatch.setClickable(true);
																}
																else // if not
																// available,
																// gray out
																// selected

																{
																	tvSwatch.setBackgroundDrawable(getResources()
																			.getDrawable(R.drawable.cslargenotavailable));
																	tvSwatch.setPadding(3, 3, 3, 3);
																	tvSwatch.setClickable(false);
																}
															}
															else
															// if product has
															// sizes
															{
																// With sizes, the original colour is shown selected
																// in edit mode, with a waitlist border only when its
																// status with the original size is W.
																if (bIsEdit && (jobjColorCodes
																		.size() > 0) && jobjColorCodes
																		.get("index_"
																				+ i2)
																		.equalsIgnoreCase(
																				strOrigSelectedColorCode))
																{
																	String strSizeDesc = getSizeDescription(
																			pd,
																			strOrigSelectedSizeCode)
																			.split("~")[0];
																	String strColorDesc = getColorDescription(
																			pd,
																			strOrigSelectedColorCode)
																			.split("~")[0];

																	String strProductStatus = getDisplayWaitStatus(
																			strColorDesc,
																			strSizeDesc);

																	tvSwatch.setSelected(true);

																	if (strProductStatus
																			.equalsIgnoreCase("W"))
																	{
																		tvSwatch.setBackgroundDrawable(getResources()
																				.getDrawable(R.drawable.cslargeselectedwaitlist));
																		tvSwatch.setPadding(3, 3, 3, 3);
																	}
																	else
																	{
																		tvSwatch.setBackgroundDrawable(getResources()
																				.getDrawable(R.drawable.orangeoutline));
																	}
																}
																else
																{
																	tvSwatch.setBackgroundDrawable(getResources().getDrawable(R.drawable.homespot));
																}

																tvSwatch.setClickable(true);
															}

															llSwatches.addView(tvSwatch, llParams);
															if (tvSwatch.isClickable())
															{
																tvSwatchSetOnClickListener(tvSwatch);
															}

															// single swatch
															if (jobjColorCodes
																	.size() == 1)
															{
																// Here the single-option test counts the entries in
																// this row's code map rather than iSwatchCount.
																bSingleOption = true;
																tvSingleOptionSwatch = tvSwatch;
															}
														}
													}

													// Each finished row is added under the swatch
													// container.
													llSwatchesLayout.addView(llSwatches);

													llSwatchesLayout.setTag(Integer.toString(1));
												}
											}
											else
											// no swatches for this product.
											// Hide the view
											{
												// With no colour codes the swatch selector and its
												// divider are hidden and the label reset to its
												// prompt.
												RelativeLayout rvSwatchesLayout = (RelativeLayout) findViewById(R.id.SelectSwatchLayout);
												rvSwatchesLayout.setVisibility(View.GONE);
												findViewById(R.id.divSwatches)
														.setVisibility(View.GONE);

												TextView tvSelectedSwatch = (TextView) findViewById(R.id.txtSelectSwatchOption);

												if (iSizeCount > 0)
												{
													tvSelectedSwatch.setText(R.string.select_color);
													// An empty tag is read as nothing selected by the
													// click handlers.
													tvSelectedSwatch.setTag("");
												}
												else
												{
													tvSelectedSwatch.setText(R.string.select_option);
													tvSelectedSwatch.setTag("");
												}
											}

											// populate sizes
											if (productAvail.getSizeNames() != null)
											{
												// Sizes are built like text swatches: the widest
												// name picks one width for every button, and all
												// buttons sit in one row layout tagged SizesLayout0.
												List<Map<String, String>> jarySizeNames = productAvail.getSizeNames();
												List<Map<String, String>> jarySizeNamesShort = productAvail.getSizeNamesShort();
												List<Map<String, String>> jarySizeCodes = productAvail.getSizeCodes();
												iSizeCount = productAvail.getSizeCount();

												int iSizeCharCount = 0;

												// iterates through all sizes,
												// looking for the longest entry

												for (int i = 0; i < jarySizeNames
														.size(); i++)
												{
													Map<String, String> jobjSizeNames = jarySizeNames.get(i);
													Map<String, String> jobjSizeNamesShort = null;

													if (jarySizeNamesShort != null)
													{
														jobjSizeNamesShort = jarySizeNamesShort.get(i);
													}

													for (int i2 = 0; i2 < iSizeCount; i2++)
													{
														// Short names are measured when present and full
														// names otherwise, matching the text each button
														// shows.
														if (jobjSizeNamesShort != null
																&& jobjSizeNamesShort
																.get("index_"
																		+ i2)
																.length() != 0) // have
														// short
														// names
														// -
														// use
														// (a)
														// short
														// names
														{
															if (jobjSizeNamesShort
																	.get("index_"
																			+ i2)
																	.length() > iSizeCharCount)
															{
																iSizeCharCount = jobjSizeNamesShort
																		.get("index_"
																				+ i2)
																		.length();
															}
														}
														else
														// (b)
														// regular
														// names
														{
															if (jobjSizeNames
																	.get("index_"
																			+ i2)
																	.length() > iSizeCharCount)
															{
																iSizeCharCount = jobjSizeNames
																		.get("index_"
																				+ i2)
																		.length();
															}
														}
													}
												}

												// set width of size text views
												// depending on character count
												if (GlobalCommon
														.isCurrentMarket("UK"))
												{
													// UK size buckets: under 4 characters 45 dip, 4 to 6
													// gives 75, 7 to 9 gives 100, longer 125; the
													// smallest switches on the small borders.
													if (iSizeCharCount < 4)
													{
														iTextSizeViewWidth = UtilityQVC
																.dip(45, cntx);
														bSmallWaitlistBorders = true;
													}
													else if (iSizeCharCount > 3
															&& iSizeCharCount < 7)
													{
														iTextSizeViewWidth = UtilityQVC
																.dip(75, cntx);
													}
													else if (iSizeCharCount > 6
															&& iSizeCharCount < 10)
													{
														iTextSizeViewWidth = UtilityQVC
																.dip(100,
																		cntx);
													}
													else
													{
														iTextSizeViewWidth = UtilityQVC
																.dip(125,
																		cntx);
													}
												}
												else if (GlobalCommon
														.isCurrentMarket("US"))
												{
													// US size buckets: under 3 characters 45 dip, 3 to 6
													// gives 75, 7 to 9 gives 100, longer 125.
													if (iSizeCharCount < 3)
													{
														iTextSizeViewWidth = UtilityQVC
																.dip(45, cntx);
														bSmallWaitlistBorders = true;
													}
													else if (iSizeCharCount > 2
															&& iSizeCharCount < 7)
													{
														iTextSizeViewWidth = UtilityQVC
																.dip(75, cntx);
													}
													else if (iSizeCharCount > 6
															&& iSizeCharCount < 10)
													{
														iTextSizeViewWidth = UtilityQVC
																.dip(100, cntx);
													}
													else
													{
														iTextSizeViewWidth = UtilityQVC
																.dip(125, cntx);
													}
												}

												LinearLayout llSizesLayout = (LinearLayout) findViewById(R.id.SizesLayout);
												// The container tag holds the size count as text;
												// the click handlers use it as the loop bound when
												// they search for SizesLayout row layouts.
												llSizesLayout.setTag(Integer.toString(iSizeCount));

												LinearLayout llSizes = new LinearLayout(cntx);
												llSizes.setPadding(0, UtilityQVC
														.dip(10, cntx), 0, 0);
												LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(iTextSizeViewWidth, UtilityQVC
														.dip(40, cntx));

												llParams.setMargins(UtilityQVC.dip(15, cntx), 0, 0, 0);

												llSizes.setTag("SizesLayout0");

												for (int i = 0; i < jarySizeNames
														.size(); i++)
												{
													Map<String, String> jobjSizeNames = jarySizeNames.get(i);
													Map<String, String> jobjSizeNamesShort = null;

													if (jarySizeNamesShort != null)
													{
														jobjSizeNamesShort = jarySizeNamesShort.get(i);
													}
													Map<String, String> jobjSizeCodes = jarySizeCodes.get(i);

													for (int i2 = 0; i2 < iSizeCount; i2++)
													{
														TextView tvSizeView = UtilityQVC.styledTextView(cntx, 1);

														if (i2 == 0)
														{
															vFirstSize = tvSizeView;
														}
														else if (i2 == iSizeCount - 1)
														{
															vLastSize = tvSizeView;
														}

														String sizeCode = jobjSizeCodes.get("index_" + i2);

														// A size whose code equals the original one becomes
														// the preselection target.
														if (strOrigSelectedSizeCode != null && sizeCode != null && strOrigSelectedSizeCode.equals(sizeCode))
														{
															tvSizeToPreselect = tvSizeView;
														}

														// The button shows the short name when one exists,
														// but its tag is the full name whenever the map has
														// entries, because getSizeCode and
														// getDisplayWaitStatus match on full names.
														if (jobjSizeNamesShort != null
																&& jobjSizeNamesShort
																.get("index_"
																		+ i2)
																.length() != 0) // Use short names
														{
															tvSizeView
																	.setText(jobjSizeNamesShort
																			.get("index_"
																					+ i2));
														}
														else
														// use regular sizes
														{
															tvSizeView
																	.setText(jobjSizeNames
																			.get("index_"
																					+ i2));
														}

														if (jobjSizeNames
																.size() != 0)
														{
															tvSizeView
																	.setTag(jobjSizeNames
																			.get("index_"
																					+ i2));
														}
														else
														{
															tvSizeView
																	.setTag(jobjSizeNamesShort
																			.get("index_"
																					+ i2));
														}

														if (i2 == 0)
														{
															TextView tvSelectedSize = (TextView) findViewById(R.id.txtSelectSizeOption);

															tvSelectedSize.setText(R.string.select_size);
														}

														LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
																LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
														tvSizeView.setLayoutParams(layoutParams);

														tvSizeView.setSelected(false);

														tvSizeView.setGravity(Gravity.CENTER);

														// Without swatches a size's own status decides its
														// look, as for swatches without sizes; with swatches
														// every size stays clickable and only edit mode
														// preselects.
														if (iSwatchCount == 0)
														{
															String strProductStatus = getDisplayWaitStatus(
																	"",
																	(String) tvSizeView
																			.getTag());

															if ("W".equals(strProductStatus)
																	|| (GlobalCommon.isCurrentMarket("UK") && "A".equals(strProductStatus)))
															{
																if (bIsEdit && (jobjSizeCodes
																		.size() != 0) && jobjSizeCodes
																		.get("index_"
																				+ i2)
																		.equalsIgnoreCase(
																				strOrigSelectedSizeCode))
																{
																	tvSizeView.setTextColor(Color
																			.rgb(244, 164, 96)); // orange

																	tvSizeView.setSelected(true);
																	tvSizeView.setClickable(true);

																	if (bSmallWaitlistBorders)
																	{
																		tvSizeView.setBackgroundDrawable(getResources()
																				.getDrawable(R.drawable.cssmallselectedwaitlist));
																	}
																	else
																	{
																		tvSizeView.setBackgroundDrawable(getResources()
																				.getDrawable(R.drawable.cslargeselectedwaitlist));
																	}
																}
																else
																{
																	tvSizeView.setBackgroundDrawable(getResources()
																			.getDrawable(R.drawable.cssmallwaitlist));

																	tvSizeView.setClickable(true);
																}
															}
															else if ("I".equals(strProductStatus))
															{
																if (bIsEdit && (jobjSizeCodes.size() != 0) && jobjSizeCodes.get(
																		"index_" + i2)
																		.equalsIgnoreCase(strOrigSelectedSizeCode))
																{
																	tvSizeView.setTextColor(Color.rgb(244, 164, 96)); /* orange */
																	tvSizeView.setSelected(true);
																	tvSizeView.setClickable(true);

																	tvSizeView.setBackgroundDrawable(getResources().getDrawable(R.drawable.orangeoutline));
																}
																else
																{
																	tvSizeView.setBackgroundDrawable(getResources().getDrawable(R.drawable.homespot));
																	tvSizeView.setClickable(true);
																}
															}
															else
															// if not
															// available,
															// gray out
															{
																tvSizeView
																		.setBackgroundDrawable(getResources()
																				.getDrawable(R.drawable.cssmallnotavailable));
																tvSizeView
																		.setClickable(false);
															}
														}
														else
														// if product has
														// swatches
														{
															if (bIsEdit && (jobjSizeCodes
																	.size() != 0) && jobjSizeCodes
																	.get("index_"
																			+ i2)
																	.equalsIgnoreCase(
																			strOrigSelectedSizeCode))
															{
																String strSizeDesc = getSizeDescription(
																		pd,
																		strOrigSelectedSizeCode)
																		.split("~")[0];
																String strColorDesc = getColorDescription(
																		pd,
																		strOrigSelectedColorCode)
																		.split("~")[0];

																String strProductStatus = getDisplayWaitStatus(
																		strColorDesc,
																		strSizeDesc);

																if (strProductStatus
																		.equalsIgnoreCase("W"))
																{
																	tvSizeView
																			.setTextColor(Color
																					.rgb(244, 164, 96));
																	tvSizeView
																			.setSelected(true);
																	tvSizeView
																			.setClickable(true);

																	if (bSmallWaitlistBorders)
																	{
																		tvSizeView.setBackgroundDrawable(getResources()
																				.getDrawable(R.drawable.cssmallselectedwaitlist));
																	}
																	else
																	{
																		tvSizeView.setBackgroundDrawable(getResources()
																				.getDrawable(R.drawable.cslargeselectedwaitlist));
																	}
																}
																else
																// display
																// as
																// selected
																{
																	tvSizeView
																			.setTextColor(Color
																					.rgb(244, 164, 96));
																	tvSizeView
																			.setSelected(true);
																	tvSizeView
																			.setClickable(true);

																	tvSizeView
																			.setBackgroundDrawable(getResources()
																					.getDrawable(R.drawable.orangeoutline));
																}
															}
															else
															{
																tvSizeView
																		.setBackgroundDrawable(getResources()
																				.getDrawable(R.drawable.homespot));
																tvSizeView
																		.setClickable(true);
															}
														}

														// All size buttons share one width from the bucket
														// and a 15-dip left margin.
														llSizes.addView(tvSizeView, llParams);

														if (tvSizeView
																.isClickable())
														{
															tvSizeViewSetOnClickListener(tvSizeView);
														}
													}
												}

												llSizesLayout.addView(llSizes);

												// single size option
												if (iSizeCount == 1)
												{
													// A single size becomes the automatic-click target,
													// replacing any single swatch recorded earlier.
													bSingleOption = true;
													tvSingleOptionSwatch = (TextView) llSizes
															.getChildAt(0);
												}
											}
											else
											// no sizes for this product. Hide
											// the
											// view
											{
												// With no size names the size selector, its text row
												// and divider are hidden and the label reset.
												RelativeLayout rvSizesLayout = (RelativeLayout) findViewById(R.id.SelectSizeLayout);
												rvSizesLayout
														.setVisibility(View.GONE);
												rvSizesTextLayout.setVisibility(View.GONE);

												findViewById(R.id.divSizes).setVisibility(View.GONE);

												TextView tvSelectedSize = (TextView) findViewById(R.id.txtSelectSizeOption);

												tvSelectedSize.setText(R.string.select_size);
												tvSelectedSize.setTag("");
											}
										}
									}
									else
									// if there are no availabilities (hide both
									// swatches and sizes views)
									{
										// A product without availability details hides both
										// selectors and resets both labels.
										RelativeLayout rvSizesLayout = (RelativeLayout) findViewById(R.id.SelectSizeLayout);
										rvSizesLayout.setVisibility(View.GONE);
										rvSizesTextLayout.setVisibility(View.GONE);

										RelativeLayout rvSwatchesLayout = (RelativeLayout) findViewById(R.id.SelectSwatchLayout);
										rvSwatchesLayout.setVisibility(View.GONE);

										TextView tvSelectedSwatch = (TextView) findViewById(R.id.txtSelectSwatchOption);
										tvSelectedSwatch.setText(R.string.select_option);

										TextView tvSelectedSize = (TextView) findViewById(R.id.txtSelectSizeOption);
										tvSelectedSize.setText(R.string.select_size);
										tvSelectedSize.setTag("");
									}
								}

								final int imageViewCount = imageViewList
										.size();

								// Images are fetched only when both lists line up: the main image
								// first, then the swatch images in button order.
								if (imageViewCount == imageURLList.size())
								{
									final ImageView[] imageViews = new ImageView[imageViewCount];
									final String[] imageURLs = new String[imageViewCount];

									imageViewList.toArray(imageViews);
									imageURLList.toArray(imageURLs);

									final FetchImagesTask fit = new FetchImagesTask(
											imageViews);
									fit.execute(imageURLs);
								}
							}
						}
						catch (Exception e)
						{
							com.evtetra.support.Log.e(Detail.class.getSimpleName(), "== fillData Runnable ==", e);

							finish();
						}
					}
					else
					{
						// The error screen gets the product number and fixed no-connection texts.
						Intent i1 = new Intent(cntx,
								com.evtetra.support.Error.class);
						i1.putExtra("PRODUCT_NBR", strProductNmbr);
						i1.putExtra("Error Title", "No Network Connection");
						i1.putExtra("Error Header", "No Network Connection");
						i1.putExtra("Error Response",
								"Sorry, there is no network connection at this time.");

						startActivity(i1);
						finish();
					}

					try
					{
						try
						{
							// product is assigned here, after the views are built; the share
							// button and other handlers read this field.
							product = pd.getProduct();
						}
						catch (NullPointerException e)
						{
							handleNetworkError();
						}

						Integer strQTYLimit = null;

						// The quantity limit of the last availability is the one used.
						for (Availability a : product.getAvailability())
						{
							strQTYLimit = a
									.getQTYLimit();
						}

						String strPersonalizationTPL = product
								.getPersonalizationTPL();

						if (strPersonalizationTPL != null
								&& strPersonalizationTPL.trim()
								.length() > 0)
						{
							// this item is personalized. limit quantity to 1
							bIsPersonalized = true;
						}

						ArrayList<String> quantityArray = new ArrayList<String>();

						// No limit, or a personalized product, offers only 1; a limit of 3 offers
						// 1, 2 and 3.
						if (strQTYLimit == null || bIsPersonalized)
						{
							quantityArray.add("1");
						}
						else
						{
							for (int i = 1; i < strQTYLimit + 1; i++)
							{
								quantityArray.add(Integer.toString(i));
							}
						}

						respondForSpinner = (Spinner) findViewById(R.id.spSelectQuantity);

						ArrayAdapter<String> spAdapter = new ArrayAdapter<String>(
								getApplicationContext(),
								R.layout.spinner_item, quantityArray);
						spAdapter.setDropDownViewResource(R.layout.spinner_quantity_dropdown_item);
						respondForSpinner.setAdapter(spAdapter);

						respondForSpinner
								.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
								{
									@Override
									public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
									{
										// In edit mode every quantity change re-checks whether
										// anything differs from the original line; with a single
										// choice the done buttons are then enabled anyway.
										strQuantity = respondForSpinner
												.getSelectedItem()
												.toString();

										if (bIsEdit)
										{
											enableDisableUpdateItemProcess();

											if (quantityArray.size() == 1)
											{
												// single quantity option:
												// make sure the done buttons
												// are enabled
												enableDoneButtons();
											}
										}
									}

									public void onNothingSelected(AdapterView<?> adapterView)
									{
									}
								});


						if (pd.bHasVideos)
						{
							btnWatchVideos.setVisibility(View.VISIBLE);
						}
						else
						{
							btnWatchVideos.setVisibility(View.GONE);
						}

						TextView tvOfferTimeDetails = (TextView) findViewById(R.id.tvOfferTimeDetails);

						// The end text and time are joined with a space, so two empty parts give
						// length 1 and the line stays hidden.
						final String totalOffer = pd.strOfferEndText + " " + pd.strOfferEndTime;

						if (totalOffer.length() > 3)
						{
							tvOfferTimeDetails.setText(totalOffer);
							tvOfferTimeDetails.setVisibility(View.VISIBLE);
						}

						// display discounts
						if (pd.strMQDDiscountText !=null && pd.strMQDDiscountText.length()>0)
						{
							final TextView tvDiscount = (TextView)findViewById(R.id.tvDiscount);
							tvDiscount.setText(pd.strMQDDiscountText);
							tvDiscount.setVisibility(View.VISIBLE);
						}

						if (pd.strSHDiscountText !=null && pd.strSHDiscountText.length()>0)
						{
							final TextView tvDiscount = (TextView)findViewById(R.id.tvShippingDiscount);
							tvDiscount.setText(pd.strSHDiscountText);
							tvDiscount.setVisibility(View.VISIBLE);
						}

						tvAutoDelivery = (TextView)findViewById(R.id.tvAutoDelivery);
						tvAutoDelivery.setVisibility(View.GONE);

						// The first related item whose type contains AUTODELIVER or ONESHOT turns
						// this text into a link that opens that item in a new Detail; later
						// matches are ignored.
						for (final RelatedItem item : pd.relatedItems)
						{
							if (item.relationshipType.contains("AUTODELIVER"))
							{
								SpannableString content = new SpannableString(getResources().getString(R.string.get_on_auto_deliv));
								content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
								tvAutoDelivery.setText(content);

								tvAutoDelivery.setOnClickListener(new View.OnClickListener()
								{
									@Override
									public void onClick(View v)
									{
										CoreMetrics.submitPageView("AUTODELIVERYLINK");
										Intent intent = new Intent(Detail.this, Detail.class);
										intent.putExtra("PRODUCT_NBR", item.productNbr);
										startActivity(intent);
									}
								});

								tvAutoDelivery.setVisibility(View.VISIBLE);
								break;
							}
							else if (item.relationshipType.contains("ONESHOT"))
							{
								SpannableString content = new SpannableString(getResources().getString(R.string.get_indiv_purchase));
								content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
								tvAutoDelivery.setText(content);

								tvAutoDelivery.setOnClickListener(new View.OnClickListener()
								{
									@Override
									public void onClick(View v)
									{
										CoreMetrics.submitPageView("INDIVIDUALPURCHASE");
										Intent intent = new Intent(Detail.this, Detail.class);
										intent.putExtra("PRODUCT_NBR", item.productNbr);
										startActivity(intent);
									}
								});

								tvAutoDelivery.setVisibility(View.VISIBLE);
								break;
							}
						}

						// set up size chart
						TextView tvSizeChart = (TextView) findViewById(R.id.tvSizeChart);
						tvSizeChart.setVisibility(View.VISIBLE);
						tvSizeChart.setPaintFlags(tvSizeChart.getPaintFlags()
								| Paint.UNDERLINE_TEXT_FLAG);

						String sizingUrl = null;
						// The value of a tab named Sizing wins, the last such tab if several;
						// otherwise the sizing chart URL is used when longer than one character,
						// and with neither the link is hidden.
						for (DescInfoTab tab : pd.moreInfoTabs)
						{
							if (tab.name.equals("Sizing"))
							{
								sizingUrl = tab.value;
							}
						}
						final String sizeUrl = sizingUrl;

						if (sizeUrl == null && (pd.strSizingChartUrl == null
								|| pd.strSizingChartUrl.length() <= 1))
						{
							tvSizeChart.setVisibility(View.GONE);
						}
						else
						{
							tvSizeChart
									.setOnClickListener(new View.OnClickListener()
							{
								@Override
								public void onClick(View v)
								{
									CoreMetrics
											.submitPageView("SIZING: "
													+ pd.strProductNbr
													+ "-"
													+ pd.strShortDesc);

									Intent i = new Intent();
									i.setClass(cntx, QVCWebView.class);
									i.putExtra("TITLE", "Sizing");
									i.putExtra("RIGHT_TEXT", "");
									i.putExtra("URL",
											sizeUrl == null ? pd.strSizingChartUrl
													: sizeUrl);
									i.putExtra("WRAP_HTML", true);

									startActivity(i);
								}
							});
						}

						// setUpUI runs last because it clicks the swatch and size views built
						// above and reads the spinner and contract state.
						displayRelatedItems();

						displaySquareTrades();

						setUpUI();
					}
					catch (Exception e)
					{
						com.evtetra.support.Log.e(getLocalClassName(), "== fillData ==", e);

						finish();
					}

				}
			});
		}
		catch (Exception e)
		{
			com.evtetra.support.Log.e(getLocalClassName(), "== fillData ==", e);
		}
	}


	/**
	 * Builds one radio row per service contract beneath a leading no-coverage row, plus a
	 * contract-only row, and keeps selectedContract in step with the checked row. Without
	 * contracts the section and its divider are hidden.
	 */
	private void displaySquareTrades() {
		try {
			final List<LinearLayout> rows = new ArrayList<LinearLayout>();
			LayoutInflater inflater = getLayoutInflater();
			squareTrades = pd.squareTrades;
			LinearLayout llSquareTrades = (LinearLayout) findViewById(R.id.llSquareTrades);
			if (squareTrades != null && squareTrades.size() > 0) {
				
				// Three parallel lists, index i in each describing the same contract, for the
				// contract-only screen.
				final ArrayList<String> list = new ArrayList<String>(); 
				final ArrayList<String> listTitles = new ArrayList<String>(); 
				final ArrayList<String> listPrices = new ArrayList<String>(); 
				
				final LinearLayout llNoCoverage = (LinearLayout) inflater.inflate(R.layout.product_detail_squaretrade_row, null);
				// The no-coverage row is tagged with an empty contract; picking it clears
				// selectedContract because its product number is empty.
				llNoCoverage.setTag(new ServiceContract());
				TextView tvNoCoverage = (TextView) llNoCoverage.findViewById(R.id.tvServiceContract);
				RadioButton rbNoCoverage = (RadioButton) llNoCoverage.findViewById(R.id.rbContract);
				rbNoCoverage.setChecked(true);
				tvNoCoverage.setText(getString(R.string.squaretrade_no_coverage));
				TextView tvHelp = (TextView) llNoCoverage.findViewById(R.id.tvHelp);
				tvHelp.setVisibility(View.GONE);
				
				llSquareTrades.addView(llNoCoverage);
				rows.add(llNoCoverage);
				
				for (final ServiceContract contract : squareTrades) {
	
					list.add(contract.ProductNbr);
					listTitles.add(contract.ShortDesc);
					listPrices.add(contract.RetailPrice);
					
					LinearLayout llContract = (LinearLayout) inflater.inflate(R.layout.product_detail_squaretrade_row, null);
					llContract.setTag(contract);
					TextView tvContract = (TextView) llContract.findViewById(R.id.tvServiceContract);
					// Row text is the contract description, a dollar sign and the contract price.
					tvContract.setText( contract.ShortDesc + " $" + contract.RetailPrice);
					RadioButton button = (RadioButton) llContract.findViewById(R.id.rbContract);
					
					rows.add(llContract);
					llSquareTrades.addView(llContract);
					
				}
				
				// The contract-only row opens ServiceContractSelection with the product and the
				// three parallel lists.
				final LinearLayout llContractOnly = (LinearLayout) inflater.inflate(R.layout.product_detail_squaretrade_contractonly_row, null);
				llContractOnly.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(Detail.this, ServiceContractSelection.class);
						i.putExtra("PRODUCT_NBR", pd.strProductNbr);
						i.putExtra("PRODUCTSHORTDESC", pd.strShortDesc);
						i.putStringArrayListExtra("SERVICECONTRACTNUMBERS", list);
						i.putStringArrayListExtra("SERVICECONTRACTTITLES", listTitles);
						i.putStringArrayListExtra("SERVICECONTRACTPRICES", listPrices);
						startActivity(i);
					}
					
				});
				llSquareTrades.addView(llContractOnly);
				
			} else {
				llSquareTrades.setVisibility(View.GONE);
				findViewById(R.id.divSquareTrade).setVisibility(View.GONE);
			}

			// rows holds the no-coverage row and the contract rows, not the contract-only row;
			// each gets a help handler and a selection handler.
			for (final LinearLayout row : rows) {
				final LinearLayout curr = row;
				TextView tvHelp = (TextView) row.findViewById(R.id.tvHelp);
				tvHelp.setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// SUBMIT PAGE VIEW
						ServiceContract contract = (ServiceContract) curr.getTag();
						CoreMetrics.submitPageView("SQUARETRADE: " + pd.strProductNbr + "-" + pd.strShortDesc + ">MOREINFO: " + contract.ProductNbr);
						Intent i = new Intent(Detail.this, ServiceContractWebView.class);
						// The more-info URL fills the %@ in the url-squaretradeInclude setting
						// with the contract's product number.
						i.putExtra("URL", GlobalCommon.getAppSetting("url-squaretradeInclude").replace("%@",contract.ProductNbr));
						i.putExtra("PRODUCT_NUMBER", pd.strProductNbr);
						i.putExtra("PRODUCT_SHORT_DESC", pd.strShortDesc);
						i.putExtra("PRODUCT_CONTRACT_PROD_NBR", contract.ProductNbr);
						i.putExtra("SERVICE_CONTRACT_TITLE", contract.ShortDesc);
						i.putExtra("SERVICE_CONTRACT_HELP_URL", contract.url);
						i.putExtra("SERVICE_CONTRACT_PRICE", contract.RetailPrice);
						startActivityForResult(i, 0); 
					}
					
				});
				row.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Selecting a row unchecks every row whose tag text differs and checks
						// this one, acting as one radio group across separate layouts.
						for (LinearLayout r : rows) {
							if (!r.getTag().toString()
									.equals(curr.getTag().toString())) {
								RadioButton rb = (RadioButton) r.findViewById(R.id.rbContract);
								rb.setChecked(false);
							}
						}
						RadioButton rb = (RadioButton) curr.findViewById(R.id.rbContract);
						rb.setChecked(true);
						selectedContract = (ServiceContract) curr.getTag();
						CoreMetrics.submitPageView("SQUARE TRADE: " + product.getProductNumber() + " - " + product.getShortDescription());
						// A contract with no product number counts as no coverage, so
						// selectedContract is cleared and Buy Now enabled. A real contract
						// disables Buy Now unless a single-option swatch is recorded, and enables
						// Add to Cart.
						if (selectedContract == null || selectedContract.ProductNbr == null || selectedContract.ProductNbr.length() < 1) {
							selectedContract = null;
							btnPelmeZa.setEnabled(true);
						} else {
							if (ivSingleOptionSwatch == null && tvSingleOptionSwatch == null) {
								btnPelmeZa.setEnabled(false);
							}
							btnAddToCart.setEnabled(true);
						}
					}
				});
			}
		} catch (Exception e) {
			Log.e(getLocalClassName(),"== displaySquareTrade ==", e);
		}
	}


	private void displayRelatedItems() {
		// Fills the related-items pager when the download listed any, otherwise hides the section.
		if(pd.relatedItems != null && pd.relatedItems.size() > 0) {
			RelatedItemsViewPager vpRelatedItems = (RelatedItemsViewPager) findViewById(R.id.vpRelatedItems);
			RelatedItemsPagerAdapter relatedItemsAdapter = new RelatedItemsPagerAdapter(pd.relatedItems, pd.strProductNbr, cntx);
			vpRelatedItems.setAdapter(relatedItemsAdapter);
			vpRelatedItems.setCurrentItem(5000);
			vpRelatedItems.setHorizontalFadingEdgeEnabled(true);
			int margin = cntx.getResources().getDimensionPixelSize(R.dimen.related_items_vp_margin);
			vpRelatedItems.setPageMargin(margin);
		} else {
			LinearLayout llRelatedItems = (LinearLayout) findViewById(R.id.llRelatedItems);
			llRelatedItems.setVisibility(LinearLayout.GONE);
		}
	}

	
	/**
	 * Returns the availability status letter for a swatch name, a size name or both, read from the
	 * availability index tables. It first clears strColorCode and strSizeCode and then sets them
	 * to the codes found, so a caller looping over buttons leaves them holding its last lookup.
	 * Every availability and ProductAvailability is visited and the last decides; a null name or a
	 * failed lookup leaves an empty or partial result.
	 */
	private String getDisplayWaitStatus(String strSwatch, String strSize) {
		String strWaitStatus = "";
		strColorCode = "";
		strSizeCode = "";
		try {
			Product product = pd.getProduct();

				for (final Availability avail : product.getAvailability()) {
					for (ProductAvailability pa : avail.getProductAvailability()) {
						// Both names given: getColorCode returns code~position with a 1-based
						// position, and the size loops set iSize to the matching position plus
						// one.
						if (!strSwatch.equals("") && !strSize.equals("")) {
							int iArray;
							int iSize = 0;
							int iSwatch = 0;
							String strColorCodeAndSwatchIndex = getColorCode(pd, strSwatch);
							strColorCode = strColorCodeAndSwatchIndex.split("~")[0];
							iSwatch = Integer.parseInt(strColorCodeAndSwatchIndex.split("~")[1]);

							for (iArray = 0; iArray < pa.getSizeNames().size(); iArray++) {
								Map<String, String> jobjSizeNames = pa
										.getSizeNames().get(iArray);
								Map<String, String> jobjSizeCodes = pa
										.getSizeCodes().get(iArray);

								for (iSize = 0; iSize < iSizeCount; iSize++) {
									if (jobjSizeNames
											.get("index_" + String.valueOf(iSize))
											.equals(strSize)) {
										strSizeCode = jobjSizeCodes
												.get("index_"
														+ String.valueOf(iSize));
										iSize++;
										break;
									}
								}
							}

							// When no full size name matched, the short names are tried with the
							// same code maps.
							if (strSizeCode.equals("")
									&& pa.getSizeNamesShort() != null) {
								for (iArray = 0; iArray < pa.getSizeNamesShort()
										.size(); iArray++) {
									Map<String, String> jobjSizeNamesShort = pa
											.getSizeNamesShort().get(iArray);
									Map<String, String> jobjSizeCodes = pa
											.getSizeCodes().get(iArray);

									for (iSize = 0; iSize < iSizeCount; iSize++) {
										if (jobjSizeNamesShort.get(
												"index_" + String.valueOf(iSize))
												.equals(strSize)) {
											strSizeCode = jobjSizeCodes
													.get("index_"
															+ String
																	.valueOf(iSize));
											iSize++;
											break;
										}
									}
								}

							}

							AvailabilityIndexes jobjAvailability = null;
							Map<String, String> jobjAvailabilitySize = null;
							Map<String, String> jobjAvailabilityColor = null;
							List<Map<String, String>> jaryAvailability = null;

							if (pa.getAvailabilityArray() != null) {
								// With neither position found the availability's Available value
								// is used.
								if (iSize == 0 && iSwatch == 0) {
									strWaitStatus = avail.getAvailable();
								} else if (iSize == 0) {
									// Only the colour found: every row is read at entry 0, key
									// index_(iSwatch-1), and the last row decides.
									for (int i1 = 0; i1 < pa
											.getAvailabilityArray().size(); i1++) {
										AvailabilityIndexes jobjAvailability1 = pa
												.getAvailabilityArray().get(i1);
										jaryAvailability = jobjAvailability1
												.getAvailabilityIndex();
										jobjAvailabilityColor = jaryAvailability
												.get(0);
										strWaitStatus = jobjAvailabilityColor
												.get("index_"
														+ String.valueOf(iSwatch - 1));
									}
								} else if (iSwatch == 0) {
									// Only the size found: row iSize-1 of the array, its entry
									// iSize-1, key index_0.
									jobjAvailability = pa
											.getAvailabilityArray().get(iSize-1);
									jaryAvailability = jobjAvailability.getAvailabilityIndex();
									jobjAvailabilitySize = jaryAvailability
											.get(iSize-1);
									strWaitStatus = jobjAvailabilitySize
											.get("index_" + "0");
								} else {
									// Both found: row 0, entry iSize-1, key index_(iSwatch-1); the
									// second size with the first colour reads entry 1, key
									// index_0.
									jobjAvailability = pa
											.getAvailabilityArray().get(0);
									jaryAvailability = jobjAvailability
											.getAvailabilityIndex();
									jobjAvailabilityColor = jaryAvailability
											.get(iSize-1);
									strWaitStatus = jobjAvailabilityColor
											.get("index_"
													+ String
															.valueOf(--iSwatch));
								}
							}
						} else if (!strSwatch.equals("")) {
							// Swatch only: entry 0 of row 0 is read at key index_(iSwatch-1), or
							// index_0 when no position was found; position 3 reads index_2.
							int iSwatch = 0;
							String strColorCodeAndSwatchIndex = getColorCode(
									pd, strSwatch);
							strColorCode = strColorCodeAndSwatchIndex
									.split("~")[0];
							iSwatch = Integer
									.parseInt(strColorCodeAndSwatchIndex
											.split("~")[1]);

							AvailabilityIndexes jobjAvailability = null;
							Map<String, String> jobjAvailabilitySize = null;
							Map<String, String> jobjAvailabilityColor = null;
							List<Map<String, String>> jaryAvailability = null;

							if (pa.getAvailabilityArray() != null) {
								if (iSwatch == 0) {
									jobjAvailability = pa
											.getAvailabilityArray().get(0);
									jaryAvailability = jobjAvailability
											.getAvailabilityIndex();
									jobjAvailabilitySize = jaryAvailability
											.get(0);
									strWaitStatus = jobjAvailabilitySize
											.get("index_" + "0");
								} else {
									jobjAvailability = pa
											.getAvailabilityArray().get(0);
									jaryAvailability = jobjAvailability
											.getAvailabilityIndex();
									jobjAvailabilityColor = jaryAvailability
											.get(0);
									strWaitStatus = jobjAvailabilityColor
											.get("index_"
													+ String
															.valueOf(--iSwatch));
								}
							}
						} else if (!strSize.equals("")) {
							// Size only: the position is found by full name, then short name, and
							// entry 0 of row 0 is read at key index_(iSize-1), so the first size
							// reads index_0.
							int iSize = 0;
							int iArray;
							for (iArray = 0; iArray < pa.getSizeNames().size(); iArray++) {
								Map<String, String> jobjSizeNames = pa
										.getSizeNames().get(iArray);
								Map<String, String> jobjSizeCodes = pa
										.getSizeCodes().get(iArray);
								for (int i = 0; i < iSizeCount; i++) {
									if (jobjSizeNames
											.get("index_" + String.valueOf(i))
											.equals(strSize)) {
										strSizeCode = jobjSizeCodes
												.get("index_"
														+ String.valueOf(i));
										iSize = i + 1;
										break;
									}
								}
							}

							if (strSizeCode.equals("")
									&& pa.getSizeNamesShort() != null) {
								for (iArray = 0; iArray < pa.getSizeNamesShort()
										.size(); iArray++) {
									Map<String, String> jobjSizeNamesShort = pa
											.getSizeNamesShort().get(iArray);
									Map<String, String> jobjSizeCodes = pa
											.getSizeCodes().get(iArray);
									for (int i = 0; i < iSizeCount; i++) {
										if (jobjSizeNamesShort.get(
												"index_" + String.valueOf(i))
												.equals(strSize)) {
											strSizeCode = jobjSizeCodes
													.get("index_"
															+ String
																	.valueOf(i));
											iSize = i + 1;
											break;
										}
									}
								}
							}

							AvailabilityIndexes jobjAvailability = null;
							Map<String, String> jobjAvailabilitySize = null;
							List<Map<String, String>> jaryAvailability = null;

							if (pa.getAvailabilityArray() != null) {
								if (iSize == 0) {
									jobjAvailability = pa
											.getAvailabilityArray().get(0);
									jaryAvailability = jobjAvailability
											.getAvailabilityIndex();
									jobjAvailabilitySize = jaryAvailability
											.get(0);
									strWaitStatus = jobjAvailabilitySize
											.get("index_" + "0");
								} else {
									jobjAvailability = pa
											.getAvailabilityArray().get(0);
									jaryAvailability = jobjAvailability
											.getAvailabilityIndex();
									jobjAvailabilitySize = jaryAvailability
											.get(0);
									strWaitStatus = jobjAvailabilitySize
											.get("index_"
													+ String.valueOf(iSize - 1));
								}
							}
						} else {
							// With neither name the overall availability code is used, or U when
							// it is missing or empty.
							if (avail.getOverallAvailabilityCode() != null
									&& !avail.getOverallAvailabilityCode()
											.equals(""))
								strWaitStatus = avail
										.getOverallAvailabilityCode();
							else
								strWaitStatus = "U";
						}
					}
				}
		}
		
		catch (Exception e) {
			Log.e(getLocalClassName(), 
					  "== getDisplayWaitStatus ==",e);
		}
		return strWaitStatus;
	}


	/**
	 * Fills the url-swatch-path placeholders in order: first letter, last two characters and whole
	 * product number, the colour code, 101 and an empty string, then appends img-swatch. K12345
	 * with colour AB gives k, 45, k12345 and ab. On an exception the partly filled string is
	 * returned.
	 */
	private String getSwatchImageURL(String strProductNmbr, String strColorCode) {
		String strSwatchImageURL = GlobalCommon.getAppSetting("url-swatch-path");

		try {

			strSwatchImageURL = strSwatchImageURL.replaceFirst("%@",
					strProductNmbr.substring(0, 1).toLowerCase());
			strSwatchImageURL = strSwatchImageURL.replaceFirst("%@",
					strProductNmbr.substring(strProductNmbr.length() - 2));
			strSwatchImageURL = strSwatchImageURL.replaceFirst("%@",
					strProductNmbr.toLowerCase());
			strSwatchImageURL = strSwatchImageURL.replaceFirst("%@",
					strColorCode.toLowerCase());
			strSwatchImageURL = strSwatchImageURL.replaceFirst("%@", "101");
			strSwatchImageURL = strSwatchImageURL.replaceFirst("%@", "");
			strSwatchImageURL = strSwatchImageURL
					.concat(GlobalCommon.getAppSetting("img-swatch"));

		} catch (Exception e) {
			Log.e(getLocalClassName(), "== getSwatchImageURL ==", e);
		}
		return strSwatchImageURL;
	}


	/**
	 * Attaches the selection handler to an image swatch. A tap deselects the previous swatch, puts
	 * this one in the label, restyles swatches and sizes against each other's statuses, looks up
	 * the colour code and loads the colour's product image.
	 */
	private void ivSwatchSetOnClickListener(ImageView ivSwatch) {
		ivSwatch.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								ImageView vSwatchPreviouslySelected = null;
			
								v.setSelected(true);
			
								TextView tvSelectedSize = (TextView) findViewById(R.id.txtSelectSizeOption);
								// The size label's tag holds the chosen size name, or null or
								// empty when no size is chosen.
								String strSizeTemp = (String) tvSelectedSize.getTag();
			
								LinearLayout llSwatches = null;
								LinearLayout llSwatchesLayout = (LinearLayout) findViewById(R.id.llSwatchesLayout);
			
								TextView tvSelectedSwatch = (TextView) findViewById(R.id.txtSelectSwatchOption);
								String strSwatchPreviouslySelected = (String) tvSelectedSwatch.getTag();
			
								// The previous swatch is found through its tag, which equals the
								// name stored in the swatch label's tag.
								if (strSwatchPreviouslySelected != null && !strSwatchPreviouslySelected.equals("")) {
									// Find the previous selected swatch and set unselected
									for (int i = 0; i < Integer.parseInt((String)llSwatchesLayout.getTag()); i++) {
										llSwatches = (LinearLayout) llSwatchesLayout.findViewWithTag("SwatchesLayout" + i);

										if(llSwatches != null) {
											// For each child in this LinearLayout,
											// find the ImageView that was previously selected.
											vSwatchPreviouslySelected = (ImageView) llSwatches.findViewWithTag(strSwatchPreviouslySelected);
	
											if (vSwatchPreviouslySelected != null) {
												vSwatchPreviouslySelected.setSelected(false);

												// Set the previous selected swatch back to its state prior to being selected
												String strProductStatus;
	
												// Its restored look uses its status with the current
												// size when one is chosen; without a size it is
												// treated as in stock.
												if (iSizeCount > 0 && strSizeTemp != null) {
													strProductStatus = getDisplayWaitStatus((String)vSwatchPreviouslySelected.getTag(), strSizeTemp);
												}
												else {
													strProductStatus = "I";
												}

			                                    // UK only: 'A' is shown like 'W'.
			                                    if ("W".equals(strProductStatus) || (GlobalCommon.isCurrentMarket("UK") && "A".equals(strProductStatus))) {
													vSwatchPreviouslySelected.setBackgroundDrawable(getResources()
															.getDrawable(R.drawable.cssmallwaitlist));
													vSwatchPreviouslySelected.setPadding(3, 3, 3, 3);
													vSwatchPreviouslySelected.setClickable(true);
												}
												else if (!"I".equals(strProductStatus)) {
													vSwatchPreviouslySelected.setBackgroundDrawable(getResources()
															.getDrawable(R.drawable.cssmallnotavailable));
													vSwatchPreviouslySelected.setPadding(3, 3, 3, 3);
													vSwatchPreviouslySelected.setClickable(true);
												}
												else {
													vSwatchPreviouslySelected.setBackgroundDrawable(getResources()
															.getDrawable(R.drawable.swatches_background_normal));
													vSwatchPreviouslySelected.setClickable(true);
												}
			
												break;
											}
										}
									}
								}

								RelativeLayout rvSizesLayout = (RelativeLayout) findViewById(R.id.SelectSizeLayout);
								String strSwatchLabel = getString(R.string.select_option);
								if (rvSizesLayout.getVisibility() == View.VISIBLE) {
									strSwatchLabel = getString(R.string.select_color);
								}

								// The label becomes the prompt plus the swatch name, and the name
								// goes into the tag for later lookups.
								tvSelectedSwatch.setText(strSwatchLabel + (String) v.getTag());
								tvSelectedSwatch.setTag((String) v.getTag());
			
								v.setSelected(true);
								v.setClickable(true);
								v.setBackgroundDrawable(getResources().getDrawable(R.drawable.swatches_background_selected));
			
								// With a size chosen every swatch is restyled by its status with
								// that size, and the selected one adds a Waitlist or, in the UK,
								// Advanced Order suffix to both labels.
								if (strSizeTemp != null) {
									String strProductStatus;
									String strColorTemp;
									String strSwatchTemp;

									tvSelectedSize.setText(getString(R.string.select_size) + strSizeTemp);
			
									// Find the Swatches layout.
									for (int i = 0; i < Integer.parseInt((String)llSwatchesLayout.getTag()); i++) {
										llSwatches = (LinearLayout) llSwatchesLayout.findViewWithTag("SwatchesLayout" + i);

										if(llSwatches != null) {
											// For each Swatch in this LinearLayout...
											for (int j = 0; j < llSwatches.getChildCount(); j++) {
												ImageView ivSwatch = (ImageView) llSwatches.getChildAt(j);

												if (ivSwatch != null) {
													ivSwatch.setClickable(true);

													strSwatchTemp = (String) ivSwatch.getTag();

													strColorTemp = strSwatchTemp;
													strProductStatus = getDisplayWaitStatus(strColorTemp, strSizeTemp);
			
			                                        // UK only: 'A' is shown like 'W'.
													if ("W".equals(strProductStatus) || (GlobalCommon.isCurrentMarket("UK") && "A".equals(strProductStatus))) {
                                                        // Waitlist border, selected or not
														if(ivSwatch.isSelected()) {
															ivSwatch.setBackgroundDrawable(getResources()
																	.getDrawable(R.drawable.cssmallselectedwaitlist));

															if (GlobalCommon.isCurrentMarket("UK") && "A".equals(strProductStatus)) {
			                                                    // advance order
															    tvSelectedSwatch.setText(strSwatchLabel + (String)v.getTag() + " (Advanced Order)");
			                                                    tvSelectedSize.setText(getString(R.string.select_size) + strSizeTemp + " (Advanced Order)");
															}
															else {
			                                                    // waitlist
															    tvSelectedSwatch.setText(strSwatchLabel + (String)v.getTag() + " (Waitlist)");
			                                                    tvSelectedSize.setText(getString(R.string.select_size) + strSizeTemp + " (Waitlist)");
															}
														} else {
															ivSwatch.setBackgroundDrawable(getResources()
																	.getDrawable(R.drawable.cssmallwaitlist));
														}

														ivSwatch.setPadding(3, 3, 3, 3);
													}
													else if (!"I".equals(strProductStatus)) {
														// When the tapped swatch is unavailable with the
														// current size, other swatches get the normal
														// background and the size choice is cleared: the
														// label returns to its prompt, the tag to null and
														// the selected size button to normal.
														if (ivSwatch.isSelected()) {
															// Reset unselected swatches to the normal background
								                            for (int sl = 0; sl < Integer.parseInt((String)llSwatchesLayout.getTag()); sl++) {
	                                                            LinearLayout llSubSwatches = (LinearLayout) llSwatchesLayout.findViewWithTag("SwatchesLayout" + sl);

                                                                if(llSubSwatches != null) {
    		                                                        // For each Swatch in llSubSwatches,
    		                                                        for(int s = 0; s < llSubSwatches.getChildCount(); s++) {
    		                                                            ImageView ivSubSwatch = (ImageView) llSubSwatches.getChildAt(s);
    		                                                            if(ivSubSwatch != null && !ivSubSwatch.isSelected()) {
		                                                                    ivSubSwatch.setBackgroundDrawable(getResources()
		                                                                            .getDrawable(R.drawable.swatches_background_normal));
    		                                                            }
    		                                                        }
                                                                }
								                            }

			                                                if (iSizeCount > 0) {
	                                                           // Size is no longer selected, change text back to "Please select size"
			                                                   tvSelectedSize.setText(R.string.select_size);
	                                                           // Size is no longer selected, clear tvSelectedSize tag
			                                                   tvSelectedSize.setTag(null);
	
		                                                       //Set size background to normal
		                                                       LinearLayout llSizesLayout = (LinearLayout) findViewById(R.id.SizesLayout);
			
		                                                       // Find the Sizes layout.
		                                                       for (int k = 0; k < Integer.parseInt((String)llSizesLayout.getTag()); k++) {
		                                                           LinearLayout llSizes = (LinearLayout) llSizesLayout.findViewWithTag("SizesLayout" + k);
			                                                       if(llSizes != null) {
			                                                           // For each Size in llSizes,
			                                                           for (int l = 0; l < llSizes.getChildCount(); l++) {
				                                                           TextView tvSize = (TextView) llSizes.getChildAt(l);
				                                                           if (tvSize != null) {
				                                                               // Deselect the selected size and give it its normal background.
				                                                               if(tvSize.isSelected()) {
				                                                                   tvSize.setBackgroundDrawable(getResources()
				                                                                           .getDrawable(R.drawable.homespot));
				                                                                   tvSize.setSelected(false);
				                                                                   tvSize.setTextColor(Color.BLACK);
			                                                                       
			                                                                       // End the enclosing swatch loops after this pass
		                                                                           i = Integer.parseInt((String)llSwatchesLayout.getTag());
		                                                                           j = llSwatches.getChildCount();
				                                                                   break;
				                                                               }
				                                                           }
			                                                           }
			                                                       }
	                                                           }
			                                               }
											            } else {
															ivSwatch.setBackgroundDrawable(getResources()
																	.getDrawable(R.drawable.cssmallnotavailable));
											            }
			                                        } else {
														ivSwatch.setClickable(true);
														if(ivSwatch.isSelected()) {
															ivSwatch.setBackgroundDrawable(getResources()
																	.getDrawable(R.drawable.swatches_background_selected));
														} else {
															ivSwatch.setBackgroundDrawable(getResources()
																	.getDrawable(R.drawable.swatches_background_normal));
														}
			                                        }
											    }
											}
										}
								    }
								}

                                // Update the size display for the selected swatch
                                String strCurrentSwatchSelected = (String) v.getTag();
                                if (iSizeCount > 0) {
            			            // change the size display
            			            LinearLayout llSizesLayout = (LinearLayout) findViewById(R.id.SizesLayout);
            			            // Find the Sizes layout and change color according to swatch selected
            			            String selectedproductStatus = "";
            			            for (int x = 0; x < Integer.parseInt((String)llSizesLayout.getTag()); x++) {
            			            	LinearLayout llSizes = (LinearLayout) llSizesLayout.findViewWithTag("SizesLayout" + x);
            			            	if(llSizes != null) {
            			            		// For each Size in llSizes,
            			            		for (int j = 0; j < llSizes.getChildCount(); j++) {
            			            			TextView tvSize = (TextView) llSizes.getChildAt(j);
            			            			String strSizeChild = (String)tvSize.getTag();

            			            			if (tvSize != null) {
            			            				tvSize.setClickable(true);
            			            				String strProductStatus = getDisplayWaitStatus(strCurrentSwatchSelected, strSizeChild);

            			            				//Change status to normal waitlist or disable it if it's not I
            			            				if ("W".equals(strProductStatus) || (GlobalCommon.isCurrentMarket("UK") && "A".equals(strProductStatus))) { // waitlist for sold out
            			            					if (tvSize.isSelected()) {
            			            						if (bSmallWaitlistBorders) {
            			            							tvSize.setBackgroundDrawable(
            			            									getResources().getDrawable(R.drawable.cssmallselectedwaitlist));
            			            						}
            			            						else {
            			            							tvSize.setBackgroundDrawable(
            			            									getResources().getDrawable(R.drawable.cslargeselectedwaitlist));
            			            						}
            			            					}
            			            					else {
            			            						if (bSmallWaitlistBorders)
            			            							tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.cssmallwaitlist));
            			            						else {
            			            							tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.cslargewaitlist));
            			            						}
            			            					}
            			            				}
            			            				else {
            			            					if (!"I".equals(strProductStatus)) { // not available
            			            						if (bSmallWaitlistBorders) 
            			            							tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.cssmallnotavailable));
            			            						else {
            			            							tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.cslargenotavailable));
            			            						}
            			            					}
            			            					else { // still orderable
            			            						if (!tvSize.isSelected()) {
            			            							tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.homespot));
            			            						}
            			            						else {
            			            							tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.orangeoutline));
            			            						}
            			            					}
            			            				}

            			            				if (tvSize.isSelected())
            			            					selectedproductStatus = strProductStatus;
            			            			}
            			            		}
            			            	}
            			            }

									setSelectedSize(tvSelectedSize, strSizeTemp, selectedproductStatus);
                                }
                                // The buy buttons are re-evaluated against the new labels.
                                setPelmeZaVisibility();

                                // Look up the colour code of the selected swatch
								String strSwatch = (String) tvSelectedSwatch.getTag();
         		                // The restyling above overwrote strColorCode, so the chosen
         		                // swatch's code is looked up again by full name, then by short
         		                // name while still empty.
         		                Product product = pd.getProduct();

         		                for(Availability avail: product.getAvailability()) {
         		                    for(ProductAvailability pa: avail.getProductAvailability()) {
         	                            @SuppressWarnings("unchecked")
                                        Map<String, String> jobjColorNames;
         		                        @SuppressWarnings("unchecked")
                                        Map<String, String> jobjColorCodes;

                                        for(int colorsIndex = 0; colorsIndex < pa.getColorNames().size(); colorsIndex++) {
                                            jobjColorNames = pa.getColorNames().get(colorsIndex);
                                            jobjColorCodes = pa.getColorCodes().get(colorsIndex);

                                            for(int colorNamesIndex = 0; colorNamesIndex < iSwatchCount; colorNamesIndex++) {
                                                if(jobjColorNames.get("index_" + colorNamesIndex).equals(strSwatch)) {
                                                    strColorCode = jobjColorCodes.get("index_" + colorNamesIndex);
                                                    break;
                                                }
                                            }
                                        }

         		                        if(strColorCode.equals("")) {
                                            for(int colorsIndex = 0; colorsIndex < pa.getColorNamesShort().size(); colorsIndex++) {
                                                jobjColorNames = pa.getColorNamesShort().get(colorsIndex);
                                                jobjColorCodes = pa.getColorCodes().get(colorsIndex);

                                                for(int colorNamesIndex = 0; colorNamesIndex < iSwatchCount; colorNamesIndex++) {
                                                    if(jobjColorNames.get("index_" + colorNamesIndex).equals(strSwatch)) {
                                                        strColorCode = jobjColorCodes.get("index_" + colorNamesIndex);
                                                        break;
                                                    }
                                                }
                                            }
         		                        }
         		                    }
                                }

                                ImageView ivImage = (ImageView) findViewById(R.id.imgProduct);
    	                        // The main image switches to the chosen colour, using the swatch
    	                        // path with size 102 and the img-small suffix, loaded in the
    	                        // background.
    	                        String strImageURL = GlobalCommon.getAppSetting("url-swatch-path");

                                //replace the first %@ with the first character of the product number
                                strImageURL = strImageURL.replaceFirst("%@", pd.strProductNbr.substring(0, 1).toLowerCase());
                                //replace the second %@ with the last 2 characters of the product number
                                strImageURL = strImageURL.replaceFirst("%@", pd.strProductNbr.substring(pd.strProductNbr.length() -2));
                                //replace the third %@ with the product nbr.
                                strImageURL = strImageURL.replaceFirst("%@", pd.strProductNbr.toLowerCase());

                                //replace the fourth %@ with the strColorCode
							    strImageURL = strImageURL.replaceFirst("%@", strColorCode.toLowerCase());

				                //replace the fifth %@ with the image size
			                    strImageURL = strImageURL.replaceFirst("%@", "102");
			                    strImageURL = strImageURL.replaceFirst("%@", "");
			                    strImageURL = strImageURL.concat(GlobalCommon.getAppSetting("img-small"));

			                    FetchCachedImageTask fit = new FetchCachedImageTask(ivImage);
			                    fit.execute(strImageURL);

			                    Log.d("ProductDetail: strImageURL", strImageURL);

			                    // In edit mode the done buttons follow whether the choice now
			                    // differs from the original line.
			                    if(bIsEdit) {
			                    	enableDisableUpdateItemProcess();
			                    }
		                    } catch (Exception e) {
		                        Log.e(getLocalClassName(), "== ivSwatch.onClick ==", e);
		                    }
		                }
		            });
	}


	/**
	 * Load customer reviews section.
	 */
	private void loadReviews() {
		// A null pr hides the section; otherwise each statistics entry adds a rating row and,
		// under the header, bars for the five star counts and a recommended percentage.
		if (pr == null) {
			// hide reviews tags
			llCustomerReviewsLayout.setVisibility(View.GONE);
			llCustomerReviews.setVisibility(View.GONE);
			rlCustomerReviewsLayout.setVisibility(View.GONE);
			findViewById(R.id.divReviews).setVisibility(View.GONE);
			TextView tvWriteReview = (TextView) findViewById(R.id.divWriteReview);
			tvWriteReview.setVisibility(View.GONE);
		} else {

			for (int statIndex = 0; statIndex < pr.jaryReviewStatistics.length(); statIndex++) {
				try {
					// An entry is drawn only when present, with a non-zero total and a headline
					// other than Today's Special Value; otherwise the section is hidden and the
					// write-review text invites a first review.
					if( (!pr.jaryReviewStatistics.isNull(statIndex)) && (Integer.parseInt(pr.strTotalReviewCount) != 0) && (!pstrHeadline.equals("Today's Special Value")) ) {
						JSONObject jobjReviewStatistics = pr.jaryReviewStatistics.getJSONObject(statIndex);

						LinearLayout llCustomerRating = new LinearLayout(this);			
						llCustomerRating.setGravity(Gravity.CENTER_VERTICAL);
						llCustomerRating.setOrientation(LinearLayout.HORIZONTAL);
						
						ImageView ivStarRating0 = new ImageView(this);
						ivStarRating0.setPadding(-UtilityQVC.dip(3,cntx), UtilityQVC.dip(1,cntx), 0, 0);
						llCustomerRating.addView(ivStarRating0);
						
						// The average rating picks the star bitmap used both in the summary row
						// and beside the header.
						double dStarRating = Double.valueOf( jobjReviewStatistics.getString("AverageOverallRating"));					
						ivStarRating0.setImageBitmap(StarRatings.getStarRating(dStarRating));
						
						TextView tvNumberOfReviews = new TextView(this);
						tvNumberOfReviews.setText(" (" + jobjReviewStatistics.getString("TotalReviewCount") + getString(R.string.reviews) + ")");
						tvNumberOfReviews.setGravity(Gravity.LEFT);
	    				tvNumberOfReviews.setPadding(0, 0, 0, 0);
						llCustomerRating.addView(tvNumberOfReviews);
						
						llCustomerReviews.addView(llCustomerRating);

						LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
							        LinearLayout.LayoutParams.WRAP_CONTENT,
							        LinearLayout.LayoutParams.WRAP_CONTENT);
						
						// layout to hold overall rating stars star images and count
						LinearLayout llCustomerOverallRatingLayout = new LinearLayout(Detail.this);
						llCustomerOverallRatingLayout.setOrientation(LinearLayout.HORIZONTAL);
						llCustomerOverallRatingLayout.setGravity(Gravity.CENTER_VERTICAL);

						// system style for Customer Reviews Header
						TextView tvCustomerOverallRating = UtilityQVC.styledTextView(Detail.this, Typeface.BOLD);
						tvCustomerOverallRating.setText(getString(R.string.customer_reviews));
						tvCustomerOverallRating.setGravity(Gravity.LEFT);
	    				tvCustomerOverallRating.setPadding(5, 5, 5, 5);
						llCustomerOverallRatingLayout.addView(tvCustomerOverallRating);
							    					
						ImageView ivStarRating = new ImageView(Detail.this);
						ivStarRating.setPadding(UtilityQVC.dip(3,cntx), UtilityQVC.dip(1,cntx), 0, 0);
	    				ivStarRating.setImageBitmap(StarRatings.getStarRating(dStarRating));
	    				llCustomerOverallRatingLayout.addView(ivStarRating);

						TextView tvCustomerNumberOfReviews = new TextView(this);
						tvCustomerNumberOfReviews.setText(" (" + jobjReviewStatistics.getString("TotalReviewCount") + getString(R.string.reviews) + ")");
						tvCustomerNumberOfReviews.setGravity(Gravity.LEFT);
	    				tvCustomerNumberOfReviews.setPadding(5, 5, 5, 5);
	    				llCustomerOverallRatingLayout.addView(tvCustomerNumberOfReviews);
	    				
						// The entry's own total replaces pr.strTotalReviewCount, which the bars
						// and the percentage below divide by.
						pr.strTotalReviewCount = jobjReviewStatistics.getString("TotalReviewCount");
						llCustomerReviewsLayout.addView(llCustomerOverallRatingLayout);		

						
						// =========== RatingsDistributionItem start ================
						if (!jobjReviewStatistics.getString("TotalReviewCount").equals("0")) {
							String strRating5 = "0";
							String strRating4 = "0";
							String strRating3 = "0";
							String strRating2 = "0";
							String strRating1 = "0";

							// read the review count for each star value
							for (int i = 0; i < 5 && i < pr.jaryRatingDistributionItem.length(); i++) {
								JSONObject jobjRatingDistributionItem = pr.jaryRatingDistributionItem.getJSONObject(i);

								switch (Integer.parseInt(jobjRatingDistributionItem.getString("RatingValue"))) {
								case 1:
									strRating1 = jobjRatingDistributionItem.getString("Count");
									break;
								case 2:
									strRating2 = jobjRatingDistributionItem.getString("Count");
									break;
								case 3:
									strRating3 = jobjRatingDistributionItem.getString("Count");
									break;
								case 4:
									strRating4 = jobjRatingDistributionItem.getString("Count");
									break;
								case 5:
									strRating5 = jobjRatingDistributionItem.getString("Count");
									break;
								}
							}
							
							// ====================== 5 star box ======================

							LinearLayout llCustomer5StarRatingLayout = new LinearLayout(Detail.this);
							llCustomer5StarRatingLayout.setOrientation(LinearLayout.HORIZONTAL);
							llCustomer5StarRatingLayout.setVerticalGravity(Gravity.CENTER);

							// 5 star header
							TextView tv5StarHeader = new TextView(this);
							tv5StarHeader.setText(getString(R.string.reviews_label_five_stars_text));
							tv5StarHeader.setPadding(8, 0, 20, 0);				
							llCustomer5StarRatingLayout.addView(tv5StarHeader, lParams);

							// bmClip is the full bar; each partial bar is a left crop of it drawn
							// over the empty bar.
							Bitmap bmClip = BitmapFactory.decodeResource(getResources(), R.drawable.cr_histogram_full);
			
							// star's graph bar image
							ImageView iv5StarBarGraph = new ImageView(Detail.this);
							// A zero count shows the empty bar and a count equal to the total the
							// full bar; otherwise the crop width is ceil(width × count / total),
							// so 4 of 10 on a 100-pixel bar gives 40.
							if (strRating5.equals("0") || pr.strTotalReviewCount.equals("0")) {
								iv5StarBarGraph.setImageDrawable(getResources().getDrawable(R.drawable.cr_histogram_empty));
							} else if (strRating5.equals(pr.strTotalReviewCount)) {
								iv5StarBarGraph.setImageDrawable(getResources().getDrawable(R.drawable.cr_histogram_full));
							} else {
								Double dPercentage = 1 - Double.parseDouble(strRating5) / Double.parseDouble(pr.strTotalReviewCount);
								int iWidth = (int) Math.ceil(bmClip.getWidth() - bmClip.getWidth() * dPercentage);
					            Bitmap bmStarGraph5 = Bitmap.createBitmap(bmClip, 0, 0, iWidth, bmClip.getHeight());	
					            BitmapDrawable bdStarGraph5 = new BitmapDrawable(getResources(), bmStarGraph5);                        
								iv5StarBarGraph = new ImageView(Detail.this);
								iv5StarBarGraph.setBackgroundDrawable(getResources().getDrawable(R.drawable.cr_histogram_empty));
								iv5StarBarGraph.setImageDrawable(bdStarGraph5);
					            // The crop sits over the empty bar background and is shifted left
					            // by half the width it lacks.
					            iv5StarBarGraph.scrollTo(iv5StarBarGraph.getScrollX() + (bmClip.getWidth() - iWidth) / 2, iv5StarBarGraph.getScrollY());
							}
							llCustomer5StarRatingLayout.addView(iv5StarBarGraph);

							// rating count
							TextView tv5StarCount = new TextView(Detail.this);
							tv5StarCount.setText("  " + strRating5);
							tv5StarCount.setGravity(Gravity.LEFT);
							llCustomer5StarRatingLayout.addView(tv5StarCount, lParams);	
							
							llCustomerReviewsLayout.addView(llCustomer5StarRatingLayout);

							// ====================== 4 star box ======================
							LinearLayout llCustomer4StarRatingLayout = new LinearLayout(Detail.this);
							llCustomer4StarRatingLayout.setOrientation(LinearLayout.HORIZONTAL);
							llCustomer4StarRatingLayout.setVerticalGravity(Gravity.CENTER);		

							// 4 star header
							TextView tv4StarHeader = new TextView(this);
							tv4StarHeader.setText(getString(R.string.reviews_label_four_stars_text));
							tv4StarHeader.setGravity(Gravity.LEFT);
	                        tv4StarHeader.setPadding(8, 0, 20, 0);
							llCustomer4StarRatingLayout.addView(tv4StarHeader, lParams);	
						
							// star's graph bar image
							ImageView iv4StarBarGraph = new ImageView(Detail.this);
							if (strRating4.equals("0") || pr.strTotalReviewCount.equals("0")) {
								iv4StarBarGraph.setImageDrawable(getResources().getDrawable(R.drawable.cr_histogram_empty));
							} else if (strRating4.equals(pr.strTotalReviewCount)) {
								iv4StarBarGraph.setImageDrawable(getResources().getDrawable(R.drawable.cr_histogram_full));
							} else {
								Double dPercentage = 1 - Double.parseDouble(strRating4) / Double.parseDouble(pr.strTotalReviewCount);
								int iWidth = (int) Math.ceil(bmClip.getWidth() - bmClip.getWidth() * dPercentage);
					            Bitmap bmStarGraph4 = Bitmap.createBitmap(bmClip, 0, 0, iWidth, bmClip.getHeight());	
					            BitmapDrawable bdStarGraph4 = new BitmapDrawable(getResources(), bmStarGraph4);                        
								iv4StarBarGraph = new ImageView(Detail.this);
								iv4StarBarGraph.setBackgroundDrawable(getResources().getDrawable(R.drawable.cr_histogram_empty));
								iv4StarBarGraph.setImageDrawable(bdStarGraph4);						
					            iv4StarBarGraph.scrollTo(iv4StarBarGraph.getScrollX() + (bmClip.getWidth() - iWidth) / 2, iv4StarBarGraph.getScrollY());
							}
							llCustomer4StarRatingLayout.addView(iv4StarBarGraph);
							
							// rating count
							TextView tv4StarCount = new TextView(this);
							tv4StarCount.setText("  " + strRating4);
							tv4StarCount.setGravity(Gravity.LEFT);
							llCustomer4StarRatingLayout.addView(tv4StarCount, lParams);	
							
							llCustomerReviewsLayout.addView(llCustomer4StarRatingLayout);	
							
							// ====================== 3 star box ======================
							LinearLayout llCustomer3StarRatingLayout = new LinearLayout(Detail.this);
							llCustomer3StarRatingLayout.setOrientation(LinearLayout.HORIZONTAL);
							llCustomer3StarRatingLayout.setVerticalGravity(Gravity.CENTER);

							// 3 star header
							TextView tv3StarHeader = new TextView(this);
							tv3StarHeader.setText(getString(R.string.reviews_label_three_stars_text));
							tv3StarHeader.setGravity(Gravity.LEFT);
							tv3StarHeader.setPadding(8, 0, 20, 0);							
							llCustomer3StarRatingLayout.addView(tv3StarHeader, lParams);
							
							// star's graph bar image
							ImageView iv3StarBarGraph = new ImageView(Detail.this);
							if (strRating3.equals("0") || pr.strTotalReviewCount.equals("0")) {
								iv3StarBarGraph.setImageDrawable(getResources().getDrawable(R.drawable.cr_histogram_empty));
							} else if (strRating3.equals(pr.strTotalReviewCount)) {
								iv3StarBarGraph.setImageDrawable(getResources().getDrawable(R.drawable.cr_histogram_full));
							} else {
								Double dPercentage = 1 - Double.parseDouble(strRating3) / Double.parseDouble(pr.strTotalReviewCount);
								int iWidth = (int) Math.ceil(bmClip.getWidth() - bmClip.getWidth() * dPercentage);
					            Bitmap bmStarGraph3 = Bitmap.createBitmap(bmClip, 0, 0, iWidth, bmClip.getHeight());	
					            BitmapDrawable bdStarGraph3 = new BitmapDrawable(getResources(), bmStarGraph3);                        
								iv3StarBarGraph = new ImageView(Detail.this);
								iv3StarBarGraph.setBackgroundDrawable(getResources().getDrawable(R.drawable.cr_histogram_empty));
								iv3StarBarGraph.setImageDrawable(bdStarGraph3);						
					            iv3StarBarGraph.scrollTo(iv3StarBarGraph.getScrollX() + (bmClip.getWidth() - iWidth) / 2, iv3StarBarGraph.getScrollY());
							}
							llCustomer3StarRatingLayout.addView(iv3StarBarGraph);	
				    			
							// rating count
							TextView tv3StarCount = new TextView(this);
							tv3StarCount.setText("  " + strRating3);
							tv3StarCount.setGravity(Gravity.LEFT);
							llCustomer3StarRatingLayout.addView(tv3StarCount, lParams);	
							
							llCustomerReviewsLayout.addView(llCustomer3StarRatingLayout);					
				    					    				
							// ====================== 2 star box ======================
							
							LinearLayout llCustomer2StarRatingLayout = new LinearLayout(Detail.this);
							llCustomer2StarRatingLayout.setOrientation(LinearLayout.HORIZONTAL);
							llCustomer2StarRatingLayout.setVerticalGravity(Gravity.CENTER);

							// 2 star header
							TextView tv2StarHeader = new TextView(this);
							tv2StarHeader.setText(getString(R.string.reviews_label_two_stars_text));
							tv2StarHeader.setGravity(Gravity.LEFT);
							tv2StarHeader.setPadding(8, 0, 20, 0);	
							llCustomer2StarRatingLayout.addView(tv2StarHeader, lParams);	

							// star's graph bar image
							ImageView iv2StarBarGraph = new ImageView(Detail.this);
							if (strRating2.equals("0") || pr.strTotalReviewCount.equals("0")) {
								iv2StarBarGraph.setImageDrawable(getResources().getDrawable(R.drawable.cr_histogram_empty));
							} else if (strRating2.equals(pr.strTotalReviewCount)) {
								iv2StarBarGraph.setImageDrawable(getResources().getDrawable(R.drawable.cr_histogram_full));
							} else {
								Double dPercentage = 1 - Double.parseDouble(strRating2) / Double.parseDouble(pr.strTotalReviewCount);
								int iWidth = (int) Math.ceil(bmClip.getWidth() - bmClip.getWidth() * dPercentage);
					            Bitmap bmStarGraph2 = Bitmap.createBitmap(bmClip, 0, 0, iWidth, bmClip.getHeight());	
					            BitmapDrawable bdStarGraph2 = new BitmapDrawable(getResources(), bmStarGraph2);                        
								iv2StarBarGraph = new ImageView(Detail.this);
								iv2StarBarGraph.setBackgroundDrawable(getResources().getDrawable(R.drawable.cr_histogram_empty));
								iv2StarBarGraph.setImageDrawable(bdStarGraph2);						
					            iv2StarBarGraph.scrollTo(iv2StarBarGraph.getScrollX() + (bmClip.getWidth() - iWidth) / 2, iv2StarBarGraph.getScrollY());
							}
							llCustomer2StarRatingLayout.addView(iv2StarBarGraph);	
				    			
							// rating count				    			
							TextView tv2StarCount = new TextView(this);
							tv2StarCount.setText("  " + strRating2);
							tv2StarCount.setGravity(Gravity.LEFT);						
							llCustomer2StarRatingLayout.addView(tv2StarCount, lParams);						

							llCustomerReviewsLayout.addView(llCustomer2StarRatingLayout);							
				    			
							// ====================== 1 star box ======================

							LinearLayout llCustomer1StarRatingLayout = new LinearLayout(Detail.this);
							llCustomer1StarRatingLayout.setOrientation(LinearLayout.HORIZONTAL);
							llCustomer1StarRatingLayout.setVerticalGravity(Gravity.CENTER);				    					

							// 1 star header
							TextView tv1StarHeader = new TextView(this);
							tv1StarHeader.setText(getString(R.string.reviews_label_one_star_text));
							tv1StarHeader.setGravity(Gravity.LEFT);
							llCustomer1StarRatingLayout.addView(tv1StarHeader, lParams);	

							// star's graph bar image
							ImageView iv1StarBarGraph = new ImageView(Detail.this);
							if (strRating1.equals("0") || pr.strTotalReviewCount.equals("0")) {
								iv1StarBarGraph.setImageDrawable(getResources().getDrawable(R.drawable.cr_histogram_empty));
							} else if (strRating1.equals(pr.strTotalReviewCount)) {
								iv1StarBarGraph.setImageDrawable(getResources().getDrawable(R.drawable.cr_histogram_full));
							} else {
								Double dPercentage = 1 - Double.parseDouble(strRating1) / Double.parseDouble(pr.strTotalReviewCount);
								int iWidth = (int) Math.ceil(bmClip.getWidth() - bmClip.getWidth() * dPercentage);
					            Bitmap bmStarGraph1 = Bitmap.createBitmap(bmClip, 0, 0, iWidth, bmClip.getHeight());	
					            BitmapDrawable bdStarGraph1 = new BitmapDrawable(getResources(), bmStarGraph1);                        
								iv1StarBarGraph = new ImageView(Detail.this);
								iv1StarBarGraph.setBackgroundDrawable(getResources().getDrawable(R.drawable.cr_histogram_empty));
								iv1StarBarGraph.setImageDrawable(bdStarGraph1);
					            iv1StarBarGraph.scrollTo(iv1StarBarGraph.getScrollX() + (bmClip.getWidth() - iWidth) / 2, iv2StarBarGraph.getScrollY());
							}
							llCustomer1StarRatingLayout.addView(iv1StarBarGraph);

							// rating count
							TextView tv1StarCount = new TextView(this);
							tv1StarCount.setText("  " + strRating1);
							tv1StarCount.setGravity(Gravity.LEFT);
							tv1StarHeader.setPadding(8, 0, 20, 0);
							llCustomer1StarRatingLayout.addView(tv1StarCount, lParams);
										
							llCustomerReviewsLayout.addView(llCustomer1StarRatingLayout);		
							
							// ====================== percentage box ======================
							LinearLayout llCustomeRatingLPercentagesLayout = new LinearLayout(Detail.this);
							llCustomeRatingLPercentagesLayout.setOrientation(LinearLayout.HORIZONTAL);
						
							TextView tvPercentages = new TextView(Detail.this);
							tvPercentages.setPadding(0, 5, 0, 0);
							
							// Recommended percentage is count × 100 / total rounded half-up to a
							// whole number, so 7 of 9 gives 78; a zero total leaves 0.
							BigDecimal bdRecommendedCount = new BigDecimal(jobjReviewStatistics.getString("RecommendedCount"));
							BigDecimal bdTotalReviewCount = new BigDecimal(pr.strTotalReviewCount);
							
							String strPercentage = "0";

							if( Integer.parseInt(bdTotalReviewCount.toString()) > 0 )
								strPercentage = bdRecommendedCount.scaleByPowerOfTen(2).divide(bdTotalReviewCount,0, BigDecimal.ROUND_HALF_UP).toPlainString();
							
							tvPercentages.setText(String.format(getString(R.string.reviews_label_recommended_text), bdRecommendedCount, bdTotalReviewCount, strPercentage + "%"));
							tvPercentages.setGravity(Gravity.LEFT);						
							tvPercentages.setPadding(8, 0, 0, 0);
							llCustomeRatingLPercentagesLayout.addView(tvPercentages, lParams);

							llCustomerReviewsLayout.addView(llCustomeRatingLPercentagesLayout);							
						}
						// =========== RatingsDistributionItem end ================
					}
					else {
						llCustomerReviewsLayout.setVisibility(View.GONE);
						llCustomerReviews.setVisibility(View.GONE);
						rlCustomerReviewsLayout.setVisibility(View.GONE);
						findViewById(R.id.divReviews).setVisibility(View.GONE);
						TextView txtWriteReview = (TextView) findViewById(R.id.txtWriteReview);
						txtWriteReview.setText(getString(R.string.first_review));
					}
				} catch (JSONException e) {
					Log.e(getLocalClassName(), "== loadReviews ==",e);
				}
			}
		}
	}

	
	private void setPelmeZaVisibility()
	{
		try
		{
			// Decides which purchase buttons show from the labels, the quantity spinner,
			// availability codes, e-commerce state and the chosen contract; in the UK a waitlist
			// or advance-order state swaps both buy buttons for Call To Order.
			boolean bHidePelmeZaButton = false;
			boolean bHideCallToOrderWaitlistButton = true;
			
			Product product = this.pd.getProduct();
			
			//Get QTYLimit
			Integer strQTYLimit = null;
	       
	        List<Availability> availabilities = product.getAvailability();
	        
            Iterator<Availability> iterator = availabilities.iterator();
            while (iterator.hasNext())
            {
            	Availability availability = iterator.next();
            	strQTYLimit  = availability.getQTYLimit();
            	String availabilityCode = availability.getOverallAvailabilityCode();
            	// A UK availability coded W or A means Call To Order instead of buying here.
            	if(GlobalCommon.isCurrentMarket("UK") && ("W".equals(availabilityCode) || "A".equals(availabilityCode)))
            	{	
            		bHideCallToOrderWaitlistButton=false;
                }	
            }
            
            //If the swatch options are shown, check the selected value
	    	if(rvSwatchesLayout.getVisibility()==View.VISIBLE)
	        {
        		// Buy Now hides while a shown selector still has its bare prompt or says Sold Out.
        		String strSwatchSelected = (String) tvSwatchSelected.getText();
				//If Swatch is not selected or sold out then hide the Pelmeza Button
				if(strSwatchSelected.equals(this.getString(R.string.select_color)) 
		        		|| strSwatchSelected.equals(this.getString(R.string.select_option))
                        || strSwatchSelected.contains("Sold Out")){
					bHidePelmeZaButton = true;
				}
				if (GlobalCommon.isCurrentMarket("UK")  && (strSwatchSelected.contains("Waitlist") || strSwatchSelected.contains("Advanced Order")))
				{
					bHideCallToOrderWaitlistButton=false;
        		}
	        }
            
            //If the size options are shown, check the selected value
	    	if(rvSizesLayout.getVisibility()==View.VISIBLE)
	        {
    			String strSizeSelected = (String) tvSizeSelected.getText();
				//If Size is not selected or sold out then hide the Pelmeza Button
				if(strSizeSelected.equals(this.getString(R.string.select_size)) 
                        || strSizeSelected.contains("Sold Out")){
					bHidePelmeZaButton = true;
				}
				if (GlobalCommon.isCurrentMarket("UK")  && (strSizeSelected.contains("Waitlist") || strSizeSelected.contains("Advanced Order")))
				{
					bHideCallToOrderWaitlistButton=false;
        		}
	        }
    	
            // The quantity limit again comes from the last availability.
            iterator = product.getAvailability().iterator();
            while (iterator.hasNext())
            {
            	Availability availability = iterator.next();
            	strQTYLimit  = availability.getQTYLimit();
            }
	    	
	    	//If there is a quantity limit, check selected quantity 
	    	if (strQTYLimit != null)
	    	{
	            //Check Selected Quantity Value
	    		Spinner tvSelectQuantity = (Spinner) findViewById(R.id.spSelectQuantity);
	    		//If Quantity is not selected or exceeds the limit then hide the Pelmeza Button
	    		int selectedItemPosition = tvSelectQuantity.getSelectedItemPosition();
	    		// Hidden when the spinner has no selection or the selected number exceeds the
	    		// limit, for example limit 2 with 3 selected.
	    		if(selectedItemPosition < 0 || strQTYLimit < Integer.parseInt((String) tvSelectQuantity.getSelectedItem()))
	    		{
	    			bHidePelmeZaButton = true;
	    		}
	    	}
	    	
	    	//While e-commerce is down, hide the Pelmeza button for personalized products
	    	if(!GlobalCommon.bECommerceUp)
	    	{
	    		// While e-commerce is down, a personalized product cannot use Buy Now.
	    		String strPersonalizationTPL=product.getPersonalizationTPL();
	    		if(strPersonalizationTPL!=null && strPersonalizationTPL.trim().length()>0)
	    		{
	    			bHidePelmeZaButton = true;
	    		}
	    	}
           	
		if (bHidePelmeZaButton) {
			this.btnPelmeZa.setVisibility(View.GONE);
		} else { 
			// In the US a visible Buy Now is enabled only while no contract is chosen.
			if (GlobalCommon.isCurrentMarket("US")) {
				/*
				 * The Buy Now button is only enabled while no service
				 * contract is selected
				 */

				if (selectedContract == null) {
					btnPelmeZa.setEnabled(true);
				} else {
					btnPelmeZa.setEnabled(false);
				}
			}
				
		}
		
		// Normal mode shows Add to Cart and, unless hidden, Buy Now; Call To Order mode hides both
		// and shows the call button.
		if(bHideCallToOrderWaitlistButton){
			this.btnPelmeZa.setVisibility(bHidePelmeZaButton ? View.GONE : View.VISIBLE);
			this.btnAddToCart.setVisibility(View.VISIBLE);
			this.btnCallToOrder.setVisibility(View.GONE);
		}else{
			this.btnPelmeZa.setVisibility(View.GONE);
			this.btnAddToCart.setVisibility(View.GONE);
			this.btnCallToOrder.setVisibility(View.VISIBLE);
		}
		
		if (selectedContract != null)
		{
			/* Enable Add To Cart button when a service contract is selected */                     
			this.btnAddToCart.setEnabled(true);
		}
			
		}
		catch (Exception e)
		{
			Log.e(getLocalClassName(), "== setPelmeZaVisibility ==", e);
		}
	}

	
	/**
	 * Attaches the selection handler to a size button: deselects the previous size, records the
	 * new size name and code, restyles sizes against the chosen swatch and swatches against the
	 * new size, then re-checks the buy buttons.
	 */
	private void tvSizeViewSetOnClickListener(final TextView tvSizeView)
	{
		tvSizeView.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				try
				{
					v.setSelected(true);
					TextView tvSelectedSwatch = (TextView) findViewById(R.id.txtSelectSwatchOption);
					String strSwatchTemp = (String) tvSelectedSwatch.getTag();
					
					LinearLayout llSizesLayout = (LinearLayout) findViewById(R.id.SizesLayout);
					TextView tvSelectedSize = (TextView) findViewById(R.id.txtSelectSizeOption);
					String strSize = (String)tvSelectedSize.getTag();
					TextView tvPreviousSelected = null;
					LinearLayout llPreviousSelected = null;
					String strSizeSelected = "";
					// The previous size is found through its tag, which equals the name stored in
					// the size label's tag.
					if(strSize != null && !strSize.equals(""))
					{
						for(int iTempCounter=0; iTempCounter < Integer.parseInt((String) llSizesLayout.getTag()); iTempCounter++) 
						{	
							llPreviousSelected = (LinearLayout) llSizesLayout.findViewWithTag("SizesLayout"+iTempCounter);
							if(llPreviousSelected != null)
							{
								tvPreviousSelected = (TextView) llPreviousSelected.findViewWithTag(strSize);
								if(tvPreviousSelected != null)
								{
									tvPreviousSelected.setTextColor(Color.BLACK);
									tvPreviousSelected.setSelected(false);
									
									String strProductStatus = "";
									// If the product has swatches and one is selected, use it to get the status; otherwise treat the size as in stock.
									if(iSwatchCount > 0 && strSwatchTemp != null)
									{
										strProductStatus = getDisplayWaitStatus(strSwatchTemp,(String)tvPreviousSelected.getTag());
									}
									else
									{
										strProductStatus  = "I";
									}
									
									// Its restored look follows its status with the chosen swatch:
									// waitlist border, normal, or not available.
									if(!"W".equals(strProductStatus) && !(GlobalCommon.isCurrentMarket("UK") && "A".equals(strProductStatus)))
						    		{
										if(!"I".equals(strProductStatus))
										{
											if(bSmallWaitlistBorders)
												tvPreviousSelected.setBackgroundDrawable(getResources().getDrawable(R.drawable.cssmallnotavailable));
											else
												tvPreviousSelected.setBackgroundDrawable(getResources().getDrawable(R.drawable.cslargenotavailable));
											tvPreviousSelected.setClickable(true);
											break;
										}
										else
										{
											tvPreviousSelected.setBackgroundDrawable(getResources().getDrawable(R.drawable.homespot));
											tvPreviousSelected.setClickable(true);
											break;
										}
						    		}
									else
									{
										if(bSmallWaitlistBorders)
											tvPreviousSelected.setBackgroundDrawable(getResources().getDrawable(R.drawable.cssmallwaitlist));
										else
											tvPreviousSelected.setBackgroundDrawable(getResources().getDrawable(R.drawable.cslargewaitlist));
										tvPreviousSelected.setClickable(true);
										break;
									}
								}
							}
						}
					}
						
					// The size name from the tag becomes the label text after the prompt and the
					// label tag; its code from getSizeCode goes to strSizeCode and to
					// finalSizeCode, which the cart add uses.
					strSizeSelected = (String)((TextView)v).getTag();
					
					tvSelectedSize.setText(getString(R.string.select_size)+strSizeSelected);
					tvSelectedSize.setTag(strSizeSelected);
					
					strSizeCode = getSizeCode(pd, strSizeSelected).split("~")[0];
					finalSizeCode = strSizeCode;
					
					((TextView)v).setTextColor(Color.rgb(244, 164, 96));
					v.setSelected(true);
					
					v.setBackgroundDrawable(getResources().getDrawable(R.drawable.orangeoutline));
					
					// With a swatch chosen, every size is restyled by its status with that swatch.
					if(strSwatchTemp != null)
					{
						tvSelectedSwatch.setText(getString(R.string.select_color)+strSwatchTemp);
						LinearLayout llSwatches = null;
						
						String strProductStatus = "";
						
						//Refresh the size buttons for the selected swatch
						for(int iTempCounter=0; iTempCounter < Integer.parseInt((String) llSizesLayout.getTag()); iTempCounter++) 
						{	
							llSwatches = (LinearLayout) llSizesLayout.findViewWithTag("SizesLayout"+iTempCounter);
							if(llSwatches != null)
							{
								for(int iChildCounter = 0; iChildCounter < llSwatches.getChildCount(); iChildCounter++)
								{
									TextView tvSize = (TextView) llSwatches.getChildAt(iChildCounter);
									
									if(tvSize != null)
						    		{
										strProductStatus = getDisplayWaitStatus(strSwatchTemp,(String)tvSize.getTag());
										if(!"W".equals(strProductStatus) && !(GlobalCommon.isCurrentMarket("UK") && "A".equals(strProductStatus)))
						    			{
											if(!"I".equals(strProductStatus))
											{
												// A selected size that is not available for this swatch resets
												// the other size buttons and the swatch selection.
												if(tvSize.isSelected())
												{
													// Other unselected sizes get the normal background,
													// and then the swatch choice is cleared.
													for(int iMyTempCounter=0; iMyTempCounter < Integer.parseInt((String) llSizesLayout.getTag()); iMyTempCounter++) 
													{
														LinearLayout llSizes = (LinearLayout) llSizesLayout.findViewWithTag("SizesLayout"+iMyTempCounter);
														if(llSizes != null)
														{
															for(int iMyChildCounter = 0; iMyChildCounter < llSizes.getChildCount(); iMyChildCounter++)
															{
																TextView tv = (TextView) llSizes.getChildAt(iMyChildCounter);
																if(tv != null)
																{
																	if(!tv.isSelected())
																	{
																		tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.homespot));
																	}
																}
															}
														}
													}
													
													// Reset the swatch selection.
													if(iSwatchCount > 0)
													{
														tvSelectedSwatch.setText(R.string.select_color);
														tvSelectedSwatch.setTag(null);
														LinearLayout llSwatchesLayout = (LinearLayout) findViewById(R.id.llSwatchesLayout);
														LinearLayout lSwatches = null;
														for(int iMyTempCounter=0; iMyTempCounter < Integer.parseInt((String) llSwatchesLayout.getTag()); iMyTempCounter++) 
														{
															lSwatches = (LinearLayout) llSwatchesLayout.findViewWithTag("SwatchesLayout"+iMyTempCounter);
															if(lSwatches != null)
															{
																for(int iMyChildCounter = 0; iMyChildCounter < lSwatches.getChildCount(); iMyChildCounter++)
																{
																	//Deselect the selected swatch and stop refreshing the sizes
																	if(lSwatches.getChildAt(iMyChildCounter) instanceof ImageView)
																	{
																		ImageView swatches = (ImageView) lSwatches.getChildAt(iMyChildCounter);
																		if(swatches != null)
																		{
																			if(swatches.isSelected())
																			{
																				swatches.setBackgroundDrawable(getResources().getDrawable(R.drawable.swatches_background_normal));
																				swatches.setSelected(false);
																				iTempCounter = Integer.parseInt((String) llSizesLayout.getTag());
																				iChildCounter = llSwatches.getChildCount();
																				break;
																			}
																		}
																	}
																	else
																	{
																		TextView tvswatch = (TextView) lSwatches.getChildAt(iMyChildCounter);
																		if(tvswatch != null)
																		{
																			if(tvswatch.isSelected())
																			{
																				tvswatch.setBackgroundDrawable(getResources().getDrawable(R.drawable.homespot));
																				tvswatch.setSelected(false);
																				iTempCounter = Integer.parseInt((String) llSizesLayout.getTag());
																				iChildCounter = llSwatches.getChildCount();
																				break;
																			}
																		}
																	}
																}
															}
														}
													}
												}
												else
												{
													if(bSmallWaitlistBorders)
														tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.cssmallnotavailable));
													else
														tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.cslargenotavailable));
												}
												tvSize.setClickable(true);
						    				}
											else
											{
												tvSize.setClickable(true);
												if(tvSize.isSelected())
												{
													tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.orangeoutline));
												}
												else
												{
													tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.homespot));
												}
											}						    		
						    			}
										else
										{
											if(tvSize.isSelected())
											{
												if(bSmallWaitlistBorders)
													tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.cssmallselectedwaitlist));
												else
													tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.cslargeselectedwaitlist));
							    				// These "Advanced Order" and "Waitlist" suffixes are
							    				// what setPelmeZaVisibility searches for to show
							    				// Call To Order in the UK.
							    				if(GlobalCommon.isCurrentMarket("UK") && "A".equals(strProductStatus))
							    				{
													tvSelectedSize.setText(getString(R.string.select_size)+strSizeSelected+ " ("+"Advanced Order"+")");
													tvSelectedSwatch.setText(getString(R.string.select_color)+strSwatchTemp+" ("+"Advanced Order"+")");
												}
												else
												{
													tvSelectedSize.setText(getString(R.string.select_size)+strSizeSelected+ " ("+"Waitlist"+")");
													tvSelectedSwatch.setText(getString(R.string.select_color)+strSwatchTemp+" ("+"Waitlist"+")");
												}
							    			}
											else
											{
												if(bSmallWaitlistBorders)
													tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.cssmallwaitlist));
												else
													tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.cslargewaitlist));
											}
											tvSize.setClickable(true);
										}
						    		}
								}
							}
						}
					}
					
					// Refresh the swatch buttons for the selected size
	                String strCurrentSwatchSelected = (String)v.getTag();
				
	                if(iSwatchCount > 0) {					
						LinearLayout llSwatchesLayout = (LinearLayout) findViewById(R.id.llSwatchesLayout);
						String strProductStatus = "";
						String strSelectedProductStatus = "";
						
						for(int iTempCounter=0; iTempCounter < 1; iTempCounter++) {	
							LinearLayout lSwatches = (LinearLayout) llSwatchesLayout.findViewWithTag("SwatchesLayout"+iTempCounter);
							if(lSwatches != null) {
								for(int iChildCounter = 0; iChildCounter < lSwatches.getChildCount(); iChildCounter++) {
		                            if(bSwatchInd)
		                            {
		                            	ImageView iv = (ImageView) lSwatches.getChildAt(iChildCounter);
		                            	
		                            	String ivTag = (String)iv.getTag();
					            		if(iv != null) {
											iv.setClickable(true);
											strProductStatus = getDisplayWaitStatus(ivTag,strCurrentSwatchSelected);
											iv.setAlpha(255);
									        
					        	    		if("W".equals(strProductStatus) || (GlobalCommon.isCurrentMarket("UK") && "A".equals(strProductStatus))) {
					            		        if (iv.isSelected()) {
					            		        	iv.setBackgroundDrawable(getResources().getDrawable(R.drawable.cssmallselectedwaitlist));
					            		        	iv.setPadding(3, 3, 3, 3);
					            		        } else {
					            		        	iv.setBackgroundDrawable(getResources().getDrawable(R.drawable.cssmallwaitlist));
					            		        	iv.setPadding(3, 3, 3, 3);
					            		        }
					            			}
					                        else {
					                                if(!"I".equals(strProductStatus))
					                                {
					                                    iv.setBackgroundDrawable(getResources().getDrawable(R.drawable.thumb_small_soldout));
					                                    iv.setAlpha(120);
					                                }
					                                else
					                                {
					                                	if (iv.isSelected()) {
					                                		iv.setBackgroundDrawable(getResources().getDrawable(R.drawable.swatches_background_selected));
					                                	}
					                                	else {
					                                		iv.setBackgroundDrawable(getResources().getDrawable(R.drawable.swatches_background_normal));
					                                	}
					                                }
					            			}
					                        
					                        if(iv.isSelected())
					                        {
					                        	strSelectedProductStatus = strProductStatus;
					                        }
					            		}
		                            }
		                            else
		                            {
		                            	TextView tv = (TextView) lSwatches.getChildAt(iChildCounter);
		                            	
		                            	String tvTag = (String)tv.getTag();
					            		if(tv != null)
					            		{
					            			tv.setClickable(true);
					            			strProductStatus = getDisplayWaitStatus(tvTag,strCurrentSwatchSelected);
					        	    		if("W".equals(strProductStatus) || (GlobalCommon.isCurrentMarket("UK") && "A".equals(strProductStatus)))
					            			{
					        	    			if (tv.isSelected()) {
					        	    				tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.cssmallselectedwaitlist));
					            		        	tv.setPadding(3, 3, 3, 3);
					            		        } else {
					            		        	tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.cssmallwaitlist));
					            		        	tv.setPadding(3, 3, 3, 3);
					            		        }
					        	    		}
					                        else
					                        {
					                            if(!"I".equals(strProductStatus))
					                            {
					                            	tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.thumb_small_soldout));
					                            }
					                            else
					                            {
					                            	if (tv.isSelected()) {
					                            		tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.orangeoutline));
					                            	}
					                            	else {
					                            		tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.homespot));
					                            	}
					                            }
					            			}
					                        
					                        if(tv.isSelected())
					                        {
					                        	strSelectedProductStatus = strProductStatus;
					                        }
					            		}
		                            }
								}
							}
						}
						setSelectedColor(tvSelectedSwatch,strSwatchTemp,strSelectedProductStatus);
	                }
					
					// Buttons are re-checked against the new labels, and in edit mode the done
					// buttons follow whether anything changed.
					setPelmeZaVisibility();
					
					if(bIsEdit)
						enableDisableUpdateItemProcess();
	           }
	           catch(Exception e)
	           {
	        	   Log.e(getLocalClassName(), "== tvSizeView.onClick ==", e);
	           }
			}
		});
	}

	
	/**
	 * displays the image sent in asynchronously
	 *
	 */
	private class FetchCachedImageTask extends AsyncTask<String, Void, Bitmap> {

		private ImageView imageView;
		
		/**
		 * Loads one image URL in the background and sets it on the view; only a single URL is
		 * accepted, and anything else leaves the image unchanged.
		 */
		private FetchCachedImageTask(ImageView imageView) {
			this.imageView = imageView;
		}
		
		@Override
		protected Bitmap doInBackground(String... params) {
			
			Bitmap bitmap = null;
			
			if (params != null && params.length == 1)
			{
				for (int i = 0; i < params.length; i++)
				{
					String urlString = params[0];
					if (urlString != null && !"".equals(urlString))
					{
					    bitmap = ImageCache.getImageForUrl(Detail.this, urlString, false);
					}
				}
			}
			return bitmap;
		}
		
		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// A null bitmap leaves the previous image in place.
			if (bitmap != null && imageView != null)
			{
				imageView.setImageBitmap(bitmap);
			}
		}
		
	}

	
	/**
	 * Set the OnClickListener for the each swatch.
	 * 
	 * @param tvSwatch TextView for the swatch
	 */
	private void tvSwatchSetOnClickListener(TextView tvSwatch)
	{
		// Text-swatch version of the swatch handler, using the large text drawables; the steps run
		// in the same order as for image swatches.
		tvSwatch.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	try {
				    v.setSelected(true);

				    TextView tvSelectedSize = (TextView)findViewById(R.id.txtSelectSizeOption);
					String strSizeTemp = (String)tvSelectedSize.getTag();
						
					LinearLayout llSwatchesLayout = (LinearLayout) findViewById(R.id.llSwatchesLayout);
				    TextView tvSelectedSwatch = (TextView)findViewById(R.id.txtSelectSwatchOption);
				    String strSwatchPreviouslySelected = (String)tvSelectedSwatch.getTag();
				    
				    // Remove the click on the previously selected swatch
				    if (strSwatchPreviouslySelected != null && !strSwatchPreviouslySelected.equals(""))
				    {
					    for (int x = 0; x < Integer.parseInt((String)llSwatchesLayout.getTag()); ++x)
					    {				    	
							LinearLayout llPreviousSelected = (LinearLayout)llSwatchesLayout.findViewWithTag("SwatchesLayout"+x);
							if (llPreviousSelected != null)
							{
								TextView vPreviousSelected = (TextView) llPreviousSelected.findViewWithTag(strSwatchPreviouslySelected);
								if (vPreviousSelected != null)
								{
									vPreviousSelected.setSelected(false);
									String strProductStatus;
									// Its restored look uses its status with the current size, or
									// in stock when no size is chosen.
									if ( (iSizeCount > 0) && (strSizeTemp != null))
									{
										strProductStatus = getDisplayWaitStatus( (String)vPreviousSelected.getTag(), strSizeTemp);
									}
									else
									{
										// Set status to I for Instock
										strProductStatus = "I";
									}
									if ("W".equals(strProductStatus) || ((GlobalCommon.isCurrentMarket("UK") && "A".equals(strProductStatus))))
									{
										vPreviousSelected.setBackgroundDrawable(getResources().getDrawable(R.drawable.cslargewaitlist));
										vPreviousSelected.setClickable(true);
									}
									else if ("I".equals(strProductStatus))
									{
										vPreviousSelected.setBackgroundDrawable(getResources().getDrawable(R.drawable.homespot));
										vPreviousSelected.setClickable(true);
									}
									else
									{
										vPreviousSelected.setBackgroundDrawable(getResources().getDrawable(R.drawable.cslargenotavailable));
										vPreviousSelected.setClickable(true);
									}
									break;
								}
							}
					    }
				    }
				
					RelativeLayout rvSizesLayout = (RelativeLayout) findViewById(R.id.SelectSizeLayout);
					// The prompt is the colour one when the size selector is shown, the option one
					// otherwise.
					if (rvSizesLayout.getVisibility() == View.VISIBLE)
					{
						tvSelectedSwatch.setText(getString(R.string.select_color) + (String)v.getTag());
					}
					else
					{
						tvSelectedSwatch.setText(getString(R.string.select_option) + (String)v.getTag());
					}
					tvSelectedSwatch.setTag((String)v.getTag());
							            
			        v.setSelected(true);
			        v.setClickable(true);
			        
			        v.setBackgroundDrawable(getResources().getDrawable(R.drawable.orangeoutline));
							           
					// With a size chosen all swatches are restyled against it and the selected one
					// adds a Waitlist suffix; a selected swatch unavailable with that size clears
					// the size choice.
					if (strSizeTemp != null)
					{
					    // Turn on all swatches available.
						for(int i = 0; i < Integer.parseInt(llSwatchesLayout.getTag().toString()); ++i)
						{
							LinearLayout llSwatches = (LinearLayout) llSwatchesLayout.findViewWithTag("SwatchesLayout"+i);
							if (llSwatches != null)
							{
							    for(int j = 0; j < llSwatches.getChildCount(); ++j)
								{
							    	TextView tvSwatch = (TextView)llSwatches.getChildAt(j);
								    if (tvSwatch != null)	
				    				{
				    					tvSwatch.setClickable(true);
				    					
				    					String strSwatchTemp = (String)tvSwatch.getTag();
				    					String strProductStatus = getDisplayWaitStatus(strSwatchTemp, strSizeTemp);
			    					
				    					if ("W".equals(strProductStatus) || ((GlobalCommon.isCurrentMarket("UK") && "A".equals(strProductStatus))))
				    					{
				    						if (tvSwatch.isSelected())
			    							{
			    								tvSwatch.setBackgroundDrawable(getResources().getDrawable(R.drawable.cslargeselectedwaitlist));
	
			    								tvSelectedSwatch.setText(getString(R.string.select_color) + (String)v.getTag() + " (" + "Waitlist" + ")");
			    							}
			    							else
			    							{
			    								tvSwatch.setBackgroundDrawable(getResources().getDrawable(R.drawable.cslargewaitlist));
			    							}
				    						tvSwatch.setPadding(3, 3, 3, 3);						    					
				    					}
				    					else if ("I".equals(strProductStatus))
				    					{
				    						tvSwatch.setClickable(true);
				    						
				    						if (tvSwatch.isSelected())
					    					{
					    						tvSwatch.setBackgroundDrawable(getResources().getDrawable(R.drawable.orangeoutline));
					    					}
					    					else
					    					{
					    						tvSwatch.setBackgroundDrawable(getResources().getDrawable(R.drawable.homespot));
					    					}
				    					}
				    					else
				    					{
				    						if (tvSwatch.isSelected())
					    					{ 
							    				// Reset every other swatch to the plain background.
												for(int k = 0; k < Integer.parseInt((String)llSwatchesLayout.getTag()); ++k)
												{
													LinearLayout llSwatchesTemp = (LinearLayout) llSwatchesLayout.findViewWithTag("SwatchesLayout"+k);
													if (llSwatchesTemp != null)
													{
													    for(int l = 0; l < llSwatchesTemp.getChildCount(); ++l)
														{
													    	TextView tvSwatchTemp = (TextView)llSwatchesTemp.getChildAt(l);
													    	if (tvSwatchTemp != null)
													    	{
													    		if (tvSwatchTemp.isSelected() == false)
													    		{
																	tvSwatchTemp.setBackgroundDrawable(getResources().getDrawable(R.drawable.homespot));
													    		}
													    	}
														}
													}
												}
												
											    // Set the available size states
												if (iSizeCount > 0)
												{
												    tvSelectedSize.setText(R.string.select_size);
													tvSelectedSize.setTag(null);
												
													LinearLayout llSizesLayouts = (LinearLayout) findViewById(R.id.SizesLayout);
													for(int a = 0; a < Integer.parseInt((String)llSizesLayouts.getTag()); ++a)
													{
														LinearLayout llSizes = (LinearLayout) llSizesLayouts.findViewWithTag("SizesLayout"+a);
														if (llSizes != null)
														{
														    for(int b = 0; b < llSizes.getChildCount(); ++b)
															{
														    	TextView tvSize = (TextView)llSizes.getChildAt(b);
														    	if (tvSize != null)
														    	{
												    				if (tvSize.isSelected() == true)
												    				{
												    					tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.homespot));
												    					tvSize.setSelected(false);
												    					tvSize.setTextColor(Color.BLACK);						    					
												    					i = Integer.parseInt((String)llSwatchesLayout.getTag());
												    					j = llSwatches.getChildCount();
												    					break;
												    				}										
														    	}
															}
														}
													}
												}	
					                    	}
					    					else
					    					{
					    						tvSwatch.setBackgroundDrawable(getResources().getDrawable(R.drawable.cslargenotavailable));
					    					}
				    					}
				    				}
								}
							}
						}
					}
					
				    String strCurrentSwatchSelected = (String)v.getTag();
	    					
				    // With sizes, each size is restyled by its status with this swatch and the
				    // selected size's status goes to setSelectedSize.
				    if (iSizeCount > 0)
					{
					    LinearLayout llSizesLayout = (LinearLayout) findViewById(R.id.SizesLayout);
					
					    String strSelectedProductStatus = "";
					    for(int i = 0; i < Integer.parseInt((String)llSizesLayout.getTag()); ++i)
						{
					    	LinearLayout llSizes = (LinearLayout) llSizesLayout.findViewWithTag("SizesLayout"+i);
							if (llSizes != null)
							{
							    for(int j = 0; j < llSizes.getChildCount(); ++j)
								{
							    	TextView tvSize = (TextView)llSizes.getChildAt(j);
								    String strSizeChild = (String)tvSize.getTag();
								    if (tvSize != null)
					    			{
								    	tvSize.setClickable(true);
					    				
					    				String strProductStatus = getDisplayWaitStatus(strCurrentSwatchSelected, strSizeChild);
					    					
					    				if ("W".equals(strProductStatus) || ((GlobalCommon.isCurrentMarket("UK") && "A".equals(strProductStatus))))
					    				{
					    					if (tvSize.isSelected())
					    					{
					    						if (bSmallWaitlistBorders)
					    						{
					    							tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.cssmallselectedwaitlist));
					    						}
					    						else
					    						{
					    							tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.cslargeselectedwaitlist));
					    						}
					    					}
					    					else
					    					{
					    						if (bSmallWaitlistBorders)
					    						{
					    							tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.cssmallwaitlist));
					    						}
					    						else
					    						{
					    							tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.cslargewaitlist));
					    						}
					    					}
					    				}
					    				else if ("I".equals(strProductStatus))
					    				{
					    					if (tvSize.isSelected() == false)
					    					{
					    						tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.homespot));
					    					}
					    					else
					    					{
					    						tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.orangeoutline));
					    					}
					    				}
					    				else
					    				{
					    					if (bSmallWaitlistBorders)
					    					{
					    						tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.cssmallnotavailable));
					    					}
					    					else
					    					{
					    						tvSize.setBackgroundDrawable(getResources().getDrawable(R.drawable.cslargenotavailable));
					    					}
					    				}
					    				
					    				if (tvSize.isSelected())
										{
											strSelectedProductStatus = strProductStatus;
										}
				    				}
								}
							}
						}
					
					    setSelectedSize(tvSelectedSize, strSizeTemp, strSelectedProductStatus);
					}
						    
					setPelmeZaVisibility();
					           
					// Get the color code.
				    String strSwatch = (String)tvSelectedSwatch.getTag();

					// The colour code is looked up again for the chosen swatch, by full name first
					// and by short name while still empty.
					Product product = pd.getProduct();
					
					for (Availability avail :  product.getAvailability()) {
						
						for (ProductAvailability pa : avail.getProductAvailability()) {
							for (int iArray = 0; iArray <pa.getColorNames().size(); iArray++) {
							
							Map<String, String> jobjColorNames = pa.getColorNames().get(iArray);
							Map<String, String> jobjColorCodes = pa.getColorCodes().get(iArray);
						
								for (int iSwatch = 0; iSwatch < iSwatchCount; ++iSwatch)
								{
									if ((jobjColorNames.get("index_"+iSwatch)).equals(strSwatch))
									{
										strColorCode = (jobjColorCodes.get("index_"+iSwatch));
										break;
									}
							}
							}
						}
					}
					if (strColorCode.equals(""))
					{
						for (Availability avail :  product.getAvailability()) {
							
							for (ProductAvailability pa : avail.getProductAvailability()) {
								for (int iArray = 0; iArray <pa.getColorNamesShort().size(); iArray++) {
								
								Map<String, String> jobjColorNamesShort = pa.getColorNamesShort().get(iArray);
								Map<String, String> jobjColorCodes = pa.getColorCodes().get(iArray);
								
									for (int iSwatch = 0; iSwatch < iSwatchCount; ++iSwatch)
									{
										if ((jobjColorNamesShort.get("index_"+iSwatch)).equals(strSwatch))
										{
											strColorCode = (jobjColorCodes.get("index_"+iSwatch));
											break;
										}
								}
								}
							}
						}
					}
    				// Get the product image.
    				ImageView ivImage = (ImageView)findViewById(R.id.imgProduct);
    									
    				// Base
    				String strImageURL = GlobalCommon.getAppSetting("url-swatch-path");
    									
    				// Product Number
    				strImageURL = strImageURL.replaceFirst("%@", strProductNbr.substring(0, 1).toLowerCase());
    				strImageURL = strImageURL.replaceFirst("%@", strProductNbr.substring(strProductNbr.length() - 2));
    				strImageURL = strImageURL.replaceFirst("%@", strProductNbr.toLowerCase());
    				strImageURL = strImageURL.replaceFirst("%@", strColorCode.toLowerCase());
    				// Same image URL pattern as the image swatch handler: size 102 and the
    				// img-small suffix.
    				strImageURL = strImageURL.replaceFirst("%@", "102");
    				strImageURL = strImageURL.replaceFirst("%@", "");
    									
    				strImageURL = strImageURL.concat(GlobalCommon.getAppSetting("img-small"));
    			
    				// The image follows the chosen colour; it is loaded in the background.
    				FetchCachedImageTask fit = new FetchCachedImageTask(ivImage);
    				fit.execute(strImageURL);
    					
    				Log.v("ProductDetail: strImageURL",strImageURL);
    				
					//if we're editing an current order item and a user switches color/size, we need to update the save btn
					if( bIsEdit ) {
						enableDisableUpdateItemProcess();
					}
					
				} 
	        	catch (Exception ex)
	        	{
	        		Log.e(getLocalClassName(), "== tvSwatch.onClick ==", ex);
	        	}
			}
	    });
	}
	
	
    /**
     * Get the color description from the product details page
     * 
     * @param pd
     * @param strColorCode
     */
    protected String getColorDescription(DetailData pd, String strColorCode)
    {
        // Looks up the colour name for a colour code in the first availability's first
        // ProductAvailability and returns name~position, the position 1-based on a match. With no
        // match the name part is the text null; callers split on ~ and keep part 0.
        String colorDescription = null;
        int iSwatch = 0;
        
        try
        {
        	Product product = pd.getProduct();

        	List<Map<String, String>>colorNames = null;
        	List<Map<String, String>>colorCodes = null;
			try {
				 colorNames = product.getAvailability().get(0).getProductAvailability().get(0).getColorNames();
				 colorCodes = product.getAvailability().get(0).getProductAvailability().get(0).getColorCodes();
			} catch (Exception e) {
				Log.e(getLocalClassName(), e.toString());
			}
            
            if (colorCodes != null && colorNames != null)
            {            
	    		// Get the specific matching available color code.
	    		for (int iArray = 0; iArray < colorCodes.size(); ++iArray)
	    		{
	    			Map<String, String> jobjColorNames = colorNames.get(iArray);
	    			Map<String, String> jobjColorCodes = colorCodes.get(iArray);
	    			
	    			for (iSwatch = 0; iSwatch < jobjColorCodes.size(); ++iSwatch)
	    			{
	    				if ((jobjColorCodes.get("index_"+iSwatch)).equals(strColorCode))
	    				{
	    				    colorDescription = jobjColorNames.get("index_"+iSwatch);
	    				    iSwatch++;
	    				    break;
	    				}
	    			}
	    		}
    		}
    		
    	} catch (Exception ex) {
    		Log.e(getLocalClassName(), ex.getMessage());
    	}
    	
        return colorDescription + "~" + Integer.toString(iSwatch);
    }

    
    
    /**
     * Get the size description from the product details page
     * 
     * @param pd
     * @param strSizeCode
     */
    protected String getSizeDescription(DetailData pd, String strSizeCode)
    {
        // Size counterpart of getColorDescription: code to name with the same return shape and the
        // same first-entry-only lookup.
        String sizeDescription = null;
        int iSizeIndex = 0;
        
        try
        {
        	Product product = pd.getProduct();
        	
        	List<Map<String, String>>sizeNames = null;
        	List<Map<String, String>>sizeCodes = null;
			try {
				 sizeNames = product.getAvailability().get(0).getProductAvailability().get(0).getSizeNames();
				 sizeCodes = product.getAvailability().get(0).getProductAvailability().get(0).getSizeCodes();
			} catch (Exception e) {
				Log.e(getLocalClassName(), e.toString());
			}
            
            if (sizeCodes != null && sizeNames != null)
            {            
	    		// Get the specific matching available size code.
	    		for (int iArray = 0; iArray < sizeCodes.size(); ++iArray)
	    		{
	    			Map<String, String> jobjSizeNames = sizeNames.get(iArray);
	    			Map<String, String> jobjSizeCodes = sizeCodes.get(iArray);
	    			
	    			for (iSizeIndex = 0; iSizeIndex < jobjSizeCodes.size(); ++iSizeIndex)
	    			{
	    				if ((jobjSizeCodes.get("index_"+iSizeIndex)).equals(strSizeCode))
	    				{
	    				    sizeDescription = jobjSizeNames.get("index_"+iSizeIndex);
	    				    iSizeIndex++;
	    				    break;
	    				}
	    			}
	    		}
    		}
    		
    	} catch (Exception ex) {
    		Log.e(getLocalClassName(), ex.getMessage());
    	}
    	
        return sizeDescription + "~" + Integer.toString(iSizeIndex);
    }


	/**
	 * Reverse lookup from full size name to code, same return shape; a name that is not found
	 * gives the text null as the code, which saveProductForLaterUse turns into 000.
	 */
	protected String getSizeCode(DetailData pd, String strSizeDesc) {

		String sizeCode = null;
		int iSizeIndex = 0;
		try {
			Product product = pd.getProduct();
			java.util.List<Map<String, String>> sizeNames = null;
			java.util.List<Map<String, String>> sizeCodes = null;

			try {
				sizeNames = product.getAvailability().get(0).getProductAvailability().get(0).getSizeNames();
				sizeCodes = product.getAvailability().get(0).getProductAvailability().get(0).getSizeCodes();
			} catch (Exception e) {
				Log.e(this.getLocalClassName(), e.toString());
			}

			if(sizeCodes != null && sizeNames != null)
			{
				for (int iArray = 0; iArray < sizeNames.size(); iArray++){
					Map<String, String> jobjSizeNames = sizeNames.get(iArray);
					Map<String, String> jobjSizeCodes = sizeCodes.get(iArray);
					for (iSizeIndex = 0; iSizeIndex < jobjSizeNames.size(); iSizeIndex++){
						if (jobjSizeNames.get("index_" + iSizeIndex).equals(strSizeDesc))
						{
							sizeCode = jobjSizeCodes.get("index_" + iSizeIndex);
							iSizeIndex++;
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			Log.e(this.getLocalClassName(), e.getMessage());
		}
		return sizeCode + "~" + Integer.toString(iSizeIndex);
	}


	/**
	 * Name to colour code, trying full names then short names; it writes strColorCode as it goes,
	 * and the short-name pass runs only while strColorCode is still empty. Returns code~position,
	 * 1-based, or null on an exception.
	 */
	protected String getColorCode(DetailData pd, String strSwatch) {

		int iSwatch = 0;
		String strColorCodeAndSwatchIndex = null;

		try{
			Product product = pd.getProduct();
			java.util.List<Map<String, String>> colorNames = null;
			java.util.List<Map<String, String>> colorCodes = null;

			try {
				colorNames = product.getAvailability().get(0).getProductAvailability().get(0).getColorNames();
				colorCodes = product.getAvailability().get(0).getProductAvailability().get(0).getColorCodes();
			} catch (Exception e) {
				Log.e(this.getLocalClassName(), e.toString());
			}

			if(colorNames != null)
			{
				for (int iArray = 0; iArray < colorNames.size(); iArray++){
					Map<String, String> jobjColorNames = colorNames.get(iArray);
					Map<String, String> jobjColorCodes = colorCodes.get(iArray);
					// The loops stop at iSwatchCount, so the maps are read only up to the count of
					// the availability processed last.
					for(iSwatch = 0; iSwatch < iSwatchCount; iSwatch++){
						if (jobjColorNames.get("index_" + iSwatch).equals(strSwatch))
						{
							strColorCode = jobjColorCodes.get("index_" + iSwatch);
							iSwatch++;
							break;
						}
					}
				}
			}

			java.util.List<Map<String, String>> colorNamesShort = null;
			try {
				colorNamesShort = product.getAvailability().get(0).getProductAvailability().get(0).getColorNamesShort();
			} catch (Exception e) {
				Log.e(this.getLocalClassName(), e.toString());
			}

			if((strColorCode.equals("")) && (colorNamesShort != null))
			{
				for (int iArray = 0; iArray < colorNamesShort.size(); iArray++){
					Map<String, String> jobjColorNamesShort = colorNamesShort.get(iArray);
					Map<String, String> jobjColorCodes = colorCodes.get(iArray);

					for(iSwatch = 0; iSwatch < iSwatchCount; iSwatch++){
						if (jobjColorNamesShort.get("index_" + iSwatch).equals(strSwatch))
						{
							strColorCode = jobjColorCodes.get("index_" + iSwatch);
							iSwatch++;
							break;
						}
					}
				}
			}

			strColorCodeAndSwatchIndex = strColorCode + "~" + Integer.toString(iSwatch);

		} catch (Exception e){
			Log.e(this.getLocalClassName(), "== getColorCode ==", e);
		}
		return strColorCodeAndSwatchIndex;
	}



	/**
	 * Buy Now path. Checks the selectors, builds a one-item OrderProduct list from the current
	 * codes and status, saves the selection, then on a worker thread requests the single-item
	 * purchase, or with e-commerce down picks ConfirmWaitList or Checkout, and starts the chosen
	 * screen with request 25.
	 */
	private void executePelmeza(final Product product) {
		String strProductStatus = "";

		try{
			// Made clickable again on the UI thread once the worker has finished.
			btnPelmeZa.setClickable(false);

			RelativeLayout rvSwatchesLayout = (RelativeLayout) findViewById(R.id.SelectSwatchLayout);
			RelativeLayout rvSizesLayout = (RelativeLayout) findViewById(R.id.SelectSizeLayout);
			Spinner tvSelectQuantity = (Spinner) findViewById(R.id.spSelectQuantity);
			strQuantity = (String)tvSelectQuantity.getSelectedItem();

			boolean bSelectionCriteriaMet = true;

			String strSwatchSelectedText = null;
			if (rvSwatchesLayout.getVisibility() == View.VISIBLE)
			{
				TextView tvSwatchSelected = (TextView) findViewById(R.id.txtSelectSwatchOption);
				strSwatchSelectedText = (String)tvSwatchSelected.getText();

				if(strSwatchSelectedText.equals(getString(R.string.select_color)) || strSwatchSelectedText.equals(getString(R.string.select_option)))
				{
					bSelectionCriteriaMet = false;
				}
				if(strSwatchSelectedText.contains("Sold Out"))
				{
					bSelectionCriteriaMet = false;
				}
			}

			String strSizeSelectedText = null;
			if (rvSizesLayout.getVisibility() == View.VISIBLE)
			{
				TextView tvSizeSelected = (TextView) findViewById(R.id.txtSelectSizeOption);
				strSizeSelectedText = (String)tvSizeSelected.getText();

				if(strSizeSelectedText.equals(getString(R.string.select_size)))
				{
					bSelectionCriteriaMet = false;
				}
				if(strSizeSelectedText.contains("Sold Out"))
				{
					bSelectionCriteriaMet = false;
				}
			}

			Integer strQTYLimit = null;
			for( Availability a: product.getAvailability()) {
				strQTYLimit = a.getQTYLimit();
			}
			// Any quantity limit on the last availability marks the criteria as met, whatever the
			// selector checks found.
			if (strQTYLimit != null){
				bSelectionCriteriaMet = true;
			}

			if(bSelectionCriteriaMet)
			{
				showProgressActionBarOnly();

				TextView tvSelectedSwatch = (TextView) findViewById(R.id.txtSelectSwatchOption);
				TextView tvSelectedSize = (TextView) findViewById(R.id.txtSelectSizeOption);

				final String strSwatch = (String) tvSelectedSwatch.getTag();
				final String strSize = (String) tvSelectedSize.getTag();

				// Status for the chosen swatch and size names; this call also sets strColorCode
				// and strSizeCode used just below.
				strProductStatus = getDisplayWaitStatus(strSwatch, strSize);

				aryOrderProduct = new ArrayList<OrderProduct>();

				op = new OrderProduct();
				op.strProductNbr = product.getProductNumber();
				op.strItemNumber = product.getItemNumber();
				op.strProductShortDesc = product.getShortDescription();
				op.strQty = strQuantity;

				// UK: no colour and no size send empty codes; otherwise a missing one becomes 00,
				// so colour AB with no size sends AB and 00, along with the descriptions.
				if(GlobalCommon.isCurrentMarket("UK")) {
					if((strColorCode.equals("")) && (strSizeCode.equals(""))) {
						op.strSwatch = "";
						op.strSize = "";
					} else {
						op.strSwatch = strColorCode.equals("") ? "00" : strColorCode;
						op.strSize = strSizeCode.equals("") ? "00" : strSizeCode;
					}
					op.strSwatchDesc = strSwatch;
					op.strSizeDesc = strSize;
				} else if(GlobalCommon.isCurrentMarket("US")) {
					op.strSwatch = strColorCode.equals("") ? "000" : strColorCode;
					op.strSize = strSizeCode.equals("") ? "000" : strSizeCode;
				}
				op.strCreditTermsText = product.getCreditTermsText();
				op.strAvailInd = strProductStatus;
				aryOrderProduct.add(op);

				saveProductForLaterUse();

				GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTODETAIL;
				final Intent i = new Intent ();
				i.putParcelableArrayListExtra("aryOrderProduct", aryOrderProduct);
				final String strProductStatus1 = strProductStatus;
				showProgressActionBarOnly();
				Thread t = new Thread () {
					public void run () {
						// Reset first so that a failed e-commerce reply launches nothing.
						bPelmezaIntentSet = false;
						if(GlobalCommon.bECommerceUp) {
							processEcommercePelmeZaItem(i);
						} else {
							bPelmezaIntentSet = true;
							// With e-commerce down, a W status goes to ConfirmWaitList and any
							// other to Checkout.
							if("W".equals(strProductStatus1)) {
								Log.d(getLocalClassName(), "== Pelmeza == Going to ConfirmWaitlist");
								i.setClass(Detail.this, ConfirmWaitList.class);
							} else {
								Log.d(getLocalClassName(), "== Pelmeza == Going to Checkout");
								i.setClass(Detail.this, Checkout.class);
							}
						}
						runOnUiThread(new Runnable(){
							public void run() {
								hideProgress();
								btnPelmeZa.setClickable(true);
								if (bPelmezaIntentSet) {
									startActivityForResult(i, 25);
								}
							}
						});
					}
				};
				t.start();
			}
			else
			{
				Dialogs.showAlert(cntx, getString(R.string.more_info_needed),
						getString(R.string.color_size_not_selected));
			}
		} catch (Exception e)
		{
			Log.e(this.getLocalClassName(), "== ibPelmeZa.onClick ==", e);
		}
	}



	private void ShowDialogToCart(String ProductDescription){
		try{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Shows the added-to-cart dialog, which closes itself after five seconds; Continue
			// clears addedToCartAlert so the write-review row works again, and Go To Cart opens
			// the cart with request 25.
			builder.setMessage(ProductDescription + getString(R.string.added_to_cart));
			builder.setNegativeButton(getString(R.string.continue_shopping), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (addedToCartAlert != null) {
						addedToCartAlert.dismiss();
						addedToCartAlert = null;
					}
				}
			});

			builder.setPositiveButton(getString(R.string.go_to_cart), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					if (addedToCartAlert != null) {
						addedToCartAlert.dismiss();
					}
					Intent iCart = new Intent(cntx, ShoppingCart.class);
					startActivityForResult(iCart, 25);
				}
			});

			addedToCartAlert = builder.create();
			addedToCartAlert.show();

			final Handler handler  = new Handler();
			final Runnable runnable = new Runnable() {
				@Override
				public void run() {
					if (addedToCartAlert != null) {
						addedToCartAlert.dismiss();
						addedToCartAlert = null;
					}
				}
			};

			// The timer also clears the field, so after five seconds the dialog counts as gone for
			// the write-review check.
			handler.postDelayed(runnable, 5000);
		}	catch (Exception e) {
			Log.e(this.getLocalClassName(), "== ShowDialogToCart == ", e);
		}
	}



	// Enables the action bar buttons that finish editing
	private void enableDoneButtons(){
		btnEditProductContinue.setEnabled(true);
		btnEditDone.setEnabled(true);
	}



	// Actionbar buttons will be enabled when user makes changes to size,color or quantity and vice versa
	private void enableDisableUpdateItemProcess() {
		// Edit mode: enables the two done buttons only when quantity, colour or size differs from
		// the original line and every shown selector has a choice. Empty codes compare as 000, so
		// original quantity 1 changed to 2 with everything chosen enables them.
		String strQuantity = this.strQuantity;
		String strColorCode;
		if(this.strColorCode.equals("")) {
			strColorCode = "000";
		} else {
			strColorCode = this.strColorCode;
		}
		String strSizeCode;
		if(this.strSizeCode.equals("")) {
			strSizeCode = "000";
		} else {
			strSizeCode = this.strSizeCode;
		}
		boolean bOptionsModified = false;
		if(strOrigQuantity.equalsIgnoreCase(strQuantity) == false) {
			bOptionsModified = true;
		}
		if((strOrigSelectedColorCode != null) && (strOrigSelectedColorCode.equalsIgnoreCase(strColorCode) == false)) {
			bOptionsModified = true;
		}
		if((strOrigSelectedSizeCode != null) && (strOrigSelectedSizeCode.equalsIgnoreCase(strSizeCode) == false)) {
			bOptionsModified = true;
		}
		// A shown selector left on its prompt overrides any change and keeps the buttons disabled.
		if(isColorSelectionPresent() == true) {
			if(isColorSelected() == false) {
				bOptionsModified = false;
			}
		}
		if(isSizePresent() == true) {
			if(isSizeSelected() == false) {
				bOptionsModified = false;
			}
		}
		if(bOptionsModified == true) {
			btnEditProductContinue.setEnabled(true);
			btnEditDone.setEnabled(true);
		} else {
			btnEditProductContinue.setEnabled(false);
			btnEditDone.setEnabled(false);
		}
	}



	/**
	 * Uses the same selection checks as executePelmeza. The selection is saved only when they
	 * pass, and an alert is shown otherwise.
	 */
	private void getUserSelections(){
		// strQuantity is read from the spinner before the checks, so it is current even when the
		// alert is shown.
		try {
			Product product = pd.getProduct();

			RelativeLayout rvSwatchesLayout = (RelativeLayout) findViewById(R.id.SelectSwatchLayout);
			RelativeLayout rvSizesLayout = (RelativeLayout) findViewById(R.id.SelectSizeLayout);
			Spinner tvSelectQuantity = (Spinner) findViewById(R.id.spSelectQuantity);
			strQuantity = (String)tvSelectQuantity.getSelectedItem();
			boolean bSelectionCriteriaMet = true;

			String strSwatchSelectedText = null;
			if (rvSwatchesLayout.getVisibility() == View.VISIBLE)
			{
				TextView tvSwatchSelected = (TextView)findViewById(R.id.txtSelectSwatchOption);
				strSwatchSelectedText = (String)tvSwatchSelected.getText();

				if(strSwatchSelectedText.equals(getString(R.string.select_color)) || strSwatchSelectedText.equals(getString(R.string.select_option)))
				{
					bSelectionCriteriaMet = false;
				}
				if(strSwatchSelectedText.contains("Sold Out"))
				{
					bSelectionCriteriaMet = false;
				}
			}

			String strSizeSelectedText = null;
			if (rvSizesLayout.getVisibility() == View.VISIBLE)
			{
				TextView tvSizeSelected = (TextView)findViewById(R.id.txtSelectSizeOption);
				strSizeSelectedText = (String)tvSizeSelected.getText();

				if(strSizeSelectedText.equals(getString(R.string.select_size)))
				{
					bSelectionCriteriaMet = false;
				}
				if(strSizeSelectedText.contains("Sold Out"))
				{
					bSelectionCriteriaMet = false;
				}
			}

			Integer strQTYLimit = null;
			for( Availability a: product.getAvailability()) {
				strQTYLimit = a.getQTYLimit();
			}
			if (strQTYLimit != null){
				bSelectionCriteriaMet = true;
			}

			if(bSelectionCriteriaMet)
			{
				saveProductForLaterUse();
			}
			else
			{
				Dialogs.showAlert(cntx, getString(R.string.more_info_needed),
						getString(R.string.color_size_not_selected));
			}
		} catch (Exception e)
		{
			Log.e(this.getLocalClassName(), "== getUserSelections ==", e);
		}
	}


	/**
	 * Copies product number, item number, quantity, colour and size codes, status, description,
	 * personalization template and edit flag into the shared ProductData that the cart threads
	 * read; a missing colour is saved as 000.
	 */
	private void saveProductForLaterUse(){
		Product product = pd.getProduct();

		// Save the current selection for later use
		ProductData productData = ProductManager.getProductData();
		productData.setProductNumber(product.getProductNumber());
		productData.setItemNumber(product.getItemNumber());
		productData.setQuantity(strQuantity);
		String strColorCode;
		if(this.strColorCode.equals("")) {
			strColorCode = "000";
		} else {
			strColorCode = this.strColorCode;
		}
		productData.setColorCode(strColorCode);
		// The size name is the text after the first colon of the size label, so a label Size: M
		// gives M; it is mapped back to a code, and an empty or null-text code is saved as 000.
		String strSizeSelectedText2 = ((String)tvSizeSelected.getText()).split(":")[1].trim();
		strSizeCode = getSizeCode(pd, strSizeSelectedText2).split("~")[0];
		productData.setSizeCode((strSizeCode.equals("") || strSizeCode.equals("null")) ? "000" : strSizeCode);
		productData.setStatusCode(product.getStatusCode());
		productData.setDescription(product.getShortDescription());
		productData.setPersonalizationTemplateName(product.getPersonalizationTPL());
		productData.setEdit(bIsEdit);
		ProductManager.setProductData(productData);
	}



	// Preselect color, size & qty
	private void setSelectedAttributes(){
		// Edit mode: positions the spinner at the original quantity, quantity 2 selecting position
		// 1, and puts the original colour and size names into the labels and tags along with their
		// codes.
		Spinner tvSelectQuantity = (Spinner) findViewById(R.id.spSelectQuantity);
		int qtyPos = Integer.parseInt(strOrigQuantity);
		tvSelectQuantity.setSelection(qtyPos - 1);
		strQuantity = strOrigQuantity;

		if(strOrigSelectedColorCode != null) {
			strColorCode = strOrigSelectedColorCode;
			TextView tvSwatchSelected = (TextView) findViewById(R.id.txtSelectSwatchOption);
			String colorIndexDesc = getColorDescription(pd, strOrigSelectedColorCode);
			if(colorIndexDesc != null) {
				String optionPrefix;
				if (iSizeCount > 0) {
					optionPrefix = getString(R.string.select_color);
				} else {
					optionPrefix = getString(R.string.select_option);
				}
				String colorDesc = colorIndexDesc.split("~")[0];
				if((colorDesc != null) && (colorDesc.length() > 0)
						&& (colorDesc.equalsIgnoreCase("null") == false)) {
					tvSwatchSelected.setText(optionPrefix + colorDesc);
				} else {
					tvSwatchSelected.setText(optionPrefix);
				}
				// A code with no matching name gives the text null, which leaves only the prompt
				// in the label and a null tag.
				tvSwatchSelected.setTag(colorDesc.equalsIgnoreCase("null") ? null : colorDesc);
			}
		}
		if(strOrigSelectedSizeCode != null) {
			strSizeCode = strOrigSelectedSizeCode;
			TextView tvSelectedSize = (TextView) findViewById(R.id.txtSelectSizeOption);
			String sizeIndexDesc = getSizeDescription(pd, strOrigSelectedSizeCode);
			if(sizeIndexDesc != null) {
				String optionPrefix = getString(R.string.select_size);
				String sizeDesc = sizeIndexDesc.split("~")[0];
				if((sizeDesc != null) && (sizeDesc.length() > 0)
						&& (sizeDesc.equalsIgnoreCase("null") == false)) {
					tvSelectedSize.setText(optionPrefix + sizeDesc);
				} else {
					tvSelectedSize.setText(optionPrefix);
				}
				tvSelectedSize.setTag(sizeDesc.equalsIgnoreCase("null") ? null : sizeDesc);
			}
		}
	}



	// Add product to shopping cart
	private void addItemToCart(){
		// Plain add from the button: saves the selection, starts the background add with -1, then
		// records the related-item referral when a non-empty referring product was passed in.
		getUserSelections();
		addItemToCart(-1);
		if(strRIReferringProduct != null) {
			if(strRIReferringProduct.equals("") == false) {
				ShoppingCartManager.addProductReferral(strProductNbr, new ProductReferral
						(strRIReferringProduct, strRIIndexNumber, strRIRelationshipType));
			}
		}
	}



	// Add product to shopping cart
	private void addItemToCart(int intermediatePage){
		// Used both for a first add, -1, and for a resend after a confirmation screen, 27 or 30.
		showProgressActionBarOnly();
		executeProductAdd(intermediatePage);
	}



	// Starts a background thread that adds the item to the cart
	private void executeProductAdd(int intermediatePage) {
		// mIntermediatePage is set before the thread starts, and the runnable reads the field when
		// it runs.
		mIntermediatePage = intermediatePage;
		Thread thread = new Thread(null, executeAddItemThread, "MagentoBackground");
		thread.start();
	}


	/**
	 * Edit counterpart of addItemToCart: saves the selection, then updates with no intermediate
	 * page.
	 */
	private void updateItemInCart(){
		getUserSelections();
		updateItemInCart(-1);
	}
 // Holds the confirmation
													// dialog when updating the
													// cart item

	/**
	 * Send the product information to the cart
	 */
	private void updateItemInCart(int intermediatePage) {
		// An open confirmation dialog is closed before the update starts.
		if (null != confirmationDialog && confirmationDialog.isShowing()) {
			confirmationDialog.dismiss();
		}
		showProgressActionBarOnly();
		executeProductUpdate(intermediatePage);
	}


	// Start executeUpdateItemThread
	private void executeProductUpdate(int intermediatePage) {
		// Same hand-off as executeProductAdd, for the update runnable.
		mIntermediatePage = intermediatePage;
		Thread thread = new Thread(null, executeUpdateItemThread,
				"MagentoBackground");
		thread.start();
	}


	/**
	 * Execute the appropriate ui flow according to the response code of the
	 * last cart request.
	 */
	private void routeItemToAppropriateView() {
		// Reads the last cart reply: 5155 opens ConfirmWaitList with request 27, 5158
		// ConfirmAutoDelivery with 30, and their answers come back through onActivityResult. 5000
		// returns to the cart after an edit or shows the added dialog; known out-of-stock and
		// cart-limit descriptions get their own alerts, anything else the customer-service alert.
		String responseCode = ShoppingCartManager.getResponseCode();

		// The stored intermediate-page argument is cleared with this reply code before routing.
		ShoppingCartManager
				.ClearPreviousIntermediatePageArg(responseCode);

		if (responseCode.equalsIgnoreCase("5155")) {
			Intent i = new Intent(this, ConfirmWaitList.class);
			i.putExtra("DETAIL_VIEW", "DETAIL_VIEW");
			startActivityForResult(i, 27);
			updateShoppingCartBadge();
		} else if (responseCode.equalsIgnoreCase("5158")) {
			Intent i = new Intent(this, ConfirmAutoDelivery.class);
			i.putExtra("DETAIL_VIEW", "DETAIL_VIEW");
			startActivityForResult(i, 30);
			updateShoppingCartBadge();
		} else if (responseCode.equalsIgnoreCase("5000")) {
			if (ProductManager.getProductData().isEdit()) {
				startActivity(new Intent(this, ShoppingCart.class));
				finish();
			} else {
				updateShoppingCartBadge(true);
				CoreMetrics.submitPageView("ITEM ADDED TO CART");
				ShowDialogToCart(ProductManager.getProductData()
						.getDescription());
			}
		} else if (ShoppingCartManager.getResponseCodeDescription()
				.equalsIgnoreCase("_ERR_ORDER_OUTOFSTOCK.100")) {
			Dialogs.showAlert(cntx, getString(R.string.add_to_cart_failure_title), getString(R.string.item_sold_out_message));
		} else if (ShoppingCartManager.getResponseCodeDescription()
				.equalsIgnoreCase("_ERR_ORDER_OUTOFSTOCK.101")) {
			Dialogs.showAlert(cntx, getString(R.string.add_to_cart_failure_title), ShoppingCartManager.getResponseCodeText());
		} else if (ShoppingCartManager.getResponseCodeDescription()
				.equalsIgnoreCase("_ERR_ORDER_CANNOT_ADD_TO_CART.103")) {
			Dialogs.showAlert(cntx, getString(R.string.cart_limit_reached), ShoppingCartManager.getResponseCodeText());		}
		else {
			Log.e(getLocalClassName(), this.getString(R.string.add_to_cart_error));
			Dialogs.showAlertCallCustomerService(cntx, getString(R.string.add_to_cart_failure_title),
					getString(R.string.call_cust_serv));
		}
	}


	/*
	 * Displays the confirmation dialog
	 * 
	 * @param confirmationMessage: header text of confirmation dialog
	 */
	private void displayConfirmationDialog(String confirmationMessage) {

		// Shows an inflated yes/no dialog: Yes reports a page view and updates the cart line, No
		// drops the edit and returns to the cart; cancelling only dismisses.
		try {
			Log.d(getLocalClassName(), "== displayConfirmationDialog ==");
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.confirmation_dialog,
					(ViewGroup) findViewById(R.id.rlConfirmationDialog));

			TextView tvConfirmationMessage = (TextView) layout
					.findViewById(R.id.tvConfirmationMessage);
			tvConfirmationMessage.setText(confirmationMessage);

			Button btnConfirmationNo = (Button) layout
					.findViewById(R.id.btnConfirmationNo);
			Button btnConfirmationYes = (Button) layout
					.findViewById(R.id.btnConfirmationYes);

			btnConfirmationYes.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					CoreMetrics.submitPageView("EDIT PRODUCT PAGE: SAVE CHANGES");
					updateItemInCart();
					confirmationDialog.dismiss();
				}
			});
			btnConfirmationNo.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					confirmationDialog.dismiss();
					Intent i = new Intent(cntx, ShoppingCart.class);
					startActivity(i);
					finish();
				}
			});
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setView(layout);
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface cancelDialog) {
					confirmationDialog.dismiss();

				}
			});
			confirmationDialog = builder.create();
			confirmationDialog.setCancelable(true);
			confirmationDialog.show();
		} catch (Exception e) {
			Log.e(getLocalClassName(), "== displayConfirmationDialog ==", e);
		}
	}


	/*
	 * Update the Color description and process the Color Code
	 * 
	 * @param tvSelectedSwatch : the TextView for the updated color
	 * 
	 * @param selectedSwatch : the updated color value
	 * 
	 * @param selectedproductStatus : the updated product status
	 */
	private void setSelectedColor(TextView tvSelectedSwatch,
			String selectedSwatch, String selectedproductStatus) {
		if (iSwatchCount > 0) {
			String optionPrefix;

			if (iSizeCount > 0) {
				optionPrefix = getString(R.string.select_color);
			} else {
				optionPrefix = getString(R.string.select_option);
			}

			if (selectedproductStatus.equalsIgnoreCase("I")
					|| selectedproductStatus.equalsIgnoreCase("W")) {
				String selectedColorCode = getColorCode(pd, selectedSwatch)
						.split("~")[0];
				tvSelectedSwatch.setText(optionPrefix + selectedSwatch);
				tvSelectedSwatch.setTag(selectedSwatch);
				this.strColorCode = selectedColorCode; // set the color code
			} else { // else reset the color selection
				tvSelectedSwatch.setText(optionPrefix);
				tvSelectedSwatch.setTag(null);
				this.strColorCode = "";
			}
		}
	}


	/*
	 * Updates the size description for the user selected size
	 * 
	 * @param tvSelectedSize: the TextView for the updated size
	 * 
	 * @param selectedSize : the updated size value
	 * 
	 * @param selectedproductStatus : the updated product status
	 */
	private void setSelectedSize(TextView tvSelectedSize, String selectedSize,
			String selectedproductStatus) {
		if (iSizeCount > 0) {
			String optionPrefix = getString(R.string.select_size);

			if (selectedproductStatus.equalsIgnoreCase("I")
					|| selectedproductStatus.equalsIgnoreCase("W")) {
				String selectedSizeCode = getSizeCode(pd, selectedSize).split(
						"~")[0];
				tvSelectedSize.setText(optionPrefix + selectedSize);
				tvSelectedSize.setTag(selectedSize);
				this.strSizeCode = selectedSizeCode;
			} else {
				tvSelectedSize.setText(optionPrefix);
				tvSelectedSize.setTag(null);
				this.strSizeCode = "";
			}
		}
	}


	/*
	 * Determines if color is present in the selection of the current product
	 * 
	 * @returns boolean: whether color is present in the selection of the current
	 * product
	 */
	private boolean isColorSelectionPresent() {
		// True when the swatch selector is shown.
		boolean blnColorPresent = false;

		RelativeLayout rvSwatchesLayout = (RelativeLayout) findViewById(R.id.SelectSwatchLayout);
		if (null != rvSwatchesLayout
				&& rvSwatchesLayout.getVisibility() == View.VISIBLE) {
			blnColorPresent = true;
		}
		return blnColorPresent;
	}


	/*
	 * Determines if color is selected for the current product
	 * 
	 * @returns boolean: whether color is selected for the current product
	 */
	private boolean isColorSelected() {
		// True when the swatch selector is shown and its label differs from both bare prompts.
		boolean blnColorSelected = false;

		RelativeLayout rvSwatchesLayout = (RelativeLayout) findViewById(R.id.SelectSwatchLayout);
		if (null != rvSwatchesLayout
				&& rvSwatchesLayout.getVisibility() == View.VISIBLE) {
			TextView tvSwatchSelected = (TextView) findViewById(R.id.txtSelectSwatchOption);
			String strSwatchSelectedText = (String) tvSwatchSelected.getText();
			if (strSwatchSelectedText.equals(getString(R.string.select_color))
					|| strSwatchSelectedText.equals(getString(R.string.select_option))) {
				blnColorSelected = false;
			} else {
				blnColorSelected = true;
			}
		}
		return blnColorSelected;
	}


	/*
	 * Determines if size is present in the selection of the current product
	 * 
	 * @returns boolean: whether size is present in the selection of the current
	 * product
	 */
	private boolean isSizePresent() {
		// True when the size selector is shown.
		boolean blnSizePresent = false;

		RelativeLayout rvSizesLayout = (RelativeLayout) findViewById(R.id.SelectSizeLayout);
		if (null != rvSizesLayout
				&& rvSizesLayout.getVisibility() == View.VISIBLE) {
			blnSizePresent = true;
		}
		return blnSizePresent;
	}


	/*
	 * Determines if size is selected for the current product
	 * 
	 * @returns boolean: whether size is selected for the current product
	 */
	private boolean isSizeSelected() {
		// True when the size selector is shown and its label differs from the bare prompt.
		boolean blnSizeSelected = false;

		RelativeLayout rvSizesLayout = (RelativeLayout) findViewById(R.id.SelectSizeLayout);
		if (null != rvSizesLayout
				&& rvSizesLayout.getVisibility() == View.VISIBLE) {
			TextView tvSizeSelected = (TextView) findViewById(R.id.txtSelectSizeOption);
			String strSizeSelectedText = (String) tvSizeSelected.getText();

			if (strSizeSelectedText.equals(getString(R.string.select_size))) {
				blnSizeSelected = false;
			} else {
				blnSizeSelected = true;
			}
		}
		return blnSizeSelected;
	}


	/*
	 * Execute Pelmeza logic for ECommerce products
	 * 
	 * @param intent: Detail Page intent
	 */
	private void processEcommercePelmeZaItem(Intent intent) {
		// Runs on executePelmeza's worker thread. Acceptance is reset to NOTAPPLICABLE, the first
		// OrderProduct goes to executeSingleItemPelmeza, and the reply code picks the next screen
		// by setting the intent's class; 5155 and 5158 also set WAITLIST or AUTODELIVERY. Any
		// other code clears bPelmezaIntentSet and shows the failure dialog on the UI thread.
		final OrderProduct product;
		// set default value to be NOTAPPLICABLE in case of future failure which
		// could display confirm screen
		ProductManager
				.setProductIntermediaryAcceptance(GlobalCommon.PRODUCT_INTERMEDIARY_ACCEPTANCE.NOTAPPLICABLE);
		// if its e-commerce item then call single item pelmeza service
		product = aryOrderProduct.get(0);
		ShoppingCartManager.executeSingleItemPelmeza(cntx, product, "", true,
				ShoppingCartManager.getSelectedItemPersonalization());
		SingleItemPelmeZaData singleItemPelmeZaData = ShoppingCartManager
				.getSingleItemPelmeZaData();
		String pelmeZaResponseCode = singleItemPelmeZaData.pelmeZaRespCode;

		bPelmezaIntentSet = true;
		if (pelmeZaResponseCode.equalsIgnoreCase("5155")) {
			// meaning this item is on waitlist
			ProductManager
					.setProductIntermediaryAcceptance(GlobalCommon.PRODUCT_INTERMEDIARY_ACCEPTANCE.WAITLIST);
			intent.putExtra("DETAIL_VIEW", "DETAIL_VIEW");
			intent.putExtra("SINGLE_ITEM_PELMEZA", "SINGLE_ITEM_PELMEZA");
			intent.setClass(this, ConfirmWaitList.class);
		} else if (pelmeZaResponseCode
				.equalsIgnoreCase("5158")) {
			// meaning this item can be auto delivered
			ProductManager
					.setProductIntermediaryAcceptance(GlobalCommon.PRODUCT_INTERMEDIARY_ACCEPTANCE.AUTODELIVERY);
			intent.putExtra("DETAIL_VIEW", "DETAIL_VIEW");
			intent.putExtra("SINGLE_ITEM_PELMEZA", "SINGLE_ITEM_PELMEZA");
			intent.setClass(this, ConfirmAutoDelivery.class);
		} else if (pelmeZaResponseCode
				.equalsIgnoreCase("7303")) {
			// Code 7303 is routed to ECommercePelmeza with sign-in extra 1 rather than to a
			// confirm screen.
			intent.putExtra("ECOMMERCE_CHECKOUT_SIGNIN_FOR",
					1);
			intent.setClass(this, ECommercePelmeza.class);
		} else {
			// meaning error happened in ecommerce
			bPelmezaIntentSet = false;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showPelmeZaExpressBuyFailureDialog(cntx,
							GlobalCommon.CHECK_OUT_FLOW_TYPE.SINGLE_ITEM_PELMEZA,
							product.strProductNbr, false);
				}
			});
		}
	}


	/*
	 * Retrieve personalization template from current product
	 */
	private String getTemplateName() {
		// An empty string comes back when the template cannot be read.
		String s = "";
		try {
			s = pd.getProduct().getPersonalizationTPL();
		} catch (Exception ignore) {
		}
		return s;
	}


	/*
	 * Private Methods *
	 */
	private void showPersonalizationNotSupportedDialog() {
		// Offers to dial the number in the orderline setting; Close does nothing.
		hideProgress();

		Dialog personalizationDialog = new Dialog(cntx);
		Window window = personalizationDialog.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		AlertDialog.Builder ad = new AlertDialog.Builder(cntx);
		ad.setTitle(getString(R.string.unable_to_order));
		ad.setMessage(getString(R.string.personalization_template_not_supported_message));
		ad.setPositiveButton(getString(R.string.call_to_order),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						try {
							Intent i = new Intent(Intent.ACTION_DIAL,
									Uri.parse("tel:"
											+ GlobalCommon
													.getAppSetting("orderline")));
							i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(i);
						} catch (Exception e) {
							Log.e(getLocalClassName(), "== showPersonalizationNotSupportedDialog ==", e);
						}
					}
				});
		ad.setNegativeButton("Close", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		ad.show();
	}


	private void setImageViewState(ImageView imageView, int visibility) {
		if (null != imageView) {
			imageView.setVisibility(visibility);
		}
	}


	/*
	 * Loads the image of the current product into the product ImageView
	 * 
	 * @param productNbr: current product number
	 * 
	 * @param colorCode: current color code
	 */
	private void setItemImage(String productNbr, String colorCode) {
		// Builds the main image URL for a colour: code 000 uses the default .001 image, any other
		// adds _code and .102?. K12345 with AB gives k, 45, k12345, _ab and .102?, then img-small
		// is appended.
		ImageView ivImage = (ImageView) findViewById(R.id.imgProduct);
		if (null != ivImage) {
			String strImageURL = GlobalCommon.getAppSetting("url-image-path");

			// replace 1st occurrence of %@ with the first char of the product number
			strImageURL = strImageURL.replaceFirst("%@", productNbr
					.substring(0, 1).toLowerCase());
			// replace next occurrence of %@ with the last 2 chars of the product number
			strImageURL = strImageURL.replaceFirst("%@",
					productNbr.substring(productNbr.length() - 2));
			strImageURL = strImageURL.replaceFirst("%@",
					productNbr.toLowerCase());
			// check if we have color code or not, if not send default, if yes
			// add ( _) followed by (color)
			if (colorCode.equalsIgnoreCase("000")) {
				strImageURL = strImageURL.replaceFirst("%@", ".001");
				strImageURL = strImageURL.replaceFirst("%@", "?");
			} else {
				// %@ for color
				strImageURL = strImageURL.replaceFirst("%@",
						"_" + colorCode.toLowerCase());
				strImageURL = strImageURL.replaceFirst("%@", ".102?");
			}

			strImageURL = strImageURL.concat(GlobalCommon.getAppSetting("img-small"));

			FetchCachedImageTask fit = new FetchCachedImageTask(ivImage);
			fit.execute(strImageURL);
			Log.d(getLocalClassName(), "== setItemImage == strImageURL:  " + strImageURL);
		}
	}


	/**
	 * Loads one image and sets it scaled to 60 by 12 dip; scaling failures are logged and the view
	 * left as it was.
	 */
	private class FetchRemoteImageTask extends AsyncTask<String, Void, Bitmap> {
		private ImageView imageView;

		private FetchRemoteImageTask(ImageView imageView) {
			this.imageView = imageView;
		}

		protected Bitmap doInBackground(String... urls) {
			Bitmap result = null;
			if (urls != null && urls.length == 1) {
				for (int i = 0; i < urls.length; i++) {
					String url = urls[0];
					if(url != null && !"".equals(url)) {
						result = ImageCache.getImageForUrl(Detail.this,
								url, true);
					}
				}
			}

			return result;
		}

		protected void onPostExecute(Bitmap bitmap) {
			if (bitmap != null && imageView != null) {
				try {
					imageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap,
							UtilityQVC.dip(60, cntx), UtilityQVC.dip(12, cntx),
							true));
				} catch (Exception e) {
					Log.i(getLocalClassName(), "Missing Bitmap");
				}
			}
		}
	}
}
