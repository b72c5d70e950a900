/*
 * Provides top-level composable lambdas for the report dialog. RowScope lambdas render the
 * localized cancel and report labels. Two other lambdas show ReportAlertDialog: one for a
 * ReportAlertType.Comment and one for a ReportAlertType.User, both built from empty strings. Their
 * action and dismiss handlers ignore what they receive, so interacting with either dialog changes
 * nothing.
 */
package com.evtetra.integratedexperience.ui.common.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.evtetra.integratedexperience.ui.actions.UiAction

@Suppress("ktlint:standard:function-naming")
internal val `lambda_1615736056`: @Composable RowScope.() -> Unit =
  @Composable
  {
    Text(
      text = stringResource(id = com.evtetra.integratedexperience.core.R.string.cancel)
    )
  }


@Suppress("ktlint:standard:function-naming")
internal val `lambda_1404984896` = 
  @Composable
  {
    val reportAlert = ReportAlertType.Comment(
      userName = "",
    commentId = ""
    )
    // The declared (UiAction) -> Unit type makes remember's lambda take one parameter; without it,
    // the empty braces would infer a no-argument lambda that ReportAlertDialog's onAction would
    // not accept.
    val onAction: (UiAction) -> Unit = remember {
          {
          }
        }
    val onDismiss =
      remember {
          {
          }
        }
    ReportAlertDialog(
      reportAlert = reportAlert,
      onAction = onAction,
      onDismiss = onDismiss,
    )
  }


@Suppress("ktlint:standard:function-naming")
internal val `lambda_971724338` = 
  @Composable
  {
    // Same dialog as above, but only a user name is supplied because the User variant carries no
    // comment id.
    val reportAlert = ReportAlertType.User(userName = "")
    val onAction: (UiAction) -> Unit = remember {
          {
          }
        }
    val onDismiss =
      remember {
          {
          }
        }
    ReportAlertDialog(
      reportAlert = reportAlert,
      onAction = onAction,
      onDismiss = onDismiss,
    )
  }


@Suppress("ktlint:standard:function-naming")
internal val `lambda_579492810`: @Composable RowScope.() -> Unit =
  @Composable
  {
    Text(
      text = stringResource(id = com.evtetra.integratedexperience.core.R.string.report)
    )
  }
