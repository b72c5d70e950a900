/*
 * Supplies a Converter from a Map.Entry of a String key and a RawPayload to a ConvertedEntry,
 * built by the static ApiModule.Sdk.provideMapEntryConverter from a MapEntryMapper. The module
 * method is static, so no module instance is held. get() resolves a mapper on each call, and
 * newInstance throws a NullPointerException on a null result.
 */
package app.di.api;

import com.evtetra.common.utils.converters.Converter;

import java.util.Map;

import mappers.MapEntryMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import rawdata.RawPayload;

import entries.ConvertedEntry;

public final class MapEntryConverterProvider
    implements Factory<Converter<Map.Entry<String, RawPayload>, ConvertedEntry>> {
  private final Provider<MapEntryMapper> dependencyProvider;

  private MapEntryConverterProvider(Provider<MapEntryMapper> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MapEntryConverterProvider create(Provider<MapEntryMapper> dependencyProvider) {
    return new MapEntryConverterProvider(dependencyProvider);
  }

  public static Converter<Map.Entry<String, RawPayload>, ConvertedEntry> newInstance(
      MapEntryMapper dependency) {
    return Preconditions.checkNotNull(ApiModule.Sdk.provideMapEntryConverter(dependency));
  }

  @Override
  public Converter<Map.Entry<String, RawPayload>, ConvertedEntry> get() {
    return newInstance(dependencyProvider.get());
  }
}
