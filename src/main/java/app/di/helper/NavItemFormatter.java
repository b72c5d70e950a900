/*
 * Passes NavItem formatting straight to the static NavItemUtils.format.
 */
package app.di.helper;

import navigation.NavItemUtils;

import com.evtetra.common.di.ActivityScope;
import com.evtetra.jsonTypes.ContentPanelTypes.NavItem;

@ActivityScope
public class NavItemFormatter {

  public String format(NavItem item) {
    return NavItemUtils.format(item);
  }
}
