package com.evtetra.v2.cyneren;

/**
 * The program guide screens' manager.
 */
public interface CyneRenManager {
}
