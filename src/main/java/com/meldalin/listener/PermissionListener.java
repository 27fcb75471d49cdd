package com.meldalin.listener;

import java.util.List;

/**
 * 运行时权限申请结果
 */
public interface PermissionListener {
    //全部授权
    void onGranted();

    //被拒绝的权限
    void onDenied(List<String> deniedList);
}
