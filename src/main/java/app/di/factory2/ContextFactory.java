/*
 * Dagger factory that builds a new ContextHolder from whatever Context its provider returns on
 * each get(). create is the only way to get a factory, and provideInstance can also be called
 * directly with no factory.
 */
package app.di.factory2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContextFactory implements Factory<ContextHolder> {
    private final Provider<Context> contextProvider;

    private ContextFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ContextHolder get() {
        return provideInstance(this.contextProvider.get());
    }

    public static ContextFactory create(Provider<Context> contextProvider) {
        return new ContextFactory(contextProvider);
    }

    public static ContextHolder provideInstance(Context context) {
        return new ContextHolder(context);
    }
}
