/*
 * Holds one int identifier in a mutable public static field.
 */
package app.plugin.api;

public final class ThemeIds {
    public static int themeId = 2132082940;
}
