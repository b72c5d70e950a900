/*
 * Small helpers over Paging 3 load state for list screens.
 */
package com.evtetra.integratedexperience.ui.extensions

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

/** The list state of a paged row, kept across recompositions of the same items. */
@Composable
fun <T : Any> LazyPagingItems<T>.rememberLazyListState(): LazyListState =
    androidx.compose.foundation.lazy.rememberLazyListState()

/**
 * True while any of the three load directions is loading, so an append at the end of the list
 * counts just as a full refresh does.
 */
fun CombinedLoadStates.isLoading(): Boolean =
    refresh is LoadState.Loading || append is LoadState.Loading || prepend is LoadState.Loading

/**
 * True if any direction failed, so an append error gives true even while refreshed items are on
 * screen.
 */
fun CombinedLoadStates.hasError(): Boolean =
    refresh is LoadState.Error || append is LoadState.Error || prepend is LoadState.Error
