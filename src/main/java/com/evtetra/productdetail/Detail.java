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

public class Detail extends QVCActivity
{
	private static final String COREMETRICS_PAGE = "IOA: ";																// CoreMetric page tag

	private static boolean bSmallWaitlistBorders = false;
	public static Bundle iLastBundle = null;
	private ImageButton btnShare;
	private Button btnWatchVideos;
	private List<ServiceContract> squareTrades;
	private String strUrlProductImage;

	private TextView tvAutoDelivery = null;																				// AutoDelivery text on the page

	private Context cntx = this;																						// Reference to this activity
	/**
	 * Set in onResume and cleared in onPause.
	 */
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
	private DetailData pd = null;
	private ReviewsData pr = null;
	private String strQuantity = "";																					// Quantity of items to
																														// be added to cart
	private String strColorCode = "";
	private String strSizeCode = "";																					// Size Code for product
	private String finalSizeCode = "";
	private AlertDialog addedToCartAlert = null;																		// Alert to be used with this
																														// screen
	private int iTextSizeViewWidth = 0;
	private int iTextColorViewWidth = 0;
	private String strProductNbr = "";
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
	private boolean bIsEdit = false;
	private int mIntermediatePage = 0;
	private String strOrderLineItemId = null;
	private String strOrigQuantity = null;
	private String strOrigSelectedColorCode = null;
	private String strOrigSelectedSizeCode = null;
	private boolean bShouldPreselectColorSize = false;
	private ImageView ivSwatchToPreselect = null,																		// Preselected swatch reference
			ivSingleOptionSwatch = null;																				// Single option swatch ref.

	private TextView tvSwatchToPreselect = null,																		// Preselected swatch description
			tvSizeToPreselect = null,																					// Preselected size string
			tvSingleOptionSwatch = null;																				// Single option swatch desc.
	private boolean bIsPersonalized = false;
	private AlertDialog confirmationDialog = null;
	private boolean bSingleOption = false;																				// Indicates if there is a single
																														// option swatch for a product
	private ServiceContract selectedContract = null;
	private View vFirstSwatch = null;
	private View vLastSwatch = null;
	private View vFirstSize = null;
	private View vLastSize = null;

	private String strRIRelationshipType = null,																		// Relationship ID type
			strRIIndexNumber = null,																					// Relationship ID Index corresponds
																														// with item
			strRIReferringProduct = null;

	private Button channelButton = null;
	private boolean bChannelChanged = false;
	private boolean isIOA = false;
	private String strGroupProductNumber = null;
	public String pstrHeadline = "";

	/**
	 * Picking a channel rebuilds this screen around the item on air for that channel instead of
	 * updating it in place.
	 */
	private final ChannelListAdapter.ChannelSelectorListener channelListener = new ChannelListAdapter.ChannelSelectorListener()
	{

		@Override
		public void onChannelSelected(ChannelDataEntry entry, int position)
		{
			bChannelChanged = true;
			// The sales division is saved on its own thread. Nothing orders it against the reload
			// thread below, so the new screen may start before the save finishes.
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

			HashMap<String, String> hmParams = new HashMap<String, String>();
			hmParams.put("pi", COREMETRICS_PAGE + entry.getDisplayText());
			CoreMetrics.talkToCoreMetrics(3, hmParams);

			// Reload this screen with the item on air for the selected channel
			Thread t = new Thread()
			{
				@Override
				public void run()
				{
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

	@Override
	public void onResume()
	{
		super.onResume();
		mActivityActive = true;
		showSwatchScrollIndicators(100);
		showSizeScrollIndicators(100);
	}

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

		String confirmationAnswer = null;

		if (data != null && data.hasExtra("CONFIRMATION_ANSWER"))
		{
			confirmationAnswer = data.getStringExtra("CONFIRMATION_ANSWER");
		}

		// Request codes 27 and 30 are the waitlist and auto-delivery prompts. They are the same
		// values as mIntermediatePage, so the add and update runnables map them to WAITLIST and
		// AUTODELIVERY. Any answer other than a case-insensitive "YES", or no answer at all,
		// clears the pending intermediate page.
		switch (requestCode)
		{
		case 30:
			if (confirmationAnswer != null && confirmationAnswer.equalsIgnoreCase("YES"))
			{
				// The product data's edit flag decides whether the confirmed item replaces a cart
				// line or is added as a new one.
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
		case 42:
			// open the shopping cart
			Intent iCart = new Intent(cntx, ShoppingCart.class);
			startActivity(iCart);
			break;

		// For 455 and 456, only a result code of 1 continues. 455 passes -1 rather than 27 or 30.
		case 455:
			if (resultCode == 1)
				addItemToCart(-1);
			break;
		case 456:
			if (resultCode == 1)
				executePelmeza(pd.getProduct());
			break;
		// Unmatched request codes unwind toward the top-level screen. For parents 1 to 3, this
		// screen finishes only when the return target equals the parent. Parents 4 and 5 reset
		// both globals, relaunch their screen, and then finish.
		default:
			// Return to the top-level activity the user came from.
			switch (GlobalCommon.iTopParent)
			{
			case 1:
				switch (GlobalCommon.iActivityToReturnTo)
				{
				case 1:
					setResult(RESULT_OK); // means exit activity
					finish();
					break;
				}
				break;
			case 2:
				switch (GlobalCommon.iActivityToReturnTo)
				{
				case 2:
					setResult(RESULT_OK); // means exit activity
					finish();
					break;
				}
				break;

			case 3:
				switch (GlobalCommon.iActivityToReturnTo)
				{
				case 3:
					setResult(RESULT_OK); // means exit activity
					finish();
					break;
				}
				break;
			case 4:
				GlobalCommon.iTopParent = 4;
				GlobalCommon.iActivityToReturnTo = 4;

				Intent iVideo = new Intent(cntx, Video.class);
				startActivityForResult(iVideo, 4);
				finish();
				break;
			case 5:
				GlobalCommon.iTopParent = 5;
				GlobalCommon.iActivityToReturnTo = 5;

				Intent iHelp = new Intent(cntx, MoreMenu.class);
				iHelp.putExtra("Help", "Help");
				startActivityForResult(iHelp, 5);
				finish();
				break;
			}
		}
	}

	private Runnable executeAddItemThread = new Runnable()
	{
		public void run()
		{
			try
			{
				btnAddToCart.setClickable(false);

				// Stays NOTAPPLICABLE unless mIntermediatePage is 27 or 30.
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

				// The acceptance is recorded before the product is saved and added, so those steps
				// see the same value that is passed to the cart.
				ProductManager.setProductIntermediaryAcceptance(prodIntermediaryAcceptance);

				saveProductForLaterUse();

				String templateName = ShoppingCartManager.getSelectedItemPersonalization().TemplateName;

				ProductData pd = ProductManager.getProductData();

				// A non-empty finalSizeCode overrides the size code already held in the product
				// data. An empty one leaves it unchanged.
				boolean bSkipSizeCode = finalSizeCode != null & finalSizeCode.length() > 0;

				if (bSkipSizeCode)
				{
					pd.setSizeCode(finalSizeCode);
				}

				// The personalized path is taken only when a template name is present and the
				// product manager supports it. Otherwise the plain add is used.
				if (templateName.length() > 0 && ProductManager.isPersonalizationTemplateSupported(templateName))
				{
					ShoppingCartManager.addPersonalizedItemToCart(cntx, pd, prodIntermediaryAcceptance, ShoppingCartManager.getSelectedItemPersonalization());
				}
				else
				{
					ShoppingCartManager.addCartItem(cntx, pd, prodIntermediaryAcceptance);
				}

				// A chosen service contract goes into the cart as its own line, with the same
				// intermediary acceptance as the product.
				if (selectedContract != null)
				{
					ProductData pdContract = new ProductData(selectedContract);
					ShoppingCartManager.addCartItem(cntx, pdContract, prodIntermediaryAcceptance);
				}

				// The cart is marked fresh before the progress is dismissed, so routing afterwards
				// sees the updated cart.
				ShoppingCartManager.setCartFresh();

				// Progress and routing touch views, so they are handed to the UI thread.
				runOnUiThread(dismissProdProgess);

				btnAddToCart.setClickable(true);
			}
			catch (Exception e)
			{
				Log.e(getLocalClassName(), "== executeAddItemThread ==", e);
			}
		}
	};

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
				// A changed quantity is flagged for the cart screen. Here 2 against an original of
				// 1 sets the flag, while a colour or size change alone does not.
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
						// A vibration failure is swallowed so that routing to the next view still
						// happens.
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

}
