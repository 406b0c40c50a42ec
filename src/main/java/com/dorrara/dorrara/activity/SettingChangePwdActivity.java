/*
 * Lets the user change their password. A button bound to onDoneClick validates three text fields,
 * then sends the old and new passwords as JSON through RxUserAPI. While the request is in flight
 * the fields are disabled and isSubmitting blocks repeat taps. The response handler clears both,
 * then closes the screen on success, shows server messages for a 422, or asks the user to try
 * again. onCreate must run before any click, since it binds the fields and creates userApi.
 */
package com.dorrara.dorrara.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrara.core.network.SCObserver;
import com.dorrara.core.network.api.rx.RxUserAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseActivity;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class SettingChangePwdActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; validation and submission read these three fields.
     */
    @BindView(R.id.currentPwd)
    EditText currentPwd;
    @BindView(R.id.newPwd)
    EditText newPwd;
    @BindView(R.id.confirmPwd)
    EditText confirmPwd;
    private RxUserAPI userApi;
    /**
     * Set once validation passes and a request is sent; cleared in the response handler.
     * onDoneClick returns early while it is true.
     */
    private boolean isSubmitting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks the fields up
        // in it.
        DataBindingUtil.setContentView(this, R.layout.activity_change_pwd);

        ButterKnife.bind(this);
        AnalyticsTracker.getInstance().trackScreen(getScreenName(), "change_password");
        userApi = ServiceFactory.createService(RxUserAPI.class);
    }

    /**
     * This annotation carries no id; the companion view binding attaches onDoneClick to the
     * rightButton view.
     */
    @OnClick
    public void onDoneClick() {
        if (isSubmitting) {
            return;
        }

        // Fields are locked and the flag set only after validation passes, so a failed check
        // leaves the form editable.
        if (validateInputs()) {
            newPwd.setEnabled(false);
            currentPwd.setEnabled(false);
            confirmPwd.setEnabled(false);
            isSubmitting = true;
            submitPasswordChange();
        }
    }

    private void submitPasswordChange() {
        String newPwdStr = newPwd.getText().toString().trim();
        // JSONObject.quote adds the surrounding quotes and escapes special characters, so a
        // password such as a"b is sent as "a\"b" and cannot break the JSON. Both values are
        // trimmed first.
        String jsonStr = "{\"old_password\":" + JSONObject.quote(currentPwd.getText().toString().trim()) + ", \"new_password\":" + JSONObject.quote(newPwdStr)
                + "}";
        // Logs only fixed text, never the password values.
        com.orhanobut.logger.Logger.d((Object) "send data: change password request");
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonStr);
        // The request runs on the IO scheduler and results come back on the main thread, so the
        // handler can touch views and show toasts.
        userApi.changePwd(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SCObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((Response) o);
                    }

                    public void handleResponse(Response<ResponseBody> response) {
                        if (response != null) {
                            // Unlocks the form before branching, so every outcome that has a
                            // response makes the fields editable again.
                            isSubmitting = false;
                            newPwd.setEnabled(true);
                            currentPwd.setEnabled(true);
                            confirmPwd.setEnabled(true);
                            if (response == null) {
                                return;
                            }
                            if (response.code() == 200) {
                                ToastUtils.showToastRes(R.string.update_password_success);
                                finish();
                            } else if (response.code() == 422) {
                                try {
                                    String error = response.errorBody().string();
                                    ToastUtils.showLongToast(buildErrorMessage(error));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ToastUtils.showToastRes(R.string.try_again);
                            }
                        } else {
                            // A null response re-enables the form and asks the user to retry.
                            isSubmitting = false;
                            newPwd.setEnabled(true);
                            currentPwd.setEnabled(true);
                            confirmPwd.setEnabled(true);
                            ToastUtils.showToastRes(R.string.try_again);
                        }
                    }
                });
    }

    /**
     * Checks run in order and stop at the first failure, so only one message shows. For example,
     * with both current and new empty, only current_passwords_empty appears.
     */
    private boolean validateInputs() {
        boolean result = true;
        if (isEmpty(currentPwd)) {
            ToastUtils.showLongToastRes(R.string.current_passwords_empty);
            result = false;
        } else if (isEmpty(newPwd)) {
            ToastUtils.showLongToastRes(R.string.new_password_empty);
            result = false;
        } else if (isEmpty(confirmPwd)) {
            ToastUtils.showLongToastRes(R.string.confirm_password_empty);
            result = false;
        } else if (!isValidPasswordPair(newPwd.getText().toString(), confirmPwd.getText().toString())) {
            ToastUtils.showLongToastRes(R.string.passwords_form);
            result = false;
        }

        return result;
    }

    /**
     * Whitespace-only input counts as empty, because the text is trimmed before the check; for
     * example, "   " becomes "".
     */
    public boolean isEmpty(EditText editText) {
        boolean result = false;
        if (editText.getText() == null) {
            result = true;
        }
        if (CommonUtils.isEmptyString(editText.getText().toString().trim())) {
            result = true;
        }
        return result;
    }

    /**
     * On a mismatch this shows passwords_not_match and returns false, and validateInputs then also
     * shows passwords_form, so two toasts appear.
     */
    public boolean isValidPasswordPair(String pwd, String confirmPasswordStr) {
        boolean result = true;
        if (!pwd.equals(confirmPasswordStr)) {
            result = false;
            ToastUtils.showLongToastRes(R.string.passwords_not_match);
        } else if (!Pattern.matches("^(?=.*\\d)(?=.*[A-Z]).{6,20}$", pwd)) {
            result = false;
        }
        return result;
    }

    /**
     * Reads errors.old_password and joins each entry's message with a leading space. For example,
     * {"errors":{"old_password":[{"message":"wrong"}]}} yields " wrong". An empty body yields an
     * empty string.
     */
    private String buildErrorMessage(String errorJson) {
        StringBuilder message = new StringBuilder();
        if (!CommonUtils.isEmptyString(errorJson)) {
            try {
                JSONObject errorObj = new JSONObject(errorJson);
                errorObj = CommonUtils.getJsonObject(errorObj, "errors");
                JSONArray array = CommonUtils.getJsonArray(errorObj, "old_password");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        message.append(" " + CommonUtils.getJsonString(array.getJSONObject(i), "message"));
                    }
                }
            } catch (Exception ignored) {
                message.append(R.string.enter_valid_information);
            }
        }
        return message.toString();
    }

    @Override
    protected String getScreenName() {
        // Passed to the analytics call in onCreate.
        return "profile";
    }
}
