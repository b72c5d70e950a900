package app.checkoutmodel;

/**
 * The model of a submit button, with what its clicks report to analytics.
 */
public interface SubmitButtonData {
    String getTrackingData();
}
