/*
 * Supplies a divider decoration for RecyclerView lists: get() takes an Android Context and a
 * GiftOptionDecorationStrategy from their providers, and provide hands them to
 * DecoratorModule.createDividerDecorator. That method builds a DividerItemDecoration from the
 * context and wraps it, together with the strategy, in an AccesabilityDecorator.
 */
package app.di.factories;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import gift.decoration.GiftOptionDecorationStrategy;

public final class ContextAccessibilityDecorationProvider implements Factory<RecyclerView.ItemDecoration> {
    private final Provider<Context> contextProvider;

    private final Provider<GiftOptionDecorationStrategy> helperProvider;

    private ContextAccessibilityDecorationProvider(Provider<Context> contextProvider,
                                                   Provider<GiftOptionDecorationStrategy> helperProvider) {
        this.contextProvider = contextProvider;
        this.helperProvider = helperProvider;
    }

    public static ContextAccessibilityDecorationProvider create(Provider<Context> contextProvider,
                                                                Provider<GiftOptionDecorationStrategy> helperProvider) {
        return new ContextAccessibilityDecorationProvider(contextProvider, helperProvider);
    }

    public static RecyclerView.ItemDecoration provide(Context context,
                                                      GiftOptionDecorationStrategy helper) {
        // createDividerDecorator ends in a constructor call, so its result is never null and this
        // check cannot fail for it; each call builds a new decoration.
        return Preconditions.checkNotNullFromProvides(DecoratorModule.createDividerDecorator(context, helper));
    }

    @Override
    public RecyclerView.ItemDecoration get() {
        return provide(contextProvider.get(), helperProvider.get());
    }
}
