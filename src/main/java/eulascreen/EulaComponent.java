/*
 * Component with an inject entry point for EulaPage, plus its builder type.
 */
package eulascreen;

import com.evtetra.EULA.EulaPage;
import com.evtetra.common.di.SubcomponentBuilder;

public interface EulaComponent {

    void inject(EulaPage page);

    interface Builder extends SubcomponentBuilder<EulaComponent> {
    }
}
