/*
 * Exposes the A/B test flag from ApplicationModule's companion as a boxed Boolean, served by one
 * lazily created factory instance that the InstanceHolder class sets up.
 */
package app.di.factories;

public final class AbTestFlagFactory implements dagger.internal.Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideFlag();
  }

  public static boolean provideFlag() {
    return ApplicationModule.Companion.isAbTestEnabled();
  }

  public static AbTestFlagFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    static final AbTestFlagFactory INSTANCE = new AbTestFlagFactory();
  }
}
