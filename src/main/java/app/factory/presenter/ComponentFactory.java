/*
 * Builds AddToCartRequestFactory objects for dependency injection from three providers. get()
 * resolves the cart service and the converter right away. It passes the OrderCache.Listener
 * provider itself, so the built object obtains the listener later rather than at construction.
 */
package app.factory.presenter;

import app.api.GroupSetDto;
import app.common.CartService;
import app.order.OrderCache;

import com.evtetra.common.utils.converters.Converter;
import com.evtetra.models.bo.checkout.GroupSetBO;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ComponentFactory implements Factory<AddToCartRequestFactory> {
  private final Provider<CartService> service;

  private final Provider<OrderCache.Listener> listener;

  private final Provider<Converter<GroupSetDto, GroupSetBO>> converter;

  private ComponentFactory(Provider<CartService> service,
      Provider<OrderCache.Listener> listener,
      Provider<Converter<GroupSetDto, GroupSetBO>> converter) {
    this.service = service;
    this.listener = listener;
    this.converter = converter;
  }

  public static ComponentFactory create(Provider<CartService> service,
      Provider<OrderCache.Listener> listener,
      Provider<Converter<GroupSetDto, GroupSetBO>> converter) {
    return new ComponentFactory(service, listener, converter);
  }

  public static AddToCartRequestFactory newInstance(CartService service, javax.inject.Provider<OrderCache.Listener> listener,
      Converter<GroupSetDto, GroupSetBO> converter) {
    return new AddToCartRequestFactory(service, listener, converter);
  }

  @Override
  public AddToCartRequestFactory get() {
    // Only service and converter are called here. listener stays a provider, which newInstance
    // accepts as a javax.inject.Provider.
    return newInstance(service.get(), listener, converter.get());
  }
}
