/*
 * Gathers phone and SIM details once, on the first getInstance call, and caches them in one static
 * instance whose getters only log and return the stored values. Per-slot IMEI, IMSI and SIM state
 * are read by looking up TelephonyManager methods by name at run time and invoking them with an
 * int slot or subscription id, with a second name tried when the first lookup throws. Slot 1 is
 * read first and then slot 2 inside its own try block. After that, infoCheck fills blanks from the
 * single-SIM TelephonyManager calls and clears slot-2 values that merely repeat slot 1.
 */
package cn.evledex.dm.bean;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.evledex.dm.util.BrandUtil;
import cn.evledex.dm.util.DMLog;
import cn.evledex.dm.util.DMNetworkUtil;

import java.lang.reflect.Method;

public class TelephonyInfo {
    /**
     * Shared cache. It is null until the first getInstance call and is never reset afterwards.
     */
    private static TelephonyInfo telephonyInfo;
    private String imsiSIM1;
    private String imsiSIM2;
    private String imeiSIM1;
    private String imeiSIM2;
    private String Mac;
    /**
     * Raw values from the reflective getSimState calls. 0 means nothing was read or the call
     * returned 0, and infoCheck treats that as unknown.
     */
    private int SimState1;
    private int SimState2;
    private int netWorkType;
    /**
     * Slot count from getPhoneCount. It is 1 when reflection fails or the API level is below 21.
     */
    private int phoneCount;
    private int dataState;

    private static final String TAG = "TelephonyInfo";

    private TelephonyInfo() {
    }

    public static TelephonyInfo getInstance(Context context) {

        DMLog.d(TAG, "TelephonyInfo-->getInstance");
        // The cache is built only when the field is null, so later calls ignore their context
        // argument and return the same object.
        if (telephonyInfo == null) {
            telephonyInfo = new TelephonyInfo();
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            DMLog.d(TAG, "TelephonyInfo-->init");

            telephonyInfo.phoneCount = getPhoneCount(telephonyManager);
            try {
                // Failures here are swallowed, leaving Mac null while the remaining fields are
                // still filled.
                telephonyInfo.Mac = DMNetworkUtil.getMacAddress(context);
            } catch (Exception e) {

            }
            telephonyInfo.netWorkType = telephonyManager.getNetworkType();
            telephonyInfo.dataState = telephonyManager.getDataState();

            // The IMEI path passes slot index 0 straight to the reflective call, while getImsi
            // first maps the slot to a subscription id.
            telephonyInfo.imeiSIM1 = getSimIMEI(context, 0);
            telephonyInfo.imsiSIM1 = getImsi(context, telephonyManager, 0);
            DMLog.i(TAG, "telephonyInfo.imsiSIM1: " + telephonyInfo.imsiSIM1);
            telephonyInfo.SimState1 = getSimState(context, 0);
            // Slot 2 reads share one try block. An exception escaping any of them leaves that
            // field and the ones after it at their defaults (null or 0).
            try {
                telephonyInfo.imeiSIM2 = getSimIMEI(context, 1);
                telephonyInfo.imsiSIM2 = getImsi(context, telephonyManager, 1);
                DMLog.i(TAG, "telephonyInfo.imsiSIM2: " + telephonyInfo.imsiSIM2);
                telephonyInfo.SimState2 = getSimState(context, 1);
            } catch (Exception e) {
                DMLog.i(TAG, "Exception SIM2: " + e.getMessage());
            }
            // This runs only after both slots are read so it can compare them. It reads and writes
            // the static instance directly.
            infoCheck(telephonyManager);
        }
        return telephonyInfo;
    }

    /**
     * @return SIM卡的数量
     */
    private static int getPhoneCount(TelephonyManager telephonyManager) {
        int phoneCount = 0;
        DMLog.d(TAG, "getPhoneCount");
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                // getDeclaredMethod only sees methods declared on the runtime class itself, not
                // inherited ones. Any failure, including a missing method, gives a count of 1.
                Class<?> c = Class.forName(telephonyManager.getClass().getName());
                Method m = c.getDeclaredMethod("getPhoneCount");
                m.setAccessible(true);
                phoneCount = (Integer) m.invoke(telephonyManager);
            } catch (Exception e) {
                e.printStackTrace();
                phoneCount = 1;
            }
        } else {
            phoneCount = 1;
        }
        return phoneCount;
    }

    /**
     * 按手机品牌获取imsi号，依次尝试多个方法名
     */
    private static String getIMSI(Context context, int slotId) {
        DMLog.i(TAG, "getIMSI" + slotId);
        // Tries three method names in turn, each only after the previous one threw
        // GeminiMethodNotFoundException. HUAWEI passes the subscription id straight to the method,
        // while other brands first map it through the siminfo provider. That provider path returns
        // an empty string when the query finds nothing, which ends the chain without trying the
        // next name. Null comes back only when all three names throw.
        int subId = getSubIdBySlotId(slotId, context);
        BrandUtil.Brand brand = BrandUtil.getBrand();
        try {
            switch (brand) {
                case HUAWEI:
                    return getDeviceIdBySlot(context, "getSubscriberId", subId);
                default:
                    return getSubscriberBySubId(context, "getSubscriberId", subId);
            }
        } catch (GeminiMethodNotFoundException e1) {
            e1.printStackTrace();
            try {
                switch (brand) {
                    case HUAWEI:
                        return getDeviceIdBySlot(context, "getDeviceIdDs", subId);
                    default:
                        return getSubscriberBySubId(context, "getDeviceIdDs", subId);
                }
            } catch (GeminiMethodNotFoundException e2) {
                e2.printStackTrace();
                try {
                    switch (brand) {
                        case HUAWEI:
                            return getDeviceIdBySlot(context, "getSimSerialNumberGemini", subId);
                        default:
                            return getSubscriberBySubId(context, "getSimSerialNumberGemini", subId);
                    }
                } catch (GeminiMethodNotFoundException e3) {
                    e3.printStackTrace();
                    return null;
                }
            }
        }
    }

    /**
     * 获取imsi号
     */

    @SuppressWarnings("unchecked")
    private static String getImsi(Context context, TelephonyManager telephonyManager, int slotId) {
        String subscriberId = null;
        DMLog.d(TAG, "getImsi" + slotId);
        int subId = getSubIdBySlotId(slotId, context);
        // Below API 21 no lookup is attempted and null is returned. infoCheck may then fill slot 1
        // from getSubscriberId().
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                Class<TelephonyManager> c = (Class<TelephonyManager>) Class.forName(telephonyManager.getClass().getName());
                // Requires getSubscriberId(int) to be declared on the runtime class. Any failure,
                // including an exception thrown by the invoked method, is logged and leaves the
                // result null.
                Method m = c.getDeclaredMethod("getSubscriberId",int.class);
                Object object = m.invoke(telephonyManager,subId);
                if (object != null) {
                    subscriberId = object.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return subscriberId;
    }

    /**
     * 获取imei号
     */
    private static String getSimIMEI(Context mContext, int simId) {
        String imei = null;
        DMLog.d(TAG, "getSimIMEI" + simId);
        try {
            // getDeviceId(int) is tried first, then getDeviceIdGemini(int). The result is null if
            // both throw or the call returns null.
            imei = getDeviceIdBySlot(mContext, "getDeviceId", simId);
        } catch (GeminiMethodNotFoundException e1) {
            e1.printStackTrace();
            try {
                imei = getDeviceIdBySlot(mContext, "getDeviceIdGemini", simId);
            } catch (GeminiMethodNotFoundException e2) {
                e2.printStackTrace();
            }
        }
        return imei;
    }

    /**
     * 获取SIM卡状态
     */
    private static int getSimState(Context context, int simId) {
        int simState = 0;
        DMLog.i(TAG, "getSimState " + simId);
        try {
            // The state falls back from getSimState(int) to getSimStateGemini(int) and stays 0 if
            // both throw.
            simState = getSIMStateBySlot(context, "getSimState", simId);
        } catch (GeminiMethodNotFoundException e1) {
            e1.printStackTrace();
            try {
                simState = getSIMStateBySlot(context, "getSimStateGemini", simId);
            } catch (GeminiMethodNotFoundException e2) {
                e2.printStackTrace();
            }
        }
        return simState;
    }

    //根据卡槽ID 获得SIM卡ID
    private static int getSubIdBySlotId(int simSlotId, Context context) {
        DMLog.i(TAG, "getSubIdBySlotId " + simSlotId);
        try {
            // Only above API 21 is the slot mapped to its active subscription id. For an empty
            // slot the lookup returns null, the dereference throws and is caught, and the slot
            // index itself is returned. For example, slot 1 with no SIM yields 1.
            if (Build.VERSION.SDK_INT > 21) {
                SubscriptionInfo mSubscriptionInfo = SubscriptionManager.from(context).getActiveSubscriptionInfoForSimSlotIndex(simSlotId);
                return mSubscriptionInfo.getSubscriptionId();
            }
        } catch (Exception e) {

        }
        return simSlotId;
    }

    //根据SIM卡ID获取设备信息
    private static String getDeviceIdBySlot(Context context, String predictedMethodName, int slotID) throws GeminiMethodNotFoundException {
        String imsi = null;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Class<?> telephonyClass = Class.forName(telephonyManager.getClass().getName());
            // getMethod finds public methods, including inherited ones. Any lookup, access or
            // invocation failure becomes GeminiMethodNotFoundException naming the method, which
            // callers use to move on to the next name. A null result is returned as null without
            // throwing.
            Method getSimID = telephonyClass.getMethod(predictedMethodName, int.class);
            Object ob_phone = getSimID.invoke(telephonyManager, slotID);
            if (ob_phone != null) {
                imsi = ob_phone.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new GeminiMethodNotFoundException(predictedMethodName);
        }
        return imsi;
    }

    //根据卡槽ID获取 SIM卡状态
    private static int getSIMStateBySlot(Context context, String predictedMethodName, int slotID) throws GeminiMethodNotFoundException {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Class<?> telephonyClass = Class.forName(telephonyManager.getClass().getName());
            Method getSimID = telephonyClass.getMethod(predictedMethodName, int.class);
            Object ob_phone = getSimID.invoke(telephonyManager, slotID);
            if (ob_phone != null) {
                // The result is parsed from its string form, so an Integer 5 comes back as 5. A
                // non-numeric result throws NumberFormatException, which is converted like any
                // other failure.
                int simState = Integer.parseInt(ob_phone.toString());
                return simState;
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new GeminiMethodNotFoundException(predictedMethodName);
        }
        return 0;
    }

    @SuppressLint("NewApi")
    private static String getSubscriberBySubId(Context mContext, String predictedMethodName, int slotID)
            throws GeminiMethodNotFoundException {
        Cursor c = null;
        int subId = 0;
        String subscriber = "";
        // Finds the siminfo row whose sim_id equals slotID and passes that row's _id on as the
        // argument to getDeviceIdBySlot.
        Uri simIdUri = Uri.parse("content://telephony/siminfo");
        ContentResolver cr = mContext.getApplicationContext().getContentResolver();
        try {
            c = cr.query(simIdUri, new String[]{"_id"}, "sim_id=?",
                    new String[]{Integer.valueOf(slotID).toString()}, null);
            if (c != null && c.getCount() != 0) {
                // Only the first matching row is used. The finally block closes the cursor on
                // every path, including the early returns.
                c.moveToFirst();
                subId = c.getInt(c.getColumnIndex("_id"));
            } else {
                return subscriber;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return subscriber;
        } finally {
            if (c != null) {
                c.close();
            }
        }
        // This call sits outside the try so its GeminiMethodNotFoundException reaches the caller
        // instead of being turned into an empty string.
        return getDeviceIdBySlot(mContext, predictedMethodName, subId);
    }

    private static void infoCheck(TelephonyManager telephonyManager) {
        DMLog.d(TAG, "infoCheck");
        // Only when both slot IMSIs are null or empty is the default-subscription
        // getSubscriberId() stored as slot 1.
        if (TextUtils.isEmpty(telephonyInfo.imsiSIM1) && TextUtils.isEmpty(telephonyInfo.imsiSIM2)) {
            DMLog.d(TAG, "imsi all null");
            telephonyInfo.imsiSIM1 = telephonyManager.getSubscriberId();
        }
        // The IMEI fallback checks for null only, so an empty string from reflection prevents it.
        if (telephonyInfo.imeiSIM1 == null && telephonyInfo.imeiSIM2 == null) {
            telephonyInfo.imeiSIM1 = telephonyManager.getDeviceId();
        }

        // Both states being 0 means neither reflective call produced a state, so the single-SIM
        // getSimState() fills slot 1.
        if (telephonyInfo.SimState1 == 0 && telephonyInfo.SimState2 == 0) {
            telephonyInfo.SimState1 = telephonyManager.getSimState();
        }

        // If both slot queries returned the same IMSI, slot 2 becomes null, so callers see one
        // value instead of a duplicate. The IMEI check below does the same.
        if (telephonyInfo.imsiSIM2 != null && telephonyInfo.imsiSIM2.equals(telephonyInfo.imsiSIM1)) {
            DMLog.d(TAG, "imsiSIM2:" + telephonyInfo.imsiSIM2 + "--> null");
            telephonyInfo.imsiSIM2 = null;
        }
        if (telephonyInfo.imeiSIM2 != null && telephonyInfo.imeiSIM2.equals(telephonyInfo.imeiSIM1)) {
            DMLog.d(TAG, "imeiSIM2:" + telephonyInfo.imeiSIM2 + "--> null");
            telephonyInfo.imeiSIM2 = null;
        }
    }

    /**
     * Each getter reads the static instance rather than this and returns its value unchanged.
     * Because the constructor is private, the two are always the same object.
     */
    public String getImsiSIM1() {
        DMLog.d(TAG, "imsiSIM1 :" + telephonyInfo.imsiSIM1);
        return telephonyInfo.imsiSIM1;
    }

    public String getImsiSIM2() {
        DMLog.d(TAG, "imsiSIM2 :" + telephonyInfo.imsiSIM2);
        return telephonyInfo.imsiSIM2;
    }

    public String getImeiSIM1() {
        DMLog.d(TAG, "imeiSIM1 :" + telephonyInfo.imeiSIM1);
        return telephonyInfo.imeiSIM1;
    }

    public String getImeiSIM2() {
        DMLog.d(TAG, "imeiSIM2  :" + telephonyInfo.imeiSIM2);
        return telephonyInfo.imeiSIM2;
    }

    public int getNetWorkType() {
        DMLog.d(TAG, "netWorkType :" + telephonyInfo.netWorkType);
        return telephonyInfo.netWorkType;
    }

    public int getSimCount() {
        DMLog.d(TAG, "simCount :" + telephonyInfo.phoneCount);
        return telephonyInfo.phoneCount;
    }

    public int getSimState1() {
        DMLog.d(TAG, "SimState1 :" + telephonyInfo.SimState1);
        return telephonyInfo.SimState1;
    }

    public int getSimState2() {
        DMLog.d(TAG, "SimState2 :" + telephonyInfo.SimState2);
        return telephonyInfo.SimState2;
    }

    public String getMac() {
        DMLog.d(TAG, "Mac :" + telephonyInfo.Mac);
        return telephonyInfo.Mac;
    }

    public int getDataState() {
        DMLog.d(TAG, "dataState :" + telephonyInfo.dataState);
        return telephonyInfo.dataState;
    }

    /**
     * Signals that a reflective lookup or call failed and carries the method name as its message.
     * The fallback chains catch it to try the next name.
     */
    private static class GeminiMethodNotFoundException extends Exception {
        private static final long serialVersionUID = -996812356902545308L;

        public GeminiMethodNotFoundException(String info) {
            super(info);
        }
    }
}
