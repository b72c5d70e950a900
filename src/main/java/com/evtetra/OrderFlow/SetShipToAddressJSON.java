/*
 * Parses a shipping-method JSON response into shared cart and customer state held by
 * ShoppingCartManager, CustomerManager and DowntimeManager, and returns nothing to the caller. The
 * entry method reads the header first (order number, session, auth token), then the body's
 * response code, and walks the InStock and Waitlist lists only on code 5000. Each line item in
 * those lists is matched to an existing cart item by product and order-item id. The matched item
 * has its shipping legal notice set or cleared and its shipping-method list rebuilt. Failures are
 * logged and swallowed at each level, so a bad fragment leaves earlier updates in place.
 */
package com.evtetra.OrderFlow;

import android.text.Html;

import com.evtetra.support.DowntimeManager;
import com.evtetra.support.InvalidExpiredTokenJSON;
import com.evtetra.support.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetShipToAddressJSON {

	public static void parseSetShipToAddress(JSONObject data) {

		try {
			JSONObject jobjResp = null, jobjBody = null;

			// A missing ShippingMethodResponse is treated as an error payload and handed to the
			// expired-token handler in the else branch.
			if (data.has("ShippingMethodResponse")) {
				jobjResp = data.getJSONObject("ShippingMethodResponse");
			}

			if (jobjResp != null) {
				parseHeader(jobjResp);

				if (jobjResp.has("Body")) {
					jobjBody = jobjResp.getJSONObject("Body");
				}

				if (jobjBody != null) {
					if (jobjBody.has("ResponseCode")) {
						String respCode = jobjBody.getString("ResponseCode");
						// Cart response fields and the downtime flag are updated only when
						// ResponseCode is present; without it the body is ignored, apart from the
						// header already parsed.
						ShoppingCartManager.getCart().ResponseCode = respCode;

						if (jobjBody.has("ResponseCodeDescription"))
							ShoppingCartManager.getCart().ResponseCodeDescription = jobjBody.getString("ResponseCodeDescription");
						if (jobjBody.has("ResponseCodeText"))
							ShoppingCartManager.getCart().ResponseCodeText = jobjBody.getString("ResponseCodeText");

						if (jobjBody != null && jobjBody.has("downtime")) {
							boolean downtime = jobjBody.getBoolean("downtime");
							DowntimeManager.SetIsDowntime(downtime);
						}
						else {
							// An absent downtime key resets the flag to false rather than keeping
							// an earlier value.
							DowntimeManager.SetIsDowntime(false);
						}

						// Only code 5000 updates line items, so any other code leaves shipping
						// methods as they were. Each list call catches its own exceptions, so a
						// failure in InStock still lets Waitlist run.
						if (respCode.equals("5000")) {
							// success
							parseCartItemShippingMethod("InStock", ShoppingCartData.ShoppingCartListEnum.INSTOCK, jobjBody);
							parseCartItemShippingMethod("Waitlist", ShoppingCartData.ShoppingCartListEnum.WAITLIST, jobjBody);
						}
					}

				}
			} else {
				// Parse Invalid Expired Token
				InvalidExpiredTokenJSON.ParseInvalidExpiredToken(data);
			}

		} catch (Exception e) {
			Log.e(SetShipToAddressJSON.class.getSimpleName(), "== parseShipToAddress == " + e.getMessage());
		}
	}

	private static CartItemShippingMethodData parseCartItemShippingMethod(String listName, ShoppingCartData.ShoppingCartListEnum state,
			JSONObject jobjBody) {
		CartItemShippingMethodData sm;
		try {

			sm = new CartItemShippingMethodData();

			String nullCheck = "";

			if (jobjBody.has(listName)) {
				try {
					// getString is used only to detect a JSON null, which reads back as the text
					// null. If it throws, nullCheck stays empty and the value is parsed as an
					// object.
					nullCheck = jobjBody.getString(listName);
				} catch (Exception e) {

				}

				if (!nullCheck.equalsIgnoreCase("null")) {
					JSONObject jobjList = jobjBody.getJSONObject(listName);
					if (jobjList != null) {

						if (jobjList.has("LineItem")) {

							// LineItem may be a single object or an array
							JSONArray jaryList = null;
							// getJSONArray throws when LineItem is a single object, which leaves
							// jaryList null so the object branch runs. An empty array parses no
							// items.
							try {
								jaryList = jobjList.getJSONArray("LineItem");
							} catch (Exception e) {

							}
							if (jaryList == null) {
								JSONObject jSingleItem = jobjList.getJSONObject("LineItem");
									parseLineItem(jSingleItem);
							} else {
								for (int i = 0; i < jaryList.length(); i++) {
									JSONObject jItem = jaryList.getJSONObject(i);
										parseLineItem(jItem);
								}
							}
						}
					}
				}
			}

			return sm;

		} catch (Exception e) {
			Log.e(SetShipToAddressJSON.class.getSimpleName(), "== parseCartItem == " + e.getMessage());
			return null;
		}
	}

	private static void parseLineItem(JSONObject item) {
		try {
			// Both ids default to empty strings, so a line item missing either one is looked up
			// with an empty key.
			String orderItemId = "";
			String product = "";
			JSONObject jobjShippingMethods = null;

			if (item.has("OrderItemId")) {
				orderItemId = item.getString("OrderItemId");
			}

			if (item.has("Item")) {
				product = item.getString("Item");
			}

			if (item.has("ShipFeeDesc")) {
				String shipFeeDesc = item.getString("ShipFeeDesc");
				// Html.fromHtml turns the HTML fee text into plain text. A ShipFeeDesc that is
				// present but empty changes nothing, whereas an absent one clears the notice in
				// the else branch.
				if (shipFeeDesc != null && shipFeeDesc.length() > 0) {
					ShoppingCartLineItemData lid = ShoppingCartManager.getCartItem(product, orderItemId);
					if (lid != null) {
						lid.ShippingLegalNoticeDesc = Html.fromHtml(shipFeeDesc).toString();
						lid.ShippingLegalNoticePresent = true;
					}
				}
			} else {
				// clear for line items that don't have shipping legal text
				ShoppingCartLineItemData lid = ShoppingCartManager.getCartItem(product, orderItemId);
				if (lid != null) {
					lid.ShippingLegalNoticeDesc = "";
					lid.ShippingLegalNoticePresent = false;
				}
			}
			if (item.has("ShippingMethods")) {
				jobjShippingMethods = item.getJSONObject("ShippingMethods");
			}
			String defaultShipMethod = "";
			// The default id is trimmed so that, for example, " GRD " matches a method whose value
			// is "grd" in parseMethod.
			if (jobjShippingMethods != null && jobjShippingMethods.has("default")) {
				defaultShipMethod = jobjShippingMethods.getString("default");
				if (defaultShipMethod != null)
					defaultShipMethod = defaultShipMethod.trim();
			}

			if (jobjShippingMethods != null) {
				if (jobjShippingMethods.has("Method")) {
					// Method may be a single object or an array
					JSONArray jaryMethods = null;
					try {
						jaryMethods = jobjShippingMethods.getJSONArray("Method");
					} catch (Exception e) {

					}

					// Existing methods are cleared only when a Method key is present, so a line
					// item without one keeps its old list. Clearing runs before the single-object
					// fallback, so if that lookup throws, the item is left with no methods.
					ShoppingCartManager.clearCartItemShippingMethods(product, orderItemId);

					if (jaryMethods == null) {
						JSONObject jSingleMethod = jobjShippingMethods.getJSONObject("Method");
						CartItemShippingMethodData sm = parseMethod(jSingleMethod, defaultShipMethod);
						ShoppingCartManager.addCartItemShippingMethod(product, orderItemId, sm);
					} else {
						for (int i = 0; i < jaryMethods.length(); i++) {
							JSONObject jMethod = jaryMethods.getJSONObject(i);
							CartItemShippingMethodData sm = parseMethod(jMethod, defaultShipMethod);
							ShoppingCartManager.addCartItemShippingMethod(product, orderItemId, sm);
						}
					}

				}
			}
		} catch (Exception e) {
			Log.e(SetShipToAddressJSON.class.getSimpleName(), "== parseLineItem == " + e.getMessage());
		}
	}

	private static CartItemShippingMethodData parseMethod(JSONObject jobjMethod, String defaultShipMethod) {
		try {
			CartItemShippingMethodData data = new CartItemShippingMethodData();

			if (jobjMethod.has("value")) {
				data.ShippingMethodId = jobjMethod.getString("value");
				// The comparison ignores case. If value is missing, IsSelected is not set here.
				if (data.ShippingMethodId.equalsIgnoreCase(defaultShipMethod))
					data.IsSelected = true;
				else
					data.IsSelected = false;
			}
			if (jobjMethod.has("EDD")) {
				data.EstimatedDeliveryDate = jobjMethod.getString("EDD");
			}
			if (jobjMethod.has("Price")) {
				// getDouble throws on a non-numeric Price, which makes the whole method return
				// null.
				data.ShippingAmount = jobjMethod.getDouble("Price");
			}
			if (jobjMethod.has("MethodDesc")) {
				data.ShippingMethodDesc = jobjMethod.getString("MethodDesc");
			}

			return data;

		} catch (Exception e) {
			Log.e(SetShipToAddressJSON.class.getSimpleName(), "== parseMethod == " + e.getMessage());
			return null;
		}
	}

	private static void parseHeader(JSONObject jobjResp) {
		try {
			JSONObject jobjHeader = null;

			// Each header field is written only when present, so absent fields keep the values set
			// by earlier responses.
			if (jobjResp.has("Header")) {
				jobjHeader = jobjResp.getJSONObject("Header");
			}

			if (jobjHeader != null) {

				if (jobjHeader.has("OrderId")) {
					String id = jobjHeader.getString("OrderId");
					ShoppingCartManager.setOrderNumber(id);
				}

				if (jobjHeader.has("SessionId")) {
					String session = jobjHeader.getString("SessionId");
					CustomerManager.setSessionId(session);
				}

				if (jobjHeader.has("Authtoken")) {
					String token = jobjHeader.getString("Authtoken");
					CustomerManager.setUserAuthToken(token);
				}

			}

		} catch (Exception e) {
			Log.e(SetShipToAddressJSON.class.getSimpleName(), "== parseHeader == " + e.getMessage());
		}
	}

}
