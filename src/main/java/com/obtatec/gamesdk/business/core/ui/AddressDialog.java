/*
 * Bottom dialog where a user views and edits a delivery address (receiver, phone, address) tied to
 * consumerId. On creation it requests the stored address in the background and posts the response
 * through GameServiceManager. The three inputs are filled only while the dialog is still showing.
 * The submit button sends the current input text to a second endpoint; success dismisses the
 * dialog, and failure posts a toast and leaves it open.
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

public class AddressDialog extends BottomDialog {

    /**
     * Sent as the "id" parameter on both the fetch and the submit request; for example, 42 becomes
     * "42".
     */
    private int consumerId;

    private EditText receiverInput;
    private EditText phoneInput;
    private EditText addressInput;

    /**
     * The click only starts submitAddress; the dialog's dismiss call comes from that request's
     * onSuccess.
     */
    private OnClickListener submitListener = new OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            submitAddress();
        }
    };

    public AddressDialog(Context context, int consumerId) {
        super(context);
        this.consumerId = consumerId;

        setTitle(GameUtils.getString4(FloatResources.Strings.address_title));
        setContentView(FloatResources.Layouts.dialog_address);
        addButton(GameUtils.getString4(FloatResources.Strings.submit), submitListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the background fetch of the saved address, then looks up the input views; the
        // fetched values reach them only through fillAddress.
        styleButtons();
        bindViews();
    }

    /**
     * Loads the saved address with a request carrying only the id. On success the body is handed
     * to fillAddress through GameServiceManager.post; on failure nothing happens and the inputs
     * stay as they are.
     */
    private void styleButtons() {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(consumerId));
        ThreadUtils.execute(new RequestTask() {

            @Override
            protected String doRequest() {
                return HttpUtils.fetch("https://service.example/api/Sdk_Consumerank/getAddress",
                        params);
            }

            @Override
            protected void onSuccess(final String result) {
                // Hands the result on through GameServiceManager instead of touching the EditText
                // views from within the request callback.
                GameServiceManager.getInstance().post(new Runnable() {

                    @Override
                    public void run() {
                        fillAddress(result);
                    }
                });
            }

            @Override
            protected void onFailure(String result) {}

            @Override
            protected void onFinish() {}
        });
    }

    private void bindViews() {
        receiverInput = (EditText) findViewById(FloatResources.Ids.receiver_input);
        phoneInput = (EditText) findViewById(FloatResources.Ids.phone_input);
        addressInput = (EditText) findViewById(FloatResources.Ids.address_input);
    }

    /**
     * Expects a body like {"data":{"receiver":...,"phone":...,"address":...}}. If the body is not
     * JSON, or "data" or any of the three keys is missing, a JSONException is thrown, the warning
     * is logged and no field changes.
     */
    private void fillAddress(String result) {
        try {
            JSONObject json = new JSONObject(result);
            JSONObject data = json.getJSONObject("data");
            String receiver = data.getString("receiver");
            String phone = data.getString("phone");
            String address = data.getString("address");
            applyAddress(receiver, phone, address);
        } catch (JSONException e) {
            LogUtils.logWarnWithThrowable("AddressDialog", LogUtils.getCallerMethodName(), e);
        }
    }

    private void applyAddress(final String receiver, final String phone, final String address) {
        // True when the owning activity is gone or the dialog has been closed; a response that
        // arrives after either is dropped, so the inputs are not touched.
        boolean dialogShowing = isActivityGone() || !isShowing();
        if (dialogShowing) {
            return;
        }
        receiverInput.setText(receiver);
        // Places the cursor after the filled receiver text, for example at 5 for a five-character
        // name.
        receiverInput.setSelection(receiverInput.getText().length());
        phoneInput.setText(phone);
        addressInput.setText(address);
    }

    /**
     * Reads all three inputs at click time, so bindViews must already have run; empty fields are
     * sent as empty strings.
     */
    private void submitAddress() {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(consumerId));
        params.put("receiver", receiverInput.getText().toString());
        params.put("phone", phoneInput.getText().toString());
        params.put("address", addressInput.getText().toString());
        ThreadUtils.execute(new RequestTask() {

            @Override
            protected String doRequest() {
                return HttpUtils.fetch(
                        "https://service.example/api/Sdk_Consumerank/submitReceiver", params);
            }

            @Override
            protected void onSuccess(String result) {
                // Dismisses only after the server answers successfully.
                dismiss();
            }

            @Override
            protected void onFailure(String result) {
                // The dialog stays open with the typed values, so the user can press submit again.
                ToastUtils.postResourceText(FloatResources.Strings.submit_failed);
            }

            @Override
            protected void onFinish() {}

        });
    }
}
