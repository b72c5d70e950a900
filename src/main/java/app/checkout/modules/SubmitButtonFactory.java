/*
 * Assembles a CommonSubmitButtonModule from an EventBus and three ViewBinder handlers for submit,
 * cancel and error. create stores four providers; each get call reads them in field order and
 * passes the values to newInstance, which forwards them positionally to the module constructor.
 */
package app.checkout.modules;

import app.common.ViewBinder;

import com.evtetra.views.common.customviews.CommonSubmitButtonLayout;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubmitButtonFactory implements Factory<CommonSubmitButtonModule> {
  private final Provider<org.greenrobot.eventbus.EventBus> eventBus;

  /**
   * The three handler providers share one generic type, so only their position tells them apart in
   * the constructor and in every method here.
   */
  private final Provider<ViewBinder<CommonSubmitButtonLayout, CommonSubmitButtonModule>> submitHandlerProvider;

  private final Provider<ViewBinder<CommonSubmitButtonLayout, CommonSubmitButtonModule>> cancelHandlerProvider;

  private final Provider<ViewBinder<CommonSubmitButtonLayout, CommonSubmitButtonModule>> errorHandlerProvider;

  private SubmitButtonFactory(
      Provider<org.greenrobot.eventbus.EventBus> eventBus,
      Provider<ViewBinder<CommonSubmitButtonLayout, CommonSubmitButtonModule>> submitHandlerProvider,
      Provider<ViewBinder<CommonSubmitButtonLayout, CommonSubmitButtonModule>> cancelHandlerProvider,
      Provider<ViewBinder<CommonSubmitButtonLayout, CommonSubmitButtonModule>> errorHandlerProvider) {
    this.eventBus = eventBus;
    this.submitHandlerProvider = submitHandlerProvider;
    this.cancelHandlerProvider = cancelHandlerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public CommonSubmitButtonModule get() {
    // Arguments must stay in the order submit, cancel, error: a swap would still compile and wire
    // a handler to the wrong role.
    return newInstance(eventBus.get(), submitHandlerProvider.get(), cancelHandlerProvider.get(), errorHandlerProvider.get());
  }

  public static SubmitButtonFactory create(
      Provider<org.greenrobot.eventbus.EventBus> eventBus,
      Provider<ViewBinder<CommonSubmitButtonLayout, CommonSubmitButtonModule>> submitHandlerProvider,
      Provider<ViewBinder<CommonSubmitButtonLayout, CommonSubmitButtonModule>> cancelHandlerProvider,
      Provider<ViewBinder<CommonSubmitButtonLayout, CommonSubmitButtonModule>> errorHandlerProvider) {
    return new SubmitButtonFactory(eventBus, submitHandlerProvider, cancelHandlerProvider, errorHandlerProvider);
  }

  /**
   * Same positional contract as get; callers outside Dagger must pass the handlers in submit,
   * cancel, error order.
   */
  public static CommonSubmitButtonModule newInstance(
          org.greenrobot.eventbus.EventBus eventBus,
      ViewBinder<CommonSubmitButtonLayout, CommonSubmitButtonModule> submitHandler,
      ViewBinder<CommonSubmitButtonLayout, CommonSubmitButtonModule> cancelHandler,
      ViewBinder<CommonSubmitButtonLayout, CommonSubmitButtonModule> errorHandler) {
    return new CommonSubmitButtonModule(eventBus, submitHandler, cancelHandler, errorHandler);
  }
}
