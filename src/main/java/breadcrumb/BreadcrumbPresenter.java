/*
 * Receives search results as a callback and passes them to a breadcrumb renderer and content view.
 * Empty content is dropped, errors are reported, and rendering is held back when a CMS state is
 * set. Navigation and CMS components are looked up in attach and released in detach, so onResult
 * depends on attach having run first; before that, navigationHolder is null. The presenter adds
 * itself as a navigation listener in attach and removes itself in detach.
 */
package breadcrumb;

import binding.ScreenPresenter;

import callbacks.ResultCallback;

import com.evtetra.cms.CmsService;
import com.evtetra.cms.ContentView;
import com.evtetra.common.helpers.ReferenceCheckerHelper;

import navigation.NavigationHolder;

import screens.LoadingState;
import screens.Presenter;

import search.SearchResult;

import validation.Validator;

class BreadcrumbPresenter implements Presenter, ScreenPresenter, ResultCallback<SearchResult> {

    private final BreadcrumbRenderer renderer;
    private ContentView view;
    Validator validator;
    NavigationHolder navigationHolder;
    CmsService cmsService;

    BreadcrumbPresenter(BreadcrumbRenderer renderer, ContentView view, Validator validator) {
        this.renderer = renderer;
        this.view = view;
        this.validator = validator;
    }

    @Override
    public void onResult(SearchResult result) {
        // The empty check comes before the error check, so an empty result that carries an error
        // shows nothing at all.
        if (validator.isEmptyContent(result.content)) {
            return;
        }
        if (validator.hasError(result)) {
            view.showError(getClass(), validator.getError(result));
            return;
        }

        // The CMS check applies only once navigation has loaded; before that, any CMS state is
        // ignored and the result is rendered.
        if (navigationHolder.isLoaded()) {
            if (ReferenceCheckerHelper.hasText(cmsService.getState())) {
                // A CMS state is set: leave the breadcrumb untouched
                view.skipUpdate(renderer.getClass());
                return;
            }
        }
        // The view stores the result before the renderer draws the header from it and the current
        // navigation state.
        view.setResult(result);
        renderer.render(result, navigationHolder.getNavigationState(), view);
    }

    @Override
    public void start() {
    }

    @Override
    public void attach(LoadingState state) {
        this.navigationHolder = state.getComponent(NavigationHolder.class);
        this.cmsService = state.getComponent(CmsService.class);
        navigationHolder.addListener(this);
    }


    @Override
    public void detach() {
        navigationHolder.removeListener(this);
        navigationHolder = null;
        cmsService = null;
    }

    @Override
    public void clear() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void onStateChanged(int i) {
    }
}
