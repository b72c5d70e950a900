/*
 * Records which app the user picked from a share chooser. The receiver reads the chosen
 * ComponentName from the incoming intent and stores its package name in a companion-held
 * MutableStateFlow, which every receiver instance shares. The share type is set separately through
 * setShareType. Observers read shareState, and reset clears both fields back to null.
 */
package com.evtetra.integratedexperience.socialfeed

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.evtetra.integratedexperience.core.utils.isAtLeastTiramisu
import com.evtetra.integratedexperience.integration.DeepLinkType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

public class IEBroadcastReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context?, intent: Intent?) {
    // On API 33 and above the typed getParcelableExtra overload is used, and older versions fall
    // back to the deprecated untyped one.
    val component: ComponentName? = if (isAtLeastTiramisu()) {
      intent?.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
    } else {
      @Suppress("DEPRECATION")
      intent?.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)
    }
    // A null intent or a missing extra sets target to null, while any type already set is kept.
    _shareState.update { current -> current.copy(target = component?.packageName) }
  }

  public companion object {
    private val _shareState: MutableStateFlow<ShareState> = MutableStateFlow(ShareState())

    public val shareState: StateFlow<ShareState> = _shareState.asStateFlow()

    public fun reset() {
      _shareState.update { ShareState() }
    }

    public fun setShareType(type: DeepLinkType) {
      _shareState.update { current -> current.copy(type = type) }
    }
  }
}
