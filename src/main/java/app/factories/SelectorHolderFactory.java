/*
 * Dagger factory for SelectorPanel.SelectorHolder: each get asks the provider for a SelectorPanel
 * and wraps it in a new holder.
 */
package app.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SelectorHolderFactory implements Factory<SelectorPanel.SelectorHolder> {
    private final Provider<SelectorPanel> holderProvider;

    private SelectorHolderFactory(Provider<SelectorPanel> holderProvider) {
        this.holderProvider = holderProvider;
    }

    @Override
    public SelectorPanel.SelectorHolder get() {
        return newHolder(holderProvider.get());
    }

    public static SelectorHolderFactory create(Provider<SelectorPanel> holderProvider) {
        return new SelectorHolderFactory(holderProvider);
    }

    /**
     * Usable directly when a SelectorPanel is already at hand, so the provider is not called.
     */
    public static SelectorPanel.SelectorHolder newHolder(SelectorPanel holder) {
        return new SelectorPanel.SelectorHolder(holder);
    }
}
