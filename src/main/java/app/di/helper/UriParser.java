/*
 * Wraps Uri.parse in an instance method, so callers can inject it.
 */
package app.di.helper;

import android.net.Uri;

import com.evtetra.common.di.ApplicationScope;

@ApplicationScope
public class UriParser {

  public Uri parseUri(String uri) {
    return Uri.parse(uri);
  }
}
