package com.evtetra.OrderFlow;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtetra.Home.HomePage;
import com.evtetra.R;
import com.evtetra.RateOurApp.RateOurAppUtils;
import com.evtetra.Tealium.TealiumUtil;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.DowntimeManager;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;
import com.tealium.library.Tealium;

import java.util.ArrayList;
import java.util.HashMap;

/**********************************************************************
 * Description: The Order Confirmation screen gets loaded on the
 * user's successfully completing the check out with a valid payment method
 **********************************************************************/

public class ECommerceOrderConfirmation extends QVCActivity
{
	private boolean bFullCheckOutProcess = false;
	private boolean bSinglePelmeZaProcess = false;
	private Context cntx;
	private ArrayList<String> aryOrderNumbers = new ArrayList<String>();
	private OrderDetailsData orderDetails = null;

	/**
	 * ***********************************************************************
	 * Overridden method
	 * 
	 * @param savedInstanceState
	 * @Purpose: It is the first method called when this screen loads. It
	 *           initializes the controls on the screen based on the
	 *           intialization data received from the screen on which user
	 *           had entered the order
	 *           ***********************************************************
	 *           ==========
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try
		{
			cntx = this;

			setContentView(R.layout.ecommerce_order_confirmation);

			// Initially, keep the body hidden. Only after loading to avoid
			// loading flickering
			ScrollView svBody = (ScrollView) findViewById(R.id.svOrderConfirmationBody);
			// The body stays hidden until displayOrderConfirmation reveals it, after the
			// background receipt fetch has finished.
			svBody.setVisibility(View.GONE);

			showProgress();

			GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_ORDERCONFIRMATION;
			GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOORDERCONFIRMATION;

			CoreMetrics.submitPageView("ORDER CONFIRMATION");

			Intent intent = getIntent();
			Bundle extras = intent.getExtras();
			if (extras != null)
			{
				if (extras.containsKey("ECommerce_Full_CheckOut"))
				{
					// The flag is true only when the extra's value equals its own key name,
					// ignoring case.
					bFullCheckOutProcess = extras.getString(
							"ECommerce_Full_CheckOut").equalsIgnoreCase(
							"ECommerce_Full_CheckOut");
				}
			}

			if (extras != null)
			{
				if (extras.containsKey("ECOMMERCE_CHECKOUT_SIGNIN_FOR"))
				{
					int singleOrMultPelmeZa = extras
							.getInt("ECOMMERCE_CHECKOUT_SIGNIN_FOR");

					// 1 = single item speed buy
					if (singleOrMultPelmeZa == 1)
					{
						bSinglePelmeZaProcess = true;

					}
				}
			}
			// Clear the cart now that the order has been placed
			ShoppingCartManager.clearCart();
			updateShoppingCartBadge();

			getOrderDetails(bSinglePelmeZaProcess);

		}
		catch (Exception err)
		{
			Log.e(getLocalClassName(), "== onCreate ==", err);
		}

	}

	/*
	 * Tealium -- start
	 */
	@Override
	public void onResume() {
		super.onResume();
		Tealium.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		Tealium.onPause(this);
	}
	/*
	 * Tealium -- end
	 */
	
    /**
     * *********************************************************************** Private method
     * 
     * @Purpose: This is used to display the details on screen. It contains the heading and subtext
     *           to display on screen
     *           ***********************************************************************
     *           ==========
     */
	private void displayOrderConfirmation()
	{
		try
		{
			TextView tvOrderConfirmationOrderNumber = (TextView) findViewById(R.id.tvOrderConfirmationOrderNumber);
			TextView tvCheckOrderConfirmationOrderNumber = (TextView) findViewById(R.id.tvCheckOrderConfirmationOrderNumber);
			RelativeLayout rlECommerceOrderConfirmationContent = (RelativeLayout) findViewById(R.id.rlECommerceOrderConfirmationContent);
			RelativeLayout rlCheckOrderConfirmationContent = (RelativeLayout) findViewById(R.id.rlCheckOrderConfirmationContent);

			RelativeLayout rlECommerceOrderConfirmationDowntimeMessage = (RelativeLayout) findViewById(R.id.rlECommerceOrderConfirmationDowntimeMessage);
			TextView tvOrderConfirmationDowntimeMessage = (TextView) findViewById(R.id.tvOrderConfirmationDowntimeMessage);
			TextView tvOrderConfirmation1 = (TextView) findViewById(R.id.tvOrderConfirmation1);
			TextView tvOrderConfirmation4 = (TextView) findViewById(R.id.tvOrderConfirmation4);
			
			boolean ordersProcessed = false;
			String paymentTypeCode = "";
			// Full checkout takes precedence over the speed buy flag. Only full checkout reads the
			// review order's payment type code.
			if (bFullCheckOutProcess)
			{
				ordersProcessed = true;
				paymentTypeCode = ShoppingCartManager.getReviewOrderPaymentMethod().PaymentMethodTypeCode;
			}
			else
			{
				if (bSinglePelmeZaProcess)
				{
					SingleItemPelmeZaData singleItemPelmeZaData = ShoppingCartManager
							.getSingleItemPelmeZaData();
					if (singleItemPelmeZaData.op != null)
					{
						ordersProcessed = true;
						// The speed buy paths fill paymentTypeCode from a description field, and
						// it is still compared against "CK" below.
						paymentTypeCode = singleItemPelmeZaData.op.strPaymentMethodDesc;
					}
				}
				else
				{
					MultiLinePelmeZaData multiLinePelmeZaData = ShoppingCartManager
							.getMultiLinePelmeZaData();
					// An empty OrderData leaves ordersProcessed false, so get(0) is never reached.
					if (multiLinePelmeZaData.OrderData.size() > 0)
					{
						ordersProcessed = true;
					}
					else
					{
						ordersProcessed = false;
					}
					if (ordersProcessed)
					{
						paymentTypeCode = multiLinePelmeZaData.OrderData.get(0).PaymentMethodDesc;
					}
				}
			}
			
			if (DowntimeManager.IsInDowntime())
			{
				rlECommerceOrderConfirmationDowntimeMessage.setVisibility(View.VISIBLE);
				setDowntimeLinkableText(tvOrderConfirmationDowntimeMessage, DowntimeManager.GetDowntimeConfirmationMessage());
				tvOrderConfirmation1.setVisibility(View.GONE);
				tvOrderConfirmation4.setVisibility(View.GONE);
			}

			// get order numbers
			String orderNumbers = createOrderNumbersString();

			if (ordersProcessed)
			{
				// "CK" = paid by check
				if (paymentTypeCode.equalsIgnoreCase("CK"))
				{

					String temp = getString(R.string.check_order_confirmation_order_number_text);

					tvCheckOrderConfirmationOrderNumber.setText(Html.fromHtml(temp.replace("|ORDERNUMBER|",
							orderNumbers)));

					rlECommerceOrderConfirmationContent.setVisibility(View.GONE);
					rlCheckOrderConfirmationContent.setVisibility(View.VISIBLE);
					
					if (DowntimeManager.IsInDowntime())
					{
						// During downtime, the check order number text loses its margins while the
						// downtime message is visible.
						ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) tvCheckOrderConfirmationOrderNumber.getLayoutParams();
						mlp.setMargins(0, 0, 0, 0);
					}
				}
				else
				{
					// During downtime with no order numbers, the standard content is hidden and
					// only the downtime message remains.
					if (DowntimeManager.IsInDowntime() && orderNumbers.length() == 0)
					{
						rlECommerceOrderConfirmationContent.setVisibility(View.GONE);
					}
					else
					{
						String temp = getString(R.string.order_confirmation_order_number_text);
						tvOrderConfirmationOrderNumber.setText(Html.fromHtml(temp.replace("|ORDERNUMBER|",
								orderNumbers)));
						rlECommerceOrderConfirmationContent.setVisibility(View.VISIBLE);
						rlCheckOrderConfirmationContent.setVisibility(View.GONE);
					}
				}
			}
			else
			{
				try
				{

					if (orderNumbers != null)
					{
						String temp = getString(R.string.order_confirmation_order_number_text);
						tvOrderConfirmationOrderNumber.setText(Html.fromHtml(temp.replace("|ORDERNUMBER|",
								orderNumbers)));
					}
					rlECommerceOrderConfirmationContent.setVisibility(View.VISIBLE);
					rlCheckOrderConfirmationContent.setVisibility(View.GONE);

				}
				catch (Exception err)
				{
					Log.e(getLocalClassName(), err.toString(), err);
				}
			}

			// With no order numbers, the order number line is hidden instead of showing the
			// template with an empty value.
			if (orderNumbers == null || orderNumbers.length() < 1)
			{
				tvOrderConfirmationOrderNumber.setVisibility(View.GONE);
			}

			// Set onClick events for in-screen controls for Order confirmation
			// view - page
			Button btnOrderConfirmationContinueShopping = (Button) findViewById(R.id.btnOrderConfirmationContinueShopping);
			btnOrderConfirmationContinueShopping.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// The globals are reset before leaving. CLEAR_TOP and finish() keep this
					// screen from remaining behind the home page.
					GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_HOME;
					GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOHOME;
					Intent intent = new Intent(cntx, HomePage.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivityForResult(intent, 1);
					finish();
				}
			});

			// Set onClick events for in-screen controls for Order confirmation view - page
			Button btnOrderConfirmationViewReceipt = (Button) findViewById(R.id.btnOrderConfirmationViewReceipt);
			btnOrderConfirmationViewReceipt.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					Intent i = new Intent(cntx, ECommerceReceipt.class);

					// 3 = full checkout, 1 = single item speed buy, 2 = multiple line speed buy
					if (bFullCheckOutProcess)
					{
						i.putExtra("ECOMMERCE_CHECKOUT_SIGNIN_FOR",
								3);
					}
					else
					{
						if (bSinglePelmeZaProcess)
						{
							i.putExtra(
									"ECOMMERCE_CHECKOUT_SIGNIN_FOR",
									1);
						}
						else
						{
							i.putExtra(
									"ECOMMERCE_CHECKOUT_SIGNIN_FOR",
									2);
						}
					}
					// Request code 1001 is matched in onActivityResult, where a result of 1 closes
					// this screen as well.
					startActivityForResult(i, 1001);
				}
			});

		
			updateShoppingCartBadge();

			// The rating dialog is requested every time the confirmation is displayed.
			RateOurAppUtils.showDialog(this);
		}
		catch (Exception err)
		{
			Log.e(getLocalClassName(), "== displayOrderConfirmation ==", err);
		}

		// These lines sit outside the try, so the spinner is hidden and the body shown even when
		// building the content throws.
		hideProgress();
		ScrollView svBody = (ScrollView) findViewById(R.id.svOrderConfirmationBody);
		svBody.setVisibility(View.VISIBLE);

	}

	/**
	 * ***********************************************************************
	 * Private method
	 * 
	 * @Purpose: This method fetches the receipt of the placed order in a background
	 *           thread, collects the order numbers, reports the order to Tealium and
	 *           core metrics, and then displays the confirmation on the UI thread.
    *           ***********************************************************************
     *           ==========
	 */
	private void getOrderDetails(final boolean singleItemPelmeZa)
	{
		// orderDetails and aryOrderNumbers are written on this thread. displayOrderConfirmation
		// reads them only once runOnUiThread has posted it.
		Thread t = new Thread()
		{
			public void run()
			{
				try
				{
					//Fetch QNumber 
			        SharedPreferences prefs = getSharedPreferences("qNumPrefs", Context.MODE_PRIVATE);
			        String QNumber = prefs.getString("QNUMBER", "");
					// report the page to core metrics
					HashMap<String, String> hmParams = new HashMap<String, String>();
					hmParams.put("pi", "Order Confirmation");
					CoreMetrics.talkToCoreMetrics(3, hmParams);
					
					// Get the Order Details data
					if (singleItemPelmeZa)
					{
						orderDetails = ShoppingCartManager.getReceipt(cntx, true);
					}
					else
					{
						orderDetails = ShoppingCartManager.getReceipt(cntx, false);
					}

					// A new, empty list is created only after getReceipt returns. If getReceipt
					// throws, aryOrderNumbers keeps its earlier value, which is an empty list on
					// first load.
					aryOrderNumbers = new ArrayList<String>();

					//If order details are retrieved, then make the necessary Core Metric call
					if (orderDetails.Orders != null)
					{
						ShoppingCartManager.getReviewOrder();
						TealiumUtil.reportTealiumOrderConfirmationEvent (ECommerceOrderConfirmation.this, orderDetails);
						for (OrderDetailsOrdersData order : orderDetails.Orders)
						{
							
							aryOrderNumbers.add(order.OrderNumber);
							
							// this is for core metrics - order details
							Double dOrderTotal = orderDetails.OrderTotal;
							Double dOrderSH = orderDetails.TotalSandH;
							for (OrderDetailsOrderItemData item : order.OrderItems)
							{
								HashMap<String, String> hmParams1 = new HashMap<String, String>();
								hmParams1.put("pr", item.ProductId);
								hmParams1.put("pm", item.ProductDescription);
								hmParams1.put("qt", String.valueOf(item.Quantity));
								hmParams1.put("bp", String.valueOf(item.Price));
								hmParams1.put("cd", QNumber);
								hmParams1.put("on", order.OrderNumber);
								hmParams1.put("tr", String.valueOf(dOrderTotal));
								// Items with a referral report its fields. Otherwise the default
								// tag is sent with empty referral fields.
								if (ShoppingCartManager.getProductReferral(item.ProductId) != null)
								{
									ProductReferral pr = ShoppingCartManager
											.getProductReferral(item.ProductId);
									hmParams1.put("pr_a1", "APPDTLR");
									hmParams1.put("pr_a9", pr.ReferringRelationshipType);
									hmParams1.put("pr_a10", pr.ReferringProductIndex);
									hmParams1.put("pr_a11", pr.ReferringProductNumber);
								}
								else
								{
									// default values when the item has no referral

									hmParams1.put("pr_a1", "iphq");
									hmParams1.put("pr_a9", "");
									hmParams1.put("pr_a10", "");
									hmParams1.put("pr_a11", "");
								}
								CoreMetrics.talkToCoreMetrics(
										6, hmParams1);

							}

							// for order meta data
							HashMap<String, String> hmParams1 = new HashMap<String, String>();
							hmParams1.put("sg", String.valueOf(dOrderSH));
							hmParams1.put("on", order.OrderNumber);
							hmParams1.put("tr", String.valueOf(dOrderTotal));
							hmParams1.put("cd", QNumber);
							CoreMetrics.talkToCoreMetrics(
									7, hmParams1);

						}

					}
				}
				catch (Exception err)
				{
					// Write to error log
					Log.e(getLocalClassName(), "== getOrderDetails ==", err);
				}
				
				// This is posted after the catch, so the confirmation is shown even when the
				// receipt fetch or the metrics calls fail. Views are only touched from the UI
				// thread.
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						displayOrderConfirmation();
					}
				});
			}
		};
		
		// start the thread
		t.start();

	}

	/**
	 * ***********************************************************************
	 * Private method
	 * 
	 * @Purpose: This method builds the string which contains the order numbers for different items
	 *           in the cart. In case when the order numbers are blank then a blank string is
	 *           returned
     *           ***********************************************************************
     *           ==========
	 */
	private String createOrderNumbersString()
	{
		String ret = "";

		// Loop through the order numbers and append them into a simple
		// text string
		for (String item : aryOrderNumbers)
		{
			// append the order number to return value
			ret += item + ", ";

		}

		// size of string creation before chopping the last ", "
		if (ret.length() > 0)
		{
			// This strips the trailing ", ". For example, orders 101 and 102 build "101, 102, "
			// and return "101, 102". With no orders the result is "".
			ret = ret.substring(0, ret.length() - 2);
		}

		return ret;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 1001)
		{
			if (resultCode == 1)
			{
				// Result 1 is passed on to the caller before finishing, so the screens below can
				// close in turn.
				setResult(resultCode);
				finish();
			}
		}
	}

	/**
	 * Back is ignored. This screen is left only through Continue Shopping or a result of 1 from
	 * the receipt.
	 */
	@Override
	public void onBackPressed()
	{
		// do nothing to disable back press
	}
	
	/**
     * *********************************************************************** Private method
     * 
     * @Purpose: This is used to set the downtime message and layout on screen 
     *           ***********************************************************************
     *           ==========
     */
	private void setDowntimeLinkableText(TextView textView, String message)
	{
		Spanned sp = Html.fromHtml(message);
		SpannableStringBuilder strBuilder = new SpannableStringBuilder(sp);

		// Every underlined range in the message gets a clickable span with the same bounds and
		// flags that opens a fixed web address. The underline itself stays.
		UnderlineSpan[] underlines = strBuilder.getSpans(0, sp.length(), UnderlineSpan.class);

		for (UnderlineSpan span : underlines)
		{
			int start = strBuilder.getSpanStart(span);
			int end = strBuilder.getSpanEnd(span);
			int flags = strBuilder.getSpanFlags(span);
			ClickableSpan detailsLink = new ClickableSpan()
			{
				public void onClick(View view)
				{
					Uri uriUrl = Uri.parse(com.evtetra.common.ServerSettings.baseUrl());
					Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
					startActivity(launchBrowser);
				}

			};//end clickablespan
			strBuilder.setSpan(detailsLink, start, end, flags);
		}//end for

		textView.setText(strBuilder);
		// Without LinkMovementMethod, the clickable spans do not receive taps.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}

}
