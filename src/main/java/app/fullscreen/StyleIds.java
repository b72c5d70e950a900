package app.fullscreen;

public final class StyleIds {
    /**
     * The fields are not final, so they are not compile-time constants and cannot serve as case
     * labels.
     */
    public static int styleId1 = 2131034131;
    public static int styleId2 = 2131034133;
}
