package app.di.factories;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.AuthRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import items.ItemRepository;
import session.Session;

/**
 * Produces the AuthRepository binding from CoreModule.provideScreenPresenter. It needs an
 * AppCompatActivity, so it resolves only in a graph that binds one, as ActivityModule does.
 */
public final class DialogPresenterFactory implements Factory<AuthRepository> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<ItemRepository> presenterProvider;

  private final Provider<Session> sessionProvider;

  private DialogPresenterFactory(Provider<AppCompatActivity> activityProvider,
      Provider<ItemRepository> presenterProvider, Provider<Session> sessionProvider) {
    this.activityProvider = activityProvider;
    this.presenterProvider = presenterProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AuthRepository get() {
    // Activity, item repository and session are fetched in parameter order on every get(). A null
    // result from the module throws.
    return provide(activityProvider.get(), presenterProvider.get(), sessionProvider.get());
  }

  public static DialogPresenterFactory create(Provider<AppCompatActivity> activityProvider,
      Provider<ItemRepository> presenterProvider, Provider<Session> sessionProvider) {
    return new DialogPresenterFactory(activityProvider, presenterProvider, sessionProvider);
  }

  public static AuthRepository provide(AppCompatActivity activity, ItemRepository presenter,
      Session session) {
    return Preconditions.checkNotNullFromProvides(CoreModule.provideScreenPresenter(activity, presenter, session));
  }
}
