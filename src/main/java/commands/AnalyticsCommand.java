package commands;

/**
 * A command the analytics run.
 */
public interface AnalyticsCommand {
}
