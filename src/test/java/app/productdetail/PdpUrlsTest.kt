/*
 * Sets server.base.url, then checks that productUrlTemplate, read afterwards, starts with that
 * server and has a %@ slot for the product number. The earlier property value is restored
 * afterwards.
 */
package app.productdetail

import org.junit.Assert.assertEquals
import org.junit.Test

class PdpUrlsTest {

    @Test
    fun productContentUrlPointsAtTheConfiguredServer() {
        val previous = System.setProperty("server.base.url", "http://127.0.0.1:9123")
        try {
            assertEquals(
                "http://127.0.0.1:9123/us/content/apps/product/123456.json",
                PdpUrls.productUrlTemplate.replace("%@", "123456")
            )
        } finally {
            if (previous == null) System.clearProperty("server.base.url")
            else System.setProperty("server.base.url", previous)
        }
    }
}
