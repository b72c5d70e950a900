// Stands in for Adobe Mobile Core's log levels (com.adobe.marketing.mobile.LoggingMode), not served.
package com.adobe.marketing.mobile;

public enum LoggingMode {
    ERROR, WARNING, DEBUG, VERBOSE
}
