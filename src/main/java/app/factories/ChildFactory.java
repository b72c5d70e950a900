package app.factories;

import br0.e_2;
import br0.j_2;

import app.productdetail.PdpNavigator2;

public final class ChildFactory implements e_2<SelectorPanel> {
    private final j_2<PdpNavigator2> sourceProvider;

    private ChildFactory(j_2<PdpNavigator2> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public SelectorPanel get() {
        // Each call returns a new panel, with the navigator taken from the provider at call time.
        return newInstance(sourceProvider.get());
    }

    public static ChildFactory create(j_2<PdpNavigator2> sourceProvider) {
        return new ChildFactory(sourceProvider);
    }

    public static SelectorPanel newInstance(PdpNavigator2 source) {
        return new SelectorPanel(source);
    }
}
