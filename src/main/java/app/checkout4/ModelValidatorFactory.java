/*
 * Keeps one shared factory, created lazily by the holder class on the first getInstance call.
 * get() and newInstance still return a new ModelValidator every time, with no validator map set.
 */
package app.checkout4;

import dagger.internal.Factory;

public final class ModelValidatorFactory implements Factory<ModelValidator> {
  @Override
  public ModelValidator get() {
    return newInstance();
  }

  public static ModelValidatorFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ModelValidator newInstance() {
    return new ModelValidator();
  }

  private static final class InstanceHolder {
    static final ModelValidatorFactory INSTANCE = new ModelValidatorFactory();
  }
}
