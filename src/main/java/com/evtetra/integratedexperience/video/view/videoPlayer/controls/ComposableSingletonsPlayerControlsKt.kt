/*
 * Holds six prebuilt composable lambdas, each made by c_2.c from its own fixed integer key and
 * false, that render pieces of the video player controls. Every lambda runs in the same order: a
 * skip check, an opening r0.p_2.U call when r0.p_2.I() holds, its body, then a matching r0.p_2.T
 * under the same check. The first three pass an n1.d_2 model, a localized label and a color to
 * q0_2.b. The label comes from the rewind, fast_forward or toggle_fullscreen string. The last
 * three call TopControl, CenterControls and BottomControls with fixed values and empty callbacks.
 */
package com.evtetra.integratedexperience.video.view.videoPlayer.controls

import androidx.compose.foundation.layout.s_2
import androidx.compose.ui.d_2

import b2.h_2

import ck0.p_2

import com.evtetra.integratedexperience.core.R

import j0.b_2

import j1.f0_2

import l0.e_2
import l0.f_2
import l0.g_2

import o0.q0_2

import qj0.k0_2

import r0.b2_2
import r0.l1_2
import r0.m_2

import z0.c_2

object `ComposableSingletons$PlayerControlsKt` {
    internal var lambda_1: p_2<m_2, Int, k0_2> = c_2.c(
        -572320541,
        false,
        fun (
            composer: m_2,
            flags: Int
        ) {
            // Skip when nothing changed and the composer allows skipping
            if ((flags and 0xb) == 2 && composer.h()) {
                // The mask 0xb keeps bits 0, 1 and 3, so only a result of exactly 2 can skip. For
                // example, flags 2 gives 2 and takes this path when composer.h() is true, while
                // flags 3 gives 3 and runs the body.
                composer.J()
                return
            }
            // The string names this lambda and where it sits in PlayerControls.kt. U is reached
            // only when I() is true, and the closing T sits behind the same check, so the two
            // calls stay paired.
            if (r0.p_2.I()) {
                r0.p_2.U(-572320541, flags, -1, "com.evtetra.integratedexperience.video.view.videoPlayer.controls.ComposableSingletons\$PlayerControlsKt.lambda-1.<anonymous> (PlayerControls.kt:150)")
            }
            // The model comes from f_2.a applied to b_2.a_2.a. The fast-forward and fullscreen
            // lambdas use e_2.a and g_2.a here instead.
            val model: n1.d_2 = f_2.a(
                b_2.a_2.a
            )
            val modifier = s_2.f(d_2.a_5, 0f, 1, null)
            val color = f0_2.b.h()
            // The label is resolved through h_2.a with the current composer on each run, so it
            // follows whatever R.string.rewind holds for the active resources.
            q0_2.b(model, h_2.a(R.string.rewind, composer, 0), modifier, color, composer, 3456, 0)
            if (r0.p_2.I()) {
                r0.p_2.T()
            }
        }
    ) as p_2<m_2, Int, k0_2>
    /**
     * Same steps as lambda_1, with e_2.a as the model source and R.string.fast_forward as the
     * label.
     */
    internal var lambda_2: p_2<m_2, Int, k0_2> = c_2.c(
        -748687717,
        false,
        fun (
            composer: m_2,
            flags: Int
        ) {
            if ((flags and 0xb) == 2 && composer.h()) {
                composer.J()
                return
            }
            if (r0.p_2.I()) {
                r0.p_2.U(-748687717, flags, -1, "com.evtetra.integratedexperience.video.view.videoPlayer.controls.ComposableSingletons\$PlayerControlsKt.lambda-2.<anonymous> (PlayerControls.kt:193)")
            }
            val model: n1.d_2 = e_2.a(
                b_2.a_2.a
            )
            val modifier = s_2.f(d_2.a_5, 0f, 1, null)
            val color = f0_2.b.h()
            q0_2.b(model, h_2.a(R.string.fast_forward, composer, 0), modifier, color, composer, 3456, 0)
            if (r0.p_2.I()) {
                r0.p_2.T()
            }
        }
    ) as p_2<m_2, Int, k0_2>
    internal var lambda_3: p_2<m_2, Int, k0_2> = c_2.c(
        -1004093774,
        false,
        fun (
            composer: m_2,
            flags: Int
        ) {
            if ((flags and 0xb) == 2 && composer.h()) {
                composer.J()
                return
            }
            if (r0.p_2.I()) {
                r0.p_2.U(-1004093774, flags, -1, "com.evtetra.integratedexperience.video.view.videoPlayer.controls.ComposableSingletons\$PlayerControlsKt.lambda-3.<anonymous> (PlayerControls.kt:240)")
            }
            val model: n1.d_2 = g_2.a(
                b_2.a_2.a
            )
            val color = f0_2.b.h()
            // Unlike the rewind and fast-forward lambdas, this one passes null where those pass
            // the s_2.f modifier, and 3072 and 4 instead of 3456 and 0.
            q0_2.b(model, h_2.a(R.string.toggle_fullscreen, composer, 0), null, color, composer, 3072, 4)
            if (r0.p_2.I()) {
                r0.p_2.T()
            }
        }
    ) as p_2<m_2, Int, k0_2>
    internal var lambda_4: p_2<m_2, Int, k0_2> = c_2.c(
        -1728278733,
        false,
        fun (
            composer: m_2,
            flags: Int
        ) {
            if ((flags and 0xb) == 2 && composer.h()) {
                composer.J()
                return
            }
            if (r0.p_2.I()) {
                r0.p_2.U(-1728278733, flags, -1, "com.evtetra.integratedexperience.video.view.videoPlayer.controls.ComposableSingletons\$PlayerControlsKt.lambda-4.<anonymous> (PlayerControls.kt:252)")
            }
            // TopControl gets null first and the fixed text "Hello world", followed by 48 and 1.
            PlayerControlsKt.TopControl(
                null,
                "Hello world",
                composer,
                48,
                1
            )
            if (r0.p_2.I()) {
                r0.p_2.T()
            }
        }
    ) as p_2<m_2, Int, k0_2>
    internal var lambda_5: p_2<m_2, Int, k0_2> = c_2.c(
        961543033,
        false,
        fun (
            composer: m_2,
            flags: Int
        ) {
            if ((flags and 0xb) == 2 && composer.h()) {
                composer.J()
                return
            }
            if (r0.p_2.I()) {
                r0.p_2.U(961543033, flags, -1, "com.evtetra.integratedexperience.video.view.videoPlayer.controls.ComposableSingletons\$PlayerControlsKt.lambda-5.<anonymous> (PlayerControls.kt:260)")
            }
            // CenterControls gets true and 0 and three empty lambdas, so any callback it fires has
            // no effect.
            PlayerControlsKt.CenterControls(
                null,
                true,
                0,
                {},
                {},
                {},
                composer,
                224688,
                1
            )
            if (r0.p_2.I()) {
                r0.p_2.T()
            }
        }
    ) as p_2<m_2, Int, k0_2>
    internal var lambda_6: p_2<m_2, Int, k0_2> = c_2.c(
        -605396637,
        false,
        fun (
            composer: m_2,
            flags: Int
        ) {
            if ((flags and 0xb) == 2 && composer.h()) {
                composer.J()
                return
            }
            if (r0.p_2.I()) {
                r0.p_2.U(-605396637, flags, -1, "com.evtetra.integratedexperience.video.view.videoPlayer.controls.ComposableSingletons\$PlayerControlsKt.lambda-6.<anonymous> (PlayerControls.kt:273)")
            }
            // Remembered float state, created once with 5f
            composer.A(2146064091)
            var remembered: Any? = composer.B()
            // B() is compared against m_2.a.a() to find whether a value is already stored. Only
            // when it matches is a new b2_2.a(5.0f) built.
            if (remembered == m_2.a.a()) {
                remembered = b2_2.a(5.0f)
                // The check above relies on B() reading back this stored value on later runs, so
                // the 5f start is applied just once.
                composer.s(remembered)
            }
            // The cast holds because the stored value is set only from b2_2.a here. The same
            // instance then goes to BottomControls as currentTime.
            val currentTime: l1_2 = remembered as l1_2
            // P closes the group opened by A(2146064091). The two must pair on every run, whether
            // or not the creation branch ran.
            composer.P()
            // BottomControls receives 10L, the remembered currentTime and 2, plus empty callbacks
            // taking a Boolean, a Float and nothing.
            PlayerControlsKt.BottomControls(
                null,
                10L,
                currentTime,
                2,
                { _: Boolean -> },
                { _: Float -> },
                {},
                composer,
                1797552,
                1
            )
            if (r0.p_2.I()) {
                r0.p_2.T()
            }
        }
    ) as p_2<m_2, Int, k0_2>
}
