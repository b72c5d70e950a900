/*
 * Package-level holder for order-flow parsing: raw JSON objects and arrays kept during parsing,
 * plus the extracted values as strings. Most strings start as "", so calling equals on them cannot
 * throw. strCommunityNickname, strCommunityAccountid, strPaymentMethodCode,
 * strExtimatedDeliverDate and strCustomerType start null, as do all the JSON references.
 */
package com.evtetra.OrderFlow;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderData {
    
    /**
     * Defaults to false until it is set.
     */
    public boolean validCommunityNickName;
    public String strCommunityNickname;
    String strCommunityAccountid;
    JSONObject jObject=null;
    JSONObject jobjResponse=null;
    JSONObject jobjMobileMessage=null;
    JSONObject jobjMobileItem=null;
    JSONObject jobjCommunity=null;
    JSONArray jaryCommunity=null;
    JSONArray jaryMobileMessage=null;
    JSONArray jaryMobileItem=null;
    JSONArray jaryMobileCustomer=null;
    JSONArray jaryBody=null;
    JSONObject jobjBody=null;

    String strXmlnsXalan="";
    String strLanguage="";
    String strTimeStamp="";
    String strStatus="";
    String strAdPrompt="";
    String strCreditTermsDesc="";
    String strValid="";
    public String strResponseCode="";
     
    String strOrderNumber="";
    String strPaymentMethodDesc="";

    String strStratusResponsecodes="";
    
    public String strResponseCodeText="";
   
    String strOrderLineNumber="";
    String strEstimatedDeliveryDate="";
    String strOrderTotal="";
    String strOrderProcesscount="";
    String strTotalTaxAmount="";
    String strCarrierCode="";
    public String strResponseCodeDescription="";

    String strProductNumber="";
    String strProductShortDesc="";
    String strShippingAmount="";
    String strSizeCode="";
    String strQuantity="";
    String strSellPrice="";
    String strInternalItemNumber="";
    String strColorCode="";
    String strItemPrice="";
    String strItemNumber="";
    String strNumberOfPayments="";
    public String strSessionId="";
    String strPaymentMethodCode=null;
    String strExtimatedDeliverDate=null;
    String strShipMethodCode="";
    String strShipMethodDesc="";
    String strShipMethodCharge="";
    String strCreditOptionDesc="";
    String strCreditOptionCount="";
    String strCreditOptionAmount="";
    public String strCustomerType;
    JSONObject jobjCustomerMessage=null;
    JSONArray jaryCustomerMessage=null;
    /**
     * Null until assigned, so the list must be created or set before anything is added to it.
     */
    ArrayList<PaymentMethodData> paymentMethods = null;
  
}
