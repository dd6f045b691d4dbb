/*
 * Runs as an invisible go-between: it reads an integer "task" extra from the launching intent,
 * chooses a target screen either in the separate account app or among the SDK's own activities,
 * and starts it for result with the task number as request code. onCreate sets up the window (full
 * screen for some tasks, lock-screen flags, a blank view, locked orientation). onResume then runs
 * the dispatch in requestBussiness unless the instance was restored from saved state.
 * onActivityResult hands the outcome to the SSUIAccount singleton and closes. A launch that throws
 * is reported at once with result code 5001. mTaskId, hasException and isActivityRestart are the
 * state shared between these steps.
 */
package com.evbeto.account.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evbeto.account.sdk.core.activity.SDKAccountChangeActivity;
import com.evbeto.account.sdk.core.activity.SDKLoginActivity;
import com.evbeto.account.sdk.core.activity.SDKLoginingActivity;
import com.evbeto.account.sdk.itf.SSUIAccount;
import com.evbeto.account.sdk.itf.utils.LogUtil;

/**
 * 业务处理Activity
 */
public class AssistActivity extends Activity {

    /** 需要获取Token的标记 */
    private static final String NEED_GET_TOKEN = "getToken";
    // 记录本次请求的Taskid
    int mTaskId;
    /**
     * Set to true by any catch block in requestBussiness; read at the end of that method and again
     * in onActivityResult to replace the result code with 5001.
     */
    private boolean hasException = false;
    /**
     * Set only in onRestoreInstanceState; it makes onResume close a recreated instance instead of
     * dispatching the task and starting the target a second time.
     */
    private boolean isActivityRestart = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // needShowFullScreen also stores the task number in mTaskId as a side effect;
        // requestBussiness later reads the same extra again, so both see the same value.
        if(needShowFullScreen()){
            int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
            Window window = getWindow();
            window.setFlags(flag, flag);
        }

        // A plain empty View is the whole content, so this window shows nothing of its own while
        // the target screen is opened on top of it.
        View view = new View(this);
        setContentView(view);
        // 如果设置showWhenLocked, 则这个Activity可以显示在锁屏界面之上
        boolean showWhenLocked = getIntent().getBooleanExtra(
                "flag_show_when_locked", false);
        // The same lock-screen extra is read again in requestBussiness and passed on to several
        // targets, so the target can also appear over the lock screen.
        if (showWhenLocked) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        // Runs after setContentView so the orientation request applies to the already created
        // window.
        initRequestedOrientationDefault();

    }

    /**
     * Reads the "task" extra with a default of -1 and returns true only for 225, 226 and 229; for
     * example task 226 gives true and FLAG_FULLSCREEN is set, while task 102 or a missing extra
     * (-1) gives false.
     */
    private boolean needShowFullScreen(){
        mTaskId = getIntent().getIntExtra("task", -1);
        return mTaskId == 226 ||  mTaskId == 229 ||
                mTaskId == 225;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 初始设置屏幕方向
     */
    protected void initRequestedOrientationDefault() {
        // Keeps a touch outside the window from finishing this activity before the target's result
        // comes back.
        setFinishOnTouchOutside(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Configuration config = getResources().getConfiguration();
        // Fixes the requested orientation to the one current at creation; only landscape and
        // portrait are mapped, so any other configuration value leaves the requested orientation
        // unchanged.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * 处理从业务端传递的请求
     */
    private void requestBussiness() {
        // Missing boolean extras default to false, except "tn_editerable", which defaults to true;
        // missing string extras are null. Each branch passes mTaskId as the request code, so
        // onActivityResult gets the task number back as requestCode.
        mTaskId = getIntent().getIntExtra("task", -1);
        boolean allowNewAccountLogin = getIntent().getBooleanExtra("allow_new_account_login",
                false);
        boolean showWhenLocked = getIntent().getBooleanExtra("flag_show_when_locked",
                false);

        boolean editTn = getIntent().getBooleanExtra("tn_editerable", true);
        boolean showReg = getIntent().getBooleanExtra("show_register", false);
        boolean loginGnAccount = getIntent()
                .getBooleanExtra("LOGIN_ssui_account", false);
        boolean loginMainAccount = getIntent()
               .getBooleanExtra("login_main_account", false);
        boolean gnLoginMainAccount = getIntent().getBooleanExtra("gn_login_main_account", false);
        boolean showFullScreen = getIntent().getBooleanExtra("flag_show_full_screen", false);
        boolean hideForgetPassword = getIntent().getBooleanExtra("flag_hide_forget_password", false);
        boolean finishWhenBackgroud = getIntent().getBooleanExtra("flag_finish_when_backgroud", false);

        String appid = getIntent().getStringExtra("app_id");
        String account_appid = getIntent().getStringExtra("account_appid");
        String tn = getIntent().getStringExtra("tn");
        String info = getIntent().getStringExtra("info"); //自定义data值

        LogUtil.i("mTaskId=" + mTaskId
                + ",allowNewAccountLogin=" + allowNewAccountLogin
                + ",showWhenLocked" + showWhenLocked
                + ",tnEditerable=" + editTn
                + ",showRegister=" + showReg
                + ",loginGnAccount=" + loginGnAccount
                + ",appid=" + appid
                + ",tn=" + tn
                + ",hideForgetPassword=" + hideForgetPassword);

        // Several task numbers share one branch. Any number not listed, including -1 for a missing
        // extra, falls to default and finishes without reporting anything to SSUIAccount.
        switch (mTaskId) {
        // 绑定手机
        case 101:
        case 107:
        case 202:
        case 203:
        case 208:
        case 212:
            // Bind branch: a fixed component in the account app, with only the lock-screen flag
            // passed on. If that component cannot be started, the exception is caught and marks
            // hasException.
            try {
                Intent i = new Intent();
                i.putExtra("flag_show_when_locked", showWhenLocked);
                i.setClassName("com.evbeto.account",
                        "com.evbeto.account.activity.BindMobileActivity");
                startActivityForResult(i, mTaskId);

            } catch (Exception e) {
               hasException = true;
                e.printStackTrace();
            }
            break;
        // 登录
        case 102:
        case 106:
        case 205:
        case 206:
        case 211:
        case 228:
            try {
                Intent i = new Intent();
                // Login branch: uses the account app's LoginActivity when that app is installed,
                // otherwise the SDK's own SDKLoginActivity; the same extras are sent to either
                // target.
                if (SSUIAccount.isSSUIAccountInstalled(getApplicationContext())) {
                    i.setClassName("com.evbeto.account", "com.evbeto.account.activity.LoginActivity");
                } else {
                    i.setClass(this, SDKLoginActivity.class);
                }

                i.putExtra("isShowSNSLogin", false);
                i.putExtra("flag_show_when_locked", showWhenLocked);
                i.putExtra("allow_new_account_login", allowNewAccountLogin);
                //把外部传递进来的值重新传递出去，以方便取值
                i.putExtra("task_info", getIntent().getIntExtra("task_info", -1));
                i.putExtra("app_id", appid);
                // The token flag is added only for a non-empty app id; a null or empty app id
                // leaves the flag out entirely.
                if (!TextUtils.isEmpty(appid)) {
                    i.putExtra(NEED_GET_TOKEN, true);
                }
                i.putExtra("channel",SSUIAccount.getChannelId());
                i.putExtra("info",info);
                startActivityForResult(i, mTaskId);
            } catch (Exception e) {
               hasException = true;
                e.printStackTrace();
            }
            break;
        // 登录并获取token
        case 105:
        case 209:
        case 218:
        case 221:
        case 222:
        case 223:
            try {
                Intent i = new Intent();
                if (!TextUtils.isEmpty(appid)) {
                    i.putExtra(NEED_GET_TOKEN, true);
                }
                i.putExtra("app_id", appid);
                i.putExtra("isShowSNSLogin", false);
                i.putExtra("show_register", showReg);
                // loginGnAccount forces the account app even when isSSUIAccountSupport is false.
                // With an editable tn an explicit component is used; otherwise an action is
                // resolved within the account app package, and tn is added only when non-empty.
                if (loginGnAccount || SSUIAccount.isSSUIAccountSupport(getApplicationContext())) {
                    if (editTn) {
                        i.setClassName("com.evbeto.account", "com.evbeto.account.activity.LoginActivity");
                    }else {
                        i.setPackage("com.evbeto.account");
                        i.setAction("com.evbeto.account.loginactivity");
                        i.putExtra("tn_editerable", false);
                        if (!TextUtils.isEmpty(tn)) {
                            i.putExtra("tn", tn);
                        }
                        i.putExtra("isShowRegister", false);
                        i.putExtra("host", false);
                    }
                } else {
                    // Fallback to the SDK's own login screen in this package; the tn, non-editable
                    // and register-hiding extras are added only when editTn is false.
                    i.setClassName(this.getPackageName(), "com.evbeto.account.sdk.core.activity.SDKLoginActivity");
                    if (!editTn) {
                        if (!TextUtils.isEmpty(tn)) {
                            i.putExtra("tn", tn);
                        }
                        i.putExtra("tn_editerable", false);
                        i.putExtra("isShowRegister", false);
                    }
                }
                i.putExtra("info", info);
                i.putExtra("channel", SSUIAccount.getChannelId());
                startActivityForResult(i, mTaskId);
            } catch (Exception e) {
               hasException = true;
                e.printStackTrace();
            }
            break;
        case 225:
        case 229:
            try {
                // Tasks 225 and 229 always open the SDK's SDKLoginingActivity and always set the
                // token flag, whether or not an app id was given.
                Intent getTokenIntent = new Intent(this, SDKLoginingActivity.class);
                getTokenIntent.putExtra(NEED_GET_TOKEN, true);
                getTokenIntent.putExtra("app_id", appid);
                getTokenIntent.putExtra("login_main_account",loginMainAccount);
                getTokenIntent.putExtra("gn_login_main_account",gnLoginMainAccount);
                getTokenIntent.setClass(this, SDKLoginingActivity.class);
                getTokenIntent.putExtra("channel", SSUIAccount.getChannelId());
                startActivityForResult(getTokenIntent, mTaskId);
            } catch (Exception e) {
               hasException = true;
                e.printStackTrace();
            }
            break;
        case 226:
            Intent loginningIntent = new Intent();
            loginningIntent.setClassName("com.evbeto.account",
                    "com.evbeto.account.activity.LoginingActivity");
            // 账户应用中没有LoginingActivity时改走授权界面
            if (getPackageManager().resolveActivity(loginningIntent, 0) == null) {
                try {
                	Intent i = new Intent();
                    i.putExtra("app_id", appid);
                    i.putExtra("account_appid", account_appid);
                    i.putExtra("isShowSNSLogin", false);
                    if (SSUIAccount.isSSUIAccountSupport(getApplicationContext()) ) {
                        if (editTn) {
                            i.setClassName("com.evbeto.account", "com.evbeto.account.activity.AuthorizationActivityNew");
                        } else {
                            // 适配新账户登录界面
                            i.putExtra("tn_editerable", false);
                            // The action is resolved only inside the account app package on this path.
                            i.setPackage("com.evbeto.account");
                            i.setAction("com.evbeto.account.loginactivity");
                            i.putExtra("isShowRegister", false);
                        }
                    } else {
                        i.setClassName(this.getPackageName(), "com.evbeto.account.sdk.core.activity.SDKAuthorizationActivity");   
                    }
                    i.putExtra("channel", SSUIAccount.getChannelId());
                    startActivityForResult(i, mTaskId);
                } catch (Exception e) {
                   hasException = true;
                    e.printStackTrace();
                }
                break;
            }
            // Reached only when LoginingActivity resolved; both app ids and the channel are passed
            // to it.
            try {
                loginningIntent.putExtra("app_id", appid);
                loginningIntent.putExtra("account_appid", account_appid);
                loginningIntent.putExtra("channel", SSUIAccount.getChannelId());
                startActivityForResult(loginningIntent, mTaskId);
            } catch (Exception e) {
               hasException = true;
                e.printStackTrace();
            }
            break;
        // 打开切换账户界面
        case 217:
            try {
                Intent openChangeAccountActivityIntent = new Intent();
                // Task 217 opens the account app's change-account screen when supported, otherwise
                // the SDK's SDKAccountChangeActivity; the lock-screen flag goes to either target.
                if (SSUIAccount.isSSUIAccountSupport(getApplicationContext())) {
                    openChangeAccountActivityIntent.setClassName("com.evbeto.account", "com.evbeto.account.activity.AccountChangeActivity");
                }else{
                    openChangeAccountActivityIntent.setClassName(this.getPackageName(),"com.evbeto.account.sdk.core.activity.SDKAccountChangeActivity");
                }
                
                openChangeAccountActivityIntent.putExtra("app_id", appid);
                openChangeAccountActivityIntent.putExtra("flag_show_when_locked",
                        showWhenLocked);
                openChangeAccountActivityIntent.putExtra("channel", SSUIAccount.getChannelId());
                startActivityForResult(openChangeAccountActivityIntent, mTaskId);
            } catch (Exception e) {
               hasException = true;
                e.printStackTrace();
            }
            break;
        // 打开SDK内的切换账户界面
        case 215:
            try {
                // Task 215 always opens the SDK's own change-account screen, whatever the account
                // app supports.
                Intent openChangeAccountActivityIntent = new Intent(this,SDKAccountChangeActivity.class);
                openChangeAccountActivityIntent.putExtra("app_id", appid);
                openChangeAccountActivityIntent.putExtra("channel", SSUIAccount.getChannelId());
                startActivityForResult(openChangeAccountActivityIntent, mTaskId);
            } catch (Exception e) {
               hasException = true;
                e.printStackTrace();
            }
            break;
            //用于注销等退出命令
            case 224:
                try {
                    LogUtil.d("CALL_LOGOUT");
                    Intent i = new Intent();
                    i.setClassName("com.evbeto.account", "com.evbeto.account.activity.AuthenticationActivity");
                    // The target gets its own "task" extra of 7, separate from mTaskId, which is
                    // still the request code used here.
                    i.putExtra("task", 7);
                    i.putExtra("flag_show_when_locked", showWhenLocked);
                    startActivityForResult(i, mTaskId);

                } catch (Exception e) {
                   hasException = true;
                   LogUtil.e(e);
                }
                break;

            case 210:
                try {
                    Intent i = new Intent();
                    // Task 210 uses the same screen choice as the fallback path of task 226, but
                    // does not pass account_appid.
                    if (SSUIAccount.isSSUIAccountSupport(getApplicationContext())) {
                        if (editTn) {
                            i.setClassName("com.evbeto.account", "com.evbeto.account.activity.AuthorizationActivityNew");
                        } else {
                            // 适配新账户登录界面
                            i.putExtra("tn_editerable", false);
                            i.setPackage("com.evbeto.account");
                            i.setAction("com.evbeto.account.loginactivity");
                            i.putExtra("isShowRegister", false);
                        }
                    } else {
                         i.setClassName(this.getPackageName(), "com.evbeto.account.sdk.core.activity.SDKAuthorizationActivity");   
                    }
                    i.putExtra("app_id", appid);
                    i.putExtra("isShowSNSLogin", false);
                    i.putExtra("channel", SSUIAccount.getChannelId());
                    startActivityForResult(i, mTaskId);
                } catch (Exception e) {
                   hasException = true;
                    e.printStackTrace();
                }
                break;
                //验证
            case 103:
            case 230:
                try {
                    Intent i = new Intent();
                    i.setClassName("com.evbeto.account", "com.evbeto.account.activity.AuthenticationActivity");
                    // The account string is copied from the caller's extras; if the caller gave
                    // none, null is passed on.
                    i.putExtra("account", getIntent().getExtras().getString("account"));
                    i.putExtra("flag_show_when_locked", showWhenLocked);
                    i.putExtra("flag_show_full_screen", showFullScreen);
                    i.putExtra("flag_hide_forget_password", hideForgetPassword);
                    i.putExtra("flag_finish_when_backgroud", finishWhenBackgroud);
                    startActivityForResult(i, mTaskId);

                    LogUtil.i("start verify");
                } catch (Exception e) {
                   hasException = true;
                    e.printStackTrace();
                }
                break;

            // Task 11002 goes to an activity in another package, found by action, and the same
            // task number is passed to it as an extra.
            case 11002: {
                Intent i = new Intent();
                i.setAction("com.obtatec.anti.stolen.AssistActivity");
                i.setPackage("com.obtatec.anti.stolen");
                i.putExtra("task", 11002);
                try {
                    startActivityForResult(i, mTaskId);
                } catch (Exception e) {
                   hasException = true;
                    e.printStackTrace();
                }
                break;
            }
            default:
                // 没有匹配的task,直接关闭界面
                finish();
                break;
        }
        // When the launch threw, the caller is told straight away with result code 5001 and null
        // data, and this invisible activity closes so it is not left open.
        if (hasException) {
            SSUIAccount.getInstance(getApplicationContext()).onActivityResult(mTaskId, 5001, null);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs again when the target returns, so a recreated instance is closed here
        // rather than dispatching its task once more.
        if (isActivityRestart) {
            finish();
        } else {
            requestBussiness();
            // 防止Activit未走onStop()就被关闭时，再次调用onResume()时，原来记录的mTaskId还存在而导致重复请求业务数据
            mTaskId = -1;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Called only when the activity is rebuilt from saved state; onResume runs after it and
        // sees the flag.
        isActivityRestart = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("requestCode=" + requestCode + ",resultCode=" + resultCode);

        // When any branch of requestBussiness caught an exception while launching its target, the
        // caller is handed 5001 instead of the real result code. A failed launch is also reported
        // with 5001 directly from requestBussiness, which then closes this activity. The flag is
        // set only in the catch blocks and is never cleared while this instance lives.
        int finalResultCode = hasException ? 5001 : resultCode;
        SSUIAccount.getInstance(getApplicationContext()).onActivityResult(requestCode, finalResultCode, data);
        // Every result closes this activity, so each launch ends with one handover to SSUIAccount.
        finish();
    }
}
