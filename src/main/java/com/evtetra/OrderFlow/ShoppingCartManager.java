/*
 * Keeps the app's cart and checkout state in static fields and wraps each cart and checkout server
 * call around that state. Most server methods build a list of name/value pairs, usually starting
 * with the user's auth token and often the cart's order number. They post it through the shared
 * download helper, hand any non-null JSON reply to a parser class, and then read the result back
 * from the shared objects (cart, review order, receipt, speed-buy data). Query helpers walk
 * CartItemsArray, filter by ItemType and stamp each match's CartLineNumber with its index. A
 * separate baseline in currentSelectedCartData lets the setChanged* methods detect checkout edits
 * for hasCheckoutDataChanged. Nothing is locked, and executeSubmitOrder writes shared fields from
 * a worker thread.
 */
package com.evtetra.OrderFlow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtetra.OrderFlow.CurrentSelectedCartData.EzPayTerms;
import com.evtetra.OrderFlow.CurrentSelectedCartData.ShipMethods;
import com.evtetra.OrderFlow.ShoppingCartData.ShoppingCartGiftOptionsEnum;
import com.evtetra.OrderFlow.ShoppingCartData.ShoppingCartListEnum;
import com.evtetra.OrderFlow.ShoppingCartLineItemData.ItemTerm;
import com.evtetra.ProductDetail.ProductData;
import com.evtetra.ProductDetail.ProductManager;
import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ShoppingCartManager {

	/**
	 * The live cart that nearly every method reads and mutates in place; setShoppingCartData is
	 * the only place it is swapped for another object, so references taken from getCart() stay
	 * valid across clearCart.
	 */
	private static ShoppingCartData shoppingCart = null;
	/**
	 * Snapshot of the order as shown on the review screen, kept apart from the live cart;
	 * clearReviewOrder swaps in a new object, and setPaymentOnServer does so just before posting
	 * payment.
	 */
	private static ReviewOrderData reviewOrder = null;
	private static SubmitOrderData submitOrderData = null;
	/**
	 * Filled by the receipt parsers called from getReceipt and executeOrderReviewService; the
	 * getReceiptData* accessors read from whatever object is stored here at the time.
	 */
	private static OrderDetailsData receiptData = null;
	/**
	 * Holds the add-address form, server validation entries and the last added address;
	 * setAddAddressData replaces it but carries formAddress over from the old object.
	 */
	private static AddAddressData addAddressData = null;
	/**
	 * Baseline of the last known ship-to address, ship methods, easy pay terms and payment method,
	 * used to raise the changed flags that hasCheckoutDataChanged reports.
	 */
	private static CurrentSelectedCartData currentSelectedCartData = null;
	private static MultiLinePelmeZaData multiLinePelmeZaData = new MultiLinePelmeZaData();
	/**
	 * Speed-buy state; getSingleLinePelmeZaOrderNumbers and executeOrderReviewService read
	 * op.strOrderNumber from it, so op must be filled before those calls.
	 */
	private static SingleItemPelmeZaData singleItemPelmeZaData = new SingleItemPelmeZaData();
	/**
	 * Personalization chosen for the item being added; moveSavedItemToCartOnServer reads it and
	 * addPersonalizedItemToCart resets it to an empty object after a reply.
	 * clearSelectedItemPersonalization sets it to null.
	 */
	private static PersonalizationData selectedItemPersonalization = new PersonalizationData();
	/**
	 * Written by the worker thread in executeSubmitOrder and read by the Runnable it posts to the
	 * UI thread; reset to null at the start of every submit.
	 */
	private static String respCode = null;
	private static String respCodeText = null;
	/**
	 * CVV accepted by addCreditCardOnServer; executeSubmitOrder sends it as payMethodCVV and then
	 * empties it, and clearCart empties it too.
	 */
	public static String cvvVerified = "";

	/**
	 * Public reload flags; within this class only the static block and
	 * setReloadPriorCheckOutDataSteps write the first two.
	 */
	public static boolean reloadShippingMethods = false;
	public static boolean reloadShipToAddress = false;
	public static boolean reloadPaymentData = false;
	public static boolean backCurrentStateAddCreditCard = false;
	public static boolean backCurrentStateAddGiftCard = false;
	public static boolean backCurrentStateBillMeTerms = false;
	public static ShoppingCartLineItemData moveSavedItemToCartItem = null;
	public static ShoppingCartLineItemData removeSavedItemFromListItem = null;
    public static boolean isCheckoutAltered = false;
	
	/**
	 * The last intermediary-acceptance pair (ats=W or autoDelivery=yes); ApplyIntermediatePageArg
	 * re-sends it on later cart calls until ClearPreviousIntermediatePageArg drops it.
	 */
	private static NameValuePair previousIntermediateArg = null;
    /**
     * Referral per product number; one entry per key, so a later addProductReferral for the same
     * product replaces the earlier one.
     */
    private static Map<String, ProductReferral> referralMap;

	static {
		// Creates every shared data object at class load, so the getters and the in-place mutators
		// can run before any server reply has been parsed.
		receiptData = new OrderDetailsData();
		reviewOrder = new ReviewOrderData();
		submitOrderData = new SubmitOrderData();
		shoppingCart = new ShoppingCartData();	
		
		multiLinePelmeZaData = new MultiLinePelmeZaData();
		addAddressData = new AddAddressData();
		currentSelectedCartData = new CurrentSelectedCartData();
		selectedItemPersonalization = new PersonalizationData();
		
		reloadShippingMethods = false;
		reloadShipToAddress = false;
		reloadPaymentData = false;

        // The referral map exists only from here on; getProductReferral returns null for any
        // product never added.
        referralMap = new HashMap<String, ProductReferral>();
	}
	
	
	/**
	 * Empties the existing cart object in place instead of replacing it, so lists already handed
	 * out by getCartItems see the cleared state. OrderNumber, ShipToAddressBook and the review
	 * order are left as they were.
	 */
	public static void clearCart(){
		shoppingCart.CartItemsArray.clear();
		shoppingCart.InStockOrderTotal = 0;
		shoppingCart.OrderPaymentMethodsArray.clear();
		shoppingCart.ShipToAddressSet = false;
		shoppingCart.PaymentMethodSet = false;
		// Also zeroes GiftCardCreditToApply, not just the gift card list.
		clearUsedGiftCards();
		
		// Drops the cart's selected payment method so a later checkout starts with none chosen.
		initShoppingCartSelection();
		// A fresh baseline means the next setChanged* call records current values instead of
		// flagging a change against the old cart.
		currentSelectedCartData = new CurrentSelectedCartData();
		selectedItemPersonalization = new PersonalizationData();
		cvvVerified = "";
	}
	
	public static ShoppingCartData getCartFromServer(Context ctx){
		ShoppingCartData ret = null;
		String orderURL = "";
		JSONObject jObject = null;
		List<NameValuePair> nameValuePairs;
		try{
			Log.d(ShoppingCartManager.class.getSimpleName(), "getCartFromServer called.");
			nameValuePairs = new ArrayList<NameValuePair>();
			// With no order number yet, orderId is sent as "."; once the cart has an order number
			// no orderId pair is sent at all.
			if(getOrderNumber() == null || getOrderNumber().equals("")){
				nameValuePairs.add(new BasicNameValuePair("orderId", "."));
			}
			nameValuePairs.add(new BasicNameValuePair("authToken", CustomerManager.getUserAuthToken()));
			nameValuePairs.add(new BasicNameValuePair("output", "JSON"));
			
			
			orderURL = GlobalCommon.gGetCartService;
			// Blocking network call on the calling thread; a null result leaves the cart exactly
			// as it was.
			jObject = UtilityQVC.eCommerceDownloadData(ctx, orderURL, nameValuePairs);
			   
		    if (jObject != null) {
	    		parseShoppingCartData(ctx, jObject);
		    }
		    // Returns the shared cart object, not a copy, whether or not the reply was parsed.
		    ret = getCart();  
		}catch(Exception e){
	    	Log.e(ShoppingCartManager.class.getSimpleName(), "== getCartFromServer ==", e);
	    	ret = null;
		}
		return ret;
	}


    public static ProductReferral getProductReferral(String productNumber) {
        // Null when no referral was stored for that product number.
        return referralMap.get(productNumber);
    }
	
    public static void addProductReferral(String productNumber, ProductReferral ref) {
    	referralMap.put(productNumber, ref);
    }
    
    
    /*
     * Review Order Methods
     */
    
	public static ReviewOrderData getReviewOrder(){
		return reviewOrder;
	}
	
	public static void setReviewOrder(ReviewOrderData rod){
		reviewOrder = rod;
	}
	
	public static void setReviewOrderBillingAddress(ContactAddressData addressItem){
		// Writes into the review order's own cart, not the live cart's BillToAddress;
		// setBillingAddress is the live-cart counterpart.
		reviewOrder.shoppingCart.BillToAddress = addressItem;
	}
	
	public static ContactAddressData getReviewOrderBillingAddress(){
		return reviewOrder.shoppingCart.BillToAddress;
	}
	
	public static void setReviewOrderShippingAddress(ContactAddressData addressItem){
		reviewOrder.shoppingCart.selectedShipToAddress = addressItem;
	}
	
	public static ContactAddressData getReviewOrderShippingAddress(){
		return reviewOrder.shoppingCart.selectedShipToAddress;
	}
	
	public static void setReviewOrderPaymentMethod(OrderPaymentMethodData orderPayment){
		reviewOrder.shoppingCart.selectedOrderPaymentMethod = orderPayment;
	}
	
	public static OrderPaymentMethodData getReviewOrderPaymentMethod(){
		return reviewOrder.shoppingCart.selectedOrderPaymentMethod;
	}
	
	public static void addReviewOrderCartItem(ShoppingCartLineItemData item){
		// Null items are ignored, so the review list never holds a null entry from this method.
		if(item != null){
			reviewOrder.shoppingCart.CartItemsArray.add(item);
		}		
	}
	
	public static void clearReviewOrder(){
		// Existing holders of the old ReviewOrderData keep the old snapshot; only later calls to
		// getReviewOrder see the empty one.
		reviewOrder = new ReviewOrderData();
		reviewOrder.shoppingCart.CartItemsArray.clear();
	}
	
	/**
	 * ProductDesc is rewritten in place on the shared review-order item, so later calls find no
	 * "&quot" left to replace. ProductDesc must not be null.
	 */
	public static ArrayList<ShoppingCartLineItemData> getReviewOrderCartInStockItems(){
		// CartLineNumber is set to the index in the full review CartItemsArray, not in the
		// returned list: for lines [WAITLIST, INSTOCK, INSTOCK] the two in-stock lines get 1 and
		// 2.
		ArrayList<ShoppingCartLineItemData> items = new ArrayList<ShoppingCartLineItemData>();		
		for(int index=0; index<reviewOrder.shoppingCart.CartItemsArray.size(); index++){
			ShoppingCartLineItemData item = reviewOrder.shoppingCart.CartItemsArray.get(index);
			if (item.ItemType == ShoppingCartListEnum.INSTOCK){
				item.CartLineNumber = index;
				if(item.ProductDesc.contains("&quot")){
					item.ProductDesc = item.ProductDesc.replaceAll("&quot", "\"");
				}
				items.add(item);
			}
		}
		return items;
	}
	
	public static ArrayList<ShoppingCartLineItemData> getReviewOrderCartWaitListItems(){
		ArrayList<ShoppingCartLineItemData> items = new ArrayList<ShoppingCartLineItemData>();		
		// Same walk as the in-stock variant, keeping WAITLIST lines and rewriting their
		// descriptions in place the same way.
		for(int index=0; index<reviewOrder.shoppingCart.CartItemsArray.size(); index++){
			ShoppingCartLineItemData item = reviewOrder.shoppingCart.CartItemsArray.get(index);
			if (item.ItemType == ShoppingCartListEnum.WAITLIST){
				item.CartLineNumber = index;
				
				if(item.ProductDesc.contains("&quot")){
					item.ProductDesc = item.ProductDesc.replaceAll("&quot", "\"");
				}
				items.add(item);
			}
		}
		return items;
	}
	
	public static ArrayList<ShoppingCartLineItemData> getReviewOrderCartInStockWaitListItems(){
		ArrayList<ShoppingCartLineItemData> items = new ArrayList<ShoppingCartLineItemData>();		
		// Keeps both in-stock and waitlist lines in cart order; unlike the two single-type
		// variants, descriptions are left as they are.
		for(int index=0; index<reviewOrder.shoppingCart.CartItemsArray.size(); index++){
			ShoppingCartLineItemData item = reviewOrder.shoppingCart.CartItemsArray.get(index);
			if (item.ItemType == ShoppingCartListEnum.INSTOCK || item.ItemType == ShoppingCartListEnum.WAITLIST){
				item.CartLineNumber = index;
				items.add(item);
			}
		}
		return items;
	}
	
	
	public static String getReviewOrderEzPayDescription(Context ctx, ShoppingCartLineItemData li){
		String ezPayDesc = "";
		// Returns "" unless the line has a term whose description equals "Easy Pay Finance"
		// ignoring case; termDescription must be non-null whenever itemTerm is set. With
		// termInstallment "5" the result is "5" followed by the resource text.
		if(li!=null && li.itemTerm != null && li.itemTerm.termDescription.equalsIgnoreCase("Easy Pay Finance")){
			ezPayDesc = li.itemTerm.termInstallment + ctx.getResources().getString(R.string.review_easy_pay_order_description_string);
		}
		
		return ezPayDesc;
	}
	

    /*
     * End Review Order Methods
     */
	

	public static SubmitOrderData getSubmitOrderData(){
		// The submit result; getFullCheckoutOrderNumbers copies its orderNumbers list.
		return submitOrderData;
	}
	
	
	public static ShoppingCartData getCart(){
		return shoppingCart;
	}
	
	public static ArrayList<ShoppingCartLineItemData> getCartItems(){
		// The live list itself, so adding or removing through it changes the cart directly.
		return shoppingCart.CartItemsArray;
	}
	
	public static ArrayList<ShoppingCartLineItemData> getCartInStockItems(){
		ArrayList<ShoppingCartLineItemData> items = new ArrayList<ShoppingCartLineItemData>();		
		// Builds a new list each call, and as a side effect stamps CartLineNumber with the item's
		// index in the full cart array.
		for(int index=0; index<shoppingCart.CartItemsArray.size(); index++){
			ShoppingCartLineItemData item = shoppingCart.CartItemsArray.get(index);
			if (item.ItemType == ShoppingCartListEnum.INSTOCK){
				item.CartLineNumber = index;
				items.add(item);
			}
		}
		return items;
	}
	
	public static int getNumItems() {
		int num =0;
		
		try {
			// Gift-with-purchase lines are excluded from the count, while in-stock and waitlist
			// lines are included.
			ArrayList<ShoppingCartLineItemData> lineItems = getCartInStockWaitListItems(true);
			for (ShoppingCartLineItemData lineItem : lineItems) {
				// Quantities are summed, but a line with zero or negative Qty still counts as one:
				// lines with Qty 2, 0 and 3 give 2 + 1 + 3 = 6.
				if (lineItem != null && lineItem.Qty > 0)
					num += lineItem.Qty;
				else
					num++;
			}				
		} catch (Exception e) {
			// Any exception while walking the cart reports 0 instead of propagating to the caller.
			num = 0;
		}
		
		return num;
	}
	
	public static ArrayList<ShoppingCartLineItemData> getCartWaitlistItems(){
		ArrayList<ShoppingCartLineItemData> items = new ArrayList<ShoppingCartLineItemData>();		
		for(int index=0; index<shoppingCart.CartItemsArray.size(); index++){
			ShoppingCartLineItemData item = shoppingCart.CartItemsArray.get(index);
			if (item.ItemType == ShoppingCartListEnum.WAITLIST)
			{
				// Index in the full cart array, matching the numbering that getCartInStockItems
				// uses for the same lines.
				item.CartLineNumber = index;
				items.add(item); 
			}
		}	
		return items;
	}
	
	public static ArrayList<ShoppingCartLineItemData> getCartInStockWaitListItems(){
	    // Keeps gift-with-purchase lines; only the boolean overload with true drops them.
	    return getCartInStockWaitListItems(false);
	}
	
	public static ArrayList<ShoppingCartLineItemData> getCartInStockWaitListItems(boolean removeGWPItems){
		ArrayList<ShoppingCartLineItemData> items = new ArrayList<ShoppingCartLineItemData>();		
		for(int index=0; index<shoppingCart.CartItemsArray.size(); index++){
			ShoppingCartLineItemData item = shoppingCart.CartItemsArray.get(index);
			// A line is dropped only when it is a gift with purchase and removeGWPItems is true;
			// with false, gift lines pass like any other in-stock or waitlist line.
			if((item.ItemType == ShoppingCartListEnum.INSTOCK || item.ItemType == ShoppingCartListEnum.WAITLIST) && !(item.GiftWithPurchase && removeGWPItems))
			{
				item.CartLineNumber = index;
				items.add(item); 
			}
		}	
		return items;
	}
	
	public static ArrayList<ShoppingCartLineItemData> getCartSavedItems(){
		ArrayList<ShoppingCartLineItemData> items = new ArrayList<ShoppingCartLineItemData>();		
		for(int index=0; index<shoppingCart.CartItemsArray.size(); index++){
			ShoppingCartLineItemData item = shoppingCart.CartItemsArray.get(index);
			// Saved-for-later lines share CartItemsArray with the cart lines and differ only by
			// ItemType.
			if (item.ItemType == ShoppingCartListEnum.SAVEDITEMS) {
				item.CartLineNumber = index;
				items.add(item);
			}
		}	
		return items;
	}
	
	public static int addCartItem(Context ctx, ProductData pd, GlobalCommon.PRODUCT_INTERMEDIARY_ACCEPTANCE prodIntermediaryAcceptance)
	{
	    List<NameValuePair> nameValuePairs;
	    String orderURL = "";
	    JSONObject jObject = null;
	    
	      // orderId and orderItemId are sent empty for an add; the server works from the auth
	      // token and the product fields.
	      nameValuePairs = new ArrayList<NameValuePair>();
	      nameValuePairs.add(new BasicNameValuePair("authToken", CustomerManager.getUserAuthToken()));
	      nameValuePairs.add(new BasicNameValuePair("productNumber",pd.getProductNumber()));
	      nameValuePairs.add(new BasicNameValuePair("itemNumber",pd.getItemNumber()));
	      nameValuePairs.add(new BasicNameValuePair("colorCode",pd.getColorCode()));
	      nameValuePairs.add(new BasicNameValuePair("sizeCode",pd.getSizeCode()));
	      nameValuePairs.add(new BasicNameValuePair("quantity",pd.getQuantity()));
	      nameValuePairs.add(new BasicNameValuePair("statusCode",pd.getStatusCode()));
	      nameValuePairs.add(new BasicNameValuePair("transaction","AddShoppingCartRsp"));
	      nameValuePairs.add(new BasicNameValuePair("orderId",""));
	      nameValuePairs.add(new BasicNameValuePair("orderItemId",""));

	      // The acceptance pair goes after the product fields and before output, and may also
	      // re-send the previous one.
	      ApplyIntermediatePageArg(prodIntermediaryAcceptance, nameValuePairs);
    
	      nameValuePairs.add(new BasicNameValuePair("output", "JSON"));
	      
      
	      orderURL = GlobalCommon.gCartService;
	      jObject = UtilityQVC.eCommerceDownloadData(ctx, orderURL, nameValuePairs);
	      
	      // Clears the cart's response code fields after the download and before parsing, so any
	      // codes present afterwards come from this reply.
	      initShoppingCartResponseInfo();
	   
	      if (jObject != null)
    	  	parseShoppingCartData(ctx, jObject);
	 
	      // Metrics are submitted with the current cart even when the reply was null and nothing
	      // was parsed.
	      CoreMetrics.submitShop5(getCartItems());  // update Coremetrics
		
	      // The return value is the number of cart lines of every type, saved items included, not
	      // a quantity total.
	      return shoppingCart.CartItemsArray.size();
	}
	
	
	
	
	public static int updateCartItemQuantity(Context ctx,ShoppingCartLineItemData item,int quantity, boolean showReturnCart)
	{
	    String orderURL = "";
	    List<NameValuePair> nameValuePairs = null;
	    JSONObject jObject = null;
	
	      nameValuePairs = new ArrayList<NameValuePair>();
	      nameValuePairs.add(new BasicNameValuePair("authToken", CustomerManager.getUserAuthToken()));
	      // A quantity of 0 is how removeCartItem deletes a line through this same call.
	      nameValuePairs.add(new BasicNameValuePair("quantity",String.valueOf(quantity)));
	      nameValuePairs.add(new BasicNameValuePair("transaction","UpdateQuantity"));
	      nameValuePairs.add(new BasicNameValuePair("orderId",shoppingCart.OrderNumber));
	      nameValuePairs.add(new BasicNameValuePair("orderItemId",item.OrderLineItemId));
	    // When showReturnCart is false the server is asked not to return the cart and the reply is
	    // not parsed below, so the local cart keeps its old contents until a later refresh.
	    if(!showReturnCart)
	      nameValuePairs.add(new BasicNameValuePair("doNotReturnCart","true"));
	      nameValuePairs.add(new BasicNameValuePair("output", "JSON"));
      
	      orderURL = GlobalCommon.gCartService;
	      jObject = UtilityQVC.eCommerceDownloadData(ctx, orderURL, nameValuePairs);
       
	      if (jObject != null && showReturnCart)
	    	  parseShoppingCartData(ctx, jObject);
		  
	    
	      return shoppingCart.CartItemsArray.size();
	}
	
	public static ShoppingCartData setShoppingCartData(ShoppingCartData cart){
		// Replaces the whole cart object and marks it fresh; references to the previous cart no
		// longer affect shared state.
		shoppingCart = cart;
		setCartFresh();
		return shoppingCart;
	}
	
	
	public static void parseShoppingCartData(Context ctx, JSONObject jObject){
		// All cart replies go through this single delegation to ShoppingCartJSON.
		ShoppingCartJSON.parseShoppingCartData(ctx, jObject);
	}


	public static int updateCartItemQuantity(Context ctx,ShoppingCartLineItemData item,int quantity){
 		// Defaults to parsing the returned cart.
 		return updateCartItemQuantity(ctx, item, quantity, true);
	}

	public static int removeCartItem(Context ctx, ShoppingCartLineItemData item, boolean showReturnCart){
		// Removal is an update to quantity 0 on the line's OrderLineItemId.
		return updateCartItemQuantity(ctx, item, 0, showReturnCart); 
	}
	
	
	/* Updating a Shopping Cart line item */
	public static int updateCartItem(Context ctx,ProductData pd, GlobalCommon.PRODUCT_INTERMEDIARY_ACCEPTANCE prodIntermediaryAcceptance) {
	    List<NameValuePair> nameValuePairs;
	    String orderURL = "";
	    JSONObject jObject = null;
	    
  
	      // Unlike addCartItem this call sends itemQty rather than quantity, identifies the line
	      // by pd's OrderLineItemId and targets the update-selection service.
	      nameValuePairs = new ArrayList<NameValuePair>();
	      nameValuePairs.add(new BasicNameValuePair("authToken", CustomerManager.getUserAuthToken()));
	      nameValuePairs.add(new BasicNameValuePair("productNumber",pd.getProductNumber()));
	      nameValuePairs.add(new BasicNameValuePair("itemNumber",pd.getItemNumber()));
	      nameValuePairs.add(new BasicNameValuePair("colorCode",pd.getColorCode()));
	      nameValuePairs.add(new BasicNameValuePair("sizeCode",pd.getSizeCode()));
	      nameValuePairs.add(new BasicNameValuePair("itemQty",pd.getQuantity()));
	      nameValuePairs.add(new BasicNameValuePair("orderId",shoppingCart.OrderNumber));
	      nameValuePairs.add(new BasicNameValuePair("orderItemId",pd.getOrderLineItemId()));
	      nameValuePairs.add(new BasicNameValuePair("productId","1"));
	     
	       ApplyIntermediatePageArg(prodIntermediaryAcceptance, nameValuePairs);
	       nameValuePairs.add(new BasicNameValuePair("output", "JSON"));
        
        
	      orderURL = GlobalCommon.gCartUpdateSelectionService;
	      jObject = UtilityQVC.eCommerceDownloadData(ctx, orderURL, nameValuePairs);
	   
	      initShoppingCartResponseInfo();
	   
	      if (jObject != null)
	    	  parseShoppingCartData(ctx, jObject);
		
	      return shoppingCart.CartItemsArray.size();
	}
	
	public String getCartItemDescription(String productId){
		String productName = "";
		// Returns the first line whose Product matches ignoring case, or "" when none does; every
		// line's Product must be non-null.
		for(int i = 0; i < shoppingCart.CartItemsArray.size(); i++){
			ShoppingCartLineItemData item = shoppingCart.CartItemsArray.get(i);
			if(item.Product.equalsIgnoreCase(productId)){
				productName = item.ProductDesc;
				break;
			}
		}
		return productName;
	}
	
	public static void refreshCartFromServer(Context context){
		// Clears first, so a failed download leaves an empty local cart rather than the stale one.
		clearCart();
		getCartFromServer(context);
	}
	
	public static double getInStockTotal(){
		return shoppingCart.InStockOrderTotal;
	}

	public static double getWaitListTotal(){
		return shoppingCart.WLOrderTotal;
	}

	
	public static void addCartItemPaymentMethod(String CartItemOrderId, int paymentMethodId, String paymentMethodDesc, double paymentMethodAmount, boolean isSelected){
		// Only description, id and selection flag are copied into the new entry; the line is found
		// by OrderLineItemId.
		CartItemPaymentMethodData method = new CartItemPaymentMethodData();
		method.PaymentMethodDesc = paymentMethodDesc;
		method.PaymentMethodId = paymentMethodId;
		method.IsSelected = isSelected;
		addCartItemPaymentMethod(CartItemOrderId, method);
	}
	
	public static void addCartItemPaymentMethod(String CartItemOrderId, CartItemPaymentMethodData PaymentMethod){
		// Silently does nothing when no line has that OrderLineItemId.
		ShoppingCartLineItemData lid = getCartItem(CartItemOrderId);
		if(lid != null){
			lid.CartItemPaymentMethods.add(PaymentMethod);
		}
	}
	
	public static ShoppingCartLineItemData getCartItem(String ProductId, String CartItemOrderId){
		ShoppingCartLineItemData lid = null;
		// First line whose SKN matches ignoring case and whose OrderLineItemId matches exactly;
		// null when none does.
		for(int i = 0; i < shoppingCart.CartItemsArray.size(); i++){
			ShoppingCartLineItemData item = shoppingCart.CartItemsArray.get(i);
			if(item.SKN.equalsIgnoreCase(ProductId) && item.OrderLineItemId.equals(CartItemOrderId)){
				lid = item;
				break;
			}
		}
		return lid;
	}
	
	
	public static ShoppingCartLineItemData getCartItemByProduct(String ProductId, String CartItemOrderId){
		ShoppingCartLineItemData lid = null;
		// Compares the part of Product before the first '-' instead of SKN, so a line with Product
		// "A100-002" matches ProductId "a100".
		for(int i = 0; i < shoppingCart.CartItemsArray.size(); i++){
			ShoppingCartLineItemData item = shoppingCart.CartItemsArray.get(i);
			if(getProductNumber(item).equalsIgnoreCase(ProductId) && item.OrderLineItemId.equals(CartItemOrderId)){
				lid = item;
				break;
			}
		}
		return lid;
	}
	
	public static ItemTerm getCartItemTerm(ShoppingCartLineItemData li){
		// The line must be non-null; a line without a term gives null.
		ItemTerm itemTerm = li.itemTerm;
		return itemTerm;
	}
	
	public static void clearCartItemPaymentMethod(String cartItemOrderId){
		// Resets the selection position and id to -1 and the selected method to null, matching
		// what the getters return when nothing is selected.
		ShoppingCartLineItemData lid = getCartItem(cartItemOrderId);
		if(lid != null){
			lid.CartItemPaymentMethods.clear();
			lid.SelectedCartItemPaymentMethodId = -1;
			lid.SelectedCartItemPaymentMethodPosition = -1;
			lid.SelectedPaymentMethod = null;
		}
	}
	
	public static ShoppingCartLineItemData getCartItem(String cartItemOrderId){
		ShoppingCartLineItemData lid = null;
		// Case-sensitive match on OrderLineItemId, unlike getCartItemPosition and
		// getReviewOrderTermDesc, which ignore case.
		for(int i = 0; i < shoppingCart.CartItemsArray.size(); i++){
			ShoppingCartLineItemData item = shoppingCart.CartItemsArray.get(i);
			if(item.OrderLineItemId.equals(cartItemOrderId)){
				lid = item;
				break;
			}
		}
		return lid;
	}
	
	
	public static int getCartItemPosition(ArrayList<ShoppingCartLineItemData> cartItems, String orderLineItemId){
		// When no item matches, the loop runs out and the result equals cartItems.size(): for
		// three non-matching items it returns 3, so callers must compare against the size before
		// indexing.
		int index = 0;
		for(ShoppingCartLineItemData item: cartItems){
			if (item.OrderLineItemId.equalsIgnoreCase(orderLineItemId)){
				break;
			}
			index++;
		}
		return index;
	}
	
	public static CartItemPaymentMethodData getPaymentMethodData(ShoppingCartLineItemData cartItem, int PaymentMethodId){
		CartItemPaymentMethodData data = null;
		
		// First method with that id, or null when the line offers none.
		for(CartItemPaymentMethodData item : cartItem.CartItemPaymentMethods) {
			if (item.PaymentMethodId == PaymentMethodId) {
				data = item;
				break;
			}
		}
		return data;
	}

	public static void setOrderPaymentMethod(OrderPaymentMethodData orderPaymentMethod, String selectedPaymentMethodCode){
		// A null method is stored as the selection as is, and the payment state flag is raised in
		// every case.
		if(orderPaymentMethod != null)
			orderPaymentMethod.selectedPaymentMethodCode = selectedPaymentMethodCode;
		shoppingCart.selectedOrderPaymentMethod = orderPaymentMethod;
		setPaymentMethodState(true);		
	}
	

	public static void selectOrderPaymentMethod(OrderPaymentMethodData orderPaymentMethod, String selectedPaymentMethodCode){
		OrderPaymentMethodData orderPaymentToSelect = null;
		
		// Cards are matched by CCId when the given method carries one, otherwise by
		// PaymentMethodTypeCode ignoring case; the stored cart entry, not the passed object,
		// becomes the selection, and null is selected when nothing matches.
		for(OrderPaymentMethodData opm : getCart().OrderPaymentMethodsArray){
			if(orderPaymentMethod.CCId != null && orderPaymentMethod.CCId.length() > 0){
				if(orderPaymentMethod.CCId.equals(opm.CCId)){ 
					orderPaymentToSelect = opm;
					break;
				}
			}else{
				if(orderPaymentMethod.PaymentMethodTypeCode.equalsIgnoreCase(opm.PaymentMethodTypeCode)){  
					orderPaymentToSelect = opm;
					break;
				}
			}
		}
		setOrderPaymentMethod(orderPaymentToSelect, selectedPaymentMethodCode);
	}
	
	public static OrderPaymentMethodData getOrderPaymentMethodByType(String paymentMethodTypeCode){
		OrderPaymentMethodData opd = null;
		// First cart payment method with that type code ignoring case, or null.
		for(OrderPaymentMethodData opm : getCart().OrderPaymentMethodsArray){
			if(opm.PaymentMethodTypeCode.equalsIgnoreCase(paymentMethodTypeCode)){
				opd =opm;
				break;
			}
		}
		return opd;
	}

	public static OrderPaymentMethodData getOrderPaymentMethod(){
		return shoppingCart.selectedOrderPaymentMethod;
	}
	
	public static boolean shouldShowCartPaymentMethods(){
		// True as soon as any in-stock or waitlist line offers more than one payment option; lines
		// with one or none do not count.
		for(ShoppingCartLineItemData lid : getCartInStockItems()){
			if(lid.CartItemPaymentMethods.size() > 1) return true;
		}
		for(ShoppingCartLineItemData lid : getCartWaitlistItems()){
			if(lid.CartItemPaymentMethods.size() > 1) return true;
		}
		return false;
	}

	public static ArrayList<GiftCardData> getUsedGiftCards(){
		return shoppingCart.GiftCardsArray;
	}
	
	public static void addUsedGiftCard(GiftCardData GiftCardItem){
		// No duplicate check; adding the same card twice lists it twice.
		shoppingCart.GiftCardsArray.add(GiftCardItem);
	}
	
	public static int getUsedGiftCardCount(){
		return shoppingCart.GiftCardsArray.size();
	}
	
	
	public static double getUsedGiftCardCreditAmount(){
		// Returns the stored credit amount, which is set separately and not summed from
		// GiftCardsArray.
		return shoppingCart.GiftCardCreditToApply;
	}
	
	public static void setGiftCardCreditAmount(double giftCardCreditAmount)
	{
		shoppingCart.GiftCardCreditToApply = giftCardCreditAmount;
	}
	
	public static void setAvailableCredits(double availableCredits)
	{
		shoppingCart.availableCredits = availableCredits;
	}
	
	public static double getAvailableCredits(){
		return shoppingCart.availableCredits;
	}

	
	public static ArrayList<OrderPaymentMethodData> getOrderPaymentMethods(){
		return shoppingCart.OrderPaymentMethodsArray;
	}
	
	public static void addOrderPaymentMethod(OrderPaymentMethodData PaymentItem){
		shoppingCart.OrderPaymentMethodsArray.add(PaymentItem);
	}
	public static void clearOrderPaymentMethod(){
		shoppingCart.OrderPaymentMethodsArray.clear();
	}
	
	public static void setSelectedCartItemPaymentMethodByPosition(ShoppingCartLineItemData items, int position){
		// The first pass clears every flag; the second selects only the entry at position, so an
		// out-of-range position leaves none selected. The line's Selected* fields are not updated
		// here.
		for(int i = 0; i < items.CartItemPaymentMethods.size(); i++){
			CartItemPaymentMethodData item = items.CartItemPaymentMethods.get(i);
			item.IsSelected = false;
			items.CartItemPaymentMethods.set(i, item);
		}
		for(int i = 0; i < items.CartItemPaymentMethods.size(); i++){
			CartItemPaymentMethodData item = items.CartItemPaymentMethods.get(i);
			if(i == position)
				item.IsSelected = true;
			else
				item.IsSelected = false;
			items.CartItemPaymentMethods.set(i, item);
		}
	}
	
	public static void setSelectedCartItemPaymentMethodById(ShoppingCartLineItemData items, int Id){
		
		// Clears every flag first so that exactly the entries with a matching PaymentMethodId end
		// up selected.
		for(int i = 0; i < items.CartItemPaymentMethods.size(); i++){
			CartItemPaymentMethodData item = items.CartItemPaymentMethods.get(i);
			item.IsSelected = false;
			items.CartItemPaymentMethods.set(i, item);
		}
		
		for(int i = 0; i < items.CartItemPaymentMethods.size(); i++){
			CartItemPaymentMethodData item = items.CartItemPaymentMethods.get(i);
			// On a match the line's selected position, id and method are updated too; with
			// duplicate ids the last match wins those fields.
			if(item.PaymentMethodId == Id){
				item.IsSelected = true;
				items.SelectedCartItemPaymentMethodPosition = i;
				items.SelectedCartItemPaymentMethodId = Id;
				items.SelectedPaymentMethod = item;
			}
			else
				item.IsSelected = false;
			items.CartItemPaymentMethods.set(i, item);
		}
	}
	
	public static int getSelectedCartItemPaymentMethodPosition(ShoppingCartLineItemData items){
		int position = -1;
		// Reads the IsSelected flags rather than SelectedCartItemPaymentMethodPosition; -1 when
		// none is flagged.
		for(int i = 0; i < items.CartItemPaymentMethods.size(); i++){
			CartItemPaymentMethodData item = items.CartItemPaymentMethods.get(i);
			if(item.IsSelected){
				position = i;
				break;
			}
		}
		return position;
	}
	
	public static int getSelectedCartItemPaymentMethodId(ShoppingCartLineItemData items){
		int id = -1;
		int index = 0;
		// Also reads the flags, giving the first flagged method's id or -1.
		while(index < items.CartItemPaymentMethods.size()){
			CartItemPaymentMethodData item = items.CartItemPaymentMethods.get(index);
			if(item.IsSelected){
				id = item.PaymentMethodId;
				break;
			}
			index++;
		}
		return id;
	}
	
	public static String isEasyPaySelected(ShoppingCartLineItemData items){
		// Returns the request strings "Y" or "N" used for the per-line easy pay option in
		// setPaymentOnServer.
		String easyPaySelected = "N";
		for(int i = 0; i < items.CartItemPaymentMethods.size(); i++){
			CartItemPaymentMethodData item = items.CartItemPaymentMethods.get(i);
			if(item.IsSelected && isEZPayFinance(item)){
				easyPaySelected = "Y";
				break;
			}
		}
		return easyPaySelected;
	}
	public static boolean isCartItemPaymentSelectedForAllItems()
	{
		int cartItemOptionSelected=0;
		int cartItemOptions = 0;
		boolean bCartItemPaymentSelectedForAllItems = false;
		ArrayList<ShoppingCartLineItemData> items = getCartInStockWaitListItems();
		
		// Lines without payment options are skipped; the result is true only when at least one
		// line has options and every such line has a SelectedPaymentMethod. Example: two lines
		// with options, both selected, and one without gives true; no line with options gives
		// false.
		for (ShoppingCartLineItemData item : items) 
		{
			if(item.CartItemPaymentMethods!=null && item.CartItemPaymentMethods.size()>0 )
			{
				cartItemOptions++;
				if(item.SelectedPaymentMethod != null)
					cartItemOptionSelected++;
			}
		}			
			
		if ((cartItemOptions != 0) && (cartItemOptions == cartItemOptionSelected)) {
			bCartItemPaymentSelectedForAllItems = true;
		}		
		return bCartItemPaymentSelectedForAllItems;
	}

	
	public static boolean isLineItemEZPay(ShoppingCartLineItemData item)
	{
		 boolean isEzPay = false;
		 // Any line with at least one payment option is treated as an easy pay line, whatever
		 // those options are.
		 if(item.CartItemPaymentMethods!=null && item.CartItemPaymentMethods.size()>0 )
		 {
			isEzPay = true;
		 }
		 return isEzPay;
	}
	
	public static boolean isLineItemEZPay(String orderReviewOrderId)
	{
		boolean lineItemIsEzPay = false;
		ArrayList<ShoppingCartLineItemData> li = getCartInStockWaitListItems();
		
		for(int index = 0; index < li.size(); index++)
		{
			ShoppingCartLineItemData cartItem = li.get(index);
			// Stops at the first line whose OrderLineItemId matches ignoring case; false when no
			// line matches.
			if(orderReviewOrderId.equalsIgnoreCase(cartItem.OrderLineItemId))				 
			{
				if(cartItem.CartItemPaymentMethods!=null && cartItem.CartItemPaymentMethods.size()>0 )
				{
					lineItemIsEzPay = true;
				}
				break;	
			}
		}
		return lineItemIsEzPay;
	}
		
	public static boolean cartContainsEZPayItems()
	{
		boolean cartContainsEZPayItems = false;
		ArrayList<ShoppingCartLineItemData> li = getCartInStockWaitListItems();
		
		for(int index = 0; index < li.size(); index++)
		{
			ShoppingCartLineItemData cartItem = li.get(index);
			// Returns true at the first in-stock or waitlist line that has any payment options.
			if(cartItem.CartItemPaymentMethods!=null && cartItem.CartItemPaymentMethods.size()>0 )
			{
				cartContainsEZPayItems = true;
				break;
			}
		}
		return cartContainsEZPayItems;
	}

	public static boolean isAnyEzPayItemSelected()
	{
		boolean isAnyEzPayItemSelected = false;
		ArrayList<ShoppingCartLineItemData> li = getCartInStockWaitListItems();
		
		for(int index = 0; index < li.size(); index++)
		{
			ShoppingCartLineItemData cartItem = li.get(index);
			// Checks the stored SelectedPaymentMethod, not the IsSelected flags.
			if(cartItem.SelectedPaymentMethod != null && isEZPayFinance(cartItem.SelectedPaymentMethod))
			{
				isAnyEzPayItemSelected = true;
				break;
			}
		}
		return isAnyEzPayItemSelected;
	}
	public static void resetItemPaymentsToSinglePay()
	{
		ArrayList<ShoppingCartLineItemData> li = getCartInStockWaitListItems();
		
		for(int index = 0; index < li.size(); index++)
		{
			ShoppingCartLineItemData cartItem = li.get(index);
			if(isLineItemEZPay(cartItem))
			{
				// Selects every "Single Payment" option and clears the rest; if several match, the
				// last one ends up in the line's Selected* fields.
				for(int paymentIndex = 0; paymentIndex < cartItem.CartItemPaymentMethods.size(); paymentIndex++)
				{
					CartItemPaymentMethodData item = cartItem.CartItemPaymentMethods.get(paymentIndex);
					if(isSinglePayment(item))
					{
						item.IsSelected = true;
						cartItem.SelectedCartItemPaymentMethodId = item.PaymentMethodId;
						cartItem.SelectedCartItemPaymentMethodPosition = paymentIndex;
						cartItem.SelectedPaymentMethod = item;						
					}
					else
						item.IsSelected = false;
				}
				
			}
		}
	}
	
	public static void resetItemPaymentsToEzPay()
	{
		ArrayList<ShoppingCartLineItemData> li = getCartInStockWaitListItems();
		
		for(int index = 0; index < li.size(); index++)
		{
			ShoppingCartLineItemData cartItem = li.get(index);
			if(isLineItemEZPay(cartItem))
			{
				// Same sweep as resetItemPaymentsToSinglePay but picking "Easy Pay Finance"
				// options.
				for(int paymentIndex = 0; paymentIndex < cartItem.CartItemPaymentMethods.size(); paymentIndex++)
				{
					CartItemPaymentMethodData item = cartItem.CartItemPaymentMethods.get(paymentIndex);
					if(isEZPayFinance(item))
					{
						item.IsSelected = true;
						cartItem.SelectedCartItemPaymentMethodId = item.PaymentMethodId;
						cartItem.SelectedCartItemPaymentMethodPosition = paymentIndex;
						cartItem.SelectedPaymentMethod = item;						
					}
					else
						item.IsSelected = false;
				}
				
			}
		}
	}
	
	public static void selectItemLevelPayments()
	{	
		ArrayList<ShoppingCartLineItemData> li = getCartInStockWaitListItems();		
		for(int index = 0; index < li.size(); index++)
		{
			ShoppingCartLineItemData cartItem = li.get(index);
			if(isLineItemEZPay(cartItem))
			{
				String orderLineItemId = cartItem.OrderLineItemId;
				// Takes the term chosen on the review screen; when the review order has no such
				// line this is null, equalsIgnoreCase(null) is false for every option, and all
				// flags end cleared.
				String selectedTermDesc = getReviewOrderTermDesc(orderLineItemId);
				
				for(int paymentIndex = 0; paymentIndex < cartItem.CartItemPaymentMethods.size(); paymentIndex++)
				{
					CartItemPaymentMethodData item = cartItem.CartItemPaymentMethods.get(paymentIndex);
					// PaymentMethodTermDesc must be non-null on every option of an easy pay line.
					if(item.PaymentMethodTermDesc.equalsIgnoreCase(selectedTermDesc))
					{
						item.IsSelected = true;
						cartItem.SelectedCartItemPaymentMethodId = item.PaymentMethodId;
						cartItem.SelectedCartItemPaymentMethodPosition = paymentIndex;
						cartItem.SelectedPaymentMethod = item;						
					}
					else
						item.IsSelected = false;
				}
				
			}
		}
	}
	
	public static String getReviewOrderTermDesc(String orderLineItemId)
	{
		String ezPayTermDesc = null;
		// Reads from the review order, not the live cart; the result is null when no review line
		// matches.
		ArrayList<ShoppingCartLineItemData> orderLineData = getReviewOrderCartInStockWaitListItems();
		
		for(ShoppingCartLineItemData orderLine : orderLineData)
		{
			if (orderLine.OrderLineItemId.equalsIgnoreCase(orderLineItemId))
			{
				if(orderLine.itemTerm != null)
				{
					ezPayTermDesc = orderLine.itemTerm.termDescription;
				}
				else
				{
					// A review line without a term is reported as "Single Payment", the same text
					// isSinglePayment looks for.
					ezPayTermDesc = "Single Payment";
				}
				break;				
			}
		}
		return ezPayTermDesc;
	}
	
	public static void clearUsedGiftCards(){
		// Clearing the list and the credit together keeps getUsedGiftCardCreditAmount from
		// reporting credit for cards no longer listed.
		shoppingCart.GiftCardsArray.clear();
	    shoppingCart.GiftCardCreditToApply = 0;
	}
	
	public static void clearCartItemShippingMethods(String ProductId, String CartItemOrderId){
		// Uses the SKN plus line id lookup; nothing happens when no line matches.
		ShoppingCartLineItemData item = getCartItem(ProductId, CartItemOrderId);
		if( item != null)
			item.CartItemShippingMethods.clear();
	}
	
	
	public static void addCartItemShippingMethod(String ProductId, String CartItemOrderId, String shippingMethodId,
    		String shippingMethodDesc, double shippingMethodAmount, String estimatedDeliveryDate, boolean isSelected)
    {
	 // shippingMethodAmount is stored as ShippingAmount on the new method before it is attached to
	 // the matching line.
	 CartItemShippingMethodData method = new CartItemShippingMethodData();
	 method.ShippingAmount = shippingMethodAmount;
     method.ShippingMethodDesc = shippingMethodDesc;
	 method.ShippingMethodId = shippingMethodId;
	 method.EstimatedDeliveryDate = estimatedDeliveryDate;
	 method.IsSelected = isSelected;
	 addCartItemShippingMethod(ProductId, CartItemOrderId, method);
    }
	
	public static void addCartItemShippingMethod(String ProductId, String CartItemOrderNumber, CartItemShippingMethodData ShippingMethod){
		ShoppingCartLineItemData lid = getCartItem(ProductId, CartItemOrderNumber);
		if(lid != null)
			lid.CartItemShippingMethods.add(ShippingMethod);
	}
	
	public static void setSelectedCartItemShippingMethodByPosition(ShoppingCartLineItemData items, int position){
		// Only the entry at position ends selected; an out-of-range position clears all.
		for(int i = 0; i < items.CartItemShippingMethods.size(); i++){
			CartItemShippingMethodData item = items.CartItemShippingMethods.get(i);
			if(i == position)
				item.IsSelected = true;
			else
				item.IsSelected = false;
			items.CartItemShippingMethods.set(i, item);
		}
	}
	
	public static void setSelectedCartItemShippingMethodById(ShoppingCartLineItemData items, String Id){
		// Matches ShippingMethodId ignoring case; every entry's id must be non-null.
		for(int i = 0; i < items.CartItemShippingMethods.size(); i++){
			CartItemShippingMethodData item = items.CartItemShippingMethods.get(i);
			if(item.ShippingMethodId.equalsIgnoreCase(Id))
				item.IsSelected = true;
			else
				item.IsSelected = false;
			items.CartItemShippingMethods.set(i, item);
		}
	}
	
	public static int getSelectedCartItemShippingMethodPosition(ShoppingCartLineItemData items){
		int position = -1;
		for(int i = 0; i < items.CartItemShippingMethods.size(); i++){
			CartItemShippingMethodData item = items.CartItemShippingMethods.get(i);
			if(item.IsSelected){
				position = i;
				break;
			}
		}
		return position;
	}
	
	public static String getSelectedCartItemShippingMethodId(ShoppingCartLineItemData items){
		// Returns the string "-1" when nothing is selected, and that value is then sent as
		// reqShipMeth by setShippingMethodOnServer.
		String id = "-1";
		for(int i = 0; i < items.CartItemShippingMethods.size(); i++){
			CartItemShippingMethodData item = items.CartItemShippingMethods.get(i);
			if(item.IsSelected){
				id = item.ShippingMethodId;
				break;
			}
		}
		return id;
	}
	
	public static CartItemShippingMethodData getSelectedCartItemShippingMethod(ShoppingCartLineItemData items)
	{
		CartItemShippingMethodData smData = null;
		// Returns the first flagged method if there is one.
		if(items.CartItemShippingMethods!= null)
		{
			for(int i = 0; i < items.CartItemShippingMethods.size(); i++)
			{
				smData = items.CartItemShippingMethods.get(i);
				if(smData.IsSelected){
					return smData;
				}
			}
		}
		//pick the first one if no item is selected
		if(items.CartItemShippingMethods != null && items.CartItemShippingMethods.size() > 0)
		{
			smData = items.CartItemShippingMethods.get(0);
			smData.IsSelected = true;
		}
		return smData;
	}
	
	public static CartItemShippingMethodData resetSelectedShippingMethod(ShoppingCartLineItemData item)
	{
		CartItemShippingMethodData selectedShippingMethodItem = null;
		// Clears every flag, then restores the choice recorded on the matching review-order line;
		// the review line's SelectedShippingMethod must be non-null.
		if(item.CartItemShippingMethods != null)
		{
			//reset all selected flags to false
			for (CartItemShippingMethodData smd : item.CartItemShippingMethods)
				smd.IsSelected = false;
			
			String selectedShippingMethod = "";
			ArrayList<ShoppingCartLineItemData> reviewOrderItems = getReviewOrderCartInStockWaitListItems();
			for (ShoppingCartLineItemData cartItem : reviewOrderItems)
			{
				if (cartItem.OrderLineItemId.equalsIgnoreCase(item.OrderLineItemId))
				{
					selectedShippingMethod = cartItem.SelectedShippingMethod.ShippingMethodId;
					break;
				}
			}
			
			// When no review line matches, or no method carries that id, all flags stay cleared
			// and null is returned.
			if(selectedShippingMethod.length()>0)
			{
				for (CartItemShippingMethodData smd : item.CartItemShippingMethods)
				{
					if(selectedShippingMethod.equalsIgnoreCase(smd.ShippingMethodId))
					{
						smd.IsSelected = true;
						item.SelectedShippingMethod = smd;
						selectedShippingMethodItem = smd;						
						break;
					}
				}
			}
		}
		return selectedShippingMethodItem;
	}
	
	
	public static void setSelectedShipToAddress(Context cntx,ContactAddressData addressItem){
		// Change tracking must run before the cart field is overwritten, so it compares against
		// the baseline id; the server call then blocks the calling thread.
		setChangedShipToAddress(addressItem);
		shoppingCart.selectedShipToAddress = addressItem;
		setShipToAddressOnServer(cntx, addressItem.ContactAddressId);
		setShipToAddressState(true);
	}
	
	public static void setSelectedShipToAddress(ContactAddressData addressItem){
		// Local only: no change tracking and no server call.
		shoppingCart.selectedShipToAddress = addressItem;
		setShipToAddressState(true);
	}
	
	
	public static void addShipToAddress(ContactAddressData addressItem){
		// No duplicate check by ContactAddressId.
		shoppingCart.ShipToAddressBook.add(addressItem);
	}
	
	
	public static ArrayList<ContactAddressData> getShipToAddressBook(){
		return shoppingCart.ShipToAddressBook;
	}
	
	
	public static ContactAddressData getSelectedShipToAddress(){
		return shoppingCart.selectedShipToAddress;
	}
	
	public static ContactAddressData getCurrentAddress() {
		ContactAddressData ca = null; 
		
		// First, the permanently picked address if it's there
		Iterator<ContactAddressData> iter = shoppingCart.ShipToAddressBook.iterator();
		// A permanently picked address in the book wins; otherwise the cart's shipToAddress is
		// returned, which may be null.
		while(iter.hasNext()){
			ca = iter.next();
			if(ca.IsPermShipToAddress)
				return ca;
		}
		
		// Next, if there isn't one, the shipTo one
		if (shoppingCart.shipToAddress != null)
			ca = shoppingCart.shipToAddress;
		else
			ca = null;
			
		return ca;
	}
	
	public static ContactAddressData findAddressBookEntryById(int contactAddressId)
	{
		// Linear search by ContactAddressId; null when absent.
		Iterator<ContactAddressData> iter = shoppingCart.ShipToAddressBook.iterator();
		while(iter.hasNext())
		{
			ContactAddressData ca = iter.next();
			if (ca.ContactAddressId == contactAddressId)
			{
				return ca;
			}
		}
		return null;
	}
	
	public static void setBillingAddress(ContactAddressData addressItem){
		shoppingCart.BillToAddress = addressItem;
	}
	
	
	public static ContactAddressData getBillingAddress(){
		return shoppingCart.BillToAddress;
	}
	
	
	public static void setShipToAddressState(boolean state){
		shoppingCart.ShipToAddressSet = state;
	}

	
	public static void setPaymentMethodState(boolean state){
		shoppingCart.PaymentMethodSet = state;
	}

	public static boolean getShipToAddressState(){
		return shoppingCart.ShipToAddressSet;
	}

	public static boolean getPaymentMethodState(){
		return shoppingCart.PaymentMethodSet;
	}

	
	public static void setGiftOptionsForCartItem(String tag, ShoppingCartGiftOptionsEnum type, String to, String message, String from){
		try{
			// The tag has the form "position|product": "2|A100-002" selects cart index 2 and
			// requires its Product to equal "A100-002" ignoring case. A bad number, missing part
			// or out-of-range index throws and is logged below.
			String[] parts = tag.split("[|]");
			int position = Integer.parseInt(parts[0]);
			ShoppingCartLineItemData item = shoppingCart.CartItemsArray.get(position);
			if(item.Product.equalsIgnoreCase(parts[1]) && item != null){
				item.GiftOptionsFrom = from;
				item.GiftOptionsMessage = message;
				item.GiftOptionsTo = to;
				item.GiftOptionsType = type;
				shoppingCart.CartItemsArray.set(position, item);
			}
		}catch(Exception e){
	    	Log.e(ShoppingCartManager.class.getSimpleName(), "== setGiftOptionsForCartItem == " + e.toString());
	    	e.printStackTrace();
		}
	}
	
	
	public static void loadBillToShipToAddresses(Context ctx){
		JSONObject jObject = null;
		List<NameValuePair> nameValuePairs;
		String orderURL = "";
		String orderId = "";
		// Skips the request when the order number is "".
		if(shoppingCart != null)
			orderId = shoppingCart.OrderNumber;
		if(!orderId.equals("")){
			nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("authToken", CustomerManager.getUserAuthToken()));
			nameValuePairs.add(new BasicNameValuePair("orderId", orderId));
			nameValuePairs.add(new BasicNameValuePair("pelmeZaTypeInd", "N"));
			nameValuePairs.add(new BasicNameValuePair("output", "json"));
	    
			orderURL = GlobalCommon.gShipToBillToService;
			jObject = UtilityQVC.eCommerceDownloadData(ctx, orderURL, nameValuePairs);
			
			initShoppingCartResponseInfo();
	        
	        if (jObject != null)
	        {
	    		// The address book is replaced wholesale by the parsed list, so earlier local
	    		// additions are dropped.
	    		shoppingCart.ShipToAddressBook = BillToShipToJSON.parseAddressBook(jObject);
	    		shoppingCart.BillToAddress = BillToShipToJSON.parseBillToAddress(ctx, jObject);
	    		shoppingCart.shipToAddress = BillToShipToJSON.parseShipToAddress(jObject);
	    		shoppingCart.associatedAddress = BillToShipToJSON.parseAssociatedAddress(jObject);
	    		
	    		// Add the ShipTo and BillTo address to the head of the AddressBook 
	    		// if it isn't already present.
	    		if (shoppingCart.BillToAddress != null)
	    		{
	    			// Bill-to is inserted at the head first and ship-to second, so when both are
	    			// new ship-to ends up first: book [A] with new bill-to B and ship-to C becomes
	    			// [C, B, A]. If both share an id, the second check finds it and skips.
	    			if (findAddressBookEntryById(shoppingCart.BillToAddress.ContactAddressId) == null)
	    			{
	    				shoppingCart.ShipToAddressBook.add(0, shoppingCart.BillToAddress);
	    			}
	    		}
	    		
	    		if (shoppingCart.shipToAddress != null)
	    		{
	    			if (findAddressBookEntryById(shoppingCart.shipToAddress.ContactAddressId) == null)
	    			{
	    				shoppingCart.ShipToAddressBook.add(0, shoppingCart.shipToAddress);
	    			}
	    		}
	    		
	    		if(shoppingCart.associatedAddress != null)
	    		{
	    			// The parsed associated address becomes the last added address used by the
	    			// add-address flow.
	    			addAddressData.lastAddedAddress = shoppingCart.associatedAddress;
	    		}
	        }
		}
	}
	
	
	public static String getOrderNumber(){
		return shoppingCart.OrderNumber;
	}
	
	public static void setOrderNumber(String orderNumber) {
		shoppingCart.OrderNumber = orderNumber;
	}

	public static String getResponseCode(){
		return shoppingCart.ResponseCode;
	}

	public static String getResponseCodeText(){
		return shoppingCart.ResponseCodeText;
	}

	public static String getResponseCodeDescription(){
		return shoppingCart.ResponseCodeDescription;
	}
	
	
	public static String getProductNumber(ShoppingCartLineItemData li){
		// Part before the first '-': Product "A100-002" gives "A100"; a Product without '-' gives
		// the whole string.
		return li.Product.split("-")[0];
	}
	
	public static String getItemNumber(ShoppingCartLineItemData li){
		// Part after the first '-'; a Product without '-' has only one part and throws
		// ArrayIndexOutOfBoundsException.
		return li.Product.split("-")[1];
	}
	
	public static double getGrandTotal(){
		return shoppingCart.CartGrandTotal;
	}
	
	public static void setShipToAddressOnServer(Context ctx, int addressId){
		JSONObject jObject = null;
		List<NameValuePair> nameValuePairs;
		String orderURL = "";
		String orderId = "";
		if(shoppingCart != null)
			orderId = shoppingCart.OrderNumber;
		if(!orderId.equals("")){
			nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("authToken", CustomerManager.getUserAuthToken()));
			nameValuePairs.add(new BasicNameValuePair("orderId", orderId));
			nameValuePairs.add(new BasicNameValuePair("addressId", String.valueOf(addressId)));
			nameValuePairs.add(new BasicNameValuePair("output", "json"));
		    
			// Here the cart's response fields are cleared before the download rather than after
			// it.
			initShoppingCartResponseInfo();
			  
			orderURL = GlobalCommon.gSetShipToAddressService;
			jObject = UtilityQVC.eCommerceDownloadData(ctx, orderURL, nameValuePairs);
			   
		    // The reply is parsed by SetShipToAddressJSON, the same parser used by
		    // getShipMethodOnServer.
		    if (jObject != null)
		    	SetShipToAddressJSON.parseSetShipToAddress(jObject);
		}
	}
	
	public static void getShipMethodOnServer(Context ctx){
		JSONObject jObject = null;
		List<NameValuePair> nameValuePairs;
		String orderURL = "";
		String orderId = "";
		if(shoppingCart != null)
			orderId = shoppingCart.OrderNumber;
		if(!orderId.equals("")){
			nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("authToken", CustomerManager.getUserAuthToken()));
			nameValuePairs.add(new BasicNameValuePair("orderId", orderId));
			nameValuePairs.add(new BasicNameValuePair("output", "json"));
			
			orderURL = GlobalCommon.gGetShipMethodService;
			jObject = UtilityQVC.eCommerceDownloadData(ctx, orderURL, nameValuePairs);
			initShoppingCartResponseInfo();
			// Reuses the set-ship-to parser for the ship method reply.
			if (jObject != null)
		    	SetShipToAddressJSON.parseSetShipToAddress(jObject);
		}
	}
	
	public static void setShippingMethodOnServer(Context ctx){
		JSONObject jObject = null;
		List<NameValuePair> nameValuePairs;
		String orderURL = "";
		String orderId = "";
		if(shoppingCart != null)
			orderId = shoppingCart.OrderNumber;
		if(!orderId.equals("")){
			// Updates the ship method baseline and changed flag from the current selections before
			// they are sent.
			setChangedShipMethods();
			
			nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("authToken", CustomerManager.getUserAuthToken()));
			nameValuePairs.add(new BasicNameValuePair("transaction", "SetShippingMethodRsp"));
			nameValuePairs.add(new BasicNameValuePair("orderId", orderId));
			ArrayList<ShoppingCartLineItemData> inStockItems = getCartInStockItems();
			for(int index = 0; index < inStockItems.size(); index++){
				ShoppingCartLineItemData cartItem = inStockItems.get(index);
				// Parameter names join a list prefix with a 1-based line number: in-stock lines
				// use "_1", so the second one sends orderItemId_12; waitlist lines use "_2", so
				// the first sends orderItemId_21.
				String lineNum = String.valueOf(index+1);
				String quantity = String.valueOf(cartItem.Qty);
				// A line with no selected method sends "-1".
				String reqShipMethod = getSelectedCartItemShippingMethodId(cartItem);
				nameValuePairs.add(new BasicNameValuePair("orderItemId_1"+lineNum, cartItem.OrderLineItemId));
				nameValuePairs.add(new BasicNameValuePair("reqShipMeth_1"+lineNum, reqShipMethod));
				nameValuePairs.add(new BasicNameValuePair("quantity_1"+lineNum, quantity));
			}
			ArrayList<ShoppingCartLineItemData> waitListItems = getCartWaitlistItems();
			for(int index = 0; index < waitListItems.size(); index++){
				ShoppingCartLineItemData cartItem = waitListItems.get(index);
				String lineNum = String.valueOf(index+1);
				String quantity = String.valueOf(cartItem.Qty);
				String reqShipMethod = getSelectedCartItemShippingMethodId(cartItem);
				nameValuePairs.add(new BasicNameValuePair("orderItemId_2"+lineNum, cartItem.OrderLineItemId));
				nameValuePairs.add(new BasicNameValuePair("reqShipMeth_2"+lineNum, reqShipMethod));
				nameValuePairs.add(new BasicNameValuePair("quantity_2"+lineNum, quantity));
			}
			nameValuePairs.add(new BasicNameValuePair("output", "json"));
		    
			orderURL = GlobalCommon.gSetShippingMethodService;
			jObject = UtilityQVC.eCommerceDownloadData(ctx, orderURL, nameValuePairs);
			initShoppingCartResponseInfo();
	        // Response fields are cleared after the download, just before parsing with EZ pay
	        // processing enabled.
	        if (jObject != null)
	        	SetShippingMethodJSON.parseSetShippingMethod(ctx, jObject, false);
		}
	}
	
	public static void setPaymentOnServer(Context ctx){
		JSONObject jObject = null;
		List<NameValuePair> nameValuePairs;
		String orderURL = "";
		String orderId = "";
		if(shoppingCart != null)
			orderId = shoppingCart.OrderNumber;
		if(!orderId.equals("")){
			nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("authToken", CustomerManager.getUserAuthToken()));
			nameValuePairs.add(new BasicNameValuePair("orderId", orderId));
			nameValuePairs.add(new BasicNameValuePair("output", "json"));
			
			// A payment method must already be selected; opm is dereferenced without a null check.
			OrderPaymentMethodData opm = getOrderPaymentMethod();  
			
			// Both baselines are compared against the current choices before the request is built.
			setChangedPaymentMethod(opm);
			setChangedEzPayOptions();			
			
			// Method fields are sent unless credits are applied and they cover the total: total 80
			// with credit 60 sends them, while total 50 with credit 60, or 60 with 60, sends none.
			if(!opm.shouldApplyCredits || (opm.shouldApplyCredits && getCart().CartGrandTotal>getCart().GiftCardCreditToApply) )
			{	
				// selectedPaymentMethodCode is compared ignoring case against CK, BL and CC; any
				// other code adds no method fields.
				if(opm.selectedPaymentMethodCode.equalsIgnoreCase("CK"))
				{
					nameValuePairs.add(new BasicNameValuePair("rbNewPaymentMethod", "rbCheck"));
				}
				
				if(opm.selectedPaymentMethodCode.equalsIgnoreCase("BL"))
				{
					nameValuePairs.add(new BasicNameValuePair("currentPaymentMethod", "BL"));
					nameValuePairs.add(new BasicNameValuePair("rbNewPaymentMethod", "rbBillLater"));
					nameValuePairs.add(new BasicNameValuePair("ccId", opm.CCId));
					Log.d(ShoppingCartManager.class.getSimpleName(), "Bill Me Later selected - ccId: " + opm.CCId);					
				}
				
				if(opm.selectedPaymentMethodCode.equalsIgnoreCase("CC"))
				{
					// Identify selected Payment Method as Credit Card
					nameValuePairs.add(new BasicNameValuePair("rbNewPaymentMethod", "rbPayCreditCard_1"));
										
					// Identify the current CC Payment Method Id and set the new expiration month and year
			       	nameValuePairs.add(new BasicNameValuePair("ccId", opm.CCId));
			        // Expiry month and year go out as plain numbers, without the two-digit padding
			        // used by addCreditCardOnServer.
			        nameValuePairs.add(new BasicNameValuePair("payMethodExpireMonth", String.valueOf(opm.CCExpireMonth)));
			        nameValuePairs.add(new BasicNameValuePair("payMethodExpireYear", String.valueOf(opm.CCExpireYear)));
			       
			        if(opm.isNewCreditCard){
			    	   nameValuePairs.add(new BasicNameValuePair("currentPaymentMethod", opm.PaymentMethodType));
			        }
			        
				}
			}
			
			ArrayList<ShoppingCartLineItemData> inStockItems = getCartInStockItems();
			for(int index = 0; index < inStockItems.size(); index++){
				ShoppingCartLineItemData cartItem = inStockItems.get(index);
				String lineNum = String.valueOf(index+1);
				// Each line sends "Y" or "N" depending on whether an easy pay option is flagged on
				// it.
				String isEasyPay = isEasyPaySelected(cartItem);
				nameValuePairs.add(new BasicNameValuePair("orderItemId_1"+lineNum, cartItem.OrderLineItemId));
				nameValuePairs.add(new BasicNameValuePair("rbItemEasyPayOption_1"+lineNum, isEasyPay));
			}
			ArrayList<ShoppingCartLineItemData> waitListItems = getCartWaitlistItems();
			for(int index = 0; index < waitListItems.size(); index++){
				ShoppingCartLineItemData cartItem = waitListItems.get(index);
				String lineNum = String.valueOf(index+1);
				String isEasyPay = isEasyPaySelected(cartItem);
				nameValuePairs.add(new BasicNameValuePair("orderItemId_2"+lineNum, cartItem.OrderLineItemId));
				nameValuePairs.add(new BasicNameValuePair("rbItemEasyPayOption_2"+lineNum, isEasyPay));
			}
			// Gift card and account credit flags are sent only when credits should be applied and
			// there is something to apply.
			if(opm.shouldApplyCredits){
				if(getCart().GiftCardsArray.size() > 0)
					nameValuePairs.add(new BasicNameValuePair("cbGiftCard", "on"));
				if(getCart().availableCredits > 0){
					nameValuePairs.add(new BasicNameValuePair("cbCredit", "on"));
	    	        // The amount is String.valueOf of a double, so 25 credits go out as "25.0".
	    	        nameValuePairs.add(new BasicNameValuePair("applyCreditsAmt", String.valueOf(getCart().availableCredits)));
				}
			}

			// The review order is emptied before the request, so it stays empty if the reply is
			// null and is otherwise rebuilt by the payment parser.
			clearReviewOrder();	
			
			
			orderURL = GlobalCommon.gSetPaymentService;
			jObject = UtilityQVC.eCommerceDownloadData(ctx, orderURL, nameValuePairs);
	      
			if (jObject != null)
				SetPaymentJSON.parseSetPayment(ctx, jObject);
		}
	}

	
	/*
	 * Fetches the payment data for the current order and parses it.
	 * skipEZPayProcessing is passed on to the parser.
	 */
	public static void getPaymentOnServer(Context ctx, boolean skipEZPayProcessing){
		JSONObject jObject = null;
		List<NameValuePair> nameValuePairs;
		String orderURL = "";
		String orderId = "";
		if(shoppingCart != null)
			orderId = shoppingCart.OrderNumber;
		// Skipped when the order number is "".
		if(!orderId.equals("")){
			nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("authToken", CustomerManager.getUserAuthToken()));
			nameValuePairs.add(new BasicNameValuePair("orderId", orderId));
			nameValuePairs.add(new BasicNameValuePair("output", "json"));
			
			orderURL = GlobalCommon.gGetPaymentService;
			jObject = UtilityQVC.eCommerceDownloadData(ctx, orderURL, nameValuePairs);
			// Response fields are cleared before the shipping-method parser reads the payment
			// reply.
			initShoppingCartResponseInfo();
			if (jObject != null)
		    	SetShippingMethodJSON.parseSetShippingMethod(ctx, jObject, skipEZPayProcessing);
		}
	}
	
	public static OrderPaymentMethodData addCreditCardOnServer(Context ctx, OrderPaymentMethodData opm){
		JSONObject jObject = null;
		OrderPaymentMethodData opd = null;
		List<NameValuePair> nameValuePairs;
		String orderURL = "";
	      nameValuePairs = new ArrayList<NameValuePair>();
	      nameValuePairs.add(new BasicNameValuePair("authToken", CustomerManager.getUserAuthToken()));
	      nameValuePairs.add(new BasicNameValuePair("output", "json"));
	      nameValuePairs.add(new BasicNameValuePair("Number", opm.CardNumber));
	      nameValuePairs.add(new BasicNameValuePair("Type", opm.CardType));
	      // Pads the month to two digits by prefixing "00" and keeping the last two characters:
	      // month 7 gives "007" then "07", month 12 gives "0012" then "12".
	      String expMonth = "00"+String.valueOf(opm.CCExpireMonth);
	      nameValuePairs.add(new BasicNameValuePair("ExpMonth", expMonth.substring(expMonth.length()-2)));
	      nameValuePairs.add(new BasicNameValuePair("ExpYear", String.valueOf(opm.CCExpireYear)));
	      nameValuePairs.add(new BasicNameValuePair("SecCode", opm.CVV));
	      // orderId is sent only when the cart has a non-null order number; other fields go out
	      // whatever their value.
	      if(shoppingCart != null && shoppingCart.OrderNumber != null)
	    	  nameValuePairs.add(new BasicNameValuePair("orderId",shoppingCart.OrderNumber));
	      
	      orderURL = GlobalCommon.gAddCreditCardService;
	      jObject = UtilityQVC.eCommerceDownloadData(ctx, orderURL, nameValuePairs);
	      initShoppingCartResponseInfo();
	      if (jObject != null)
	      {
	    	opd = AddCreditCardJSON.parseAddCreditCard(jObject);
	    	if (opd != null)
	    	{
	    		// On success the entered CVV is copied onto the returned method and into
	    		// cvvVerified for the next executeSubmitOrder.
	    		opd.CVV = opm.CVV;
	    		cvvVerified = opm.CVV;
	    	}
	      }		
		return opd;
	}
	
	public static void executeSingleItemPelmeza(Context ctx, OrderProduct product, String cvv, boolean isInitialCall, PersonalizationData personalizationData)
	{
		try {
			// The acceptance comes from ProductManager's stored value rather than from a
			// parameter.
			GlobalCommon.PRODUCT_INTERMEDIARY_ACCEPTANCE pia = ProductManager.getProductIntermediartAcceptance();
			String orderURL = "";
			JSONObject jObject = null;
			List<NameValuePair> nameValuePairs;
			nameValuePairs = new ArrayList<NameValuePair>();
			// The initial call sends "-1" as authToken instead of the user's token.
			if(isInitialCall) {
				nameValuePairs.add(new BasicNameValuePair("authToken","-1"));
			}
			else {
				nameValuePairs.add(new BasicNameValuePair("authToken", CustomerManager.getUserAuthToken()));				
			}
	         nameValuePairs.add(new BasicNameValuePair("output", "json"));
	         nameValuePairs.add(new BasicNameValuePair("productNumber",product.strProductNbr));
	         nameValuePairs.add(new BasicNameValuePair("itemNumber",product.strItemNumber));
	         nameValuePairs.add(new BasicNameValuePair("colorCode",product.strSwatch));
	         nameValuePairs.add(new BasicNameValuePair("sizeCode",product.strSize));
	         nameValuePairs.add(new BasicNameValuePair("quantity",product.strQty));
	         nameValuePairs.add(new BasicNameValuePair("availInd",product.strAvailInd));
	         nameValuePairs.add(new BasicNameValuePair("operCode","QVCACTIV"));
	      
	      if(GlobalCommon.strUserPrefs != null && GlobalCommon.strUserPrefs.length() > 0) {
		      nameValuePairs.add(new BasicNameValuePair("userPrefs",GlobalCommon.strUserPrefs));
	      }

	      // The cart must exist here; orderId is sent only when it is non-empty.
	      String orderId = shoppingCart.OrderNumber;
	      if(orderId != null && orderId.length() > 0) {
	    	  nameValuePairs.add(new BasicNameValuePair("orderId",orderId));
	      }

	      // cvv must be non-null because it is trimmed; blank values are not sent.
	      if(cvv.trim().length() > 0)  {
		      nameValuePairs.add(new BasicNameValuePair("txtSecurityCode", cvv));
	      }
	      // Personalization is sent only when an object is given and its PersonalInfo is
	      // non-empty.
	      if((personalizationData != null) && (personalizationData.PersonalInfo.length() > 0)) {
		      nameValuePairs.add(new BasicNameValuePair("PersonalInfo", personalizationData.PersonalInfo));
	      }
	      ApplyIntermediatePageArg(pia, nameValuePairs);
	      // Speed-buy response codes are cleared before the download, so values left afterwards
	      // come from this reply.
	      initSingleItemPelmeZaResponseInfo();
	      orderURL = GlobalCommon.gInitialOrderService;
	      jObject = UtilityQVC.eCommerceDownloadData(ctx, orderURL, nameValuePairs);
	      if (jObject != null)
		  	SingleItemPelmeZaJSON.parseSingleItemPelmezaJSONResponse(jObject);
		} catch (Exception e) {
    	  Log.e(ShoppingCartManager.class.getSimpleName(), e.toString(), e);		
		}
	}
	
	public static JSONObject getOrderList(Context ctx){
		JSONObject jObject = null;
		try{
	        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	        nameValuePairs.add(new BasicNameValuePair("authToken", CustomerManager.getUserAuthToken()));
	        nameValuePairs.add(new BasicNameValuePair("output", "json"));
	        String orderURL = GlobalCommon.gGetOrderListURL;
	    	// Returns the raw JSON without parsing, or null on failure or exception.
	    	jObject = UtilityQVC.eCommerceDownloadData(ctx, orderURL, nameValuePairs);
		}catch(Exception e){
	    	Log.e(ShoppingCartManager.class.getSimpleName(), "== getOrderList == " + e.toString());
	    	e.printStackTrace();
		}
		return jObject;
	}
	
	public static String formatColorSizeForView(ShoppingCartLineItemData lineItem){
		String colorSize = "";
		// Color text is used only when the code is non-empty and not "000" and the description is
		// non-empty and not "true".
		if(lineItem.ColorCode.length() > 0 && !lineItem.ColorCode.equalsIgnoreCase("000") && lineItem.ColorDesc != null && lineItem.ColorDesc.length() > 0 && !lineItem.ColorDesc.equalsIgnoreCase("true")){
			colorSize += lineItem.ColorDesc;
		}
		// Size is appended when its code is non-empty and not "000" and SizeDesc is not "true";
		// the " / " separator appears only when color text was already added. ColorDesc "Red" with
		// SizeDesc "M" gives "Red / M"; color code "000" gives "M".
		if(lineItem.SizeCode.length() > 0 && !lineItem.SizeCode.equalsIgnoreCase("000")){
			if(lineItem.ColorDesc != null && lineItem.ColorDesc.length() > 0 && !lineItem.ColorDesc.equalsIgnoreCase("true") && colorSize.length() > 0 && !lineItem.SizeDesc.equalsIgnoreCase("true"))
				colorSize += " / ";
			if(!lineItem.SizeDesc.equalsIgnoreCase("true"))
				colorSize += lineItem.SizeDesc;
		}
		return colorSize;
	}
	
	public static String formatColorSizeForView(OrderDetailsOrderItemData lineItem){
		String colorSize = "";
		// Same rules as the cart-line version, applied to the receipt item's ColorCodeDesc and
		// SizeCodeDesc fields.
		if(lineItem.ColorCode.length() > 0 && !lineItem.ColorCode.equalsIgnoreCase("000") && lineItem.ColorCodeDesc != null && lineItem.ColorCodeDesc.length() > 0 && !lineItem.ColorCodeDesc.equalsIgnoreCase("true")){
			colorSize += lineItem.ColorCodeDesc;
		}
		if(lineItem.SizeCode.length() > 0 && !lineItem.SizeCode.equalsIgnoreCase("000")){
			if(lineItem.ColorCodeDesc != null && lineItem.ColorCodeDesc.length() > 0 && !lineItem.ColorCodeDesc.equalsIgnoreCase("true") && colorSize.length() > 0 && !lineItem.SizeCodeDesc.equalsIgnoreCase("true"))
				colorSize += " / ";
			if(!lineItem.SizeCodeDesc.equalsIgnoreCase("true"))
				colorSize += lineItem.SizeCodeDesc;
		}
		return colorSize;
	}

	
	public static MultiLinePelmeZaData executeMultiLinePelmeZa(Context ctx, String orderId, String cvv)
	{
		String orderURL = "";
		JSONObject jObject = null;
		List<NameValuePair> nameValuePairs;
		nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("authToken", CustomerManager.getUserAuthToken()));
        nameValuePairs.add(new BasicNameValuePair("output", "json"));
        // The order id comes from the caller rather than the cart.
        nameValuePairs.add(new BasicNameValuePair("orderId",orderId));
        nameValuePairs.add(new BasicNameValuePair("operCode","QVCACTIV"));
        if(GlobalCommon.strUserPrefs != null && GlobalCommon.strUserPrefs.length() > 0) {
	      nameValuePairs.add(new BasicNameValuePair("userPrefs",GlobalCommon.strUserPrefs));
        }
        // A null or empty cvv is not sent.
        if(cvv != null && cvv.length() > 0)  {
	      nameValuePairs.add(new BasicNameValuePair("txtSecurityCode", cvv));
        }
        orderURL = GlobalCommon.gPelmeZaServiceURL;
        jObject = UtilityQVC.eCommerceDownloadData(ctx, orderURL, nameValuePairs);
        
        if (jObject != null)
        	MultiLinePelmezaJSON.parseMultiLinePelmezaService(jObject);
        
        // Returns the shared multi-line data, which still holds the previous contents when the
        // reply was null.
        return getMultiLinePelmeZaData();
	}

	public static void setMultiLinePelmeZaData(MultiLinePelmeZaData data)
	{
		multiLinePelmeZaData = data;
	}
	
	public static MultiLinePelmeZaData getMultiLinePelmeZaData()
	{
		return multiLinePelmeZaData;
	}
	
	public static ArrayList<String> getMultiLinePelmeZaOrderNumbers(){
		ArrayList<String> items = new ArrayList<String>();
		// Order numbers in the order the parsed OrderData list holds them.
		for (MultiLinePelmeZaOrderData item : multiLinePelmeZaData.OrderData) {
			items.add(item.OrderNumber);
		}
		return items;
	}
	
	/**
	 * Always a one-element list; it needs singleItemPelmeZaData.op to be set.
	 */
	public static ArrayList<String> getSingleLinePelmeZaOrderNumbers(){
		ArrayList<String> items = new ArrayList<String>();
		items.add(singleItemPelmeZaData.op.strOrderNumber);
		return items;
	}

	public static OrderDetailsData getReceipt(Context ctx,boolean isSingleItemPelmeZa)
	{
		// Speed-buy receipts use the order id stored in the speed-buy data; full checkout uses the
		// cart's order number.
		if(isSingleItemPelmeZa)
			return getReceipt(ctx, getSingleItemPelmeZaData().orderId);
		else 
			return getReceipt(ctx, getOrderNumber());
	}
	
	/**
	 * Uses the single-item speed buy order number, so singleItemPelmeZaData.op must be set before
	 * calling.
	 */
	public static OrderDetailsData executeOrderReviewService(Context ctx)
	{
		String orderURL = "";
		JSONObject jObject = null;
		List<NameValuePair> nameValuePairs;
		nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("authToken", CustomerManager.getUserAuthToken()));
	    nameValuePairs.add(new BasicNameValuePair("output", "json"));
	    ArrayList<String> orderNumber = getSingleLinePelmeZaOrderNumbers();
	    // Sends the single speed-buy order number as orderNo.
	    nameValuePairs.add(new BasicNameValuePair("orderNo", orderNumber.get(0)));
	    orderURL = GlobalCommon.gReviewOrderServiceURL;
	    jObject = UtilityQVC.eCommerceDownloadData(ctx, orderURL, nameValuePairs);
	    
		if (jObject != null)
	      	SingleItemPelmeZaReceiptJSON.parseReceipt(ctx, jObject);
	    
	    // Returns the shared receipt, left as it was when the reply was null.
	    return getReceiptData();
	}

	public static OrderDetailsData getReceipt(Context ctx, String orderId)
	{
	    String orderURL = "";
	    JSONObject jObject = null;
        List<NameValuePair> nameValuePairs;
        nameValuePairs = new ArrayList<NameValuePair>();

        nameValuePairs.add(new BasicNameValuePair("transaction", "OrderReceiptService"));
        nameValuePairs.add(new BasicNameValuePair("authToken", CustomerManager.getUserAuthToken()));
        nameValuePairs.add(new BasicNameValuePair("output", "json"));
        nameValuePairs.add(new BasicNameValuePair("orderId",orderId));

        // The reply is parsed by OrderDetailsJSON into the shared receipt.
        orderURL = GlobalCommon.gOrderDetailsServiceURL;
        jObject = UtilityQVC.eCommerceDownloadData(ctx, orderURL, nameValuePairs);
        
        if (jObject != null)
        	OrderDetailsJSON.parseReceipt(ctx, jObject);
        
        // Returns the shared receipt object, which keeps the previous receipt when the reply was
        // null.
        return getReceiptData();
	}

	public static OrderDetailsData getReceiptData(){
		return receiptData;
	}
	
	public static void setReceiptData(OrderDetailsData ReceiptData){
		receiptData = ReceiptData;
	}
	
	public static ContactAddressData getReceiptDataBillingAddress(){
		return receiptData.BillToAddress;
	}
	
	public static ContactAddressData getReceiptDataShippingAddress(){
		return receiptData.ShipToAddress;
	}
	
	public static void setReceiptDataPaymentMethod(OrderPaymentMethodData orderPayment){
		receiptData.PaymentMethod = orderPayment;
	}
	
	public static OrderPaymentMethodData getReceiptDataPaymentMethod(){
		return receiptData.PaymentMethod;
	}
	
	public static OrderDetailsOrdersData getReceiptDataCartInStockItems(){
		OrderDetailsOrdersData data = new OrderDetailsOrdersData();		
		for(int index=0; index<receiptData.Orders.size(); index++){
			// Returns the first INSTOCK order; a new empty object is returned when none exists, so
			// callers never get null.
			data = receiptData.Orders.get(index);
			if (data.OrderTypeEnum == ShoppingCartListEnum.INSTOCK){
				return data;
			}
		}
		data = new OrderDetailsOrdersData();		
		return data;
	}
	
	public static OrderDetailsOrdersData getReceiptDataCartWaitListItems(){
		OrderDetailsOrdersData data = new OrderDetailsOrdersData();		
		for(int index=0; index<receiptData.Orders.size(); index++){
			// Same search for the first WAITLIST order, with the same empty-object fallback.
			data = receiptData.Orders.get(index);
			if (data.OrderTypeEnum == ShoppingCartListEnum.WAITLIST){
				return data;
			}
		}
		data = new OrderDetailsOrdersData();		
		return data;
	}
	
	public static ArrayList<OrderDetailsOrdersData> getReceiptDataOrders(ShoppingCartListEnum orderType){
		ArrayList<OrderDetailsOrdersData> odd = new ArrayList<OrderDetailsOrdersData>();
		// Every order of the given type in receipt order; an empty list when none match.
		for(int index=0; index<receiptData.Orders.size(); index++){
			OrderDetailsOrdersData item = receiptData.Orders.get(index);
			if (item.OrderTypeEnum == orderType){
				odd.add(item);
			}
		}
		return odd;
	}
	
	public static boolean setReceiptEZPayTextView(Context ctx, TextView tvReceiptEZPayDesc, OrderDetailsOrderItemData orderItem){
		boolean isEasyPayFinance = false;
		// The view is changed only for easy pay items; otherwise its text and visibility are left
		// untouched. A term of 3 with amount 19.99 fills the format string with "3" and the
		// formatted currency.
		if(orderItem.isEasyPayPresent)
		{
			isEasyPayFinance = true;
			String easyPayText = String.format(ctx.getString(R.string.easy_payments_of), Integer.toString(orderItem.EasyPayTerm), UtilityQVC.formatCurrency(orderItem.EasyPayAmount));				
			tvReceiptEZPayDesc.setText(easyPayText);
			tvReceiptEZPayDesc.setVisibility(View.VISIBLE);			
		}		
		return isEasyPayFinance;
	}
	
	public static SingleItemPelmeZaData getSingleItemPelmeZaData(){
		return singleItemPelmeZaData;
	}
	
	public static void setSingleItemPelmeZaData(SingleItemPelmeZaData data){
		singleItemPelmeZaData = data;
	}
	
	public static void setCartFresh(){
		// Freshness flag only; nothing here reloads the cart when it is stale.
		shoppingCart.CartNeedsRefresh = false;
	}
	
	public static void setCartStale(){
		shoppingCart.CartNeedsRefresh = true;
	}

	public static boolean isShoppingCartStale(){
		return shoppingCart.CartNeedsRefresh;
	}
		
	public static void executeSubmitOrder(final Context ctx)
	{
		// The submit runs on a new thread so the network call stays off the UI thread; ctx must be
		// an Activity that is also a ReviewOrder, since both casts below are unchecked.
		Thread t = new Thread() {
			@Override
			public void run() {
				// Cleared first so a failed or skipped submit reports null codes rather than those
				// of an earlier attempt.
				respCode = null;
				respCodeText = null;
				String orderId = "";
				if(shoppingCart != null)
					orderId = shoppingCart.OrderNumber;
				// With no order number no request is made, but the UI callback still runs with
				// null codes.
				if(!orderId.equals("")){
					List<NameValuePair> nameValuePairs;
					nameValuePairs = new ArrayList<NameValuePair>();
					nameValuePairs.add(new BasicNameValuePair("authToken", CustomerManager.getUserAuthToken()));
					nameValuePairs.add(new BasicNameValuePair("orderId", orderId));
					nameValuePairs.add(new BasicNameValuePair("output", "json"));
					nameValuePairs.add(new BasicNameValuePair("operCode","QVCACTIV"));
					if(GlobalCommon.strUserPrefs != null && GlobalCommon.strUserPrefs.length() > 0) {
						nameValuePairs.add(new BasicNameValuePair("userPrefs",GlobalCommon.strUserPrefs));
					}
					// The verified CVV is sent only when present, and is emptied whether or not it
					// was sent.
					if (cvvVerified != null && cvvVerified.length() > 0)
					{
						nameValuePairs.add(new BasicNameValuePair("payMethodCVV", cvvVerified));
					}
					cvvVerified = "";			//clear the verified cvv after we add it to params

					String orderURL = GlobalCommon.gSubmitOrderServiceURL;
					JSONObject jObject = UtilityQVC.eCommerceDownloadData(ctx, orderURL, nameValuePairs);				
					try {
						JSONObject jObjectBody = null;
						JSONObject jObjectResp = null;
						
						if (jObject != null)
						{
							// The codes are read from orderconfirmation.body.responseCodeText and
							// responseCode; a missing node leaves the matching code null.
							SubmitOrderJSON.parseSubmitOrder(jObject);
							//Get the response code from the JSON response
							String name = "orderconfirmation";
							// respCode and respCodeText are reset at the start of each submit. When
							// the response lacks these fields, null is handed to the screen.
							if (jObject.has(name)) jObjectResp = jObject.getJSONObject(name);
							
							// look in body of order confirmation node
							if(jObjectResp != null)
							{
								name = "body";
								if (jObjectResp.has(name)) jObjectBody = jObjectResp.getJSONObject(name);
						    		
								if(jObjectBody != null)
								{
									name = "responseCodeText";
							  		if (jObjectBody.has(name)) respCodeText = jObjectBody.getString(name);
						            	
						            		name = "responseCode";
						            		if (jObjectBody.has(name)) respCode = jObjectBody.getString(name);
								}
							}
						}
					} catch (Exception e) {
						// A parse failure is logged and the codes keep whatever was read before
						// the exception.
						Log.e(ShoppingCartManager.class.getSimpleName(), "== executeSubmitOrder ==", e);
					}
				}
				
				// Get back to the UI thread...
				((Activity)ctx).runOnUiThread( new Runnable() {
					// Reads the static codes on the UI thread after the worker has written them.
					public void run() {
						//Hand the response code and text to the review screen
						((ReviewOrder)ctx).postExecuteSubmitOrder(respCode, respCodeText);
					}
				});

				
				}
		};
	   t.start();		
	}
		
	
	public static void executeStreamlineCheckout(final Context ctx, String cvv)
	{
		// Unlike executeSubmitOrder this call runs on the calling thread.
		String orderId = "";
		if (shoppingCart != null)
			orderId = shoppingCart.OrderNumber;
		if (!orderId.equals("")) {
			List<NameValuePair> nameValuePairs;
			nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("authToken", CustomerManager.getUserAuthToken()));
			nameValuePairs.add(new BasicNameValuePair("orderId", orderId));
			nameValuePairs.add(new BasicNameValuePair("output", "json"));
			
			// A null or empty cvv is not sent.
			if (cvv != null && cvv.length() > 0) {
				nameValuePairs.add(new BasicNameValuePair("txtSecurityCode", cvv));
			}
			String orderURL = GlobalCommon.gStreamlineCheckOutServiceURL;
			JSONObject jObject = UtilityQVC.eCommerceDownloadData(ctx, orderURL, nameValuePairs);
					
			if (jObject != null) {
				SetPaymentJSON.parseStreamLineCheckout(ctx, jObject);
			}
		}
	}

	public static ArrayList<String> getFullCheckoutOrderNumbers() {
		ArrayList<String> items = new ArrayList<String>();
		// Returns a new list, so callers can change it without touching the submit data.
		for (String item : submitOrderData.orderNumbers) {
			items.add(item);
		}
		return items;
	}

	/*
	 * return TRUE if the payment method is Easy Pay Finance
	 */
	public static boolean isEZPayFinance(CartItemPaymentMethodData item)
	{
		boolean isEzPayFinance = false;
		// PaymentMethodTermDesc must be non-null whenever item is; the comparison ignores case.
		if (item != null && item.PaymentMethodTermDesc.equalsIgnoreCase("Easy Pay Finance"))
			isEzPayFinance = true;
		return isEzPayFinance;
	}
	
	
	public static boolean isEZPayFinance(ShoppingCartLineItemData.ItemTerm term)
	{
		boolean isEzPayFinance = false;
		// Same check on a line's item term; termDescription must be non-null whenever the term is
		// set.
		if (term != null && term.termDescription.equalsIgnoreCase("Easy Pay Finance"))
			isEzPayFinance = true;
		return isEzPayFinance;		
	}
	
	public static boolean isSinglePayment(CartItemPaymentMethodData item)
	{
		boolean isSinglePayment = false;
		// Matches the same "Single Payment" text that getReviewOrderTermDesc returns for review
		// lines without a term.
		if (item != null && item.PaymentMethodTermDesc.equalsIgnoreCase("Single Payment"))
			isSinglePayment = true;
		return isSinglePayment;
	}
	
	public static void initShoppingCartResponseInfo() {
		ShoppingCartData cart = ShoppingCartManager.getCart();
		
		// Fields are set to "" rather than null, so callers can compare them without null checks.
		cart.ResponseCode = "";
        cart.ResponseCodeDescription = "";
        cart.ResponseCodeText = "";
	}

	public static void initShoppingCartSelection() {
		ShoppingCartData cart = ShoppingCartManager.getCart();
		
		// Only the selected payment method is cleared; the payment state flag is left as it is.
		cart.selectedOrderPaymentMethod = null;

	}
	
	public static void initSingleItemPelmeZaResponseInfo() {
		// The local name shadows the static field but refers to the same object through the
		// getter.
		SingleItemPelmeZaData singleItemPelmeZaData = ShoppingCartManager.getSingleItemPelmeZaData();
		
		singleItemPelmeZaData.pelmeZaRespCode = "";
		singleItemPelmeZaData.pelmeZaRespCodeText = "";
	}
 	
	public static void addNewAddressOnServer(Context cntx, ContactAddressData cad, boolean standardizationRequired, boolean saveToAddressBook){
		String orderURL = "";
		JSONObject jObject = null;
		List<NameValuePair> nameValuePairs;
		try{
		      nameValuePairs = new ArrayList<NameValuePair>();
		      nameValuePairs.add(new BasicNameValuePair("authToken", CustomerManager.getUserAuthToken()));
	    	  nameValuePairs.add(new BasicNameValuePair("output", "json"));
	      
  			  // The nickname is sent only when the address is being saved to the address book.
  			  if(saveToAddressBook)
  			  {
  				  nameValuePairs.add(new BasicNameValuePair("nickName",cad.NickName));	
  			  }
  			  
		      nameValuePairs.add(new BasicNameValuePair("orderId",getOrderNumber()));
		      nameValuePairs.add(new BasicNameValuePair("firstName",cad.FirstName));
		      nameValuePairs.add(new BasicNameValuePair("lastName",cad.LastName));
		      nameValuePairs.add(new BasicNameValuePair("address1",cad.Address1));
		      nameValuePairs.add(new BasicNameValuePair("address2",cad.Address2));
		      nameValuePairs.add(new BasicNameValuePair("city",cad.City));
		      nameValuePairs.add(new BasicNameValuePair("state",cad.State));
		      nameValuePairs.add(new BasicNameValuePair("zipCode",cad.ZipCode));
		      nameValuePairs.add(new BasicNameValuePair("country",cad.Country));
		      nameValuePairs.add(new BasicNameValuePair("fromPage","checkout"));
		      nameValuePairs.add(new BasicNameValuePair("URL","checkout"));
		      // stdReq goes out as "Yes"/"No" while saveAddrToAddrBk goes out as "true"/"false".
		      nameValuePairs.add(new BasicNameValuePair("stdReq",(standardizationRequired) ? "Yes" : "No"));
		      nameValuePairs.add(new BasicNameValuePair("saveAddrToAddrBk",String.valueOf(saveToAddressBook)));
	      
			  orderURL = GlobalCommon.gAddShipToAddressServiceURL;
			  jObject = UtilityQVC.eCommerceDownloadData(cntx, orderURL, nameValuePairs);
	        
			  if (jObject != null)
			  {
				  // The parsed result replaces the shared add-address data, keeping the current
				  // formAddress.
				  setAddAddressData(AddAddressJSON.parseAddAddressResponse(jObject));
				  
				  //If success, add as last added address to checkoutData
				  if(addAddressData.responseCode.equalsIgnoreCase("5000"))
				  {
					  addAddressData.lastAddedAddress = addAddressData.formAddress;
					  // lastAddedAddress and formAddress are the same object, so the parsed id
					  // lands on both; a non-numeric addressId throws NumberFormatException, which
					  // the catch below logs, while other exceptions propagate.
					  addAddressData.lastAddedAddress.ContactAddressId = Integer.parseInt(addAddressData.addressId);
					  
					  // if address is not added to address book, add it to the new addresses list
					  if(!saveToAddressBook )
					  {
						  // Addresses not saved to the book are kept in newAddresses for later use
						  // in checkout.
						  addAddressData.newAddresses.add(addAddressData.lastAddedAddress);						  
					  }
				  }
			  }
	      	
		}catch(NumberFormatException e){
	    	Log.e(ShoppingCartManager.class.getSimpleName(), e.toString(), e);		
		}
	}

	
	
	public static AddAddressData getAddAddressData(){
		return addAddressData;
	}
	
	public static void setAddAddressData(AddAddressData data){
		
		//Protect against copying over data that is needed
		data.formAddress = addAddressData.formAddress;
		addAddressData = data;
	}
	
	public static void setFormAddAddressData(ContactAddressData cad) {
		addAddressData.formAddress = cad;
		
	}
	
	public static void setReloadPriorCheckOutDataSteps(boolean reloadShipToAddress, boolean reloadShippingMethods)
	{
		// Writes the public static flags directly, shadowed here by the parameter names.
		ShoppingCartManager.reloadShipToAddress = reloadShipToAddress;
		ShoppingCartManager.reloadShippingMethods  = reloadShippingMethods;
	}
	
	public static void moveCartItemToSavedItemsOnServer(Context ctx,ShoppingCartLineItemData lid){
		String orderURL = "";
		JSONObject jObject = null;
		List<NameValuePair> nameValuePairs;
				
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("authToken", CustomerManager.getUserAuthToken()));
	     
		// productNumber is the Product prefix before '-', while itemNumber is the line's SKN.
		nameValuePairs.add(new BasicNameValuePair("productNumber",ShoppingCartManager.getProductNumber(lid)));
		nameValuePairs.add(new BasicNameValuePair("itemNumber",lid.SKN));
		nameValuePairs.add(new BasicNameValuePair("colorCode",lid.ColorCode));
		nameValuePairs.add(new BasicNameValuePair("sizeCode",lid.SizeCode));
		nameValuePairs.add(new BasicNameValuePair("quantity","0"));
		nameValuePairs.add(new BasicNameValuePair("statusCode","Y"));
		nameValuePairs.add(new BasicNameValuePair("transaction","SetItemToSavedList"));
		nameValuePairs.add(new BasicNameValuePair("orderId",getOrderNumber()));
		nameValuePairs.add(new BasicNameValuePair("orderItemId",lid.OrderLineItemId));
		// Quantity 0 with move2List "Y" asks the cart service to move the line to the saved list;
		// the returned cart replaces the local one.
		nameValuePairs.add(new BasicNameValuePair("move2List","Y"));        
		nameValuePairs.add(new BasicNameValuePair("URL","OrderItemDisplay"));        
		nameValuePairs.add(new BasicNameValuePair("output", "JSON"));

		orderURL = GlobalCommon.gCartService;
		jObject = UtilityQVC.eCommerceDownloadData(ctx, orderURL, nameValuePairs);
	   
		if (jObject != null)
    	  	parseShoppingCartData(ctx, jObject);
	}
	
	public static void moveSavedItemToCartOnServer(Context ctx,ShoppingCartLineItemData lid, GlobalCommon.PRODUCT_INTERMEDIARY_ACCEPTANCE prodIntermediaryAcceptance){
		String orderURL = "";
		JSONObject jObject = null;
		List<NameValuePair> nameValuePairs;
		
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("authToken", CustomerManager.getUserAuthToken()));	     
		// Moves back one unit whatever the saved line's quantity was.
		nameValuePairs.add(new BasicNameValuePair("quantity","1"));
		nameValuePairs.add(new BasicNameValuePair("transaction","MoveBackToCartFromSavedList"));
		nameValuePairs.add(new BasicNameValuePair("reqListItemId",lid.ReqListItemId));
		nameValuePairs.add(new BasicNameValuePair("output", "JSON"));
		
		ApplyIntermediatePageArg(prodIntermediaryAcceptance, nameValuePairs);
		
		// selectedItemPersonalization must not be null here; after
		// clearSelectedItemPersonalization this dereference throws.
		PersonalizationData personalizationData = getSelectedItemPersonalization();
		if(personalizationData.PersonalInfo != null && personalizationData.PersonalInfo.length()> 0){
			nameValuePairs.add(new BasicNameValuePair("PersonalInfo", personalizationData.PersonalInfo));
			nameValuePairs.add(new BasicNameValuePair("PersonalDate", personalizationData.PersonalDate));
			// When personalization is present the request carries two transaction pairs,
			// MoveBackToCartFromSavedList first and SetPersonalizationService second.
			nameValuePairs.add(new BasicNameValuePair("transaction", "SetPersonalizationService"));
		}
		
		orderURL = GlobalCommon.gCartService;
		jObject = UtilityQVC.eCommerceDownloadData(ctx, orderURL, nameValuePairs);
	   
		if (jObject != null)
    	  	parseShoppingCartData(ctx, jObject);	
	}
	
	public static void removeSavedItemFromSavedListOnServer(Context ctx,ShoppingCartLineItemData lid)
	{
		String orderURL = "";
		JSONObject jObject = null;
		List<NameValuePair> nameValuePairs;
		
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("output", "JSON"));
		//Only sent when there is an order number
		if(getOrderNumber() != null && !getOrderNumber().equals(""))
			nameValuePairs.add(new BasicNameValuePair("orderId", getOrderNumber()));
		nameValuePairs.add(new BasicNameValuePair("requisitionListId", shoppingCart.RequisitionListId));
		// orderItemId carries the saved list's ReqListItemId, and productId carries CatEntryId,
		// not an OrderLineItemId.
		nameValuePairs.add(new BasicNameValuePair("orderItemId", lid.ReqListItemId));
		nameValuePairs.add(new BasicNameValuePair("productId", String.valueOf(lid.CatEntryId)));
		nameValuePairs.add(new BasicNameValuePair("quantity", "0"));
		nameValuePairs.add(new BasicNameValuePair("authToken", CustomerManager.getUserAuthToken()));
		
		orderURL = GlobalCommon.gRemoveSavedItemServiceURL;
		jObject = UtilityQVC.eCommerceDownloadData(ctx, orderURL, nameValuePairs);
	   
		if (jObject != null)
    	  	parseShoppingCartData(ctx, jObject);
	}
	
	public static void deleteAllSavedItemsFromSavedListOnServer(Context ctx)
	{
		String orderURL = "";
		JSONObject jObject = null;
		List<NameValuePair> nameValuePairs;
		
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("output", "JSON"));
		// orderId is sent as is, even when it is empty.
		nameValuePairs.add(new BasicNameValuePair("orderId", getOrderNumber()));
		nameValuePairs.add(new BasicNameValuePair("requisitionListId", shoppingCart.RequisitionListId));
		nameValuePairs.add(new BasicNameValuePair("authToken", CustomerManager.getUserAuthToken()));
		
		orderURL = GlobalCommon.gRemoveSavedListServiceURL;
		jObject = UtilityQVC.eCommerceDownloadData(ctx, orderURL, nameValuePairs);
	   
		if (jObject != null)
    	  	parseShoppingCartData(ctx, jObject);		
	}
	
	
	
	public static void setAddAddressValidationField(String fieldName, String errorMessage, EditText inputField) {

		AddAddressValidationData data = new AddAddressValidationData() ;
		// Entries are keyed by field name, so a second error for the same field replaces the
		// first.
		data.fieldName = fieldName;
		data.inputField = inputField;
		data.serverValidationErrorMessage = errorMessage;
		
		addAddressData.validationData.put(fieldName, data);
	}
	public static boolean setAddAddressErrorMessage(Context cntx, String fieldName, boolean bSetFirstFieldFocus)
	{
		// The return value tells the next call whether focus still needs placing: pass true for
		// the first field and feed each result into the next call. With fields A (no error), B and
		// C (errors), A returns true, B takes focus and returns false, and C only shows its error.
		boolean fieldFocusWasSet = bSetFirstFieldFocus;
		
		if (addAddressData.validationData.containsKey(fieldName))
		{
			AddAddressValidationData data = addAddressData.validationData.get(fieldName);
			// Each displayed server error is also reported as a metrics page view.
			CoreMetrics.submitPageView("ERROR: ADDRESS ERROR: " + data.serverValidationErrorMessage);
			data.inputField.setError(data.serverValidationErrorMessage);
			if (bSetFirstFieldFocus)
			{
				data.inputField.requestFocus();
				fieldFocusWasSet = false;
			}
		}
		return fieldFocusWasSet;
	}
	
	public static void clearAddAddressErrorMessage(String fieldName)
	{
		// Fields with no recorded server error are left untouched.
		if (addAddressData.validationData.containsKey(fieldName))
		{
			AddAddressValidationData data = addAddressData.validationData.get(fieldName);
			data.inputField.setError(null);
		}		
	}
	
	public static void clearAllAddAddressErrorMessages()
	{
		Collection<AddAddressValidationData> values = addAddressData.validationData.values();
		// Clears the error on every recorded field but keeps the entries, so
		// setAddAddressErrorMessage can show them again.
		for (AddAddressValidationData item : values) {
			item.inputField.setError(null);
		}
	}	

	public static void setGiftOptionsForCartLineItem(String orderLineItemId, ShoppingCartData.ShoppingCartGiftOptionsEnum giftOptionsType, String fromName, String toName, String message){
		int i = 0;
		// Matches the first non-null line whose OrderLineItemId equals the id ignoring case; note
		// the from/to parameter order differs from setGiftOptionsForCartItem.
		while(i < shoppingCart.CartItemsArray.size())
		{
			ShoppingCartLineItemData item = shoppingCart.CartItemsArray.get(i);
			if(item != null && item.OrderLineItemId.equalsIgnoreCase(orderLineItemId))
			{
				// Records which line the gift options belong to on the cart itself.
				shoppingCart.GiftOptionsOrderLineItemId = orderLineItemId;
				item.GiftOptionsFrom = fromName;
				item.GiftOptionsMessage = message;
				item.GiftOptionsTo = toName;
				item.GiftOptionsType = giftOptionsType;
				break;
			}
			i++;
		}
	}
	
	public static void setGiftOptionsOnServer(Context ctx,ShoppingCartLineItemData lid){

		String orderURL = "";
		JSONObject jObject = null;
		List<NameValuePair> nameValuePairs;
				
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("authToken", CustomerManager.getUserAuthToken()));
	     
		nameValuePairs.add(new BasicNameValuePair("quantity",String.valueOf(lid.Qty)));
		nameValuePairs.add(new BasicNameValuePair("transaction","SetGiftOptions"));
		// GIFT_WRAP maps to "GiftWrap", PACKING_SLIP to "Packslip", and any other type to "None".
		String option = "None";
		if(lid.GiftOptionsType == ShoppingCartData.ShoppingCartGiftOptionsEnum.GIFT_WRAP)
			option = "GiftWrap";
		else if(lid.GiftOptionsType == ShoppingCartData.ShoppingCartGiftOptionsEnum.PACKING_SLIP)
			option = "Packslip";
		nameValuePairs.add(new BasicNameValuePair("gotype",option));
		nameValuePairs.add(new BasicNameValuePair("goto",lid.GiftOptionsTo));
		nameValuePairs.add(new BasicNameValuePair("gotext",lid.GiftOptionsMessage));
		nameValuePairs.add(new BasicNameValuePair("gofrom",lid.GiftOptionsFrom));
		nameValuePairs.add(new BasicNameValuePair("orderItemId",lid.OrderLineItemId));
		nameValuePairs.add(new BasicNameValuePair("orderId",shoppingCart.OrderNumber));
		nameValuePairs.add(new BasicNameValuePair("output", "JSON"));

		orderURL = GlobalCommon.gCartService;
		jObject = UtilityQVC.eCommerceDownloadData(ctx, orderURL, nameValuePairs);
	   
		if (jObject != null)
    	  	parseShoppingCartData(ctx, jObject);
	}

	public static void moveAllSavedItemsToCart(Context ctx){
		String orderURL = "";
		JSONObject jObject = null;
		List<NameValuePair> nameValuePairs;
		
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("authToken", CustomerManager.getUserAuthToken()));	     
		// Sends no order or item ids; the server works from the auth token alone.
		nameValuePairs.add(new BasicNameValuePair("transaction","MoveAllItemsBackToCart"));
		nameValuePairs.add(new BasicNameValuePair("output", "JSON"));
		
		orderURL = GlobalCommon.gMoveAllSavedItemsURL;
		jObject = UtilityQVC.eCommerceDownloadData(ctx, orderURL, nameValuePairs);
	   
		if (jObject != null)
    	  	parseShoppingCartData(ctx, jObject);	
	}
	
	public static void addGiftCardOnServer(Context ctx, String giftCardNumber, String giftCardSecurityNumber){
		JSONObject jObject = null;
		List<NameValuePair> nameValuePairs;
		String orderURL = "";
		String orderId = "";
		if(shoppingCart != null)
			orderId = shoppingCart.OrderNumber;
		// Skipped when the order number is "".
		if(!orderId.equals("")){
			nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("orderId", orderId));
			nameValuePairs.add(new BasicNameValuePair("authToken", CustomerManager.getUserAuthToken()));
			nameValuePairs.add(new BasicNameValuePair("output", "json"));
			nameValuePairs.add(new BasicNameValuePair("txtQVCGiftCardNumber", giftCardNumber));
			nameValuePairs.add(new BasicNameValuePair("txtQVCGiftCardSecurityIdNumber", giftCardSecurityNumber));
		    
			orderURL = GlobalCommon.gAddGiftCardServiceURL;
			jObject = UtilityQVC.eCommerceDownloadData(ctx, orderURL, nameValuePairs);
			
			// Response fields are cleared after the download and before the gift card parser runs.
			initShoppingCartResponseInfo();
	        
	        if (jObject != null)
	        {
	        	GiftCardJSON.parseAddGiftCard(jObject);
	        }
		}
	}
	
	public static void setChangedShipToAddress(ContactAddressData addressItem)
	{
		// A baseline of -1 counts as no recorded address: with baseline -1, choosing 5 only
		// records 5; choosing 7 after that raises the flag and records 7.
		if(currentSelectedCartData.currentShipToAddressId!=-1 && (currentSelectedCartData.currentShipToAddressId != addressItem.ContactAddressId))
		{
			currentSelectedCartData.bShipToAddressChanged = true;
		}
		
		currentSelectedCartData.currentShipToAddressId = addressItem.ContactAddressId;
	}
	
	public static void setChangedShipMethods()
	{
		// The first call, with no baseline, records each line's current method; later calls
		// compare against it.
		if(currentSelectedCartData.arCurrentShipMethods.size() > 0)
		{
			ArrayList<ShoppingCartLineItemData> cartItems = getCartInStockWaitListItems();
			for (ShoppingCartLineItemData lineItem : cartItems)
			{	
				ArrayList<ShipMethods> shipMethods = currentSelectedCartData.arCurrentShipMethods;
				for(int index = 0; index < shipMethods.size(); index++)
				{
					ShipMethods sm = shipMethods.get(index);
					if (sm.orderLineItemId.equalsIgnoreCase(lineItem.OrderLineItemId))
					{
						String selectedShipMethod = getSelectedCartItemShippingMethodId(lineItem);
						// A differing method raises the flag and updates the baseline, so a later
						// change is still detected; lines added after the baseline was taken are
						// not compared.
						if(!sm.shippingMethodId.equalsIgnoreCase(selectedShipMethod))
						{
							currentSelectedCartData.bShipMethodChanged = true;
							sm.shippingMethodId = selectedShipMethod;
						}
					
					}
				}
			}			
		}
		else
		{
			ArrayList<ShipMethods> shipMethods = new ArrayList<ShipMethods>();
			ArrayList<ShoppingCartLineItemData> cartItems = getCartInStockWaitListItems();
			for (ShoppingCartLineItemData lineItem : cartItems)
			{	
				//init for later comparisons
				ShipMethods sm = currentSelectedCartData.new ShipMethods();
				sm.orderLineItemId = lineItem.OrderLineItemId;
				// A line with no selected method is stored as "-1", matching
				// getSelectedCartItemShippingMethodId.
				sm.shippingMethodId = getSelectedCartItemShippingMethodId(lineItem);
				shipMethods.add(sm);
			}
			currentSelectedCartData.arCurrentShipMethods = shipMethods;
		}
	}
	
	public static void setChangedEzPayOptions()
	{				
		// The first call records a baseline only for lines with a selected payment method; later
		// calls compare terms ignoring case.
		if(currentSelectedCartData.arCurrentEzPayOptions.size() > 0)
		{
			ArrayList<ShoppingCartLineItemData> cartItems = getCartInStockWaitListItems();
			for (ShoppingCartLineItemData lineItem : cartItems)
			{	
				ArrayList<EzPayTerms> ezPayOptions = currentSelectedCartData.arCurrentEzPayOptions;
				for(int index = 0; index < ezPayOptions.size(); index++)
				{
					EzPayTerms ezPay = ezPayOptions.get(index);
					if (ezPay.orderLineItemId.equalsIgnoreCase(lineItem.OrderLineItemId))
					{
						// Lines without a selected method are skipped; the stored term must be
						// non-null.
						if(lineItem.SelectedPaymentMethod!=null && !ezPay.term.equalsIgnoreCase(lineItem.SelectedPaymentMethod.PaymentMethodTerm))
						{
							currentSelectedCartData.bEzPayOptionChanged = true;
							ezPay.term = lineItem.SelectedPaymentMethod.PaymentMethodTerm;
						}
					
					}
				}
			}
		}
		else
		{
			ArrayList<EzPayTerms> ezPayOptions = new ArrayList<EzPayTerms>();
			ArrayList<ShoppingCartLineItemData> cartItems = getCartInStockWaitListItems();
			for (ShoppingCartLineItemData lineItem : cartItems)
			{	
				//init for later comparisons
				if(lineItem.SelectedPaymentMethod!=null)
				{
					EzPayTerms ezPay = currentSelectedCartData.new EzPayTerms();
					ezPay.orderLineItemId = lineItem.OrderLineItemId;
					ezPay.term = lineItem.SelectedPaymentMethod.PaymentMethodTerm;
					ezPayOptions.add(ezPay);
				}
			}
			currentSelectedCartData.arCurrentEzPayOptions = ezPayOptions;
		}
	}
	
	public static void setChangedPaymentMethod(
			OrderPaymentMethodData orderPaymentData) {
		// A null payment method leaves both flag and baseline untouched.
		if(orderPaymentData != null)
		{
			// With no recorded code the first call only records; afterwards a different code, or
			// the same code with a different non-null CCId, raises the flag. Baseline CC with card
			// 111 and new CC with card 222 is a change.
			if(currentSelectedCartData.currentPaymentMethodCode != null)
			{
				if(!orderPaymentData.selectedPaymentMethodCode.equalsIgnoreCase(currentSelectedCartData.currentPaymentMethodCode))
				{
					currentSelectedCartData.bPaymentMethodChanged = true;
				}
				else if(orderPaymentData.CCId != null && !orderPaymentData.CCId.equalsIgnoreCase(currentSelectedCartData.currentCCId))
				{
					currentSelectedCartData.bPaymentMethodChanged = true;
				}
			}
			
			// The baseline always moves to the new values, so each change is flagged once against
			// the previous selection.
			currentSelectedCartData.currentCCId = orderPaymentData.CCId;
			currentSelectedCartData.currentPaymentMethodCode = orderPaymentData.selectedPaymentMethodCode;
			
		}
		
	}
	
	public static void setCurrentSelectionFromStreamline()
	{
		//set current ship to address id from review order's selected shipping address
		ContactAddressData shipToAddress = getReviewOrderShippingAddress();
		// The review order's shipping address, payment method and every line's
		// SelectedShippingMethod must be non-null, since all are read without checks.
		currentSelectedCartData.currentShipToAddressId = shipToAddress.ContactAddressId;
		
		//set current shipMethods from review order's line items
		ArrayList<ShoppingCartLineItemData> orderLineData = getReviewOrderCartInStockWaitListItems();
		ArrayList<ShipMethods> shipMethods = new ArrayList<ShipMethods>();
		
		for(ShoppingCartLineItemData orderLine : orderLineData)
		{

			ShipMethods sm = currentSelectedCartData.new ShipMethods();
			sm.orderLineItemId = orderLine.OrderLineItemId;
			sm.shippingMethodId = orderLine.SelectedShippingMethod.ShippingMethodId;
			shipMethods.add(sm);
		}
		
		currentSelectedCartData.arCurrentShipMethods = shipMethods;
		
		//set current ez pays from review order's line item terms
		ArrayList<EzPayTerms> ezPayOptions = new ArrayList<EzPayTerms>();
		
		for(ShoppingCartLineItemData orderLine : orderLineData)
		{
			// Only review lines with a term contribute an easy pay entry, using termInstallment.
			if(orderLine.itemTerm != null)
			{
				EzPayTerms ezPay = currentSelectedCartData.new EzPayTerms(); 
				ezPay.orderLineItemId = orderLine.OrderLineItemId;
				ezPay.term = orderLine.itemTerm.termInstallment;
				ezPayOptions.add(ezPay);
			}
		}
		currentSelectedCartData.arCurrentEzPayOptions = ezPayOptions;
		
		//set current selected payment from review order's payment
		OrderPaymentMethodData opm = getReviewOrderPaymentMethod();
		// The baseline code comes from PaymentMethodTypeCode, the type code of the review payment
		// method.
		currentSelectedCartData.currentPaymentMethodCode = opm.PaymentMethodTypeCode;
		currentSelectedCartData.currentCCId = opm.CCId;
		
		//reset changed flags
		currentSelectedCartData.bShipToAddressChanged = false;
		currentSelectedCartData.bShipMethodChanged = false; 
		currentSelectedCartData.bEzPayOptionChanged = false; 
		currentSelectedCartData.bPaymentMethodChanged = false;
		
	}
	public static boolean hasCheckoutDataChanged() 
	{
		// True when any of the four tracked areas changed since its baseline or the last reset.
		boolean bValueChanged = currentSelectedCartData.bShipToAddressChanged || currentSelectedCartData.bShipMethodChanged || currentSelectedCartData.bEzPayOptionChanged || currentSelectedCartData.bPaymentMethodChanged;		
		return bValueChanged;
	}
	public static void resetCheckoutDataChanged()
	{
		// Clears the flags but keeps the baselines, so later comparisons still run against the
		// recorded values.
		currentSelectedCartData.bShipToAddressChanged = false;
		currentSelectedCartData.bShipMethodChanged = false; 
		currentSelectedCartData.bEzPayOptionChanged = false; 
		currentSelectedCartData.bPaymentMethodChanged = false;		
	}
	
	public static void saveSelectedItemPersonalization(PersonalizationData data){
		try{
			// Stores the given object itself, null included.
			selectedItemPersonalization = data;
		}catch(Exception e){
	    	Log.e(ShoppingCartManager.class.getSimpleName(), e.toString(), e);		
		}
	}
	
	public static PersonalizationData getSelectedItemPersonalization(){
		return selectedItemPersonalization;
	}

	public static void clearSelectedItemPersonalization(){
		// After this, getSelectedItemPersonalization returns null until a new object is saved.
		if(selectedItemPersonalization != null)
			selectedItemPersonalization = null;
	}
	
	public static void setPersonalizationData(String orderLineItemId, String personalizationData){
		// The found line's PersonalizationInfo must be non-null; an unknown id does nothing.
		ShoppingCartLineItemData lid = ShoppingCartManager.getCartItem(orderLineItemId);
		if(lid != null)
			lid.PersonalizationInfo.PersonalInfo = personalizationData;
	}

	public static String getPersonalizationData(String orderLineItemId){
		String ret = "";
		// Returns "" when the line is not found.
		ShoppingCartLineItemData lid = ShoppingCartManager.getCartItem(orderLineItemId);
		if(lid != null)
			ret = lid.PersonalizationInfo.PersonalInfo;
		return ret;
	}
	
	public static void addPersonalizedItemToCart(Context ctx, ProductData pd, GlobalCommon.PRODUCT_INTERMEDIARY_ACCEPTANCE prodIntermediaryAcceptance, PersonalizationData personalizationData){
		try{
			List<NameValuePair> nameValuePairs;
			String orderURL = "";
			JSONObject jObject = null;
			
			nameValuePairs = new ArrayList<NameValuePair>();
		    nameValuePairs.add(new BasicNameValuePair("authToken", CustomerManager.getUserAuthToken()));
		    nameValuePairs.add(new BasicNameValuePair("productNumber",pd.getProductNumber()));
		    nameValuePairs.add(new BasicNameValuePair("itemNumber",pd.getItemNumber()));
		    nameValuePairs.add(new BasicNameValuePair("colorCode",pd.getColorCode()));
		    nameValuePairs.add(new BasicNameValuePair("sizeCode",pd.getSizeCode()));
		    nameValuePairs.add(new BasicNameValuePair("quantity",pd.getQuantity()));
		    nameValuePairs.add(new BasicNameValuePair("statusCode",pd.getStatusCode()));
		    // personalizationData must be non-null since its fields are read directly.
		    nameValuePairs.add(new BasicNameValuePair("PersonalInfo",personalizationData.PersonalInfo));
		    nameValuePairs.add(new BasicNameValuePair("PersonalDate",personalizationData.PersonalDate));
		    nameValuePairs.add(new BasicNameValuePair("transaction","SetPersonalizationService"));
	    
		    ApplyIntermediatePageArg(prodIntermediaryAcceptance, nameValuePairs);
		    nameValuePairs.add(new BasicNameValuePair("output", "JSON"));
	      
			orderURL = GlobalCommon.gCartService;
			jObject = UtilityQVC.eCommerceDownloadData(ctx, orderURL, nameValuePairs);
		   
			// The selection is reset to an empty object only when a reply was parsed, so a failed
			// call keeps the entered personalization for a retry.
			if (jObject != null){
	    	  	parseShoppingCartData(ctx, jObject);
	    	  	selectedItemPersonalization = new PersonalizationData();
			}
		}catch(Exception e){
	    	Log.e(ShoppingCartManager.class.getSimpleName(), e.toString());
		}
	}

	public static void updatePersonalizedItemToCart(Context ctx, PersonalizationData pd){
		try{
			List<NameValuePair> nameValuePairs;
			String orderURL = "";
			JSONObject jObject = null;
			
			nameValuePairs = new ArrayList<NameValuePair>();
		    nameValuePairs.add(new BasicNameValuePair("authToken", CustomerManager.getUserAuthToken()));
		    // Identifies the line by pd.OrderItemId and replies are parsed by PersonalizationJSON,
		    // not the cart parser.
		    nameValuePairs.add(new BasicNameValuePair("orderItemId",pd.OrderItemId));
		    nameValuePairs.add(new BasicNameValuePair("PersonalInfo",pd.PersonalInfo));
		    nameValuePairs.add(new BasicNameValuePair("PersonalDate",pd.PersonalDate));
		    nameValuePairs.add(new BasicNameValuePair("output", "JSON"));
	      
			orderURL = GlobalCommon.gUpdatePersonalizationServiceURL;
			jObject = UtilityQVC.eCommerceDownloadData(ctx, orderURL, nameValuePairs);
		   
			if (jObject != null){
				PersonalizationJSON.parseUpdatePersonalizationResponse(jObject);
			}
		}catch(Exception e){
	    	Log.e(ShoppingCartManager.class.getSimpleName(), e.toString(), e);		
		}
	}
	
	public static boolean isCartItemGiftWithPurchase(String cartItemOrderId){
		boolean isGWP = false;
		ShoppingCartLineItemData lid = ShoppingCartManager.getCartItem(cartItemOrderId);
		// False when no line has that id.
		if(lid != null)
			isGWP = lid.GiftWithPurchase;
		return isGWP;
	}
		
	
	private static void SetPreviousIntermediatePageArg(
			NameValuePair nameValuePair) {
		//save for repeated service calls
		ShoppingCartManager.previousIntermediateArg = nameValuePair;
	}

	public  static void ClearPreviousIntermediatePageArg(String responseCode)
	{
	    // The saved pair is kept only when the code is "5155" or "5158"; any other code, or null,
	    // drops it.
	    if(responseCode == null || (!responseCode.equalsIgnoreCase("5155") && !responseCode.equalsIgnoreCase("5158")))
	    	ShoppingCartManager.previousIntermediateArg = null;
	}
	
	
	private static void ApplyIntermediatePageArg(GlobalCommon.PRODUCT_INTERMEDIARY_ACCEPTANCE prodIntermediaryAcceptance, List<NameValuePair> nameValuePairs) {
		
		// The previous pair, if any, is added before the new one, so a second WAITLIST acceptance
		// sends ats=W twice.
		if(ShoppingCartManager.previousIntermediateArg != null)
	      nameValuePairs.add(ShoppingCartManager.previousIntermediateArg);
		
		// prodIntermediaryAcceptance must be non-null, since switching on a null enum throws
		// NullPointerException.
		switch(prodIntermediaryAcceptance)
		{
			case WAITLIST:
			{
				
				NameValuePair savedNameValuePair = new BasicNameValuePair("ats", "W");
			    nameValuePairs.add(savedNameValuePair);
			    SetPreviousIntermediatePageArg(savedNameValuePair);
			}
			break;
			case AUTODELIVERY:
			{	
				NameValuePair savedNameValuePair = new BasicNameValuePair("autoDelivery", "yes");
			    nameValuePairs.add(savedNameValuePair);
			    SetPreviousIntermediatePageArg(savedNameValuePair);			    
			}
			break;
			// Other acceptances add nothing new, though a previously saved pair is still sent and
			// stays saved.
			default:
				break;	
		}
     
	}


}
