package app.di.factories;

import androidx.recyclerview.widget.RecyclerView;

import decoration.ItemDecorator;
import decoration.DecorationStrategy;
import dagger.internal.Factory;
import dagger.internal.Provider;
import static dagger.internal.Preconditions.checkNotNull;

/**
 * Takes the same inputs as DividerDecorationFactory but calls
 * DecorationModuleA.createAccessibilityDecoration. GridDecorationFactory takes the same pair and
 * goes through CmsModule.
 */
public final class SpacingDecorationFactory implements Factory<RecyclerView.o_2> {
    private final Provider<ItemDecorator> layoutProvider;

    private final Provider<DecorationStrategy> spacingProvider;

    private SpacingDecorationFactory(final Provider<ItemDecorator> layoutProvider,
            final Provider<DecorationStrategy> spacingProvider) {
        this.layoutProvider = layoutProvider;
        this.spacingProvider = spacingProvider;
    }

    public static SpacingDecorationFactory create(final Provider<ItemDecorator> layoutProvider,
            final Provider<DecorationStrategy> spacingProvider) {
        return new SpacingDecorationFactory(layoutProvider, spacingProvider);
    }

    /**
     * ItemDecorator and DecorationStrategy are distinct types, so a call with the two swapped
     * fails to compile. The result passes through checkNonNull.
     */
    public static RecyclerView.o_2 provideSpacingDecoration(final ItemDecorator layoutProvider,
            final DecorationStrategy spacingProvider) {
        return checkNotNull(DecorationModuleA
                .createAccessibilityDecoration(layoutProvider, spacingProvider));
    }

    @Override
    public RecyclerView.o_2 get() {
        // Both are fetched again on every call.
        return provideSpacingDecoration(layoutProvider.get(), spacingProvider.get());
    }
}
