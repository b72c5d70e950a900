package cards;

/**
 * The card offer that installs the payment plug-in.
 */
public interface InstallPluginCardSource extends CardSource {
}
