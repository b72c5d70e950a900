package app.checkout4;

import android.content.Context;

import com.evtetra.common.utils.converters.Converter;
import com.evtetra.views.common.customviews.DropdownProvider;

import java.util.Date;

import regex.RegexChecker;
import utils.ValidationRules;
import utils.ZipCodeChecker;
import validation.StateChecker;

/**
 * Injection factory; each get() resolves all dependencies and builds a new FieldValidator.
 */
public final class FieldValidatorFactory implements br0.e_2<FieldValidator> {
  private final br0.j_2<ValidationRules> rulesProvider;

  private final br0.j_2<RegexChecker> checkerProvider;

  private final br0.j_2<StateChecker> stateProvider;

  private final br0.j_2<com.evtetra.common.utils.converters.Converter<String, Date>> converterProvider;

  private final br0.j_2<ZipCodeChecker> zipProvider;

  private final br0.j_2<DropdownProvider> dropdownProvider;

  private final br0.j_2<Context> contextProvider;

  private FieldValidatorFactory(br0.j_2<ValidationRules> rulesProvider,
      br0.j_2<RegexChecker> checkerProvider, br0.j_2<StateChecker> stateProvider,
      br0.j_2<com.evtetra.common.utils.converters.Converter<String, Date>> converterProvider,
      br0.j_2<ZipCodeChecker> zipProvider, br0.j_2<DropdownProvider> dropdownProvider,
      br0.j_2<Context> contextProvider) {
    this.rulesProvider = rulesProvider;
    this.checkerProvider = checkerProvider;
    this.stateProvider = stateProvider;
    this.converterProvider = converterProvider;
    this.zipProvider = zipProvider;
    this.dropdownProvider = dropdownProvider;
    this.contextProvider = contextProvider;
  }

  public static FieldValidatorFactory create(br0.j_2<ValidationRules> rulesProvider,
      br0.j_2<RegexChecker> checkerProvider, br0.j_2<StateChecker> stateProvider,
      br0.j_2<com.evtetra.common.utils.converters.Converter<String, Date>> converterProvider,
      br0.j_2<ZipCodeChecker> zipProvider, br0.j_2<DropdownProvider> dropdownProvider,
      br0.j_2<Context> contextProvider) {
    return new FieldValidatorFactory(rulesProvider, checkerProvider, stateProvider, converterProvider, zipProvider, dropdownProvider, contextProvider);
  }

  public static FieldValidator provide(ValidationRules rulesProvider,
      RegexChecker checkerProvider, StateChecker stateProvider,
      Converter<String, Date> converterProvider, ZipCodeChecker zipProvider,
      DropdownProvider dropdownProvider, Context contextProvider) {
    return new FieldValidator(rulesProvider, checkerProvider, stateProvider, converterProvider, zipProvider, dropdownProvider, contextProvider);
  }

  @Override
  public FieldValidator get() {
    // Each new validator reads the allowed-values array from resources again.
    return provide(rulesProvider.get(), checkerProvider.get(), stateProvider.get(), converterProvider.get(), zipProvider.get(), dropdownProvider.get(), contextProvider.get());
  }
}
