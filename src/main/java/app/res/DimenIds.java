/*
 * Holds public non-final int ids: literal fields whose value equals the number in their name, then
 * fields copied from R.style and R.dimen when the class initializes. None is final, so none is a
 * compile-time constant. They cannot serve as switch case labels, and any code can reassign them.
 */
package app.res;

public final class DimenIds {
    public static int dimen_2132148230 = 2132148230;
    public static int dimen_2132148231 = 2132148231;
    public static int dimen_2132148550 = 2132148550;
    public static int dimen_2132148551 = 2132148551;
    public static int dimen_2132148578 = 2132148578;
    public static int dimen_2132148579 = 2132148579;
    public static int dimen_2132148706 = 2132148706;
    public static int dimen_2132148707 = 2132148707;
    public static int dimen_2132148708 = 2132148708;
    public static int dimen_2132148744 = 2132148744;
    public static int dimen_2132148771 = 2132148771;
    public static int dimen_2132148772 = 2132148772;
    public static int dimen_2132148905 = 2132148905;
    public static int dimen_2132148917 = 2132148917;
    public static int dimen_2132148918 = 2132148918;
    public static int dimen_2132148921 = 2132148921;
    public static int dimen_2132148922 = 2132148922;
    public static int dimen_2132148923 = 2132148923;
    public static int dimen_2132148924 = 2132148924;
    public static int dimen_2132148925 = 2132148925;
    public static int dimen_2132149069 = 2132149069;
    public static int dimen_2132149711 = 2132149711;
    public static int dimen_2132149712 = 2132149712;
    public static int dimen_2132149713 = 2132149713;
    /**
     * 2132149717 is the largest literal here and is still under Integer.MAX_VALUE, 2147483647; a
     * literal above that limit would not compile as an int.
     */
    public static int dimen_2132149717 = 2132149717;

    public static int dialogStyle = R.style.AppDialog;
    /**
     * Both dialog fields read R.style.AppDialog, so they start equal.
     */
    public static int dialogTheme = R.style.AppDialog;
    public static int paddingDefault = R.dimen.padding_default;
    public static int paddingLarge = R.dimen.padding_large;
    public static int sectionSpacing = R.dimen.section_spacing;
}
