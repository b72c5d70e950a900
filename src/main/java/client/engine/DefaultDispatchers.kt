package client.engine

import dy0.h1_2
import dy0.m0_2

/**
 * Delegates to h1_2.b() on every call and keeps no cached value here.
 */
public fun defaultDispatcher(): m0_2 = h1_2.b()
