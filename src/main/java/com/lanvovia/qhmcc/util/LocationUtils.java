/*
 * Wraps the AMap location and geocoding SDKs and reports results as EventBus WebMessageEvents.
 * Continuous position fixes are posted as type 2 events and address lookups as type 3 events, each
 * carrying LocationBean JSON or a failure text. The one-argument constructor prepares a location
 * client that runs from startLocation until stopLocation destroys it. The address constructor
 * fires a single asynchronous geocode and creates no client up front, though a later startLocation
 * would build one. Results arrive only through EventBus, so a subscriber must be registered to
 * receive them.
 */
package com.lanvovia.qhmcc.util;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.lanvovia.qhmcc.bean.location.LocationBean;
import com.lanvovia.qhmcc.bean.request.WebMessageEvent;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class LocationUtils {
    /**
     * Both are null before initClient and after stopLocation; startLocation rebuilds them on
     * demand.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    public static LocationUtils create(Context context) {
        return new LocationUtils(context);
    }

    public static LocationUtils createForAddress(Context context, String address) {
        LocationUtils utils = new LocationUtils(context, address);
        return utils;
    }

    private Context context;

    public LocationUtils(Context context) {
        this.context = context;
        initClient();
    }

    public LocationUtils(Context context, String address) {
        this.context = context;
        geocodeAddress(address);
    }

    private void initClient() {
        // Uses the application context, so the client does not keep a reference to the caller's
        // activity.
        locationClient = new AMapLocationClient(context.getApplicationContext());
        locationOption = createOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
    }

    /**
     * With a 2000 ms interval and onceLocation false, a fix arrives about every two seconds and
     * each one posts an event until stopLocation. Network requests time out after 30000 ms, which
     * is 30 s.
     */
    private AMapLocationClientOption createOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        //高精度定位模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //gps优先
        option.setGpsFirst(true);
        //网络请求超时时间
        option.setHttpTimeOut(30000);
        //定位间隔
        option.setInterval(2000);
        //返回逆地理地址信息
        option.setNeedAddress(true);
        //持续定位
        option.setOnceLocation(false);
        //不等待设备wifi刷新
        option.setOnceLocationLatest(false);
        //网络请求的协议使用HTTP
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //不使用传感器
        option.setSensorEnable(false);
        //开启wifi扫描
        option.setWifiScan(true);
        //使用缓存定位
        option.setLocationCacheEnable(true);

        // setLocationProtocol is a static setter, so the HTTP choice applies process-wide rather
        // than only to this option.
        return option;
    }

    public void startLocation() {
        if (locationClient == null) {
            initClient();
        }
        // Reapplies the option on each start so a client rebuilt after stopLocation gets the same
        // settings.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    public void stopLocation() {
        if (locationClient != null) {
            // Nulling the fields after onDestroy lets a later startLocation build a fresh client
            // instead of reusing the destroyed one.
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            Message msg = new Message();
            if (amapLocation != null) {
                // The buffer collects a readable dump for the debug log.
                StringBuffer sb = new StringBuffer();
                // Error code 0 means a valid fix; any other code is reported as a failure.
                if (amapLocation.getErrorCode() == 0) {
                    sb.append("定位成功" + "\n");
                    sb.append("定位类型: " + amapLocation.getLocationType() + "\n");
                    sb.append("经    度    : " + amapLocation.getLongitude() + "\n");
                    sb.append("纬    度    : " + amapLocation.getLatitude() + "\n");
                    sb.append("精    度    : " + amapLocation.getAccuracy() + "米" + "\n");
                    sb.append("提供者    : " + amapLocation.getProvider() + "\n");
                    sb.append("速    度    : " + amapLocation.getSpeed() + "米/秒" + "\n");
                    sb.append("角    度    : " + amapLocation.getBearing() + "\n");
                    sb.append("星    数    : " + amapLocation.getSatellites() + "\n");
                    sb.append("国    家    : " + amapLocation.getCountry() + "\n");
                    sb.append("省            : " + amapLocation.getProvince() + "\n");
                    sb.append("市            : " + amapLocation.getCity() + "\n");
                    sb.append("城市编码 : " + amapLocation.getCityCode() + "\n");
                    sb.append("区            : " + amapLocation.getDistrict() + "\n");
                    sb.append("区域 码   : " + amapLocation.getAdCode() + "\n");
                    sb.append("地    址    : " + amapLocation.getAddress() + "\n");
                    sb.append("兴趣点    : " + amapLocation.getPoiName() + "\n");
                    //定位完成的时间
                    sb.append("定位时间: " + Utils.formatDate(amapLocation.getTime(), "yyyy-MM-dd HH:mm:ss") + "\n");
                    long currentTimeMillis = System.currentTimeMillis();
                    sb.append("回调时间: " + Utils.formatDate(currentTimeMillis, "yyyy-MM-dd HH:mm:ss") + "\n");
                    String msgStr = sb.toString();
                    Timber.d("LocationPlug-locationListener-msg:%s", msgStr);
                    // Only seven fields are sent, with the fix time formatted as yyyy-MM-dd
                    // HH:mm:ss, for example 2000-01-01 08:30:00.
                    LocationBean location = new LocationBean();
                    location.setLongitude(String.valueOf(amapLocation.getLongitude()));
                    location.setLatitude(String.valueOf(amapLocation.getLatitude()));
                    location.setTime(Utils.formatDate(amapLocation.getTime(), "yyyy-MM-dd HH:mm:ss"));
                    location.setCity(amapLocation.getCity());
                    location.setAccuracy(String.valueOf(amapLocation.getAccuracy()));
                    location.setAddress(amapLocation.getAddress());
                    location.setSatellites(String.valueOf(amapLocation.getSatellites()));
                    String json = Utils.toJson(location);
                    // An empty serialization posts nothing for this fix.
                    if (TextUtils.isEmpty(json)) {
                        return;
                    }
                    // Type 2 marks a location reply, and its data is the JSON text.
                    WebMessageEvent messageEvent = new WebMessageEvent(2);
                    messageEvent.setData(json);
                    EventBus.getDefault().post(messageEvent);
                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + amapLocation.getErrorCode() + "\n");
                    sb.append("错误信息:" + amapLocation.getErrorInfo() + "\n");
                    sb.append("错误描述:" + amapLocation.getLocationDetail() + "\n");
                    // Failures post a fixed text instead of JSON, so subscribers must tell the two
                    // apart.
                    WebMessageEvent messageEvent = new WebMessageEvent(2);
                    messageEvent.setData("定位失败");
                    EventBus.getDefault().post(messageEvent);
                }
            } else {
                // A null location is reported the same way as an error code.
                WebMessageEvent messageEvent = new WebMessageEvent(2);
                messageEvent.setData("定位失败");
                EventBus.getDefault().post(messageEvent);
            }
        }
    };

    /**
     * address must be non-null, because it is trimmed when the query is built. Each call creates a
     * new search and listener. The reply arrives asynchronously in onGeocodeSearched, and the
     * query is fixed to the city value given in the GeocodeQuery.
     */
    public void geocodeAddress(final String address) {
        GeocodeSearch geocoderSearch = new GeocodeSearch(context);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int errorCode) {
                // Any errorCode other than 1000 posts the same reply as an empty result.
                if (errorCode == 1000) {
                    if (result != null && result.getGeocodeAddressList() != null
                            && result.getGeocodeAddressList().size() > 0) {
                        // Only the first of possibly several matches is used; its adcode is logged
                        // but not sent.
                        GeocodeAddress address = result.getGeocodeAddressList().get(0);
                        double latitude = address.getLatLonPoint().getLatitude();
                        double longitude = address.getLatLonPoint().getLongitude();
                        String adcode = address.getAdcode();
                        Timber.d("地理编码：%s", adcode + "");


                        Timber.d("纬度latitude:%s", latitude + "");
                        Timber.d("经度longititude:%s", longitude + "");

                        LocationBean location = new LocationBean();
                        location.setLongitude(String.valueOf(longitude));
                        location.setLatitude(String.valueOf(latitude));
                        String json = Utils.toJson(location);
                        if (TextUtils.isEmpty(json)) {
                            return;
                        }
                        // Type 3 marks a geocode reply that carries latitude and longitude only.
                        WebMessageEvent messageEvent = new WebMessageEvent(3);
                        messageEvent.setData(json);
                        EventBus.getDefault().post(messageEvent);
                    } else {
                        WebMessageEvent messageEvent = new WebMessageEvent(3);
                        messageEvent.setData("未查询到结果");
                        EventBus.getDefault().post(messageEvent);
                    }

                } else {
                    WebMessageEvent messageEvent = new WebMessageEvent(3);
                    messageEvent.setData("未查询到结果");
                    EventBus.getDefault().post(messageEvent);
                }
            }
        });
        //第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        GeocodeQuery query = new GeocodeQuery(address.trim(), "29");
        geocoderSearch.getFromLocationNameAsyn(query);
    }

}
