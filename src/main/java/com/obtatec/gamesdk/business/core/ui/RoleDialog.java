/*
 * Bottom dialog where a user reviews and edits game role details (server, role name, role id) for
 * consumerId. Creation starts a background request for the saved values. The response is posted
 * back through GameServiceManager and written into the inputs only if the dialog is still showing.
 * Submit sends the current text to another endpoint, dismissing on success and showing a toast on
 * failure.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import com.obtatec.gameservice.bitmap.RequestTask;
import com.obtatec.gameservice.ui.BottomDialog;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.HttpUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ThreadUtils;
import com.obtatec.gameservice.utils.ToastUtils;
import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RoleDialog extends BottomDialog {

    /**
     * Sent as "id" in both requests; for example, 7 becomes "7".
     */
    private int consumerId;

    private EditText serverInput;
    private EditText roleNameInput;
    private EditText roleIdInput;

    /**
     * The click only launches the request; closing the dialog waits for a successful response.
     */
    private OnClickListener submitListener = new OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            submitServerInfo();
        }
    };

    public RoleDialog(Context context, int consumerId) {
        super(context);
        this.consumerId = consumerId;

        setTitle(GameUtils.getString4(FloatResources.Strings.role_title));
        setContentView(FloatResources.Layouts.dialog_role);
        addButton(GameUtils.getString4(FloatResources.Strings.submit), submitListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Begins loading the saved role details, then looks up the inputs that fillServerInfo
        // later writes to.
        styleButtons();
        bindViews();
    }

    /**
     * Loads the saved server info with a request carrying just the id, whose body goes to
     * fillServerInfo through a posted runnable. A failed request leaves the inputs unchanged.
     */
    private void styleButtons() {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(consumerId));
        ThreadUtils.execute(new RequestTask() {

            @Override
            protected String doRequest() {
                return HttpUtils.fetch("https://service.example/api/Sdk_Consumerank/getServerInfo",
                        params);
            }

            @Override
            protected void onSuccess(final String result) {
                GameServiceManager.getInstance().post(new Runnable() {

                    @Override
                    public void run() {
                        fillServerInfo(result);
                    }
                });
            }

            @Override
            protected void onFailure(String result) {}

            @Override
            protected void onFinish() {}
        });
    }

    /**
     * Needs a body like {"data":{"serverInfo":...,"roleName":...,"roleId":...}}. A non-JSON body
     * or any missing key throws, the exception is logged, and every input stays as it was.
     */
    private void fillServerInfo(String result) {
        try {
            JSONObject json = new JSONObject(result);
            JSONObject data = json.getJSONObject("data");
            String serverInfo = data.getString("serverInfo");
            String roleName = data.getString("roleName");
            String roleId = data.getString("roleId");
            applyServerInfo(serverInfo, roleName, roleId);
        } catch (JSONException e) {
            LogUtils.logWarnWithThrowable("RoleDialog", LogUtils.getCallerMethodName(), e);
        }
    }

    private void applyServerInfo(final String serverInfo, final String roleName, final String roleId) {
        // True when the activity is gone or the dialog is no longer showing; a late response is
        // then discarded.
        boolean dialogShowing = isActivityGone() || !isShowing();
        if (dialogShowing) {
            return;
        }
        
        serverInput.setText(serverInfo);
        // Moves the cursor to the end of the filled server text.
        serverInput.setSelection(serverInput.getText().length());
        roleNameInput.setText(roleName);
        roleIdInput.setText(roleId);
    }

    private void bindViews() {
        serverInput = (EditText) findViewById(FloatResources.Ids.server_input);
        roleNameInput = (EditText) findViewById(FloatResources.Ids.role_name_input);
        roleIdInput = (EditText) findViewById(FloatResources.Ids.role_id_input);
    }

    /**
     * Takes the text at click time; blank inputs are sent as empty strings rather than left out.
     */
    private void submitServerInfo() {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(consumerId));
        params.put("serverInfo", serverInput.getText().toString());
        params.put("roleName", roleNameInput.getText().toString());
        params.put("roleId", roleIdInput.getText().toString());
        ThreadUtils.execute(new RequestTask() {

            @Override
            protected String doRequest() {
                return HttpUtils.fetch(
                        "https://service.example/api/Sdk_Consumerank/submitServer", params);
            }

            @Override
            protected void onSuccess(String result) {
                // Closes the dialog only after a successful reply.
                dismiss();
            }

            @Override
            protected void onFailure(String result) {
                // On failure the dialog and its entered values remain, allowing another submit.
                ToastUtils.postResourceText(FloatResources.Strings.submit_failed);
            }

            @Override
            protected void onFinish() {}

        });
    }
}
