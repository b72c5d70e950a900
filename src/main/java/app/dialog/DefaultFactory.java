/*
 * Stateless Dagger factory for DialogDefaults. The holder class creates one shared factory on
 * first use, while every get returns a new DialogDefaults.
 */
package app.dialog;

import dagger.internal.Factory;

public final class DefaultFactory implements Factory<DialogDefaults> {
  @Override
  public DialogDefaults get() {
    return createInstance();
  }

  public static DefaultFactory instance() {
    return SingletonHolder.INSTANCE;
  }

  public static DialogDefaults createInstance() {
    return new DialogDefaults();
  }

  private static final class SingletonHolder {
    static final DefaultFactory INSTANCE = new DefaultFactory();
  }
}
