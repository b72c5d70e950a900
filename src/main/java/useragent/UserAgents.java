package useragent;

/**
 * The user agent the app's web views send: the web view's own, with the app's name and version
 * appended.
 */
public final class UserAgents {

    private static final UserAgents INSTANCE = new UserAgents(new UserAgent("ShopApp/5.21.3"));

    private final UserAgent userAgent;

    private UserAgents(UserAgent userAgent) {
        this.userAgent = userAgent;
    }

    public static UserAgents getInstance() {
        return INSTANCE;
    }

    public UserAgent userAgent() {
        return userAgent;
    }

    public static final class UserAgent {

        private final String suffix;

        UserAgent(String suffix) {
            this.suffix = suffix;
        }

        public String decorate(String userAgent) {
            if (userAgent == null || userAgent.isEmpty()) {
                return suffix;
            }
            return userAgent.endsWith(suffix) ? userAgent : userAgent + " " + suffix;
        }
    }
}
