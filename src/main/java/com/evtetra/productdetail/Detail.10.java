package com.evtetra.ProductDetail;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.evtetra.OrderFlow.Checkout;
import com.evtetra.OrderFlow.ConfirmWaitList;
import com.evtetra.OrderFlow.OrderProduct;
import com.evtetra.OrderFlow.ProductReferral;
import com.evtetra.OrderFlow.ShoppingCart;
import com.evtetra.OrderFlow.ShoppingCartManager;
import com.evtetra.R;
import com.evtetra.jsonTypes.DetailData;
import com.evtetra.jsonTypes.Product;
import com.evtetra.jsonTypes.ProductTypes.Availability;
import com.evtetra.support.Dialogs;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Detail extends QVCActivity {


	private Context cntx = this;
	private ArrayList<OrderProduct> aryOrderProduct = null;
	private OrderProduct op = null;
	private Product product = null;
	private DetailData pd = null;

	private String strQuantity = "";
	private String strColorCode = "";
	private String strSizeCode = "";
	private AlertDialog addedToCartAlert = null;
	private String strProductNbr = "";
	private int iSwatchCount = 0;
	private int iSizeCount = 0;
	private boolean bPelmezaIntentSet = false;
	private Button btnEditDone = null;
	private Button btnEditProductContinue = null;
	private Button btnPelmeZa = null;
	private RelativeLayout rvSwatchesLayout = null;
	private RelativeLayout rvSizesLayout = null;
	private TextView tvSwatchSelected = null;
	private TextView tvSizeSelected = null;
	private boolean bIsEdit = false;
	private int mIntermediatePage = 0;
	private String strOrigQuantity = null;
	private String strOrigSelectedColorCode = null;
	private String strOrigSelectedSizeCode = null;
	private String strRIRelationshipType = null;
	private String strRIIndexNumber = null;
	private String strRIReferringProduct = null;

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
						// Names and codes are parallel lists of maps keyed "index_0", "index_1",
						// and so on; the code at the same list position and key belongs to the
						// matched name.
						if (jobjSizeNames.get("index_" + iSizeIndex).equals(strSizeDesc))
						{
							sizeCode = jobjSizeCodes.get("index_" + iSizeIndex);
							// The returned index is one past the match. With one map holding "S"
							// at index_0 and "M" at index_1, looking up "M" gives "<code>~2".
							iSizeIndex++;
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			Log.e(this.getLocalClassName(), e.getMessage());
		}
		// Always joined with "~" for callers to split. With no match the code half is the text
		// "null", which saveProductForLaterUse maps to "000".
		return sizeCode + "~" + Integer.toString(iSizeIndex);
	}

	/**
	 * Sets the strColorCode field as a side effect and returns "code~index", with the index one
	 * past the match. Returns null if any exception is thrown.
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
					// Bounded by iSwatchCount rather than the map size.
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

			// The short-name fallback runs only while the strColorCode field is still empty, so a
			// code set earlier skips it.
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


	private void executePelmeza(final Product product) {
		String strProductStatus = "";

		try{
			// Blocks repeat taps while the order is being built. It is made clickable again on the
			// UI thread once the background step finishes.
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

				// A placeholder label or a "Sold Out" label means no usable selection was made.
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
			// Only the last availability entry's limit is kept.
			for( Availability a: product.getAvailability()) {
				strQTYLimit = a.getQTYLimit();
			}
			// Any non-null quantity limit overrides the colour and size checks above.
			if (strQTYLimit != null){
				bSelectionCriteriaMet = true;
			}

			if(bSelectionCriteriaMet)
			{
				showProgressActionBarOnly();

				TextView tvSelectedSwatch = (TextView) findViewById(R.id.txtSelectSwatchOption);
				TextView tvSelectedSize = (TextView) findViewById(R.id.txtSelectSizeOption);

				// Tags hold the plain description. setSelectedAttributes sets a tag to null when
				// the description is "null".
				final String strSwatch = (String) tvSelectedSwatch.getTag();
				final String strSize = (String) tvSelectedSize.getTag();

				strProductStatus = getDisplayWaitStatus(strSwatch, strSize);

				aryOrderProduct = new ArrayList<OrderProduct>();

				op = new OrderProduct();
				op.strProductNbr = product.getProductNumber();
				op.strItemNumber = product.getItemNumber();
				op.strProductShortDesc = product.getShortDescription();
				op.strQty = strQuantity;

				// UK uses "00" for a missing code, but leaves both empty when neither is set. US
				// uses "000". Other markets leave swatch and size unset.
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

				// Matches the request code 25 used by startActivityForResult below.
				GlobalCommon.iActivityToReturnTo = 25;
				final Intent i = new Intent ();
				i.putParcelableArrayListExtra("aryOrderProduct", aryOrderProduct);
				final String strProductStatus1 = strProductStatus;
				showProgressActionBarOnly();
				Thread t = new Thread () {
					public void run () {
						// Written on the background thread and read in the UI runnable. It decides
						// whether the prepared intent is started.
						bPelmezaIntentSet = false;
						if(GlobalCommon.bECommerceUp) {
							processEcommercePelmeZaItem(i);
						} else {
							bPelmezaIntentSet = true;
							if("W".equals(strProductStatus1)) {
								Log.d(getLocalClassName(), "== Pelmeza == Going to ConfirmWaitlist");
								i.setClass(Detail.this, ConfirmWaitList.class);
							} else {
								Log.d(getLocalClassName(), "== Pelmeza == Going to Checkout");
								i.setClass(Detail.this, Checkout.class);
							}
						}
						// The dialog and button changes must run on the UI thread.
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


	/**
	 * The confirmation closes itself after 5000 ms unless a button is pressed first.
	 */
	private void ShowDialogToCart(String ProductDescription){
		try{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(ProductDescription + getString(R.string.added_to_cart));
			builder.setNegativeButton(getString(R.string.continue_shopping), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (addedToCartAlert != null) {
						addedToCartAlert.dismiss();
						// Nulling the field keeps the delayed runnable from dismissing it again.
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
		// Even when something changed, a missing required colour or size keeps both buttons
		// disabled.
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
		// The size label must have the form "prefix: description". Without a colon, index 1 throws
		// ArrayIndexOutOfBoundsException.
		String strSizeSelectedText2 = ((String)tvSizeSelected.getText()).split(":")[1].trim();
		// Overwrites the strSizeCode field with the code looked up from the label text.
		strSizeCode = getSizeCode(pd, strSizeSelectedText2).split("~")[0];
		// The text "null" comes from getSizeCode joining a null code.
		productData.setSizeCode((strSizeCode.equals("") || strSizeCode.equals("null")) ? "000" : strSizeCode);
		productData.setStatusCode(product.getStatusCode());
		productData.setDescription(product.getShortDescription());
		productData.setPersonalizationTemplateName(product.getPersonalizationTPL());
		productData.setEdit(bIsEdit);
		ProductManager.setProductData(productData);
	}


	// Preselect color, size & qty
	private void setSelectedAttributes(){
		Spinner tvSelectQuantity = (Spinner) findViewById(R.id.spSelectQuantity);
		// Spinner positions start at quantity 1, so quantity 3 selects position 2. strOrigQuantity
		// must parse as an int.
		int qtyPos = Integer.parseInt(strOrigQuantity);
		tvSelectQuantity.setSelection(qtyPos - 1);
		strQuantity = strOrigQuantity;

		if(strOrigSelectedColorCode != null) {
			strColorCode = strOrigSelectedColorCode;
			TextView tvSwatchSelected = (TextView) findViewById(R.id.txtSelectSwatchOption);
			String colorIndexDesc = getColorDescription(pd, strOrigSelectedColorCode);
			if(colorIndexDesc != null) {
				String optionPrefix;
				// The prefix follows the same rule as the placeholder checks: "select color" when
				// sizes exist, otherwise "select option".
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
		// Refreshes the saved product data before the background add starts.
		getUserSelections();
		addItemToCart(-1);
		// The referral is recorded only for a non-empty referring product. It is recorded right
		// after the add thread starts, not after it completes.
		if(strRIReferringProduct != null) {
			if(strRIReferringProduct.equals("") == false) {
				ShoppingCartManager.addProductReferral(strProductNbr, new ProductReferral
						(strRIReferringProduct, strRIIndexNumber, strRIRelationshipType));
			}
		}
	}


	// Add product to shopping cart
	private void addItemToCart(int intermediatePage){
		showProgressActionBarOnly();
		executeProductAdd(intermediatePage);
	}


	// Starts a background thread that adds the item to the cart
	private void executeProductAdd(int intermediatePage) {
		// Stored in a field because the shared runnable takes no arguments. -1 is passed by
		// addItemToCart().
		mIntermediatePage = intermediatePage;
		Thread thread = new Thread(null, executeAddItemThread, "MagentoBackground");
		thread.start();
	}

	private void updateItemInCart(){
		getUserSelections();
		updateItemInCart(-1);
	}

}
