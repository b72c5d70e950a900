/*
 * Assembles a PayPalButtonScreen from an EventBus and an AccessibilityHelper. create only stores
 * both providers; each get call reads them, event bus first, and passes the values to newInstance,
 * which can also be called directly.
 */
package app.checkout.modules;

import core.AccessibilityHelper;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PayPalButtonFactory implements Factory<PayPalButtonScreen> {
  private final Provider<org.greenrobot.eventbus.EventBus> eventBus;

  private final Provider<AccessibilityHelper> analyticsTrackerProvider;

  private PayPalButtonFactory(
          Provider<org.greenrobot.eventbus.EventBus> eventBus, Provider<AccessibilityHelper> analyticsTrackerProvider) {
    this.eventBus = eventBus;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public PayPalButtonScreen get() {
    // Both providers are read per call, so each new screen gets whatever instances they return at
    // that moment.
    return newInstance(eventBus.get(), analyticsTrackerProvider.get());
  }

  public static PayPalButtonFactory create(
          Provider<org.greenrobot.eventbus.EventBus> eventBus, Provider<AccessibilityHelper> analyticsTrackerProvider) {
    return new PayPalButtonFactory(eventBus, analyticsTrackerProvider);
  }

  public static PayPalButtonScreen newInstance(
          org.greenrobot.eventbus.EventBus eventBus, AccessibilityHelper analyticsTracker) {
    return new PayPalButtonScreen(eventBus, analyticsTracker);
  }
}
