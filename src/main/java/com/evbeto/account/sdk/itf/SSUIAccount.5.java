/*
 * Starts account login, registration and token requests for a calling app, choosing between a
 * separate account app (package com.evbeto.account) and in-process local tasks. Most entry points
 * first check login state, often asynchronously through IsLoginedListener, then either run a token
 * task or launch AssistActivity. When AssistActivity is launched, the caller's listener is first
 * stored in the static GioneeAccountBaseListenerMap under the same integer that is sent as the
 * intent's "task" extra. The static mContext is used for main-looper handlers and is passed to
 * every task, so it must be set before any of these methods run.
 */
package com.evbeto.account.sdk.itf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import com.evbeto.account.sdk.activity.AssistActivity;
import com.evbeto.account.sdk.core.GioneeCoreAccount;
import com.evbeto.account.sdk.itf.listener.BindPhoneListener;
import com.evbeto.account.sdk.itf.listener.IsLoginedListener;
import com.evbeto.account.sdk.itf.listener.LoginResultListener;
import com.evbeto.account.sdk.itf.listener.SSUIAccountBaseListener;
import com.evbeto.account.sdk.itf.task.token.GetLastLoginedAppIdTokenForStandaloneTask;
import com.evbeto.account.sdk.itf.task.token.GetLastLoginedAppIdTokenTask;
import com.evbeto.account.sdk.itf.task.token.GetSSUITokenByUidTask;
import com.evbeto.account.sdk.itf.task.token.LocalGetAppIdTokenByLastLoginedAccountTask;
import com.evbeto.account.sdk.itf.task.token.LocalGetLastLoginedAppIdTokenTask;
import com.evbeto.account.sdk.itf.utils.LogUtil;
import com.evbeto.account.sdk.itf.vo.AccountInfoMainRowEntity;

import java.util.HashMap;

/**
 * 
 * ClassName: SSUIAccount 
 * Description: (对外接口类) 
 */
public class SSUIAccount {

    /**
     * Shared by every instance; background threads post back through mContext.getMainLooper(), so
     * a null value fails those flows.
     */
    public static Context mContext;
    /**
     * Read only through isOnlySDKForGionee; it defaults to true.
     */
    public static boolean mIsOnlyForGionee = true;//是否仅支持金立定制版
    /**
     * One slot per task number: each put replaces the listener already stored for that number, so
     * two flows that start with the same number leave only the later listener in the map.
     */
    public static HashMap<Integer,SSUIAccountBaseListener> GioneeAccountBaseListenerMap = new HashMap<Integer,SSUIAccountBaseListener>();
    /**
     * When empty, the standalone token task gets two arguments; otherwise the channel is added as
     * a third argument.
     */
    private static String mChannel = ""; //渠道号
    /**
     * When true, both installed checks return false before querying PackageManager, which forces
     * the local code paths.
     */
    public static Boolean mTestIsAccountApkNotInstalled = false;//测试账号没有安装	

    /**
     * Set by the entry points before their asynchronous work starts; the V2 flows store the token
     * appid here, not the account appid.
     */
    private String mAppId;

    
    /** 
     * Description:访问账号，判断是否在本地登陆 
     * @param context
     * @param appId
     * @param listener
     * @param showLoginingLayout
     */
    private void toLocalLoginingActivity(final Context context, final String appId,LoginResultListener listener,
            final boolean showLoginingLayout){
    	// With the logining layout, the listener is stored under 225 and AssistActivity receives
    	// the appid; no local token task runs here.
    	if(showLoginingLayout){
            //弹出登陆中界面
            GioneeAccountBaseListenerMap.put(225, listener);
            Intent intent = new Intent(context,AssistActivity.class);
            intent.putExtra("task", 225);
            // The empty branch is intentional: only a non-Activity context needs
            // FLAG_ACTIVITY_NEW_TASK, because Android refuses to start an activity from one
            // without it.
            if (context instanceof Activity) {
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("app_id", appId);
            context.startActivity(intent);
    	}else{
    		
            // If this appid has already logged in through the local core account, the last-logined
            // token task runs and the method returns early.
            if(GioneeCoreAccount.getInstance().isAccountLoginByAppid(appId)){
                //依次尝试token，不弹出界面
                new LocalGetLastLoginedAppIdTokenTask(listener, mContext).execute(
                        appId);
                return;

            }
    		
            if (showLoginingLayout){
            	
                 new LocalGetLastLoginedAppIdTokenTask(listener, mContext).execute(
                         appId);
    			
                 GioneeAccountBaseListenerMap.put(225, listener);
                 Intent intent = new Intent(context,AssistActivity.class);
                 intent.putExtra("task", 225);
                 if (context instanceof Activity) {
                 } else {
                     intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                 }
                 intent.putExtra("app_id", appId);
                 context.startActivity(intent);
    		}else{
                // Reached when the appid has no local login; the task receives the appid and
                // mChannel, which may be empty.
                new LocalGetAppIdTokenByLastLoginedAccountTask(listener, mContext)
                .execute(appId, mChannel);
    		}
    	}
    	
    }
    
    
    /** 
     * Description:判断是否在本地登陆 
     * @return
     */
    private boolean isLocalAccountLogin() {
        // A null or empty uid from the SDK counts as logged out.
        String uid = getUserIdFromAccountSDK();
        return !TextUtils.isEmpty(uid);
    }
    
    /**
     * 判断Account账号是否安装
     * @param context
     * @return
     */
	public static boolean isSSUIAccountInstalled(Context context) {
		// The test flag returns false before PackageManager is consulted.
		if (mTestIsAccountApkNotInstalled) {
			LogUtil.i("mTestIsAccountApkInstalled=" + mTestIsAccountApkNotInstalled);
			return false;
		}
		
	    boolean isAccountInstall = false;
        PackageInfo packageInfo = null;
        // A missing package throws NameNotFoundException, which leaves packageInfo null, so the
        // result is false.
        try {
			packageInfo = context.getPackageManager().getPackageInfo("com.evbeto.account",
					0);
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.e(e);
		}
		isAccountInstall = packageInfo == null ? false : true;
		LogUtil.i("isAccountInstalled=" + isAccountInstall);
		return isAccountInstall;
    }
    
   /**
    * 判断Account账号是否可用
    * @param context
    * @return
    */
	public static boolean isSSUIAccountSupport(Context context) {
		if (mTestIsAccountApkNotInstalled) {
			LogUtil.i("mTestIsAccountApkInstalled=" + mTestIsAccountApkNotInstalled);
			return false;
		}
		
		// This gives the same answer as isSSUIAccountInstalled, but it catches any Exception, so
		// an unexpected failure also reports false.
		boolean isSupport = false;
		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(
					"com.evbeto.account", 0);
			// versionCode is read only for logging; its value does not affect the result.
			int versionCode = packageInfo.versionCode;
			LogUtil.i("com.evbeto.account", "versionCode=" + versionCode);
			isSupport = true;
		} catch (Exception e) {
			LogUtil.i("没有账号");
		}
		return isSupport;
	}
	
	/**
	 * 判断GioneeAccount账号是否支持渠道
	 * @param context
	 * @return
	 */
	public static boolean isSSUIAccountChannelSupport(Context context) {
		// Returns true for any context, without inspecting it.
		return true;
	}
	
	/**
	 * 判断GioneeAccount账号是否不小于3.1.1
	 * @param context
	 * @return
	 */
	public static boolean isSSUIAccountLargerThan3_1_1(Context context) {
		// Returns true for any context; no version is compared.
		return true;
	}

	public static boolean hasGvcLoginInterface(Context context) {
		// Returns true for any context.
		return true;
	}
    
    /**
     * 判断SDK是否只为金立版面服务
     * @return
     */
    private static boolean isOnlySDKForGionee(){
    	return mIsOnlyForGionee;
    }
    
    
    public static boolean isGSPAccountInstall(Context context){
        // This check has no test-flag override, unlike the account-app checks.
        boolean isAccountInstall = false;
        PackageInfo packageInfo = null;
        try {
            // This checks a different package from the account app, com.evbeto.gsp.
            packageInfo = context.getPackageManager().getPackageInfo(
                    "com.evbeto.gsp", 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(e);
        }
        isAccountInstall = packageInfo == null ? false : true;
        return isAccountInstall;
    }
    
    /**
     * The login and username checks run on a new thread, and each outcome is posted to mContext's
     * main looper so that startActivity and the listeners run on the UI thread.
     */
    private void accountAuthorization(final Context context, final String appid,final LoginResultListener listener,final boolean showLoginingLayout){
        mAppId = appid;
        new Thread(new Runnable() {

            @Override
            public void run() {
                // There are three outcomes: logged in with a username goes to toLoginingActivity;
                // logged in without a username opens task 101; logged out opens task 209 with the
                // appid.
                if(isAccountLogin()){
                	if(isTnLogin()){
                		//已登陆且有用户名
                        new Handler(mContext.getMainLooper()).post(new Runnable() {

                            @Override
                            public void run() {
                                toLoginingActivity(context, appid, listener, showLoginingLayout);
                            }
                            
                        });
                	}else{
                		//已登陆，弹出绑定手机
                        new Handler(mContext.getMainLooper()).post(new Runnable() {

                            @Override
                            public void run() {
                                Intent intent = new Intent(context,AssistActivity.class);
                                intent.putExtra("task", 101);
                                if (context instanceof Activity) {
                                } else {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                context.startActivity(intent);
                                // Unlike the other branches, this listener is stored after
                                // startActivity. It wraps the caller: on success it continues into
                                // authentication with the logining layout off, and on cancel it
                                // calls the caller's onCancel(null).
                                GioneeAccountBaseListenerMap.put(101,new BindPhoneListener() {
                                    
                                    @Override
                                    public void onSucess(Object obj) {
                                        authentication(context, appid, listener, false);
                                    }

                                    @Override
                                    public void onCancel(Object obj) {
                                        listener.onCancel(null);
                                    }

                                });
                            }
                            
                        });
                	}
                }else{
                	//未登陆
                    new Handler(mContext.getMainLooper()).post(new Runnable() {

                        @Override
                        public void run() {
                            GioneeAccountBaseListenerMap.put(209,listener);
                            Intent intent = new Intent(context,AssistActivity.class);
                            if (context instanceof Activity) {
                            } else {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            intent.putExtra("task", 209);
                            intent.putExtra("app_id", appid);
                            context.startActivity(intent);
                        }
                        
                    });
                }
            }
        }).start();
    }
    
    
    /**
     * The login state of accountAppid decides the path, but mAppId and the later token request use
     * tokenAppid. For example, account "A" logged out means whenAccountAppidUnloginAuthorizationV2
     * runs for token appid "B".
     */
    private void accountAuthorizationV2(final Context context,final String accountAppid,final String tokenAppid,final LoginResultListener listener,
            final boolean showLoginingLayout){
    	mAppId = tokenAppid;
        isAccountLoginByAppid(context, accountAppid, new IsLoginedListener() {
            
            @Override
            public void onUnLogin() {
                LogUtil.i("onUnLogin--->whenAccountAppidUnloginAuthorizationV2");
                whenAccountAppidUnloginAuthorizationV2(context, accountAppid, tokenAppid, listener, showLoginingLayout);
            }
            
            @Override
            public void onLogin() {
                LogUtil.i("onLogin--->toLoginingActivityV2");
                toLoginingActivityV2(context, accountAppid, tokenAppid, listener, showLoginingLayout);
            }
            
            @Override
            public void onError(Object obj) {
                // 91019 is the code reported to the caller for a connection error from the login
                // check.
                LogUtil.i("onError--->91019");
                //连接出错
                listener.onError(91019);
            }
        });
    	
    }
    
    /**
     * Never shows a login or bind screen: any state that lacks a logged-in user with a username
     * ends in onError(91021).
     */
    private void accountAuthorizationHideLoginV2(final Context context,final String accountAppid,final String tokenAppid,final LoginResultListener listener,
            final boolean showLoginingLayout){
    	mAppId = tokenAppid;
        isAccountLoginByAppid(context, accountAppid, new IsLoginedListener() {
            
            @Override
            public void onUnLogin() {
            	// Needs a worker thread because isAccountLogin and isTnLogin are called
            	// synchronously here; the results return through the main looper.
            	new Thread(new Runnable() {

                    @Override
                    public void run() {
                    	if(isAccountLogin()){
                    		if(isTnLogin()){
								//已登陆且有用户名
								new Handler(mContext.getMainLooper())
										.post(new Runnable() {

											@Override
											public void run() {
												LogUtil.i("TnLogin--->toLoginingActivityHideLoginV2");
												toLoginingActivityHideLoginV2(
														context, accountAppid,
														tokenAppid, listener);
											}

										});
                    		}else{
								new Handler(mContext.getMainLooper())
										.post(new Runnable() {

											@Override
											public void run() {
												LogUtil.i("onError=unlogin");
												listener.onError(91021);
											}

										});
                    		}
                    	}else{
							new Handler(mContext.getMainLooper())
									.post(new Runnable() {

										@Override
										public void run() {
											LogUtil.i("onError=unlogin");
											listener.onError(91021);
										}

									});
                    	}
                    }
            	}).start();
            }
            
            @Override
            public void onLogin() {
                LogUtil.i("onLogin--->toLoginingActivityHideLoginV2");
				// Already logged in for accountAppid, so the token is fetched directly without a
				// posting step.
				toLoginingActivityHideLoginV2(context, accountAppid, tokenAppid,
						listener);
            }
            
            @Override
            public void onError(Object obj) {
                LogUtil.i("onError--->ResponseCode.CONNECT_ERROR");
                listener.onError(91019);
            }
        });
    }
    
    /**
     * Same three-way decision as accountAuthorization, but the bind-phone success path and the
     * task 209 extra both use tokenAppid, and the logged-in case goes to the V2 logining path.
     */
    private void whenAccountAppidUnloginAuthorizationV2(final Context context,final String accountAppid,final String tokenAppid,final LoginResultListener listener,
            final boolean showLoginingLayout){
        new Thread(new Runnable() {

            @Override
            public void run() {
                if(isAccountLogin()){
                	if(isTnLogin()){
                		//已登陆且有用户名
                        new Handler(mContext.getMainLooper()).post(new Runnable() {

                            @Override
                            public void run() {
                                toLoginingActivityV2(context, accountAppid,tokenAppid, listener, showLoginingLayout);
                            }
                            
                        });
                	}else{
                		//已登陆，弹出绑定手机
                        new Handler(mContext.getMainLooper()).post(new Runnable() {

                            @Override
                            public void run() {
                                Intent intent = new Intent(context,AssistActivity.class);
                                intent.putExtra("task", 101);
                                if (context instanceof Activity) {
                                } else {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                context.startActivity(intent);
                                GioneeAccountBaseListenerMap.put(101,new BindPhoneListener() {
                                    
                                    @Override
                                    public void onSucess(Object obj) {
                                        // After binding, authentication runs for the token appid
                                        // with the logining layout forced off.
                                        authentication(context, tokenAppid, listener, false);
                                    }

                                    @Override
                                    public void onCancel(Object obj) {
                                        listener.onCancel(null);
                                    }

                                });
                            }
                            
                        });
                	}
                }else{
                	//未登陆
                    new Handler(mContext.getMainLooper()).post(new Runnable() {

                        @Override
                        public void run() {
                            GioneeAccountBaseListenerMap.put(209,listener);
                            Intent intent = new Intent(context,AssistActivity.class);
                            if (context instanceof Activity) {
                            } else {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            intent.putExtra("task", 209);
                            intent.putExtra("app_id", tokenAppid);
                            context.startActivity(intent);
                        }
                        
                    });
                }
            }
        }).start();
       
    }
    
    /**
     * 
     * Description:未登陆时弹出登陆界面，已登陆时进入登陆中界面或依次尝试token
     * @param context
     * @param appid
     * @param listener
     */
    private void toLoginingActivity(final Context context, final String appid,LoginResultListener listener,
            final boolean showLoginingLayout){
    	
        // Asynchronous check: logged out stores the listener under 210 and opens the login screen;
        // logged in either opens the logining screen (226) or fetches the last-logined token
        // silently; an error reports 91019.
        isAccountLoginByAppid(context, appid, new IsLoginedListener() {
            
            @Override
            public void onUnLogin() {
		            //未登陆，弹出登陆界面
		            GioneeAccountBaseListenerMap.put(210,listener);
		            Intent intent = new Intent(context,AssistActivity.class);
		            if (context instanceof Activity) {
		            } else {
		                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		            }
		            intent.putExtra("task", 210);
		            intent.putExtra("app_id", appid);
		            context.startActivity(intent);
            }
            
            @Override
            public void onLogin() {
        		// The caller's flag alone chooses between a visible logining screen and a silent
        		// token fetch.
        		if (showLoginingLayout) {
        			// 弹出登陆中界面
        			GioneeAccountBaseListenerMap.put(226,
        					listener);
        			Intent intent = new Intent(context, AssistActivity.class);
        			intent.putExtra("task", 226);
        			if (context instanceof Activity) {
        			} else {
        				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        			}
        			intent.putExtra("app_id", appid);
        			context.startActivity(intent);
        		} else {
        			//依次尝试token，不弹出界面
        			new GetLastLoginedAppIdTokenTask(listener, mContext).execute(appid);
        		}
            }
            
            @Override
            public void onError(Object obj) {
                listener.onError(91019);
            }
        });
    	
    }
    
    /**
     * showLoginingLayout为true时进入登陆中界面，否则依次尝试token，不弹出界面
     * 
     * @param context
     * @param accountAppid
     * @param appid
     * @param listener
     */
	private void toLoginingActivityV2(final Context context,
			final String accountAppid, final String appid,
			LoginResultListener listener, final boolean showLoginingLayout) {
		// With the layout, logining opens task 226 carrying both appids; without it, the token
		// appid's own login state picks the task.
		if (showLoginingLayout) {
			logining(context, accountAppid, appid, listener);
		} else {
			// 查询appid的登录状态
			isAccountLoginByAppid(context, appid, new IsLoginedListener() {

				@Override
				public void onUnLogin() {
					// Example: with mChannel "" the task runs with (accountAppid, appid); with
					// mChannel "x" it runs with (accountAppid, appid, "x").
					if (TextUtils.isEmpty(mChannel)) {
						new GetLastLoginedAppIdTokenForStandaloneTask(listener,
								mContext).execute(accountAppid, appid);
					} else {
						new GetLastLoginedAppIdTokenForStandaloneTask(listener,
								mContext).execute(accountAppid, appid, mChannel);
					}
				}

				@Override
				public void onLogin() {
					// The token appid is already logged in, so only it is passed and accountAppid
					// is not needed.
					new GetLastLoginedAppIdTokenTask(listener, mContext)
							.execute(appid);
				}

				@Override
				public void onError(Object obj) {
					listener.onError(91019);
				}
			});
		}
	}

	/**
	 * 依次尝试token，不弹出界面
	 * 
	 * @param context
	 * @param accountAppid
	 * @param appid
	 * @param listener
	 */
	private void toLoginingActivityHideLoginV2(final Context context,
			final String accountAppid, final String appid,
			LoginResultListener listener) {
		// 依次尝试token，不弹出界面
		if (TextUtils.isEmpty(mChannel)) {
			// The same argument rule as toLoginingActivityV2 applies: the channel is appended only
			// when it is non-empty.
			new GetLastLoginedAppIdTokenForStandaloneTask(listener, mContext)
					.execute(accountAppid, appid);
		} else {
			new GetLastLoginedAppIdTokenForStandaloneTask(listener, mContext)
					.execute(accountAppid, appid, mChannel);
		}
	}
    
    /**
     * Description:弹出登陆中界面
     * @param context
     * @param accountAppid
     * @param appid
     * @param listener
     */
    private void logining(final Context context,
            final String accountAppid, final String appid,
            LoginResultListener listener){
    	
        // This is the only launch in the class that also sends account_appid, so the activity gets
        // both the account appid and the token appid.
        GioneeAccountBaseListenerMap.put(226,listener);
        Intent intent = new Intent(context,AssistActivity.class);
        intent.putExtra("task", 226);
        if (context instanceof Activity) {
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("app_id", appid);
        intent.putExtra("account_appid", accountAppid);
        context.startActivity(intent);
    }
    
    /**
     * Description:第三方应用的注册 
     * @param context
     * @param listener
     */
    public void toRegisterActicity(final Context context, String appid,LoginResultListener listener){
    	// When the account app is present, task 209 is opened with show_register set to true;
    	// otherwise the request falls back to login with the same appid and listener.
    	if (isSSUIAccountSupport(context)){
    		mAppId = appid;
            GioneeAccountBaseListenerMap.put(209,listener);
            Intent intent = new Intent(context,AssistActivity.class);
            if (context instanceof Activity) {
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("task", 209);
            intent.putExtra("app_id", appid);
            intent.putExtra("show_register", true);
            context.startActivity(intent);
            
    	} else {
    		login(context, appid, listener);
    	}
    }
    
    /** 
     * Description:判断是否有用户名 
     * @return
     */
    private boolean isTnLogin(){
        // A null or empty username means the account is logged in but has no username, which the
        // callers route to phone binding.
        String tn = getUsername();
        return !TextUtils.isEmpty(tn);
    }
    
    /**
     * 
     * Description:根据uid获取token
     * @param appid
     * @param context
     * @param listener
     */
    public void getTokenByUseId(final Context context, String appid,String uid,LoginResultListener listener) {
    	
    	// The support check uses the static mContext, not the context argument; both branches run
    	// the same uid task.
    	mAppId = appid;
        if (isSSUIAccountSupport(mContext)){
            new GetSSUITokenByUidTask(listener, mContext).execute(appid,uid);
        }else{
            // In the unsupported branch the task is also given the caller's package name, taken
            // from the context argument.
            GetSSUITokenByUidTask getGioneeTokenByUidTask = new GetSSUITokenByUidTask(listener, mContext);
            getGioneeTokenByUidTask.setPackageName(context.getPackageName());
            getGioneeTokenByUidTask.execute(appid,uid);
        }
    }
    
    public void getTokenByAppID(Context cntext, String appID, LoginResultListener listener){
        if (isSSUIAccountSupport(mContext)){
        	// mAppId is updated only in this branch; the unsupported branch leaves it unchanged.
        	mAppId = appID;
            // "com.evbeto.account" is passed as the package whose login state for appID is checked.
            isAccountLoginByAppid(cntext, "com.evbeto.account" ,appID, new IsLoginedListener() {
                
                @Override
                public void onUnLogin() {
                	
                    //调登陆界面
                    GioneeAccountBaseListenerMap.put(217,listener);
                    Intent intent = new Intent(cntext,AssistActivity.class);
                    if (cntext instanceof Activity) {
                    } else {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    intent.putExtra("task", 217);
                    intent.putExtra("app_id", appID);
                    cntext.startActivity(intent);
                }
                
                @Override
                public void onLogin() {
                    
                   // With the account app present, the token comes from
                   // GetLastLoginedAppIdTokenTask; the unsupported branch below uses the local
                   // task instead.
                   new GetLastLoginedAppIdTokenTask(listener, mContext).execute(appID);
                }
                
                @Override
                public void onError(Object obj) {
                    
                    listener.onError(91019);
                }
            });
        } else {
        	isAccountLoginByAppid(cntext, "com.evbeto.account" ,appID, new IsLoginedListener() {
                
                @Override
                public void onUnLogin() {
                	
                    //调登陆界面
                    GioneeAccountBaseListenerMap.put(217,listener);
                    Intent intent = new Intent(cntext,AssistActivity.class);
                    intent.putExtra("task", 217);
                    intent.putExtra("app_id", appID);
                    if (cntext instanceof Activity) {
                    } else {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    cntext.startActivity(intent);
                }
                
                @Override
                public void onLogin() {
                    
                     new LocalGetLastLoginedAppIdTokenTask(listener, mContext).execute(
                             appID);
                }
                
                @Override
                public void onError(Object obj) {
                    
                    listener.onError(91019);
                }
            });
        }
    }
    
    /**
     * 
     * Description:获取appId对应的token
     * @param context
     * @param packageName 调用的应用包名
     * @param appId 调用的应用对应的AppId
     * @param listener
     */
    public void getTokenByAppID(final Context context, final String packageName,
    		final String appId,LoginResultListener listener) {
    	// Three routes: the account app is present; it is absent and the caller package is the
    	// same, null or reports no SDK version, so the local task runs; otherwise the caller's
    	// package is asked through a task bound to packageName.
    	mAppId = appId;
        if (isSSUIAccountSupport(mContext)){
        	
            isAccountLoginByAppid(context, "com.evbeto.account" ,appId, new IsLoginedListener() {
                
                @Override
                public void onUnLogin() {
                	
                    // 调登陆界面
					GioneeAccountBaseListenerMap.put(
							217, listener);
					Intent intent = new Intent(context, AssistActivity.class);
					if (context instanceof Activity) {
					} else {
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
					intent.putExtra("task",
							217);
					// In this overload the login intent carries only the task number, with no
					// app_id extra.
					context.startActivity(intent);
                }
                
                @Override
                public void onLogin() {
                    
                   new GetLastLoginedAppIdTokenTask(listener, mContext).execute(appId);
                }
                
                @Override
                public void onError(Object obj) {
                    
                    listener.onError(91019);
                }
            });
        }else{
        	// isNullOrSamePackageName and an empty SDK version both mean the local SDK answers for
        	// this appid.
        	if(isNullOrSamePackageName(context, packageName) || TextUtils.isEmpty(getSDKVersion(context, packageName))){
                // The login state is checked against this app's own package name rather than the
                // account app's package.
                isAccountLoginByAppid(context, context.getPackageName(), appId, new IsLoginedListener() {
                    
                    @Override
                    public void onUnLogin() {
                    	// 调登陆界面
						GioneeAccountBaseListenerMap
								.put(217,
										listener);
						Intent intent = new Intent(context,
								AssistActivity.class);
						intent.putExtra("task",
								217);
						if (context instanceof Activity) {
						} else {
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						}
						context.startActivity(intent);
                    }
                    
                    @Override
                    public void onLogin() {
                        
                         new LocalGetLastLoginedAppIdTokenTask(listener, mContext).execute(
                                 appId);
                    }
                    
                    @Override
                    public void onError(Object obj) {
                        
                        listener.onError(91019);
                    }
                });
        	}else{
                GetLastLoginedAppIdTokenTask getLastLoginedAppIdTokenTask = new GetLastLoginedAppIdTokenTask(listener, mContext);
                // The package name must be set before execute, so the task queries the named
                // caller package.
                getLastLoginedAppIdTokenTask.setPackageName(packageName);
                getLastLoginedAppIdTokenTask.execute(
                        appId);
        	}
            
        }
    }
    
    /**
	 * 
	 * Description:获取appId对应的token
	 * @param context
	 * @param packageName 调用的应用包名
	 * @param packageAppid 宿主应用（即调用方）的appID
	 * @param appId 需要获取token的应用appid
	 * @param listener
	 */
    public void getTokenByAppID(final Context context, String packageName,
            String packageAppid, String appid,LoginResultListener listener) {
        
        // In the account-app branch, the host appid's login state gates the request: logged out
        // fails with onError(91021), logged in fetches with (packageAppid, appid), and an error
        // object is passed on unchanged.
        if (isSSUIAccountSupport(mContext)){
        	
        	isAccountLoginByAppid(context, "com.evbeto.account", packageAppid, new IsLoginedListener() {
                
                @Override
                public void onUnLogin() {
                	listener.onError(91021);
                }
                
                @Override
                public void onLogin() {
                   new GetLastLoginedAppIdTokenTask(listener, mContext).execute(packageAppid, appid);
                }
                
                @Override
                public void onError(Object obj) {
                    listener.onError(obj);
                }
            });
        	
        } else {
        	if(isNullOrSamePackageName(context, packageName) || TextUtils.isEmpty(getSDKVersion(context, packageName))){
        		// With no host appid, the target appid's own local login is checked instead, but
        		// packageAppid is still passed to the task as its empty first argument.
        		if(TextUtils.isEmpty(packageAppid)){
	        		if(GioneeCoreAccount.getInstance().isAccountLoginByAppid(appid)){//当前appID是否已用来访问过
		                new LocalGetLastLoginedAppIdTokenTask(listener, mContext).execute(
		                        packageAppid, appid);
					} else {
						// The local path reports a missing login through onCancel(91021), while
						// the account-app path reports it through onError.
						listener.onCancel(91021);
					}
        		} else {
        			if(GioneeCoreAccount.getInstance().isAccountLoginByAppid(packageAppid)){//当前宿主appId是否已访问过
						new LocalGetLastLoginedAppIdTokenTask(listener, mContext).execute(packageAppid, appid);
					} else {
						listener.onCancel(91021);
					}
        		}
        	} else {
                // The caller package is set first, so the token lookup for appid runs against the
                // host appid in that package.
                GetLastLoginedAppIdTokenTask getLastLoginedAppIdTokenTask = new GetLastLoginedAppIdTokenTask(listener, mContext);
                getLastLoginedAppIdTokenTask.setPackageName(packageName);
                getLastLoginedAppIdTokenTask.execute(packageAppid, appid);
        	}
        }
        
    }
    
    private boolean isLogin(String uid){
        // A null uid returns false without a lookup; otherwise both the main-info row and its
        // getU() value must be non-null.
        if(uid!=null){
            AccountInfoMainRowEntity main = getUserMainInfo(uid) ;
            return null!=main && null!=main.getU();
        }
        return false;
    }
    

}
