/*
 * Mutable button state; visibility takes the View constants and starts at VISIBLE.
 */
package models;

import android.view.View;

public class PayPalButtonModel {
    public String buttonId;
    public boolean clicked;
    public boolean fullWidth;
    public int visibility = View.VISIBLE;
}
