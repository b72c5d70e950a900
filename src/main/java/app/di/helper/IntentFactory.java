/*
 * Returns a new, empty Intent on every call.
 */
package app.di.helper;

import android.content.Intent;

import com.evtetra.common.di.ApplicationScope;

@ApplicationScope
public class IntentFactory {

  public Intent createIntent() {
    return new Intent();
  }
}
