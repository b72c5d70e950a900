/*
 * Supplies the BottomNavigationBarManager by calling an instance method of the ActivityModule
 * given to create(), rather than a static module method.
 */
package app.di.factories;

import com.evtetra.common.utils.BottomNavigationBarManager;

public final class BottomNavigationBarManagerFactory implements dagger.internal.Factory<BottomNavigationBarManager> {
  private final ActivityModule component;

  private BottomNavigationBarManagerFactory(ActivityModule component) {
    this.component = component;
  }

  @Override
  public BottomNavigationBarManager get() {
    return provideBottomNavigationBarManager(component);
  }

  public static BottomNavigationBarManagerFactory create(ActivityModule component) {
    return new BottomNavigationBarManagerFactory(component);
  }

  public static BottomNavigationBarManager provideBottomNavigationBarManager(
      ActivityModule instance) {
    // The module instance decides which manager is returned, and a null result fails with a
    // NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideBottomNavigationBarManager());
  }
}
