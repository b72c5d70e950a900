/*
 * One ship line of an estimate; all six strings start empty and are set directly by addShipLine.
 */
package com.evtetra.DeliveryDateEstimate;

public class DeliveryDateEstimateShipLine {

    String EDD;
    String desc;
    String freeInd;
    String method;
    String price;
    String priceNoFormat;
    
    public DeliveryDateEstimateShipLine() {
        EDD = "";
        desc = "";
        freeInd = "";
        method = "";
        price = "";
        priceNoFormat = "";
    }
}
