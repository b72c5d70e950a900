/*
 * Constructs a ProductDetailPresenter from nine providers: a ProductCheckoutView, PdpArguments, a
 * PdpNavigator2, an AnalyticsUtilsWrapper, the view-lifecycle-owner provider, a NetworkClient,
 * WelteRenExperiments, an ErrorReporter and the AppCompatActivity. create() stores the providers.
 * get() resolves each one once per call and passes the values to newInstance, which calls the
 * presenter constructor, so each get() gives a separate presenter tied to the activity the
 * provider returns at that time.
 */
package app.productdetail;

import androidx.appcompat.app.AppCompatActivity;

import com.evtetra.common.di.ViewLifecycleOwnerProvider;

import app.network.NetworkClient;

import app.quasaria.WelteRenExperiments;

import app.util2.ErrorReporter;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProductDetailScreen_Factory implements Factory<ProductDetailPresenter> {
  /**
   * This provider and the next three feed the first four constructor arguments, in declaration
   * order: ProductCheckoutView, PdpArguments, PdpNavigator2 and AnalyticsUtilsWrapper.
   */
  private final Provider<ProductCheckoutView> m0Provider;

  private final Provider<PdpArguments> d0Provider;

  private final Provider<PdpNavigator2> j0Provider;

  private final Provider<AnalyticsUtilsWrapper> b0Provider;

  /**
   * Yields a ViewLifecycleOwnerProvider, not a lifecycle owner itself; the presenter receives the
   * provider object.
   */
  private final Provider<ViewLifecycleOwnerProvider> viewLifecycleOwnerProvider;

  private final Provider<NetworkClient> networkClientProvider;

  /**
   * This field holds WelteRenExperiments; go by its type, not its name.
   */
  private final Provider<WelteRenExperiments> serviceGatewayProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  /**
   * Resolved last in get(), after the other eight providers.
   */
  private final Provider<AppCompatActivity> activityProvider;

  private ProductDetailScreen_Factory(Provider<ProductCheckoutView> m0Provider,
      Provider<PdpArguments> d0Provider, Provider<PdpNavigator2> j0Provider,
      Provider<AnalyticsUtilsWrapper> b0Provider,
      Provider<ViewLifecycleOwnerProvider> viewLifecycleOwnerProvider,
      Provider<NetworkClient> networkClientProvider,
      Provider<WelteRenExperiments> serviceGatewayProvider,
      Provider<ErrorReporter> errorReporterProvider, Provider<AppCompatActivity> activityProvider) {
    this.m0Provider = m0Provider;
    this.d0Provider = d0Provider;
    this.j0Provider = j0Provider;
    this.b0Provider = b0Provider;
    this.viewLifecycleOwnerProvider = viewLifecycleOwnerProvider;
    this.networkClientProvider = networkClientProvider;
    this.serviceGatewayProvider = serviceGatewayProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.activityProvider = activityProvider;
  }

  /**
   * The only entry point, since the constructor is private; it resolves nothing.
   */
  public static ProductDetailScreen_Factory create(Provider<ProductCheckoutView> m0Provider,
      Provider<PdpArguments> d0Provider, Provider<PdpNavigator2> j0Provider,
      Provider<AnalyticsUtilsWrapper> b0Provider,
      Provider<ViewLifecycleOwnerProvider> viewLifecycleOwnerProvider,
      Provider<NetworkClient> networkClientProvider,
      Provider<WelteRenExperiments> serviceGatewayProvider,
      Provider<ErrorReporter> errorReporterProvider, Provider<AppCompatActivity> activityProvider) {
    return new ProductDetailScreen_Factory(m0Provider, d0Provider, j0Provider, b0Provider, viewLifecycleOwnerProvider, networkClientProvider, serviceGatewayProvider, errorReporterProvider, activityProvider);
  }

  /**
   * Lets a caller that holds the nine values build a presenter directly. The parameter order must
   * stay in step with ProductDetailPresenter's constructor, because values are forwarded by
   * position.
   */
  public static ProductDetailPresenter newInstance(ProductCheckoutView m0,
      PdpArguments d0, PdpNavigator2 j0, AnalyticsUtilsWrapper b0,
      ViewLifecycleOwnerProvider viewLifecycleOwnerProvider, NetworkClient networkClient,
      WelteRenExperiments serviceGateway, ErrorReporter errorReporter, AppCompatActivity activity) {
    return new ProductDetailPresenter(m0, d0, j0, b0, viewLifecycleOwnerProvider, networkClient, serviceGateway, errorReporter, activity);
  }

  @Override
  public ProductDetailPresenter get() {
    return newInstance(m0Provider.get(), d0Provider.get(), j0Provider.get(), b0Provider.get(), viewLifecycleOwnerProvider.get(), networkClientProvider.get(), serviceGatewayProvider.get(), errorReporterProvider.get(), activityProvider.get());
  }
}
