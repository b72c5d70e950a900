/*
 * Declares the screen-scoped component that injects a HomepageFragment; its builder takes a
 * HomepageModule, which carries the page identifier.
 */
package app.content.binding;

import com.evtetra.common.di.ScreenScope;
import com.evtetra.v2.cms.homepage.HomepageFragment;
import components.ComponentBase;
import components.ComponentBuilderBase;

@ScreenScope
public interface HomepageComponent extends ComponentBase {

  interface Builder extends ComponentBuilderBase<HomepageComponent> {

    public Builder module(HomepageModule module);

  }

  public void inject(HomepageFragment fragment);

}
