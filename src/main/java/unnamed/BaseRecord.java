package unnamed;

/**
 * Base of the records shown in lists.
 */
public class BaseRecord {
}
