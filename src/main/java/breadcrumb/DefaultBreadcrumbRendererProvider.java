/*
 * Dagger factory that builds a new DefaultBreadcrumbRenderer on each get from a validator provider
 * and seven string providers. The string providers all share one type, so only their position
 * tells them apart. Swapping two of them in of, create or the constructor still compiles, but
 * changes which key, label or format the renderer uses. Every provider is read again on each get,
 * so any sharing of values comes from the providers themselves.
 */
package breadcrumb;

import dagger.internal.Factory;
import dagger.internal.Provider;
import validation.Validator;

public final class DefaultBreadcrumbRendererProvider implements Factory<DefaultBreadcrumbRenderer> {
  private final Provider<Validator> validatorProvider;
  private final Provider<String> rootLabelProvider;
  private final Provider<String> firstCrumbKeyProvider;
  private final Provider<String> secondCrumbKeyProvider;
  private final Provider<String> unselectedLabelProvider;
  private final Provider<String> combinedLabelFormatProvider;
  private final Provider<String> prefixedLabelFormatProvider;
  private final Provider<String> fallbackLabelProvider;

  /**
   * Private: instances come only from of, which passes its arguments through in the same order.
   */
  private DefaultBreadcrumbRendererProvider(Provider<Validator> validatorProvider,
      Provider<String> rootLabelProvider, Provider<String> firstCrumbKeyProvider,
      Provider<String> secondCrumbKeyProvider, Provider<String> unselectedLabelProvider,
      Provider<String> combinedLabelFormatProvider, Provider<String> prefixedLabelFormatProvider,
      Provider<String> fallbackLabelProvider) {
    this.validatorProvider = validatorProvider;
    this.rootLabelProvider = rootLabelProvider;
    this.firstCrumbKeyProvider = firstCrumbKeyProvider;
    this.secondCrumbKeyProvider = secondCrumbKeyProvider;
    this.unselectedLabelProvider = unselectedLabelProvider;
    this.combinedLabelFormatProvider = combinedLabelFormatProvider;
    this.prefixedLabelFormatProvider = prefixedLabelFormatProvider;
    this.fallbackLabelProvider = fallbackLabelProvider;
  }

  public static DefaultBreadcrumbRendererProvider of(Provider<Validator> validatorProvider,
      Provider<String> rootLabelProvider, Provider<String> firstCrumbKeyProvider,
      Provider<String> secondCrumbKeyProvider, Provider<String> unselectedLabelProvider,
      Provider<String> combinedLabelFormatProvider, Provider<String> prefixedLabelFormatProvider,
      Provider<String> fallbackLabelProvider) {
    return new DefaultBreadcrumbRendererProvider(validatorProvider, rootLabelProvider,
        firstCrumbKeyProvider, secondCrumbKeyProvider, unselectedLabelProvider,
        combinedLabelFormatProvider, prefixedLabelFormatProvider, fallbackLabelProvider);
  }

  /**
   * Proxies {@link DefaultBreadcrumbRenderer#DefaultBreadcrumbRenderer(Validator, String, String, String, String, String, String, String)}.
   */
  public static DefaultBreadcrumbRenderer create(Validator validator, String rootLabel,
      String firstCrumbKey, String secondCrumbKey, String unselectedLabel,
      String combinedLabelFormat, String prefixedLabelFormat, String fallbackLabel) {
    // The argument order must match the renderer constructor: validator, root label, first key,
    // second key, unselected label, combined format, prefixed format, fallback label.
    return new DefaultBreadcrumbRenderer(validator, rootLabel, firstCrumbKey, secondCrumbKey, unselectedLabel, combinedLabelFormat, prefixedLabelFormat, fallbackLabel);
  }

  @Override
  public DefaultBreadcrumbRenderer get() {
    // Each provider is called once per get, in the constructor's parameter order, and the values
    // go straight to create.
    return create(validatorProvider.get(), rootLabelProvider.get(), firstCrumbKeyProvider.get(), secondCrumbKeyProvider.get(), unselectedLabelProvider.get(), combinedLabelFormatProvider.get(), prefixedLabelFormatProvider.get(), fallbackLabelProvider.get());
  }
}
