package account;

/**
 * The account the order under review belongs to.
 */
public interface AccountRepository {
    String getAccount();
}
