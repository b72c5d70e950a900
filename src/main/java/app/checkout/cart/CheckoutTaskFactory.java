/*
 * Builds CheckoutTask instances for dependency injection. create wraps four providers, and each
 * get call pulls one value from every provider and hands them to newInstance, which calls the
 * CheckoutTask constructor.
 */
package app.checkout.cart;

import com.evtetra.common.storages.SynchronizedStorage;
import com.evtetra.common.utils.scheduler.SchedulerProvider;
import com.evtetra.models.bo.checkout.CheckoutBO;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.repository.OptInFlow;

import support.TaskDependency;

public final class CheckoutTaskFactory implements Factory<CheckoutTask> {
    /**
     * Supplies the synchronized checkout storage, which is the task's first constructor argument.
     */
    private final Provider<SynchronizedStorage<CheckoutBO>> storageProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<OptInFlow> sourceProvider;
    private final Provider<TaskDependency> dependencyProvider;

    private CheckoutTaskFactory(Provider<SynchronizedStorage<CheckoutBO>> storageProvider, Provider<SchedulerProvider> schedulerProvider, Provider<OptInFlow> sourceProvider, Provider<TaskDependency> dependencyProvider) {
        this.storageProvider = storageProvider;
        this.schedulerProvider = schedulerProvider;
        this.sourceProvider = sourceProvider;
        this.dependencyProvider = dependencyProvider;
    }

    /**
     * Providers are only stored here; none of them is called until get runs.
     */
    public static CheckoutTaskFactory create(Provider<SynchronizedStorage<CheckoutBO>> storageProvider, Provider<SchedulerProvider> schedulerProvider, Provider<OptInFlow> sourceProvider, Provider<TaskDependency> dependencyProvider) {
        return new CheckoutTaskFactory(storageProvider, schedulerProvider, sourceProvider, dependencyProvider);
    }

    /**
     * Lets callers that already hold the dependencies build a task without providers; argument
     * order matches the CheckoutTask constructor.
     */
    public static CheckoutTask newInstance(SynchronizedStorage<CheckoutBO> storage, SchedulerProvider schedulerProvider, OptInFlow optInFlowSource, TaskDependency dependency) {
        return new CheckoutTask(storage, schedulerProvider, optInFlowSource, dependency);
    }

    @Override
    public CheckoutTask get() {
        // Every provider is called again on each invocation, so whether tasks share dependencies
        // depends on the providers, not on this factory.
        return newInstance(storageProvider.get(), schedulerProvider.get(), sourceProvider.get(), dependencyProvider.get());
    }
}
