/*
 * Turns an order-review reply into an OrderDetailsData receipt and stores it with
 * ShoppingCartManager. parseReceipt drives the walk from OrderReview through Header and Body. It
 * calls parseHeader first, which saves the order number. It then calls parseAddress, parsePayment
 * and parseSingleOrderItem for the parts of a body whose response code is 5000. The order number
 * saved by parseHeader is read back from ShoppingCartManager to label the single order that is
 * built. The Context passed to parseReceipt is kept in a static field, because parsePayment needs
 * it for label strings. Each helper catches its own errors and signals failure by returning null.
 */
package com.evtetra.OrderFlow;

import android.content.Context;

import com.evtetra.R;
import com.evtetra.support.InvalidExpiredTokenJSON;
import com.evtetra.support.JSONHelper;
import com.evtetra.support.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no per-instance state; every member is static, and the shared Context field makes calls
 * from more than one thread overwrite each other's Context.
 */
public class SingleItemPelmeZaReceiptJSON {

    /**
     * Tells parseAddress which body key to read.
     */
    public enum AddressTypeEnum {
        BILLING,
        SHIPPING
    }

    /**
     * Set by parseReceipt. parsePayment reads the payment type labels through it.
     */
    private static Context cntx;

    /**
     * Fills a new OrderDetailsData from the reply and stores it. If OrderReview is absent, the
     * reply goes to the token error handler and an empty receipt is still stored. Any uncaught
     * exception skips the store.
     */
    public static void parseReceipt(Context context, JSONObject data) {
        // Must be assigned before parsePayment runs, since parsePayment builds its labels from
        // this Context.
        cntx = context;
        try {
            JSONObject jobjResp = null,
                       jobjBody = null,
                       jobjOrderItems = null,
                       jobjItems = null;
            String szChildName = "";
            // Created up front so that a receipt object is stored even when none of the nested
            // nodes exist.
            OrderDetailsData odd = new OrderDetailsData();
            szChildName = "OrderReview";
            if (data.has(szChildName)) {
                jobjResp = data.getJSONObject(szChildName);
            }
            if (jobjResp != null) {
                // Runs before the body is read because it saves the order number that is read back
                // later to label the order. Its own catch means a bad header never stops the
                // receipt parse.
                parseHeader(jobjResp);
                szChildName = "Body";
                if (jobjResp.has(szChildName)) {
                    jobjBody = jobjResp.getJSONObject(szChildName);
                }
                if (jobjBody != null) {
                    szChildName = "ResponseCode";
                    if (jobjBody.has(szChildName)) {
                        odd.ResponseCode = jobjBody.getString(szChildName);
                    }
                    szChildName = "ResponseCodeText";
                    if (jobjBody.has(szChildName)) {
                        odd.ResponseCodeText = jobjBody.getString(szChildName);
                    }
                    szChildName = "ResponseCodeDescription";
                    if (jobjBody.has(szChildName)) {
                        odd.ResponseCodeDescription = jobjBody.getString(szChildName);
                    }
                    // The code is compared to 5000 ignoring case. With any other code, only the
                    // three response fields are filled; totals, addresses, payment and items stay
                    // unset, yet the receipt is still stored.
                    if (odd.ResponseCode.length() > 0 && odd.ResponseCode.equalsIgnoreCase("5000")) {
                        String szChildName1 = "GiftOptionTotal";
                        odd.GiftOptionTotal = JSONHelper.getOptionalDouble(jobjBody, szChildName1);
                        szChildName1 = "TotalSandH";
                        odd.TotalSandH = JSONHelper.getOptionalDouble(jobjBody, szChildName1);
                        szChildName1 = "OrderTotal";
                        odd.OrderTotal = JSONHelper.getOptionalDouble(jobjBody, szChildName1);
                        szChildName1 = "TotalTax";
                        odd.TotalTax = JSONHelper.getOptionalDouble(jobjBody, szChildName1);
                        szChildName1 = "MerchandiseSubTotal";
                        odd.MerchandiseSubTotal = JSONHelper.getOptionalDouble(jobjBody, szChildName1);
                        // The otherDiscount key feeds the EmployeeDiscount field.
                        szChildName1 = "otherDiscount";
                        odd.EmployeeDiscount = JSONHelper.getOptionalDouble(jobjBody, szChildName1);
                        // parseAddress returns an empty address when the node is absent and null
                        // when reading it throws, so either field can be null.
                        odd.BillToAddress = parseAddress(jobjBody, AddressTypeEnum.BILLING);
                        odd.ShipToAddress = parseAddress(jobjBody, AddressTypeEnum.SHIPPING);
                        // Null when the payment node cannot be parsed, for example when
                        // PaymentType is not an object.
                        odd.PaymentMethod = parsePayment(jobjBody);
                        szChildName = "OrderItems";
                        if (jobjBody.has(szChildName)) {
                            jobjOrderItems = jobjBody.getJSONObject(szChildName);
                        }
                        if (jobjOrderItems != null) {
                            OrderDetailsOrdersData od = new OrderDetailsOrdersData();
                            // Read back from ShoppingCartManager, where parseHeader just stored
                            // the header's orderNo. If the header had no orderNo, this is whatever
                            // order number was stored before.
                            od.OrderNumber = ShoppingCartManager.getOrderNumber();
                            szChildName = "InstockItems";
                            if (jobjOrderItems.has(szChildName)) {
                                jobjItems = jobjOrderItems.getJSONObject(szChildName);
                            }
                            if (jobjItems != null) {
                                szChildName = "InstockItem";
                                if (jobjItems.has(szChildName)) {
                                    // Set whenever InstockItem exists; a WLItem found later
                                    // overwrites it with WAITLIST.
                                    od.OrderTypeEnum = ShoppingCartData.ShoppingCartListEnum.INSTOCK;
                                    // the items come either as an array or as a single object
                                    JSONArray jaryOrderItem = null;
                                    // getJSONArray throws when the value is a single object; the
                                    // empty catch leaves the array null so the single-object
                                    // branch below handles it.
                                    try {
                                        jaryOrderItem = jobjItems.getJSONArray(szChildName);
                                    } catch (Exception e) {
                                    }
                                    if (jaryOrderItem != null) {
                                        for (int i = 0; i < jaryOrderItem.length(); i++) {
                                            // An element that is not a JSON object makes this cast
                                            // throw; the method's outer catch logs it and the
                                            // receipt is then not stored.
                                            JSONObject jobjOrderItem = (JSONObject) jaryOrderItem.get(i);
                                            OrderDetailsOrderItemData oid = parseSingleOrderItem(jobjOrderItem);
                                            // A null item means parseSingleOrderItem hit an error;
                                            // that item is skipped and the rest are kept.
                                            if (oid != null) {
                                                od.OrderItems.add(oid);
                                            }
                                        }
                                    } else {
                                        JSONObject jobjOrderItem = jobjItems.getJSONObject(szChildName);
                                        if (jobjOrderItem != null){
                                            OrderDetailsOrderItemData oid = parseSingleOrderItem(jobjOrderItem);
                                            if (oid != null) {
                                                od.OrderItems.add(oid);
                                            }
                                        }
                                    }
                                }
                            }
                            // Cleared so the in-stock node cannot be mistaken for the wait-list
                            // node when WaitListItems is absent.
                            jobjItems = null;
                            szChildName = "WaitListItems";
                            if (jobjOrderItems.has(szChildName)) {
                                jobjItems = jobjOrderItems.getJSONObject(szChildName);
                            }
                            if (jobjItems != null) {
                                szChildName = "WLItem";
                                if (jobjItems.has(szChildName)) {
                                    // When both lists are present, the single order ends up typed
                                    // WAITLIST, while its OrderItems holds the in-stock items
                                    // followed by the wait-list items.
                                    od.OrderTypeEnum = ShoppingCartData.ShoppingCartListEnum.WAITLIST;
                                    JSONArray jaryOrderItem = null;
                                    try {
                                        jaryOrderItem = jobjItems.getJSONArray(szChildName);
                                    }
                                    catch (Exception e) {
                                    }
                                    if (jaryOrderItem != null) {
                                        for (int i = 0; i < jaryOrderItem.length(); i++) {
                                            JSONObject jobjOrderItem = (JSONObject) jaryOrderItem.get(i);
                                            OrderDetailsOrderItemData oid = parseSingleOrderItem(jobjOrderItem);
                                            if (oid != null) {
                                                od.OrderItems.add(oid);
                                            }
                                        }
                                    } else {
                                        JSONObject jobjOrderItem = jobjItems.getJSONObject(szChildName);
                                        if (jobjOrderItem != null) {
                                            OrderDetailsOrderItemData oid = parseSingleOrderItem(jobjOrderItem);
                                            if (oid != null) {
                                                od.OrderItems.add(oid);
                                            }
                                        }
                                    }
                                }
                            }
                            // Exactly one order is added per receipt, even when neither item list
                            // yields any entries.
                            odd.Orders.add(od);
                        }
                    }
                }
            }
            else {
                // Runs only when OrderReview is absent; the empty receipt is still stored just
                // after.
                InvalidExpiredTokenJSON.ParseInvalidExpiredToken(data);
            }
            // Skipped only when an exception escapes, which leaves the previously stored receipt
            // in place.
            ShoppingCartManager.setReceiptData(odd);
        }
        catch (Exception ex) {
            // Only the message is logged, not the stack trace.
            Log.e(SingleItemPelmeZaReceiptJSON.class.getSimpleName(), "== parseReceipt == " + ex.getMessage());
        }
    }

    /**
     * Reads one item through the JSONHelper optional getters and the optional easyPay terms. Any
     * exception discards the whole item by returning null, which parseReceipt then skips.
     */
    private static OrderDetailsOrderItemData parseSingleOrderItem(JSONObject jobjItem) {
        OrderDetailsOrderItemData data = null;
        try {
            data = new OrderDetailsOrderItemData();
            String szChild = "GiftOption";
            data.GiftOption = JSONHelper.getOptionalDouble(jobjItem, szChild);
            szChild = "Quantity";
            data.Quantity = JSONHelper.getOptionalInt(jobjItem, szChild);
            szChild = "EstDeliveryDate";
            data.EstimatedDeliveryDate = JSONHelper.getOptionalString(jobjItem, szChild);
            szChild = "ShippingMethodDescription";
            data.ShipMethodDescription = JSONHelper.getOptionalString(jobjItem, szChild);
            szChild = "Tax";
            data.Tax = JSONHelper.getOptionalDouble(jobjItem, szChild);
            szChild = "ItemColorCode";
            data.ColorCode = JSONHelper.getOptionalString(jobjItem, szChild);
            szChild = "ItemColor";
            data.ColorCodeDesc = JSONHelper.getOptionalString(jobjItem, szChild);
            szChild = "ProductId";
            data.ProductId = JSONHelper.getOptionalString(jobjItem, szChild);
            szChild = "ItemSizeCode";
            data.SizeCode = JSONHelper.getOptionalString(jobjItem, szChild);
            szChild = "ItemSize";
            data.SizeCodeDesc = JSONHelper.getOptionalString(jobjItem, szChild);
            szChild = "SubTotal";
            data.SubTotal = JSONHelper.getOptionalDouble(jobjItem, szChild);
            szChild = "SandH";
            data.SandH = JSONHelper.getOptionalDouble(jobjItem, szChild);
            szChild = "Price";
            data.Price = JSONHelper.getOptionalDouble(jobjItem, szChild);
            szChild = "cumulativePrice";
            data.CumulativePrice = JSONHelper.getOptionalDouble(jobjItem, szChild);
            szChild = "ReqShipMethod";
            data.ShipMethodCode = JSONHelper.getOptionalString(jobjItem, szChild);
            szChild = "ItemDescription";
            data.ProductDescription = JSONHelper.getOptionalString(jobjItem, szChild);
            // easyPay is read with getJSONObject, so a value that is not an object throws and the
            // whole item is dropped.
            szChild = "easyPay";
            if (jobjItem.has(szChild)) {
                JSONObject jobjEZ = jobjItem.getJSONObject(szChild);
                if (jobjEZ != null) {
                    // Set as soon as the easyPay node exists, even if it has no terms, so the flag
                    // can be true while every EasyPay field keeps its default.
                    data.isEasyPayPresent = true;
                    szChild = "terms";
                    if (jobjEZ.has(szChild)) {
                        JSONObject jobjTerms = jobjEZ.getJSONObject(szChild);
                        if (jobjTerms != null) {
                            szChild = "type";
                            data.EasyPayType = JSONHelper.getOptionalString(jobjTerms, szChild);
                            szChild = "content";
                            // The content key supplies the EasyPay amount.
                            data.EasyPayAmount = JSONHelper.getOptionalDouble(jobjTerms, szChild);
                            szChild = "term";
                            data.EasyPayTerm = JSONHelper.getOptionalInt(jobjTerms, szChild);
                            szChild = "termCode";
                            data.EasyPayTermCode = JSONHelper.getOptionalString(jobjTerms, szChild);
                            szChild = "termDescription";
                            data.EasyPayTermDescription = JSONHelper.getOptionalString(jobjTerms, szChild);
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            Log.e(SingleItemPelmeZaReceiptJSON.class.getSimpleName(), "== parseSingleOrderItem == " + e.getMessage());
            data = null;
        }
        return data;
    }

    /**
     * Returns a filled payment object, an empty one when PaymentInfo is absent or is not an
     * object, and null when anything inside PaymentType throws.
     */
    private static OrderPaymentMethodData parsePayment(JSONObject jobjBody) {
        OrderPaymentMethodData opm = new OrderPaymentMethodData();
        try {
            JSONObject paymentInfo = null, paymentType = null;
            String szChild = "";
            szChild = "PaymentInfo";
            if (jobjBody.has(szChild)) {
                paymentInfo = null;
                // The failure is swallowed on purpose: a PaymentInfo that is not an object gives
                // an empty payment object rather than null.
                try {
                    paymentInfo = jobjBody.getJSONObject(szChild);
                }
                catch (Exception e) {
                }
                if (paymentInfo != null) {
                    szChild = "PaymentType";
                    if (paymentInfo.has(szChild)) {
                        // Unlike PaymentInfo, this call is not guarded, so a PaymentType that is
                        // not an object makes the method return null.
                        paymentType = paymentInfo.getJSONObject(szChild);
                        szChild = "PaymentName";
                        if (paymentType.has(szChild)) {
                            // The same PaymentName value fills the card type, the type code and
                            // the selected code.
                            opm.CardType = paymentType.getString(szChild);
                            opm.PaymentMethodTypeCode = paymentType.getString(szChild);
                            opm.selectedPaymentMethodCode = paymentType.getString(szChild);
                            // The codes CK, BL and QV, matched ignoring case, pick their own
                            // labels. Any other name, including a card brand, gets the credit card
                            // button text.
                            if (opm.PaymentMethodTypeCode.equalsIgnoreCase("CK")) {
                                opm.PaymentMethodType = cntx.getResources().getString(R.string.payment_method_type_check_or_money_order);
                            }
                            else if (opm.PaymentMethodTypeCode.equalsIgnoreCase("BL")) {
                                opm.PaymentMethodType = cntx.getResources().getString(R.string.payment_method_type_bill_me_later);
                            }
                            else if (opm.PaymentMethodTypeCode.equalsIgnoreCase("QV")) {
                                opm.PaymentMethodType = cntx.getResources().getString(R.string.payment_method_type_qcard);
                            }
                            else {
                                opm.PaymentMethodType = cntx.getResources().getString(R.string.credit_card_button_text);
                            }
                        }
                        szChild = "PaymentAccount";
                        if (paymentType.has(szChild)) {
                            opm.CardNumber = paymentType.getString(szChild);
                        }
                        szChild = "PaymentExpire";
                        // expiry comes as "month/year"
                        if (paymentType.has(szChild)) {
                            // Only values containing a slash are split. The first two parts become
                            // month and year, and any further parts are ignored. The year is kept
                            // exactly as written. A part that is not a number throws
                            // NumberFormatException, and the whole payment becomes null.
                            if (paymentType.getString(szChild).indexOf("/") != -1) {
                                String[] expDate = paymentType.getString(szChild).split("/");
                                opm.CCExpireMonth = Integer.parseInt(expDate[0]);
                                opm.CCExpireYear = Integer.parseInt(expDate[1]);
                            }
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
            Log.e(SingleItemPelmeZaReceiptJSON.class.getSimpleName(), "== parsePayment == " + ex.getMessage());
            opm = null;
        }
        return opm;
    }

    /**
     * Returns a filled address, an empty one when the chosen node is absent, and null when reading
     * the node throws.
     */
    private static ContactAddressData parseAddress(JSONObject jobjBody, AddressTypeEnum tipo) {
        String szChild = "";
        // The switch covers both enum values, so szChild is never left empty for a non-null tipo.
        switch (tipo) {
            case BILLING:
                szChild = "BillingAddress";
                break;
            case SHIPPING:
                szChild = "ShippingAddress";
                break;
        }
        JSONObject jobjBillingAddr = null;
        ContactAddressData address = new ContactAddressData();
        try {
            if (jobjBody.has(szChild)) {
                jobjBillingAddr = jobjBody.getJSONObject(szChild);
                szChild = "FirstName";
                address.FirstName = JSONHelper.getOptionalString(jobjBillingAddr, szChild);
                szChild = "LastName";
                address.LastName = JSONHelper.getOptionalString(jobjBillingAddr, szChild);
                // Built from whatever the two optional reads return, joined by a single space,
                // whether or not either name was present.
                address.DisplayName = address.FirstName + " " + address.LastName;
                szChild = "address1";
                address.Address1 = JSONHelper.getOptionalString(jobjBillingAddr, szChild);
                szChild = "address2";
                address.Address2 = JSONHelper.getOptionalString(jobjBillingAddr, szChild);
                szChild = "city";
                address.City = JSONHelper.getOptionalString(jobjBillingAddr, szChild);
                szChild = "state";
                address.State = JSONHelper.getOptionalString(jobjBillingAddr, szChild);
                szChild = "zipcode";
                address.ZipCode = JSONHelper.getOptionalString(jobjBillingAddr, szChild);
                szChild = "zipcodeExtension";
                address.ZipCodeExtension = JSONHelper.getOptionalString(jobjBillingAddr, szChild);
                szChild = "country";
                address.Country = JSONHelper.getOptionalString(jobjBillingAddr, szChild);
            }
        }
        catch (Exception e) {
            Log.e(SingleItemPelmeZaReceiptJSON.class.getSimpleName(), "== parseAddress == " + e.getMessage());
            address = null;
        }
        return address;
    }

    /**
     * Stores orderNo with ShoppingCartManager, and sessionId and authToken with CustomerManager,
     * each only when present. Failures are logged here and not passed to parseReceipt.
     */
    private static void parseHeader(JSONObject jobjResp) {
        try {
            JSONObject jobjHeader = null;
            String szChildName = "";
            szChildName = "Header";
            if (jobjResp.has(szChildName)) {
                jobjHeader = jobjResp.getJSONObject(szChildName);
            }
            if (jobjHeader != null) {
                szChildName = "orderNo";
                if (jobjHeader.has(szChildName)) {
                    String szOrderNumber = jobjHeader.getString(szChildName);
                    ShoppingCartManager.setOrderNumber(szOrderNumber);
                }
                szChildName = "sessionId";
                if (jobjHeader.has(szChildName)) {
                    String szSessionId = jobjHeader.getString(szChildName);
                    CustomerManager.setSessionId(szSessionId);
                }
                szChildName = "authToken";
                if (jobjHeader.has(szChildName)) {
                    String szToken = jobjHeader.getString(szChildName);
                    CustomerManager.setUserAuthToken(szToken);
                }
            }
        }
        catch (Exception ex) {
            Log.e(SingleItemPelmeZaReceiptJSON.class.getSimpleName(), "== parseHeader == " + ex.getMessage());
        }
    }

}
