package com.evtetra.ProductDetail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.evtetra.OrderFlow.ConfirmAutoDelivery;
import com.evtetra.OrderFlow.ConfirmWaitList;
import com.evtetra.OrderFlow.ECommercePelmeza;
import com.evtetra.OrderFlow.OrderProduct;
import com.evtetra.OrderFlow.ShoppingCart;
import com.evtetra.OrderFlow.ShoppingCartManager;
import com.evtetra.OrderFlow.SingleItemPelmeZaData;
import com.evtetra.R;
import com.evtetra.jsonTypes.DetailData;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.Dialogs;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.ImageCache;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;
import com.evtetra.support.UtilityQVC;
import java.util.ArrayList;

public class Detail extends QVCActivity {
	/*
	 * Private data members *
	 */
	private Context cntx = this;

	// Hold the product information
	private ArrayList<OrderProduct> aryOrderProduct = null;
	private DetailData pd = null;

	/**
	 * An empty code means no selection has been made.
	 */
	private String strColorCode = "";
	private String strSizeCode = "";

	private String strProductNbr = "";

	private int iSwatchCount = 0;
	private int iSizeCount = 0;

	private boolean bPelmezaIntentSet = false; // when came from pelmeza flow,
												// to keep track if the intent
												// is set to Confirm screen

	// TextView on the Color and Size select buttons
	private TextView tvSwatchSelected = null; // Color select button
	private TextView tvSizeSelected = null; // Size select button

	private int mIntermediatePage = 0;
	private AlertDialog confirmationDialog = null; // Holds the confirmation
													// dialog when updating the
													// cart item

	/**
	 * Send the product information to the cart
	 */
	private void updateItemInCart(int intermediatePage) {
		if (null != confirmationDialog && confirmationDialog.isShowing()) {
			confirmationDialog.dismiss();
		}
		showProgressActionBarOnly();
		executeProductUpdate(intermediatePage);
	}

	// Start executeUpdateItemThread
	private void executeProductUpdate(int intermediatePage) {
		// The Runnable takes no arguments, so the page is handed over through this field and must
		// be set before start().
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
		String responseCode = ShoppingCartManager.getResponseCode();

		// Cleared with the new code before branching, so each branch below works from this
		// response only.
		ShoppingCartManager
				.ClearPreviousIntermediatePageArg(responseCode);

		if (responseCode.equalsIgnoreCase("5155")) {
			Intent i = new Intent(this, ConfirmWaitList.class);
			i.putExtra("DETAIL_VIEW", "DETAIL_VIEW");
			// Results from the wait-list screen come back under request code 27, and from
			// auto-delivery under 30; these must match the result handling.
			startActivityForResult(i, 27);
			updateShoppingCartBadge();
		} else if (responseCode.equalsIgnoreCase("5158")) {
			Intent i = new Intent(this, ConfirmAutoDelivery.class);
			i.putExtra("DETAIL_VIEW", "DETAIL_VIEW");
			startActivityForResult(i, 30);
			updateShoppingCartBadge();
		} else if (responseCode.equalsIgnoreCase("5000")) {
			// Editing an existing cart item goes back to the cart and closes this screen; a new
			// item stays here and shows the added-to-cart dialog.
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
					// The field is read in these listeners; it is assigned before show(), so it is
					// set by the time any click or cancel arrives.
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
		// Does nothing when the product has no swatches, so strColorCode keeps its value.
		if (iSwatchCount > 0) {
			String optionPrefix;

			// The prefix is "select color" when sizes also exist and "select option" otherwise;
			// isColorSelected treats either bare prefix as nothing chosen.
			if (iSizeCount > 0) {
				optionPrefix = getString(R.string.select_color);
			} else {
				optionPrefix = getString(R.string.select_option);
			}

			if (selectedproductStatus.equalsIgnoreCase("I")
					|| selectedproductStatus.equalsIgnoreCase("W")) {
				// Keeps only the part before the first "~"; a value without "~" is kept whole.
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
				// Same rule as colors: the code is the text before the first "~".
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
		// Selection is read back from the button text, so it depends on setSelectedColor writing
		// the bare prefix when cleared. A hidden or absent layout counts as not selected.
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
		boolean blnSizeSelected = false;

		RelativeLayout rvSizesLayout = (RelativeLayout) findViewById(R.id.SelectSizeLayout);
		if (null != rvSizesLayout
				&& rvSizesLayout.getVisibility() == View.VISIBLE) {
			TextView tvSizeSelected = (TextView) findViewById(R.id.txtSelectSizeOption);
			String strSizeSelectedText = (String) tvSizeSelected.getText();

			// Any text other than the bare size prefix counts as a chosen size.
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
		// Only the first entry of aryOrderProduct is sent, so the list must not be empty. The
		// failure dialog is posted through runOnUiThread, so this method can run off the UI
		// thread.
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

		// Stays true only when one of the three known codes retargeted the intent; the failure
		// branch clears it, so the intent should not be launched then.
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
		// Any exception, including a null pd or product, returns this initial value.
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
							// Needed because the dial intent is started from a dialog callback;
							// any failure is logged and the dialog closes.
							i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(i);
						} catch (Exception e) {
							Log.e(getLocalClassName(), "== showPersonalizationNotSupportedDialog ==", e);
						}
					}
				});
		// AlertDialog buttons dismiss the dialog themselves, so no action is needed here.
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
	 * Fetches one or more images from a group of urls through the image cache
	 * and sets them on the matching image views.
	 */
	private class FetchImagesTask extends AsyncTask<String, Void, Bitmap[]> {
		private ImageView[] imageViews;

		private FetchImagesTask(ImageView[] imageViews) {
			this.imageViews = imageViews;
		}

		protected Bitmap[] doInBackground(String... urls) {
			// Result slots line up with the urls by index; a null or empty url leaves its slot
			// null.
			Bitmap[] result = null;
			if (urls != null && urls.length > 0) {
				result = new Bitmap[urls.length];
				for (int i = 0; i < urls.length; i++) {
					if(urls[i] != null && !"".equals(urls[i])) {
						result[i] = ImageCache.getImageForUrl(Detail.this,
								urls[i], false);
					}
				}
			}

			return result;
		}

		protected void onPostExecute(Bitmap[] bitmaps) {
			// Bitmaps are applied only when their count equals the number of views; otherwise no
			// view changes. A null bitmap clears its view.
			if (bitmaps != null && imageViews != null
					&& bitmaps.length == imageViews.length) {
				for (int i = 0; i < bitmaps.length; i++) {
					imageViews[i].setImageBitmap(bitmaps[i]);
				}
			}
		}
	}

	private class FetchRemoteImageTask extends AsyncTask<String, Void, Bitmap> {
		private ImageView imageView;

		private FetchRemoteImageTask(ImageView imageView) {
			this.imageView = imageView;
		}

		protected Bitmap doInBackground(String... urls) {
			Bitmap result = null;
			// Exactly one url is expected; any other count returns null and leaves the view as it
			// is.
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
					// The bitmap is scaled to 60 by 12 dip. If scaling fails, the current image
					// stays.
					imageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap,
							UtilityQVC.dip(60, cntx), UtilityQVC.dip(12, cntx),
							true));
				} catch (Exception e) {
					Log.i(getLocalClassName(), "Missing Bitmap");
				}
			}
		}
	}

	/**
	 * Fetches a single image through the image cache and sets it on the given
	 * image view.
	 */
	private class FetchCachedImageTask extends
			AsyncTask<String, Void, Bitmap> {
		private ImageView imageView;

		private FetchCachedImageTask(ImageView imageView) {
			this.imageView = imageView;
		}

		protected Bitmap doInBackground(String... urls) {
			Bitmap result = null;
			// Exactly one url is expected; otherwise, or for a null or empty url, nothing is set.
			if (urls != null && urls.length == 1) {
				for (int i = 0; i < urls.length; i++) {
					String url = urls[0];
					if(url != null && !"".equals(url)) {
						result = ImageCache.getImageForUrl(Detail.this,
								url, false);
					}
				}
			}

			return result;
		}

		protected void onPostExecute(Bitmap bitmap) {
			if (bitmap != null && imageView != null) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}

}
