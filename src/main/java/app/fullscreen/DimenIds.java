/*
 * Static int fields that other code reads as dimension resource ids: the numbered ones hold
 * literal values, and the last two copy R.dimen constants. None of them is final, so code anywhere
 * can reassign any of them at runtime.
 */
package app.fullscreen;

public final class DimenIds {
    public static int dimenId27 = 2131167084;
    public static int dimenId28 = 2131167229;
    public static int dimenId29 = 2131167249;
    public static int dimenId30 = 2131167307;
    public static int dimenId01 = 2131165307;
    public static int dimenId02 = 2131165323;
    public static int dimenId03 = 2131165331;
    public static int dimenId04 = 2131165337;
    public static int dimenId05 = 2131165338;
    public static int dimenId06 = 2131165383;
    public static int dimenId07 = 2131165388;
    public static int dimenId08 = 2131165393;
    public static int dimenId09 = 2131165456;
    public static int dimenId10 = 2131165459;
    public static int dimenId11 = 2131165460;
    public static int dimenId12 = 2131165462;
    public static int dimenId13 = 2131165471;
    public static int dimenId14 = 2131165487;
    public static int dimenId15 = 2131165697;
    public static int dimenId16 = 2131165728;
    public static int dimenId17 = 2131165807;
    public static int dimenId18 = 2131165809;
    public static int dimenId19 = 2131166219;
    public static int dimenId20 = 2131166236;
    public static int dimenId21 = 2131166292;
    public static int dimenId22 = 2131166300;
    public static int dimenId23 = 2131166615;
    public static int dimenId24 = 2131166941;
    public static int dimenId25 = 2131167013;
    public static int dimenId26 = 2131167079;
    /**
     * Both named fields take their values from R.dimen once, when the class is initialized, not on
     * each read. A later reassignment replaces the value for every reader.
     */
    public static int clearCacheTextSize = R.dimen.clear_cache_text_size;
    public static int dividerSpacing = R.dimen.divider_spacing;
}
