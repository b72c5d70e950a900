/*
 * Holds a title, subtitle and enabled flag that are set once through of; with no setters, the
 * values never change after construction.
 */
package app.model.info;

public class ProductInfo {

    private String title;
    private String subtitle;
    private boolean enabled;

    private ProductInfo(String title, String subtitle, boolean enabled) {
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
    }

    public static ProductInfo of(String title, String subtitle, boolean enabled) {
        return new ProductInfo(title, subtitle, enabled);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
