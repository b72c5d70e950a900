/*
 * Turns a JSON purchase response into a MultiLinePelmeZaData and stores it through
 * ShoppingCartManager.setMultiLinePelmeZaData. parseMultiLinePelmezaService walks response, then
 * body, then mobilemessage. It hands the header to parseMultiLinePelmezaHeader and each order to
 * parseMultiLinePelmezaOrder, which calls parseMultiLinePelmezaOrderItem once per mobile item. The
 * header parser also writes the auth token into CustomerManager as a side effect. Each method
 * catches and logs its own exceptions, so a failed order or item parse returns null rather than
 * throwing to its caller.
 */
package com.evtetra.OrderFlow;

import com.evtetra.support.InvalidExpiredTokenJSON;
import com.evtetra.support.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the speed-buy response into a MultiLinePelmeZaData and hands it to ShoppingCartManager.
 * Each parsed order is added to its OrderData list.
 */
public class MultiLinePelmezaJSON 
{
    /**
     * Fields missing from the JSON leave the defaults of MultiLinePelmeZaData untouched. The data
     * is stored at the end even when there is no "response" key, so the cart manager then gets an
     * object holding only defaults. An exception thrown before the store skips the store call
     * entirely.
     */
    public static void parseMultiLinePelmezaService(JSONObject  jObject)
    {
        try{
            
            MultiLinePelmeZaData multilineSBuyData = new MultiLinePelmeZaData();
            
            JSONObject jobjResponse;
            JSONObject jobjBody;
            // Starts null so that a body without mobilemessage falls through to the invalid or
            // expired token branch below.
            JSONObject jobjMobileMessage = null;
            
            
            if(jObject.has("response") ) {
                jobjResponse = jObject.getJSONObject("response");
                
                if(jobjResponse != null){
                    
                    if(jobjResponse.has("status") ) {
                        multilineSBuyData.Status = jobjResponse.getString("status");
                    }
                    
                    if(jobjResponse.has("body") ) {
                        jobjBody = jobjResponse.getJSONObject("body");
                        
                        if(jobjBody!=null && jobjBody.has("mobilemessage")){
                            jobjMobileMessage = jobjBody.getJSONObject("mobilemessage");
                        }
                        
                        if(jobjMobileMessage != null){
                            
                            //header
                            MultiLinePelmezaJSON.parseMultiLinePelmezaHeader(jobjMobileMessage, multilineSBuyData);
                            
                            //order
                            if(jobjMobileMessage.has("order") ) {
                                JSONArray jaryOrder = null;
                                //try catch is required since, if there is only one order in the returned data 
                                //getJSONArray returns exception. So checking for array only.
                                try{jaryOrder = jobjMobileMessage.getJSONArray("order");}catch(Exception ex){}
                                
                                // A null array here means "order" held a single object, so that
                                // object is read directly as the only order.
                                if(jaryOrder != null){                                    
                                    JSONObject jobjOrder;
                                    for(int i=0; i < jaryOrder.length();i++){
                                        jobjOrder = jaryOrder.getJSONObject(i);
                                        if(jobjOrder != null) {
                                            MultiLinePelmeZaOrderData order = MultiLinePelmezaJSON.parseMultiLinePelmezaOrder(jobjOrder);
                                            // Orders that failed to parse come back null and are
                                            // skipped, so OrderData can hold fewer entries than
                                            // the array length.
                                            if(order != null)
                                                multilineSBuyData.OrderData.add(order);
                                        }
                                    }
                                }
                                else {
                                    // If "order" is neither an array nor an object, this throws
                                    // and the outer catch skips storing the data.
                                    JSONObject jobjOrder = jobjMobileMessage.getJSONObject("order");
                                    if(jobjOrder != null) {
                                        MultiLinePelmeZaOrderData order = MultiLinePelmezaJSON.parseMultiLinePelmezaOrder(jobjOrder);
                                        if(order != null) multilineSBuyData.OrderData.add(order);
                                    }
                                }
                            }
                            
                        }
                        else {      
                            // The whole original response is passed on, not just the body. The
                            // data object, still holding only its status, is stored afterward at
                            // the end of the try.
                            InvalidExpiredTokenJSON.ParseInvalidExpiredToken(jObject);
                        }
                    }
                }
            }
            ShoppingCartManager.setMultiLinePelmeZaData(multilineSBuyData);    
        }catch (Exception ex) {
            Log.e(MultiLinePelmezaJSON.class.getSimpleName(), ex.getMessage());
        }       
    }//fx over

    /**
     * Fills the response-code fields of the given data object in place, and each key is optional.
     * The auth token is saved to CustomerManager before the code fields are read, so a failure on
     * a later key still leaves the token saved. The exception is logged and swallowed, and the
     * caller goes on to parse the orders.
     */
    public static void parseMultiLinePelmezaHeader(JSONObject jobjMobileMessage, MultiLinePelmeZaData multilineSBuyData){
        try{
            if(jobjMobileMessage.has("header") ) {
                JSONObject jobjHeader = jobjMobileMessage.getJSONObject("header");
                
                if(jobjHeader.has("authToken")){
                    //save it to the CustomerManager object (authtoken)
                    CustomerManager.setUserAuthToken(jobjHeader.getString("authToken"));
                }
                
                if(jobjHeader.has("stratusresponsecodes")){
                    multilineSBuyData.StratusResponseCode = jobjHeader.getString("stratusresponsecodes");
                }

                if(jobjHeader.has("responsecodedescription")){
                    multilineSBuyData.ResponseCodeDescription = jobjHeader.getString("responsecodedescription");
                }
                
                if(jobjHeader.has("responsecodetext")){
                    multilineSBuyData.ResponseCodeText = jobjHeader.getString("responsecodetext");
                }
                
                if(jobjHeader.has("responsecode")){
                    multilineSBuyData.ResponseCode = jobjHeader.getString("responsecode");
                }
            }
        }catch (Exception ex) {
            Log.e(MultiLinePelmezaJSON.class.getSimpleName(), "== parseMultiLinePelmezaHeader == " + ex.getMessage());
        }       
    }//fx over
    
    /**
     * Returns a new order, or null if any read fails. For example, an "ordertotal" of "abc" makes
     * getDouble throw, and the whole order is dropped. Like "order" above, "mobileitem" may be an
     * array or a single object.
     */
    public static MultiLinePelmeZaOrderData parseMultiLinePelmezaOrder(JSONObject jobjOrder){
        MultiLinePelmeZaOrderData order = null;
        try{
            order = new MultiLinePelmeZaOrderData();
                    
            if(jobjOrder.has("ordertotal")){
                order.OrderTotal = jobjOrder.getDouble("ordertotal");
            }
            
            if(jobjOrder.has("ordernumber")){
                order.OrderNumber = jobjOrder.getString("ordernumber");
            }
            
            if(jobjOrder.has("paymethoddesc")){
                order.PaymentMethodDesc = jobjOrder.getString("paymethoddesc");
            }
            
            if(jobjOrder.has("totaltaxamount")){
                order.TotalTaxAmount = jobjOrder.getDouble("totaltaxamount");
            }
            
            JSONArray jaryMI = null;
            if(jobjOrder.has("mobileitem")) {
                // getJSONArray throws when mobileitem is a single object. The empty catch then
                // leaves jaryMI null, which selects the single-object branch.
                try{jaryMI = jobjOrder.getJSONArray("mobileitem");}catch(Exception ex){}
            }
            if(jaryMI != null){
                for(int i=0; i <jaryMI.length(); i++){
                    MultiLinePelmeZaItemData itemData = parseMultiLinePelmezaOrderItem(jaryMI.getJSONObject(i));
                    // Unlike orders, items that failed to parse are added as null, so entries in
                    // MobileItems can be null.
                    order.MobileItems.add(itemData);
                }
            }
            else{
                // This branch is also reached when "mobileitem" is missing. getJSONObject then
                // throws and the whole order becomes null, so an order must carry at least one
                // mobile item to be kept.
                MultiLinePelmeZaItemData itemData = parseMultiLinePelmezaOrderItem(jobjOrder.getJSONObject("mobileitem"));
                order.MobileItems.add(itemData);
            }
        }catch (Exception ex) {
            Log.e(MultiLinePelmezaJSON.class.getSimpleName(), ex.getMessage());
            order = null;
        }
        return order;
    }//fx over
    
    /**
     * Copies up to five optional fields onto a new item. A value of the wrong type, such as a
     * "quantity" of "abc" passed to getInt, is logged and makes the method return null rather than
     * a partly filled item.
     */
    public static MultiLinePelmeZaItemData parseMultiLinePelmezaOrderItem(JSONObject jobjMI)
    {
        MultiLinePelmeZaItemData itemData = null;
        try{
            itemData = new MultiLinePelmeZaItemData();
            
            if(jobjMI.has("sellprice")){
                itemData.SellPrice = jobjMI.getDouble("sellprice");
            }
            
            if(jobjMI.has("shippingamount")){
                itemData.ShippingAmount = jobjMI.getDouble("shippingamount");
            }

            if(jobjMI.has("quantity")){
                itemData.Quantity = jobjMI.getInt("quantity");
            }
         
            if(jobjMI.has("productnumber")){
                itemData.ProductNumber = jobjMI.getString("productnumber");
            }
         
            if(jobjMI.has("estimateddeliverydate")){
                itemData.EstimatedDeliveryDate = jobjMI.getString("estimateddeliverydate");
            }
        }catch (Exception ex) {
            Log.e(MultiLinePelmezaJSON.class.getSimpleName(), "== parseMultiLinePelmezaOrderItem == "+ ex.getMessage());
            itemData = null;
        }
        return itemData;
    }//fx over
}//class over
