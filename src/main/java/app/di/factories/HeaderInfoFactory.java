/*
 * Supplies the WebViewFactory from ApplicationModule's companion provideWebViewFactory, which
 * needs no inputs. create() returns the single instance held in SingletonHolder. provide() rejects
 * a null result with NullPointerException.
 */
package app.di.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import web.WebViewSupport.WebViewFactory;

public final class HeaderInfoFactory implements Factory<WebViewFactory> {
  @Override
  public WebViewFactory get() {
    return provide();
  }

  public static HeaderInfoFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static WebViewFactory provide() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.Companion.provideWebViewFactory());
  }

  private static final class SingletonHolder {
    static final HeaderInfoFactory INSTANCE = new HeaderInfoFactory();
  }
}
