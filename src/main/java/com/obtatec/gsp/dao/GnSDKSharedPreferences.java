/*
 * Wraps one private preferences file named gsp behind a process-wide singleton and stores present
 * events as boolean flags under caller-given keys. setPresentEevent writes a flag under its key.
 * getPresentEeventTimestamp picks the greatest key in the whole file by reverse string order, and
 * hasPresentEevent reads the flag under that key. Each write is committed synchronously.
 */
package com.obtatec.gsp.dao;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GnSDKSharedPreferences{
	
    public static final String TAG = "GnSDKSharedPreferences";
    
    public static final String SHARED_PREFERENCES = "gsp";
    
    private static String PRESENT_EVENT = "present_event";
    private static GnSDKSharedPreferences sPaySharedPreferences;    
    
    private Context mContext;    
    
    private GnSDKSharedPreferences(Context context) {
        // Keeps only the application context, so the singleton holds no reference to a passed
        // Activity.
        this.mContext = context.getApplicationContext();
    }
    
    /**
     * Synchronized so that concurrent first calls create one instance; the context passed to later
     * calls is ignored.
     */
    public static synchronized GnSDKSharedPreferences getInstance(Context context) {
        if (sPaySharedPreferences == null) {
            sPaySharedPreferences = new GnSDKSharedPreferences(context);
        }
        return sPaySharedPreferences;
    }    
       
    private Context getApplicationContext() {
        return mContext;
    } 
    

    private SharedPreferences getSharedPreferences() {
        return getApplicationContext().getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
    }
    
    private String getSharedPreferencesString(String key, String defValue){       
        return getSharedPreferences().getString(key, defValue);
    }
    
    private void setSharedPreferencesString(String key, String value){        
        // commit writes to disk before returning, so it blocks the calling thread.
        getSharedPreferences().edit().putString(key, value).commit();
    }
    
    private boolean getSharedPreferencesBoolean(String key, boolean defValue){       
        return getSharedPreferences().getBoolean(key, defValue);
    }
    
    private void setSharedPreferencesBoolean(String key, boolean value){        
        getSharedPreferences().edit().putBoolean(key, value).commit();
    }
    
    
    public boolean hasPresentEevent(){ 
        return getSharedPreferencesBoolean(getPresentEeventTimestamp(), false);
    }
    
    public String getPresentEeventTimestamp(){ 
        // Every key in the file counts, whatever its value type, because getAll returns all
        // entries.
        Map<String,?> sharedPreferencesMap = getSharedPreferences().getAll();
        Iterator<?> iterator = sharedPreferencesMap.entrySet().iterator();
        List<String> list=new ArrayList<String>();  
        while(iterator.hasNext()){  
            Map.Entry<String,?> entry = (Map.Entry<String, ?>) iterator.next();  
            list.add(entry.getKey());
        }
        if(list.size()>0){
            // Keys compare as strings, not numbers. For keys 100 and 99, reverse order gives 99
            // before 100, so 99 is returned; keys of equal length order as their numbers would.
            Collections.sort(list, Collections.reverseOrder());
            return list.get(0);
        }else{
            // Returned when the file has no entries.
            return "";
        }
    }
    
    public void setPresentEevent(String key, boolean value){        
        setSharedPreferencesBoolean(key, value);
    }


}
