package to;

/**
 * Remembers the page shown before the current one.
 */
public class PreviousPageNameProvider {

    private String currentPageName = "";
    private String previousPageName = "";

    public synchronized void setPageName(String pageName) {
        previousPageName = currentPageName;
        currentPageName = pageName;
    }

    public synchronized String previousPageName() {
        return previousPageName;
    }
}
