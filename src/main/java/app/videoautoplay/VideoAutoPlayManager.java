/*
 * Saves an autoplay choice and separately applies the saved state.
 */
package app.videoautoplay;

public interface VideoAutoPlayManager {

	void setAutoPlayEnabled(boolean enabled);

	void applyAutoPlayState();
}
