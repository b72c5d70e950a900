package registration;

import tracking.Tracker;

/**
 * The registration analytics, tracked as one area of the analytics component.
 */
public interface RegistrationAnalytics extends Tracker {
}
