package app.factories;

import br0.e_2;
import br0.j_2;

public final class SelectorHolderFactory implements e_2<SelectorPanel.SelectorHolder> {
    private final j_2<SelectorPanel> holderProvider;

    private SelectorHolderFactory(j_2<SelectorPanel> holderProvider) {
        this.holderProvider = holderProvider;
    }

    @Override
    public SelectorPanel.SelectorHolder get() {
        // Every call builds a new holder around a freshly provided panel; nothing is cached
        // between calls.
        return newHolder(holderProvider.get());
    }

    public static SelectorHolderFactory create(j_2<SelectorPanel> holderProvider) {
        return new SelectorHolderFactory(holderProvider);
    }

    public static SelectorPanel.SelectorHolder newHolder(SelectorPanel holder) {
        return new SelectorPanel.SelectorHolder(holder);
    }
}
