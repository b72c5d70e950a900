/*
 * Holds two int identifiers in mutable public static fields.
 */
package app.ui.ids;

public final class LayoutIds {
    public static int mainLayoutId = 2131428390;
    public static int footerLayoutId = 2131428916;
}
