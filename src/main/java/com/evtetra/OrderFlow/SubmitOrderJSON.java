/*
 * Handles the order submit reply under orderconfirmation. The header's order id, session id and
 * auth token are always stored first. Then, only when the body's response code is exactly 5000,
 * the method updates the SubmitOrderData shared through ShoppingCartManager in place. That update
 * covers the email prompt flag, the response texts, the downtime state and the list of order
 * numbers. A reply without orderconfirmation is passed to the invalid or expired token handler.
 * Every failure is logged rather than thrown.
 */
package com.evtetra.OrderFlow;

import com.evtetra.support.DowntimeManager;
import com.evtetra.support.InvalidExpiredTokenJSON;
import com.evtetra.support.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubmitOrderJSON {

    public static void parseSubmitOrder(JSONObject data) {
        try {
            JSONObject jobjResp = null,
                       jobjBody = null;
            String szChild = "orderconfirmation";
            if (data.has(szChild)) {
                jobjResp = data.getJSONObject(szChild);
            }
            if (jobjResp != null) {
                // The header is stored before the response code is checked, so the session and
                // token are updated even on a failed submit.
                parseHeader(jobjResp);
                szChild = "body";
                if (jobjResp.has(szChild)) {
                    jobjBody = jobjResp.getJSONObject(szChild);
                }
                if (jobjBody != null) {
                    szChild = "responseCode";
                    if (jobjBody.has(szChild)) {
                        String szResponseCode = jobjBody.getString(szChild);
                        // The check is exact and case-sensitive. For any other code,
                        // SubmitOrderData and the downtime state are left untouched.
                        if (szResponseCode.equals("5000")) {
                            // The shared object is changed in place. Clearing the list keeps
                            // numbers from an earlier submit from piling up, while other fields
                            // keep their old values when their keys are absent.
                            SubmitOrderData submitOrderData = ShoppingCartManager.getSubmitOrderData();
                            submitOrderData.orderNumbers.clear();
                            szChild = "isEmailPromptRequired";
                            if (jobjBody.has(szChild)) {
                                String szIsEmailPromptRequired = jobjBody.getString(szChild);
                                // Y or y means true, and any other value means false. When the key
                                // is absent, the previous flag stays.
                                if (szIsEmailPromptRequired.equalsIgnoreCase("Y")) {
                                    submitOrderData.isEmailPromptRequired = true;
                                }
                                else {
                                    submitOrderData.isEmailPromptRequired = false;
                                }
                            }
                            szChild = "responseCodeDescription";
                            if (jobjBody.has(szChild)) {
                                String szResponseCodeDescription = jobjBody.getString(szChild);
                                submitOrderData.responseCodeDescription = szResponseCodeDescription;
                            }
                            szChild = "responseCodeText";
                            if (jobjBody.has(szChild)) {
                                String szResponseCodeText = jobjBody.getString(szChild);
                                submitOrderData.responseCodeText = szResponseCodeText;
                            }
                            // Re-reads the same key the outer check used, so the stored code is
                            // always 5000 here.
                            szChild = "responseCode";
                            if (jobjBody.has(szChild)) {
                                szResponseCode = jobjBody.getString(szChild);
                                submitOrderData.responseCode = szResponseCode;
                            }
                            szChild = "downtimeMessage";
                            // A message marks downtime and its absence clears it; jobjBody cannot
                            // be null at this point.
                            if (jobjBody != null && jobjBody.has(szChild)) {
                                String szMsg = jobjBody.getString(szChild);
                                DowntimeManager.SetIsDowntime(szMsg);
                            }
                            else {
                                DowntimeManager.SetIsDowntime(false);
                            }
                            // Runs last, after the list was cleared above, so the list holds only
                            // this reply's numbers.
                            parseOrderNumbers(jobjBody, submitOrderData);
                        }
                    }
                }
            }
            else {
                // Runs only when orderconfirmation is absent; no header is parsed in that case.
                InvalidExpiredTokenJSON.ParseInvalidExpiredToken(data);
            }
        }
        catch (Exception e) {
            Log.e(SubmitOrderJSON.class.getSimpleName(), e.toString());
        }
    }

    /**
     * Accepts orderNumbers as an array of objects, a single object, or a boolean. Only a true
     * boolean is taken as empty. False or any other non-array value is read as one object, and a
     * value that is not an object then throws and is logged, leaving the list empty.
     */
    private static void parseOrderNumbers(JSONObject jobjBody, SubmitOrderData submitOrderData) {
        try {
            String szChild = "orderNumbers";
            if (jobjBody.has(szChild)) {
                // the node is either an array, a single object, or a boolean when empty
                JSONArray jaryList = null;
                try {
                    jaryList = jobjBody.getJSONArray(szChild);
                }
                catch (Exception e) {
                    jaryList = null;
                }
                if (jaryList == null) {
                    boolean bIsEmpty = false;
                    try {
                        // org.json getBoolean accepts a Boolean or the strings true and false;
                        // anything else throws and is treated as not empty.
                        bIsEmpty = jobjBody.getBoolean(szChild);
                    }
                    catch (Exception e) {
                        bIsEmpty = false;
                    }
                    if (bIsEmpty == false) {
                        JSONObject jOrderNumber = jobjBody.getJSONObject(szChild);
                        parseOrderNumber(jOrderNumber, submitOrderData);
                    }
                }
                else {
                    for (int index = 0; index < jaryList.length(); index++) {
                        JSONObject jOrderNumber = jaryList.getJSONObject(index);
                        parseOrderNumber(jOrderNumber, submitOrderData);
                    }
                }
            }
        }
        catch (Exception ex) {
            Log.e(SubmitOrderJSON.class.getSimpleName(), "== parseOrderNumbers == " + ex.getMessage());
        }
    }

    /**
     * Adds each number in order, without removing duplicates. For example, orderNumbers
     * [{orderNumber:[A,B]},{orderNumber:C}] yields A, B, C.
     */
    private static void parseOrderNumber(JSONObject jOrderNumber, SubmitOrderData submitOrderData) {
        try {
            String szChild = "orderNumber";
            if (jOrderNumber.has(szChild)) {
                // it's possible that the json will have a single item string for the order number, or a list, this handles both cases
                try {
                    JSONArray jaryOrderNumber = jOrderNumber.getJSONArray(szChild);
                    for (int index2 = 0; index2 < jaryOrderNumber.length(); index2++) {
                        String szOrderNumber = jaryOrderNumber.getString(index2);
                        submitOrderData.orderNumbers.add(szOrderNumber);
                    }
                }
                catch (Exception e) {
                    Log.e(SubmitOrderJSON.class.getSimpleName(), e.toString());
                    String szOrderNumber = jOrderNumber.getString(szChild);
                    submitOrderData.orderNumbers.add(szOrderNumber);
                }
            }
        }
        catch (Exception ex) {
            Log.e(SubmitOrderJSON.class.getSimpleName(), ex.getMessage());
        }
    }

    /**
     * Stores orderId with ShoppingCartManager as the order number, and sessionId and authToken
     * with CustomerManager, each only when present. The outer catch means a bad header never stops
     * the submit parse.
     */
    private static void parseHeader(JSONObject jobjResp) {
        try {
            JSONObject jobjHeader = null;
            String szChild = "header";
            if (jobjResp.has(szChild)) {
                jobjHeader = jobjResp.getJSONObject(szChild);
            }
            if (jobjHeader != null) {
                szChild = "orderId";
                if (jobjHeader.has(szChild)) {
                    String szOrderNumber = jobjHeader.getString(szChild);
                    ShoppingCartManager.setOrderNumber(szOrderNumber);
                }
                szChild = "sessionId";
                if (jobjHeader.has(szChild)) {
                    String szSessionId = jobjHeader.getString(szChild);
                    CustomerManager.setSessionId(szSessionId);
                }
                szChild = "authToken";
                if (jobjHeader.has(szChild)) {
                    String szToken = jobjHeader.getString(szChild);
                    CustomerManager.setUserAuthToken(szToken);
                }
            }
        }
        catch (Exception ex) {
            Log.e(SubmitOrderJSON.class.getSimpleName(), "== parseHeader == " + ex.getMessage());
        }
    }

}
