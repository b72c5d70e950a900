/*
 * A mutable holder for a credit payment's amount, kept as a string.
 */
package models;

public class CreditPaymentModel {
    public String amount;
}
