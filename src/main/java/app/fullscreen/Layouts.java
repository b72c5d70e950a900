/*
 * Five mutable static layout resource ids held as literal values.
 */
package app.fullscreen;

public final class Layouts {
    public static int layoutId1 = 2130903057;
    public static int layoutId2 = 2130903059;
    public static int layoutId3 = 2130903060;
    public static int layoutId4 = 2130903061;
    public static int layoutId5 = 2130903062;
}
