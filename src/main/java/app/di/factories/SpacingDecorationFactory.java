/*
 * Builds a RecyclerView.ItemDecoration from an ItemDecorator and a PerModuleDecorationStrategy via
 * DecorationModuleA.createAccessibilityDecoration. create() stores both providers, and get()
 * resolves them, layout first, on every call and routes through the static
 * provideSpacingDecoration.
 */
package app.di.factories;

import androidx.recyclerview.widget.RecyclerView;

import decoration.ItemDecorator;
import com.evtetra.common.interfaces.PerModuleDecorationStrategy;
import dagger.internal.Factory;
import dagger.internal.Provider;
import static dagger.internal.Preconditions.checkNotNull;

public final class SpacingDecorationFactory implements Factory<RecyclerView.ItemDecoration> {
    private final Provider<ItemDecorator> layoutProvider;

    /**
     * Same provider type as DividerDecorationFactory's styleProvider; the two factories differ in
     * the module class they call, DecorationModuleA here and DecorationModuleB there.
     */
    private final Provider<PerModuleDecorationStrategy> spacingProvider;

    private SpacingDecorationFactory(final Provider<ItemDecorator> layoutProvider,
            final Provider<PerModuleDecorationStrategy> spacingProvider) {
        this.layoutProvider = layoutProvider;
        this.spacingProvider = spacingProvider;
    }

    public static SpacingDecorationFactory create(final Provider<ItemDecorator> layoutProvider,
            final Provider<PerModuleDecorationStrategy> spacingProvider) {
        return new SpacingDecorationFactory(layoutProvider, spacingProvider);
    }

    /**
     * ItemDecorator and PerModuleDecorationStrategy are distinct types, so a call with the two swapped
     * fails to compile. The result passes through checkNonNull.
     */
    public static RecyclerView.ItemDecoration provideSpacingDecoration(final ItemDecorator layoutProvider,
            final PerModuleDecorationStrategy spacingProvider) {
        return checkNotNull(DecorationModuleA
                .createAccessibilityDecoration(layoutProvider, spacingProvider));
    }

    @Override
    public RecyclerView.ItemDecoration get() {
        // A null from either provider is not caught here; only the returned decoration is checked.
        return provideSpacingDecoration(layoutProvider.get(), spacingProvider.get());
    }
}
