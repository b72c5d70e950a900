package pushoptin

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Push is enabled while the user lets the app post notifications. */
class PushOptInValidator(private val context: Context) {

    fun isPushEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
