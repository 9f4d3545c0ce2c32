/*
 * Static helpers used across the app: exit and emulator dialogs that shut the whole process down,
 * network and device checks, dp/sp to pixel conversion, version and manifest meta-data lookup,
 * date formatting, JSON output, a request signature built from the version name and the current
 * minute, password pattern checks, bitmap saving, text measurement and directory creation. The
 * methods share no state. Several read the application context from DaggerApplication instead of
 * taking one as a parameter. Several cast the Context they are given to Activity, so those need an
 * Activity context.
 */
package com.lanvovia.qhmcc.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.lanvovia.qhmcc.DaggerApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class Utils {

    /**
     * 显示关闭窗口弹框
     *
     * @param context
     */
    public static void showExitDialog(final Context context) {
        // The try covers only building and showing the dialog; exceptions thrown later inside the
        // click handlers, such as a failed Activity cast, are not caught here.
        try {
            final AlertDialog dialog = new AlertDialog(context).build();
            dialog.setTitle("亲，真的忍心离开吗？");
            dialog.setMessage("");
            dialog.setNegativeButton("狠心离开", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The "apptime" statistics event is ended before the shutdown steps, because
                    // System.exit below stops the process and nothing after it runs.
                    StatService.onEventEnd(DaggerApplication.getInstance().getAppContext(), "apptime",
                            "关闭应用");
                    ((Activity) context).finish();
                    DaggerApplication app = (DaggerApplication) context.getApplicationContext();
                    if (app != null) {
                        // Finishes every activity the application tracks, not only the one that
                        // opened the dialog, before the process is killed.
                        app.finishAllActivities();
                    }
                    System.exit(0);
                }
            });
            dialog.setPositiveButton("再看看吧", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the dialog closes; the app keeps running.
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 模拟器提示
     *
     * @param context
     */
    public static void showEmulatorWarning(final Context context) {
        try {
            final AlertDialog dialog = new AlertDialog(context).build();
            dialog.setTitle("提示");
            dialog.setMessage("当前为模拟器，存在风险，请关闭应用！");
            // The single button runs the same shutdown path as the exit dialog: end the statistics
            // event, finish this activity and all others, then exit the process.
            dialog.setPositiveButton("关闭", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatService.onEventEnd(DaggerApplication.getInstance().getAppContext(), "apptime",
                            "关闭应用");
                    ((Activity) context).finish();
                    DaggerApplication app = (DaggerApplication) context.getApplicationContext();
                    if (app != null) {
                        app.finishAllActivities();
                    }
                    dialog.dismiss();
                    System.exit(0);
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 是否存在包名为#packageName#的应用
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pkManager = context.getPackageManager();
        // getInstalledPackages(0) returns every installed package without extra details, and the
        // loop compares names ignoring case, so "Com.Foo" matches "com.foo".
        List<PackageInfo> pinfo = pkManager.getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            if (pinfo.get(i).packageName.equalsIgnoreCase(packageName))
                return true;
        }
        return false;
    }

    /**
     * 判断当前网络是否可用
     *
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        // The service is looked up through the application context, so passing an Activity does
        // not tie the manager to that Activity.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // False when there is no active network; only isAvailable is checked, not isConnected.
            return networkInfo != null && networkInfo.isAvailable();
        }
    }

    /***
     ** 显示短时间的Toast
     *
     * @param context
     * @param text
     */
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取屏幕像素密度
     *
     * @param context
     * @return
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 将sp值转换为px值，保证文字大小不变
     *
     * @param context
     * @param spValue
     * @return
     */
    public static int spToPx(Context context, float spValue) {
        // scaledDensity includes the user's font size setting, so text sized this way follows it.
        // Adding 0.5 then truncating rounds positive results: 14sp at scale 2.75 is 38.5, plus 0.5
        // gives 39.0, so 39. Negative values only truncate: -1sp gives -2.25, so -2.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The 0.5 takes the sign of dpValue, so rounding goes away from zero in both directions:
        // 1dp at density 2.75 gives 2.75+0.5=3.25, so 3; -1dp gives -2.75-0.5=-3.25, so -3.
        return (int) (dpValue * scale + (dpValue >= 0 ? 1 : -1) * 0.5f);
    }

    /**
     * 获取系统当前时间
     *
     * @return
     */
    public static String getCurrentTime() {
        // Minute precision in the default locale; getMd5Sign hashes this value, so the signature
        // changes whenever the minute changes.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Calendar
                .getInstance().getTime());
    }

    /**
     * 获取版本号
     *
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        // -1 is returned if the package lookup fails.
        int version = -1;
        try {
            version = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取版本名称
     *
     * @param context 上下文
     * @return String 版本名称
     */
    public static String getVersionName(Context context) {
        String versionName;
        try {
            String packageName = context.getPackageName();
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            // Any failure yields null, which callers must handle; getMd5Sign would then append the
            // text "null" through string concatenation.
            return null;
        }
        return versionName;
    }

    /**
     * 获取md5验签
     *
     * @return
     */
    public static String getMd5Sign() {
        // The signed text is "android", the version name, the current minute and a fixed constant,
        // joined in that order; the hash itself is computed by MD5Util.
        String mssg = "android";
        mssg += getVersionName(DaggerApplication.getInstance().getAppContext());
        mssg += getCurrentTime();
        mssg += "YW5kcm9pZEBKbSZteSU=";
        String md5Sign = MD5Util.md5(mssg);

        // getCurrentTime is called again for the log, so near a minute boundary the logged time
        // can differ from the one that was hashed.
        Timber.d("md5sign>>>>>>%s", getVersionName(DaggerApplication.getInstance().getAppContext())
                + "\n" + getCurrentTime());
        Timber.d("md5sign%s", md5Sign);
        return md5Sign;
    }

    /***
     ** 显示居中的短时间Toast
     *
     * @param context
     * @param text
     */
    public static void showCenterToast(Context context, String text) {
        Toast mToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    /**
     * 获取在配置文件application中标签的meta-data的value
     *
     * @param name
     * @return
     */
    public static String getMetaData(String name) {
        // Uses the application context from DaggerApplication, so no caller context is needed;
        // null is returned when that context or the key is null.
        Context context = DaggerApplication.getInstance().getAppContext();
        if (context == null || name == null) return null;
        try {
            ApplicationInfo appInfo = DaggerApplication.getInstance().
                    getAppContext().getPackageManager().getApplicationInfo(
                    DaggerApplication.getInstance().getAppContext().getPackageName(),
                    PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data, and getString returns null
            // for a missing key, so every failure path ends in null.
            Bundle bundle = appInfo != null ? appInfo.metaData : null;
            return bundle != null ? bundle.getString(name) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 格式化时间表示字符串
     *
     * @param date    待转时间对象
     * @param pattern 子日期格式
     * @return
     */
    public static String formatDate(long date, String pattern) {
        // A null or empty pattern falls back to full date and time with seconds.
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }

        SimpleDateFormat format = null;
        try {
            // An invalid pattern makes the constructor throw; the throwable is swallowed and
            // format stays null, so the method returns the literal "NULL" instead of failing. The
            // locale is fixed to Locale.CHINA, not the device locale.
            format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.applyPattern(pattern);
        } catch (Throwable ignore) {
        }

        return format == null ? "NULL" : format.format(date);
    }

    /***
     * 把数据对象转成jsonString格式
     *
     * @param object
     * @return
     */
    public static String toJson(Object object) {
        String json = null;
        try {
            Gson gson = new Gson();
            // Any Gson failure is printed and null is returned instead of throwing.
            json = gson.toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 获取屏幕的宽度
     *
     * @param context 上下文
     * @return 屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /***
     * 隐藏软件盘
     *
     * @param context
     */
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    public static void hideKeyboard(Context context) {
        // context is cast to Activity; the keyboard is hidden only when some view has focus and is
        // attached to a window, otherwise nothing happens.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (((Activity) context).getCurrentFocus() != null && ((Activity) context).getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /***
     * REGEX_6_DIGITS_BINARY 6位顺次升或降的数字
     * REGEX_3_DIGITS_OVER 3以上位连续重复的数字 55555
     *
     * @param pwd
     * @return
     */
    public static boolean isSequentialOrRepeating(String pwd) {
        // 6位顺次升或降的数字
        final String REGEX_6_DIGITS_BINARY = "(?:(?:0(?=1)|1(?=2)|2(?=3)|3(?=4)|4(?=5)|5(?=6)|6(?=7)|7(?=8)|8(?=9)){5}|(?:9(?=8)|8(?=7)|7(?=6)|6(?=5)|5(?=4)|4(?=3)|3(?=2)|2(?=1)|1(?=0)){5})\\d";
        // 3以上位连续重复的数字 55555
        final String REGEX_3_DIGITS_OVER = "([\\d])\\1{2,}";

        // Both patterns are used with matches(), so the whole string must fit. The first accepts
        // five digits, each checked by lookahead to be followed by the next digit up (or all by
        // the next digit down), then one final digit: "123456" and "987654" match, "124567" and
        // "1234567" do not.
        Pattern p1 = Pattern.compile(REGEX_6_DIGITS_BINARY);
        // The second captures one digit and requires it at least twice more, so the whole input
        // must be one digit repeated three or more times: "555" and "55555" match, "55512" does
        // not.
        Pattern p2 = Pattern.compile(REGEX_3_DIGITS_OVER);

        Matcher m1 = p1.matcher(pwd);
        Matcher m2 = p2.matcher(pwd);

        Timber.d("6位顺次升或降 ：%s", m1.matches());
        Timber.d("3位以上的重复数字 ：%s", m2.matches());
        // matches() is evaluated again here rather than reused from the log lines; a null pwd
        // throws when the matcher is created.
        return (m1.matches() || m2.matches());
    }

    /**
     * 保存bitmap
     *
     * @param filepath
     * @param bitmap
     * @param size
     * @throws IOException
     */
    public static void saveBitmap(String filepath, Bitmap bitmap, int size)
            throws IOException {
        // A null bitmap does nothing, and no file is created.
        if (bitmap != null) {
            {
                FileOutputStream fileoutputstream = new FileOutputStream(
                        filepath);
                // The image is compressed fully into memory first, then written in one call. PNG
                // is lossless, so Android ignores size as a quality hint.
                ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, size,
                        bytearrayoutputstream);
                fileoutputstream.write(bytearrayoutputstream.toByteArray());
                fileoutputstream.close();
            }
        }
    }

    public static boolean isNumeric(String str) {
        // Only ASCII 0-9 are accepted across the whole string: "0123" is true, while "12a" and
        // "-1" are false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 判断是否有wifi网络
     *
     * @param context
     * @return
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the type of the active network is checked; the result is false when there is no
        // active network.
        NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * 判断手机有无感光传感器
     */
    public static Boolean isNoLightSensor(Context context) {
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null when the device has no light sensor, which is reported as
        // true.
        Sensor sensor = sm.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (sensor == null) {
            return true;
        }
        return false;
    }


    /**
     * 判断是否是模拟器
     *
     * @return boolean
     */
    public static boolean isEmulator(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId needs the phone-state permission; a SecurityException or any other
            // failure is caught and reported as not an emulator.
            String imei = tm.getDeviceId();
            // The device id is compared with a fixed value first; if it differs, the build model
            // names decide.
            if (imei != null && imei.equals("000000000000000")) {
                return true;
            }
            return (Build.MODEL.equals("sdk")) || (Build.MODEL.equals("google_sdk"));
        } catch (Exception ioe) {
        }
        return false;
    }

    public static float dpToPxFloat(Context context, float dpValue) {
        // Unrounded; dpToPxRounded adds sign-aware rounding on top of this and gives the same
        // result as dpToPx.
        final float scale = context.getResources().getDisplayMetrics().density;
        return dpValue * scale;
    }

    public static int dpToPxRounded(Context context, float dpValue) {
        return (int) (dpToPxFloat(context, dpValue) + (dpValue >= 0 ? 1 : -1) * 0.5f);
    }

    /**
     * 获去平均字符宽度
     *
     * @param tv
     * @return
     */
    public static float getAverageCharWidth(TextView tv) {
        if (tv == null)
            return 0.0f;
        // Measured with the view's text and text size, then multiplied by scaleX so any horizontal
        // scaling of the view is included; a null view gives 0.
        return getAverageCharWidth(tv.getText().toString(), tv.getTextSize()) * tv.getScaleX();
    }

    public static float getTextWidth(TextView tv) {
        if (tv == null)
            return 0.0f;
        return getTextWidth(tv.getText().toString(), tv.getTextSize()) * tv.getScaleX();
    }

    public static float getAverageCharWidth(String str, float textSize) {
        // Null or empty input returns 0 before any division by the length.
        if (str == null || "".equals(str)) return 0.0f;

        // A fresh Paint carries only the text size, so the view's typeface and letter spacing are
        // not applied. For example, a measured width of 60 for a 4-character string gives 15.
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        float sum = paint.measureText(str);
        return sum / str.length();
    }

    public static float getTextWidth(String str, float textSize) {
        if (str == null || "".equals(str)) return 0.0f;
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        return paint.measureText(str);
    }


    /**
     * 获得存储下载目录
     *
     * @param subDir
     * @return
     */
    public static String ensureDirectory(String subDir) {
        // subDir is used as a full path, not relative to a storage root. Directories are created
        // only when external storage is mounted, and subDir is returned even if mkdirs fails; an
        // empty string means storage was not mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File path = new File(subDir);
            if (!path.exists()) {
                path.mkdirs();
            }
            return subDir;
        }
        return "";
    }
}
