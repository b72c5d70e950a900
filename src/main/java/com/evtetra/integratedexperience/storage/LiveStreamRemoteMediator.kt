package com.evtetra.integratedexperience.storage

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import com.evtetra.integratedexperience.core.storage.AppDatabase
import com.evtetra.integratedexperience.core.storage.LiveStreamDto
import com.evtetra.integratedexperience.core.store.Result
import com.evtetra.integratedexperience.store.LiveStreamAction
import com.evtetra.integratedexperience.store.LiveStreamStore
import kotlinx.coroutines.flow.first
import java.util.UUID

/**
 * Fills the stored live streams from the service through the store. The service answers every
 * stream at once, so only a refresh fetches and the list has no further pages.
 */
@OptIn(ExperimentalPagingApi::class)
class LiveStreamRemoteMediator(
    private val appDatabase: AppDatabase,
    private val store: LiveStreamStore,
) : RemoteMediator<Int, LiveStreamDto>() {

    override suspend fun load(loadType: LoadType, state: PagingState<Int, LiveStreamDto>): MediatorResult {
        if (loadType != LoadType.REFRESH) {
            return MediatorResult.Success(endOfPaginationReached = true)
        }
        // The store writes the streams into appDatabase, which the paging source reads.
        store.dispatch(LiveStreamAction.Fetch(operationId = UUID.randomUUID(), retry = false))
        return when (val result = store.liveStreamListSubscription.statePublisher.first { it.streams !is Result.Loading }.streams) {
            is Result.Error -> MediatorResult.Error(result.exception)
            else -> MediatorResult.Success(endOfPaginationReached = true)
        }
    }
}
