/*
 * Contract for producing a CreditOfferState, either from a cart with its candidate offers and
 * display flags, or from a list of product detail items.
 */
package app.checkout;

import com.evtetra.models.bo.checkout.CartBO;

import java.util.List;

import app.checkout4.CreditOfferState;

import credit.CardProduct;

import offer.PaymentOffer;

import product.ProductDetailItem;

public interface CheckoutRequestFactory {
    CreditOfferState buildOffers(List<CardProduct> list, List<PaymentOffer> list1, CartBO cartBO, Boolean isPassThrough, boolean showCheckoutSummary);
    CreditOfferState buildForList(List<ProductDetailItem> list);
}
