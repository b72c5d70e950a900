/*
 * Supplies a RecyclerView.ItemDecoration made by DecorationModuleB.createBackgroundDecoration from
 * an Android Context, resolving the context again on every get().
 */
package app.di.factories;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Provider;
import static dagger.internal.Preconditions.checkNotNull;

public final class ListDecorationFactory implements Factory<RecyclerView.ItemDecoration> {
    private final Provider<Context> contextProvider;

    private ListDecorationFactory(final Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ListDecorationFactory create(final Provider<Context> contextProvider) {
        return new ListDecorationFactory(contextProvider);
    }

    public static RecyclerView.ItemDecoration provideListDecoration(final Context contextProvider) {
        // Same call shape as ContextDecorationFactory, but on DecorationModuleB instead of
        // DecorationModuleA; a null result raises NullPointerException.
        return checkNotNull(DecorationModuleB.createBackgroundDecoration(contextProvider));
    }

    @Override
    public RecyclerView.ItemDecoration get() {
        return provideListDecoration(contextProvider.get());
    }
}
