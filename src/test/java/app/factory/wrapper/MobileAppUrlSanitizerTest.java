/*
 * Checks MobileAppUrlSanitizer.secureUrl on four inputs. A shop URL gains a trailing
 * isMobileApp=true parameter. Another host, or a URL that already carries IsMobileApp, comes back
 * unchanged, and null becomes an empty string.
 */
package app.factory.wrapper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MobileAppUrlSanitizerTest {

	private final MobileAppUrlSanitizer sanitizer = MobileAppUrlSanitizer.create();

	@Test
	public void flagsShopUrlsOnceAndLeavesOthers() {
		assertEquals("https://www.shop.example/p?a=1&isMobileApp=true",
				sanitizer.secureUrl("https://www.shop.example/p?a=1"));
		assertEquals("https://WWW.Shop.Example/p?IsMobileApp=false",
				sanitizer.secureUrl("https://WWW.Shop.Example/p?IsMobileApp=false"));
		assertEquals("https://other.test/p", sanitizer.secureUrl("https://other.test/p"));
		assertEquals("", sanitizer.secureUrl(null));
	}
}
