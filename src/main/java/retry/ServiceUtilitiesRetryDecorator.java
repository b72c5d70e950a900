package retry;

import com.evtetra.restapi.ServiceUtilitiesApi;

/**
 * The ServiceUtilitiesApi layer that repeats calls that fail for a passing reason.
 */
public class ServiceUtilitiesRetryDecorator implements ServiceUtilitiesApi {
    private final ServiceUtilitiesApi api;
    private final RetryDecorator retryDecorator;

    public ServiceUtilitiesRetryDecorator(ServiceUtilitiesApi api, RetryDecorator retryDecorator) {
        this.api = api;
        this.retryDecorator = retryDecorator;
    }
}
