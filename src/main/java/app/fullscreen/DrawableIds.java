/*
 * Static int fields that other code reads as drawable resource ids. The numbered fields hold
 * literal values, and the last six copy R.drawable constants under the same or camel-cased names.
 * All are non-final statics set once at class initialization, so they keep these initial values
 * unless other code reassigns them.
 */
package app.fullscreen;

public final class DrawableIds {
    /**
     * Each numbered field is an independent value. The number in its name is only its identifier
     * here and says nothing about which drawable it refers to.
     */
    public static int drawableId27 = 2131231156;
    public static int drawableId28 = 2131231170;
    public static int drawableId29 = 2131231172;
    public static int drawableId30 = 2131231182;
    public static int drawableId31 = 2131231183;
    public static int drawableId32 = 2131231198;
    public static int drawableId33 = 2131231199;
    public static int drawableId34 = 2131231237;
    public static int drawableId35 = 2131231259;
    public static int drawableId36 = 2131231261;
    public static int drawableId37 = 2131231268;
    public static int drawableId38 = 2131231406;
    public static int drawableId39 = 2131231408;
    public static int drawableId40 = 2131231409;
    public static int drawableId41 = 2131231413;
    public static int drawableId42 = 2131231416;
    public static int drawableId43 = 2131231425;
    public static int drawableId44 = 2131231427;
    public static int drawableId45 = 2131231428;
    public static int drawableId46 = 2131231442;
    public static int drawableId47 = 2131231453;
    public static int drawableId48 = 2131231459;
    public static int drawableId49 = 2131231561;
    public static int drawableId50 = 2131231584;
    public static int drawableId51 = 2131231596;
    public static int drawableId52 = 2131231622;
    /**
     * The declaration order mixes low and high numbered fields. No initializer reads another
     * field, though, so reordering these lines changes no value.
     */
    public static int drawableId01 = 2131230844;
    public static int drawableId53 = 2131231628;
    public static int drawableId02 = 2131230857;
    public static int drawableId54 = 2131231629;
    public static int drawableId03 = 2131230859;
    public static int drawableId55 = 2131231654;
    public static int drawableId04 = 2131230860;
    public static int drawableId56 = 2131231697;
    public static int drawableId05 = 2131230862;
    public static int drawableId57 = 2131231698;
    public static int drawableId06 = 2131230863;
    public static int drawableId58 = 2131231704;
    public static int drawableId07 = 2131230866;
    public static int drawableId59 = 2131231705;
    public static int drawableId08 = 2131230926;
    public static int drawableId60 = 2131231706;
    public static int drawableId09 = 2131230932;
    public static int drawableId61 = 2131231707;
    public static int drawableId10 = 2131230933;
    public static int drawableId62 = 2131231708;
    public static int drawableId11 = 2131230967;
    public static int drawableId63 = 2131231709;
    public static int drawableId12 = 2131230981;
    public static int drawableId64 = 2131231710;
    public static int drawableId13 = 2131230982;
    public static int drawableId65 = 2131231711;
    public static int drawableId14 = 2131230983;
    public static int drawableId66 = 2131231712;
    public static int drawableId15 = 2131230984;
    public static int drawableId67 = 2131231713;
    public static int drawableId16 = 2131230985;
    public static int drawableId68 = 2131231714;
    public static int drawableId17 = 2131230986;
    public static int drawableId69 = 2131231723;
    public static int drawableId18 = 2131230987;
    public static int drawableId19 = 2131230988;
    public static int drawableId20 = 2131230989;
    public static int drawableId21 = 2131230990;
    public static int drawableId22 = 2131231006;
    public static int drawableId23 = 2131231141;
    public static int drawableId24 = 2131231144;
    public static int drawableId25 = 2131231145;
    public static int drawableId26 = 2131231146;

    /**
     * The three credit-term icons keep the exact R.drawable names, including the default one.
     * Choosing among them is up to the code that reads these fields.
     */
    public static int ic_credit_term_lf = R.drawable.ic_credit_term_lf;
    public static int ic_credit_term_fp = R.drawable.ic_credit_term_fp;
    public static int ic_credit_term_default = R.drawable.ic_credit_term_default;

    /**
     * These use camel-case names, each copying the matching snake-case R.drawable constant.
     */
    public static int submitButton = R.drawable.submit_button;
    public static int submitButtonOutlined = R.drawable.submit_button_outlined;
    public static int productPlaceholder = R.drawable.product_placeholder;
}
