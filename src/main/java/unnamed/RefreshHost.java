package unnamed;

/**
 * A screen that can load its content again.
 */
public interface RefreshHost {
    void reload();
}
