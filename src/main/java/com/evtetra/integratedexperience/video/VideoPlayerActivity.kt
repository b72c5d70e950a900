/*
 * Hosts a full-screen video player for either a live stream or a post's video, and lets that
 * player shrink into picture-in-picture. The intent's ids and the PiP flag all go into one
 * MutableStateFlow of VideoPlayerActivityUiState, which the Compose tree collects. A non-null
 * stream id selects the live-stream layout; otherwise the post layout is shown. DialogWrapper
 * draws the chosen layout first and then overlays nickname, sign-in, report and block dialogs from
 * DiscoveryViewModel's state. User actions leave through the companion's onAction callback, and
 * both layouts read user and feature data from the companion's pipActivityParams, which must be
 * assigned before they compose.
 */
package com.evtetra.integratedexperience.video

import android.app.ActivityManager
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Rational

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.evtetra.integratedexperience.core.utils.isAtLeastO
import com.evtetra.integratedexperience.core.utils.isAtLeastR
import com.evtetra.integratedexperience.integration.IEFeature
import com.evtetra.integratedexperience.integration.analytics.AnalyticsDispatcher
import com.evtetra.integratedexperience.integration.analytics.AnalyticsEvent
import com.evtetra.integratedexperience.integration.analytics.VideoEvent
import com.evtetra.integratedexperience.post.view.postDetails.PostDetailsViewModel
import com.evtetra.integratedexperience.socialfeed.data.DiscoveryViewModel
import com.evtetra.integratedexperience.socialfeed.extensions.lockOrientationToPortrait
import com.evtetra.integratedexperience.store.AppStoreImplFactory
import com.evtetra.integratedexperience.ui.actions.CommonUiAction
import com.evtetra.integratedexperience.ui.actions.PostUiAction
import com.evtetra.integratedexperience.ui.actions.UiAction
import com.evtetra.integratedexperience.ui.common.dialogs.BlockUserAlertAction
import com.evtetra.integratedexperience.ui.common.dialogs.BlockUserAlertDialog
import com.evtetra.integratedexperience.ui.common.dialogs.ReportAlertDialog
import com.evtetra.integratedexperience.ui.common.dialogs.SignInAlertDialog
import com.evtetra.integratedexperience.ui.theme.IntegratedExperienceTheme
import com.evtetra.integratedexperience.ui.user.CurrentUserUiState
import com.evtetra.integratedexperience.ui.user.CurrentUserViewModel
import com.evtetra.integratedexperience.ui.user.SetNicknamePrompt
import com.evtetra.integratedexperience.video.view.liveStream.LiveStreamEmptyState
import com.evtetra.integratedexperience.video.view.liveStream.LiveStreamPlayerContainer
import com.evtetra.integratedexperience.video.view.liveStream.LiveStreamViewModel
import com.evtetra.integratedexperience.video.view.liveStream.PIPActivityParams

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class VideoPlayerActivity : ComponentActivity() {
    /**
     * These are static values shared by every instance. A new instance sees whatever was last
     * assigned, and the values remain after the activity finishes.
     */
    companion object {
        /**
         * Receives every UiAction forwarded out of the player. It defaults to a no-op, so actions
         * are dropped until a caller assigns it.
         */
        var onAction: (UiAction) -> Unit = {}
        /**
         * Read by both layouts and by the nickname prompt. Reading it before assignment throws
         * UninitializedPropertyAccessException.
         */
        lateinit var pipActivityParams: PIPActivityParams
        /**
         * These are the intent extra keys read by updateUiStateWithIntent. A non-null STREAM_ID
         * value routes to the live-stream layout.
         */
        const val STREAM_ID = "streamId"
        const val VIDEO_ID = "videoId"
        const val POST_ID = "postId"
    }

    /**
     * Supplies the live-stream, user and posts stores used to build view models and to pass
     * environment data to the players.
     */
    private val appStore = AppStoreImplFactory.getInstance()
    /**
     * The single source of screen state. onCreate and onNewIntent write the ids,
     * onPictureInPictureModeChanged writes the PiP flag, and the Compose tree and the analytics
     * lambdas read it.
     */
    private val _uiState = MutableStateFlow(
        VideoPlayerActivityUiState()
    )

    /**
     * Returns the window size in pixels as a width-to-height pair. From Android R it uses the
     * current window metrics; before that it fills a DisplayMetrics from the default display.
     */
    private fun getScreenDimensions(): Pair<Int, Int> = if (isAtLeastR()) {
        val windowMetrics = windowManager.currentWindowMetrics
        windowMetrics.bounds.width() to windowMetrics.bounds.height()
    } else {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        displayMetrics.widthPixels to displayMetrics.heightPixels
    }

    /**
     * Its caller here checks isAtLeastO first, because PictureInPictureParams needs API 26. As a
     * worked case, a 1080x2700 screen gives 0.4, which is below 100/239 (about 0.418), so the
     * ratio is raised to 100:239.
     */
    fun enterPipMode() {
        val (width, height) = getScreenDimensions()
        // The PiP window takes the full screen's shape. With orientation locked to portrait, a
        // 1080x2400 screen gives 9:20. The platform rejects ratios beyond about 2.39:1 in either
        // direction, so the ratio is kept within that range.
        val ratio = Rational(width, height).coerceIn(Rational(100, 239), Rational(239, 100))
        val params = PictureInPictureParams.Builder()
            .setAspectRatio(ratio)
            .build()
        enterPictureInPictureMode(params)
    }

    /**
     * Scans this app's tasks in order and brings forward the first one whose base intent has
     * CATEGORY_LAUNCHER. This way, expanding or leaving PiP returns to the app's main screen
     * instead of leaving the player alone.
     */
    private fun navToLauncherTask() {
        // find main task
        val am = baseContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val iterator: Iterator<ActivityManager.AppTask> = am.appTasks.iterator()
        while (iterator.hasNext()) {
            val task: ActivityManager.AppTask = iterator.next()
            val baseIntent: Intent = task.taskInfo.baseIntent

            // categories is null when the intent has no categories at all, so it is checked before
            // contains is called.
            if (baseIntent.categories != null && baseIntent.categories!!
                    .contains(
                        Intent.CATEGORY_LAUNCHER,
                    )
            ) {
                // move to front main task
                task.moveToFront()
                return
            }
        }

        // seems like main task not found. finish pip activity
        finish()
    }

    /**
     * Which branch runs depends on the lifecycle state at the moment PiP changes. If the activity
     * is already stopped (CREATED), the whole task is finished and removed. If it is only started
     * and PiP is ending, the launcher task is brought forward instead.
     */
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        if (lifecycle.currentState == Lifecycle.State.CREATED) {
            finishAndRemoveTask()
        } else if (lifecycle.currentState == Lifecycle.State.STARTED && !isInPictureInPictureMode) {
            navToLauncherTask()
        }
        // The flag is stored whichever branch ran, so both layouts and the analytics lambdas see
        // the new mode.
        _uiState.update { it.copy(isInPictureInPictureMode = isInPictureInPictureMode) }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    /**
     * A null intent leaves the state unchanged. Otherwise all three ids are replaced, so a missing
     * extra clears the earlier value. For example, a new intent carrying only postId switches the
     * screen from a stream to the post layout.
     */
    private fun updateUiStateWithIntent(intent: Intent?) {
        if (intent == null) return
        _uiState.update {
            it.copy(
                streamId = intent.getStringExtra(STREAM_ID),
                postId = intent.getStringExtra(POST_ID),
                videoId = intent.getStringExtra(VIDEO_ID)
            )
        }
    }

    /**
     * Forwards NavigateUp through onAction and then shrinks into PiP. Below Android O, only
     * NavigateUp is sent and the activity stays full screen.
     */
    internal fun navigateUpAndEnterPip() {
        onAction(CommonUiAction.NavigateUp())
        if (isAtLeastO()) enterPipMode()
    }

    /**
     * Used by the back press and the close buttons. After NavigateUp is forwarded, the whole task
     * is removed, not just this activity.
     */
    internal fun navigateUpAndFinish() {
        onAction(CommonUiAction.NavigateUp())
        finishAndRemoveTask()
    }

    /**
     * Opening the profile is left to whoever receives onAction. Unlike navigateUpAndFinish, this
     * finishes only the activity and keeps its task.
     */
    internal fun enterUserProfileAndFinish(userId: String) {
        onAction(PostUiAction.ViewUserProfile(userId))
        finish()
    }

    /**
     * The ids are read from the launch intent before setContent, so the first composition already
     * picks the right layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateUiStateWithIntent(intent)
        lockOrientationToPortrait()
        setContent {
            IntegratedExperienceTheme {
                // System back is handled the same way as the close button, so back never enters
                // PiP.
                BackHandler {
                    navigateUpAndFinish()
                }

                // Scoped to the activity and shared by the dialog overlay, both layouts' action
                // handlers and the dialogs' dismiss callbacks.
                val discoveryViewModel: DiscoveryViewModel = viewModel()
                // Collected with the lifecycle, so updates pause while the activity is below
                // STARTED.
                val uiState by _uiState.collectAsStateWithLifecycle()

                DialogWrapper(
                    Companion.onAction,
                    discoveryViewModel
                ) {
                    // A stream id takes precedence. When both a stream id and a post id arrive,
                    // the live-stream layout is shown.
                    if (uiState.streamId != null) {
                        LiveStreamPlayerLayout(discoveryViewModel, uiState)
                    } else {
                        PostVideoPlayerLayout(
                            discoveryViewModel,
                            uiState
                        )
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        updateUiStateWithIntent(intent)
    }

    /**
     * The content is drawn first and each visible dialog after it, so dialogs sit above the
     * player. Each flag is checked on its own, so more than one dialog can be shown at once.
     */
    @Composable
    internal fun DialogWrapper(
        onAction: (UiAction) -> Unit,
        model: DiscoveryViewModel,
        content: @Composable () -> Unit,
    ) {
        val discoveryState by model.getUiState().collectAsStateWithLifecycle()
        content()

        if (discoveryState.nicknamePromptVisible) {
            // rememberSaveable keeps the typed text across configuration changes. The field starts
            // empty each time the prompt enters composition.
            var nickName by rememberSaveable { mutableStateOf("") }
            val currentUserViewModel: CurrentUserViewModel = pipActivityParams.currentUserViewModel
            val currentUserState: State<CurrentUserUiState> = pipActivityParams.currentUserState

            // Checked on every recomposition while the prompt is visible. A user who already has a
            // profile has the prompt dismissed on the shared view model.
            if (currentUserState.value.hasProfile) {
                model.dismissSetNicknamePrompt()
            }

            SetNicknamePrompt(
                nickName,
                {
                    // Each keystroke updates the field and asks the user view model to validate
                    // the new text.
                    nickName = it
                    currentUserViewModel.validateNickname(nickName)
                },
                discoveryState.nicknamePromptType,
                onNicknameUpdate = {
                    currentUserViewModel.updateDisplayName(it)
                },
                model::dismissSetNicknamePrompt,
                Modifier.padding(2.dp),
                currentUserState.value.nicknameError,
                currentUserState.value.isUpdatingProfile,
                onAction,
            )
        }

        // Confirming forwards OpenAuthPage and removes this task, so sign-in happens outside the
        // player. The dialog flag is still cleared on the shared view model.
        if (discoveryState.signInAlertDialogVisible) {
            SignInAlertDialog(discoveryState.userActionType,
                onConfirm = {
                    onAction(CommonUiAction.OpenAuthPage)
                    finishAndRemoveTask()
                    model.dismissSignInDialog()
                },
                onDismiss = model::dismissSignInDialog)
        }

        // Whatever action the report dialog returns is forwarded first, and then the dialog is
        // dismissed.
        if (discoveryState.reportAlertDialogVisible) {
            ReportAlertDialog(discoveryState.reportAlertType,
                onAction = {
                    onAction(it)
                    model.dismissReportDialog()
                },
                onDismiss = model::dismissReportDialog)
        }

        // The same userToBlock value is shown in the dialog and sent in BlockUser when the user
        // confirms.
        if (discoveryState.blockUserAlertDialogVisible) {
            BlockUserAlertDialog(BlockUserAlertAction.User(discoveryState.userToBlock),
                onConfirm = {
                    onAction(CommonUiAction.BlockUser(discoveryState.userToBlock))
                    model.dismissBlockDialog()
                },
                onDismiss = model::dismissBlockDialog)
        }
    }

    /**
     * Needs a non-null streamId, which onCreate ensures by calling this only in that case. The !!
     * in the factory would throw otherwise.
     */
    @Suppress("LongMethod")
    @Composable
    internal fun LiveStreamPlayerLayout(
        model: DiscoveryViewModel,
        state: VideoPlayerActivityUiState
    ) {
        // Keyed by stream id, so a new intent for another stream gets a separate view model
        // instead of reusing the previous one. The factory is used only when no view model exists
        // yet for that key.
        val viewModel: LiveStreamViewModel = viewModel(
            key = state.streamId,
            factory = viewModelFactory {
                LiveStreamViewModel(
                    state.streamId!!,
                    appStore.liveStreamStore,
                    appStore.userStore
                )
            }
        )

        // Stays null until the stream first arrives, and while it is null the empty state is
        // shown.
        val liveStreamState = viewModel.stream.collectAsStateWithLifecycle(initialValue = null)
        val liveStream = liveStreamState.value

        val activityParams: PIPActivityParams = pipActivityParams

        // remember has no keys, so the handler built on the first composition, with the model and
        // state holders captured then, is kept for as long as this layout stays composed.
        val actionHandler = remember {
            PiPActivityActionHandler(
                this,
                onAction,
                model,
                activityParams.userSignedInState,
                activityParams.currentUserState
            )
        }

        // Keyed on the view model, so subscriptions start for each stream's view model. Comments
        // are unsubscribed and cleared when it changes or the layout leaves.
        DisposableEffect(viewModel) {
            viewModel.observeLiveStreamChanges()
            viewModel.subscribeToLiveStreamStatus()
            viewModel.subscribeToLiveChat()
            onDispose {
                viewModel.unsubscribeFromComments()
                viewModel.clearComments()
            }
        }

        // Tags video events with where the player is currently shown
        val analyticsAction: (AnalyticsEvent) -> Unit = { analyticsEvent ->
            val event = if (analyticsEvent is VideoEvent) {
                analyticsEvent.copy(
                    runningLocation = if (_uiState.value.isInPictureInPictureMode) {
                        VideoEvent.VideoRunningLocation.PictureInPicture
                    } else {
                        VideoEvent.VideoRunningLocation.FullScreen
                    }
                )
            } else {
                analyticsEvent
            }

            viewModel.getAnalyticsDispatcher().dispatch(event)
        }

        // Holds the player's own UI state, including the hasError flag used by the empty state.
        val liveStreamPlayerUiState = viewModel.uiState.collectAsStateWithLifecycle()

        liveStream?.let {
            // Checked on every composition that has a loaded stream. Once hasEnded is true, the
            // task is finished and removed.
            if (it.hasEnded) finishAndRemoveTask()
        }

        if (liveStream != null) {
            // shouldShowPiP uses the same isAtLeastO gate as navigateUpAndEnterPip, so the PiP
            // button appears only where entering PiP can run. Chat comments are sent as the
            // current user read at send time.
            LiveStreamPlayerContainer(
                stream = liveStream,
                streamUiState = liveStreamPlayerUiState.value,
                onAction = actionHandler::handle,
                onSendAnalytics = analyticsAction,
                onReactionEnded = viewModel::markReactionEnded,
                onSendLiveChatComment = { comment: String ->
                    viewModel.sendComment(
                        activityParams.currentUserState.value.currentUser,
                        comment
                    )
                },
                environmentDto = appStore.liveStreamStore.environmentDto,
                onPictureInPictureClick = { navigateUpAndEnterPip() },
                onNavigateUpClick = { navigateUpAndFinish() },
                isInPictureInPictureMode = state.isInPictureInPictureMode,
                shouldShowPiP = isAtLeastO(),
                isFeatureEnabled = activityParams.isFeatureEnabled,
                onLikeStream = viewModel::likeStream,
                currentUserData = activityParams.currentUserState.value.toCurrentUserData(
                    activityParams.userSignedInState.value
                )
            )
        } else {
            // Shown while no stream has loaded. Retry asks the view model to fetch the stream
            // again, and hasError comes from the player's UI state.
            LiveStreamEmptyState(
                onNavigateUpClick = { navigateUpAndFinish() },
                onRetry = viewModel::fetchLiveStream,
                hasError = liveStreamPlayerUiState.value.hasError
            )
        }
    }

    /**
     * Loads a post by id and shows its video, or a placeholder until the post is available. Unlike
     * the live layout, it sends analytics through the posts store's dispatcher and starts no
     * subscriptions.
     */
    @Suppress("LongMethod")
    @Composable
    internal fun PostVideoPlayerLayout(
        model: DiscoveryViewModel,
        state: VideoPlayerActivityUiState
    ) {
        val analyticsDispatcher: AnalyticsDispatcher =
            appStore.postsStore.analyticsDispatcher

        // With no postId, the view model is keyed by its class alone and built with an empty id.
        val videoPostViewModel: PostDetailsViewModel = viewModel(
            key = state.postId,
            factory = viewModelFactory {
                PostDetailsViewModel(
                    state.postId ?: "",
                    appStore.postsStore,
                    appStore.postsStore.appDatabase
                )
            }
        )
        // Passed unchanged into the placeholder while the post itself is still null.
        val pipPostState = videoPostViewModel.uiState.collectAsStateWithLifecycle().value
        val videoPost = videoPostViewModel.post.collectAsStateWithLifecycle(initialValue = null).value

        val activityParams: PIPActivityParams = pipActivityParams

        val actionHandler = remember {
            PiPActivityActionHandler(
                this,
                onAction,
                model,
                activityParams.userSignedInState,
                activityParams.currentUserState
            )
        }

        // Tags video events with where the player is currently shown
        val analyticsAction: (AnalyticsEvent) -> Unit = { analyticsEvent ->
            val event =
                if (analyticsEvent is VideoEvent) {
                    analyticsEvent.copy(
                        runningLocation = if (_uiState.value.isInPictureInPictureMode) {
                            VideoEvent.VideoRunningLocation.PictureInPicture
                        } else {
                            VideoEvent.VideoRunningLocation.FullScreen
                        }
                    )
                } else {
                    analyticsEvent
                }

            analyticsDispatcher.dispatch(event)
        }

        videoPost?.let {
            // videoId falls back to an empty string when the intent had no VIDEO_ID. Chat replay
            // is enabled only when the VODLiveChatReplay feature check passes, and PiP is offered
            // from Android O, matching navigateUpAndEnterPip.
            PostVideoPlayer(
                post = videoPost,
                videoId = state.videoId.orEmpty(),
                actionHandler::handle,
                analyticsAction,
                environmentDto = appStore.postsStore.environmentDto,
                onNavigateUp = { navigateUpAndFinish() },
                onUserClick = { enterUserProfileAndFinish(it) },
                onEnterPictureInPicture = { navigateUpAndEnterPip() },
                isChatReplayEnabled = activityParams.isFeatureEnabled
                    .invoke(IEFeature.VODLiveChatReplay),
                isInPictureInPictureMode = state.isInPictureInPictureMode,
                isPictureInPictureModeEnabled = isAtLeastO(),
            )
        } ?: run {
            // Reached while the post flow is still null. The post view model's current UI state is
            // handed to the placeholder, and navigating up removes the task.
            PostVideoLoadingEmptyState(
                onNavigateUp = { navigateUpAndFinish() },
                postDetailsUiState = pipPostState
            )
        }
    }
}
