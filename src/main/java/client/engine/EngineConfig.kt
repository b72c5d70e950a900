/*
 * Holds engine settings; the proxy properties can be read anywhere but are only assigned inside
 * this class.
 */
package client.engine

import java.net.Proxy

public open class EngineConfig {

    public var proxyEnabled: Boolean = false
        private set

    public var proxy: Proxy? = null
        private set

    private var parallelism: Int = 4


}
