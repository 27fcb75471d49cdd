/*
 * Wraps explicit-intent navigation with optional Bundle extras. It also keeps a static list of
 * registered activities that exitAll can finish together. add removes finishing activities before
 * registering a new one, so closed pages do not pile up, and it ignores duplicates.
 */
package com.meldalin.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 页面跳转与进程管理
 */
public class ActivityUtils {

    // 通过 add 加入管理的页面，exitAll 时统一关闭
    private static final List<Activity> activities = new ArrayList<>();

    /**
     * 跳转页面
     *
     * @param activity 当前页面
     * @param cls      目标页面
     * @param bundle   携带的数据，可为 null
     */
    public static void jumpToActivity(Activity activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    /**
     * 带返回结果的跳转
     */
    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 加入进程管理
     */
    public static void add(Activity activity) {
        // Removal goes through the iterator so the list can be changed while it is walked.
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isFinishing()) {
                iterator.remove();
            }
        }
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * 关闭所有加入管理的页面
     */
    public static void exitAll() {
        for (Activity activity : activities) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing drops the references, so this static list no longer keeps the finished
        // activities.
        activities.clear();
    }
}
