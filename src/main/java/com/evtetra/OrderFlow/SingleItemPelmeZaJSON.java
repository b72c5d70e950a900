/*
 * Parses the reply to a speed-buy submit into a fresh SingleItemPelmeZaData and hands it to
 * ShoppingCartManager. The reply is walked along response, body and mobilemessage. Under
 * mobilemessage, the header and order objects are read side by side. Some header values do not go
 * into the data object: the auth token is written to CustomerManager and the downtime state to
 * DowntimeManager as soon as they are read. A body without mobilemessage is passed to the invalid
 * or expired token handler. Errors are caught and logged, never thrown to the caller.
 */
package com.evtetra.OrderFlow;

import com.evtetra.support.DowntimeManager;
import com.evtetra.support.InvalidExpiredTokenJSON;
import com.evtetra.support.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generates the data necessary to display a confirmation page after a speed buy is submitted
 **/

public class SingleItemPelmeZaJSON {

    /**
     * Parses the speed-buy submit reply into a new SingleItemPelmeZaData and stores it with
     * ShoppingCartManager. Keys that are missing leave the data class defaults in place. Nothing
     * is thrown to the caller. An exception outside the order block is logged, and the data is
     * then not stored.
     */
    public static void parseSingleItemPelmezaJSONResponse(JSONObject jObject) {
        // Built before the try and fresh on each call, so no values from an earlier reply carry
        // over into the stored object.
        SingleItemPelmeZaData sisbd = new SingleItemPelmeZaData();
        try {
            JSONObject jobjResp = null,
                           jobjBody = null,
                           jobjMM = null,
                           jobjHeader = null,
                           jobjOrder = null;

            // szChildName is reused as the key being looked up at each level; it holds the key of
            // the most recent lookup when an exception is thrown.
            String szChildName = "response";
            if (jObject.has(szChildName)) {
                jobjResp = jObject.getJSONObject(szChildName);
                if (jobjResp != null) {
                    szChildName = "body";
                    if (jobjResp.has(szChildName)) {
                        jobjBody = jobjResp.getJSONObject(szChildName);
                        if (jobjBody != null) {
                            szChildName = "mobilemessage";
                            if (jobjBody.has(szChildName)) {
                                jobjMM = jobjBody.getJSONObject(szChildName);
                                if (jobjMM != null) {
                                    szChildName = "header";
                                    if (jobjMM.has(szChildName)) {
                                        jobjHeader = jobjMM.getJSONObject(szChildName);
                                        // Each header key is checked on its own, so any subset of
                                        // them may be present without affecting the others.
                                        if (jobjHeader != null) {
                                            szChildName = "responsecode";
                                            if (jobjHeader.has(szChildName)) {
                                                sisbd.pelmeZaRespCode = jobjHeader.getString(szChildName);
                                            }
                                            szChildName = "responsecodetext";
                                            if (jobjHeader.has(szChildName)) {
                                                sisbd.pelmeZaRespCodeText = jobjHeader.getString(szChildName);
                                            }
                                            szChildName = "responsecodedescription";
                                            if (jobjHeader.has(szChildName)) {
                                                sisbd.pelmeZaRespCodeDesc = jobjHeader.getString(szChildName);
                                            }
                                            // The token is pushed to CustomerManager at once, so
                                            // it stays updated even if a later step throws and the
                                            // data object is never stored.
                                            szChildName = "authToken";
                                            if (jobjHeader.has(szChildName)) {
                                                String szToken = jobjHeader.getString(szChildName);
                                                CustomerManager.setUserAuthToken(szToken);
                                            }
                                            szChildName = "orderId";
                                            if (jobjHeader.has(szChildName)) {
                                                sisbd.orderId = jobjHeader.getString(szChildName);
                                            }
                                            // A message marks downtime and its absence clears it,
                                            // but only when a header exists; a reply with no
                                            // header leaves the earlier downtime state as it was.
                                            szChildName = "downtimeMessage";
                                            if (jobjHeader.has(szChildName)) {
                                                String szMsg = jobjHeader.getString(szChildName);
                                                DowntimeManager.SetIsDowntime(szMsg);
                                            }
                                            else {
                                                DowntimeManager.SetIsDowntime(false);
                                            }
                                        }
                                    }
                                    // Read whether or not the header was present, since both
                                    // objects sit side by side under mobilemessage.
                                    szChildName = "order";
                                    if (jobjMM.has(szChildName)) {
                                        // This try swallows every exception from the order block,
                                        // so fields set before a failure keep their values and the
                                        // data object is still stored.
                                        try {
                                            jobjOrder = jobjMM.getJSONObject(szChildName);
                                            if (jobjOrder != null) {
                                                szChildName = "ordernumber";
                                                if (jobjOrder.has(szChildName)) {
                                                    // Order fields go into the nested op object of the
                                                    // data, not onto the data object itself.
                                                    sisbd.op.strOrderNumber = jobjOrder.getString(szChildName);
                                                }
                                                szChildName = "ordertotal";
                                                if (jobjOrder.has(szChildName)) {
                                                    sisbd.op.strOrderTotal = jobjOrder.getString(szChildName);
                                                }
                                                szChildName = "totaltaxamount";
                                                if (jobjOrder.has(szChildName)) {
                                                    sisbd.op.strTotalTaxAmount = jobjOrder.getString(szChildName);
                                                }
                                                szChildName = "paymethoddesc";
                                                if (jobjOrder.has(szChildName)) {
                                                    sisbd.op.strPaymentMethodDesc = jobjOrder.getString(szChildName);
                                                }
                                                szChildName = "mobileitem";
                                                if (jobjOrder.has(szChildName)) {
                                                    // Only JSONException is caught here; any other
                                                    // exception from the mobile item falls through to
                                                    // the order block's silent catch instead.
                                                    try{
                                                        JSONObject jobjMI = jobjOrder.getJSONObject(szChildName);
                                                        if (jobjMI != null) {
                                                            szChildName = "estimateddeliverydate";
                                                            if (jobjMI.has(szChildName)) {
                                                                sisbd.op.strEstimatedDeliveryDate = jobjMI.getString(szChildName);
                                                            }
                                                            szChildName = "quantity";
                                                            if (jobjMI.has(szChildName)) {
                                                                sisbd.op.strQty = jobjMI.getString(szChildName);
                                                            }
                                                            szChildName = "productnumber";
                                                            if (jobjMI.has(szChildName)) {
                                                                sisbd.op.strProductNbr = jobjMI.getString(szChildName);
                                                            }
                                                            szChildName = "shippingamount";
                                                            if (jobjMI.has(szChildName)) {
                                                                sisbd.op.strShippingAmount = jobjMI.getString(szChildName);
                                                            }
                                                            szChildName = "sellprice";
                                                            if (jobjMI.has(szChildName)) {
                                                                sisbd.op.strSellPrice = jobjMI.getString(szChildName);
                                                            }
                                                        }
                                                    }
                                                    catch(JSONException e){}
                                                }
                                            }
                                        }
                                        catch(Exception e){}
                                    }
                                }
                            }
                            else {
                                // This else pairs with the mobilemessage check: a body without
                                // mobilemessage is treated as a token error and the whole
                                // top-level reply is handed over. The default data object is still
                                // stored afterwards.
                                InvalidExpiredTokenJSON.ParseInvalidExpiredToken(jObject);
                            }
                        }
                    }
                }
            }
            // Reached whenever nothing outside the order block threw, including when response or
            // body is absent; in that case the stored object holds only its defaults.
            ShoppingCartManager.setSingleItemPelmeZaData(sisbd);
        }
        catch (Exception ex) {
            // The method returns nothing, so the only sign of this failure is the log entry and
            // ShoppingCartManager not receiving new data.
            Log.e(SingleItemPelmeZaJSON.class.getSimpleName(), "== parseSingleItemPelmeZaResponse ==", ex);
        }
    }

}
