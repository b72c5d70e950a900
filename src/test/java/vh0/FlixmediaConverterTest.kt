/*
 * FlixmediaConverter, built with distributor 4711 and language "en", copies both into the result
 * for a product id. An id of blank spaces gives FlixmediaBO.empty().
 */
package vh0

import com.evtetra.models.bo.flixmedia.FlixmediaBO
import org.junit.Assert.assertEquals
import org.junit.Test
import wh0.FlixmediaDto

class FlixmediaConverterTest {

    @Test
    fun productIdCarriesTheConfiguredLanguageAndDistributorOrGivesTheEmptyResult() {
        val converter = FlixmediaConverter(4711, "en")
        assertEquals(FlixmediaBO("A12345", "en", 4711), converter.convert(FlixmediaDto("A12345")))
        assertEquals(FlixmediaBO.empty(), converter.convert(FlixmediaDto("  ")))
    }
}
