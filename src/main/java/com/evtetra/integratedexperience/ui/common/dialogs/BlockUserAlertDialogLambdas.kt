/*
 * Holds composable lambdas kept as top-level values. Two take a RowScope receiver and render the
 * localized cancel and block labels. A third renders the block label without a receiver. The last
 * shows BlockUserAlertDialog for a user action with an empty name and callbacks that do nothing.
 */
package com.evtetra.integratedexperience.ui.common.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

/**
 * The RowScope receiver means this content can only be invoked inside a Row-like scope, as a slot
 * expecting RowScope content requires.
 */
@Suppress("ktlint:standard:function-naming")
internal val `lambda_1786285413`: @Composable RowScope.() -> Unit =
  @Composable
  {
    Text(
      text = stringResource(id = com.evtetra.integratedexperience.core.R.string.cancel)
    )
  }


@Suppress("ktlint:standard:function-naming")
internal val `lambda_378559463`: @Composable RowScope.() -> Unit =
  @Composable
  {
    Text(
      text = stringResource(id = com.evtetra.integratedexperience.core.R.string.block)
    )
  }


@Suppress("ktlint:standard:function-naming")
internal val `lambda_568418017` = 
  @Composable
  {
    val blockUserAlertAction = BlockUserAlertAction.User(name = "")
    // remember keeps the same empty lambda across recompositions, so the dialog is handed an
    // unchanged callback each time.
    val onConfirm =
      remember {
          {
          }
        }
    val onDismiss =
      remember {
          {
          }
        }
    BlockUserAlertDialog(
      blockUserAlertAction = blockUserAlertAction,
      onConfirm = onConfirm,
      onDismiss = onDismiss,
    )
  }


/**
 * This lambda has no receiver type, unlike the block label above, so it fits slots taking plain
 * composable content.
 */
@Suppress("ktlint:standard:function-naming")
internal val `lambda_1398604640` = 
  @Composable
  {
    Text(
      text = stringResource(id = com.evtetra.integratedexperience.core.R.string.block)
    )
  }
