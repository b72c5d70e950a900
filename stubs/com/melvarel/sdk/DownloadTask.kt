// Stands in for the melvarel SDK's image download (not in the tree, not served): fetches the image at
// a URL and decodes it.
package com.melvarel.sdk

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.net.URL

internal class DownloadTask {
    fun download(url: String): Bitmap? {
        return URL(url).openStream().use { BitmapFactory.decodeStream(it) }
    }
}
