// Stands in for Adobe Mobile Core's AdobeCallbackWithError under the renamed name b_2 (not served):
// a(value) on success, b(error) on failure.
package com.adobe.marketing.mobile;

public interface b_2<T> {
    void a(T value);

    void b(c_2 error);
}
