/*
 * Turns an ItemDecorator and a PerModuleDecorationStrategy into a RecyclerView.ItemDecoration.
 * create() stores both providers. Each get() resolves them, layout first, and delegates to the
 * static provideDividerDecoration, which null-checks what the module returns.
 */
package app.di.factories;

import androidx.recyclerview.widget.RecyclerView;

import decoration.ItemDecorator;
import com.evtetra.common.interfaces.PerModuleDecorationStrategy;
import dagger.internal.Factory;
import dagger.internal.Provider;
import static dagger.internal.Preconditions.checkNotNull;

/**
 * Calls DecorationModuleB.createAccessibilityDecoration, where SpacingDecorationFactory calls the
 * method of the same name on DecorationModuleA. Here styleProvider supplies the
 * PerModuleDecorationStrategy.
 */
public final class DividerDecorationFactory implements Factory<RecyclerView.ItemDecoration> {
    private final Provider<ItemDecorator> layoutProvider;

    /**
     * Although named styleProvider, it has the same PerModuleDecorationStrategy type that
     * SpacingDecorationFactory calls spacingProvider.
     */
    private final Provider<PerModuleDecorationStrategy> styleProvider;

    private DividerDecorationFactory(final Provider<ItemDecorator> layoutProvider,
            final Provider<PerModuleDecorationStrategy> styleProvider) {
        this.layoutProvider = layoutProvider;
        this.styleProvider = styleProvider;
    }

    public static DividerDecorationFactory create(final Provider<ItemDecorator> layoutProvider,
            final Provider<PerModuleDecorationStrategy> styleProvider) {
        return new DividerDecorationFactory(layoutProvider, styleProvider);
    }

    /**
     * Static so that callers holding instances can skip the providers. Neither argument is checked
     * for null here; only the result is, and a null result raises NullPointerException.
     */
    public static RecyclerView.ItemDecoration provideDividerDecoration(final ItemDecorator layoutProvider,
            final PerModuleDecorationStrategy styleProvider) {
        return checkNotNull(DecorationModuleB
                .createAccessibilityDecoration(layoutProvider, styleProvider));
    }

    @Override
    public RecyclerView.ItemDecoration get() {
        return provideDividerDecoration(layoutProvider.get(), styleProvider.get());
    }
}
