/*
 * Injects a NetworkClient and an ImageLoader into a CyneRenView by assigning its fields directly,
 * one static method for each.
 */
package program.guide;

import core.NetworkClient;

import imaging.ImageLoader;

public final class CyneRenBinder {
	public static void setSelectionListener(CyneRenView view, NetworkClient networkClient) {
		view.networkClient = networkClient;
	}

	public static void setImageLoader(CyneRenView view, ImageLoader imageLoader) {
		view.imageLoader = imageLoader;
	}
}
