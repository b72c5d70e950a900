/*
 * One mutable flag that stays false until a refund is requested.
 */
package models;

public class WaitlistRefundItem {
    public boolean refundRequested;
}
