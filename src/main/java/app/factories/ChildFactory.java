/*
 * Dagger factory that builds a new SelectorPanel on each get call, passing it the PdpNavigator2
 * its provider returns at that moment.
 */
package app.factories;

import app.productdetail.PdpNavigator2;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChildFactory implements Factory<SelectorPanel> {
    private final Provider<PdpNavigator2> sourceProvider;

    private ChildFactory(Provider<PdpNavigator2> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public SelectorPanel get() {
        return newInstance(sourceProvider.get());
    }

    public static ChildFactory create(Provider<PdpNavigator2> sourceProvider) {
        return new ChildFactory(sourceProvider);
    }

    /**
     * Static entry point, so a SelectorPanel can be built without a factory instance.
     */
    public static SelectorPanel newInstance(PdpNavigator2 source) {
        return new SelectorPanel(source);
    }
}
