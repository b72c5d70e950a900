/*
 * Acts as the InvocationHandler of a dynamic proxy. It keeps the interface class, a cache map, two
 * o_2 values and an interceptor list given at construction, and it answers every call on the proxy
 * by passing all of them, with the proxy, method and args, to c_2.i and returning its result.
 */
package app.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import app.proxy.c_2;

import vu0.o_2;

class ProxyHandler implements InvocationHandler {

    private final Class iface;

    private final Map cache;

    private final o_2 target;

    private final o_2 fallback;

    private final List interceptors;

    public ProxyHandler(
        Class iface,
        Map cache,
        o_2 target,
        o_2 fallback,
        List interceptors
    ) {
        this.iface = iface;
        this.cache = cache;
        this.target = target;
        this.fallback = fallback;
        this.interceptors = interceptors;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        return c_2.i(this.iface, this.cache, this.target, this.fallback, this.interceptors, proxy, method, args);
    }

}
