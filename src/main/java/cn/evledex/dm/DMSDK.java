package cn.evledex.dm;

import android.content.Context;
import android.os.Build;

import cn.evledex.dm.bean.TelephonyInfo;
import cn.evledex.dm.request.EncryptedJsonRequest;
import cn.evledex.dm.util.DMLog;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import org.json.JSONObject;

/**
 * Device reporting: at init the phone's SIM and network facts are read once and posted, encrypted,
 * to the report address (system property dmsdk.reportUrl).
 */
public final class DMSDK {
    private static final String TAG = "DMSDK";

    private DMSDK() {
    }

    public static void setDebugMode(boolean debug) {
        DMLog.setDebug(debug);
    }

    public static void init(Context context) {
        JSONObject body = new JSONObject();
        try {
            TelephonyInfo info = TelephonyInfo.getInstance(context.getApplicationContext());
            body.put("imsi1", info.getImsiSIM1()).put("imsi2", info.getImsiSIM2())
                    .put("imei1", info.getImeiSIM1()).put("imei2", info.getImeiSIM2())
                    .put("simCount", info.getSimCount()).put("simState1", info.getSimState1())
                    .put("simState2", info.getSimState2()).put("netType", info.getNetWorkType())
                    .put("dataState", info.getDataState()).put("mac", info.getMac())
                    .put("brand", Build.BRAND).put("model", Build.MODEL).put("os", Build.VERSION.RELEASE);
        } catch (Exception e) {
            DMLog.i(TAG, "cannot read the phone: " + e);
            return;
        }
        String url = System.getProperty("dmsdk.reportUrl", "http://dm.evledex.example/dm/report");
        EncryptedJsonRequest request;
        try {
            request = EncryptedJsonRequest.create(Request.Method.POST,
                url, body.toString(), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        DMLog.i(TAG, "reported: " + response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DMLog.i(TAG, "report failed: " + error);
                    }
                });
        } catch (IllegalStateException e) {
            DMLog.i(TAG, "cannot encrypt the report: " + e);
            return;
        }
        RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        queue.start();
        queue.add(request);
    }
}
