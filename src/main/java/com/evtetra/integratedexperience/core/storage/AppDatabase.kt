/*
 * Keeps live streams and reminders in memory as maps held in MutableStateFlows, so each read is a
 * Flow that emits again when a write replaces the map. getInstance shares one database for the
 * process, while getInMemoryInstance builds a new, empty one on each call. LiveStreamDao tracks
 * the PagingSources it hands out so that insertAll can invalidate them, which makes paging read
 * the map again.
 */
package com.evtetra.integratedexperience.core.storage

import android.content.Context

import com.evtetra.integratedexperience.core.models.liveStreams.LiveStreamRichText
import com.evtetra.integratedexperience.core.models.products.Product
import com.evtetra.integratedexperience.core.models.user.User
import com.evtetra.integratedexperience.core.storage.notify.NotifyScheduledLiveStream

import androidx.paging.PagingSource
import androidx.paging.PagingState

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * The integrated experience's local store: the live streams last fetched and the reminders the user
 * set, each observable as a Flow. It lives in memory for the process.
 */
class AppDatabase private constructor() {
    private val liveStreamDao = LiveStreamDao()
    private val notifyScheduledLiveStreamsDao = NotifyScheduledLiveStreamsDao()

    fun liveStreamDao() = liveStreamDao

    fun notifyScheduledLiveStreamsDao() = notifyScheduledLiveStreamsDao

    companion object {
        /**
         * Volatile lets a thread that finds instance non-null outside the lock see it fully built;
         * the second check inside the lock stops two threads from each creating one.
         */
        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) { instance ?: AppDatabase().also { instance = it } }

        /**
         * The result is not stored in instance, so every call returns a separate, empty database;
         * context is read by neither factory.
         */
        fun getInMemoryInstance(context: Context): AppDatabase = AppDatabase()
    }
}

/** A live stream row with its presenter and products. status is SCHEDULED, LIVE or ENDED. */
data class LiveStreamDto(
    val id: String,
    val title: String,
    val description: String,
    val presenter: User,
    val products: List<Product>,
    val playbackURL: String,
    val thumbnailUrl: String?,
    val scheduledDate: String,
    val status: String,
    val content: List<LiveStreamRichText> = emptyList(),
) {
    companion object {
        const val LIVE = "LIVE"
        const val ENDED = "ENDED"
    }
}

class LiveStreamDao internal constructor() {
    /**
     * Keyed by id, so storing a stream whose id is already stored replaces it instead of adding a
     * second row.
     */
    private val streams = MutableStateFlow<Map<String, LiveStreamDto>>(emptyMap())

    fun loadStreamWithUserProducts(id: String): Flow<LiveStreamDto?> = streams.map { it[id] }

    fun loadStreams(): Flow<List<LiveStreamDto>> = streams.map { it.values.toList() }

    private val pagingSources = CopyOnWriteArrayList<PagingSource<Int, LiveStreamDto>>()

    fun insertAll(list: List<LiveStreamDto>) {
        // Map plus keeps the later value for a duplicate id, and a replaced key keeps its first
        // position, which is the order that paging reads.
        streams.update { it + list.associateBy(LiveStreamDto::id) }
        // Like a database table, a change invalidates the paging sources that read it.
        pagingSources.forEach { it.invalidate() }
    }

    /** The stored streams in the order first stored, paged by position. */
    fun pagingSource(): PagingSource<Int, LiveStreamDto> = object : PagingSource<Int, LiveStreamDto>() {
        // A null refresh key makes a refresh after invalidation start again from position 0.
        override fun getRefreshKey(state: PagingState<Int, LiveStreamDto>): Int? = null

        // With 5 streams and loadSize 2, key 2 gives items 2 and 3 with prevKey 0 and nextKey 4;
        // key 4 gives item 4 with prevKey 2 and nextKey null, because 4 + 1 is not below 5.
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LiveStreamDto> {
            val all = streams.value.values.toList()
            val start = params.key ?: 0
            val page = all.drop(start).take(params.loadSize)
            return LoadResult.Page(
                page,
                if (start == 0) null else maxOf(0, start - params.loadSize),
                if (start + page.size < all.size) start + page.size else null,
            )
        }
    }.also { source ->
        pagingSources += source
        // Dropping a source once it is invalidated means a later insertAll reaches only live
        // sources.
        source.registerInvalidatedCallback { pagingSources -= source }
    }
}

class NotifyScheduledLiveStreamsDao internal constructor() {
    private val reminders = MutableStateFlow<Map<String, NotifyScheduledLiveStream>>(emptyMap())

    fun findById(id: String): Flow<NotifyScheduledLiveStream?> = reminders.map { it[id] }

    fun getAll(): Flow<List<NotifyScheduledLiveStream>> = reminders.map { it.values.toList() }

    /**
     * Keyed by liveStreamId, so a stream has at most one reminder and a second insert replaces the
     * first.
     */
    fun insert(reminder: NotifyScheduledLiveStream) = reminders.update { it + (reminder.liveStreamId to reminder) }

    fun delete(id: String) = reminders.update { it - id }
}
