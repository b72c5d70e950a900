package app.providers2;

import br0.e_2;
import br0.j_2;

import app.quasaria.WelteRenExperiments;

public final class ModelFactory implements e_2<ExperimentModel> {
    private final j_2<WelteRenExperiments> modelProvider;

    private ModelFactory(j_2<WelteRenExperiments> modelProvider) {
        this.modelProvider = modelProvider;
    }

    @Override
    public ExperimentModel get() {
        // Each call creates a new model from whatever the provider returns at that moment; no
        // instance is reused.
        return newModel(modelProvider.get());
    }

    public static ModelFactory create(j_2<WelteRenExperiments> modelProvider) {
        return new ModelFactory(modelProvider);
    }

    public static ExperimentModel newModel(WelteRenExperiments model) {
        return new ExperimentModel(model);
    }
}
