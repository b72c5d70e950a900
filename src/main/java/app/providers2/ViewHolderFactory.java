/*
 * Dagger factory for ExperimentModel.ExperimentViewHolder: every get obtains an ExperimentModel
 * from the provider and wraps it in a new holder.
 */
package app.providers2;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ViewHolderFactory implements Factory<ExperimentModel.ExperimentViewHolder> {
    private final Provider<ExperimentModel> holderProvider;

    private ViewHolderFactory(Provider<ExperimentModel> holderProvider) {
        this.holderProvider = holderProvider;
    }

    @Override
    public ExperimentModel.ExperimentViewHolder get() {
        return newHolder(holderProvider.get());
    }

    public static ViewHolderFactory create(Provider<ExperimentModel> holderProvider) {
        return new ViewHolderFactory(holderProvider);
    }

    /**
     * Direct construction path for callers that already hold an ExperimentModel.
     */
    public static ExperimentModel.ExperimentViewHolder newHolder(ExperimentModel holder) {
        return new ExperimentModel.ExperimentViewHolder(holder);
    }
}
