/*
 * Returns the current screen breakpoint as a string through its single getter.
 */
package to;

public interface ScreenBreakPointHelper {

    String getScreenBreakpoint();
}
