/*
 * Holds one contract offer; toString joins its number, description and price, e.g. "A1 - Plan -
 * 9.99".
 */
package com.evtetra.ServiceContracts;

public class ServiceContract {
    public String url;
    public String title;
    public String ProductNbr;
    public String ItemNumber;
    public String ShortDesc;
    public String RetailPrice;
    
    public ServiceContract () {
        
    }
    
    public String toString() {
        return ProductNbr + " - " + ShortDesc + " - " + RetailPrice;
    }
}
