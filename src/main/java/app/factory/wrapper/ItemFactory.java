/*
 * Stateless factory whose get() and newInstance() each return a new Item. getInstance() shares a
 * single, lazily created factory.
 */
package app.factory.wrapper;

import dagger.internal.Factory;

public final class ItemFactory implements Factory<Item> {
  public static ItemFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static Item newInstance() {
    return new Item();
  }

  @Override
  public Item get() {
    return newInstance();
  }

  private static final class Holder {
    static final ItemFactory INSTANCE = new ItemFactory();
  }
}
