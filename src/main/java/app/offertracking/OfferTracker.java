package app.offertracking;

import paymentoptions.OfferGroup;
import timber.log.Timber;

/**
 * Logs the payment offers shown, by name and category, for the checkout's analytics.
 */
public class OfferTracker {

    public void trackOffer(OfferGroup offer, String offerName, String offerCategory) {
        Timber.d("Payment offer shown: " + offerCategory + " " + offerName + " (" + offer.code + ")");
    }
}
