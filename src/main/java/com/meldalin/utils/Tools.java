/*
 * Gathers unrelated helpers: package and version info, system state checks, the soft keyboard,
 * HTML stripping, asset reading, gallery Uris, image size parameters, id encoding, file sizes and
 * flattening of nested maps. Apart from the public static id and token fields, which any class can
 * read or change, the methods keep no state. They call only each other and platform APIs. Many
 * take a Context and read system services or resources from it on each call.
 */
package com.meldalin.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.meldalin.BuildConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 常用工具
 */
public class Tools {

    // 登录后保存的用户 id 与 token
    public static String id;
    /**
     * Plain public static fields with no synchronisation; they are null until assigned, hold the
     * last value written, and are lost when the process restarts.
     */
    public static String token;

    /**
     * 应用包名（FileProvider 的 authority 为 包名 + ".provider"）
     */
    public static String getPackageName() {
        // Comes from the build configuration, so it gives the application id without needing a
        // Context.
        return BuildConfig.APPLICATION_ID;
    }

    /**
     * 版本号 versionCode，取不到时为 0
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 版本名 versionName，如 2.8.3
     */
    public static String getVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A failed lookup and a missing versionName both yield an empty string, never null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 打开应用市场的本应用页面
     */
    public static void openAppStore(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // An Activity context starts the store in its own task, while other contexts need NEW_TASK
        // or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "未安装应用市场", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Only says the active network reports itself connected; it does not test whether a server
        // is reachable.
        return info != null && info.isConnected();
    }

    /**
     * 是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        // Walks the whole installed package list and matches com.tencent.mm exactly.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo info : packages) {
                if ("com.tencent.mm".equals(info.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * GPS 定位是否已开启
     */
    public static boolean openGPSSettings(Context context) {
        // Only reports whether the GPS provider is enabled; no settings screen is opened.
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 弹出软键盘
     */
    public static void showInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput switches the keyboard's state, so a call while it is already showing
            // may hide it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * 去掉 html 标签，只留文字
     */
    public static String delHTMLTag(String htmlStr) {
        if (htmlStr == null) {
            return "";
        }
        // (?is) makes matching case-insensitive and lets . cross line breaks, and the lazy .*?
        // removes each script or style block with its body separately; only &nbsp; is decoded,
        // e.g. <p>a&nbsp;<b>b</b></p> gives a b.
        String text = htmlStr.replaceAll("(?is)<script[^>]*?>.*?</script>", "")
                .replaceAll("(?is)<style[^>]*?>.*?</style>", "")
                .replaceAll("<[^>]+>", "")
                .replace("&nbsp;", " ");
        return text.trim();
    }

    /**
     * 读取 assets 下的文件内容（json 文本）
     */
    public static String loadInputStreamToJson(Context context, String fileName) throws IOException {
        InputStream in = context.getAssets().open(fileName);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // All bytes are gathered before decoding, so a multi-byte UTF-8 character split across
            // two 4096-byte reads is still decoded correctly.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * 相册返回的图片 Uri；file:// 形式换成媒体库的 content:// 形式，以便按 DATA 列查询路径
     */
    public static Uri getPictureUri(Context context, Intent data) {
        Uri uri = data.getData();
        if (uri == null || !"file".equals(uri.getScheme())) {
            return uri;
        }
        String path = uri.getPath();
        // Finds the media row whose DATA column equals the file path.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?",
                new String[]{path}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    long imageId = cursor.getLong(0);
                    return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);
                }
            } finally {
                cursor.close();
            }
        }
        // A null cursor or no matching row keeps the original file Uri.
        return uri;
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 服务器图片（/file 下）的缩放参数：按屏幕宽度、给定质量缩放，如 "@1080w80Q_r"
     */
    public static String getShowWidth(Context context, int quality) {
        return sizeParam(context, quality, 1);
    }

    /**
     * 缩放参数：一行三张图，宽为屏幕宽的 1/3
     */
    public static String getShowWidth3_1(Context context, int quality) {
        return sizeParam(context, quality, 3);
    }

    /**
     * 缩放参数：宽为屏幕宽的 1/4
     */
    public static String getShowWidth4_1(Context context, int quality) {
        return sizeParam(context, quality, 4);
    }

    /**
     * 缩放参数：宽为屏幕宽的 1/6
     */
    public static String getShowWidth6_1(Context context, int quality) {
        return sizeParam(context, quality, 6);
    }

    // 格式与页面里直接拼的 "@180w80Q_r" 相同：@宽w质量Q_r
    private static String sizeParam(Context context, int quality, int count) {
        // A 1080 px screen with count 3 gives width 360 and, with quality 80, @360w80Q_r; max
        // keeps the width at least 1.
        int width = Math.max(1, getWidth(context) / count);
        return "@" + width + "w" + quality + "Q_r";
    }

    /**
     * 环信账号及页面参数里的用户 id：id 各字符的编码以下划线相连（如 "bQ=" 为 "98_81_61"），
     * 大小写不同的 id 不会相撞，也只含环信接受的数字和下划线
     */
    public static String getEasemobUsername(String id) {
        if (id == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < id.length(); i++) {
            // Each UTF-16 char becomes its decimal code, e.g. A1 gives 65_49; the first code has
            // no leading underscore.
            sb.append(i == 0 ? "" : "_").append((int) id.charAt(i));
        }
        return sb.toString();
    }

    /**
     * 文件或文件夹的大小（字节数的文本）
     */
    public static String getAutoFileOrFilesSize(String filePath) {
        File file = new File(filePath);
        // Returns raw bytes as text, e.g. 2048, not a formatted size; a missing path gives 0.
        return String.valueOf(getSize(file));
    }

    /**
     * Sums file lengths recursively; folders themselves add nothing, and an unreadable folder,
     * whose listFiles is null, counts as 0.
     */
    private static long getSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /**
     * 字节数转成 B、KB、MB、GB 文本
     */
    public static String FormetFileSize(long fileS) {
        // Values under 1024 print whole bytes, e.g. 512B; each larger unit divides by the next
        // power of 1024, e.g. 1536 gives 1.50KB, and #.00 always prints two decimals with the
        // default locale's separator.
        DecimalFormat df = new DecimalFormat("#.00");
        if (fileS == 0) {
            return "0B";
        } else if (fileS < 1024) {
            return fileS + "B";
        } else if (fileS < 1048576) {
            return df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            return df.format((double) fileS / 1048576) + "MB";
        } else {
            return df.format((double) fileS / 1073741824) + "GB";
        }
    }

    /**
     * 圈子成员 Map（成员 id -> 成员信息）的成员信息列表
     */
    public static List<Map<String, Object>> hasNext(Map map) {
        // Only values that are Maps are kept, in the map's iteration order; other values are
        // skipped, and the unchecked cast trusts each inner map's key and value types.
        List<Map<String, Object>> list = new ArrayList<>();
        if (map == null) {
            return list;
        }
        Iterator iterator = map.values().iterator();
        while (iterator.hasNext()) {
            Object value = iterator.next();
            if (value instanceof Map) {
                list.add((Map<String, Object>) value);
            }
        }
        return list;
    }

    /**
     * 用户 Map（用户 id -> 用户信息）的用户信息列表
     */
    public static List<Map> hasNext2(Map map) {
        // Same walk as hasNext, returning raw Map elements.
        List<Map> list = new ArrayList<>();
        if (map == null) {
            return list;
        }
        Iterator iterator = map.values().iterator();
        while (iterator.hasNext()) {
            Object value = iterator.next();
            if (value instanceof Map) {
                list.add((Map) value);
            }
        }
        return list;
    }

    /**
     * 成员 Map 的 key（成员 id）列表
     */
    public static List<String> hasNextKey(Map map) {
        List<String> list = new ArrayList<>();
        if (map == null) {
            return list;
        }
        Iterator iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            // String.valueOf turns each key into text, so a null key becomes the string null.
            list.add(String.valueOf(iterator.next()));
        }
        return list;
    }
}
