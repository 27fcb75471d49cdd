/*
 * Row actions carry the user id and token. Setting the default passes the address id as text,
 * while cancel and delete pass an int.
 */
package com.meldalin.callback;

import com.meldalin.activity.AddressListBean;

/**
 * 地址列表操作回调：设为默认、取消默认、删除、编辑
 */
public interface AddressListcallback {
    void DefaultAddress(String id, String token, String useraddressId);

    void NoDefaultAddress(String id, String token, int userAddressid);

    void deleteAddress(String id, String token, int useraddressId);

    void UpdateAddress(AddressListBean.DataBean databean);
}
