package unnamed;

/**
 * The state of a request that has been answered.
 */
public class PendingTransaction {
}
