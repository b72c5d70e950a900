/*
 * Supplies a Context taken from an ActivityModule instance, calling provideContext again on every
 * get().
 */
package app.di.factories;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  /**
   * Holds the ActivityModule object itself, not a Provider, so all get() calls go to that one
   * module.
   */
  private final ActivityModule libraryProvider;

  private ContextFactory(ActivityModule libraryProvider) {
    this.libraryProvider = libraryProvider;
  }

  public static ContextFactory create(ActivityModule libraryProvider) {
    return new ContextFactory(libraryProvider);
  }

  public static Context proxyProvideContext(ActivityModule instance) {
    // A null from provideContext becomes a NullPointerException here rather than reaching the
    // consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }

  @Override
  public Context get() {
    return proxyProvideContext(libraryProvider);
  }
}
