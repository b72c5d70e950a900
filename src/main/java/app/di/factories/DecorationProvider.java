/*
 * Supplies an ItemDecoration by passing an ItemDecorator and a DecorationStrategy to
 * RecyclerViewBindings.accessibleRecyclerView, once per get() call.
 */
package app.di.factories;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import decoration.DecorationStrategy;
import decoration.ItemDecorator;

public final class DecorationProvider implements Factory<RecyclerView.ItemDecoration> {
    /**
     * Source of the ItemDecorator handed to accessibleRecyclerView as its first argument; it is
     * read on each get().
     */
    private final Provider<ItemDecorator> contextProvider;

    private final Provider<DecorationStrategy> helperProvider;

    private DecorationProvider(Provider<ItemDecorator> contextProvider, Provider<DecorationStrategy> helperProvider) {
        this.contextProvider = contextProvider;
        this.helperProvider = helperProvider;
    }

    public static DecorationProvider create(Provider<ItemDecorator> contextProvider, Provider<DecorationStrategy> helperProvider) {
        return new DecorationProvider(contextProvider, helperProvider);
    }

    public static RecyclerView.ItemDecoration provide(ItemDecorator context, DecorationStrategy helper) {
        // checkNotNullFromProvides throws a NullPointerException when accessibleRecyclerView
        // returns null, so get() never returns null.
        return Preconditions.checkNotNullFromProvides(RecyclerViewBindings.accessibleRecyclerView(context, helper));
    }

    @Override
    public RecyclerView.ItemDecoration get() {
        return provide(contextProvider.get(), helperProvider.get());
    }
}
