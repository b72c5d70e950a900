/*
 * Wraps another RequestBuilder and post-processes whatever it builds. After either build method,
 * it resolves the request's fields into a Model-to-FieldRule map through the resolver and stores
 * that map in the request's value store. The same request object the delegate produced is changed
 * in place and returned.
 */
package app.checkout;

import java.util.List;
import java.util.Map;

import app.checkout4.StatusRequest;

import app.resolver.ModelDataResolver;

import app.model.Model;
import app.rules.FieldRule;

import product.ProductDetailItem;

public class DecoratingRequestBuilder implements RequestBuilder {
    private final ModelDataResolver mapProvider;
    private final RequestBuilder delegate;

    public DecoratingRequestBuilder(ModelDataResolver mapProvider, RequestBuilder delegate) {
        this.mapProvider = mapProvider;
        this.delegate = delegate;
    }

    /**
     * Reads req.fields and req.valueStore directly, so a null request from the delegate fails here
     * with a NullPointerException.
     */
    private StatusRequest applyMappings(StatusRequest req) {
        Map<Model, FieldRule> map = mapProvider.resolveAll(req.fields);
        req.valueStore.setValues(map);

        return req;
    }

    @Override
    public StatusRequest buildDefault() {
        StatusRequest req = delegate.buildDefault();
        return applyMappings(req);
    }

    @Override
    public StatusRequest buildFor(List<ProductDetailItem> items) {
        StatusRequest req = delegate.buildFor(items);
        return applyMappings(req);
    }
}
