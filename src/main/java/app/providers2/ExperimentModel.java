package app.providers2;

import app.quasaria.WelteRenExperiments;

/**
 * The PDP's Adobe Target experiments as ModelFactory provides them, and the holder ViewHolderFactory
 * builds around them.
 */
public final class ExperimentModel {
    private final WelteRenExperiments experiments;

    public ExperimentModel(WelteRenExperiments experiments) {
        this.experiments = experiments;
    }

    public static final class ExperimentViewHolder {
        private final ExperimentModel model;

        public ExperimentViewHolder(ExperimentModel model) {
            this.model = model;
        }
    }
}
