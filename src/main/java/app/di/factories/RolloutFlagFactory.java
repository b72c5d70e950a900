/*
 * Exposes the rollout flag from ApplicationModule's companion as a boxed Boolean, served by one
 * lazily created factory instance that InstanceHolder sets up.
 */
package app.di.factories;

public final class RolloutFlagFactory implements dagger.internal.Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideFlag();
  }

  public static boolean provideFlag() {
    return ApplicationModule.Companion.isRolloutEnabled();
  }

  public static RolloutFlagFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    static final RolloutFlagFactory INSTANCE = new RolloutFlagFactory();
  }
}
