/*
 * Holds one prebuilt lambda, made by c_2.c with a fixed key, that takes a v1_2, a composer and
 * flags. Past its skip check it does nothing beyond the p_2.U and p_2.T calls, both guarded by
 * p_2.I().
 */
package com.evtetra.integratedexperience.video.view.videoPlayer.controls

import ck0.q_2

import o0.v1_2

import qj0.k0_2

import r0.m_2
import r0.p_2

import z0.c_2

object `ComposableSingletons$VideoProgressBarKt` {
    internal var lambda_1: q_2<v1_2, m_2, Int, k0_2> = c_2.c(
        797801192,
        false,
        fun (
            it: v1_2,
            composer: m_2,
            flags: Int
        ) {
            // Skip when nothing changed and the composer allows skipping
            if ((flags and 0x51) == 16 && composer.h()) {
                // The mask 0x51 keeps bits 0, 4 and 6, so only a result of exactly 16 can skip.
                // Flags 0x10 gives 16, while 0x11 gives 17 and runs on.
                composer.J()
                return
            }
            if (p_2.I()) {
                p_2.U(797801192, flags, -1, "com.evtetra.integratedexperience.video.view.videoPlayer.controls.ComposableSingletons\$VideoProgressBarKt.lambda-1.<anonymous> (VideoProgressBar.kt:64)")
            }
            if (p_2.I()) {
                p_2.T()
            }
        }
    ) as q_2<v1_2, m_2, Int, k0_2>
}
