/*
 * Obtains the application-wide Branch instance and attaches a remote interface made for it.
 */
package app.deeplink

import android.content.Context
import app.remote.BranchRemoteInterfaceProvider
import com.evtetra.common.di.ApplicationContext
import io.branch.referral.Branch

class BranchInitializerImpl(
    @ApplicationContext private val applicationContext: Context,
    private val remoteInterfaceProvider: BranchRemoteInterfaceProvider
) : BranchInitializer {

    override fun init(): Branch {

        val io = Branch.getAutoInstance(applicationContext)

        // The provider needs the instance, so creation comes first and the same object is
        // returned.
        io.setBranchRemoteInterface( remoteInterfaceProvider.provide(io))

        return io
    }

}
