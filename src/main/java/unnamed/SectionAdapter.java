package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * An adapter whose rows are grouped in sections, each with a header.
 */
public abstract class SectionAdapter<T> extends BaseAdapter {

    public abstract long getHeaderId(int position);

    public abstract View getHeaderView(int position, View convertView, ViewGroup parent);

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
