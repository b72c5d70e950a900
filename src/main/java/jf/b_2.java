package jf;

/**
 * Declares no members beyond those inherited from uu0.a_2.
 */
public interface b_2<T> extends uu0.a_2<T> {

}
