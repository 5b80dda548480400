/*
 * Static helpers for an Android client: network checks, device and phone identifiers found through
 * fallback chains and cached in the private "user_info" preferences, string, regex and JSON
 * helpers, bitmap scaling and rounding, dialogs, screen navigation, and a post-call feedback
 * upload. loadEnvProperties fills the shared revision, channel and version-code fields, and
 * initDeviceInfo then copies djVersionCode and device data into the EdjApp singleton, so the two
 * must run in that order. showOrderDialogAfterCall delays showOrderDialog, which gives every
 * option listener the same order data. uploadReturnInfo takes that same data plus a code, encrypts
 * it through encryptParams and sends it with the shared requestCallback.
 */
package com.galvenix.calllog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galvenix.api.CorpInfo;
import com.galvenix.api.ProductInfo;
import com.galvenix.api.ShopDetail;
import com.galvenix.app.EdjApp;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.net.http.RequestParams;
import com.galvenix.driverhire.Edj_CurrentOrderActivity;
import com.galvenix.driverhire.Edj_InviteFriendActivity;
import com.galvenix.driverhire.Edj_LoginActivity;
import com.galvenix.driverhire.Edj_MoneyPacketActivity;
import com.galvenix.driverhire.Edj_MyOrderActivity;
import com.galvenix.driverhire.OneKeyOrder;
import com.galvenix.driverhire.PersonnelListActivity;
import com.galvenix.driverhire.R;
import com.galvenix.driverhire.RechargeActivity;
import com.http.query.QueryBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class CommonUtil {

    public static int mode = 1;

    public static boolean debugEnabled = false;

    public static boolean isDebug = false;

    public static boolean enableNetworkCheck = true;

    private static Context appContext = null;

    public static boolean isLoggedOut = false;

    /**
     * 缓存容器
     */
    public static HashMap cache = new HashMap();

    /**
     * 缓存线程池
     */
    public static ExecutorService threadPool = Executors.newCachedThreadPool();

    static double PI = 3.14159265359;

    static double TWO_PI = 6.28318530712;

    static double DEG_TO_RAD = 0.01745329252;

    static double EARTH_RADIUS = 6.3706935E+06;
    
    /**
     * Last result of updateNetworkType: 0 no usable network, 1 Wi-Fi, 2 non-Wi-Fi with a default
     * proxy host, 3 non-Wi-Fi without one. It is written only inside that synchronized method;
     * volatile makes each write visible to readers on other threads.
     */
    private static volatile int networkType = 0;

    public static int maxRetry = 9;

    public static int dayCount = 0;

    /**
     * Computed in int arithmetic: 24*60*60*1000 = 86,400,000, which is below the int limit, so
     * nothing overflows before widening to long.
     */
    public static long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;
    
    /**
     * Filled by loadEnvProperties from env.properties, each defaulting to "" when its key is
     * absent; they stay null until that method has run successfully.
     */
    public static String jzRevision;
    public static String jkRevision;
    public static String dwRevision;
    public static String shRevision;
    public static String djRevision;
    public static String ycRevision;
    public static String dcRevision;
    public static String sqRevision;
	/**渠道号**/
	public static String channelId;

    public static class LogUtil {
        public static void logInfo(String msg){
            Log.i("galvenix sports", msg);
        }
    }

    /**
     * Built by loadEnvProperties as revision + "." + a fixed two-digit slot + channelId; for
     * example dj revision "5" and channel "00" give djVersionCode "5.0100".
     */
    public static String jzVersionCode;
    public static String jkVersionCode;
    public static String dwVersionCode;
    public static String shVersionCode;
    public static String djVersionCode;
    public static String ycVersionCode;
    public static String dcVersionCode;
	public static String sqVersionCode;
    public static int counter; 
    /**
     * One callback, created at class load, shared by every feedback upload from uploadReturnInfo.
     */
    static HttpCallback requestCallback;

    static {
        counter = 0;
        requestCallback = new LoggingCallback();
    }

    public CommonUtil() {
    }

    /**
     * Null or "" yields the default city; whitespace is not treated as empty. Every occurrence of
     * each of the four characters is removed anywhere in the text, not just at the end: "广东省广州市"
     * becomes "广东广州".
     */
    public static String stripRegionSuffix(String cityName) {
        if (cityName == null || cityName.equals(""))
            return "北京";
        return cityName.replaceAll("[省市县人]", "");
    }

    public static String replaceHeadWithBody(String text) {
        // replaceAll takes a regex, but "head" has no special characters, so it acts literally and
        // replaces every occurrence, including inside longer words: "header" becomes "bodyer".
        return text.replaceAll("head", "body");
    }


    public static void sendSms(Activity activity, String content, String phone) {
        // ACTION_SENDTO with an smsto: URI opens a messaging app with the number and "sms_body"
        // text prefilled; the user still sends it. startActivity throws ActivityNotFoundException
        // if no app handles the intent.
        Uri uri = Uri.parse("smsto:" + phone);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", content);
        activity.startActivity(intent);
    }

    public static void showExitDialog(Activity activity) {
        // The app name comes from EdjApp's resources rather than the activity's, so the text is
        // the same from any screen.
        String msg = "您确认关闭" + EdjApp.getInstance().getResources().getString(R.string.app_name) + "客户端吗？";
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(R.drawable.ic_launcher).setTitle("关闭程序")
                .setMessage(msg)
                .setNegativeButton("取消", new EmptyClickListener())
                .setPositiveButton("确定", new ExitClickListener(activity)).show();
    }

    public static void clearUserData(Activity activity, EdjApp app, String fileName) {
        PrefsUtil.getString2("shb_user_data", "shb_user_id");
    }

    public static boolean isNetworkUnavailable(Activity activity) {
        return !isNetworkConnected(activity);
    }

    public static boolean isNetworkConnected(Activity activity) {
        // Uses the application context so the system service is not tied to this activity. A null
        // active network means nothing is connected and gives false.
        ConnectivityManager connectivity = (ConnectivityManager) activity
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null)
            return info.isAvailable();
        return false;
    }

    public static void showNetworkSettingsDialog(Context context) {
        new AlertDialog.Builder(context).setTitle("网络设置提示")
                .setMessage("网络连接不可用,是否进行设置?")
                .setPositiveButton("设置", new OpenSettingsClickListener(context))
                .setNegativeButton("取消", new DismissClickListener())
                .show();

    }

    /**
     * 获取网络类型
     */
    public static String getNetworkTypeName(Context context) {
        // Returns the active network's type name, such as "WIFI" or "MOBILE", or null when there
        // is none; initDeviceInfo stores this value on EdjApp.
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivity.getActiveNetworkInfo();
        if (activeNetInfo != null)
            return activeNetInfo.getTypeName();
        return null;
    }

    public static boolean isNetworkAvailable(Context context) {
        // Only separates "none" from any kind of network, but each call also refreshes the shared
        // networkType as a side effect.
        return updateNetworkType(context) != 0;
    }

    /**
     * Synchronized so that concurrent callers cannot interleave writes to networkType with the
     * value they return.
     */
    public static synchronized int updateNetworkType(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivity.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isAvailable()) {
            // Exact, case-sensitive comparison with the type name; any other available network
            // falls through to the proxy check.
            if ("WIFI".equals(activeNetInfo.getTypeName())) {
                networkType = 1;
                return networkType;
            }
            if (Proxy.getDefaultHost() != null) {
                networkType = 2;
            } else {
                networkType = 3;
            }
        } else
            networkType = 0;
        return networkType;
    }

    public static String getPhoneNumber(Context context) {
        // Lookup order: cached "telephone" preference, then the SIM line number, then the
        // telephony device id. Whichever telephony value is found is saved, so later calls return
        // it from the cache without touching TelephonyManager. Returns null when every source is
        // empty.
        String tele = CommonUtil.getTelephone(context);
        if (tele == null || "".equals(tele)) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            tele = telephonyManager.getLine1Number();
            if (tele == null || "".equals(tele)) {
                tele = telephonyManager.getDeviceId();
                if (tele == null || "".equals(tele)) {
                    return null;
                } else {
                    saveTelephone(tele, context);
                }
            } else {
                saveTelephone(tele, context);
            }
        }

        return tele;
    }

    /**
     * Null, whitespace-only and the literal text "null" (what org.json's optString returns for a
     * JSON null) all count as empty; "null" is matched case-sensitively after trimming.
     */
    public static boolean isEmpty(String value) {
        if (value == null || "".equals(value.trim())
                || "null".equals(value.trim()))
            return true;
        return false;
    }

    private static String getMacAddress2(Context context) {
        String mac = null;
        WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifi_info = mWifiManager.getConnectionInfo();
        mac = wifi_info.getMacAddress();

        return mac;
    }

    /**
     * Fallback chain: SIM line number, telephony device id, ANDROID_ID (any exception there moves
     * on to the next source), Wi-Fi MAC, stored userKey, and finally a generated key. Only the
     * generated key is persisted, so a later call returns it only while every earlier source is
     * still empty.
     */
    public static String getDeviceId2(Context context) {
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String phone = telManager.getLine1Number();
        String deviceId = null;
        if (phone != null && !"".equals(phone)) {

            return phone;
        } else {
            deviceId = telManager.getDeviceId();
            if (deviceId != null && !"".equals(deviceId)) {

                return deviceId;

            } else {
                try {
                    deviceId = Settings.Secure.getString(
                            context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    if (!CommonUtil.isEmpty(deviceId)) {

                        return deviceId;
                    }
                } catch (Exception ex) {
                    // 读取失败时继续尝试其他标识
                }

                deviceId = getMacAddress2(context);
                if (deviceId == null || "".equals(deviceId)) {
                    deviceId = getUserKey(context);
                    if (deviceId == null || "".equals(deviceId)) {
                        // Concatenates current milliseconds and a random int from 0 to 999,999
                        // with no padding, so length varies; time 1234 with random 56 gives
                        // "123456".
                        deviceId = "" + new Date().getTime()
                                + ((int) (Math.random() * 1000000));
                        saveUserKey(deviceId, context);
                    }
                }
            }
        }
        return deviceId;
    }
    /**
     * Reads from the same private "user_info" file as the other three helpers below. A missing key
     * reads as "", which callers treat as absent.
     */
    private static String getUserKey(Context context) {
        SharedPreferences spf = context.getSharedPreferences("user_info",
                Context.MODE_PRIVATE);
        String userKey = spf.getString("userKey", "");
        return userKey;
    }

    /**
     * commit() writes synchronously on the calling thread and returns a success flag that is
     * ignored here.
     */
    private static void saveUserKey(String userKey, Context context) {
        SharedPreferences spf = context.getSharedPreferences("user_info",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString("userKey", userKey);
        editor.commit();
    }

    private static String getTelephone(Context context) {
        SharedPreferences spf = context.getSharedPreferences("user_info",
                Context.MODE_PRIVATE);
        String userKey = spf.getString("telephone", "");
        return userKey;
    }

    private static void saveTelephone(String userKey, Context context) {
        SharedPreferences spf = context.getSharedPreferences("user_info",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString("telephone", userKey);
        editor.commit();
    }
    /**
     * context supplies the input method service and activity supplies the focused view. Nothing
     * happens when no view has focus. HIDE_NOT_ALWAYS leaves a keyboard open if it was shown with
     * the forced flag.
     */
    public static void hideSoftInput(Context context, Activity activity) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            if (activity.getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception exx) {
            exx.printStackTrace();
        }
    }

    /**
     * Splits on commas, trims each piece and removes every inner space as well, so "a b, c" gives
     * ["ab","c"]. Empty middle items stay ("a,,b" gives ["a","","b"]), while String.split drops
     * trailing empty items. Null, blank or "null" input gives an empty list.
     */
    public static List splitToList(String value) {
        List pics = new ArrayList();
        if ((value != null) && (!isEmpty(value))) {
            String[] picArray = value.split(",");
            if ((picArray != null) && (picArray.length > 0)) {
                String cellValue = null;
                for (String temp : picArray) {
                    cellValue = temp.trim();
                    cellValue = cellValue.replaceAll(" ", "");
                    pics.add(cellValue);
                }
            }
        }
        return pics;
    }

    /**
     * Same splitting rules as splitToList, but each cleaned item is appended to a fixed base URL,
     * so "x.jpg, y.jpg" gives two full URLs ending in x.jpg and y.jpg.
     */
    public static List splitToUrlList(String value) {
        List pics = new ArrayList();
        if ((value != null) && (!isEmpty(value))) {
            String[] picArray = value.split(",");
            if ((picArray != null) && (picArray.length > 0)) {
                String cellValue = null;
                for (String temp : picArray) {
                    cellValue = temp.trim();
                    cellValue = cellValue.replaceAll(" ", "");
                    pics.add("http://files.example/"+cellValue);
                }
            }
        }
        return pics;
    }
    /**
     * Returns true when the network is lost, the opposite sense of isNetworkConnected, and shows
     * the dialog only in that case.
     */
    public static boolean checkNetworkAndAlert(Activity activity) {
        boolean isLost = !isNetworkConnected(activity);
        if (isLost) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("网络异常");
            builder.setMessage("网络不可用 请检查网络状态");
            builder.setPositiveButton("网络设置",
                    new WifiSettingsListener(activity));
            builder.setNegativeButton("取消", new DialogCancelClickListener());
            builder.show();
        }
        return isLost;
    }

    public static int dpToPx(float dp, Activity activity) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 15dp at
        // density 1.5 is 22.5 + 0.5 = 23.
        return (int) (dp * activity.getResources().getDisplayMetrics().density
                + 0.5f);
    }

    /**
     * 按比例缩放bitmap, 使其不超过指定宽高
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        // Uses the larger of the two size ratios so both sides fit the limits while keeping the
        // aspect ratio. 800x600 into 400x400 gives ratios 2 and 1.5, scale 2, result 400x300.
        // Smaller images are enlarged: 200x100 gives scale 0.5 and becomes 400x200.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleW = (float) width / maxWidth;
        float scaleH = (float) height / maxHeight;
        float scale = scaleW > scaleH ? scaleW : scaleH;
        Matrix matrix = new Matrix();
        matrix.postScale(1.0f / scale, 1.0f / scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 获得设备硬件标识
     *
     * @param context
     *            上下文
     * @return 设备硬件标识
     */
    public static String getDeviceIdentifier(Context context) {
        // Tries the telephony device id, then the Wi-Fi MAC, then ANDROID_ID, and returns the
        // first non-empty one. Unlike getDeviceId2, it never uses the phone number or a stored
        // key. Any exception is printed and the result is null.
        String deviceId = null;
        try {
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
            if (!TextUtils.isEmpty(deviceId))
                return deviceId;

            WifiManager wm = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            deviceId = wm.getConnectionInfo().getMacAddress();
            if (!TextUtils.isEmpty(deviceId))
                return deviceId;

            if (TextUtils.isEmpty(deviceId)) {
                deviceId = Settings.Secure.getString(context
                                .getContentResolver(),

                        Settings.Secure.ANDROID_ID);
            }

            if (!TextUtils.isEmpty(deviceId))
                return deviceId;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String optString(JSONObject obj, String name) {
        // optString gives "" for a missing key, so missing, blank and "null" values all map to "".
        // optInt, optLong and optDouble below use the same test and fall back to zero. org.json
        // coerces numeric strings, so {"n":"12"} still gives 12.
        return !isEmpty(obj.optString(name)) ? obj.optString(name) : "";
    }

    public static int optInt(JSONObject obj, String name) {
        return !isEmpty(obj.optString(name)) ? obj.optInt(name) : 0;
    }

    public static Long optLong(JSONObject obj, String name) {
        return !isEmpty(obj.optString(name)) ? obj.optLong(name) : 0L;
    }
    public static double optDouble(JSONObject obj, String name) {
        return !isEmpty(obj.optString(name)) ? obj.optDouble(name) : 0;
    }
    /**
     * 取属性的值
     *
     * @param str
     *            字符串
     * @param type
     *            类型
     * @param property
     *            属性
     */
    public static String extractAttribute(String str, String type,
                                          String property) {
        // type and property are inserted into the regex unescaped. The optionally quoted value is
        // captured lazily up to whitespace, so the attribute must be followed by a space before
        // ">". For "<img src=\"a.png\" alt=x>" with img/src the result is "a.png". Input without a
        // match is returned unchanged.
        Pattern p_script = Pattern.compile("<" + type + "[^<>]*?\\s"
                + property + "=['\"]?(.*?)['\"]?\\s.*?>");
        Matcher m_script = p_script.matcher(str);
        if (m_script.find()) {
            return m_script.group(1);
        }
        return str;
    }

    /**
     * 去掉指定标签的属性
     *
     * @param oldstr
     * @param tagname
     */
    public static String removeTag(String oldstr, String tagname) {
        // Captures the attribute text of the first matching tag. Every occurrence of that exact
        // text is then removed throughout the string, along with "<a >" and "</a>". For "<a
        // href=\"x\">t</a>" with tagname "a", the capture is href="x", then "<a >t</a>", then "t".
        // Later tags whose attributes differ keep them.
        String regEx = "<\\s*" + tagname + "\\s+([^>]*)\\s*>";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(oldstr);
        if (m.find()) {
            String tempstr = m.group(1);
            if (isDebug == true) {
                System.out.println("tempstr////////////////:" + tempstr);
            }
            oldstr = oldstr.replaceAll(Pattern.quote(tempstr), "").replaceAll("<a >", "")
                    .replaceAll("</a>", "");
        }
        return oldstr;
    }

    public static String stripHtmlTags(String input) {
        // Removes every run from "<" to the next ">". A "<" with no closing ">" stays, and HTML
        // entities are not decoded.
        String strippedInput = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE).matcher(input).replaceAll("");
        return strippedInput;
    }

    /**
     * 读取 env.properties 中的版本和渠道信息
     */
    public static void loadEnvProperties(Context context) {
        // Reads env.properties from the APK assets. A missing file or other IOException is printed
        // and leaves every field with its earlier value, which is null on first use.
        try {
            Properties properties = new Properties();
            properties.load(context.getAssets().open("env.properties"));
            jzRevision = properties.getProperty("jz_revision", "");
            jkRevision = properties.getProperty("jk_revision", "");
            dwRevision = properties.getProperty("dw_revision", "");
            shRevision = properties.getProperty("sh_revision", "");
            djRevision = properties.getProperty("dj_revision", "");
            ycRevision = properties.getProperty("yc_revision", "");
            dcRevision = properties.getProperty("dc_revision", "");
            sqRevision = properties.getProperty("sq_revision", "");
            channelId = properties.getProperty("channelid", "");
            // The literal "@App_id@" channel value is replaced by "00" before it is appended to
            // the version codes.
            if (channelId.equals("@App_id@")) {
                channelId = "00";
            }
            // Each product gets its own fixed slot after the dot (sh 00, dj 01, jz 02, jk 03, dw
            // 04, yc 05, dc 06, sq 08), followed by the channel id.
            shVersionCode = shRevision + ".00" + channelId;
            djVersionCode = djRevision + ".01" + channelId;
            jzVersionCode = jzRevision + ".02" + channelId;
            jkVersionCode = jkRevision + ".03" + channelId;
            dwVersionCode = dwRevision + ".04" + channelId;
            ycVersionCode = ycRevision + ".05" + channelId;
            dcVersionCode = dcRevision + ".06" + channelId;
            sqVersionCode = sqRevision + ".08" + channelId;
            DebugLog.log(channelId + "=" + jzVersionCode + ":" + jkVersionCode + ":" + dwVersionCode
                    + ":" + shVersionCode + ":" + djVersionCode);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将设备和版本信息写入 EdjApp
     */
    public static void initDeviceInfo(Context context) {
        // Reads djVersionCode, so it is null unless loadEnvProperties ran first. getDeviceId2 and
        // getPhoneNumber may also write to the "user_info" preferences.
        String versionCode = djVersionCode;
        EdjApp.getInstance().networkType = getNetworkTypeName(context);
        EdjApp.getInstance().versionCode = versionCode;
        EdjApp.getInstance().osVersion = Build.VERSION.RELEASE;
        EdjApp.getInstance().deviceModel = Build.MODEL;
        EdjApp.getInstance().deviceId = getDeviceId2(context);
        EdjApp.getInstance().phoneNumber = getPhoneNumber(context);
    }

    public static boolean hasLocationProvider(Context context) {
        LocationManager manager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // True whenever at least one provider is registered on the device, whether or not it is
        // currently enabled.
        List<String> names = manager.getAllProviders();
        if (names == null || names.size() <= 0)
            return false;
        return true;
    }

    public static boolean isPhoneNumber(String phoneNumber) {
        // Accepts "1", then 3, 4, 5 or 8, then one more character (after 15 it may not be 4), then
        // exactly eight digits; "13800000000" matches. A null argument makes matcher throw
        // NullPointerException, as do the validators below.
        String regex = "^((13[0-9])|(14[0-9])|(15[^4,\\D])|(18[0,0-9]))\\d{8}$";
        return Pattern.compile(regex).matcher(phoneNumber).matches();
    }

    public static boolean isEmail(String email) {
        String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        return Pattern.compile(regex).matcher(email).matches();
    }

    public static boolean isPostCode(String postCode) {
        // Exactly six ASCII digits, with no spaces or separators.
        String regex = "^[0-9]{6}$";
        return Pattern.compile(regex).matcher(postCode).matches();
    }

    public static boolean isValidPassword(String pwd) {
        // 6 to 20 ASCII letters or digits only; any symbol or space fails.
        String regex = "^[a-zA-Z0-9]{6,20}$";
        return Pattern.compile(regex).matcher(pwd).matches();
    }

    public static boolean isNumeric(String numberString) {
        // Optional sign, then digits with an optional fraction, or a fraction starting with ".".
        // ".5" and "-3.25" match and "1." does not. Because the second alternative is optional, ""
        // and a lone "+" or "-" also match.
        return numberString.matches("^[-+]?(([0-9]+)([.]([0-9]+))?|([.]([0-9]+))?)$");
    }

    /**
     * Adds 1,000,000 so a non-negative id has at least seven digits, then appends the last six
     * digits as reversed pairs. userId 1234 gives key "1001234" and path rootPath + "34/12/00". No
     * separator is added after rootPath, so rootPath should end with one.
     */
    public static String buildPath(long userId, String rootPath) {
        long tempId = 1000000;
        StringBuilder path = new StringBuilder(String.valueOf(rootPath));
        String tempKey = tempId + userId + "";
        int keyLen = tempKey.length();
        path.append(
                tempKey.substring(keyLen - 2, keyLen)).append(File.separator).append(
                tempKey.substring(keyLen - 4, keyLen - 2)).append(File.separator).append(
                tempKey.subSequence(keyLen - 6, keyLen - 4));
        return path.toString();
    }
    
    /**
     * channelIndex chooses the service family. For 2, 4 and 7, cats is searched by substring, not
     * by list item, so "12" counts as containing "2". Example: cats "2,3" with index 2 gives the
     * combined clean/repair name. Blank cats or an unlisted index gives "".
     */
    public static String getServiceTypeName(String cats, int channelIndex) {
		String nameStr = "";
		if (!isEmpty(cats)) {
			if (channelIndex == 2) {
				if (cats.indexOf("2,3") != -1)
					nameStr = "油烟机清洗/维修";
				else if (cats.indexOf("2") != -1)
					nameStr = "油烟机清洗";
				else
					nameStr = "油烟机维修";

			} else if (channelIndex == 4) {
				if (cats.indexOf("4,5") != -1)
					nameStr = "空调清洗/维修";
				else if (cats.indexOf("4") != -1)
					nameStr = "空调清洗";
				else
					nameStr = "空调维修";

			} else if (channelIndex == 1) {
				nameStr = "小时工";
			} else if (channelIndex == 6) {
				nameStr = "管道疏通";
			} else if (channelIndex == 18) {
				nameStr = "月嫂";
			} else if (channelIndex == 7) {
				if (cats.indexOf("7,8") != -1)
					nameStr = "水/电工";
				else if (cats.indexOf("7") != -1)
					nameStr = "水工";
				else
					nameStr = "电工";

			}

		}
		return nameStr;
	}
    public static void showShortToast(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show(); //显示时长3.5秒  
    }
    public static void showLongToast(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show(); //显示时长1.5秒  
    }
    /**
     * 显示注销提示信息
     *
     * @param activity 当前Activity对象
     */

    public static void showLogoutDialog(Activity activity) {
        // Confirmation dialog: the cancel button uses CancelClickListener, and the confirm button
        // hands the activity to LogoutClickListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(R.drawable.icon).setTitle("注销").setMessage("您确认退出登录吗？")
                .setNegativeButton("取消", new CancelClickListener())
                .setPositiveButton("确定", new LogoutClickListener(activity)).show();
    }
    
    
    
    /**
	 * 跳转到相应的Activity
	 */
	public static void jumpToActivity(Activity activity, String activityName,
			EdjApp application) {
		// Logged-in state is the "isAutoLogin" preference equal to "yes". When logged in, a known
		// name opens its class; three names are resolved by class-name string under the
		// com.galvenix.shb package; any other name opens PersonnelListActivity.
		String appIsOnline = PrefsUtil.getString2(
				"SHB_New_LoginActivity", "isAutoLogin");
		// 先判断用户登录还是未登录状态
		if (appIsOnline.equals("yes")) {
			Intent intent = new Intent();
			if (activityName.equals("OneKeyOrder")) {
				intent.setClass(activity, OneKeyOrder.class);
				activity.startActivity(intent);
			} else if (activityName.equals("Edj_CurrentOrderActivity")) {
				intent.setClass(activity, Edj_CurrentOrderActivity.class);
				activity.startActivity(intent);
			} else if (activityName.equals("Edj_MyOrderActivity")) {
				intent.setClass(activity, Edj_MyOrderActivity.class);
				activity.startActivity(intent);
			} else if (activityName.equals("RechargeActivity")) {
				intent.setClass(activity, RechargeActivity.class);
				activity.startActivity(intent);
			} else if (activityName.equals("Edj_MoneyPacketActivity")) {
				intent.setClass(activity, Edj_MoneyPacketActivity.class);
				activity.startActivity(intent);
			} else if (activityName.equals("Edj_InviteFriendActivity")) {
				intent.setClass(activity, Edj_InviteFriendActivity.class);
				activity.startActivity(intent);
			} else if (activityName.equals("MyOrderActivity") || activityName.equals("NewMemberCenterActivity") || activityName.equals("SHB_SignInActivity")) {
				intent.setClassName(activity, "com.galvenix.shb." + activityName);
				activity.startActivity(intent);
			} else {
				intent.setClass(activity, PersonnelListActivity.class);
				activity.startActivity(intent);
			}
		} else {
			// When not logged in, a caller from the com.galvenix.shb package gets that package's
			// login screen and every other caller gets Edj_LoginActivity. The requested name
			// travels in the "goActivity" extra.
			Intent intent = new Intent(activity, activity.getClass().getName().startsWith("com.galvenix.shb.") ? com.galvenix.shb.SHB_New_LoginActivity.class : Edj_LoginActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("goActivity", activityName + "");
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}
    
    
    public static String getOrderTypeName(int orderType) {
		// Checks each code for equality in turn; any code not listed, including 0, falls through
		// to the last name. For example, 1130 gives "代驾".
		return 1115 == orderType ? "小时工" : 1113 == orderType ? "月嫂" : 1101 == orderType ? "保洁"
				: 1312 == orderType ? "管道疏通" :
						1295 == orderType ? "油烟机维修/清洗" :
							1130 == orderType ? "代驾" :
								1299 == orderType ? "空调清洗/维修" :
									1393 == orderType ? "水电维修" : "营业厅";
	}

    /**
     * bitmap转为圆角bitmap
     *
     * @param bitmap
     * @param type 0 不处理, 1 转为正方形后画成圆形, 其他 画成圆角
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap, int type) {
        // Type 0 returns the input object itself, type 1 squares the bitmap first, and any other
        // type keeps its original size. If allocating the ARGB_8888 output throws
        // OutOfMemoryError, the method asks for GC and returns null, so callers must handle null.
        Bitmap squareBitmap;
        if (type == 0) {
            return bitmap;
        } else if (type == 1) {
            squareBitmap = toSquareBitmap(bitmap);
        } else {
            squareBitmap = bitmap;
        }
        try {
            bitmap = Bitmap.createBitmap(squareBitmap.getWidth(), squareBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        } catch (OutOfMemoryError e) {
            System.gc();
            return null;
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, squareBitmap.getWidth(), squareBitmap.getHeight());
        RectF rectF = new RectF(rect);
        // Integer division happens before the float conversion, so an odd width such as 101 gives
        // a radius of 50.0. With radii of half the width and height, type 1 draws a full circle or
        // ellipse.
        float roundPx = squareBitmap.getWidth() / 2;
        float roundPy = squareBitmap.getHeight() / 2;
        paint.setAntiAlias(true);
        // The canvas is cleared to transparent and an opaque mask is drawn first; only then is
        // SRC_IN set, so the bitmap keeps only the pixels where the mask is opaque. Reordering
        // these steps would lose the rounded shape.
        canvas.drawARGB(0, 0, 0, 0);
        int color  = 0xff424242;
        paint.setColor(color);
        if (type == 1) {
            canvas.drawRoundRect(rectF, roundPx, roundPy, paint);
        } else {
            canvas.drawRoundRect(rectF, 12.0f, 12.0f, paint);
        }
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(squareBitmap, rect, rect, paint);
        return bitmap;
    }

    /**
     * 将长方形bitmap转为正方形bitmap
     *
     * @param bitmap
     */
    public static Bitmap toSquareBitmap(Bitmap bitmap) {
        // Scales rather than crops: each side is scaled to the shorter side, so 200x100 uses sx
        // 0.5 and sy 1 and becomes a horizontally squashed 100x100. Square input is returned as
        // the same object.
        int bpW = bitmap.getWidth();
        int bpH = bitmap.getHeight();
        if (bpW != bpH) {
            int newW = bpW > bpH ? bpH : bpW;
            int newH = bpW > bpH ? bpH : bpW;
            float sx = ((float) newW / bpW);
            float sy = ((float) newH / bpH);
            Matrix matrix = new Matrix();
            matrix.postScale(sx, sy);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bpW, bpH, matrix, true);
        }
        return bitmap;
    }

    // 将TreeMap中的参数加密并封装为请求参数
    public static RequestParams encryptParams(TreeMap treeMap) {
        RequestParams params = null;

        // 组合出基本的数据
        String QueryStr = QueryBuilder.build(treeMap);
        DebugLog.log("encrypt afer："+QueryStr);

        // 对数据进行加密
        QueryStr = EncryptUtil.encrypt(QueryStr, EncryptUtil.key);

        DebugLog.log("encrypt berfe："+QueryStr);

        // 准备Params
        params = new RequestParams();
        // The server receives only two fields: the flag "0" and the encrypted query string.
        params.put("desFlag", "0");
        params.put("desString", QueryStr);

        // 准备返回
        return params;

    }


    /** Shows the order dialog two seconds after a call starts, without holding the UI thread. */
    public static void showOrderDialogAfterCall(final Context context, final ProductInfo product, final CorpInfo corp, final ShopDetail shopDetail, final String type) {
        // Posting to the main looper lets this run from any thread while the dialog is still
        // created on the UI thread. The context is kept for the 2000 ms delay and must be an
        // Activity, because showOrderDialog casts it.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                showOrderDialog(context, product, corp, shopDetail, type);
            }
        }, 2000L);
    }

    public static void showOrderDialog(Context context, ProductInfo product, CorpInfo corp, ShopDetail shopDetail, String type) {
        // The cast means a non-Activity context throws ClassCastException. Each of the six option
        // rows gets its own listener with the dialog and the same order data, and the listener
        // type stands for the call outcome.
        final Dialog dialog = new Dialog(context,R.style.dialog);
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View view = inflater.inflate(R.layout.shb_order_dialog, null);
        dialog.setContentView(view);
        dialog.show();
        LinearLayout ll_yuyue_succ = (LinearLayout) view.findViewById(R.id.ll_yuyue_succ);
        LinearLayout ll_p_off = (LinearLayout) view.findViewById(R.id.ll_phoneOff);
        LinearLayout ll_no_listen = (LinearLayout) view.findViewById(R.id.ll_noListen);
        LinearLayout ll_online = (LinearLayout) view.findViewById(R.id.ll_online);
        LinearLayout ll_no_server = (LinearLayout) view.findViewById(R.id.ll_noServer);
        LinearLayout ll_close = (LinearLayout) view.findViewById(R.id.ll_closed);

        ll_yuyue_succ.setOnClickListener(new BookingConfirmListener(dialog,context, product, corp, shopDetail, type));
        ll_p_off.setOnClickListener(new PhoneOffListener(dialog,context, product, corp, shopDetail, type));
        ll_no_listen.setOnClickListener(new NoAnswerListener(dialog,context, product, corp, shopDetail, type));
        ll_online.setOnClickListener(new BusyLineListener(dialog,context, product, corp, shopDetail, type));
        ll_no_server.setOnClickListener(new UnavailableListener(dialog,context, product, corp, shopDetail, type));
        ll_close.setOnClickListener(new OtherReasonListener(dialog,context, product, corp, shopDetail, type));
    }

    /**
     * The order data comes first in the argument list and code is last. The code is sent as
     * "return_type", while "return_remark" and "app_id" are always empty.
     */
    static void uploadReturnInfo(Context context, ProductInfo product, CorpInfo corp, ShopDetail shopDetail, String type, int code){
        String returnAppImei = "";
        //手机IMEI(设备唯一编码)
        TreeMap treeMap = new TreeMap();
        returnAppImei = getDeviceIdentifier(context);
        // Adding "" turns a null identifier into the text "null", so app_imei is always present.
        treeMap.put("app_imei", returnAppImei + "");
        TelephonyManager tm   = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String phoneNumber = tm.getLine1Number();
        if (!isEmpty(phoneNumber)) {
            treeMap.put("app_phone", phoneNumber+"");
        }
    	String returnPersonId = "";//	人员/卖家id
    	treeMap.put("return_type", code+"");
		treeMap.put("return_remark", "");
		treeMap.put("app_id", "");
		// Only the first non-null source is used, in this order: product, then corp, then
		// shopDetail. If all three are null, only the device, phone and return fields are sent.
		if(product != null){
			returnPersonId = product.getProductId()+"";
			treeMap.put("person_id", returnPersonId+"");
	    	String classCode = product.getCategory();//大类主键id
	    	treeMap.put("class_code", classCode+"");
	    	String className = getServiceTypeName(
                    product.getCategory(),
					EdjApp.getInstance().pageIndex);
	    	treeMap.put("class_name", className+"");
	    	treeMap.put("personOrShopType", type);
	    	
		}else if (corp != null) {
			returnPersonId = corp.getMemberId()+"";
			treeMap.put("person_id", returnPersonId+"");
	    	String classCode = EdjApp.getInstance().pageIndex+"";//大类主键id
	    	treeMap.put("class_code", classCode+"");
	    	String className = EdjApp.getInstance().defaultMonth;
	    	treeMap.put("class_name", className);
	    	treeMap.put("personOrShopType", type);
		}else if (shopDetail != null) {
			// Uses the owner of the first item only, so getItems() must not be empty.
			returnPersonId = shopDetail.getItems().get(0).getOwnerId()+"";
			treeMap.put("person_id", returnPersonId+"");
			String classCode = "-1";//大类主键id
	    	treeMap.put("class_code", classCode+"");
	    	String className = "-1";
	    	treeMap.put("class_name", className+"");
	    	treeMap.put("personOrShopType", type);
		}
		// The parameters are encrypted into the two-field form and sent with the shared
		// requestCallback; the first argument is passed as null.
		ServerApi.callFeedback(null, encryptParams(treeMap), requestCallback);
	}
}
