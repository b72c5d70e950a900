/*
 * Supplies a RecyclerView.o_2 value produced by AppModule.provideLayoutManager from an Android
 * Context and a LayoutManagerHelper. newInstance calls the held module and throws a
 * NullPointerException if the module returns null. Nothing is cached, so each get() asks the
 * module again.
 */
package app.di.api;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import layout.LayoutManagerHelper;

public final class LayoutManagerProvider implements Factory<RecyclerView.o_2> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LayoutManagerHelper> helperProvider;

  private LayoutManagerProvider(AppModule module, Provider<Context> contextProvider,
      Provider<LayoutManagerHelper> helperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
  }

  public static LayoutManagerProvider create(AppModule module, Provider<Context> contextProvider,
      Provider<LayoutManagerHelper> helperProvider) {
    return new LayoutManagerProvider(module, contextProvider, helperProvider);
  }

  public static RecyclerView.o_2 newInstance(AppModule instance, Context context,
      LayoutManagerHelper helper) {
    return Preconditions.checkNotNull(instance.provideLayoutManager(context, helper));
  }

  @Override
  public RecyclerView.o_2 get() {
    // Java evaluates arguments left to right, so the context provider is always queried before the
    // helper provider.
    return newInstance(module, contextProvider.get(), helperProvider.get());
  }
}
