package com.evtetra.DeliveryDateEstimate;

import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.UtilityQVC;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryDateEstimateJSON {
    /**
     * Never returns null. On a null download or a JSON error, the result holds whatever was parsed
     * before the failure, possibly nothing.
     */
    public static DeliveryDateData getDeliveryDateEstimate(final String productNmbr, String zip) {
        
        // Download the delivery date estimates for the product and zip code
        
        DeliveryDateData data = new DeliveryDateData();
        
        /** The URL template's %@ placeholders are filled in order below;
         * any left over receive the ref code.
         * */
        String url = GlobalCommon.gDeliveryDateEstimateURL.replaceFirst("%@", "N");
        // replaceFirst treats '$' and '\' in the replacement specially, so a value containing them
        // is not inserted literally. With no placeholder left, the URL is unchanged.
        url = url.replaceFirst("%@", productNmbr); // Pass in the product number
        url = url.replaceFirst("%@", "N");
        url = url.replaceFirst("%@", productNmbr); // Pass in the product number again
        url = url.replaceFirst("%@", zip);         // Pass in the zip code
        
        // replace fills every remaining placeholder. For example, a template with seven "%@" gets
        // the ref-code parameter in both spare slots.
        url = url.replace("%@", "&refcode=" + GlobalCommon.getAppSetting("ref"));

        try {
            // Execute and get the response.
            
            JSONObject jobjDeliveryEst = UtilityQVC.downloadJSON(url);
            // A missing shipLines, status or zip key throws JSONException, which is caught here.
            // Lines added before the throw remain.
            if (jobjDeliveryEst != null) {
                // Collect the ship lines
                
                JSONArray jaryShipLines = jobjDeliveryEst.getJSONArray("shipLines");
                for(int i = 0; i < jaryShipLines.length(); i++){
                    JSONObject jobjShipLine = jaryShipLines.getJSONObject(i);
                    
                    // Every key is required. A missing one throws, ends the loop and skips status
                    // and zip.
                    String EDD = jobjShipLine.getString("EDD");
                    String desc = jobjShipLine.getString("desc");
                    String freeInd = jobjShipLine.getString("freeInd");
                    String method = jobjShipLine.getString("method");
                    String price = jobjShipLine.getString("price");
                    String priceNoFormat = jobjShipLine.getString("priceNoFormat");
                    
                    data.addShipLine(EDD, desc, freeInd, method, price, priceNoFormat);
                }
                
                data.status = jobjDeliveryEst.getString("status");
                data.zip = jobjDeliveryEst.getString("zip");
            }               
        }
        catch (JSONException ex) {
            Log.e(DeliveryDateEstimateJSON.class.getSimpleName(), "== getDeliveryDateEstimate ==", ex);
        }
        
        return data;
    }        
}
