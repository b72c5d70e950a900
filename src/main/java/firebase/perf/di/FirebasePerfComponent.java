/*
 * Component that wires the performance-session graph from one FirebasePerfModule. The Builder
 * requires that module. The private constructor runs initialize, which gets seven providers from
 * module-based factories and then builds the session component provider from all of them.
 * sessionComponent reads only that last provider; the other seven are kept as fields, but nothing
 * outside initialize reads them.
 */
package firebase.perf.di;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.c_2;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import perf.component.PerfSessionComponent;
import perf.component.PerfSessionComponentFactory;
import perf.events.EventFactory;
import perf.inject.ComponentProvider;
import perf.module.ConfigResolverFactory;
import perf.module.EventFactoryProvider;
import perf.module.FirebasePerfModule;
import perf.module.PerfConfigFactory;
import perf.module.RemoteConfigManagerFactory;
import perf.module.RemoteConfigProviderFactory;
import perf.module.SessionConfigProviderFactory;
import perf.module.SessionManagerFactory;
import perf.resolver.ConfigResolver;
import perf.session.SessionConfig;

public final class FirebasePerfComponent implements PerfComponent {
  /**
   * Assigned last in initialize, so it is null until the constructor finishes; nothing outside
   * initialize writes it.
   */
  private Provider<PerfSessionComponent> traceProvider;

  private Provider<ConfigResolver> configResolverProvider;

  private Provider<ComponentProvider<c_2>> remoteConfigProvider;

  private Provider<EventFactory> eventFactory;

  private Provider<ComponentProvider<SessionConfig>> sessionConfigProvider;

  private Provider<RemoteConfigManager> remoteManagerProvider;

  private Provider<com.google.firebase.perf.config.a_2> perfConfigProvider;

  private Provider<SessionManager> sessionManagerProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the seven providers must be assigned before the line that passes them to
   * PerfSessionComponentFactory.create, or that call would receive nulls.
   */
  private void initialize(final FirebasePerfModule builderParam) {
    this.configResolverProvider = ConfigResolverFactory.create(builderParam);
    this.remoteConfigProvider = RemoteConfigProviderFactory.create(builderParam);
    this.eventFactory = EventFactoryProvider.create(builderParam);
    this.sessionConfigProvider = SessionConfigProviderFactory.create(builderParam);
    this.remoteManagerProvider = RemoteConfigManagerFactory.create(builderParam);
    this.perfConfigProvider = PerfConfigFactory.create(builderParam);
    this.sessionManagerProvider = SessionManagerFactory.create(builderParam);
    this.traceProvider = DoubleCheck.d(PerfSessionComponentFactory.create(configResolverProvider , remoteConfigProvider , eventFactory , sessionConfigProvider , remoteManagerProvider , perfConfigProvider , sessionManagerProvider));
  }

  @Override
  public PerfSessionComponent sessionComponent() {
    // Each call goes through traceProvider, so whether the same PerfSessionComponent comes back
    // depends on that provider.
    return traceProvider.get();
  }

  private FirebasePerfComponent(FirebasePerfModule builderParam) {

    initialize(builderParam);
  }

  public static final class Builder {
    private FirebasePerfModule module;

    private Builder() {
    }

    public Builder setModule(FirebasePerfModule module) {
      this.module = Preconditions.b(module);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException if setModule was never called, so every
     * built component has a module.
     */
    public PerfComponent build() {
      Preconditions.checkBuilderRequirement(module, FirebasePerfModule.class);
      return new FirebasePerfComponent(module);
    }
  }
}
