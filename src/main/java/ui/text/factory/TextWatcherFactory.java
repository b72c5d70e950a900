/*
 * Despite its name, a factory for ProductInfoRepository. Each get or provideInstance call returns
 * a new repository from its no-argument constructor, while the factory itself is one shared
 * instance.
 */
package ui.text.factory;

import dagger.internal.Factory;

public final class TextWatcherFactory implements Factory<ProductInfoRepository> {
  @Override
  public ProductInfoRepository get() {
    return provideInstance();
  }

  public static TextWatcherFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ProductInfoRepository provideInstance() {
    return new ProductInfoRepository();
  }

  private static final class InstanceHolder {
    static final TextWatcherFactory INSTANCE = new TextWatcherFactory();
  }
}
