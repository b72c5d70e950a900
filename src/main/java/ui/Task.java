/*
 * A single action with no arguments and no result, run by calling execute.
 */
package ui;

public interface Task {

    void execute();
}
