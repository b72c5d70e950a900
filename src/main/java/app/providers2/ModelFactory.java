/*
 * Dagger factory that creates a new ExperimentModel on each get, built from the
 * WelteRenExperiments instance its provider returns at that call.
 */
package app.providers2;

import app.quasaria.WelteRenExperiments;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ModelFactory implements Factory<ExperimentModel> {
    private final Provider<WelteRenExperiments> modelProvider;

    private ModelFactory(Provider<WelteRenExperiments> modelProvider) {
        this.modelProvider = modelProvider;
    }

    @Override
    public ExperimentModel get() {
        return newModel(modelProvider.get());
    }

    public static ModelFactory create(Provider<WelteRenExperiments> modelProvider) {
        return new ModelFactory(modelProvider);
    }

    /**
     * Static constructor helper used by get, and usable without a factory instance.
     */
    public static ExperimentModel newModel(WelteRenExperiments model) {
        return new ExperimentModel(model);
    }
}
