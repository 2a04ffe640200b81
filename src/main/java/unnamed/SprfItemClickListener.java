/*
 * An item-click listener tied to an SPRFActivity; a click on any row leaves the activity and the
 * list as they were.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.multiyatra.activity.SPRFActivity;

public class SprfItemClickListener implements AdapterView.OnItemClickListener {
    public final SPRFActivity activity;


    public SprfItemClickListener(SPRFActivity sprfActivity) {
        this.activity = sprfActivity;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }
}
