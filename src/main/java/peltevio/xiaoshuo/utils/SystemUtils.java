/*
 * Gathers device and app identifiers, each method falling back to a fixed value instead of null or
 * an exception. A missing ANDROID_ID falls back to a stored random UUID. A missing model, channel
 * or version gives an empty string. 02:00:00:00:00:00 comes back whenever the wlan0 address cannot
 * be read.
 */
package peltevio.xiaoshuo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.util.UUID;

/**
 * 设备和应用信息，每项都不为null
 */
public class SystemUtils {

    public static String getUDID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null) {
            return id;
        }
        // 没有ANDROID_ID时用一个保存下来的随机id
        SharedPreferences sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        // Looked up first so that the UUID is generated only once and later calls return the same
        // id.
        id = sp.getString("udid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("udid", id).apply();
        }
        return id;
    }

    public static String getDevice() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String getMacAddress(Context context) {
        try {
            StringBuilder sb = new StringBuilder();
            // A missing interface or address throws inside the try and falls to the fallback. The
            // bytes are joined as uppercase hex with colons, so 0x0A then 0xFF gives 0A:FF.
            for (byte b : NetworkInterface.getByName("wlan0").getHardwareAddress()) {
                sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "02:00:00:00:00:00";
        }
    }

    public static String getAppMetaData(Context context) {
        try {
            // If the app has no metaData bundle, the NullPointerException is caught and gives an
            // empty channel.
            String channel = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("TD_CHANNEL_ID");
            return channel == null ? "" : channel;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppVersion(Context context) {
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (Exception e) {
            return "";
        }
    }
}
