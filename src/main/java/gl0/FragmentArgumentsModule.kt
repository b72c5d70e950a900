package gl0

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

/**
 * Hands a screen component the fragment's arguments, stored under key, with the fragment that owns
 * them and the lifecycle they live in.
 */
class FragmentArgumentsModule(
    private val key: String,
    private val arguments: Bundle?,
    private val fragment: Fragment,
    private val lifecycleOwner: LifecycleOwner,
)
