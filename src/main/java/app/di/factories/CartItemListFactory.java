/*
 * Builds the list of cart item providers from six item sources. get() resolves the six Providers
 * in field order, first through sixth, and hands the instances to proxyProvideCartItems, which
 * passes them to ModuleProviders.provideCartItems; that method fixes the list order. Nothing is
 * cached, so each get() resolves all six sources again and returns a new list, and the
 * Preconditions check turns a null result into a NullPointerException.
 */
package app.di.factories;

import app.cart.items.GlobalFifthItems;
import app.cart.items.GlobalFirstItems;
import app.cart.items.GlobalFourthItems;
import app.cart.items.GlobalSecondItems;
import app.cart.items.GlobalSecondItemsForTest;
import app.cart.items.GlobalSixthItems;
import app.services.CartItemProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

public final class CartItemListFactory implements Factory<List<CartItemProvider>> {
  private final Provider<GlobalFirstItems> firstItemsProvider;

  private final Provider<GlobalSecondItems> secondItemsProvider;

  /**
   * Holds the GlobalSecondItemsForTest source; it is passed third to provideCartItems but ends up
   * fourth in the resulting list.
   */
  private final Provider<GlobalSecondItemsForTest> thirdItemsProvider;

  private final Provider<GlobalFourthItems> fourthItemsProvider;

  private final Provider<GlobalFifthItems> fifthItemsProvider;

  private final Provider<GlobalSixthItems> sixthItemsProvider;

  private CartItemListFactory(Provider<GlobalFirstItems> firstItemsProvider,
      Provider<GlobalSecondItems> secondItemsProvider, Provider<GlobalSecondItemsForTest> thirdItemsProvider,
      Provider<GlobalFourthItems> fourthItemsProvider, Provider<GlobalFifthItems> fifthItemsProvider,
      Provider<GlobalSixthItems> sixthItemsProvider) {
    this.firstItemsProvider = firstItemsProvider;
    this.secondItemsProvider = secondItemsProvider;
    this.thirdItemsProvider = thirdItemsProvider;
    this.fourthItemsProvider = fourthItemsProvider;
    this.fifthItemsProvider = fifthItemsProvider;
    this.sixthItemsProvider = sixthItemsProvider;
  }

  public static CartItemListFactory create(Provider<GlobalFirstItems> firstItemsProvider,
      Provider<GlobalSecondItems> secondItemsProvider, Provider<GlobalSecondItemsForTest> thirdItemsProvider,
      Provider<GlobalFourthItems> fourthItemsProvider, Provider<GlobalFifthItems> fifthItemsProvider,
      Provider<GlobalSixthItems> sixthItemsProvider) {
    return new CartItemListFactory(firstItemsProvider, secondItemsProvider, thirdItemsProvider, fourthItemsProvider, fifthItemsProvider, sixthItemsProvider);
  }

  /**
   * Parameter order here matches provideCartItems, yet the list comes out as first, second, sixth,
   * second-for-test, fourth, fifth, so code that reads list positions must follow that order.
   */
  public static List<CartItemProvider> proxyProvideCartItems(GlobalFirstItems globalFirstItems,
      GlobalSecondItems globalSecondItems, GlobalSecondItemsForTest globalSecondItemsForTest,
      GlobalFourthItems globalForthItems, GlobalFifthItems globalFifthItems, GlobalSixthItems globalSixthItems) {
    return Preconditions.checkNotNullFromProvides(ModuleProviders.provideCartItems(globalFirstItems, globalSecondItems, globalSecondItemsForTest, globalForthItems, globalFifthItems, globalSixthItems));
  }

  @Override
  public List<CartItemProvider> get() {
    // All six Providers are resolved before the list is built, so an exception from any of them
    // ends the call with no list produced.
    return proxyProvideCartItems(firstItemsProvider.get(), secondItemsProvider.get(), thirdItemsProvider.get(), fourthItemsProvider.get(), fifthItemsProvider.get(), sixthItemsProvider.get());
  }
}
