/*
 * Lets each template control build its own view from JSON instructions and the display.
 */
package com.evtetra.Templates;

import android.view.Display;
import android.view.View;

import org.json.JSONObject;

public interface TCI_Control {
	View buildYourself(JSONObject jobjBuildInstructions, Display display);
}
