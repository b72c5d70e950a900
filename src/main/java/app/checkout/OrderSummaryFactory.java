/*
 * Dagger Factory that produces an OrderSummary from an OrderSummaryModel model provider and an
 * OrderSummaryConfig provider.
 */
package app.checkout;

import checkout.OrderSummaryConfig;
import checkout.OrderSummaryModel;
import dagger.internal.Factory;
import dagger.internal.Provider;
import model.ModelProvider;

public final class OrderSummaryFactory implements Factory<OrderSummary> {
    private final Provider<ModelProvider<OrderSummaryModel>> firstProvider;

    private final Provider<OrderSummaryConfig> secondProvider;

    private OrderSummaryFactory(Provider<ModelProvider<OrderSummaryModel>> firstProvider, Provider<OrderSummaryConfig> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static OrderSummaryFactory create(Provider<ModelProvider<OrderSummaryModel>> firstProvider, Provider<OrderSummaryConfig> secondProvider) {

        return new OrderSummaryFactory(firstProvider, secondProvider);

    }

    /**
     * Builds directly from resolved dependencies, in the same argument order as get().
     */
    public static OrderSummary newInstance(ModelProvider<OrderSummaryModel> first, OrderSummaryConfig second) {
        return new OrderSummary(first, second);
    }

    @Override
    public OrderSummary get() {
        // Resolves both providers on each call and returns a new OrderSummary; any sharing comes
        // from the providers' own scoping.
        return new OrderSummary(firstProvider.get(), secondProvider.get());
    }
}
