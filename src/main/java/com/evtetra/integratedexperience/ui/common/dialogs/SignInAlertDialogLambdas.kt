/*
 * Defines top-level composable lambdas for the sign-in prompt. RowScope lambdas render the
 * localized cancel and confirm labels, and another renders the sign-in alert message. The last
 * shows SignInAlertDialog for UserActionType.Comment with confirm and dismiss callbacks that do
 * nothing. Each text is read from the core module's string resources when composed.
 */
package com.evtetra.integratedexperience.ui.common.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.evtetra.integratedexperience.ui.common.UserActionType

@Suppress("ktlint:standard:function-naming")
internal val `lambda_698263754`: @Composable RowScope.() -> Unit =
  @Composable
  {
    Text(
      text = stringResource(id = com.evtetra.integratedexperience.core.R.string.cancel)
    )
  }


/**
 * Has no RowScope receiver, so it suits a plain content slot such as a dialog body rather than a
 * button row.
 */
@Suppress("ktlint:standard:function-naming")
internal val `lambda_2113011388` = 
  @Composable
  {
    Text(
      text = stringResource(id = com.evtetra.integratedexperience.core.R.string.sign_in_alert_message)
    )
  }


@Suppress("ktlint:standard:function-naming")
internal val `lambda_1043091916`: @Composable RowScope.() -> Unit =
  @Composable
  {
    Text(
      text = stringResource(id = com.evtetra.integratedexperience.core.R.string.sign_in_alert_confirm)
    )
  }


@Suppress("ktlint:standard:function-naming")
internal val `lambda_2075427075` = 
  @Composable
  {
    val userActionType = UserActionType.Comment
    // remember returns the same empty callbacks on every recomposition, so SignInAlertDialog
    // receives unchanged parameters.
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
    SignInAlertDialog(
      userActionType = userActionType,
      onConfirm = onConfirm,
      onDismiss = onDismiss,
    )
  }
