package repository;

import io.reactivex.rxjava3.core.Single;

/**
 * Whether the cart's customer may pay with special financing.
 */
public interface FinancingEligibilitySource {

    Single<Boolean> isFinancingEligible();
}
