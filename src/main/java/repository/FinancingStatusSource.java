package repository;

import io.reactivex.rxjava3.core.Single;

/**
 * Whether special financing is offered to the customer at all.
 */
public interface FinancingStatusSource {

    Single<Boolean> isFinancingEnabled();
}
