/*
 * Application subclass that keeps process-wide state in static and instance fields for the other
 * screens. onCreate records this object as the singleton, caches the application context and the
 * process name, and loads the logged-in user from UserSession. Screens read that state through
 * getInstance and getAppContext, so both return usable values only after onCreate has run. The
 * instance also holds the dictionary list and default patient that other screens set and read, and
 * logout clears stored preferences and the cached user before starting the login screen.
 */
package com.neusoft.sysucc.app.patient;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.neusoft.sysucc.app.patient.activitys.base.LoginActivity;
import com.neusoft.sysucc.app.patient.display.AppPrefs;
import com.neusoft.sysucc.app.patient.display.UserSession;
import com.neusoft.sysucc.app.patient.display.appinfo.ProcessUtil;
import com.neusoft.sysucc.app.patient.model.DictDataModel;
import com.neusoft.sysucc.app.patient.model.PatientModel;
import com.neusoft.sysucc.app.patient.model.User;

import java.util.ArrayList;

public class MyApp extends MultiDexApplication {

    /**
     * Volatile so the double-checked read in getInstance sees the value written by onCreate from
     * any thread.
     */
    private static volatile MyApp instance;
    /**
     * Null when UserSession reports no login; refreshed at startup and set to null by logout.
     */
    public static User currentUser;
    public static String processName;
    private static Context appContext;
    public final static String BASE_URL = "https://portal.example/";
    public final static String H5_BASE_URL = "https://portal.example/h5union/";
    public final static int SDK_APP_ID = 1400349469;
    /**
     * Read by ForgetPwdActivity, which treats a null list as having no entries.
     */
    public ArrayList<DictDataModel> dictionaries = new ArrayList<>();

    private PatientModel defaultPatient;

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Returns the object assigned in onCreate; if called while that field is still null, it builds
     * a separate MyApp under the class lock.
     */
    public static MyApp getInstance() {
        if (instance == null) {
            synchronized (MyApp.class) {
                if (instance == null) {
                    instance = new MyApp();
                }
            }
        }
        return instance;
    }

    private void loadCurrentUser(){
        if(UserSession.isLoggedIn()) {
            currentUser = UserSession.getCurrentUser();
        } else {
            currentUser = null;
        }
    }

    public ArrayList<DictDataModel> getDictionaries() {
        return dictionaries;
    }

    public PatientModel getDefaultPatient() {
        return defaultPatient;
    }

    public void setDictionaries(ArrayList<DictDataModel> comDictionary) {
        // Stores the given reference as is, so later changes to that list show through
        // getDictionaries, and null is accepted.
        this.dictionaries = comDictionary;
    }

    public void setDefaultPatient(PatientModel defaultPatient) {
        this.defaultPatient = defaultPatient;
    }

    public void logout() {
        AppPrefs.clearAll(getAppContext());
        MyApp.currentUser = null;
        // Starts the login screen from the application context rather than from an activity.
        LoginActivity.startNewTask(MyApp.getAppContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Any exception during setup is printed and startup carries on, possibly with appContext,
        // processName or currentUser left unset.
        try {
            instance = this;
            appContext = getApplicationContext();
            processName = ProcessUtil.getProcessName(this);
            loadCurrentUser();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
