package repository;

import rx.Single;

/**
 * Whether special financing is offered to the customer at all.
 */
public interface FinancingStatusSource {

    Single<Boolean> isFinancingEnabled();
}
