package app.fullscreen;

// Resource ID constants, named after their hexadecimal values
public final class ExtraResourceIds {
    /**
     * This class follows the same naming rule with type byte 0x0c. 2131492864 plus 5 gives
     * 2131492869.
     */
    public static int res_7f0c0005 = 2131492869;
    public static int res_7f0c007a = 2131492986;
    public static int res_7f0c007b = 2131492987;
    public static int res_7f0c0092 = 2131493010;
    public static int res_7f0c009c = 2131493020;
}
