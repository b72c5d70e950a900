package adobe

/**
 * An alias, not a new type, so AdobeConfig and mm.AdobeConfig are interchangeable.
 */
typealias AdobeConfig = mm.AdobeConfig
