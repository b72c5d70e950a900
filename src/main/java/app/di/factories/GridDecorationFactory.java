/*
 * Builds a RecyclerView.o_2 from an ItemDecorator and a DecorationStrategy via
 * CmsModule.provideGridDecoration. create() holds the two providers. get() resolves both on each
 * call and routes through the static provideGridDecoration, which turns a null result into a
 * NullPointerException.
 */
package app.di.factories;

import androidx.recyclerview.widget.RecyclerView;

import decoration.ItemDecorator;
import decoration.DecorationStrategy;
import dagger.internal.Factory;
import dagger.internal.Provider;
import static dagger.internal.Preconditions.checkNotNull;

public final class GridDecorationFactory implements Factory<RecyclerView.o_2> {
    private final Provider<ItemDecorator> layoutProvider;

    /**
     * Takes DecorationStrategy, not the PerModuleDecorationStrategy that the spacing and divider
     * factories use.
     */
    private final Provider<DecorationStrategy> spacingProvider;

    private GridDecorationFactory(final Provider<ItemDecorator> layoutProvider,
            final Provider<DecorationStrategy> spacingProvider) {
        this.layoutProvider = layoutProvider;
        this.spacingProvider = spacingProvider;
    }

    public static GridDecorationFactory create(final Provider<ItemDecorator> layoutProvider,
            final Provider<DecorationStrategy> spacingProvider) {
        return new GridDecorationFactory(layoutProvider, spacingProvider);
    }

    public static RecyclerView.o_2 provideGridDecoration(final ItemDecorator layoutProvider,
            final DecorationStrategy spacingProvider) {
        return checkNotNull(CmsModule.provideGridDecoration(layoutProvider, spacingProvider));
    }

    @Override
    public RecyclerView.o_2 get() {
        return provideGridDecoration(layoutProvider.get(), spacingProvider.get());
    }
}
