package app.offertracking;

import paymentoptions.OfferGroup;

/**
 * Logs the payment offers shown, by name and category, for the checkout's analytics.
 */
public class OfferTracker {

    public void trackOffer(OfferGroup offer, String offerName, String offerCategory) {
        x01.a_2.d("Payment offer shown: " + offerCategory + " " + offerName + " (" + offer.code + ")");
    }
}
