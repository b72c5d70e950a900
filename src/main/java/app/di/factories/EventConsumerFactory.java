/*
 * Provides a Consumer<CheckoutController> from ServiceModuleProviders.provideConsumer, which takes
 * no inputs. create() returns a single lazily created factory instance, and every get() calls the
 * module method again and null-checks the result.
 */
package app.di.factories;

import com.evtetra.common.interfaces.Consumer;
import checkout.CheckoutController;
import dagger.internal.Factory;
import static dagger.internal.Preconditions.checkNotNull;

public final class EventConsumerFactory implements Factory<Consumer<CheckoutController>> {
    public static EventConsumerFactory create() {
        return ConsumerHolder.instance;
    }

    public static Consumer<CheckoutController> provideEventConsumer() {
        return checkNotNull(ServiceModuleProviders.provideConsumer());
    }

    @Override
    public Consumer<CheckoutController> get() {
        return provideEventConsumer();
    }

    private static final class ConsumerHolder {
        static final EventConsumerFactory instance = new EventConsumerFactory();
    }
}
