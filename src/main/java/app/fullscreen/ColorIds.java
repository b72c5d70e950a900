/*
 * Static int fields that other code reads as color resource ids: the numbered fields hold literal
 * values, and the named ones copy constants from R.color. Each value is set once when the class is
 * initialized. The price fields are final, while all the others stay mutable static fields.
 */
package app.fullscreen;

public final class ColorIds {
    public static int colorId27 = 2131100678;
    public static int colorId28 = 2131100695;
    public static int colorId29 = 2131100701;
    public static int colorId30 = 2131100704;
    public static int colorId31 = 2131100705;
    public static int colorId32 = 2131100734;
    public static int colorId33 = 2131100766;
    public static int colorId34 = 2131100768;
    public static int colorId35 = 2131100791;
    public static int colorId01 = 2131099673;
    public static int colorId02 = 2131099709;
    public static int colorId03 = 2131099712;
    public static int colorId04 = 2131099713;
    public static int colorId05 = 2131099721;
    public static int colorId06 = 2131099740;
    public static int colorId07 = 2131099741;
    public static int colorId08 = 2131099742;
    public static int colorId09 = 2131099743;
    public static int colorId10 = 2131099754;
    public static int colorId11 = 2131099762;
    public static int colorId12 = 2131099869;
    public static int colorId13 = 2131099873;
    public static int colorId14 = 2131099877;
    public static int colorId15 = 2131099896;
    public static int colorId16 = 2131100347;
    public static int colorId17 = 2131100355;
    public static int colorId18 = 2131100521;
    public static int colorId19 = 2131100611;
    public static int colorId20 = 2131100641;
    public static int colorId21 = 2131100643;
    public static int colorId22 = 2131100662;
    public static int colorId23 = 2131100668;
    public static int colorId24 = 2131100674;
    public static int colorId25 = 2131100676;
    public static int colorId26 = 2131100677;
    /**
     * This field and the other non-final ids can be reassigned by any code at runtime. Because
     * they are static, every later reader then gets the new value.
     */
    public static int clearCacheButtonBackground = R.color.clear_cache_button_background;
    public static int clearCacheButtonText = R.color.clear_cache_button_text;
    /**
     * These five price colors are final and can't be reassigned, so code that reads them always
     * gets the R.color value they were initialized with.
     */
    public static final int primaryPriceColor = R.color.price_regular;
    public static final int salePriceColor = R.color.price_reduced;
    public static final int spbSalePriceColor = R.color.price_spb_sale;
    public static final int spbPriceCodeColor = R.color.price_spb_code;
    public static final int defaultSalePriceColor = R.color.price_default_sale;
    public static int itemBackground = R.color.item_background;
}
