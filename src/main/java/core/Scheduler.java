package core;

/**
 * The scheduler that a scheduled subscription runs on.
 */
public interface Scheduler {
}
