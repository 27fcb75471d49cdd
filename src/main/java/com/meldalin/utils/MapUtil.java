/*
 * Checks whether an app is installed and launches route planning in two map apps by deep link.
 * Both route methods trim the four coordinate strings and build a scheme-specific URI from origin
 * and destination. They then hand the URI to start, which limits the VIEW intent to one package.
 * isInstallByRead uses the application instance's PackageManager, not a passed context.
 */
package com.meldalin.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.meldalin.application.MyApplication;

/**
 * 调起第三方地图导航
 */
public class MapUtil {

    /**
     * 通过包管理器能否读到某应用的包信息判断它是否已安装
     */
    public static boolean isInstallByRead(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, so reaching the
            // next line means the package is present.
            MyApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 百度地图：起点到终点的驾车路线
     */
    public static void getBaiduMapUri(Context context, String originLat, String originLon, String desLat, String desLon) {
        // Every coordinate must be non-null because trim is called on it; each pair is latitude
        // then longitude joined by a comma, as origin=31.2,121.4.
        String uri = "baidumap://map/direction?origin=" + originLat.trim() + "," + originLon.trim()
                + "&destination=" + desLat.trim() + "," + desLon.trim()
                + "&mode=driving&src=" + context.getPackageName();
        start(context, uri, "com.baidu.BaiduMap");
    }

    /**
     * 高德地图：起点到终点的驾车路线
     */
    public static void getGaoDeMapUri(Context context, String originLat, String originLon, String desLat, String desLon) {
        // Here latitude and longitude go into separate slat, slon, dlat and dlon parameters
        // instead of comma pairs.
        String uri = "amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                + "&slat=" + originLat.trim() + "&slon=" + originLon.trim()
                + "&dlat=" + desLat.trim() + "&dlon=" + desLon.trim() + "&dev=0&t=0";
        start(context, uri, "com.autonavi.minimap");
    }

    private static void start(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage restricts resolution to that one app, so if it is absent startActivity throws
        // ActivityNotFoundException, which is not caught here.
        intent.setPackage(packageName);
        // NEW_TASK lets the intent start from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
