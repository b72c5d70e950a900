/*
 * Holds composable lambda values as internal vars in nested objects, one object per screen piece:
 * buttons, the video button column, the player container and the info bar. Each value is built
 * once, when its object is first used, by c_2.c with a fixed integer key and false. It is then
 * cast to a function type that takes a composer of type m_2 and a changed Int. Every body runs the
 * same gate: it draws only when the masked changed bits differ from a fixed value or composer.h()
 * is false, and otherwise it calls composer.J(). Some values feed others: VideoButtonColumnKt
 * lambda-4 hands lambda-3 to IntegratedExperienceTheme, and VideoPlayerInfoBarKt lambda-4 hands
 * lambda-2 and lambda-3 to VideoPlayerInfoBar.
 */
package com.evtetra.integratedexperience.video.view.player

import androidx.compose.foundation.layout.s_2
import androidx.compose.ui.d_2
import b2.h_2
import com.evtetra.integratedexperience.core.R
import com.evtetra.integratedexperience.core.models.liveChat.getPreviewLiveChatComments
import com.evtetra.integratedexperience.core.models.user.getPreviewUser
import com.evtetra.integratedexperience.ui.theme.IntegratedExperienceTheme
import com.evtetra.integratedexperience.ui.user.CurrentUserData
import com.evtetra.integratedexperience.video.view.chat.LiveChat
import j0.b_2
import j1.f0_2
import o0.q0_2
import r0.b2_2
import r0.l1_2
import r0.m_2
import r0.p_2
import z.e_2
import z.p0_2
import z0.c_2

object ComposableSingletons {

    object ButtonsKt {
        /**
         * Takes a p0_2 as its first parameter, so callers must pass a value of that type along
         * with the composer and flags. The cast after the block throws ClassCastException when the
         * object is initialised if c_2.c returns a value of another function type.
         */
        internal var `lambda-1`: (p0_2, m_2, Int) -> Unit = c_2.c(1117692429, false) { scope: p0_2, composer: m_2, changed: Int ->
            if ((changed and 0x51 != 0x10 || composer.h().not())) {
                // p_2.U and p_2.T sit under the same p_2.I() check. Keep them paired that way so
                // that each U call is followed by exactly one T call.
                if (p_2.I()) {
                    p_2.U(
                        1117692429,
                        changed,
                        -1,
                        "com.evtetra.integratedexperience.video.view.player.ComposableSingletons\$ButtonsKt.lambda-1.<anonymous> (Buttons.kt:76)"
                    )
                }
                // The label text comes from the picture_in_picture resource, read through h_2.a
                // with the current composer. The third argument is null.
                q0_2.b(
                    m0.e_2.a(b_2.b_3.a),
                    h_2.a(R.string.picture_in_picture, composer, 0),
                    null,
                    f0_2.b.h(),
                    composer,
                    3072,
                    4
                )
                if (p_2.I()) {
                    p_2.T()
                }
            } else {
                // Reached only when the masked bits equal 0x10 and composer.h() returned true, so
                // the drawing calls above are skipped in this pass.
                composer.J()
            }
        } as (p0_2, m_2, Int) -> Unit
    }

    object VideoButtonColumnKt {
        internal var `lambda-1`: (m_2, Int) -> Unit = c_2.c(3153202, false) { composer: m_2, changed: Int ->
            if ((changed and 0xB != 0x2 || composer.h().not())) {
                if (p_2.I()) {
                    p_2.U(3153202, changed, -1, "com.evtetra.integratedexperience.video.view.player.ComposableSingletons\$VideoButtonColumnKt.lambda-1.<anonymous> (VideoButtonColumn.kt:62)")
                }
                // Differs from lambda-2 and lambda-3 only in two arguments: the third is true
                // instead of false, and the fourth is null instead of an empty lambda. The sixth
                // argument is null in all three.
                VideoButtonColumn(
                    false,
                    {},
                    true,
                    null,
                    { },
                    null,
                    composer,
                    28086,
                    32
                )
                if (p_2.I()) {
                    p_2.T()
                }
            } else {
                composer.J()
            }
        } as (m_2, Int) -> Unit

        /**
         * Makes the same VideoButtonColumn call as lambda-3, with identical arguments. Only the
         * key given to c_2.c and the text passed to p_2.U differ.
         */
        internal var `lambda-2`: (m_2, Int) -> Unit = c_2.c(1457958246, false) { composer: m_2, changed: Int ->
            if ((changed and 0xB != 0x2 || composer.h().not())) {
                if (p_2.I()) {
                    p_2.U(1457958246, changed, -1, "com.evtetra.integratedexperience.video.view.player.ComposableSingletons\$VideoButtonColumnKt.lambda-2.<anonymous> (VideoButtonColumn.kt:76)")
                }
                VideoButtonColumn(
                    false,
                    {},
                    false,
                    {},
                    {},
                    null,
                    composer,
                    28086,
                    32
                )
                if (p_2.I()) {
                    p_2.T()
                }
            } else {
                composer.J()
            }
        } as (m_2, Int) -> Unit

        internal var `lambda-3`: (m_2, Int) -> Unit = c_2.c(-245969911, false) { composer: m_2, changed: Int ->
            if ((changed and 0xB != 0x2 || composer.h().not())) {
                if (p_2.I()) {
                    p_2.U(-245969911, changed, -1, "com.evtetra.integratedexperience.video.view.player.ComposableSingletons\$VideoButtonColumnKt.lambda-3.<anonymous> (VideoButtonColumn.kt:90)")
                }
                VideoButtonColumn(
                    false,
                    {},
                    false,
                    {},
                    {},
                    null,
                    composer,
                    28086,
                    32
                )
                if (p_2.I()) {
                    p_2.T()
                }
            } else {
                composer.J()
            }
        } as (m_2, Int) -> Unit

        /**
         * Wraps lambda-3 instead of calling VideoButtonColumn directly, so the column is drawn
         * inside IntegratedExperienceTheme. The field is read on every run, so reassigning
         * lambda-3 changes what is drawn here.
         */
        internal var `lambda-4`: (m_2, Int) -> Unit = c_2.c(-1574164856, false) { composer: m_2, changed: Int ->
            if ((changed and 0xB != 0x2 || composer.h().not())) {
                if (p_2.I()) {
                    p_2.U(-1574164856, changed, -1, "com.evtetra.integratedexperience.video.view.player.ComposableSingletons\$VideoButtonColumnKt.lambda-4.<anonymous> (VideoButtonColumn.kt:89)")
                }
                IntegratedExperienceTheme(ComposableSingletons.VideoButtonColumnKt.`lambda-3`, composer, 6)
                if (p_2.I()) {
                    p_2.T()
                }
            } else {
                composer.J()
            }
        } as (m_2, Int) -> Unit
    }

    object VideoPlayerContainerKt {
        /**
         * The first parameter is an e_2. The content is a LiveChat fed with the preview comments
         * and a new CurrentUserData built on each run.
         */
        internal var `lambda-1`: (e_2, m_2, Int) -> Unit = c_2.c(1979398919, false) { videoPlayerContainer: e_2, composer: m_2, changed: Int ->
            if ((changed and 0x51 != 0x10 || composer.h().not())) {
                if (p_2.I()) {
                    p_2.U(
                        1979398919,
                        changed,
                        -1,
                        "com.evtetra.integratedexperience.video.view.player.ComposableSingletons\$VideoPlayerContainerKt.lambda-1.<anonymous> (VideoPlayerContainer.kt:204)"
                    )
                }
                val modifier = s_2.f(d_2.a_5, 0.0f, 1, null)
                // getPreviewLiveChatComments() is called again on every run of this body, unlike
                // the alpha value below.
                val messages = getPreviewLiveChatComments()
                // remembered alpha state, created once per composition
                composer.A(-372933528)
                var remembered = composer.B()
                // The stored value is compared by identity (===) with m_2.a.a(). Only on a match
                // is a new b2_2.a(0.0f) built and passed to composer.s, so the 0.0f start value is
                // made only when B() returns that marker.
                if (remembered === m_2.a.a()) {
                    remembered = b2_2.a(0.0f)
                    composer.s(remembered)
                }
                // Whatever composer.s receives here must be an l1_2, or this unchecked cast throws
                // ClassCastException on a later run.
                val alpha = remembered as l1_2
                composer.P()
                // alpha is passed as the sixth argument. The second and fourth arguments are empty
                // lambdas, and both Boolean arguments are false.
                LiveChat(
                    modifier,
                    { },
                    messages,
                    { },
                    false,
                    alpha,
                    false,
                    CurrentUserData(),
                    composer,
                    12783158,
                    80
                )
                if (p_2.I()) {
                    p_2.T()
                }
            } else {
                composer.J()
            }
        } as (e_2, m_2, Int) -> Unit
    }

    object VideoPlayerInfoBarKt {
        internal var `lambda-1`: (p0_2, m_2, Int) -> Unit = c_2.c(319704093, false) { scope: p0_2, composer: m_2, changed: Int ->
            if ((changed and 0x51 != 0x10 || composer.h().not())) {
                if (p_2.I()) {
                    p_2.U(
                        319704093,
                        changed,
                        -1,
                        "com.evtetra.integratedexperience.video.view.player.ComposableSingletons\$VideoPlayerInfoBarKt.lambda-1.<anonymous> (VideoPlayerInfoBar.kt:40)"
                    )
                }
                if (p_2.I()) {
                    p_2.T()
                }
            } else {
                composer.J()
            }
        } as (p0_2, m_2, Int) -> Unit

        /**
         * Passed by lambda-4 below as the fifth argument of VideoPlayerInfoBar. Its first
         * parameter is a p0_2.
         */
        internal var `lambda-2`: (p0_2, m_2, Int) -> Unit = c_2.c(-1540320996, false) { videoPlayerInfoBar: p0_2, composer: m_2, changed: Int ->
            if ((changed and 0x51 != 0x10 || composer.h().not())) {
                if (p_2.I()) {
                    p_2.U(
                        -1540320996,
                        changed,
                        -1,
                        "com.evtetra.integratedexperience.video.view.player.ComposableSingletons\$VideoPlayerInfoBarKt.lambda-2.<anonymous> (VideoPlayerInfoBar.kt:81)"
                    )
                }
                if (p_2.I()) {
                    p_2.T()
                }
            } else {
                composer.J()
            }
        } as (p0_2, m_2, Int) -> Unit

        /**
         * Passed by lambda-4 as the sixth argument of VideoPlayerInfoBar. It has the same gate and
         * shape as lambda-2, under its own c_2.c key.
         */
        internal var `lambda-3`: (p0_2, m_2, Int) -> Unit = c_2.c(-255258467, false) { videoPlayerInfoBar: p0_2, composer: m_2, changed: Int ->
            if ((changed and 0x51 != 0x10 || composer.h().not())) {
                if (p_2.I()) {
                    p_2.U(
                        -255258467,
                        changed,
                        -1,
                        "com.evtetra.integratedexperience.video.view.player.ComposableSingletons\$VideoPlayerInfoBarKt.lambda-3.<anonymous> (VideoPlayerInfoBar.kt:81)"
                    )
                }
                if (p_2.I()) {
                    p_2.T()
                }
            } else {
                composer.J()
            }
        } as (p0_2, m_2, Int) -> Unit

        /**
         * Draws the info bar with d_2.a_5 as the first argument, the user from getPreviewUser()
         * and two empty lambdas.
         */
        internal var `lambda-4`: (m_2, Int) -> Unit = c_2.c(330562106, false) { composer: m_2, changed: Int ->
            if ((changed and 0xB != 0x2 || composer.h().not())) {
                if (p_2.I()) {
                    p_2.U(330562106, changed, -1, "com.evtetra.integratedexperience.video.view.player.ComposableSingletons\$VideoPlayerInfoBarKt.lambda-4.<anonymous> (VideoPlayerInfoBar.kt:76)")
                }
                // lambda-2 and lambda-3 are read from their fields at call time, so reassigning
                // either var before this body runs changes the fifth or sixth argument.
                VideoPlayerInfoBar(
                    d_2.a_5,
                    getPreviewUser(),
                    { },
                    { },
                    ComposableSingletons.VideoPlayerInfoBarKt.`lambda-2`,
                    ComposableSingletons.VideoPlayerInfoBarKt.`lambda-3`,
                    composer,
                    224646,
                    0
                )
                if (p_2.I()) {
                    p_2.T()
                }
            } else {
                composer.J()
            }
        } as (m_2, Int) -> Unit
    }
}
