package com.evtetra.integratedexperience.core.models.state

import java.util.UUID

/** One page of a paged list: its items, the keys of the pages before and after it, and the request it answers. */
interface PagedData<K, T> {
    val data: List<T>
    val previousKey: K?
    val nextCursor: K?
    val requestId: UUID
}
