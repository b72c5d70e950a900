/*
 * Contract for turning a status request into a single asynchronous cart status.
 */
package app.checkout3;

import app.checkout4.StatusRequest;

import cartstatus.CartStatus;

import io.reactivex.rxjava3.core.Single;

public interface AddressStandardizer {

    Single<CartStatus> standardize(StatusRequest cartRequest);
}
