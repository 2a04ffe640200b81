package unnamed;

/**
 * Receives the status code and message of a backend reply.
 */
public interface StatusCallback {
    void showStatus(String statuscode, String status);
}
