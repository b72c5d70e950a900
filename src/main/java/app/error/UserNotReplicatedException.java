/*
 * Unchecked exception with a fixed message about a failed user collection fetch.
 */
package app.error;

public class UserNotReplicatedException extends RuntimeException {


  public UserNotReplicatedException() {
    super("Get user collection failed: User not replicated");
  }

}
