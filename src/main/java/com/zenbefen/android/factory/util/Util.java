/*
 * Gathers facts about the device, the system and the network as strings, plus storage paths and
 * small helpers. Reads that the system may refuse go through try blocks and emptyIfNull, so
 * callers get "" instead of null or an exception. getPath, getScreenShotPath and isConnected take
 * their context from FactoryApplication.getContext() rather than from a parameter. The other
 * methods use the context they are given.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.zenbefen.android.factory.FactoryApplication;
import com.zenbefen.android.util.ResourceUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the device and the system; what the system refuses gives an empty string.
 */
public class Util {
    public static String getDeviceToken(Context context) {
        return emptyIfNull(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public static String getSystem() {
        return Build.VERSION.RELEASE;
    }

    public static String getTypes() {
        return Build.MODEL;
    }

    public static String getDebug() {
        return Debug.isDebuggerConnected() ? "1" : "0";
    }

    public static String getVersionName(Context context) {
        // Any failure, such as the package not being found, gives "". A null versionName gives ""
        // as well.
        try {
            return emptyIfNull(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getProgramName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getICCID(Context context) {
        try {
            // Without the phone-state permission this call throws a SecurityException, which the
            // catch turns into "".
            return emptyIfNull(telephony(context).getSimSerialNumber());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getIMEI(Context context) {
        try {
            return emptyIfNull(telephony(context).getDeviceId());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPhoneIP(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return Formatter.formatIpAddress(wifi.getConnectionInfo().getIpAddress());
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isWifiActive(Context context) {
        // getActiveNetworkInfo is null when no network is up, and the null check turns that into
        // false.
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isConnected() {
        // Uses the application's context, so no caller context is needed; a connection of any type
        // counts.
        NetworkInfo info = activeNetwork(FactoryApplication.getContext());
        return info != null && info.isConnected();
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * The folder for screen shots, made when missing.
     */
    public static String getScreenShotPath() {
        File dir = new File(getPath(), "screenshot");
        // The result of mkdirs is not checked, and an existing folder is left as it is. Because
        // getPath() ends with a separator, the returned path is getPath() plus "screenshot" plus
        // another separator.
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }

    public static String getString(int resId) {
        return ResourceUtils.getString(resId);
    }

    public static Handler getHandler(Context context) {
        return new Handler(context.getMainLooper());
    }

    /**
     * The app's folder on the external storage, ending in a separator.
     */
    public static String getPath() {
        // getExternalFilesDir(null) is the app's own folder on external storage. The trailing
        // separator lets callers append a name directly, as ClearCacheTask does with the cache
        // folder's name.
        return FactoryApplication.getContext().getExternalFilesDir(null).getPath() + File.separator;
    }

    /**
     * Reads the stream to its end as UTF-8 text; InputStream.readAllBytes needs API 33.
     */
    public static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // read may return fewer bytes than the buffer holds, so only n bytes are copied each time.
        // For example, 20000 bytes may arrive as 8192, 8192 and 3616 before -1 ends the loop. The
        // stream is not closed here.
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    public static boolean hasStorage() {
        // True only when external storage is mounted read-write; a read-only mount gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    private static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }
}
