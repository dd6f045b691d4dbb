/*
 * Base for account operations that talk to a bound remote account service, following a fixed
 * order: onPreExecute binds the service if no interface is held, doInBackground produces a result
 * string, and onPostExecute unbinds. execute runs all three on the caller's thread when isSync is
 * true; otherwise it runs the first and last on the main looper and doInBackground on a new worker
 * thread. The service connection stores the binder interface under mLock and notifies it, so
 * background code can wait for the connection. The remaining helpers decode JSON result strings
 * into login, error, BI and profile objects and pass them to listeners.
 */
package com.obtatec.account.sdk.itf.task;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.obtatec.account.aidl.GNAccountInterface;
import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.itf.constants.ResponseCode;
import com.obtatec.account.sdk.itf.listener.GetInfoListener;
import com.obtatec.account.sdk.itf.listener.GetUserProfileListener;
import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.utils.GioneeUtil;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.BiInfo;
import com.obtatec.account.sdk.itf.vo.ErrorInfo;
import com.obtatec.account.sdk.itf.vo.LoginInfo;
import com.obtatec.account.sdk.itf.vo.Md;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class GioneeAccountBaseTask { 
    protected Object mResult;
    protected Context mContext;
    /**
     * Holds the return value of Context.bindService, which tells whether the bind request was
     * accepted, not whether a connection arrived.
     */
    protected boolean mIsBindSuccess;
    /**
     * Set when the service connects and cleared when it disconnects; onPreExecute and
     * unbindService use null to decide whether a connection exists.
     */
    protected GNAccountInterface mGNAccountInterface;
    /**
     * Monitor on which the connection callback publishes mGNAccountInterface and calls notify.
     */
    protected Object mLock = new Object();
    private static final String TAG = "GioneeAccountBaseTask";
    /**
     * Kept in a field so the worker thread started by execute can read the arguments.
     */
    String[] mParams;
    protected String packageName;
    
    protected ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.i(TAG, "onServiceConnected");
            synchronized (mLock) {
                mGNAccountInterface = GNAccountInterface.Stub.asInterface(service);
                // Wakes one thread waiting on mLock for the interface to arrive.
                mLock.notify();
            }
        }

        public void onServiceDisconnected(ComponentName name) {
            LogUtil.i(TAG, "onServiceDisconnected");
            mGNAccountInterface = null;
        }
    };

    protected GioneeAccountBaseTask(Context context) {
        // Stores the application context so the task does not keep an Activity or Service alive
        // through bindService.
        mContext = context.getApplicationContext();
    }

    /**
     * In the async path, onPreExecute runs on the main looper before the worker thread starts, so
     * the bind request is already issued when doInBackground begins. The result is posted back to
     * the main looper for onPostExecute, so listeners run on the main thread.
     */
    public void execute(String... params) {
    	mParams = params;
        if (isSync()) {
            onPreExecute();
            onPostExecute(doInBackground(mParams));
        } else {
            Handler mainHandler = new Handler(mContext.getMainLooper());
            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    onPreExecute();
                    new Thread(new Runnable() {
                        public void run() {
                            String result = doInBackground(mParams);
                            Handler mainHandler = new Handler(mContext.getMainLooper());
                            Runnable myRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    onPostExecute(result);
                                }
                            }; 
                            mainHandler.post(myRunnable);
                        }
                    }).start();
                }
            }; 
            mainHandler.post(myRunnable);
        }
    }

    /**
     * Default returns null; the decoders below treat a null result as empty.
     */
    protected String doInBackground(String... params) {
        return null;
    }

    protected void onPostExecute(String result) {
        if (needBind()) {
            unbindService();
        }
    }

    /**
     * Binds only when no interface is held, so a task reused after a connection does not bind a
     * second time.
     */
    protected void onPreExecute() {
        if (needBind()) {
            LogUtil.d(TAG, "onPreExecute");
            if (mGNAccountInterface == null) {
                bindService();
            }
        }
    }

    /**
     * Subclasses return false to skip binding and unbinding entirely.
     */
    protected boolean needBind() {
        return true;
    }

    protected void bindService() {
        LogUtil.d(TAG, "bindService");
    	try {
            // The action is the interface's class name, and setPackage makes the intent point at
            // one package, which Android requires for bindService on newer versions.
            Intent mIntent = new Intent(GNAccountInterface.class.getName());
            mIntent.setPackage(getPackageName());
            mIsBindSuccess = mContext.bindService(new Intent(mIntent), mServiceConnection, mContext.BIND_AUTO_CREATE);
            if (!mIsBindSuccess) {
                LogUtil.i(TAG, "bindService fail");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtil.i(TAG, ex.toString());
        }
    }
    
    /**
     * Returns the fixed default package unless setPackageName supplied a non-empty one.
     */
    protected String getPackageName(){
    	String ret = "com.obtatec.account";
    	if(!TextUtils.isEmpty(packageName)){
    		ret = packageName;
    	}
    	return ret;
    }
    
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}    

    /**
     * Unbinds only once a connection has delivered the interface; unbind errors are logged and
     * swallowed.
     */
    protected void unbindService() {
        LogUtil.i(TAG, "unBindService");
        if (mGNAccountInterface != null) {
            try {
                mContext.unbindService(mServiceConnection);
            } catch (Exception ex) {
                ex.printStackTrace();
                LogUtil.i(TAG, ex.toString());
            }
        }
    }
    
    /**
     * Copies the keys "u", "tn", "player_nickname", "pid" and "pk" into a BiInfo; a missing key
     * leaves that field null.
     */
    public BiInfo getBiInfo(HashMap<String, String> map){
    	BiInfo biInfo = new BiInfo();
    	
    	String uid = map.get("u");
    	String tn = map.get("tn");
    	
    	String playerNickname = map.get("player_nickname");
    	String playerId = map.get("pid");
    	String pk = map.get("pk");
		
    	biInfo.setPlayerId(playerId);
    	biInfo.setUid(uid);
		biInfo.setTn(tn);
		biInfo.setPlayerNickName(playerNickname);
		biInfo.setPk(pk);
		return biInfo;
    } 
    
    /**
     * The result string is not read; a null or empty map reports UNLOGIN (91021) instead of a
     * BiInfo.
     */
    protected void onGetBiInfoPostExecute(String result, HashMap<String, String> map, GetInfoListener listener) {
        if(map != null && !map.isEmpty()){
        	listener.onSucess(getBiInfo(map));
        }else{
        	listener.onError(ResponseCode.UNLOGIN);
        }
    }
    
    /**
     * Returns the parsed LoginInfo when it has both uid and token. Otherwise the error code comes
     * from "r", or, if "r" is absent, from "reason" as an int, and "status" equal to "unlogin"
     * overrides either with 91021. Example: {"r":91009} gives code 91009;
     * {"reason":"x","status":"unlogin"} gives 91021. A code still -1 means none could be read.
     */
    protected LoginInfo onGetLoginInfoPostExecuteSync(String result) {
    	int status = -1;
		LoginInfo loginInfo = new LoginInfo();
		ErrorInfo errorInfo;
		if(!TextUtils.isEmpty(result)){
			try {
	            loginInfo = GioneeUtil.getTnLoginInfo(result);
	            if(!TextUtils.isEmpty(loginInfo.getUid()) && !TextUtils.isEmpty(loginInfo.getToken())){
	            	return loginInfo;
	            }else{
	            	JSONObject respJo = new JSONObject(result);
	            	if(respJo.has("r")){
	            		try {
	            			status = respJo.getInt("r");
	                	} catch (Exception e) {
	                		LogUtil.w(TAG, result);
	                	}
	            	}else if(respJo.has("reason")){
	            		try {
	            			status = respJo.getInt("reason");
	                	} catch (Exception e) {
	                		LogUtil.w(TAG, result);
	                	}
	            	}
	            	if(respJo.has("status")){
	            		try {
	            			String statusStr = respJo.getString("status");
	            			if("unlogin".equals(statusStr)){
	            				status = ResponseCode.UNLOGIN;
	            			}
	                	} catch (Exception e) {
	                		LogUtil.w(TAG, result);
	                	}
	            	}
	            	errorInfo = new ErrorInfo(status);
	            }
	        } catch (Exception e) {
	        	LogUtil.i(TAG, e.toString());	
	        	errorInfo = new ErrorInfo(status, e.toString());
	        }
		}else{
			LogUtil.i(TAG, "result is empty");
			errorInfo = new ErrorInfo(status, "result is empty");
		}
		
		loginInfo.setErrorInfo(errorInfo);
		return loginInfo;
    }    
    
    /**
     * Uses the same decoding rules as the synchronous variant, but reports through
     * listener.onSucess or listener.onError instead of returning a LoginInfo.
     */
    protected void onGetLoginInfoPostExecute(String result, LoginResultListener listener) {
    	int status = -1;
		if(!TextUtils.isEmpty(result)){
			try {
	            LoginInfo loginInfo = GioneeUtil.getTnLoginInfo(result);
	            if(!TextUtils.isEmpty(loginInfo.getUid()) && !TextUtils.isEmpty(loginInfo.getToken())){
	                listener.onSucess(loginInfo);
	            }else{
	            	JSONObject respJo = new JSONObject(result);
	            	if(respJo.has("r")){
	            		try {
	            			status = respJo.getInt("r");
	                	} catch (Exception e) {
	                		LogUtil.w(TAG, result);
	                	}
	            	}else if(respJo.has("reason")){
	            		try {
	            			status = respJo.getInt("reason");
	                	} catch (Exception e) {
	                		LogUtil.w(TAG, result);
	                	}
	            	}
	            	if(respJo.has("status")){
	            		try {
	            			String statusStr = respJo.getString("status");
	            			if("unlogin".equals(statusStr)){
	            				status = ResponseCode.UNLOGIN;
	            			}
	                	} catch (Exception e) {
	                		LogUtil.w(TAG, result);
	                	}
	            	}
	                listener.onError(new ErrorInfo(status));
	            }
	        } catch (Exception e) {
	        	LogUtil.i(TAG, e.toString());	           	
	        	listener.onError(new ErrorInfo(status, e.toString()));
	        }
		}else{
			LogUtil.i(TAG, "result is empty");
			listener.onError(new ErrorInfo(status, "result is empty"));
		}
    }
    
    /**
     * Passes the raw string to onSucess when it has non-empty "user_id" and "token". Otherwise the
     * code comes from "r" as is; from "reason", where 1011 maps to 91002, 1012 to 91004 and any
     * other number passes through; or it stays 91001 when neither key is present.
     */
    protected void onGetLoginInfoStringPostExecute(String result, LoginResultListener listener) {
    	int errorCode = ResponseCode.LOGIN_PASSWORD_ERROR;
    	int errorReason = ResponseCode.LOGIN_NETWORK_ERROR;
    	ErrorInfo errorInfo = new ErrorInfo();
		if(!TextUtils.isEmpty(result)){
			try {
				JSONObject resourceJsonObject = new JSONObject(result);
				String userId = null;
				if(resourceJsonObject.has("user_id")){
					userId = resourceJsonObject.getString("user_id");
				}
				String token = null;
				if(resourceJsonObject.has("token")){
					token = resourceJsonObject.getString("token");
				}
				
		        if(!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)){
		                listener.onSucess(result);
		        }else{
			            if (resourceJsonObject.has("r")) {
			            	// A non-integer "r" throws a JSONException, which the outer catch
			            	// reports as LOGIN_EXCEPTION_ERROR.
			            	errorCode = resourceJsonObject.getInt("r");
			            } else if(resourceJsonObject.has("reason")){
			            	try {
			                    errorReason = resourceJsonObject.getInt("reason");
			                    if (errorReason == ResponseCode.PASSWORD_ERROR) {
			                    	errorCode = ResponseCode.LOGIN_PASSWORD_ERROR;
			                    }else if(errorReason == 1012){
			                    	errorCode = ResponseCode.LOGIN_APPLICATION_NOT_EXIST_ERROR;
			                    }else{
			                    	errorCode = errorReason;
			                    }
			        		} catch (Exception e) {
			        			LogUtil.e(e);
			                	LogUtil.w(TAG, result);
			                	// "reason" is not an int, so it is matched as text; errorReason is
			                	// still 91001 here because the failed getInt never assigned it.
			                	// Example: "err 1011" gives 91002, and "abc" gives 91001.
			                	try {
			                        String str = resourceJsonObject.getString("reason");
			                        if (str.contains("" + ResponseCode.PASSWORD_ERROR)) {
			                        	errorCode = ResponseCode.LOGIN_PASSWORD_ERROR;
			                        }else if(str.contains("1012")){
                                        errorCode = ResponseCode.LOGIN_APPLICATION_NOT_EXIST_ERROR;
                                    }else{
                                        errorCode = errorReason;
                                    }
			                    }catch (Exception ex) {
			                    	LogUtil.e(ex);
			                    	LogUtil.w(TAG, result);
			                    	errorCode = errorReason;
			                    }
			            	}
			            } else {
			            	errorCode = errorReason;
			            }   	
			            
		            	if(resourceJsonObject.has("status")){
		            		try {
		            			String statusStr = resourceJsonObject.getString("status");
		            			// "unlogin" replaces only the default 91001, so an explicit code
		            			// from "r" or "reason" wins. Example:
		            			// {"reason":"abc","status":"unlogin"} first gives 91001 and then
		            			// 91021.
		            			if("unlogin".equals(statusStr) && ErrorCodeIsDefault(errorCode)){
		            				errorCode = ResponseCode.LOGIN_UNLOGIN_ERROR;
		            			}
		                	} catch (Exception e) {
		                		LogUtil.w(TAG, result);
		                	}
		            	}
		            	
		            	errorInfo.setCode(errorCode);   
		            	if(resourceJsonObject.has("msg")){
		            		errorInfo.setMsg(resourceJsonObject.getString("msg"));  
		            	}
			            listener.onError(errorInfo);
		        }
		    }catch (JSONException e) {
	        	LogUtil.i(TAG, e.toString());	           	
	        	errorInfo.setCode(ResponseCode.LOGIN_EXCEPTION_ERROR);
	        	errorInfo.setMsg(e.toString());
	        	listener.onError(errorInfo);
		    }
		}else{
			LogUtil.i(TAG, "result is empty");		
			errorInfo.setCode(ResponseCode.LOGIN_EXCEPTION_ERROR);
			errorInfo.setMsg("result is empty");
			listener.onError(errorInfo);
		}
    }
    
	/**
	 * True only while the code still holds the initial fallback LOGIN_NETWORK_ERROR.
	 */
	private boolean ErrorCodeIsDefault(int errorCode) {
		return errorCode == ResponseCode.LOGIN_NETWORK_ERROR;
	}

	/**
	 * Requires an "md" object; if it is missing, or if "gnd" is present but not an int, the
	 * JSONException goes to onError. Each other key is copied only when present, so absent keys
	 * leave the Md fields at their defaults.
	 */
	protected void onGetUserProfilePostExecute(String result, GetUserProfileListener listener) {
		if(!TextUtils.isEmpty(result)){
			try {
				JSONObject resultJson = new JSONObject(result);
				JSONObject mdJson = resultJson.getJSONObject("md");
				Object gndObject = 0;
				Md md = new Md();
				
				if(mdJson.has("hap")){
					md.setHap(mdJson.getString("hap"));
				}
				
				if(mdJson.has("fim")){
					md.setFim(mdJson.getString("fim"));
				}
				
				if(mdJson.has("fam")){
					md.setFam(mdJson.getString("fam"));
				}
				
				if(mdJson.has("rem")){
					md.setRem(mdJson.getString("rem"));
				}

				if(mdJson.has("nim")){
					md.setNim(mdJson.getString("nim"));
				}
				
				if(mdJson.has("gnd")){
					md.setGnd(mdJson.getInt("gnd"));
				}
				
				if(mdJson.has("bid")){
					md.setBid(mdJson.getString("bid"));
				}
				
				if(mdJson.has("csl")){
					md.setCsl(mdJson.getString("csl"));
				}
				
				if(mdJson.has("phm")){
					md.setPhm(mdJson.getString("phm"));
				}
				
				if(mdJson.has("qq")){
					md.setQq(mdJson.getString("qq"));
				}		

				if(mdJson.has("adr")){
					md.setAdr(mdJson.getString("adr"));
				}	
				
				if(mdJson.has("loc")){
					md.setLoc(mdJson.getString("loc"));
				}
				
				if(mdJson.has("job")){
					md.setJob(mdJson.getString("job"));
				}	

				if(mdJson.has("edu")){
					md.setEdu(mdJson.getString("edu"));
				}
				
				listener.onComplete(md);
				
			} catch (JSONException e) {
				LogUtil.i(TAG, e.toString());	           	
				listener.onError(e);
			}
		}else{
			LogUtil.i(TAG, "result is empty");
			listener.onError(new Exception());
		}
	}    
    
	/**
	 * Delegates to the core account singleton.
	 */
	protected String getTokenWithSignatures(String packageName, String key, String timeStamp) {
        return GioneeCoreAccount.getInstance().getTokenWithSignatures(packageName, key, timeStamp);
    }
        
	protected String getToken(String packageName, String key, String timeStamp) {
        return GioneeCoreAccount.getInstance().getToken(packageName, key, timeStamp);
    } 	
    
    /**
     * Default false selects the threaded path in execute; subclasses return true to run on the
     * caller's thread.
     */
    protected boolean isSync(){
    	return false;
    }
    
    /**
     * Returns mResult, which this class never assigns, so it stays null unless a subclass stores a
     * value.
     */
    public Object getResult() {
        return mResult;
    }
    
}
