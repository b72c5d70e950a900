/*
 * Holds the totals, addresses and payment data of an order-details response. Money fields start at
 * 0 and response texts at "", so an unfilled field reads as zero or empty.
 */
package com.evtetra.OrderFlow;

import java.util.ArrayList;

public class OrderDetailsData {
    public String ResponseCode = "";
    public String ResponseCodeText = "";
    public String ResponseCodeDescription = "";
    public double GiftOptionTotal = 0;
    public double TotalSandH = 0;
    public double OrderTotal = 0;
    public double TotalTax = 0;
    public double MerchandiseSubTotal = 0;
    public double EmployeeDiscount = 0;
    public double DiscountOffer = 0;
    public double QVCCredit = 0;
    public double TotalSandHDiscount = 0;
    /**
     * The nested objects and the Orders list are created along with the holder. They are never
     * null unless reassigned, and Orders starts empty.
     */
    public ContactAddressData BillToAddress = new ContactAddressData();
    public ContactAddressData ShipToAddress = new ContactAddressData();
    public OrderPaymentMethodData PaymentMethod = new OrderPaymentMethodData();
    public ArrayList<OrderDetailsOrdersData> Orders = new ArrayList<OrderDetailsOrdersData>();
}
