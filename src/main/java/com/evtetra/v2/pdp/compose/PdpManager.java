package com.evtetra.v2.pdp.compose;

/**
 * The product detail screens' manager.
 */
public interface PdpManager {
}
