/*
 * Holds precompiled regexes. The exposed energy-class pattern matches one letter from A to G in
 * either case plus any number of "+", for example "A+++".
 */
package app.productdetail2

object RegexPatterns {
    private val ENERGY_CLASS_REGEX = Regex("^[abcdefgABCDEFG]{1}[+]*$")
    private val PDF_LINK_REGEX = Regex("<a\\s[^>]*class=(['\"])pdf-link[^>]*>\\s*Produktdatenblatt\\s*([^<]*)<\\/a>")
    private val HREF_REGEX = Regex("href=([\"'])([^\"']*)")

    fun getEnergyClassRegex(): Regex {
        return ENERGY_CLASS_REGEX
    }
}
