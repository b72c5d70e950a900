package app.page;

import model.PageModel;

/**
 * The page that PageFactory builds over its model.
 */
public class Page2 {

    private final PageModel pageModel;

    public Page2(PageModel pageModel) {
        this.pageModel = pageModel;
    }
}
