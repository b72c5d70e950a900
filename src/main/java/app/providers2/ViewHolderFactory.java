package app.providers2;

import br0.e_2;
import br0.j_2;

public final class ViewHolderFactory implements e_2<ExperimentModel.ExperimentViewHolder> {
    private final j_2<ExperimentModel> holderProvider;

    private ViewHolderFactory(j_2<ExperimentModel> holderProvider) {
        this.holderProvider = holderProvider;
    }

    @Override
    public ExperimentModel.ExperimentViewHolder get() {
        // Every call builds a new view holder around a freshly provided model; nothing is kept
        // between calls.
        return newHolder(holderProvider.get());
    }

    public static ViewHolderFactory create(j_2<ExperimentModel> holderProvider) {
        return new ViewHolderFactory(holderProvider);
    }

    public static ExperimentModel.ExperimentViewHolder newHolder(ExperimentModel holder) {
        return new ExperimentModel.ExperimentViewHolder(holder);
    }
}
