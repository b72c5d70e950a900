// Stands in for Adobe Mobile Core's callback (com.adobe.marketing.mobile.AdobeCallback), not served.
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}
