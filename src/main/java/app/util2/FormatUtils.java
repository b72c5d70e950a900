package app.util2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Html;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import com.evtetra.support.GlobalCommon;

import logging.Logger;

public class FormatUtils {

  /**
   * Strip the HTML formatted tags and return the text alone.
   * @param html
   * @return the plain text, or empty if html is null or empty
   */
  public static String stripHtml(String html) {
    if ((html == null) || (html.isEmpty())) {
      return "";
    }

    // Any "&quot" still present after decoding becomes a double quote.
    return Html.fromHtml(html).toString().replace("&quot", "\"");
  }

  /**
   * Read all the lines within the stream and return the result or empty if
   * nothing was found. Read and close errors are recorded in {@link GlobalCommon}.
   * @param is
   * @return String of formatted data.
   */
  public static String readStream(InputStream is) {

    // The shared static error fields are reset first so they describe only this read.
    GlobalCommon.bNetworkError=false;
    GlobalCommon.sNetworkErrorText="";

    BufferedReader br = new BufferedReader(new InputStreamReader(is), 8192);
    String read = null;
    StringBuilder sb = new StringBuilder();
    try {
      while ((read = br.readLine()) != null) {
        // Every line gets "\n", including the last, so "a\nb" comes back as "a\nb\n". On a read
        // error the text read so far is returned, and the stream is closed either way.
        sb.append(read + "\n");
      }
    } catch (IOException e) {
      Logger.info(e.toString());
      Logger.warn("LastWebServiceRequested9: "+GlobalCommon.strLastWebServiceRequestURL);
      GlobalCommon.bNetworkError=true;
      GlobalCommon.sNetworkErrorText=e.toString();
    } finally {
      try {
        is.close();
      } catch (IOException e) {
        Logger.info(e.toString());
        Logger.warn("LastWebServiceRequested10: "+GlobalCommon.strLastWebServiceRequestURL);
        GlobalCommon.bNetworkError=true;
        GlobalCommon.sNetworkErrorText=e.toString();
      }
    }
    return sb.toString();
  }

  /**
   * Reformat a date string.
   * @param dateStr
   * @param fromFormatStr
   * @param toFormatStr
   * @return String formatted, or fromFormatStr if dateStr can't be parsed.
   */
  public static String reformatDate(String dateStr, String fromFormatStr,
      String toFormatStr) {

    String result = null;
    DateFormat format = DateFormats.forPattern(fromFormatStr);
    try {
      Date date = format.parse(dateStr);
      if (date != null) {
        result = formatDate(date, toFormatStr);
      }
    } catch (ParseException e) {
      Logger.error(e, "Error while formatting date");
      // On a parse failure the pattern string is returned, not the date.
      result = fromFormatStr;
    }
    return result;
  }

  /**
   * Format date, using the given format string.
   * @param date
   * @param toFormatStr
   * @return String formatted date.
   */
  public static String formatDate(Date date, String toFormatStr) {
    DateFormat format = DateFormats.forPattern(toFormatStr);
    String result = null;
    try {
      result = format.format(date);
    } catch (RuntimeException e) {
      Logger.error(e, "Error while formatting date");
      // Formatting errors yield null instead of propagating.
      result = null;
    }
    return result;
  }


  /**
   * Quick check of a package name.
   * @param packageName
   * @param context
   * @return Boolean if the package is installed on the user defined device.
   */
  public static boolean isPackageInstalled(String packageName, Context context) {
    PackageManager pm = context.getPackageManager();
    // Any name containing "amazon", in any case, is not looked up. The answer depends only on the
    // device manufacturer.
    if(packageName.toLowerCase().contains("amazon")) {
      if(Build.MANUFACTURER.toLowerCase().contains("amazon")) {
        return true;
      }else {
        return false;
      }
    }
    try {
      pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  /**
   * Formats the duration for videos to [h:]m:ss format.
   * @param duration in milliseconds
   * @return the formatted duration
   */
  public static String formatDuration(long duration) {
    String fmtDur = "";

    // Minutes are not zero-padded, e.g. 3725000 ms gives "1:2:05" and 65000 ms gives "1:05".
    int hr = (int) (duration / (3600 * 1000));
    int min = (int) ((duration % (3600 * 1000)) / (60 * 1000));
    int sec = (int) ((duration % (60 * 1000)) / 1000);

    if (hr > 0) {
      fmtDur += hr + ":";
    }
    fmtDur += min + ":";

    if (10 > sec) {
      fmtDur += "0" + sec;
    } else {
      fmtDur += sec + "";
    }

    return fmtDur;
  }


}
