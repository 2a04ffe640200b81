/*
 * Passes a SwipeRefreshLayout pull-to-refresh gesture on to its RefreshHost by calling reload.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

public class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RefreshHost owner;


    public SwipeRefreshListener(RefreshHost refreshHost) {
        this.owner = refreshHost;
    }


    @Override
    public void onRefresh() {
        this.owner.reload();
    }
}
