/*
 * Turns a cart-service JSON reply into a ShoppingCartData and installs it as the current cart.
 * parseShoppingCartData first clears ShoppingCartManager's cart, then copies header values into
 * CustomerManager and the new data object. Next it walks the in-stock, waitlist and saved-item
 * lists, where each list's item key may hold either an array or a single object. Each item goes
 * through parseSingleCartItem, which also builds an image URL with assembleCartImageURL and
 * fetches the image through ImageCache. The result is handed to ShoppingCartManager, and any
 * exception that escapes the walk makes the method return null.
 */
package com.evtetra.OrderFlow;

import android.content.Context;
import android.text.Html;

import com.evtetra.support.GlobalCommon;
import com.evtetra.support.ImageCache;
import com.evtetra.support.InvalidExpiredTokenJSON;
import com.evtetra.support.JSONHelper;
import com.evtetra.support.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShoppingCartJSON
{
	/**
	 * Returns false only when an exception is thrown; a null Response or a missing "Header" still
	 * returns true, with nothing copied.
	 */
	public static boolean parseHeader(JSONObject Response, ShoppingCartData shoppingCartData)
	{
		boolean result = false;
		JSONObject jobjHeader = null;

		try
		{
			if (Response != null)
			{
				if (Response.has("Header"))
					jobjHeader = Response.getJSONObject("Header");

				if (jobjHeader != null)
				{
					CustomerManager.setSessionId(JSONHelper.getOptionalString(jobjHeader, "SessionId"));
					CustomerManager.setUserAuthToken(JSONHelper.getOptionalString(jobjHeader, "Authtoken"));
					shoppingCartData.OrderNumber = JSONHelper.getOptionalString(jobjHeader, "OrderId");
				}
			}

			result = true;
		}
		catch (Exception e)
		{
			Log.e(ShoppingCartJSON.class.getSimpleName(), "== parseHeader == " + e.getMessage());
			result = false;
		}

		return (result);
	}

	public static ShoppingCartData parseShoppingCartData(Context ctx, JSONObject shoppingCartJSON)
	{
		ShoppingCartData shoppingCartData = new ShoppingCartData();
		JSONObject jobjCartResponse = null;
		JSONObject jobjBody = null;
		JSONObject jobjCartItems = null;
		JSONObject jobjCartItemInstock = null;
		JSONObject jobjCartItemWaitList = null;
		JSONObject jobjCartItem = null;
		JSONArray jaryCartItem = null;

		// This runs before parsing starts, so a reply that fails to parse still leaves the cart
		// cleared, and setShoppingCartData is never reached.
		ShoppingCartManager.clearCart();

		try
		{
			// A null shoppingCartJSON throws here inside the try, so the method logs the error and
			// returns null.
			if (shoppingCartJSON.has("CartResponse"))
				jobjCartResponse = shoppingCartJSON.getJSONObject("CartResponse");

			if (jobjCartResponse != null)
			{
				parseHeader(jobjCartResponse, shoppingCartData);

				if (jobjCartResponse.has("Body"))
					jobjBody = jobjCartResponse.getJSONObject("Body");

				if (jobjBody != null)
				{
					shoppingCartData.ResponseCode = JSONHelper.getOptionalString(jobjBody, "ResponseCode");
					shoppingCartData.ResponseCodeDescription = JSONHelper.getOptionalString(jobjBody, "ResponseCodeDescription");
					// Html.fromHtml turns markup into plain text before storing it, so for example
					// "&amp;" is stored as "&".
					CharSequence parsedText = Html.fromHtml(JSONHelper.getOptionalString(jobjBody, "ResponseCodeText"));
					shoppingCartData.ResponseCodeText = parsedText.toString();

					// Only response code "5000" leads to parsing of the in-stock and waitlist
					// items; saved items further down are parsed whatever the code is.
					if (shoppingCartData.ResponseCode.length() > 0 && shoppingCartData.ResponseCode.equalsIgnoreCase("5000"))
					{
						// Response code 5000: parse the cart items
						if (jobjBody.has("CartItems"))
							jobjCartItems = jobjBody.getJSONObject("CartItems");

						if (jobjCartItems != null)
						{
							shoppingCartData.CartGrandTotal = JSONHelper.getOptionalDouble(jobjCartItems, "GrandTotal");

							/*
							 * Line items can be returned either as an array or as a single element,
							 * so select the appropriate parsing based on what's been returned
							 */
							// In stock items
							if (jobjCartItems.has("InstockItems"))
								jobjCartItemInstock = jobjCartItems.getJSONObject("InstockItems");

							if (jobjCartItemInstock != null)
							{
								shoppingCartData.InStockOrderTotal = JSONHelper.getOptionalDouble(jobjCartItemInstock, "InstockOrderTotal");

								// Line savings total
								if (jobjCartItemInstock.has("TotalDiscount"))
									shoppingCartData.InStockTotalLineSavings = JSONHelper.getOptionalDouble(jobjCartItemInstock, "TotalDiscount");

								// Line Items
								if (jobjCartItemInstock.has("InstockItem"))
								{
									ShoppingCartLineItemData lid = null;
									JSONObject jobjItem = null;
									jaryCartItem = null;

									try
									{
										// getJSONArray throws when "InstockItem" holds a single
										// object rather than an array; the catch turns that into
										// null, and the single-object branch below handles it.
										jaryCartItem = jobjCartItemInstock.getJSONArray("InstockItem");
									}
									catch (Exception e)
									{
										jaryCartItem = null;
									}

									// LineItems were returned as an array
									if (jaryCartItem != null)
									{
										for (int i = 0; i < jaryCartItem.length(); i++)
										{
											// The cast throws if an array element is not an
											// object, and the outer catch then makes the whole
											// method return null.
											jobjItem = (JSONObject) jaryCartItem.get(i);
											lid = parseSingleCartItem(ctx, shoppingCartData, jobjItem, ShoppingCartData.ShoppingCartListEnum.INSTOCK);
											if (lid != null)
											{
												// Add it to the list of line items in
												// the Cart
												shoppingCartData.CartItemsArray.add(lid);

												// Add any savings to the savings accumulator
												shoppingCartData.InStockTotalShippingSavings += lid.ShipChargeDiscount;
											}
										}
									}
									// There's only one LineItem so it's part of a
									// single element
									else
									{
										if (jobjCartItemInstock.has("InstockItem"))
											jobjItem = jobjCartItemInstock.getJSONObject("InstockItem");

										if (jobjItem != null)
										{
											lid = parseSingleCartItem(ctx, shoppingCartData, jobjItem, ShoppingCartData.ShoppingCartListEnum.INSTOCK);
											if (lid != null)
											{
												// Add it to the list of line items in
												// the Cart
												shoppingCartData.CartItemsArray.add(lid);

												// Add any savings to the savings accumulator
												shoppingCartData.InStockTotalShippingSavings += lid.ShipChargeDiscount;
											}
										}

									}
								}
							}

							// Waitlist items
							if (jobjCartItems.has("WaitListItems"))
								jobjCartItemWaitList = jobjCartItems.getJSONObject("WaitListItems");

							if (jobjCartItemWaitList != null)
							{
								if (jobjCartItemWaitList.has("WLOrderTotal"))
									shoppingCartData.WLOrderTotal = jobjCartItemWaitList.getDouble("WLOrderTotal");

								// Line savings total
								if (jobjCartItemWaitList.has("TotalDiscount"))
									shoppingCartData.WLTotalLineSavings = JSONHelper.getOptionalDouble(jobjCartItemWaitList, "TotalDiscount");

								// Line Items
								if (jobjCartItemWaitList.has("WLItem"))
								{
									ShoppingCartLineItemData lid = null;
									jobjCartItem = null;
									jaryCartItem = null;

									try
									{
										// Same array-or-object detection as for in-stock items,
										// applied to "WLItem".
										jaryCartItem = jobjCartItemWaitList.getJSONArray("WLItem");
									}
									catch (Exception e)
									{
										jaryCartItem = null;
									}

									// LineItems were returned as an array
									if (jaryCartItem != null)
									{
										for (int i = 0; i < jaryCartItem.length(); i++)
										{
											jobjCartItem = (JSONObject) jaryCartItem.get(i);
											lid = parseSingleCartItem(ctx, shoppingCartData, jobjCartItem, ShoppingCartData.ShoppingCartListEnum.WAITLIST);
											if (lid != null)
											{
												// Add it to the list of line items in
												// the Cart
												shoppingCartData.CartItemsArray.add(lid);

												// Add any savings to the savings accumulator
												shoppingCartData.WLTotalShippingSavings += lid.ShipChargeDiscount;
											}
										}
									}
									// There's only one LineItem so it's part of a
									// single element
									else
									{
										if (jobjCartItemWaitList.has("WLItem"))
											jobjCartItem = jobjCartItemWaitList.getJSONObject("WLItem");

										if (jobjCartItem != null)
										{
											lid = parseSingleCartItem(ctx, shoppingCartData, jobjCartItem, ShoppingCartData.ShoppingCartListEnum.WAITLIST);
											if (lid != null)
											{
												// Add it to the list of line items in
												// the Cart
												shoppingCartData.CartItemsArray.add(lid);

												// Add any savings to the savings accumulator
												shoppingCartData.WLTotalShippingSavings += lid.ShipChargeDiscount;
											}
										}
									}
								}
							}
						}
					}

					// Parse Saved Items as a special case
					jobjCartItems = null;
					// Saved items are read even when ResponseCode is not "5000". The inner try
					// means a "SavedItems" value that is not an object is skipped rather than
					// failing the whole cart.
					if (jobjBody.has("SavedItems"))
						try
						{
							jobjCartItems = jobjBody.getJSONObject("SavedItems");
						}
						catch (Exception e)
						{
							jobjCartItems = null;
						}

					if (jobjCartItems != null)
					{
						if (jobjCartItems.has("savedItemOrderId"))
							shoppingCartData.RequisitionListId = jobjCartItems.getString("savedItemOrderId");

						if (jobjCartItems.has("SavedItem"))
						{
							ShoppingCartLineItemData lid = null;
							JSONObject jobjItem = null;
							jaryCartItem = null;
							try
							{
								jaryCartItem = jobjCartItems.getJSONArray("SavedItem");
							}
							catch (Exception e)
							{
								jaryCartItem = null;
							}

							// LineItems were returned as an array
							if (jaryCartItem != null)
							{
								for (int i = 0; i < jaryCartItem.length(); i++)
								{
									jobjItem = (JSONObject) jaryCartItem.get(i);
									// Saved items join the same CartItemsArray as the other lists
									// and are told apart only by their SAVEDITEMS ItemType; no
									// savings are accumulated for them.
									lid = parseSingleCartItem(ctx, shoppingCartData, jobjItem, ShoppingCartData.ShoppingCartListEnum.SAVEDITEMS);
									if (lid != null)
									{
										// Add it to the list of line items in the Cart
										shoppingCartData.CartItemsArray.add(lid);
									}
								}
							}
							// There's only one LineItem so it's part of a single element
							else
							{
								if (jobjCartItems.has("SavedItem"))
									jobjItem = jobjCartItems.getJSONObject("SavedItem");

								if (jobjItem != null)
								{
									lid = parseSingleCartItem(ctx, shoppingCartData, jobjItem, ShoppingCartData.ShoppingCartListEnum.SAVEDITEMS);
									if (lid != null)
									{
										// Add it to the list of line items in the Cart
										shoppingCartData.CartItemsArray.add(lid);
									}
								}
							}
						}
					}
				}
			}
			else
			{
				// Without a "CartResponse" the reply is passed to the token-error parser, and an
				// empty ShoppingCartData is still stored below.
				InvalidExpiredTokenJSON.ParseInvalidExpiredToken(shoppingCartJSON);
			}

			ShoppingCartManager.setShoppingCartData(shoppingCartData);
			// The value returned is whatever the manager's getCart gives after the store, not the
			// local object directly.
			return ShoppingCartManager.getCart();
		}
		catch (Exception e)
		{
			Log.e(ShoppingCartJSON.class.getSimpleName(), "== parseShoppingCartData == " + e.getMessage());
			return null;
		}
	}

	/**
	 * Builds one line item tagged with itemType. Any exception logs the error and returns null,
	 * and every caller skips a null, so one bad item drops only itself.
	 */
	private static ShoppingCartLineItemData parseSingleCartItem(Context ctx, ShoppingCartData shoppingCartData, JSONObject item,
	                                                            ShoppingCartData.ShoppingCartListEnum itemType)
	{
		ShoppingCartLineItemData lid = null;
		try
		{
			lid = new ShoppingCartLineItemData();
			lid.ItemType = itemType;
			lid.SizeCode = JSONHelper.getOptionalString(item, "SizeCode");
			// A size code of "000" blanks the size description; color codes get the same rule
			// below.
			if (lid.SizeCode.equalsIgnoreCase("000"))
			{
				lid.SizeDesc = "";
			}
			else
			{
				lid.SizeDesc = JSONHelper.getOptionalString(item, "SizeDesc");
			}

			lid.CartLineNumber = JSONHelper.getOptionalInt(item, "LineNumber");
			lid.DefaultShipCharge = JSONHelper.getOptionalDouble(item, "DefaultShipCharge");
			lid.LineTotal = JSONHelper.getOptionalDouble(item, "LineTotal");
			lid.QtyLimit = JSONHelper.getOptionalInt(item, "QTYLimit");
			lid.Qty = JSONHelper.getOptionalInt(item, "QTY");
			lid.BrandId = JSONHelper.getOptionalInt(item, "BrandId");
			lid.ColorCode = JSONHelper.getOptionalString(item, "ColorCode");
			if (lid.ColorCode.equalsIgnoreCase("000"))
			{
				lid.ColorDesc = "";
			}
			else
			{
				lid.ColorDesc = JSONHelper.getOptionalString(item, "ColorDesc");
			}

			// The image is looked up only when "BaseImageURL" is present and non-empty; otherwise
			// ProductImage keeps its null default.
			if (item.has("BaseImageURL"))
			{
				lid.BaseImageURL = item.getString("BaseImageURL");
				if (lid.BaseImageURL.length() > 0)
				{
					// Image URLs are loaded over http
					if (lid.BaseImageURL.startsWith("https:"))
					{
						lid.BaseImageURL = lid.BaseImageURL.replace("https:", "http:");
					}

					lid.FullyQualifiedImageURL = assembleCartImageURL(lid.BaseImageURL, lid.ColorCode);
					lid.ProductImage = ImageCache.getImageForUrl(ctx, lid.FullyQualifiedImageURL, false);
				}
			}

			lid.ShipChargeDiscount = JSONHelper.getOptionalDouble(item, "ShipChargeDiscount");
			lid.ShipChargePromoInd = JSONHelper.getOptionalBoolean(item, "ShipChargePromoInd");
			lid.CatEntryId = JSONHelper.getOptionalInt(item, "CatentryId");
			lid.Product = JSONHelper.getOptionalString(item, "Product");
			lid.ProductDesc = JSONHelper.getOptionalString(item, "ProductDesc");
			lid.SKN = JSONHelper.getOptionalString(item, "SKN");
			lid.Price = JSONHelper.getOptionalDouble(item, "Price");

			// OrderLineItemId can be set from "ISOrderItemId", then "WLOrderItemId", then
			// "reqListItemId", and the last one present wins. Only the first two also update
			// PersonalizationInfo.OrderItemId.
			if (item.has("ISOrderItemId"))
			{
				lid.OrderLineItemId = JSONHelper.getOptionalString(item, "ISOrderItemId");
				lid.PersonalizationInfo.OrderItemId = lid.OrderLineItemId;
			}

			if (item.has("IsPersonalized"))
				lid.PersonalizationInfo.IsPersonalized = item.getString("IsPersonalized").equalsIgnoreCase("Y");

			if (item.has("PersonalInfo"))
				lid.PersonalizationInfo.PersonalInfo = item.getString("PersonalInfo");

			if (item.has("PersonalizationTemplate"))
			{
				lid.PersonalizationInfo.TemplateName = item.getString("PersonalizationTemplate");

				// The check ignores case, so "Mono.TMPL" is kept, while any name not ending in
				// ".tmpl" is stored as empty.
				if (!lid.PersonalizationInfo.TemplateName.toLowerCase().endsWith(".tmpl"))
					lid.PersonalizationInfo.TemplateName = "";
			}

			if (item.has("WLOrderItemId"))
			{
				lid.OrderLineItemId = JSONHelper.getOptionalString(item, "WLOrderItemId");
				lid.PersonalizationInfo.OrderItemId = lid.OrderLineItemId;
			}

			lid.ProductURL = JSONHelper.getOptionalString(item, "ProductURL");
			lid.GiftWrapEligible = JSONHelper.getOptionalString(item, "giftWrapEligInd").equalsIgnoreCase("Y");

			// Both values are fixed for every item whatever the JSON holds.
			lid.GiftOptionsSupported = true;
			lid.GiftWrapPrice = 5.00;

			if (item.has("GiftOptions"))
			{
				JSONObject jobjGiftOptions = item.getJSONObject("GiftOptions");

				if (jobjGiftOptions != null)
				{
					lid.GiftOptionsMessage = JSONHelper.getOptionalString(jobjGiftOptions, "Message");
					// A field that arrives as the nil-marker object text is treated as an empty
					// string; To and From get the same handling.
					if (lid.GiftOptionsMessage.equalsIgnoreCase("{\"xsi_ns-sep_nil\":\"true\"}"))
					{
						lid.GiftOptionsMessage = "";
					}

					lid.GiftOptionsTo = JSONHelper.getOptionalString(jobjGiftOptions, "To");
					if (lid.GiftOptionsTo.equalsIgnoreCase("{\"xsi_ns-sep_nil\":\"true\"}"))
					{
						lid.GiftOptionsTo = "";
					}

					lid.GiftOptionsFrom = JSONHelper.getOptionalString(jobjGiftOptions, "From");
					if (lid.GiftOptionsFrom.equalsIgnoreCase("{\"xsi_ns-sep_nil\":\"true\"}"))
					{
						lid.GiftOptionsFrom = "";
					}

					String type = JSONHelper.getOptionalString(jobjGiftOptions, "GiftOption");
					// An unrecognised GiftOption value leaves GiftOptionsType at its null field
					// default.
					if (type.equalsIgnoreCase("none"))
						lid.GiftOptionsType = ShoppingCartData.ShoppingCartGiftOptionsEnum.NONE;
					else if (type.equalsIgnoreCase("packslip"))
						lid.GiftOptionsType = ShoppingCartData.ShoppingCartGiftOptionsEnum.PACKING_SLIP;
					else if (type.equalsIgnoreCase("giftwrap"))
						lid.GiftOptionsType = ShoppingCartData.ShoppingCartGiftOptionsEnum.GIFT_WRAP;
				}
			}

			if (item.has("terms"))
			{
				JSONObject terms = item.getJSONObject("terms");
				if (terms != null)
				{
					// ItemTerm is a non-static inner class, so it has to be created through an
					// enclosing line item.
					ShoppingCartLineItemData.ItemTerm itemTerm = lid.new ItemTerm();
					itemTerm.termType = JSONHelper.getOptionalString(terms, "type");
					itemTerm.termAmount = JSONHelper.getOptionalString(terms, "content");
					itemTerm.termInstallment = JSONHelper.getOptionalString(terms, "term");

					if (terms.has("termCode"))
					{
						itemTerm.termCode = JSONHelper.getOptionalString(terms, "termCode");
						// When "termCode" is present, the installment is the code minus its first
						// character, replacing "term"; "T6" gives "6". An empty code makes
						// substring(1) throw, and the item is dropped.
						itemTerm.termInstallment = itemTerm.termCode.substring(1);
					}
					itemTerm.termDescription = JSONHelper.getOptionalString(terms, "termDescription");

					lid.itemTerm = itemTerm;
				}
			}

			if (item.has("reqListItemId"))
			{
				lid.ReqListItemId = item.getString("reqListItemId");
				lid.OrderLineItemId = item.getString("reqListItemId");
			}

			lid.GiftWithPurchase = false;
			lid.GiftWithPurchaseParentLineItemId = "";

			if (item.has("isGWP"))
			{
				// getBoolean accepts true/false or the strings "true"/"false"; any other value
				// throws and drops the item. The parent line id is read only when the flag is
				// true.
				lid.GiftWithPurchase = item.getBoolean("isGWP");
				if (lid.GiftWithPurchase == true)
				{
					if (item.has("GWPAssociatedLineItem"))
					{
						lid.GiftWithPurchaseParentLineItemId = item.getString("GWPAssociatedLineItem");
					}
				}
			}
		}
		catch (Exception e)
		{
			Log.e(ShoppingCartJSON.class.getSimpleName(), "== parseSingleCartItem == " + e.getMessage());
			lid = null;
		}

		return (lid);
	}

	private static String assembleCartImageURL(String BaseImageURL, String ColorCode)
	{
		String result = BaseImageURL;
		String temp = BaseImageURL;
		String searchFor = "/image/";

		/*
		 * URLs ending with "noI" are returned unchanged
		 */
		if (!BaseImageURL.endsWith("noI"))
		{
			if (result.length() > 0)
			{
				// Find the last slash
				int idx = result.lastIndexOf("/");

				// Take the file name part of the URL
				String temp2 = result.substring(idx);

				// Find the index of BaseColorCode if it's
				// there
				int idx2 = temp2.indexOf("_");

				// We have to remove the _BaseColorCode
				if (idx2 >= 0)
				{
					temp2 = temp2.substring(idx2);

					// Remove the color code from the image
					// URL
					result = result.replace(temp2, "");
				}

				// Append the correct color code
				if (ColorCode.length() > 0 && !ColorCode.equalsIgnoreCase("000"))
				{
					result = result + "_" + ColorCode;
				}

				result = result + ".102";
				result = result + "?" + GlobalCommon.getAppSetting("img-small");

				// Add the .001 image as the default image
				int index = temp.indexOf(searchFor);

				if (index >= 0)
				{
					// Adding length minus one moves index onto the final slash of "/image/", so
					// the default-image path starts with "/" and keeps the original color suffix.
					index += searchFor.length() - 1;
					String append = temp.substring(index, temp.length());
					append = append + ".001";
					result = result + "&defaultImage=" + append;
				}
			}

			// Lowercasing covers the whole URL, including the host and the appended app setting.
			result = result.toLowerCase();
		}

		return (result);
	}
}
