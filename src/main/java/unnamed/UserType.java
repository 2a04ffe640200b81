/*
 * Holds an id and a name for one user type, and both are final.
 */
package unnamed;

public class UserType {
    public final String id;
    public final String name;

    public UserType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
