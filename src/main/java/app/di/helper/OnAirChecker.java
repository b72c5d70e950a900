/*
 * True only for "ON-AIR" in any letter case; null gives false.
 */
package app.di.helper;

import com.evtetra.common.di.ApplicationScope;

@ApplicationScope
public class OnAirChecker {

  public boolean isOnAir(String onAir) {
    return "ON-AIR".equalsIgnoreCase(onAir);
  }
}
