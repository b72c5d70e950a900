/*
 * Holds one cart line as filled in by ShoppingCartJSON.parseSingleCartItem, together with payment,
 * shipping, gift, personalization and term data. Its ItemType tags which list (in-stock, waitlist
 * or saved) the line came from.
 */
package com.evtetra.OrderFlow;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class ShoppingCartLineItemData
{
	public int CartLineNumber = 0;
	public double DefaultShipCharge = 0;
	public boolean GiftWrapEligible = false;
	public double LineTotal = 0;
	public int Qty = 0;
	public int QtyLimit = 0;
	public int BrandId = 0;
	public String ProductDesc;
	public String Product;
	public String SKN;
	public int CatEntryId = 0;
	public double Price = 0;
	public double ShipChargeDiscount = 0;
	public boolean ShipChargePromoInd = false;
	public String ColorCode;
	public String ColorDesc;
	public String BaseImageURL;
	public String FullyQualifiedImageURL;
	public String ProductURL;
	public String SizeCode;
	public String SizeDesc;

	public ShoppingCartData.ShoppingCartListEnum ItemType;
	/**
	 * The payment selection defaults to -1 for both id and position, while the shipping id below
	 * defaults to 0 and its position to -1.
	 */
	public int SelectedCartItemPaymentMethodId = -1;
	public int SelectedCartItemPaymentMethodPosition = -1;
	public double Tax = 0.00;
	public CartItemPaymentMethodData SelectedPaymentMethod = null;

	public int SelectedCartItemShippingMethodId = 0;
	public int SelectedCartItemShippingMethodPosition = -1;
	public CartItemShippingMethodData SelectedShippingMethod = null;

	/**
	 * This stays null unless the parser recognises a GiftOption value.
	 */
	public ShoppingCartData.ShoppingCartGiftOptionsEnum GiftOptionsType;
	public String GiftOptionsTo = "";
	public String GiftOptionsMessage = "";
	public String GiftOptionsFrom = "";
	public boolean GiftOptionsSupported;
	public double GiftWrapPrice = 0;

	public boolean GiftWithPurchase = false;
	public String GiftWithPurchaseParentLineItemId = "";

	/**
	 * The parser may set this from several id keys; the last key read wins.
	 */
	public String OrderLineItemId;
	public String ReqListItemId;

	public ArrayList<CartItemPaymentMethodData> CartItemPaymentMethods = new ArrayList<CartItemPaymentMethodData>();
	public ArrayList<CartItemShippingMethodData> CartItemShippingMethods = new ArrayList<CartItemShippingMethodData>();

	public Bitmap ProductImage = null;

	public int LastLineSW;
	public int ClassCode;
	public String InventoryInd;
	public int AirTimeInd;
	public double CumulativePrice;
	public double LineItemPriceDiscount;
	public double GiftOption;
	public int MerchDiv;
	public double PriceDiscount;
	public double UnitPriceDiscount;
	public String ShopCatId;
	public String ATS;
	public int EnsembleProductCount;
	public String LineTypeInd;
	public String EditInd;

	/**
	 * This is non-null only when the reply carried a "terms" object.
	 */
	public ItemTerm itemTerm = null;

	/**
	 * It is created with the line item, so the parser can write fields into it without a null
	 * check.
	 */
	public PersonalizationData PersonalizationInfo = new PersonalizationData();

	public boolean ShippingLegalNoticePresent = false;
	public String ShippingLegalNoticeDesc = "";

	public boolean MarkedForDelete;

	/**
	 * The class is non-static, so each instance needs an enclosing line item, created with lid.new
	 * ItemTerm().
	 */
	public class ItemTerm
	{
		public String termType;
		public String termAmount;
		public String termCode;
		/**
		 * This holds either the "term" value or, when termCode exists, termCode without its first
		 * character.
		 */
		public String termInstallment;
		public String termDescription;
	}
}
