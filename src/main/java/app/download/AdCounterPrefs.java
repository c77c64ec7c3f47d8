/*
 * Reads and writes counters and flags kept in one private SharedPreferences file named
 * "AwesomeWallpapers", so each getter here sees what the matching setter wrote. Most methods
 * accept a null context and fall back to MyApplication.currentActivity, but setShowRateDialog does
 * not. Integer getters return 0 and the string getter returns an empty string when a key has never
 * been set.
 */
package app.download;

import android.content.Context;
import android.content.SharedPreferences;

import com.midanix.videodownloaderforpinterest.app.MyApplication;

public class AdCounterPrefs {

    /**
     * Returns the stored "isNightModeEnabled" value as text, or "" when it is absent, so callers
     * compare strings rather than test a boolean.
     */
    public static String getNightModeEnabled(Context mContext) {
        if (mContext == null)
            mContext = MyApplication.currentActivity;
        SharedPreferences sharedPref = mContext.getSharedPreferences("AwesomeWallpapers", Context.MODE_PRIVATE);
        return sharedPref.getString("isNightModeEnabled", "");
    }

    public static int getShowAds(Context mContext) {
        if (mContext == null)
            mContext = MyApplication.currentActivity;
        SharedPreferences sharedPref = mContext.getSharedPreferences("AwesomeWallpapers", Context.MODE_PRIVATE);
        return sharedPref.getInt("showAds", 0);
    }

    public static int getShowAdsForDelete(Context mContext) {
        if (mContext == null)
            mContext = MyApplication.currentActivity;
        SharedPreferences sharedPref = mContext.getSharedPreferences("AwesomeWallpapers", Context.MODE_PRIVATE);
        return sharedPref.getInt("showAdsForDelete", 0);
    }

    /**
     * apply() updates the in-memory preferences at once and saves to disk in the background, so a
     * getShowAds call made right after already sees the new count.
     */
    public static void setShowAds(Context mContext, int count) {
        if (mContext == null)
            mContext = MyApplication.currentActivity;
        SharedPreferences sharedPref = mContext.getSharedPreferences("AwesomeWallpapers", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("showAds", count);
        editor.apply();
    }

    public static void setShowAdsForDelete(Context mContext, int count) {
        if (mContext == null)
            mContext = MyApplication.currentActivity;
        SharedPreferences sharedPref = mContext.getSharedPreferences("AwesomeWallpapers", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("showAdsForDelete", count);
        editor.apply();
    }

    public static void setShowAdsForShare(Context mContext, int count) {
        if (mContext == null)
            mContext = MyApplication.currentActivity;
        SharedPreferences sharedPref = mContext.getSharedPreferences("AwesomeWallpapers", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("showAdsForShare", count);
        editor.apply();
    }

    /**
     * There is no null fallback here, so the caller must pass a non-null context.
     */
    public static void setShowRateDialog(Context mContext, boolean showRateDialog) {
        SharedPreferences sharedPref = mContext.getSharedPreferences("AwesomeWallpapers", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("showRateDialog", showRateDialog);
        editor.apply();
    }
}
