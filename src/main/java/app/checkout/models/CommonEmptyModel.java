/*
 * A model type with no state or behaviour of its own.
 */
package app.checkout.models;

public class CommonEmptyModel {
}
