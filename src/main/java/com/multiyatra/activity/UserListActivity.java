package com.multiyatra.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.multiyatra.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppConstants;
import unnamed.ContactRecord;
import unnamed.RefreshHost;
import unnamed.StatusCallback;
import unnamed.SwipeRefreshListener;
import unnamed.UserCache;
import unnamed.UserListAdapter;
import unnamed.UserListRequester;

/**
 * The users of one type, a page at a time: the first page builds the adapter, and scrolling to
 * the end asks for the next page while more are expected.
 */
public class UserListActivity extends Activity implements RefreshHost, StatusCallback,
        AbsListView.OnScrollListener {
    public String userType;
    public int page = 0;
    public ListView userList;
    public SwipeRefreshLayout refreshLayout;
    public UserListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        userType = getIntent().getStringExtra(AppConstants.USER_TYPE_EXTRA);
        userList = findViewById(R.id.user_list);
        userList.setOnScrollListener(this);
        refreshLayout = findViewById(R.id.user_refresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
        ((EditText) findViewById(R.id.user_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (adapter != null) {
                    adapter.filterUsers(s.toString());
                }
            }
        });
        reload();
    }

    public Map<String, String> usersParams(int page) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(AppConstants.PARAM_TYPE, AppConstants.TYPE_USERS);
        params.put(AppConstants.PARAM_USER_TYPE, userType);
        params.put(AppConstants.PARAM_PAGE, String.valueOf(page));
        return params;
    }

    @Override
    public void reload() {
        page = 0;
        AppConstants.HAS_MORE_USERS = false;
        // A failed first page then shows no users, not those of an earlier list.
        UserCache.cachedUsers = new ArrayList<ContactRecord>();
        UserListRequester.getInstance(this).sendRequest(this, AppConstants.REQUEST_ACTION,
                usersParams(page));
    }

    /**
     * The first page's answer: the adapter is built over its users. Other codes go on to the
     * adapter, which shows their dialogs.
     */
    @Override
    public void showStatus(String statuscode, String status) {
        refreshLayout.setRefreshing(false);
        adapter = new UserListAdapter(this, new ArrayList<ContactRecord>(UserCache.cachedUsers), null);
        userList.setAdapter(adapter);
        AppConstants.HAS_MORE_USERS = UserCache.cachedUsers.size() == AppConstants.MAX_USER_COUNT;
        if (!statuscode.equals("USER")) {
            adapter.showStatus(statuscode, status);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        if (adapter != null && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount
                && AppConstants.HAS_MORE_USERS) {
            // Cleared until the answer comes, so that one page is asked for once.
            AppConstants.HAS_MORE_USERS = false;
            page++;
            UserListRequester.getInstance(this).sendRequest(adapter, AppConstants.REQUEST_ACTION,
                    usersParams(page));
        }
    }
}
