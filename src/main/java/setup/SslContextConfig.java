package setup;

/**
 * The TLS settings of the app's secure connections.
 */
public class SslContextConfig {

    public String getProtocol() {
        return "TLSv1.2";
    }
}
