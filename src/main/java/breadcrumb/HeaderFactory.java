/*
 * Builds the screen for the header module. It takes a screen and a presenter from lazy providers,
 * binds the channel id and the presenter to the screen, and returns it.
 */
package breadcrumb;

import binding.ChannelIdHolder;
import binding.ScreenPresenter;
import dagger.Lazy;
import screens.Screen;
import screens.ViewFactory;

public class HeaderFactory implements ViewFactory<Screen, HeaderModule> {

    private final Lazy<BreadcrumbPresenter> presenterProvider;
    private final Lazy<Screen> moduleProvider;

    HeaderFactory(Lazy<BreadcrumbPresenter> presenterProvider, Lazy<Screen> moduleProvider) {
        this.presenterProvider = presenterProvider;
        this.moduleProvider = moduleProvider;
    }

    @Override
    public Screen create(HeaderModule module, long channelId) {
        // A Dagger Lazy returns the same instance on every get, so repeated create calls on one
        // factory return the same screen, rebound each time.
        Screen view = moduleProvider.get();
        BreadcrumbPresenter presenter = presenterProvider.get();
        ChannelIdHolder.Binder.bind(view, channelId);
        ScreenPresenter.Binder.bind(view, presenter);
        return view;
    }
}
