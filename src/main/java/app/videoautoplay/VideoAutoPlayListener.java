/*
 * Callbacks that report whether video autoplay is enabled or disabled.
 */
package app.videoautoplay;

public interface VideoAutoPlayListener {

	void onAutoPlayEnabled();

	void onAutoPlayDisabled();
}
