package ne0

import android.content.Context
import androidx.fragment.app.Fragment
import com.evtetra.common.di.SubcomponentBuilderProvider

/**
 * A Fragment that builds its screen component from the Application's subcomponent builders and
 * injects itself when it is attached, unless it is already injected.
 */
abstract class BaseInjectedFragment<C> : Fragment() {

    abstract fun isInjected(): Boolean

    abstract fun createComponent(subcomponentBuilderProvider: SubcomponentBuilderProvider): C

    abstract fun injectComponent(component: C)

    override fun onAttach(context: Context) {
        if (!isInjected()) {
            injectComponent(createComponent(context.applicationContext as SubcomponentBuilderProvider))
        }
        super.onAttach(context)
    }
}
