/*
 * Factory for UserSessionHelper: create() returns one shared factory, made by the nested holder
 * class on first use, while get() and newInstance() build a new helper on every call.
 */
package app.providers;

import dagger.internal.Factory;

public final class UserSessionHelperFactory implements Factory<UserSessionHelper> {
  @Override
  public UserSessionHelper get() {
    return newInstance();
  }

  public static UserSessionHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserSessionHelper newInstance() {
    return new UserSessionHelper();
  }

  private static final class InstanceHolder {
    static final UserSessionHelperFactory INSTANCE = new UserSessionHelperFactory();
  }
}
