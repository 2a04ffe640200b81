package unnamed;

/**
 * A dashboard menu entry: its key decides the screen it opens.
 */
public class MenuEntry {
    public final String key;
    public final String title;

    public MenuEntry(String key, String title) {
        this.key = key;
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return title;
    }
}
