/*
 * A model type with no fields or methods, like CommonEmptyModel.
 */
package app.checkout.models;

public class EmptyModel {
}
