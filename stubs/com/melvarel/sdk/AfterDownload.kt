// Stands in for the melvarel SDK's callback for an image download (not in the tree, not served).
package com.melvarel.sdk

import android.graphics.Bitmap

internal interface AfterDownload {
    fun onAfterDownload(image: Bitmap?)
}
