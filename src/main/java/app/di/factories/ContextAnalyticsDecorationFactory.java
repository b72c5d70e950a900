/*
 * Builds a RecyclerView.o_2 from an Android Context and a ModuleDividerStrategy by passing both to
 * CmsModule.provideContextDecoration. create() stores the two providers. get() resolves them in
 * order, context first, and delegates to the static provideContextDecoration, which rejects a null
 * result.
 */
package app.di.factories;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.cart2.ModuleDividerStrategy;
import dagger.internal.Factory;
import dagger.internal.Provider;
import static dagger.internal.Preconditions.checkNotNull;

public final class ContextAnalyticsDecorationFactory implements Factory<RecyclerView.o_2> {
    private final Provider<Context> contextProvider;

    /**
     * Named analyticsProvider but holds the ModuleDividerStrategy, the second module argument.
     */
    private final Provider<ModuleDividerStrategy> analyticsProvider;

    private ContextAnalyticsDecorationFactory(final Provider<Context> contextProvider,
            final Provider<ModuleDividerStrategy> analyticsProvider) {
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ContextAnalyticsDecorationFactory create(final Provider<Context> contextProvider,
            final Provider<ModuleDividerStrategy> analyticsProvider) {
        return new ContextAnalyticsDecorationFactory(contextProvider, analyticsProvider);
    }

    public static RecyclerView.o_2 provideContextDecoration(final Context contextProvider,
            final ModuleDividerStrategy analyticsProvider) {
        // A null from CmsModule.provideContextDecoration becomes a NullPointerException; the
        // arguments themselves are not checked.
        return checkNotNull(CmsModule.provideContextDecoration(contextProvider, analyticsProvider));
    }

    @Override
    public RecyclerView.o_2 get() {
        return provideContextDecoration(contextProvider.get(), analyticsProvider.get());
    }
}
