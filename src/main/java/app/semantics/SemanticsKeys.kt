package app.semantics

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/* Semantics key carrying the action name of a node */
val DtActionNameKey: SemanticsPropertyKey<String> = SemanticsPropertyKey("DtActionName")

/**
 * Assigning this in a semantics block stores the name under DtActionNameKey.
 */
var SemanticsPropertyReceiver.dtActionName by DtActionNameKey
