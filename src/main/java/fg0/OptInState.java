/*
 * Interface with a single boolean query: whether the opted-in state holds.
 */
package fg0;

public interface OptInState {

    boolean isOptedIn();
}
