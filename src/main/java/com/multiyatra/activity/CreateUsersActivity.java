/*
 * Sets up a screen with a user-type spinner and a role-value spinner, and keeps the current
 * choices in fields. onCreate fills the shared UserCache.userTypes list and the type spinner from
 * two string arrays, then hands type selections to a SpinnerItemSelectListener built with this
 * activity. The static accessors give such outside code the views, the session and the selection
 * fields. loadRoleValues fills the role spinner on demand, and each role pick is stored in
 * roleValue.
 */
package com.multiyatra.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.multiyatra.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.PrefsManager;
import unnamed.SpinnerItemSelectListener;
import unnamed.UserCache;
import unnamed.UserType;

/**
 * Creates a user: the user type, then its role value, preset from the session or chosen.
 */
public class CreateUsersActivity extends Activity {
    public static final String TAG = "CreateUsersActivity";
    public Spinner userTypeSpinner;
    public Spinner roleValueSpinner;
    public LinearLayout roleValueLayout;
    public String userTypePrompt;
    public String selectedUserType;
    /**
     * Empty, not null, until a type id is set through setSelectedUserTypeId.
     */
    public String selectedUserTypeId = "";
    public String roleValue = "";
    public PrefsManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_users);
        session = new PrefsManager(this);
        userTypePrompt = getString(R.string.user_type_prompt);
        userTypeSpinner = findViewById(R.id.user_type_spinner);
        roleValueLayout = findViewById(R.id.role_value_layout);
        roleValueSpinner = findViewById(R.id.role_value_spinner);

        String[] ids = getResources().getStringArray(R.array.user_type_ids);
        String[] names = getResources().getStringArray(R.array.user_type_names);
        // Replaced on each onCreate, so the static list holds only this screen's types, in
        // resource order.
        UserCache.userTypes = new ArrayList<UserType>();
        List<String> choices = new ArrayList<String>();
        // The prompt takes position 0, so spinner position p maps to UserCache.userTypes index p -
        // 1; for example, position 2 is type index 1.
        choices.add(userTypePrompt);
        // names is indexed up to ids' length, so the names array must have at least as many
        // entries as ids or this throws.
        for (int i = 0; i < ids.length; i++) {
            UserCache.userTypes.add(new UserType(ids[i], names[i]));
            choices.add(names[i]);
        }
        userTypeSpinner.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, choices));
        userTypeSpinner.setOnItemSelectedListener(new SpinnerItemSelectListener(this));
        roleValueSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the picked role text; the spinner's entries come from loadRoleValues.
                roleValue = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public static void setSelectedUserType(CreateUsersActivity activity, String userType) {
        activity.selectedUserType = userType;
    }

    public static String getSelectedUserType(CreateUsersActivity activity) {
        return activity.selectedUserType;
    }

    public static Spinner getUserTypeSpinner(CreateUsersActivity activity) {
        return activity.userTypeSpinner;
    }

    public static String getUserTypePrompt(CreateUsersActivity activity) {
        return activity.userTypePrompt;
    }

    public static void setSelectedUserTypeId(CreateUsersActivity activity, String id) {
        activity.selectedUserTypeId = id;
    }

    public static String getRole(CreateUsersActivity activity) {
        return activity.session.getRole();
    }

    public static PrefsManager getSession(CreateUsersActivity activity) {
        return activity.session;
    }

    public static LinearLayout getRoleValueLayout(CreateUsersActivity activity) {
        return activity.roleValueLayout;
    }

    public static void setRoleValue(CreateUsersActivity activity, String value) {
        activity.roleValue = value;
    }

    /**
     * Replaces the role spinner's adapter with the role_values array each time it is called.
     */
    public static void loadRoleValues(CreateUsersActivity activity) {
        activity.roleValueSpinner.setAdapter(new ArrayAdapter<String>(activity,
                android.R.layout.simple_spinner_item,
                activity.getResources().getStringArray(R.array.role_values)));
    }
}
