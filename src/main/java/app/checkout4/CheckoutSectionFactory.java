/*
 * Supplies CheckoutFormBuilder instances for dependency injection. It keeps one Provider per
 * dependency, and each get call asks most of them for a value at that moment. moduleFactory and
 * submitButtonFactory are instead passed through unresolved and typed as Lazy, so the builder
 * fetches them only when it uses them. create is the static way to build the factory from
 * providers, and newInstance builds a CheckoutFormBuilder straight from values that are already
 * resolved.
 */
package app.checkout4;

import android.content.Context;

import app.analytics.AnalyticsTracker;
import app.creditscoring.CreditScoringFeatureSource;
import app.data.CheckoutRepository;
import app.data.DataSource;
import app.data.OrderRepository;
import app.di.Factory;
import app.di.Provider;
import app.featureflags.FeatureFlags;
import app.items.SubmitButtonItem;
import app.di.Lazy;
import app.payment.PaymentProvider;
import app.promotionsprovider.PromotionsProvider;
import com.evtetra.common.appsettings.SettingsRegistry;
import com.evtetra.common.network.NetworkUtilsProvider;
import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.authentication.UserDataBO;

public final class CheckoutSectionFactory implements Factory<CheckoutFormBuilder> {
  private final Provider<DataSource> dataSource;

  private final Provider<Storage<UserDataBO>> userStorage;

  /**
   * Never resolved here; the provider itself is handed to the builder as its Lazy OptionItemData.
   */
  private final Provider<OptionItemData> moduleFactory;

  private final Provider<ModelValidator> sectionProvider;

  /**
   * Passed through unresolved like moduleFactory, so each builder fetches a submit-button builder
   * only when it needs one.
   */
  private final Provider<SubmitButtonItem.Builder> submitButtonFactory;

  private final Provider<OrderRepository> repository;

  private final Provider<SettingsRegistry> settingsRegistry;

  private final Provider<Context> context;

  private final Provider<AnalyticsTracker> analyticsTracker;

  private final Provider<FeatureFlags> featureFlags;

  private final Provider<NetworkUtilsProvider> networkUtilsProvider;

  private final Provider<CreditScoringFeatureSource> pricingHelper;

  private final Provider<PromotionsProvider> promotionsProvider;

  private final Provider<PaymentProvider> paymentProvider;

  private final Provider<CheckoutRepository> couponRepository;

  /**
   * Private, so create is the only way to make a factory; the constructor just stores each
   * provider.
   */
  private CheckoutSectionFactory(Provider<DataSource> dataSource,
      Provider<Storage<UserDataBO>> userStorage, Provider<OptionItemData> moduleFactory,
      Provider<ModelValidator> sectionProvider,
      Provider<SubmitButtonItem.Builder> submitButtonFactory, Provider<OrderRepository> repository,
      Provider<SettingsRegistry> settingsRegistry, Provider<Context> context,
      Provider<AnalyticsTracker> analyticsTracker, Provider<FeatureFlags> featureFlags,
      Provider<NetworkUtilsProvider> networkUtilsProvider,
      Provider<CreditScoringFeatureSource> pricingHelper,
      Provider<PromotionsProvider> promotionsProvider, Provider<PaymentProvider> paymentProvider,
      Provider<CheckoutRepository> couponRepository) {
    this.dataSource = dataSource;
    this.userStorage = userStorage;
    this.moduleFactory = moduleFactory;
    this.sectionProvider = sectionProvider;
    this.submitButtonFactory = submitButtonFactory;
    this.repository = repository;
    this.settingsRegistry = settingsRegistry;
    this.context = context;
    this.analyticsTracker = analyticsTracker;
    this.featureFlags = featureFlags;
    this.networkUtilsProvider = networkUtilsProvider;
    this.pricingHelper = pricingHelper;
    this.promotionsProvider = promotionsProvider;
    this.paymentProvider = paymentProvider;
    this.couponRepository = couponRepository;
  }

  @Override
  public CheckoutFormBuilder get() {
    // Providers are read in the same order as newInstance's parameters. Each parameter has a
    // distinct type, including the two differently typed Lazy values, so swapping two arguments
    // fails to compile instead of wiring the wrong dependency.
    return newInstance(dataSource.get(), userStorage.get(), moduleFactory, sectionProvider.get(), submitButtonFactory, repository.get(), settingsRegistry.get(), context.get(), analyticsTracker.get(), featureFlags.get(), networkUtilsProvider.get(), pricingHelper.get(), promotionsProvider.get(), paymentProvider.get(), couponRepository.get());
  }

  /**
   * Static entry for wiring; it only forwards the providers to the private constructor.
   */
  public static CheckoutSectionFactory create(Provider<DataSource> dataSource,
      Provider<Storage<UserDataBO>> userStorage, Provider<OptionItemData> moduleFactory,
      Provider<ModelValidator> sectionProvider,
      Provider<SubmitButtonItem.Builder> submitButtonFactory, Provider<OrderRepository> repository,
      Provider<SettingsRegistry> settingsRegistry, Provider<Context> context,
      Provider<AnalyticsTracker> analyticsTracker, Provider<FeatureFlags> featureFlags,
      Provider<NetworkUtilsProvider> networkUtilsProvider,
      Provider<CreditScoringFeatureSource> pricingHelper,
      Provider<PromotionsProvider> promotionsProvider, Provider<PaymentProvider> paymentProvider,
      Provider<CheckoutRepository> couponRepository) {
    return new CheckoutSectionFactory(dataSource, userStorage, moduleFactory, sectionProvider, submitButtonFactory, repository, settingsRegistry, context, analyticsTracker, featureFlags, networkUtilsProvider, pricingHelper, promotionsProvider, paymentProvider, couponRepository);
  }

  /**
   * For callers that already hold the dependencies; it does no resolving and passes every value to
   * CheckoutFormBuilder in this parameter order.
   */
  public static CheckoutFormBuilder newInstance(DataSource dataSource,
      Storage<UserDataBO> userStorage, Lazy<OptionItemData> moduleFactory,
      ModelValidator sectionProvider, Lazy<SubmitButtonItem.Builder> submitButtonFactory,
      OrderRepository repository, SettingsRegistry settingsRegistry, Context context,
      AnalyticsTracker analyticsTracker, FeatureFlags featureFlags,
      NetworkUtilsProvider networkUtilsProvider, CreditScoringFeatureSource pricingHelper,
      PromotionsProvider promotionsProvider, PaymentProvider paymentProvider,
      CheckoutRepository couponRepository) {
    return new CheckoutFormBuilder(dataSource, userStorage, moduleFactory, sectionProvider, submitButtonFactory, repository, settingsRegistry, context, analyticsTracker, featureFlags, networkUtilsProvider, pricingHelper, promotionsProvider, paymentProvider, couponRepository);
  }
}
