/*
 * Returns a newly constructed StaticContentModule from every get call; getInstance yields one
 * shared factory, created lazily by the nested holder class on first access.
 */
package app.checkout.modules;

import dagger.internal.Factory;

public final class StaticContentModuleFactory implements Factory<StaticContentModule> {
  @Override
  public StaticContentModule get() {
    return createInstance();
  }

  public static StaticContentModuleFactory getInstance() {
    return StaticContentModuleFactory.InstanceHolder.INSTANCE;
  }

  public static StaticContentModule createInstance() {
    return new StaticContentModule();
  }

  private static final class InstanceHolder {
    static final StaticContentModuleFactory INSTANCE = new StaticContentModuleFactory();
  }
}
