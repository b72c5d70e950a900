/*
 * Stateless factory for OptionSelectionGroupSetConverter. Each get() or newInstance() call returns
 * a new converter, and getInstance() shares one factory created lazily by the Holder class.
 */
package app.factory.presenter;

import dagger.internal.Factory;

public final class PresenterFactory implements Factory<OptionSelectionGroupSetConverter> {
  public static PresenterFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static OptionSelectionGroupSetConverter newInstance() {
    return new OptionSelectionGroupSetConverter();
  }

  @Override
  public OptionSelectionGroupSetConverter get() {
    return newInstance();
  }

  private static final class Holder {
    static final PresenterFactory INSTANCE = new PresenterFactory();
  }
}
