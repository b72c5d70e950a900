/*
 * Supplies the CheckoutActivity returned by the ActivityModule instance, so that dependencies can
 * receive the activity through injection.
 */
package app.di.factories;

import com.evtetra.v2.checkout.activity.CheckoutActivity;

public final class CheckoutActivityFactory implements dagger.internal.Factory<CheckoutActivity> {
  private final ActivityModule component;

  private CheckoutActivityFactory(ActivityModule component) {
    this.component = component;
  }

  @Override
  public CheckoutActivity get() {
    return provideCheckoutActivity(component);
  }

  public static CheckoutActivityFactory create(ActivityModule component) {
    return new CheckoutActivityFactory(component);
  }

  public static CheckoutActivity provideCheckoutActivity(ActivityModule instance) {
    // A null activity from the module fails here with a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCheckoutActivity());
  }
}
