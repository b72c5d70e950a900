/*
 * Wraps an existing ItemDecorator in an AccesabilityDecorator paired with a
 * GiftOptionDecorationStrategy, through DecoratorModule.createAccessibilityDecorator. get() takes
 * both inputs from their providers on every call, so each call yields a new wrapper around
 * whatever decorator the first provider returns.
 */
package app.di.factories;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import decoration.ItemDecorator;
import gift.decoration.GiftOptionDecorationStrategy;

public final class ItemDecorationProvider implements Factory<RecyclerView.ItemDecoration> {
    private final Provider<ItemDecorator> contextProvider;

    private final Provider<GiftOptionDecorationStrategy> helperProvider;

    private ItemDecorationProvider(Provider<ItemDecorator> contextProvider,
                                   Provider<GiftOptionDecorationStrategy> helperProvider) {
        this.contextProvider = contextProvider;
        this.helperProvider = helperProvider;
    }

    public static ItemDecorationProvider create(Provider<ItemDecorator> contextProvider,
                                                Provider<GiftOptionDecorationStrategy> helperProvider) {
        return new ItemDecorationProvider(contextProvider, helperProvider);
    }

    public static RecyclerView.ItemDecoration provide(ItemDecorator context,
                                                      GiftOptionDecorationStrategy helper) {
        // The wrapper comes from a constructor call, so it is never null and this check cannot
        // fail; null inputs are not checked here.
        return Preconditions.checkNotNullFromProvides(DecoratorModule.createAccessibilityDecorator(context, helper));
    }

    @Override
    public RecyclerView.ItemDecoration get() {
        return provide(contextProvider.get(), helperProvider.get());
    }
}
