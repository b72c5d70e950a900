/*
 * Supplies a RecyclerView.ItemDecoration that DecorationModuleA.createBackgroundDecoration builds
 * from an Android Context. get() resolves the context on each call and delegates to the static
 * provideItemDecoration.
 */
package app.di.factories;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Provider;
import static dagger.internal.Preconditions.checkNotNull;

public final class ContextDecorationFactory implements Factory<RecyclerView.ItemDecoration> {
    private final Provider<Context> contextProvider;

    private ContextDecorationFactory(final Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextDecorationFactory create(final Provider<Context> contextProvider) {
        return new ContextDecorationFactory(contextProvider);
    }

    public static RecyclerView.ItemDecoration provideItemDecoration(final Context contextProvider) {
        // ListDecorationFactory calls the method of the same name on DecorationModuleB; this
        // factory uses DecorationModuleA. A null result raises NullPointerException.
        return checkNotNull(DecorationModuleA.createBackgroundDecoration(contextProvider));
    }

    @Override
    public RecyclerView.ItemDecoration get() {
        return provideItemDecoration(contextProvider.get());
    }
}
