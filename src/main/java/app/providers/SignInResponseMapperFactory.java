/*
 * Factory for SignInResponseMapper: create() returns one shared factory, made by the nested holder
 * class on first use, while get() and newInstance() build a new mapper on every call.
 */
package app.providers;

import dagger.internal.Factory;

public final class SignInResponseMapperFactory implements Factory<SignInResponseMapper> {
  @Override
  public SignInResponseMapper get() {
    return newInstance();
  }

  public static SignInResponseMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SignInResponseMapper newInstance() {
    return new SignInResponseMapper();
  }

  private static final class InstanceHolder {
    static final SignInResponseMapperFactory INSTANCE = new SignInResponseMapperFactory();
  }
}
