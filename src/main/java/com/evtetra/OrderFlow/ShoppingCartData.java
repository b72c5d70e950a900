/*
 * Holds the data for one shopping cart: totals and savings, reply status fields, chosen addresses
 * and payment method, payment eligibility flags, and lists of line items, gift cards, payment
 * methods and ship-to addresses. The fields are public and are written directly by parsers such as
 * the shipping-method reply parser.
 */
package com.evtetra.OrderFlow;

import java.util.ArrayList;

public class ShoppingCartData
{
	public enum ShoppingCartListEnum
	{
		INSTOCK,
		WAITLIST,
		SAVEDITEMS
	};
	
	public enum ShoppingCartGiftOptionsEnum
	{
		NONE,
		PACKING_SLIP,
		GIFT_WRAP
	};
	
    public double InStockOrderTotal = 0;
    public double WLOrderTotal = 0;
    public int MQDNotCalculatedSW = 0;
    public double InStockTotalLineSavings = 0;
    public double WLTotalLineSavings = 0;
    public double InStockTotalShippingSavings = 0;
    public double WLTotalShippingSavings = 0;
    public String StratusEnvironment;
    public String Transaction ;
    public int SourceInd ;
	
    public int StatusCode ;
	public int ErrorCode ;

    public OrderPaymentMethodData selectedOrderPaymentMethod = null;
    public ContactAddressData selectedShipToAddress = null;
    
    public ContactAddressData BillToAddress = null;
    public ContactAddressData shipToAddress = null;
    
    public ContactAddressData associatedAddress = null;
	
    public double GiftCardCreditToApply = 0;
    public double availableCredits = 0;
    public boolean applyCredits = false;
    
    
    public boolean ShipToAddressSet = false;
    public boolean PaymentMethodSet = false;
    public String OrderNumber = "";
    public String CustomerNumber = "";
    public String SessionId = "";
    public String ResponseCodeDescription = "";
    /**
     * Filled from the reply's responseCode, which decides whether the rest of a payment-details
     * reply is applied; "5000" is the code that lets it through.
     */
    public String ResponseCode = "";
    public String ResponseCodeText = "";
    public double CartGrandTotal = 0;
    public double totalPurchase = 0;
    /**
     * Starts true, unlike the other flags, and the constructor does not set it again.
     */
    public boolean CartNeedsRefresh = true;
    public boolean isPaymentByOpenAccountAllowed = false;
    public boolean isQCardHolder = false;
    /**
     * When false, the shipping-method parser leaves payment methods of type "BL" out of
     * OrderPaymentMethodsArray.
     */
    public boolean isBMLAccountHolder = false;
    public boolean isPaymentByCheckAllowed = false;
    public String GiftOptionsOrderLineItemId = "";
    public String RequisitionListId = "";
    
    
    public ArrayList<ShoppingCartLineItemData> CartItemsArray = new ArrayList<ShoppingCartLineItemData>();
    /**
     * The shipping-method parser clears this list on every successful reply, before it reads gift
     * cards.
     */
    public ArrayList<GiftCardData> GiftCardsArray = new ArrayList<GiftCardData>();
    
    public ArrayList<OrderPaymentMethodData> OrderPaymentMethodsArray = new ArrayList<OrderPaymentMethodData>();
    public ArrayList<ContactAddressData> ShipToAddressBook = new ArrayList<ContactAddressData>();
    
    /**
     * Sets again the same defaults the field initializers already give, so a changed default must
     * be changed in both places. Lists, addresses and the remaining fields rely on their
     * initializers alone.
     */
    public ShoppingCartData()
    {
		ShipToAddressSet = false;
		PaymentMethodSet = false;
		ResponseCodeDescription = "";
		ResponseCode = "";
		ResponseCodeText = "";
		CartGrandTotal = 0;
		totalPurchase = 0;
		GiftOptionsOrderLineItemId = "";
		InStockTotalLineSavings = 0;
		WLTotalLineSavings = 0;
		InStockTotalShippingSavings = 0;
		WLTotalShippingSavings = 0;
		GiftCardCreditToApply = 0;
		availableCredits = 0;
		isPaymentByOpenAccountAllowed = false;
		isQCardHolder = false;
		isBMLAccountHolder = false;
		isPaymentByCheckAllowed = false;
		applyCredits = false;
	}
}
