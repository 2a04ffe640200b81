/*
 * When a user type is picked in CreateUsersActivity's spinner, stores its name and the matching id
 * from UserCache.userTypes. It then uses the activity's role and session to either show the
 * role-value layout and load choices, or hide it and take the value from the session. The
 * activity's state is read and written only through its static accessors, and any exception is
 * logged through ErrorLogger instead of being thrown on.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.multiyatra.activity.CreateUsersActivity;

public class SpinnerItemSelectListener implements AdapterView.OnItemSelectedListener {
    public final CreateUsersActivity createUsersActivity;


    public SpinnerItemSelectListener(CreateUsersActivity createUsersActivity) {
        this.createUsersActivity = createUsersActivity;
    }


    @Override
    public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
        try {
            // The name comes from the spinner's current selection; the position argument is not
            // used.
            CreateUsersActivity.setSelectedUserType(createUsersActivity, CreateUsersActivity.getUserTypeSpinner(createUsersActivity).getSelectedItem().toString());

            // A null name or the prompt entry sets the id to an empty string.
            if (CreateUsersActivity.getSelectedUserType(createUsersActivity) != null && !CreateUsersActivity.getSelectedUserType(createUsersActivity).equals(CreateUsersActivity.getUserTypePrompt(createUsersActivity))) {
                if (UserCache.userTypes != null && UserCache.userTypes.size() > 0) {
                    // Every cached type whose name matches is handled, so with duplicate names the
                    // last match's id wins and the role branch runs once per match; if nothing
                    // matches, the id and role fields keep their previous values.
                    for (int j = 0; j < UserCache.userTypes.size(); j++) {
                        if (UserCache.userTypes.get(j).getName().equals(CreateUsersActivity.getSelectedUserType(createUsersActivity))) {
                            CreateUsersActivity.setSelectedUserTypeId(createUsersActivity, UserCache.userTypes.get(j).getId());

                            // For MDealer, Dealer and Vendor a stored session value hides the
                            // layout and is used directly; for example a Dealer whose session
                            // dealer value is "D01" gets roleValue "D01" with no list to pick
                            // from.
                            if (CreateUsersActivity.getRole(createUsersActivity).equals("MDealer")) {
                                // The session value counts as missing when it is empty or the text
                                // "null"; then the layout is shown and loadRoleValues fetches the
                                // choices.
                                if (!CreateUsersActivity.getSession(createUsersActivity).getMDealerValue().equals("null") && CreateUsersActivity.getSession(createUsersActivity).getMDealerValue().length() != 0) {
                                    CreateUsersActivity.getRoleValueLayout(createUsersActivity).setVisibility(View.GONE);
                                    CreateUsersActivity.setRoleValue(createUsersActivity, CreateUsersActivity.getSession(createUsersActivity).getMDealerValue());
                                } else {
                                    CreateUsersActivity.getRoleValueLayout(createUsersActivity).setVisibility(View.VISIBLE);
                                    CreateUsersActivity.loadRoleValues(createUsersActivity);
                                }
                            } else if (CreateUsersActivity.getRole(createUsersActivity).equals("Dealer")) {
                                if (!CreateUsersActivity.getSession(createUsersActivity).getDealerValue().equals("null") && CreateUsersActivity.getSession(createUsersActivity).getDealerValue().length() != 0) {
                                    CreateUsersActivity.getRoleValueLayout(createUsersActivity).setVisibility(View.GONE);
                                    CreateUsersActivity.setRoleValue(createUsersActivity, CreateUsersActivity.getSession(createUsersActivity).getDealerValue());
                                } else {
                                    CreateUsersActivity.getRoleValueLayout(createUsersActivity).setVisibility(View.VISIBLE);
                                    CreateUsersActivity.loadRoleValues(createUsersActivity);
                                }
                            } else if (CreateUsersActivity.getRole(createUsersActivity).equals("Vendor")) {
                                if (!CreateUsersActivity.getSession(createUsersActivity).getVendorValue().equals("null") && CreateUsersActivity.getSession(createUsersActivity).getVendorValue().length() != 0) {
                                    CreateUsersActivity.getRoleValueLayout(createUsersActivity).setVisibility(View.GONE);
                                    CreateUsersActivity.setRoleValue(createUsersActivity, CreateUsersActivity.getSession(createUsersActivity).getVendorValue());
                                } else {
                                    CreateUsersActivity.getRoleValueLayout(createUsersActivity).setVisibility(View.VISIBLE);
                                    CreateUsersActivity.loadRoleValues(createUsersActivity);
                                }
                            } else {
                                // Any other role always shows the layout and loads the values.
                                CreateUsersActivity.getRoleValueLayout(createUsersActivity).setVisibility(View.VISIBLE);
                                CreateUsersActivity.loadRoleValues(createUsersActivity);
                            }
                        }
                    }
                } else {
                    // An empty or unloaded type cache clears the id, and no role handling runs.
                    CreateUsersActivity.setSelectedUserTypeId(createUsersActivity, "");
                }
            } else {
                CreateUsersActivity.setSelectedUserTypeId(createUsersActivity, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The activity's tag is logged first, so the exception below can be traced to this
            // screen.
            ErrorLogger.log(CreateUsersActivity.TAG);
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapter) {
    }
}
