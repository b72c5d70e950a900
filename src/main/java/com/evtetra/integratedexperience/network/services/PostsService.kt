/*
 * Fetches paged posts, single posts, tags and posts by id or tag, and sends post reactions, over
 * an Apollo GraphQL client, mapping each response into core models. Each method builds a generated
 * query or mutation, adds the headers it needs from customerProfile, and sends it through the
 * query or mutation helper inherited from ApolloService. No exception escapes these methods,
 * because each failure is returned as Result.Error. Only the paged fetch adds a recommendation
 * token header and accepts a response that carries errors.
 */
package com.evtetra.integratedexperience.network.services

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.evtetra.integratedexperience.core.models.ReactionType
import com.evtetra.integratedexperience.core.models.post.Post
import com.evtetra.integratedexperience.core.models.post.PostReaction
import com.evtetra.integratedexperience.core.models.post.PostReactionData
import com.evtetra.integratedexperience.core.models.post.Tag
import com.evtetra.integratedexperience.core.models.state.PagedPostData
import com.evtetra.integratedexperience.core.services.PostsNetworkService
import com.evtetra.integratedexperience.core.store.Result
import com.evtetra.integratedexperience.graphql.PostReactionMutation
import com.evtetra.integratedexperience.graphql.PostsByIdQuery
import com.evtetra.integratedexperience.graphql.PostsByTagsQuery
import com.evtetra.integratedexperience.graphql.PostsQuery
import com.evtetra.integratedexperience.graphql.SinglePostQuery
import com.evtetra.integratedexperience.graphql.TagsQuery
import com.evtetra.integratedexperience.graphql.type.PostReactionInput
import com.evtetra.integratedexperience.graphql.type.Reactions
import com.evtetra.integratedexperience.integration.CustomerProfile
import com.evtetra.integratedexperience.network.extensions.toPagedPostData
import com.evtetra.integratedexperience.network.extensions.toPost
import com.evtetra.integratedexperience.network.extensions.toPostReaction
import com.evtetra.integratedexperience.network.extensions.toTag
import com.evtetra.integratedexperience.network.models.exception.PagedDataException
import com.evtetra.integratedexperience.network.services.headers.AuthHeader
import com.evtetra.integratedexperience.network.services.headers.RecommendationTokenHeader
import com.evtetra.nextGen.recommendation.models.RecommendationPreference
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.first
import java.util.UUID

internal class PostsService(
    apolloClient: ApolloClient,
    private val customerProfile: CustomerProfile
) : ApolloService(apolloClient, customerProfile), PostsNetworkService {

    override suspend fun fetch(
        after: String?,
        first: Int?,
        tagIds: List<String>?,
        requestId: UUID,
        recommendationPreference: RecommendationPreference?,
        recommendationReferenceVideoId: String?,
        jwtToken: String?,
    ): Result<PagedPostData> = try {
        // Arguments are positional, so their order must match the PostsQuery constructor; a
        // preference whose name is FOO is sent as "foo", and a null preference is sent as null.
        val query = PostsQuery(
            after,
            first,
            tagIds,
            recommendationPreference?.name?.lowercase(),
            recommendationReferenceVideoId
        )

        // Every auth header here is built with false as its second argument, while react passes
        // the customer's live login state instead.
        val headers = listOf(
            AuthHeader(customerProfile, false),
            RecommendationTokenHeader(jwtToken)
        )

        val response = query(query, headers)

        // Partial data is accepted when an error only reports a null in a non-nullable field
        val data = if (response.data != null && response.hasErrors() && response.errors!!.any { nullFieldsRegex.containsMatchIn(it.message) }) {
            response.data!!
        } else {
            response.dataAssertNoErrors
        }

        Result.Success(data.posts.paginatedPosts.toPagedPostData(requestId))
    } catch (e: Exception) {
        // The requestId is carried in the exception so a caller can match the failure to the page
        // request that caused it.
        Result.Error(PagedDataException(e, requestId))
    }

    /**
     * postId may be null and is passed to the query unchanged; a null post or any GraphQL error
     * ends up as Result.Error.
     */
    override suspend fun fetchSingle(postId: String?): Result<Post> = try {
        val query = SinglePostQuery(postId)
        val headers = listOf(
            AuthHeader(customerProfile, false)
        )

        val data = query(query, headers).dataAssertNoErrors

        Result.Success(data.post.postNode.toPost())
    } catch (e: Exception) {
        Result.Error(e)
    }

    override suspend fun fetchTags(): Result<List<Tag>> = try {
        val query = TagsQuery()
        // This is the only call sent without an explicit headers list.
        val data = query(query).dataAssertNoErrors
        Result.Success(data.tags.map { it.tagDetails.toTag() })
    } catch (e: Exception) {
        Result.Error(e)
    }

    override suspend fun postsByIds(postIds: List<String>?): Result<List<Post>> = try {
        val query = PostsByIdQuery(postIds)

        val headers = listOf(AuthHeader(customerProfile, false))
        val data = query(query, headers).dataAssertNoErrors
        Result.Success(data.postsByIds.map { it.toPost() })
    } catch (e: Exception) {
        Result.Error(e)
    }

    override suspend fun postsByTags(
        first: Int?,
        tagIds: List<String>?,
        sortingField: String?,
        sortingDirection: String?,
        maxDaysOld: Int
    ): Result<List<Post>> = try {
        val query = PostsByTagsQuery(
            first,
            tagIds,
            sortingField,
            sortingDirection,
            maxDaysOld
        )

        val headers = listOf(AuthHeader(customerProfile, false))
        val data = query(query, headers).dataAssertNoErrors
        // Only the nodes of the edges are kept, so any paging cursors in the response are dropped
        // and the caller gets a flat immutable list.
        Result.Success(
            data.posts.paginatedPosts.edges
                .map { it.node }
                .map {
                    it.postNode.toPost()
                }.toImmutableList()
        )
    } catch (e: Exception) {
        Result.Error(e)
    }

    override suspend fun react(request: PostReactionData): Result<PostReaction> = try {
        // Only LIKE has a GraphQL counterpart; for any other type the reaction is null, and
        // Optional.presentIfNotNull makes it Absent, so the input field is left out.
        val reaction = when (request.reactionType) {
            ReactionType.LIKE -> Reactions.LIKE
            else -> null
        }
        // first() suspends until the login flow emits once, so the header reflects the state at
        // the time of the call.
        val loggedIn = customerProfile.isCustomerLoggedIn().first()
        // A logged-out customer sends an auth header with no profile and false, and a logged-in
        // customer sends their profile and true.
        val headers = listOf(AuthHeader(if (loggedIn) customerProfile else null, loggedIn))
        val mutation = PostReactionMutation(PostReactionInput(request.postId, Optional.presentIfNotNull(reaction)))
        Result.Success(mutation(mutation, headers).dataAssertNoErrors.setPostReaction.toPostReaction())
    } catch (e: Exception) {
        Result.Error(e)
    }

    /**
     * containsMatchIn finds the phrase anywhere in an error message. This property is set during
     * construction, so it is ready before any call to fetch.
     */
    private val nullFieldsRegex =
        Regex("Cannot return null for non-nullable field", RegexOption.DOT_MATCHES_ALL)
}
