/*
 * Shows a livestream carousel header together with a sign-in dialog, a notification-permission
 * flow and a snackbar host. Both view models come from the store's view model store owner. A later
 * request with the same owner and class returns the existing instance, so each factory runs only
 * when none exists yet. Marking interest sends an analytics event and then opens the permissions
 * dialog, whose callback toggles the stream's reminder. Tapping a stream becomes a
 * CommonUiAction.OpenStream passed to the caller.
 */
package com.evtetra.nextGen.common.modules

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.evtetra.integratedexperience.core.storage.AppDatabase
import com.evtetra.integratedexperience.integration.CustomerProfile
import com.evtetra.integratedexperience.integration.IEEnvironmentDTO
import com.evtetra.integratedexperience.integration.IEFeatureManager
import com.evtetra.integratedexperience.integration.analytics.AnalyticsDispatcher
import com.evtetra.integratedexperience.integration.analytics.Page
import com.evtetra.integratedexperience.integration.analytics.UserAction
import com.evtetra.integratedexperience.ui.actions.CommonUiAction
import com.evtetra.integratedexperience.ui.actions.UiAction
import com.evtetra.integratedexperience.ui.common.UserActionType
import com.evtetra.integratedexperience.ui.common.dialogs.SignInAlertDialog
import com.evtetra.integratedexperience.ui.user.UserActionViewModel
import com.evtetra.integratedexperience.video.liveStream.carousel.data.LiveStreamCarouselViewModel
import com.evtetra.integratedexperience.video.liveStream.carousel.view.LiveStreamCarouselHeader
import com.evtetra.integratedexperience.video.liveStream.carousel.data.LiveStreamCarouselConfig
import com.evtetra.nextGen.common.ProcessScheduleNotificationAction
import com.evtetra.nextGen.common.ScheduleNotificationsIfPermissionsAvailable
import com.evtetra.nextGen.store.AppStore
import com.evtetra.nextGen.store.AppStoreImplFactory

/**
 * When no store is passed, the default builds one from the current context, the profile, the dto
 * and the dispatcher.
 */
@Composable
fun LivestreamCarouselView(
    title: String? = null,
    subtitle: String? = null,
    customerProfile: CustomerProfile,
    analyticsDispatcher: AnalyticsDispatcher,
    featureManager: IEFeatureManager,
    dto: IEEnvironmentDTO = IEEnvironmentDTO(),
    store: AppStore = AppStoreImplFactory.create(
        LocalContext.current,
        customerProfile,
        dto,
        analyticsDispatcher,
    ),
    usesPubNub: Boolean,
    onAction: (UiAction) -> Unit,
) {
    val context = LocalContext.current
    // remember keeps one SnackbarHostState across recompositions, because the view model's
    // showSnackBar lambda and the SnackbarHost at the bottom must share it.
    val snackbarHostState = remember { SnackbarHostState() }
    val nextGenViewModelStoreOwner = store.nextGenViewModelStoreOwner

    // The factory captures context, usesPubNub and snackbarHostState from the composition in which
    // it first runs.
    val liveStreamViewModel: LiveStreamCarouselViewModel = viewModel(
        nextGenViewModelStoreOwner,
        factory = object : ViewModelProvider.Factory {
            // The factory ignores modelClass, so the unchecked cast holds only when a
            // LiveStreamCarouselViewModel is requested.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // showSnackBar takes a string resource id and resolves it with context.getString;
                // showSnackbar suspends, so the view model has to call it from a coroutine.
                return LiveStreamCarouselViewModel(
                    liveStreamStore = store.liveStreamStore,
                    appDatabase = AppDatabase.getInstance(context),
                    usesPubNub = usesPubNub, showSnackBar = { messageId ->
                        snackbarHostState.showSnackbar(context.getString(messageId))
                    },
                ) as T
            }
        },
    )
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED.
    val liveStreamUiState by liveStreamViewModel.uiState.collectAsStateWithLifecycle()

    val userActionViewModel: UserActionViewModel = viewModel(
        nextGenViewModelStoreOwner,
        factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                UserActionViewModel() as T
        },
    )
    // This state drives both the permissions dialog below and the sign-in dialog.
    val userActionUiState by userActionViewModel.uiState.collectAsStateWithLifecycle()
    ScheduleNotificationsIfPermissionsAvailable(
        Modifier,
        userActionUiState = userActionUiState,
        onRunScheduleNotification = remember(userActionViewModel) {
            // Keying remember on the view model keeps the method reference stable across
            // recompositions.
            userActionViewModel::dismissPermissionsRequestDialog
        },
    )
    // This handles whatever scheduleNotificationAction the livestream state currently holds, using
    // the dto's country code.
    ProcessScheduleNotificationAction(
        liveStreamUiState.scheduleNotificationAction,
        dto.countryCode,
        context,
    )

    // The dialog stays visible until dismissSignInDialog clears the flag; goToAuth navigates first
    // and then dismisses.
    if (userActionUiState.signInAlertDialogVisible) {
        SignInAlertDialog(
            action = UserActionType.Like,
            goToAuth = {
                customerProfile.navigateToAuth()
                userActionViewModel.dismissSignInDialog()
            },
            close = {
                userActionViewModel.dismissSignInDialog()
            },
        )
    }

    // In onMarkInterest the analytics event, always tagged Page.Experts, is sent before the
    // permissions dialog. toggleLiveStreamNotification runs only when the permission flow calls
    // onRunScheduleNotification.
    LiveStreamCarouselHeader(
        title = title,
        subtitle = subtitle,
        viewModel = liveStreamViewModel,
        onAction = { stream -> onAction(CommonUiAction.OpenStream(stream.id, stream.title)) },
        onMarkInterest = { action ->
            analyticsDispatcher.dispatch(
                UserAction.ToggleLiveStreamNotification(
                    action.liveStreamId,
                    action.title,
                    action.isAddReminder,
                    Page.Experts,
                    null,
                ),
            )
            userActionViewModel.displayPermissionsRequestDialog(
                onRunScheduleNotification = {
                    liveStreamViewModel.toggleLiveStreamNotification(
                        contentId = action.liveStreamId,
                        title = action.title,
                        date = action.scheduleDate,
                        fromCarousel = action.fromCarousel,
                        presenter = action.presenter,
                        playbackId = action.playbackId,
                    )
                },
            )
        },
        config = LiveStreamCarouselConfig(true, true, false, true, true),
    )
    // This host displays the messages that showSnackBar posts to the remembered snackbarHostState.
    SnackbarHost(snackbarHostState)
}
