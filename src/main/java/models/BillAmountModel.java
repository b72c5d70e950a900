package models;

/**
 * The order review's bill amount, and whether its details can be opened.
 */
public class BillAmountModel {
    public String amount;
    public boolean showDetails;
    public int topOffset;
}
