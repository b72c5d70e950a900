package app.factory.presenter;

import app.api.GroupSetDto;
import app.common.CartService;
import app.order.OrderCache;

import br0.e_2;
import br0.j_2;

import com.evtetra.common.utils.converters.Converter;
import com.evtetra.models.bo.checkout.GroupSetBO;

public final class ComponentFactory implements e_2<AddToCartRequestFactory> {
  private final j_2<CartService> service;

  private final j_2<OrderCache.Listener> listener;

  private final j_2<Converter<GroupSetDto, GroupSetBO>> converter;

  private ComponentFactory(j_2<CartService> service,
      j_2<OrderCache.Listener> listener,
      j_2<Converter<GroupSetDto, GroupSetBO>> converter) {
    this.service = service;
    this.listener = listener;
    this.converter = converter;
  }

  public static ComponentFactory create(j_2<CartService> service,
      j_2<OrderCache.Listener> listener,
      j_2<Converter<GroupSetDto, GroupSetBO>> converter) {
    return new ComponentFactory(service, listener, converter);
  }

  /**
   * The listener arrives as a provider, unlike the service and the converter, which arrive as
   * values.
   */
  public static AddToCartRequestFactory newInstance(CartService service, javax.inject.Provider<OrderCache.Listener> listener,
      Converter<GroupSetDto, GroupSetBO> converter) {
    return new AddToCartRequestFactory(service, listener, converter);
  }

  @Override
  public AddToCartRequestFactory get() {
    // service and converter are resolved on each get(). The listener provider is handed over
    // unresolved.
    return newInstance(service.get(), listener, converter.get());
  }
}
