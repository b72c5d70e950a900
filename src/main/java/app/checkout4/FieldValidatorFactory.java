/*
 * Supplies FieldValidator instances to a Dagger object graph. On every call, get resolves all
 * seven providers and constructs a new validator. Each new validator reads the allowed-values
 * string array from the context's resources again in its constructor. The static provide method
 * performs the same construction from instances the caller already holds.
 */
package app.checkout4;

import android.content.Context;

import com.evtetra.common.utils.converters.Converter;
import com.evtetra.views.common.customviews.DropdownProvider;

import java.util.Date;

import regex.RegexChecker;
import utils.ValidationRules;
import utils.ZipCodeChecker;
import validation.StateChecker;

public final class FieldValidatorFactory implements dagger.internal.Factory<FieldValidator> {
  private final dagger.internal.Provider<ValidationRules> rulesProvider;

  private final dagger.internal.Provider<RegexChecker> checkerProvider;

  private final dagger.internal.Provider<StateChecker> stateProvider;

  private final dagger.internal.Provider<com.evtetra.common.utils.converters.Converter<String, Date>> converterProvider;

  private final dagger.internal.Provider<ZipCodeChecker> zipProvider;

  private final dagger.internal.Provider<DropdownProvider> dropdownProvider;

  private final dagger.internal.Provider<Context> contextProvider;

  /**
   * Private, so instances come only from create. The providers are stored and not called until
   * get.
   */
  private FieldValidatorFactory(dagger.internal.Provider<ValidationRules> rulesProvider,
      dagger.internal.Provider<RegexChecker> checkerProvider, dagger.internal.Provider<StateChecker> stateProvider,
      dagger.internal.Provider<com.evtetra.common.utils.converters.Converter<String, Date>> converterProvider,
      dagger.internal.Provider<ZipCodeChecker> zipProvider, dagger.internal.Provider<DropdownProvider> dropdownProvider,
      dagger.internal.Provider<Context> contextProvider) {
    this.rulesProvider = rulesProvider;
    this.checkerProvider = checkerProvider;
    this.stateProvider = stateProvider;
    this.converterProvider = converterProvider;
    this.zipProvider = zipProvider;
    this.dropdownProvider = dropdownProvider;
    this.contextProvider = contextProvider;
  }

  public static FieldValidatorFactory create(dagger.internal.Provider<ValidationRules> rulesProvider,
      dagger.internal.Provider<RegexChecker> checkerProvider, dagger.internal.Provider<StateChecker> stateProvider,
      dagger.internal.Provider<com.evtetra.common.utils.converters.Converter<String, Date>> converterProvider,
      dagger.internal.Provider<ZipCodeChecker> zipProvider, dagger.internal.Provider<DropdownProvider> dropdownProvider,
      dagger.internal.Provider<Context> contextProvider) {
    return new FieldValidatorFactory(rulesProvider, checkerProvider, stateProvider, converterProvider, zipProvider, dropdownProvider, contextProvider);
  }

  /**
   * The parameters are resolved instances despite their Provider names. Their order matches the
   * FieldValidator constructor: rules, regex checker, state checker, date converter, zip checker,
   * dropdown provider, then context.
   */
  public static FieldValidator provide(ValidationRules rulesProvider,
      RegexChecker checkerProvider, StateChecker stateProvider,
      Converter<String, Date> converterProvider, ZipCodeChecker zipProvider,
      DropdownProvider dropdownProvider, Context contextProvider) {
    return new FieldValidator(rulesProvider, checkerProvider, stateProvider, converterProvider, zipProvider, dropdownProvider, contextProvider);
  }

  @Override
  public FieldValidator get() {
    // The regex checker comes before the state checker and the zip checker comes after the
    // converter. A mismatch with the constructor's order would put an object in the wrong slot
    // wherever two slots share a type.
    return provide(rulesProvider.get(), checkerProvider.get(), stateProvider.get(), converterProvider.get(), zipProvider.get(), dropdownProvider.get(), contextProvider.get());
  }
}
