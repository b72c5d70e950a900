package app.productinfo.di;

import br0.e_2;
import br0.j_2;

import app.productdetail.PdpNavigator2;

import com.evtetra.common.utils.HtmlTextConverter;

import services.ProductInfoService;

import core.CheckoutController;

import ui.text.factory.ProductInfoRepository;

/**
 * Builds a new presenter on every get, resolving all five dependencies each time.
 */
public final class ProductInfoPresenterFactory implements e_2<ProductInfoPresenterImpl> {
  private final j_2<ProductInfoService> productInfoProvider;

  /**
   * Holds the CheckoutController provider. This field and the next two are named after other types
   * than the ones they hold.
   */
  private final j_2<CheckoutController> configProvider;

  private final j_2<ProductInfoRepository> localeProvider;

  private final j_2<PdpNavigator2> currencyProvider;

  private final j_2<HtmlTextConverter> htmlConverterProvider;

  private ProductInfoPresenterFactory(j_2<ProductInfoService> productInfoProvider,
      j_2<CheckoutController> configProvider, j_2<ProductInfoRepository> localeProvider,
      j_2<PdpNavigator2> currencyProvider,
      j_2<HtmlTextConverter> htmlConverterProvider) {
    this.productInfoProvider = productInfoProvider;
    this.configProvider = configProvider;
    this.localeProvider = localeProvider;
    this.currencyProvider = currencyProvider;
    this.htmlConverterProvider = htmlConverterProvider;
  }

  @Override
  public ProductInfoPresenterImpl get() {
    // Arguments follow constructor order: service, checkout controller, repository, navigator,
    // HTML converter.
    return newInstance(productInfoProvider.get(), configProvider.get(), localeProvider.get(), currencyProvider.get(), htmlConverterProvider.get());
  }

  public static ProductInfoPresenterFactory create(
      j_2<ProductInfoService> productInfoProvider, j_2<CheckoutController> configProvider,
      j_2<ProductInfoRepository> localeProvider, j_2<PdpNavigator2> currencyProvider,
      j_2<HtmlTextConverter> htmlConverterProvider) {
    return new ProductInfoPresenterFactory(productInfoProvider, configProvider, localeProvider, currencyProvider, htmlConverterProvider);
  }

  public static ProductInfoPresenterImpl newInstance(ProductInfoService productInfoService,
      CheckoutController checkoutController, ProductInfoRepository localeProvider,
      PdpNavigator2 currencyFormatter, HtmlTextConverter htmlTextConverter) {
    return new ProductInfoPresenterImpl(productInfoService, checkoutController, localeProvider, currencyFormatter, htmlTextConverter);
  }
}
