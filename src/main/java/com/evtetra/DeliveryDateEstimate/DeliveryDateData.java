/*
 * Holds one delivery estimate result: status, zip and its ship lines. All of these start empty, so
 * a result that never gets filled is still readable. addShipLine builds a ship line from its six
 * strings and appends it in call order.
 */
package com.evtetra.DeliveryDateEstimate;

import java.util.ArrayList;
import java.util.List;

public class DeliveryDateData {
    String status; 
    String zip;
    List<DeliveryDateEstimateShipLine> shipLines;

    public DeliveryDateData() {
        status = "";
        zip = "";
        shipLines = new ArrayList<DeliveryDateEstimateShipLine>();
    }
    
    public void addShipLine(String p_EDD, String p_desc, String p_freeInd, String p_method,
            String p_price, String p_priceNoFormat)
    {
        DeliveryDateEstimateShipLine shipLine = new DeliveryDateEstimateShipLine();
        shipLine.EDD = p_EDD;
        shipLine.desc = p_desc;
        shipLine.freeInd = p_freeInd;
        shipLine.method = p_method;
        shipLine.price = p_price;
        shipLine.priceNoFormat = p_priceNoFormat;
        this.shipLines.add(shipLine);
                
    }
}
