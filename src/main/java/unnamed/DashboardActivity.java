/*
 * Builds the menu entries from the menu_keys and menu_titles arrays and shows them as a
 * full-screen list, each row labelled by its entry's toString title. Clicks go to a
 * MenuItemClickListener built with this activity. getItems, getHostActivity, launchScreen and
 * getPrefs give code holding the activity its entries, the activity itself, startActivity and the
 * preferences.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.multiyatra.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: the menu of the agent's screens.
 */
public class DashboardActivity extends Activity {
    public final List<MenuEntry> items = new ArrayList<>();
    public PrefsManager prefs;
    public ListView menuList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new PrefsManager(this);
        String[] keys = getResources().getStringArray(R.array.menu_keys);
        String[] titles = getResources().getStringArray(R.array.menu_titles);
        // titles is indexed up to keys' length, so titles needs at least as many entries as keys;
        // extra titles are ignored.
        for (int i = 0; i < keys.length; i++) {
            items.add(new MenuEntry(keys[i], titles[i]));
        }
        menuList = new ListView(this);
        menuList.setAdapter(new ArrayAdapter<MenuEntry>(this, android.R.layout.simple_list_item_1, items));
        menuList.setOnItemClickListener(new MenuItemClickListener(this));
        setContentView(menuList);
    }

    public List<MenuEntry> getItems() {
        return items;
    }

    public Activity getHostActivity() {
        return this;
    }

    public void launchScreen(Intent intent) {
        startActivity(intent);
    }

    public static PrefsManager getPrefs(DashboardActivity activity) {
        return activity.prefs;
    }
}
