package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The users of the latest users answer, and the user types of the create user screen.
 */
public class UserCache {
    public static List<ContactRecord> cachedUsers = new ArrayList<>();
    public static List<UserType> userTypes = new ArrayList<>();
}
