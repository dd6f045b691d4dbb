package com.obtatec.account.sdk.itf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import com.obtatec.account.sdk.activity.AssistActivity;
import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.itf.listener.ChangeMobileListener;
import com.obtatec.account.sdk.itf.listener.GetUserProfileListener;
import com.obtatec.account.sdk.itf.listener.GioneeAccountBaseListener;
import com.obtatec.account.sdk.itf.listener.IsLoginedListener;
import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.listener.LoginStatusListener;
import com.obtatec.account.sdk.itf.listener.SetUserProfileListener;
import com.obtatec.account.sdk.itf.listener.VerifyListener;
import com.obtatec.account.sdk.itf.receiver.GNAccountChangePhoneReceiver;
import com.obtatec.account.sdk.itf.receiver.GNAccountReceiver;
import com.obtatec.account.sdk.itf.task.profile.GetUserProfileTask;
import com.obtatec.account.sdk.itf.task.profile.LocalGetUserProfileTask;
import com.obtatec.account.sdk.itf.task.profile.LocalSetUserProfileTask;
import com.obtatec.account.sdk.itf.task.profile.SetUserProfileTask;
import com.obtatec.account.sdk.itf.task.token.GetLastLoginedAppIdTokenTask;
import com.obtatec.account.sdk.itf.task.token.LocalGetLastLoginedAppIdTokenTask;
import com.obtatec.account.sdk.itf.task.token.SyncGetGioneeTokenTask;
import com.obtatec.account.sdk.itf.task.token.SyncLocalGetMainAccountGioneeTokenTask;
import com.obtatec.account.sdk.itf.task.verify.VerifyTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.AccountInfoMainRowEntity;
import com.obtatec.account.sdk.itf.vo.ErrorInfo;
import com.obtatec.account.sdk.itf.vo.LoginInfo;
import com.obtatec.account.sdk.itf.vo.Md;
import com.obtatec.account.sdk.itf.vo.request.RequestLoginVo;
import com.obtatec.account.sdk.itf.vo.request.RequestVerifyVo;
import com.richie.gioneesotest.AccProtect;
import com.richie.gioneesotest.AntAccTeeUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号登录与服务管理 
 *
 */
public class GioneeAccount {

	protected GNAccountReceiver mGNAccountReceiver;
	protected GNAccountChangePhoneReceiver mGNAccountChangePhoneReceiver;
	
	private String mAppId;

	//保存listener的map，key为request的id
	public static HashMap<Integer, GioneeAccountBaseListener> GioneeAccountBaseListenerMap = new HashMap<Integer, GioneeAccountBaseListener>();

	public static Context mContext;

	public void getTokenByAppID(final Context context, final String packageName, final String packageAppid,
			final String appId, final LoginResultListener listener) {
		if (isAmigoAccountSupport(mContext)) {
			isAccountLoginByAppid(context, "com.obtatec.account", packageAppid, new IsLoginedListener() {

				public void onError(Object error) {
					listener.onError(error);
				}

				public void onLogin() {
					GetLastLoginedAppIdTokenTask mSyncTestTask = new GetLastLoginedAppIdTokenTask(listener, mContext);
					mSyncTestTask.execute(packageAppid, appId);
				}

				@Override
				public void onUnLogin() {
					listener.onError(91021);
				}
			});
		} else {
			if (isNullOrSamePackageName(context, packageName)
					|| TextUtils.isEmpty(getSDKVersion(context, packageName))) {
				if (TextUtils.isEmpty(packageAppid)) {
					if (GioneeCoreAccount.getInstance().isAccountLoginByAppid(appId)) {
						LocalGetLastLoginedAppIdTokenTask mSyncTestTask = new LocalGetLastLoginedAppIdTokenTask(
								listener, mContext);
						mSyncTestTask.execute(packageAppid, appId);
					} else {
						listener.onCancel(91021);
					}
				} else {
					if (GioneeCoreAccount.getInstance().isAccountLoginByAppid(packageAppid)) {
						LocalGetLastLoginedAppIdTokenTask mSyncTestTask = new LocalGetLastLoginedAppIdTokenTask(
								listener, mContext);
						mSyncTestTask.execute(packageAppid, appId);
					} else {
						listener.onCancel(91021);
					}
				}
			} else {
				GetLastLoginedAppIdTokenTask mSyncTestTask = new GetLastLoginedAppIdTokenTask(listener, mContext);
				mSyncTestTask.setPackageName(packageName);
				mSyncTestTask.execute(packageAppid, appId);
			}
		}
	}

	private boolean isLogin(String u) {
		boolean isLogin = false;
		if (u != null) {
			AccountInfoMainRowEntity entity = getUserMainInfo(u);
			if ((entity != null) && (entity.getU() != null)) {
				isLogin = true;
			}

		}
		return isLogin;
	}

	public void getUserProfile(final Context context, final String appId, final String u, final GetUserProfileListener listener) {
		mAppId = appId;
		Thread th = new Thread(new Runnable() {
			
			@Override
			public void run() {
				if (isAmigoAccountSupport(context)) {
					if (isLogin(u)) {
						GetUserProfileTask mSyncTestTask = new GetUserProfileTask(
								listener, mContext);
						mSyncTestTask.execute(appId, u);
					} else {
						Handler mainHandler = new Handler(mContext.getMainLooper());
						mainHandler.post(new Runnable() {
							
							@Override
							public void run() {
								listener.onError(91021);
							}
						});
					}
				} else {
					if (isLocalLogin(u)) {
						LocalGetUserProfileTask mSyncTestTask = new LocalGetUserProfileTask(
								listener, mContext);
						mSyncTestTask.execute(appId, u);
					} else {
						Handler mainHandler = new Handler(mContext.getMainLooper());
						mainHandler.post(new Runnable() {
							
							@Override
							public void run() {
								listener.onError(91021);
							}
						});
					}
				}
			}
		});
		th.start();
	}
	
	private boolean isLocalLogin(String u) {
		if (null == u) {
			return false;
		}
		return u.equals(getUserIdFromAccountSDK());
	}

	public void setUserProfile(final Context context, final String appId, final String u, final Md md, final SetUserProfileListener listener) {
		Thread th = new Thread(new Runnable() {
			
			@Override
			public void run() {
				mAppId = appId;
				if (isAmigoAccountSupport(context)) {
					if (isLogin(u)) {
						SetUserProfileTask mSyncTestTask = new SetUserProfileTask(listener, mContext, md);
						mSyncTestTask.execute(appId, u);
					} else {
						Handler mainHandler = new Handler(mContext.getMainLooper());
						mainHandler.post(new Runnable() {
							
							@Override
							public void run() {
								listener.onError(91021);
							}
						});
					}
				} else {
					if (isLocalLogin(u)) {
						LocalSetUserProfileTask mSyncTestTask = new LocalSetUserProfileTask(listener, mContext, md);
						mSyncTestTask.execute(appId, u);
					} else {
						Handler mainHandler = new Handler(mContext.getMainLooper());
						mainHandler.post(new Runnable() {
							
							@Override
							public void run() {
								listener.onError(91021);
								
							}
						});
					}
				}
			}
		});
		th.start();
		
		
	}

	/**
	 * 移除本地用户的登录信息
	 * 
	 */
	public void logout(Context context) {
		try {
			Intent intent = new Intent();
			intent.setClassName("com.obtatec.account", "com.obtatec.account.activity.BussinessActivity");
			Bundle bundle = new Bundle();
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			bundle.putInt("task_id", 7);
			intent.putExtras(bundle);
			context.startActivity(intent);
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}

	/**
	 * 移除本地用户的登录信息
	 * 
	 */
	public void logoutMainAccount(Context context) {
		if (isAmigoAccountSupport(context)) {
			try {
				Intent intent = new Intent();
				intent.setClassName("com.obtatec.account", "com.obtatec.account.activity.BussinessActivity");
				Bundle bundle = new Bundle();
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				bundle.putInt("task_id", 7);
				intent.putExtras(bundle);
				context.startActivity(intent);
			} catch (Exception e) {
				LogUtil.e(e);
			}
		} else {
			GioneeCoreAccount.getInstance().logout();
		}
	}

	/**
	 * 移除主账号的登录信息，完成后回调listener
	 * 
	 */
	public void logoutMainAccount(Context context, VerifyListener listener) {
		if (isAmigoAccountSupport(context)) {
			GioneeAccountBaseListenerMap.put(224, listener);
			Intent intent = new Intent(context, AssistActivity.class);
			intent.putExtra("task", 224);
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
			GioneeAccountBaseListenerMap.put(224, listener);
		} else {
			GioneeCoreAccount.getInstance().logout();
			listener.onSucess(null);
		}
	}

	/**
	 * 删除某个帐号的数据
	 * 
	 * @param uId
	 */
	public void logoutByUid(String appId, String uId, Context context) {
		if (!TextUtils.isEmpty(uId)) {
			try {
				if (isAmigoAccountSupport(context)) {
					Intent intent = new Intent();
					intent.setClassName("com.obtatec.account", "com.obtatec.account.activity.BussinessActivity");
					Bundle bundle = new Bundle();
					if (!(context instanceof Activity)) {
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
					bundle.putInt("task_id", 216);
					bundle.putString("app_id", appId);
					bundle.putString("u", uId);
					intent.putExtras(bundle);
					context.startActivity(intent);
				} else {
					GioneeCoreAccount.getInstance().deleteAcocuntInfo(uId);
                    String u = getUserIdFromAccountSDK();
                    if( uId.equals(u) ) {
                        GioneeCoreAccount.getInstance().logout();
                    }
				}
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
	}

	/**
	 * 删除某个应用的帐号数据
	 * 
	 * @param appId
	 */
	public void logoutByAppid(String appId, Context context) {
		if (!TextUtils.isEmpty(appId)) {
			try {
				if (isAmigoAccountSupport(context)) {
					Intent intent = new Intent();
					intent.setClassName("com.obtatec.account", "com.obtatec.account.activity.BussinessActivity");
					Bundle bundle = new Bundle();
					if (!(context instanceof Activity)) {
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
					bundle.putInt("task_id", 216);
					bundle.putString("app_id", appId);
					intent.putExtras(bundle);
					context.startActivity(intent);
				} else {
					GioneeCoreAccount.getInstance().deletePlayerInfo(appId);
					String uId = getUserIdFromAccountSDK();
					if (!TextUtils.isEmpty(uId) && !GioneeCoreAccount.getInstance().isPlayerInfoExist(uId)) {
						GioneeCoreAccount.getInstance().logout();
					}
				}
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
	}

	/**
	 * 删除某个帐号的某个应用数据
	 * 
	 * @param appid
	 * @param uId
	 */
	public void logoutPlayerAccount(String appid, String uId, Context context) {
		if (!TextUtils.isEmpty(uId) && !TextUtils.isEmpty(appid)) {
			try {
				if (isAmigoAccountSupport(context)) {
					Intent intent = new Intent();
					intent.setClassName("com.obtatec.account", "com.obtatec.account.activity.BussinessActivity");
					Bundle bundle = new Bundle();
					if (!(context instanceof Activity)) {
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
					bundle.putInt("task_id", 220);
					bundle.putString("app_id", appid);
					bundle.putString("u", uId);
					intent.putExtras(bundle);
					context.startActivity(intent);
				} else {
					GioneeCoreAccount.getInstance().deletePlayerInfo(uId, appid);
				}
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
	}

	/**
	 * 校验
	 * 
	 */
	public void verify(Context context, LoginInfo loginInfo, VerifyListener listener) {
		RequestVerifyVo verifyVo = new RequestVerifyVo();
		verifyVo.setRequestID(103);
		verifyVo.setLoginInfo(loginInfo);
		verifyPrivate(context, verifyVo, listener);
	}
	
	private void verifyForChangeAccount(Context context, LoginInfo loginInfo, VerifyListener listener) {
		RequestVerifyVo verifyVo = new RequestVerifyVo();
		verifyVo.setRequestID(103);
		verifyVo.setFullScreen(true);
		verifyVo.setLoginInfo(loginInfo);
		verifyPrivate(context, verifyVo, listener);
	}
	
	private void verifySecret(Context context, LoginInfo loginInfo, VerifyListener listener) {
		RequestVerifyVo verifyVo = new RequestVerifyVo();
		verifyVo.setRequestID(230);
		verifyVo.setHideForgetPassword(true);
		verifyVo.setLoginInfo(loginInfo);
		verifyPrivate(context, verifyVo, listener);
	}
	
	/**
	 * 验证接口，不显示忘记密码按钮，锁屏时也显示
	 * 
	 */
	public void verifyForSP(Context context, LoginInfo loginInfo, VerifyListener listener) {
		RequestVerifyVo verifyVo = new RequestVerifyVo();
		verifyVo.setRequestID(103);
		verifyVo.setHideForgetPassword(true);
		verifyVo.setLoginInfo(loginInfo);
		verifyVo.setShowWhenLocked(true);
		verifyPrivate(context, verifyVo, listener);
	}

	
	public void securityCheck(final Context context, final VerifyListener verifyListener) {
		if (!isTeeSupport()) {
			LogUtil.w("isTeeSupport false");
			verifyListener.onSucess(null);
			return;
		}
		Thread th = new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					if (AntAccTeeUtil.readAntInfo(context).getProtect() == 0) {
						Handler mainHandler = new Handler(mContext.getMainLooper());
						mainHandler.post(new Runnable() {
							
							@Override
							public void run() {
								verifyListener.onSucess(null);
							}
						});
						return;
					}
					
					final AccProtect accProtect= AntAccTeeUtil.readAccInfo(context);
					if (TextUtils.isEmpty(accProtect.phone) || TextUtils.isEmpty(accProtect.uuid)) {
						Handler mainHandler = new Handler(mContext.getMainLooper());
						mainHandler.post(new Runnable() {
							
							@Override
							public void run() {
								verifyListener.onSucess(null);
							}
						});
						return;
					}
					Handler mainHandler = new Handler(mContext.getMainLooper());
					mainHandler.post(new Runnable() {
						
						@Override
						public void run() {
							LoginInfo vo = new LoginInfo();
							vo.setName(accProtect.phone);
							vo.setUid(accProtect.uuid);
							RequestVerifyVo requestVerifyVo = new RequestVerifyVo();
							requestVerifyVo.setRequestID(230);
							requestVerifyVo.setHideForgetPassword(true);//不显示忘记密码按钮
							requestVerifyVo.setLoginInfo(vo);
							verifyPrivate(context, requestVerifyVo, verifyListener);
							
						}
					});
				} catch (Exception e) {
					LogUtil.e(e);
					Handler mainHandler = new Handler(mContext.getMainLooper());
					mainHandler.post(new Runnable() {
						
						@Override
						public void run() {
							verifyListener.onSucess(null);
						}
					});
				}
			}
		});
		th.start();
	}
	
	/**
	 * 校验接口
	 * 
	 */
	public void verify(Context context, RequestVerifyVo verifyVo, VerifyListener listener) {
		if (!verifyVo.hasRequestID()) {
			verifyVo.setRequestID(103);
		}
		verifyPrivate(context, verifyVo, listener);
	}

	public void verifyHide(Context context, LoginInfo loginInfo, VerifyListener listener) {
		VerifyTask verifyTask = new VerifyTask(listener, context);
		verifyTask.execute(loginInfo.getUid(), loginInfo.getPt());
	}
	
	/**
	 * 校验接口
	 * 
	 */
	private void verifyPrivate(Context context, RequestVerifyVo verifyVo, VerifyListener listener) {
		LogUtil.i("verify");
		GioneeAccountBaseListenerMap.put(verifyVo.getRequestID(), listener);
		JSONObject mLoginJson = buildLoginInfo(verifyVo);
		Intent intent = buildVerifyIntent(context, verifyVo, mLoginJson);
		startVerifyIntent(context, verifyVo, intent);
	}

	private void startVerifyIntent(Context context, RequestVerifyVo verifyVo, Intent intent) {
		if (verifyVo.isNoAssistActivity()) {
			if (verifyVo.getFragment() != null) {
				verifyVo.getFragment().startActivityForResult(intent,
						verifyVo.getRequestID());
			} else {
				((Activity) context).startActivityForResult(intent, verifyVo.getRequestID());
			}
		} else {
			context.startActivity(intent);
		}
	}

	private Intent buildVerifyIntent(Context context, RequestVerifyVo verifyVo, JSONObject mLoginJson) {
		Intent intent = new Intent();
		intent.putExtra("account", mLoginJson.toString());
		intent.putExtra("task", verifyVo.getRequestID());
		//解锁时显示窗体的标志
		intent.putExtra("flag_show_when_locked", verifyVo.isShowWhenLocked());
		//隐藏忘记密码按钮的标志
		intent.putExtra("flag_hide_forget_password", verifyVo.isHideForgetPassword());
		//是否显示全屏的标志
		intent.putExtra("flag_show_full_screen", verifyVo.isFullScreen());
		//当页面退到后台时，是否finish页面 
	    intent.putExtra("flag_finish_when_backgroud", verifyVo.isFinishWhenBackgroud());
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		if (verifyVo.isNoAssistActivity()) {
			if(verifyVo.getRequestID() == 11002) {
				intent.setAction("com.obtatec.anti.stolen.AssistActivity");
				intent.setPackage("com.obtatec.anti.stolen");
			} else {
				intent.setClassName("com.obtatec.account", "com.obtatec.account.activity.AuthenticationActivity");
			}
		} else {
			intent.setClass(context, AssistActivity.class);
		}
		return intent;
	}

	private JSONObject buildLoginInfo(RequestVerifyVo verifyVo) {
		JSONObject mLoginJson = new JSONObject();
		if ((verifyVo == null) || (verifyVo.getLoginInfo() != null)) {
			try {
				mLoginJson.put("user_id", verifyVo.getLoginInfo()
						.getUid());
				mLoginJson.put("ul_pri_displayname", verifyVo
						.getLoginInfo().getName());
			} catch (JSONException e) {
				LogUtil.e(e);
			}
		}
		return mLoginJson;
	}
	
	/**
	 * 更改手机号监听
	 * 
	 */
	public void registeChangeMobileListener(ChangeMobileListener listener) {
		try {
			if (mGNAccountChangePhoneReceiver == null) {
				mGNAccountChangePhoneReceiver = new GNAccountChangePhoneReceiver();
			} else {
				mContext.unregisterReceiver(mGNAccountChangePhoneReceiver);
				mGNAccountChangePhoneReceiver = new GNAccountChangePhoneReceiver();
			}
			IntentFilter filter = new IntentFilter("com.obtatec.changeMobileSucess");
			mContext.registerReceiver(mGNAccountChangePhoneReceiver, filter);
			GioneeAccountBaseListenerMap.put(104, listener);
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}

	/**
	 * 判断指纹是否绑定
	 * 
	 */
	public boolean isFPBinded() {
		boolean isFPBinded = false;
		Cursor cursor = null;
		try {
			Uri uri = Uri.parse("content://com.obtatec.account/fingerPrintStatus");
			cursor = mContext.getContentResolver().query(uri, null, null, null, null);
			cursor.moveToFirst();
			int mLoginStatus = cursor.getInt(cursor.getColumnIndex("fingerPrintStatus"));
			if (mLoginStatus == 1) {
				isFPBinded = true;
			}
		} catch (Exception e) {
			LogUtil.i("GioneeAccountSDK", e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return isFPBinded;
	}
	
	public void login(final Context context, final RequestLoginVo loginVo, final LoginResultListener listener) {
		loginVo.setRequestID(102);
		if (isAmigoAccountInstalled(context)) {
			LogUtil.i("login amigo account apk");
			
			loginPrivate(context, loginVo, listener);
		} else {
			LogUtil.i("login amigo account sdk");
			loginMainAccount(context, loginVo.getAppid(), listener);
		}
	}
	
	public LoginInfo mainAccountLoginSync(final Context context, final RequestLoginVo loginVo) {
		LoginInfo info;
		if (!isAccountLogin()) {
			info = new LoginInfo();
			info.setErrorInfo(new ErrorInfo(91021));
		} else {
			if (isAmigoAccountInstalled(context)) {
				SyncGetGioneeTokenTask mSyncTestTask = new SyncGetGioneeTokenTask(null, mContext);
				mSyncTestTask.execute(loginVo.getAppid());
				info = (LoginInfo) mSyncTestTask.getResult();
			} else {
				SyncLocalGetMainAccountGioneeTokenTask mSyncTestTask = new SyncLocalGetMainAccountGioneeTokenTask(null, mContext);
				mSyncTestTask.execute(loginVo.getAppid());
				info = (LoginInfo) mSyncTestTask.getResult();
			}
		}
		return info;
	}

	
	/**
	 * 登录状态变更监听
	 * 
	 */
	public void registeLoginStatusListener(LoginStatusListener listener) {
		try {
			if (mGNAccountReceiver == null) {
				mGNAccountReceiver = new GNAccountReceiver();
			}
			IntentFilter filter = new IntentFilter("com.obtatec.account.broadcast.loginresult");
			mContext.registerReceiver(mGNAccountReceiver, filter);
			GioneeAccountBaseListenerMap.put(214, listener);
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}
	
}
