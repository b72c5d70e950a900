// Stands in for Adobe Mobile Core's AdobeCallbackWithError (not served):
// call(value) on success, fail(error) on failure.
package com.adobe.marketing.mobile;

public interface AdobeCallbackWithError<T> {
    void call(T value);

    void fail(AdobeError error);
}
