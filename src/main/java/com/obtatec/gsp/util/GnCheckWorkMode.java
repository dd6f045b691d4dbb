/*
 * Turns on test behaviour when marker directories or files exist on external storage. The
 * singleton is created when the class loads. Its constructor sets mIsTestMode from gsp/gsp_test
 * and then writes GnCommonConfig.sPrintExceptionMessage. initTestMode checks other paths for the
 * test components and for two more flags.
 */
package com.obtatec.gsp.util;

import android.os.Environment;

import com.obtatec.gsp.GnEDependComponent;
import com.obtatec.gsp.common.GnCommonConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GnCheckWorkMode {
	
	/**
	 * Set only by checkIsTestMode and never cleared.
	 */
	public boolean mIsTestMode = false;
	public boolean mIsLoadAssetsGSP = false;
	public boolean mIsTestModeGSP = false;
	
	
	/**
	 * Stays null until initTestMode finds at least one component marker.
	 */
	public GnEDependComponent[] mTestDependComponent;
	/**
	 * Created in the static initializer, so the constructor's storage checks run once per class
	 * load.
	 */
	private static GnCheckWorkMode sGnCheckWorkMode = new GnCheckWorkMode();
	
	private GnCheckWorkMode(){
		checkIsTestMode();
		checkIsOpenException();
	}
	
	public static GnCheckWorkMode getInstance(){
		return sGnCheckWorkMode;
	}
	
	public void checkIsOpenException(){
		GnCommonConfig.sPrintExceptionMessage = mIsTestMode;
		GnCommonConfig.sPrintExceptionMessage = true;
	}
	
	public void checkIsTestMode(){
		try {
			// Any exception is printed and leaves mIsTestMode as it was.
			File dir = new File(Environment.getExternalStorageDirectory(), "gsp/gsp_test");
			if(dir != null && dir.exists()){
				mIsTestMode = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public GnEDependComponent[] initTestMode(){
		try {
			// ACCOUNT is added before PAY, so with both markers the array is [ACCOUNT, PAY].
			List<GnEDependComponent> list = new ArrayList<GnEDependComponent>();
			File accountFile = new File(Environment.getExternalStorageDirectory(), "gsp/init/account");
			if(accountFile != null && accountFile.exists()){
				list.add(GnEDependComponent.ACCOUNT);
			}
			File payFile = new File(Environment.getExternalStorageDirectory(), "gsp/init/pay");
			if(payFile != null && payFile.exists()){
				list.add(GnEDependComponent.PAY);
			}
			// Replaced only when non-empty; with no markers the method returns null on a first
			// call, or the earlier array on later calls.
			if(list.size() > 0){
				mTestDependComponent = new GnEDependComponent[list.size()];
				for(int i = 0; i < list.size(); i++){
					mTestDependComponent[i] = list.get(i);
				}
			}
			// Like mIsTestMode, these flags only change from false to true.
			File gspFile = new File(Environment.getExternalStorageDirectory(), "gsp/assets/gionee/gsp");
			if(gspFile != null && gspFile.exists()){
				mIsLoadAssetsGSP = true;
			}
			File gspFile1 = new File(Environment.getExternalStorageDirectory(), "gsp/update_test_mode/gsp");
			if(gspFile1 != null && gspFile1.exists()){
				mIsTestModeGSP = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mTestDependComponent;
	}
	

}
