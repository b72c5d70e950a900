/*
 * Holds two shared composable lambdas, each drawing a single icon: a close icon labelled with the
 * localized close string, and a 32dp add icon labelled with the create-post string. Each is
 * created once as an object field through composableLambdaInstance, so the same instance is reused
 * rather than rebuilt. Both bodies run the same way. They skip to the end of their group when the
 * changed bits show nothing relevant changed and the composer may skip. Otherwise they emit the
 * icon between trace start and end calls, which run only while tracing is active.
 */
package com.evtetra.integratedexperience.socialfeed

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import b2.stringResource
import com.evtetra.integratedexperience.core.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import o0.Icon
import r0.Composer
import r0.isTraceInProgress
import r0.traceEventEnd
import r0.traceEventStart
import z0.composableLambdaInstance

internal object `ComposableSingletons$DiscoveryFeedKt` {
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -1505390852, false,
      { composer: Composer, changed: Int ->
        if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
          if (isTraceInProgress()) {
            traceEventStart(
                -1505390852, changed, -1,
                "com.evtetra.integratedexperience.socialfeed.ComposableSingletons\$DiscoveryFeedKt.lambda-1.<anonymous> (DiscoveryFeed.kt:424)"
            )
          }
          Icon(
              Icons.Default.Close, stringResource(R.string.close, composer, 0), null, 0L, composer, 0, 12
          )
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          // Skipping keeps the previously emitted icon without reading the string resource again.
          composer.skipToGroupEnd()
        }
      })

  internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
      1263079917, false,
      { composer: Composer, changed: Int ->
        if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
          if (isTraceInProgress()) {
            traceEventStart(
                1263079917, changed, -1,
                "com.evtetra.integratedexperience.socialfeed.ComposableSingletons\$DiscoveryFeedKt.lambda-2.<anonymous> (DiscoveryFeed.kt:512)"
            )
          }
          // The modifier fixes the icon at 32dp and adds the tag "createPostFAB" so UI tests can
          // find it.
          Icon(
              Icons.Default.Add,
              stringResource(R.string.create_post, composer, 0),
              Modifier.size(32.dp).testTag("createPostFAB"),
              0L,
              composer,
              384,
              8
          )
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
      })
}
