/*
 * Holds two groups of public non-final int ids: string_ fields whose literal value equals the
 * number in their name, then fields copied from R.layout when the class first initializes. Static
 * initializers run in textual order, so each R value is read once. It stays fixed unless code
 * reassigns the field, which any class may do since none is final. Because they are not constants,
 * none of them can be a switch case label.
 */
package app.res;

public final class StringIds {

    /**
     * Each string_ field repeats its own suffix as its value, so changing the name without the
     * literal, or the reverse, breaks that match, and nothing checks it at compile time.
     */
    public static int string_2131623979 = 2131623979;
    public static int string_2131623980 = 2131623980;
    public static int string_2131623982 = 2131623982;
    public static int string_2131623986 = 2131623986;
    public static int string_2131623988 = 2131623988;
    public static int string_2131623989 = 2131623989;
    public static int string_2131623990 = 2131623990;
    public static int string_2131623991 = 2131623991;
    public static int string_2131623998 = 2131623998;
    public static int string_2131623999 = 2131623999;
    public static int string_2131624000 = 2131624000;
    public static int string_2131624001 = 2131624001;
    public static int string_2131624003 = 2131624003;
    public static int string_2131624007 = 2131624007;
    public static int string_2131624008 = 2131624008;
    public static int string_2131624009 = 2131624009;
    public static int string_2131624010 = 2131624010;
    public static int string_2131624011 = 2131624011;
    public static int string_2131624013 = 2131624013;
    public static int string_2131624014 = 2131624014;
    public static int string_2131624015 = 2131624015;
    public static int string_2131624016 = 2131624016;
    public static int string_2131624017 = 2131624017;
    public static int string_2131624018 = 2131624018;
    public static int string_2131624020 = 2131624020;
    public static int string_2131624021 = 2131624021;
    /**
     * Consecutive fields need not differ by one: after 2131624021 the next field is 2131624056, a
     * step of 35, so no value can be derived from a neighbour by adding one.
     */
    public static int string_2131624056 = 2131624056;
    public static int string_2131624076 = 2131624076;
    public static int string_2131624077 = 2131624077;
    public static int string_2131624079 = 2131624079;
    public static int string_2131624082 = 2131624082;
    public static int string_2131624083 = 2131624083;
    public static int string_2131624085 = 2131624085;
    public static int string_2131624108 = 2131624108;
    public static int string_2131624109 = 2131624109;
    public static int string_2131624114 = 2131624114;
    public static int string_2131624124 = 2131624124;
    public static int string_2131624125 = 2131624125;
    public static int string_2131624126 = 2131624126;
    public static int string_2131624127 = 2131624127;
    public static int string_2131624159 = 2131624159;
    public static int string_2131624160 = 2131624160;
    public static int string_2131624161 = 2131624161;
    public static int string_2131624162 = 2131624162;
    public static int string_2131624163 = 2131624163;
    public static int string_2131624164 = 2131624164;
    public static int string_2131624177 = 2131624177;
    public static int string_2131624185 = 2131624185;
    public static int string_2131624232 = 2131624232;
    public static int string_2131624233 = 2131624233;
    public static int string_2131624234 = 2131624234;
    public static int string_2131624237 = 2131624237;
    /**
     * 2131624373 and 2131624374 are followed by 2131624376, so 2131624375 is absent, as is
     * 2131624394 later. Even the run from 2131624376 to 2131624393, which rises by one each field,
     * sits inside an incomplete range.
     */
    public static int string_2131624373 = 2131624373;
    public static int string_2131624374 = 2131624374;
    public static int string_2131624376 = 2131624376;
    public static int string_2131624377 = 2131624377;
    public static int string_2131624378 = 2131624378;
    public static int string_2131624379 = 2131624379;
    public static int string_2131624380 = 2131624380;
    public static int string_2131624381 = 2131624381;
    public static int string_2131624382 = 2131624382;
    public static int string_2131624383 = 2131624383;
    public static int string_2131624384 = 2131624384;
    public static int string_2131624385 = 2131624385;
    public static int string_2131624386 = 2131624386;
    public static int string_2131624387 = 2131624387;
    public static int string_2131624388 = 2131624388;
    public static int string_2131624389 = 2131624389;
    public static int string_2131624390 = 2131624390;
    public static int string_2131624391 = 2131624391;
    public static int string_2131624392 = 2131624392;
    public static int string_2131624393 = 2131624393;
    public static int string_2131624395 = 2131624395;
    public static int string_2131624396 = 2131624396;
    public static int string_2131624397 = 2131624397;
    public static int string_2131624398 = 2131624398;
    public static int string_2131624400 = 2131624400;
    public static int string_2131624401 = 2131624401;
    /**
     * 2131624565 starts a new run after a jump of 164 from 2131624401.
     */
    public static int string_2131624565 = 2131624565;
    public static int string_2131624579 = 2131624579;
    public static int string_2131624580 = 2131624580;
    public static int string_2131624581 = 2131624581;
    public static int string_2131624582 = 2131624582;
    public static int string_2131624583 = 2131624583;
    public static int string_2131624586 = 2131624586;
    public static int string_2131624592 = 2131624592;
    public static int string_2131624594 = 2131624594;
    public static int string_2131624604 = 2131624604;
    public static int string_2131624605 = 2131624605;
    public static int string_2131624606 = 2131624606;
    public static int string_2131624612 = 2131624612;
    public static int string_2131624613 = 2131624613;
    public static int string_2131624614 = 2131624614;
    public static int string_2131624615 = 2131624615;
    public static int string_2131624617 = 2131624617;
    public static int string_2131624618 = 2131624618;
    public static int string_2131624641 = 2131624641;
    /**
     * The largest literal in the class, 2131624642, is below Integer.MAX_VALUE, 2147483647, so
     * every value here fits an int without a cast.
     */
    public static int string_2131624642 = 2131624642;
    /**
     * The order is not numeric: 2131624022 follows 2131624642 and belongs between 2131624021 and
     * 2131624056 above, so checking whether an id is present means scanning the whole class, not
     * stopping at the first larger value.
     */
    public static int string_2131624022 = 2131624022;
    public static int string_2131624024 = 2131624024;
    public static int string_2131624025 = 2131624025;
    public static int string_2131624026 = 2131624026;
    public static int string_2131624027 = 2131624027;
    public static int string_2131624028 = 2131624028;
    public static int string_2131624029 = 2131624029;
    public static int string_2131624030 = 2131624030;
    public static int string_2131624031 = 2131624031;
    public static int string_2131624032 = 2131624032;
    public static int string_2131624033 = 2131624033;
    public static int string_2131624034 = 2131624034;
    public static int string_2131624035 = 2131624035;
    public static int string_2131624036 = 2131624036;
    public static int string_2131624037 = 2131624037;
    public static int string_2131624042 = 2131624042;
    public static int string_2131624044 = 2131624044;
    public static int string_2131624045 = 2131624045;
    public static int string_2131624046 = 2131624046;
    public static int string_2131624047 = 2131624047;
    public static int string_2131624048 = 2131624048;
    public static int string_2131624049 = 2131624049;
    public static int string_2131624052 = 2131624052;
    public static int string_2131624053 = 2131624053;
    public static int string_2131624054 = 2131624054;
    public static int string_2131624055 = 2131624055;
    /**
     * 2131624238 follows 2131624055 and extends the earlier run that ended at 2131624237, again
     * out of numeric order.
     */
    public static int string_2131624238 = 2131624238;
    public static int string_2131624239 = 2131624239;
    public static int string_2131624240 = 2131624240;
    public static int string_2131624242 = 2131624242;
    public static int string_2131624243 = 2131624243;
    public static int string_2131624244 = 2131624244;
    public static int string_2131624245 = 2131624245;
    public static int string_2131624246 = 2131624246;
    public static int string_2131624247 = 2131624247;
    public static int string_2131624248 = 2131624248;
    public static int string_2131624249 = 2131624249;
    public static int string_2131624250 = 2131624250;
    public static int string_2131624251 = 2131624251;
    public static int string_2131624255 = 2131624255;
    public static int string_2131624257 = 2131624257;
    public static int string_2131624258 = 2131624258;
    public static int string_2131624259 = 2131624259;
    public static int string_2131624260 = 2131624260;
    public static int string_2131624289 = 2131624289;
    public static int string_2131624338 = 2131624338;
    public static int string_2131624339 = 2131624339;
    public static int string_2131624340 = 2131624340;
    public static int string_2131624359 = 2131624359;
    public static int string_2131624360 = 2131624360;
    public static int string_2131624361 = 2131624361;
    public static int string_2131624362 = 2131624362;
    /**
     * 2131624403 picks up after 2131624401 from the earlier block, skipping 2131624402, and
     * 2131624408 is skipped within this run.
     */
    public static int string_2131624403 = 2131624403;
    public static int string_2131624404 = 2131624404;
    public static int string_2131624405 = 2131624405;
    public static int string_2131624406 = 2131624406;
    public static int string_2131624407 = 2131624407;
    public static int string_2131624409 = 2131624409;
    public static int string_2131624410 = 2131624410;
    public static int string_2131624411 = 2131624411;
    public static int string_2131624412 = 2131624412;
    public static int string_2131624413 = 2131624413;
    public static int string_2131624446 = 2131624446;
    public static int string_2131624454 = 2131624454;
    /**
     * 2131624564, at the end of this run, is one below 2131624565 listed earlier, so that range is
     * split across two places in the class.
     */
    public static int string_2131624511 = 2131624511;
    public static int string_2131624512 = 2131624512;
    public static int string_2131624514 = 2131624514;
    public static int string_2131624515 = 2131624515;
    public static int string_2131624516 = 2131624516;
    public static int string_2131624542 = 2131624542;
    public static int string_2131624543 = 2131624543;
    public static int string_2131624550 = 2131624550;
    public static int string_2131624558 = 2131624558;
    public static int string_2131624559 = 2131624559;
    public static int string_2131624560 = 2131624560;
    public static int string_2131624561 = 2131624561;
    public static int string_2131624563 = 2131624563;
    public static int string_2131624564 = 2131624564;

    /**
     * From here the fields copy R.layout values instead of holding literals, so they take whatever
     * ids R holds when this class initializes, while the string_ literals above stay fixed.
     * common_empty_module reads a different R field than empty_module, so the two are not assumed
     * equal.
     */
    public static int common_empty_module = R.layout.common_empty_module;
    public static int empty_module = R.layout.empty_module;
    /**
     * empty_module and EMPTY_MODULE both read R.layout.empty_module, so they start equal. A lookup
     * from value to name finds two names, and reassigning one leaves the other unchanged.
     */
    public static int EMPTY_MODULE = R.layout.empty_module;
    public static int common_header_section_module = R.layout.common_header_section_module;
    public static int common_submit_button_module = R.layout.common_submit_button_module;
    public static int common_web_view_module = R.layout.common_web_view_module;
    /**
     * SWITCH_MODULE reads R.layout.common_switch_module even though its Java name drops the
     * common_ prefix, so trace usages by the R field rather than by this name.
     */
    public static int SWITCH_MODULE = R.layout.common_switch_module;
    public static int PAYPAL_CHECKOUT_BUTTON = R.layout.paypal_checkout_button;
    /**
     * The fields ending in Type each read a distinct order_review_ layout field. No two of these
     * nine share a value at initialization unless R itself gives two of those layouts one id.
     */
    public static int legalTextsType = R.layout.order_review_legal_texts_module;
    public static int totalHeaderType = R.layout.order_review_total_header_module;
    public static int creditPaymentType = R.layout.order_review_credit_payment_module;
    public static int needHelpType = R.layout.order_review_need_help_module;
    public static int optionsType = R.layout.order_review_options_module;
    public static int waitlistRefundType = R.layout.order_review_waitlist_refund_module;
    public static int summaryType = R.layout.order_review_summary_module;
    public static int billAmountType = R.layout.order_review_bill_amount_module;
    /**
     * lineItemType is the last initializer, so it is assigned after every other static field; no
     * initializer reads another field of this class, so that order does not affect any value.
     */
    public static int lineItemType = R.layout.order_review_line_item_module;
}
