/*
 * Reads and writes a user profile held in an Md object, both on the server through the profile
 * task handlers and locally in the SDK's SharedPreferences under five "profile_" keys. Server
 * calls run on a new thread and post the result to the listener on the main looper of the given
 * context. The local write skips null fields and a zero gender, so each save merges into what is
 * already stored instead of replacing it. The local read returns null when none of those keys
 * holds a value.
 */
package com.obtatec.account.sdk.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.obtatec.account.sdk.core.Assist.HttpTaskCommandAssistInfo;
import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.profile.GetUserProfileParTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.profile.SetUserPropertiesTaskHandler;
import com.obtatec.account.sdk.core.vo.httpParVo.profile.GetUserProfileParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.profile.SetUserPropertiesParVo;
import com.obtatec.account.sdk.itf.listener.GnAccountListener;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.Md;

import org.json.JSONObject;

/**
 * 获取和保存用户资料
 */
public class ProfileUtil {

	/**
	 * Values for the type argument of saveProfileRunnable(Md, int), which pick the one field that
	 * is copied.
	 */
	public static final int PORTRAIT = 0;
	public static final int NICKNAME = 1;
	public static final int ACCOUNT = 2;
	public static final int BIRTHDAY = 3;
	public static final int GENDER = 4;
	public static final int AREA = 5;
	public static final int PROFESSION = 6;

	/**
	 * 从服务器获取用户资料
	 * 
	 * @param context
	 *            界面环境
	 * @param listener
	 *            回调监听器
	 *            Note:成功返回方式: [Md md]
	 *            Note:失败返回方式: [null]
	 */
	public static void getProfileFromServer(final Context context,
			final GnAccountListener listener) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					GetUserProfileParTaskHandler userProfileTask = new GetUserProfileParTaskHandler(
							new HttpTaskCommand(
									new HttpTaskCommandAssistInfo(),
									new GetUserProfileParVo(
											GNAccountSDKApplication
													.getInstance().getAppid(),
											GNAccountSDKApplication
													.getInstance()
													.getUser_id(),
											GNAccountSDKApplication
													.getInstance()
													.getPass_key())));
					// Returns the response body as a String, and null is treated as failure.
					String mdSource = (String) userProfileTask.excute();
					if (mdSource != null) {
						JSONObject objJO = new JSONObject(mdSource);
						// JSONObject.get throws when the response has no "md" key, which sends
						// control to the catch block and then to onError.
						final Md md = JackonUtil.readValue(objJO.get("md")
								.toString(), Md.class);
						// This stores the whole serialized Md under a separate "md" key, apart
						// from the "profile_" keys written by saveProfile.
						CommonUtil.putString2Sp("md",
								JackonUtil.serialize(md));
						new Handler(context.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								// The local save happens on the main thread before onComplete, so
								// the listener can already read the new values from
								// getProfileFromSP.
								saveProfile(md);
								listener.onComplete(md);
							}
						});
					} else {
						new Handler(context.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								listener.onError(null);
							}
						});
					}
				} catch (Exception e) {
					LogUtil.e(e);
					new Handler(context.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							listener.onError(null);
						}
					});
				}
			}
		}).start();

	}

	/**
	 * 修改用户资料
	 * 
	 * @param context
	 *            调用处所在的activity上下文
	 * @param md
	 *            Md bean
	 * @param listener
	 *            回调监听器
	 *            Note:成功返回方式: [null]
	 *            Note:失败返回方式: [null]
	 */
	public static void setProfile(final Context context, final Md md,
			final GnAccountListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The local store is updated before the request is sent, so it keeps the new
					// values even when the server call fails.
					saveProfile(md);
					SetUserPropertiesParVo mSetUserPropertiesParVo = new SetUserPropertiesParVo(
							GNAccountSDKApplication.getInstance().getAppid(),
							GNAccountSDKApplication.getInstance().getUser_id(),
							GNAccountSDKApplication.getInstance()
									.getPass_key());
					mSetUserPropertiesParVo.setMd(md);
					SetUserPropertiesTaskHandler task = new SetUserPropertiesTaskHandler(
							new HttpTaskCommand(
									new HttpTaskCommandAssistInfo(),
									mSetUserPropertiesParVo));
					// A null result fails when it is unboxed to a boolean, and that exception is
					// caught and reported through onError.
					boolean isSuc = (Boolean) task.excute();
					if (isSuc) {
						new Handler(context.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								listener.onComplete(null);
							}
						});
					} else {
						new Handler(context.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								listener.onError(null);
							}
						});

					}
				} catch (Exception e) {
					LogUtil.e(e);
					new Handler(context.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							listener.onError(null);
						}
					});
				}
			}
		}).start();
	}
	
	/**
	 * Unlike the server methods, this calls the listener on the background thread it starts, not
	 * on the main looper.
	 */
	public static void saveProfile(final Md md, final GnAccountListener gnAccountListener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (saveMd2Sp(md)) {
					gnAccountListener.onComplete(null);
				} else {
					gnAccountListener.onError(null);
				}
			}
		}).start();
	}
	
	public static boolean saveProfile(Md md) {
		return saveMd2Sp(md);
	}

	/**
	 * 保存或更新用户资料(线程方式)
	 * 
	 * @param md
	 *            Md bean
	 */
	public static void saveProfileRunnable(final Md md) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				saveMd2Sp(md);
			}
		}).start();
	}

	/**
	 * 保存或更新用户资料(线程方式)
	 * 
	 * @param md
	 *            Md bean
	 * @param type
	 *            修改项
	 */
	public static void saveProfileRunnable(final Md md, final int type) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Starts from the stored profile, or from an empty Md when nothing is stored. For
				// example, with type GENDER and md gender 2, only the gender of the stored profile
				// becomes 2.
				Md mdSource = getMdFromSp();
				if (mdSource == null) {
					mdSource = new Md();
				}
				// PORTRAIT and ACCOUNT change nothing, yet the profile is still rewritten.
				switch (type) {
				case PORTRAIT:
					break;
				case NICKNAME:
					mdSource.setNim(md.getNim());
					break;
				case ACCOUNT:
					break;
				case BIRTHDAY:
					mdSource.setBid(md.getBid());
					break;
				case GENDER:
					mdSource.setGnd(md.getGnd());
					break;
				case AREA:
					mdSource.setLoc(md.getLoc());
					break;
				case PROFESSION:
					mdSource.setJob(md.getJob());
					break;
				}
				// A null value for the chosen field in md is skipped by saveMd2Sp, so the old
				// stored value stays.
				saveMd2Sp(mdSource);
			}
		}).start();
	}

	/**
	 * 从sp中获取用户资料
	 */
	public static Md getProfileFromSP() {
		return getMdFromSp();
	}
	
	/**
	 * 从sp中获取用户资料
	 */
	public static void getProfileFromSP(Context context, GnAccountListener listener) {
		// This runs synchronously on the caller's thread and calls the listener before returning.
		Md md = getMdFromSp();
		if (md != null) {
			listener.onComplete(md);
		} else {
			listener.onError(null);
		}
	}

	private static Md getMdFromSp() {
		String nickname = GNAccountSDKApplication.getSp().getString(
				"profile_nickname", null);
		String birthday = GNAccountSDKApplication.getSp().getString(
				"profile_birthday", null);
		String location = GNAccountSDKApplication.getSp().getString(
				"profile_location", null);
		String job = GNAccountSDKApplication.getSp().getString(
				"profile_job", null);
		int gender = GNAccountSDKApplication.getSp().getInt(
				"profile_gender", 0);
		Md md = null;
		// A gender of 0 counts as no value. For example, if only "profile_gender" holds 2, an Md
		// is returned with gender 2 and every other field null.
		if (nickname != null
				|| birthday != null
				|| location != null
				|| job != null
				|| gender != 0) {
			md = new Md();
			md.setBid(birthday);
			md.setJob(job);
			md.setGnd(gender);
			md.setLoc(location);
			md.setNim(nickname);
		}
		return md;
	}

	private static Boolean saveMd2Sp(Md md) {
		String nickname = md.getNim();
		String birthday = md.getBid();
		String location = md.getLoc();
		String job = md.getJob();
		// A null gender becomes 0, and 0 is never written, so a stored gender is kept when md has
		// none.
		int gender = md.getGnd() == null ? 0 : md.getGnd();
		SharedPreferences.Editor editor = GNAccountSDKApplication.getSp().edit();
		if (nickname != null) {
			editor.putString(
					"profile_nickname",
					nickname);
		}
		if (birthday != null) {
			editor.putString(
					"profile_birthday",
					birthday);
		}
		if (location != null) {
			editor.putString(
					"profile_location",
					location);
		}
		if (job != null) {
			editor.putString(
					"profile_job",
					job);
		}
		if (gender != 0) {
			editor.putInt(
					"profile_gender",
					gender);
		}
		
		// commit writes synchronously and returns whether the write succeeded, which saveProfile
		// passes back to its caller.
		return editor.commit();
	}
}
