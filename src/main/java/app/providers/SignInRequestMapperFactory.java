/*
 * Factory for SignInRequestMapper: create() returns one shared factory, made by the nested holder
 * class on first use, while get() and newInstance() build a new mapper on every call.
 */
package app.providers;

import dagger.internal.Factory;

public final class SignInRequestMapperFactory implements Factory<SignInRequestMapper> {
  @Override
  public SignInRequestMapper get() {
    return newInstance();
  }

  public static SignInRequestMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SignInRequestMapper newInstance() {
    return new SignInRequestMapper();
  }

  private static final class InstanceHolder {
    static final SignInRequestMapperFactory INSTANCE = new SignInRequestMapperFactory();
  }
}
