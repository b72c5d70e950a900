/*
 * Dagger factory whose single shared instance is created on the first getInstance call. It returns
 * a new ViewState on each get.
 */
package breadcrumb;

import dagger.internal.Factory;

public final class ViewStateProvider implements Factory<ViewState> {
  private static final class SingletonHolder {
    static final ViewStateProvider INSTANCE = new ViewStateProvider();
  }

  public static ViewStateProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * Proxies {@link ViewState#ViewState()}.
   */
  public static ViewState create() {
    return new ViewState();
  }

  @Override
  public ViewState get() {
    return create();
  }
}
