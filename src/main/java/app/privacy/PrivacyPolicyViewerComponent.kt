/*
 * Screen-scoped component that injects dependencies into the privacy policy viewer fragment;
 * instances are obtained through its nested builder.
 */
package app.privacy

import com.evtetra.common.di.ScreenScope
import com.evtetra.common.di.SubcomponentBuilder
import com.evtetra.v2.gdpr.viewer.PrivacyPolicyViewerFragment

@ScreenScope
interface PrivacyPolicyViewerComponent {

    interface Builder : SubcomponentBuilder<PrivacyPolicyViewerComponent>

    fun inject(fragment: PrivacyPolicyViewerFragment)
}
