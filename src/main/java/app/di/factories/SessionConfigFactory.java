/*
 * Supplies the SessionConfig returned by CoreModule.provideFeatureFlag, with no dependencies.
 * create() hands back one shared instance from SingletonHolder. provide() throws
 * NullPointerException if the module returns null.
 */
package app.di.factories;

import config.SessionConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionConfigFactory implements Factory<SessionConfig> {
  @Override
  public SessionConfig get() {
    return provide();
  }

  public static SessionConfigFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static SessionConfig provide() {
    return Preconditions.checkNotNullFromProvides(CoreModule.provideFeatureFlag());
  }

  private static final class SingletonHolder {
    static final SessionConfigFactory INSTANCE = new SessionConfigFactory();
  }
}
