package com.evtetra.integratedexperience.core.store

/** The outcome of a store's request: still loading, its data, or the failure. */
sealed class Result<out T> {
    data object Loading : Result<Nothing>()

    data class Success<out T>(val data: T) : Result<T>()

    data class Error(val exception: Throwable) : Result<Nothing>()
}
