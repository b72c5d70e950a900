package commands;

/**
 * A command the analytics run.
 */
public class AnalyticsCommand {
}
