/*
 * Holds animation ids as public non-final ints: three fields whose literal value equals the number
 * in their name, plus one copied from R.anim.fadein.
 */
package app.res;

public final class AnimatorIds {

    public static int animator_2131492884 = 2131492884;
    public static int animator_2131492996 = 2131492996;
    public static int animator_2131493038 = 2131493038;
    public static int fadeIn = R.anim.fadein;
}
