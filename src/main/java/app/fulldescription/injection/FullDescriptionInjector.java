/*
 * Static setters used for member injection: each method writes one dependency into a field of the
 * given ProductInfoFullDescriptionDialogFragment and keeps no state of its own. The methods do not
 * depend on one another, so they can run in any order. A field keeps its previous value until its
 * method has been called, and a later call for the same field replaces the earlier value.
 */
package app.fulldescription.injection;

import app.productdetail.AnalyticsUtilsWrapper;

import app.productdetail2.ProductInfoNavigator;

import presentation.ProductInfoPresenter;

import presentation.ProductInfoTracker;

import com.evtetra.v2.pdp.productinformation.fulldescription.ProductInfoFullDescriptionDialogFragment;

import ui.text.factory.ProductInfoRepository;

public final class FullDescriptionInjector {

    public static void injectFactory(final ProductInfoFullDescriptionDialogFragment fragment, final AnalyticsUtilsWrapper analyticsUtilsWrapper) {
        fragment.analyticsUtilsWrapper = analyticsUtilsWrapper;
    }

    public static void injectPresenter(final ProductInfoFullDescriptionDialogFragment fragment, final ProductInfoPresenter productInfoPresenter) {
        fragment.productInfoPresenter = productInfoPresenter;
    }

    public static void injectNavigator(final ProductInfoFullDescriptionDialogFragment fragment, final ProductInfoNavigator productInfoNavigator) {
        fragment.productInfoNavigator = productInfoNavigator;
    }

    public static void injectTracker(final ProductInfoFullDescriptionDialogFragment fragment, final ProductInfoTracker productInfoTracker) {
        fragment.productInfoTracker = productInfoTracker;
    }

    public static void injectRepository(final ProductInfoFullDescriptionDialogFragment fragment, final ProductInfoRepository productInfoRepository) {
        fragment.productInfoRepository = productInfoRepository;
    }
}
