/*
 * Supplies a background RecyclerView.ItemDecoration built by
 * DecorationModuleC.createBackgroundDecoration from the Android Context that get() takes from its
 * provider.
 */
package app.di.factories;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ContextDecorationProvider implements Factory<RecyclerView.ItemDecoration> {
    private final Provider<Context> contextProvider;

    private ContextDecorationProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextDecorationProvider create(Provider<Context> contextProvider) {
        return new ContextDecorationProvider(contextProvider);
    }

    public static RecyclerView.ItemDecoration provide(Context context) {
        // Throws through checkNotNullFromProvides if the module returns null, so callers of get()
        // never receive a null decoration.
        return Preconditions.checkNotNullFromProvides(DecorationModuleC.createBackgroundDecoration(context));
    }

    @Override
    public RecyclerView.ItemDecoration get() {
        return provide(contextProvider.get());
    }
}
