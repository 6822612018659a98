/*
 * Reads and writes typed values in the private SharedPreferences file named by PREFS_NAME,
 * reopening it through the given Context on every call instead of caching it. Typed getters pass
 * the caller's default straight through, while getValue and putValue pick the accessor from the
 * runtime class of the object passed. putValue, remove and clearAll all end in EditorApplier,
 * which saves with apply when it can be found and with commit otherwise. UserSession reads several
 * of the key constants back as strings.
 */
package com.neusoft.sysucc.app.patient.display;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class AppPrefs {

    public static final String PREFS_NAME = "share_data";

    public static final String TOKEN_KEY = "token";
    public static final String USER_ID_KEY = "userId";
    public static final String PASSWORD_KEY = "password";
    public static final String USER_PHONE_KEY = "userPhone";
    public static final String JPUSH_REGISTRATION_ID_KEY = "jpushRegistrationId";
    public static final String DEVICE_ID_KEY = "deviceId";
    public static final String HEAD_URL_KEY = "headurl";

    /**
     * Decides once how an edit is saved: the reflective lookup runs when this nested class is
     * first used, and its result stays in APPLY_METHOD for all later calls.
     */
    private static class EditorApplier {
        private static final Method APPLY_METHOD = lookupApplyMethod();

        /**
         * Tries apply, which updates memory at once and writes the file in the background, and
         * falls back to the synchronous commit when apply was not found or its invocation threw;
         * commit runs only when the apply path did not return normally.
         */
        public static void applyOrCommit(SharedPreferences.Editor editor) {
            boolean fallbackNeeded = false;
            try {
                if (APPLY_METHOD != null) {
                    APPLY_METHOD.invoke(editor);
                } else {
                    fallbackNeeded = true;
                }
            } catch (IllegalArgumentException e) {
                fallbackNeeded = true;
            } catch (IllegalAccessException e) {
                fallbackNeeded = true;
            } catch (InvocationTargetException e) {
                fallbackNeeded = true;
            }
            if (fallbackNeeded) {
                editor.commit();
            }
        }

        /**
         * Returns null instead of throwing when Editor has no public apply method, which sends
         * every later save through commit.
         */
        private static Method lookupApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
                return null;
            }
        }
    }

    /**
     * Empties the whole file, token included, so a later UserSession.isLoggedIn call sees no
     * token.
     */
    public static void clearAll(Context ctx) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.clear();
        EditorApplier.applyOrCommit(editor);

    }

    public static boolean contains3(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.contains(key);
    }

    public static float getFloat3(Context paramContext, String paramString, float paramFloat) {
        return paramContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getFloat(paramString, paramFloat);
    }


    public static int getInt3(Context paramContext, String paramString, int paramInt) {
        return paramContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(paramString, paramInt);
    }

    public static long getLong3(Context paramContext, String paramString, long paramLong) {
        return paramContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getLong(paramString, paramLong);
    }

    /**
     * Chooses the getter from the runtime class of the default: getValue(ctx, "n", 5) boxes 5 to
     * Integer and returns getInt's result, while a null default or another class such as Double
     * matches no branch and yields null without reading the file. The platform getter throws
     * ClassCastException when the key holds a different stored type.
     */
    public static Object getValue(Context paramContext, String paramString, Object paramObject) {
        SharedPreferences localSharedPreferences = paramContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if ((paramObject instanceof String)) {
            return localSharedPreferences.getString(paramString, (String) paramObject);
        } else {
            if ((paramObject instanceof Integer)) {
                return localSharedPreferences.getInt(paramString, (Integer) paramObject);
            }
            if ((paramObject instanceof Boolean)) {
                return localSharedPreferences.getBoolean(paramString, (Boolean) paramObject);
            }
            if ((paramObject instanceof Float)) {
                return localSharedPreferences.getFloat(paramString, (Float) paramObject);
            }
            if ((paramObject instanceof Long)) {
                return localSharedPreferences.getLong(paramString, (Long) paramObject);
            }
        }
        return null;
    }

    public static String getString3(Context context, String key, String defaultObject) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString(key, defaultObject);
    }

    public static boolean getBoolean3(Context paramContext, String paramString, boolean paramBoolean) {
        return paramContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(paramString, paramBoolean);
    }


    public static Map<String, ?> getAll3(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getAll();
    }


    /**
     * Writes through the accessor matching the value's runtime class; any other class is stored as
     * its toString text, so a Double 1.5 becomes the string "1.5" and must be read back with
     * getString3. The value must not be null, since null matches no branch and reaches toString.
     */
    public static void putValue(Context paramContext, String paramString, Object paramObject) {
        SharedPreferences.Editor localEditor = paramContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        if ((paramObject instanceof String)) {
            localEditor.putString(paramString, (String) paramObject);
        } else if ((paramObject instanceof Integer)) {
            localEditor.putInt(paramString, (Integer) paramObject);
        } else if ((paramObject instanceof Boolean)) {
            localEditor.putBoolean(paramString, (Boolean) paramObject);
        } else if ((paramObject instanceof Float)) {
            localEditor.putFloat(paramString, (Float) paramObject);
        } else if ((paramObject instanceof Long)) {
            localEditor.putLong(paramString, (Long) paramObject);
        } else {
            localEditor.putString(paramString, paramObject.toString());
        }
        EditorApplier.applyOrCommit(localEditor);
    }


    public static void put(Context context, String key, Object value) {
        putValue(context, key, value);
    }

    public static String getString(Context context, String key, String defaultObject) {
        return getString3(context, key, defaultObject);
    }

    /**
     * Deletes one key; later reads of it return the caller's default.
     */
    public static void remove(Context ctx, String key) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.remove(key);
        EditorApplier.applyOrCommit(editor);
    }

}
