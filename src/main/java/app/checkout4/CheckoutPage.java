/*
 * A builder: each with method sets a flag and returns this for chaining. build() turns the set
 * flags into FormSection modules and returns them, with their ids, in a SummaryModel.
 */
package app.checkout4;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.res.ResourceIds;
import checkoutconfig.LabelProvider;
import checkoutconfig.SessionIdGenerator;
import forms.FormSection;
import product.ProductDetailItem;

/**
 * Lays out the account summary of the checkout page: one section for each part asked for, in the
 * order session, addresses, payments, totals, offers, each under a new session id.
 */
public class CheckoutPage {
    private final SessionIdGenerator idGenerator;
    private boolean session;
    private boolean addresses;
    private boolean payments;
    private boolean totals;
    private boolean offers;

    public CheckoutPage(SessionIdGenerator idGenerator, LabelProvider labelProvider, Resources resources) {
        this.idGenerator = idGenerator;
    }

    public CheckoutPage withSession() {
        session = true;
        return this;
    }

    public CheckoutPage withAddresses() {
        addresses = true;
        return this;
    }

    public CheckoutPage withPayments() {
        payments = true;
        return this;
    }

    /**
     * Unlike the other with methods, this one takes a flag, so a later withTotals(false) turns the
     * totals section off again.
     */
    public CheckoutPage withTotals(boolean totals) {
        this.totals = totals;
        return this;
    }

    public CheckoutPage withOffers() {
        offers = true;
        return this;
    }

    public SummaryModel build() {
        List<ProductDetailItem> sections = new ArrayList<>();
        Set<Integer> ids = new LinkedHashSet<>();
        // parts and titles are parallel arrays: index i pairs a flag with its section title, so
        // the two arrays must keep the same order and length.
        boolean[] parts = {session, addresses, payments, totals, offers};
        int[] titles = {ResourceIds.sessionSectionTitle, ResourceIds.addressesSectionTitle,
                ResourceIds.paymentsSectionTitle, ResourceIds.totalsSectionTitle, ResourceIds.offersSectionTitle};
        for (int i = 0; i < parts.length; i++) {
            if (parts[i]) {
                // Ids are drawn only for set parts, in array order.
                int id = idGenerator.next();
                ids.add(id);
                // Only index 0, the session section, is opened, so without withSession no section
                // starts open.
                sections.add(new FormSection.Builder().id(id).title(titles[i]).open(i == 0).build());
            }
        }
        return new SummaryModel(sections, ids);
    }
}
