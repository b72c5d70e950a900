/*
 * Supplies a CheckoutResultSource by calling CoreModule.provideTitleText with a
 * CheckoutItemsBuilder and an AppCompatActivity. The parameter named router is the
 * CheckoutItemsBuilder. Both providers are read on each get(), with the activity second, and the
 * module method runs again each time.
 */
package app.di.factories;

import app.checkout.CheckoutResultSource;
import app.checkout4.CheckoutItemsBuilder;

public final class NavigatorFactory2 implements dagger.internal.Factory<CheckoutResultSource> {
  /**
   * Supplies the CheckoutItemsBuilder, the first argument of the module method.
   */
  private final dagger.internal.Provider<CheckoutItemsBuilder> routerProvider;

  private final dagger.internal.Provider<androidx.appcompat.app.AppCompatActivity> activityProvider;

  private NavigatorFactory2(dagger.internal.Provider<CheckoutItemsBuilder> routerProvider,
      dagger.internal.Provider<androidx.appcompat.app.AppCompatActivity> activityProvider) {
    this.routerProvider = routerProvider;
    this.activityProvider = activityProvider;
  }

  public static NavigatorFactory2 create(dagger.internal.Provider<CheckoutItemsBuilder> routerProvider,
      dagger.internal.Provider<androidx.appcompat.app.AppCompatActivity> activityProvider) {
    return new NavigatorFactory2(routerProvider, activityProvider);
  }

  public static CheckoutResultSource provideNavigator(CheckoutItemsBuilder router,
      androidx.appcompat.app.AppCompatActivity activity) {
    // checkNotNull converts a null CheckoutResultSource into a NullPointerException.
    return dagger.internal.Preconditions.checkNotNull(CoreModule.provideTitleText(router, activity));
  }

  @Override
  public CheckoutResultSource get() {
    return provideNavigator(routerProvider.get(), activityProvider.get());
  }
}
