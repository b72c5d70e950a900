package to;

/**
 * Formats the values analytics reports.
 */
public interface ConfigStore {

    String formatLoginState(String loginState);

    String hashCustomerNumber(String customerNumber);

    String getTimeStamp();
}
