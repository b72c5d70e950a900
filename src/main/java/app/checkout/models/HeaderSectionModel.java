/*
 * Header data: a title as a resource id or a string, a style, an alignment, a shipping cost and a
 * top offset.
 */
package app.checkout.models;

public class HeaderSectionModel {
    public int titleRes;
    public String title;
    public int headerStyle;
    public int headerAlignment;
    public String shippingCost;
    public int topOffset;
}
