/*
 * Dagger factory that builds a ProductInfoPresenterImpl from five dependencies. get() resolves
 * every provider once and passes the values by position to newInstance, which calls the presenter
 * constructor; create() only stores the providers.
 */
package app.productinfo.di;

import app.productdetail.PdpNavigator2;

import com.evtetra.common.utils.HtmlTextConverter;

import services.ProductInfoService;

import core.CheckoutController;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ui.text.factory.ProductInfoRepository;

public final class ProductInfoPresenterFactory implements Factory<ProductInfoPresenterImpl> {
  private final Provider<ProductInfoService> productInfoProvider;

  /**
   * Supplies a CheckoutController, the presenter's second constructor argument.
   */
  private final Provider<CheckoutController> configProvider;

  /**
   * Supplies a ProductInfoRepository, the third argument.
   */
  private final Provider<ProductInfoRepository> localeProvider;

  /**
   * Supplies a PdpNavigator2, the fourth argument.
   */
  private final Provider<PdpNavigator2> currencyProvider;

  /**
   * Supplies the HtmlTextConverter, passed last.
   */
  private final Provider<HtmlTextConverter> htmlConverterProvider;

  private ProductInfoPresenterFactory(Provider<ProductInfoService> productInfoProvider,
      Provider<CheckoutController> configProvider, Provider<ProductInfoRepository> localeProvider,
      Provider<PdpNavigator2> currencyProvider,
      Provider<HtmlTextConverter> htmlConverterProvider) {
    this.productInfoProvider = productInfoProvider;
    this.configProvider = configProvider;
    this.localeProvider = localeProvider;
    this.currencyProvider = currencyProvider;
    this.htmlConverterProvider = htmlConverterProvider;
  }

  @Override
  public ProductInfoPresenterImpl get() {
    // Arguments are matched only by position, so this order must stay in step with newInstance and
    // the presenter constructor.
    return newInstance(productInfoProvider.get(), configProvider.get(), localeProvider.get(), currencyProvider.get(), htmlConverterProvider.get());
  }

  public static ProductInfoPresenterFactory create(
      Provider<ProductInfoService> productInfoProvider, Provider<CheckoutController> configProvider,
      Provider<ProductInfoRepository> localeProvider, Provider<PdpNavigator2> currencyProvider,
      Provider<HtmlTextConverter> htmlConverterProvider) {
    return new ProductInfoPresenterFactory(productInfoProvider, configProvider, localeProvider, currencyProvider, htmlConverterProvider);
  }

  /**
   * The parameters named localeProvider and currencyFormatter receive a ProductInfoRepository and
   * a PdpNavigator2; position, not name, decides what the presenter gets.
   */
  public static ProductInfoPresenterImpl newInstance(ProductInfoService productInfoService,
      CheckoutController checkoutController, ProductInfoRepository localeProvider,
      PdpNavigator2 currencyFormatter, HtmlTextConverter htmlTextConverter) {
    return new ProductInfoPresenterImpl(productInfoService, checkoutController, localeProvider, currencyFormatter, htmlTextConverter);
  }
}
