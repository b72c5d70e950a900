/*
 * A mutable submit-button model: its text is a string or a resource id, and it holds style flags
 * and four margins; getTrackingData returns the trackingData field for SubmitButtonData.
 */
package app.checkout.models;

import app.checkout.flow.CheckoutStep;
import app.checkoutmodel.SubmitButtonData;

public class CommonSubmitButtonModel implements SubmitButtonData {
    public String payload;
    public String trackingData;
    public CheckoutStep step;
    public boolean active;
    /**
     * viewEnabled and available default to true; every other flag starts false and every int
     * starts at 0.
     */
    public boolean viewEnabled = true;
    public boolean available = true;
    public boolean googlePayEnabled;
    public boolean delegated;
    public String submitText;
    public int submitTextRes;
    public int contentDescriptionRes;
    public boolean outlined;
    public String footer;
    public boolean hasExtraContent;
    public boolean separatorVisible;
    public boolean sticky;
    public int marginStart;
    public int marginTop;
    public int marginEnd;
    public int marginBottom;

    @Override
    public String getTrackingData() {
        return trackingData;
    }
}
