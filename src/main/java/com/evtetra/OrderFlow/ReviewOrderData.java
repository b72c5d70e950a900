/*
 * Holds an order review: a fresh cart plus two groups of totals, all starting at zero.
 */
package com.evtetra.OrderFlow;

public class ReviewOrderData
{
	public ShoppingCartData shoppingCart = new ShoppingCartData();

	/**
	 * Amounts are plain doubles, with no currency or rounding applied here.
	 */
	public double	InStockOrderTotal = 0.0;
	public double	InStockTotalSandH = 0.0;
	public double	InStockMerchSubTotal = 0.0;
	public double	InStockGiftOptionTotal = 0.0;
	public double	InStockTotalTax = 0.0;
	public double	InStockDiscount = 0.0;
	public double 	InStockEmpDiscount = 0.0;
	public double 	InStockQVCCredit = 0.0;
	public double	InStockTotalSandHDiscount = 0.0;

	/**
	 * The WL fields repeat the nine InStock totals suffix for suffix, kept as a separate set.
	 */
	public double	WLOrderTotal = 0.0;
	public double	WLTotalSandH = 0.0;
	public double	WLMerchSubTotal = 0.0;
	public double	WLGiftOptionTotal = 0.0;
	public double	WLTotalTax = 0.0;

	public double	WLDiscount = 0.0;
	public double WLEmpDiscount = 0.0;
	public double WLQVCCredit = 0.0;
	public double WLTotalSandHDiscount = 0.0;
}
