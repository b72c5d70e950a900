/*
 * Web view settings; hasOptionsMenu treats a menuRes of 0, the default, as no menu.
 */
package app.checkout.models;

public class WebViewModel {
    public String url;
    public int inputSourceId = -1;
    public boolean fullScreen;
    public String eventPayload;
    public int menuRes;

    public boolean hasOptionsMenu() {
        return menuRes != 0;
    }
}
