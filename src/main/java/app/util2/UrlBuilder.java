/*
 * Builds URL query strings in a caller-owned StringBuilder by appending a separator ("?" first,
 * "&" after) and then a UTF-8 encoded key=value pair.
 */
package app.util2;

import com.evtetra.common.helpers.ReferenceCheckerHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class UrlBuilder {

  public static void appendParam(StringBuilder urlBuf, String key, String value) throws UnsupportedEncodingException {
    if (ReferenceCheckerHelper.isNotNull(urlBuf) && ReferenceCheckerHelper.isNotNull(key) && ReferenceCheckerHelper.isNotNull(value)) {
      urlBuf.append(URLEncoder.encode(key, "UTF-8"));
      urlBuf.append("=");
      urlBuf.append(URLEncoder.encode(value, "UTF-8"));
    }
  }

  /**
   * Always returns false, ready to pass back as the next firstParam; a null key or value skips the
   * pair, but the separator is still appended.
   */
  public static boolean appendParamWithSeparator(StringBuilder urlBuf, String key,
      String value, boolean firstParam) throws UnsupportedEncodingException {

    if (firstParam) {
      startQuery(urlBuf);
    } else {
      appendSeparator(urlBuf, true);
    }
    appendParam(urlBuf, key, value);
    return false;
  }

  public static boolean startQuery(StringBuilder urlBuf) {
    if (urlBuf == null) {
      return false;
    }

    // if we already have a "?" then this
    // is a subsequent param
    boolean isFirstPar = (urlBuf.indexOf("?") == -1);
    return appendSeparator(urlBuf, isFirstPar);
  }

  /**
   * Returns false once a separator is written; a null buffer returns isFirstParam unchanged.
   */
  public static boolean appendSeparator(StringBuilder urlBuf, boolean isFirstParam) {
    if (urlBuf != null) {
      urlBuf.append(isFirstParam ? "?" : "&");
      isFirstParam = false;
    }
    return isFirstParam;
  }
}
