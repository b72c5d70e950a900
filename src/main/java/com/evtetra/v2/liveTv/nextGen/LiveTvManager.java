package com.evtetra.v2.liveTv.nextGen;

/**
 * The live TV screens' manager.
 */
public interface LiveTvManager {
}
