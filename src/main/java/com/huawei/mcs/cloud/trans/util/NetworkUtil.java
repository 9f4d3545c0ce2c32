package com.huawei.mcs.cloud.trans.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.huawei.tep.utils.Logger;

/**
 * inter-app network connect manager class
 * 
 */
public class NetworkUtil
{
    private static String TAG = "NetworkUtil";
    
    /** no network */
    public static final int NET_TYPE_NONE = 0;
    
    /** mobile network  2G */
    public static final int NET_TYPE_2G = 1;
    
    /** mobile network  3G */
    public static final int NET_TYPE_3G = 2;
    
    /** WI-FI */
    public static final int NET_TYPE_WLAN = 3;
    
    /** mobile network  4G */
    public static final int NET_TYPE_4G = 4;
    
    /**
     * get current network type
     * 
     * @param context
     * @return int
     */
    public static int getNetType(Context context)
    {
        // Codes are not ordered by speed: WLAN is 3 and 4G is 4.
        int netType = NET_TYPE_NONE;
        
        if (null == context)
        {
            return netType;
        }
        
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != conn && null != conn.getActiveNetworkInfo())
        {
            NetworkInfo networkInfo = conn.getActiveNetworkInfo();
            if (null != networkInfo && networkInfo.isConnected())
            {
                // A connected network that is neither Wi-Fi nor mobile keeps netType at
                // NET_TYPE_NONE, so it is reported the same as no connection.
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
                {
                    netType = NET_TYPE_WLAN;
                }
                else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
                {
                    netType = getMobileNetworkType(context);
                }
                Logger.d(TAG, "checkNetStatus -0 ConnectivityManager = null or getActiveNetworkInfo() " + netType);
                return netType;
            }
            
            // Reached when there is an active network that is not connected.
            return NET_TYPE_NONE;
        }
        
        Logger.d(TAG, "checkNetStatus -0 ConnectivityManager = null or getActiveNetworkInfo() = null");
        return NET_TYPE_NONE;
    }
    
    /**
     * get mobile network type
     * 
     * @param context
     * @return int
     */
    private static int getMobileNetworkType(Context context)
    {
        // Without a context or telephony service the mobile type falls back to 2G, not none.
        int netType = NET_TYPE_2G;
        
        if (null == context)
        {
            return netType;
        }
        
        TelephonyManager telephoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        
        if (null == telephoneManager)
        {
            return netType;
        }
        
        //Returns a constant indicating the radio technology (network type) currently in use on the device for data
        // transmission.
        switch (telephoneManager.getNetworkType())
        {
                //GPRS
            case TelephonyManager.NETWORK_TYPE_GPRS:
                
                //EDGE
            case TelephonyManager.NETWORK_TYPE_EDGE:
                
                //CDMA: Either IS95A or IS95B
            case TelephonyManager.NETWORK_TYPE_CDMA:
                
                //1xRTT
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                
                //iDEN
            case TelephonyManager.NETWORK_TYPE_IDEN:
                //now define for 2G
                netType = NET_TYPE_2G;
                break;
            
            //UMTS
            case TelephonyManager.NETWORK_TYPE_UMTS:
                //EVDRO_0: CDMA2000 EV-DO Rev.0
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                //EVDO_A: CDMA2000 EV-DO Rev.A
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                //HSDPA
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                //HSUPA
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                //HSPA: converged High Speed Packet Access
            case TelephonyManager.NETWORK_TYPE_HSPA:
                //EVDO_B: CDMA2000 EV-DO Rev.B
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                //ehrpd
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                //HSPA+
            case 15:
                //now define for 3G
                netType = NET_TYPE_3G;
                break;

            //LTE and any other type, unknown included
            default:
                //now define for 4G
                netType = NET_TYPE_4G;
                break;
        }
        
        return netType;
    }
}
