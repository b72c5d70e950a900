/*
 * Builds a RecyclerView.ItemDecoration from an ItemDecorator and a PerModuleDecorationStrategy
 * through DecorationModuleC.createAccessibilityDecoration. get() resolves both providers in order,
 * the decorator first, and passes them to the static provide, which throws if the module returns
 * null.
 */
package app.di.factories;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.evtetra.common.interfaces.PerModuleDecorationStrategy;
import decoration.ItemDecorator;

public final class CombinedDecorationProvider implements Factory<RecyclerView.ItemDecoration> {
    /**
     * Supplies the ItemDecorator that becomes the first argument of createAccessibilityDecoration;
     * it is read on each get().
     */
    private final Provider<ItemDecorator> contextProvider;

    private final Provider<PerModuleDecorationStrategy> helperProvider;

    private CombinedDecorationProvider(Provider<ItemDecorator> contextProvider,
                                       Provider<PerModuleDecorationStrategy> helperProvider) {
        this.contextProvider = contextProvider;
        this.helperProvider = helperProvider;
    }

    public static CombinedDecorationProvider create(Provider<ItemDecorator> contextProvider,
                                                    Provider<PerModuleDecorationStrategy> helperProvider) {
        return new CombinedDecorationProvider(contextProvider, helperProvider);
    }

    public static RecyclerView.ItemDecoration provide(ItemDecorator context,
                                                      PerModuleDecorationStrategy helper) {
        // Nothing is cached, so each call yields whatever object the module method creates or
        // returns for these two inputs.
        return Preconditions.checkNotNullFromProvides(DecorationModuleC.createAccessibilityDecoration(context, helper));
    }

    @Override
    public RecyclerView.ItemDecoration get() {
        return provide(contextProvider.get(), helperProvider.get());
    }
}
