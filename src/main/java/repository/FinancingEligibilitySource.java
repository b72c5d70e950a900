package repository;

import rx.Single;

/**
 * Whether the cart's customer may pay with special financing.
 */
public interface FinancingEligibilitySource {

    Single<Boolean> isFinancingEligible();
}
