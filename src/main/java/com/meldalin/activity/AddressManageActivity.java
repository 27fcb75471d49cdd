/*
 * Lists the user's saved addresses from the server and lets the user add, edit or delete an
 * address, or set or clear the default. Every request goes through BaseActivity's requestNetPost
 * with a string tag, and loadNetResult switches on that tag. Each change (default set, default
 * cleared, delete) fetches the list again. onResume also fetches it, so the list is fresh after
 * returning from the add or edit screens. When started with the extra "from" equal to 1, tapping
 * an address sends its fields back to the caller and closes this screen.
 */
package com.meldalin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.callback.AddressListcallback;
import com.meldalin.callback.Recycle_listener;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.ToastUtil;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

@SuppressWarnings("ALL")
public class AddressManageActivity extends BaseActivity {


    /**
     * These four fields are filled by the generated view binder when ButterKnife.bind runs in
     * initView, and they stay null until then.
     */
    Toolbar toolBar;
    Button btnCreateNewaddress;
    RecyclerView recyclerviewAddress;
    LinearLayout linearNoaddress;

    /**
     * Replaced by each "Addresslist" response; the adapter and the selection callback both read
     * from it by position.
     */
    private List<AddressListBean.DataBean> list_address;
    private AddressAdapter addressAdapter;
    private Button btn_canel;
    private Button btn_right;
    /**
     * Selection mode flag: 1 means a tap returns the address, and any other value means a tap does
     * nothing here.
     */
    private int formcode=0;

    @Override
    public void init() {
        super.init();
        Intent intent=getIntent();
        // getIntExtra gives 0 when "from" is absent, so only callers that pass 1 get selection
        // behaviour.
        formcode=intent.getIntExtra("from",0);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_address_manage;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "地址管理");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume means returning from AddAddressActivity or
        // UpdateAddressActivity refreshes the list, even though no onActivityResult is handled
        // here.
        selectAddressList();
    }

    private void selectAddressList() {
        // params is the inherited map shared by every request here, so it is cleared first to drop
        // keys such as userAddressId left by an earlier call.
        params.clear();
        String id= (String) SPUtils.get(this,"id","0000");
        String token= (String) SPUtils.get(this,"token","0000");
        params.put("id",id);
        params.put("token",token);
        // The "Addresslist" tag routes the reply to the first case of loadNetResult.
        requestNetPost("http://home.mall.example/wap/userAddressList.do", params, "Addresslist", false,false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        switch (tag) {
            case "Addresslist":
                // With a null result the current views are left as they were and only a toast is
                // shown.
                if (result != null) {
                    AddressListBean bean = gson.fromJson(result, AddressListBean.class);
                    list_address = bean.getData();
                    // An empty list hides the RecyclerView and shows the no-address placeholder.
                    // Otherwise setAdapter builds a new adapter around the new list.
                    if (list_address.size() == 0) {
                        recyclerviewAddress.setVisibility(View.GONE);
                        linearNoaddress.setVisibility(View.VISIBLE);
                    } else {
                        recyclerviewAddress.setVisibility(View.VISIBLE);
                        linearNoaddress.setVisibility(View.GONE);
                        setAdapter();
                    }
                } else {
                    ToastUtil.show(this,"未获取到数据,请返回重试");
                }
                break;
            case "DeleteAddress":
                //重新请求地址列表并刷新页面
                selectAddressList();
                // The redrawn list is replaced when the "Addresslist" response arrives and
                // setAdapter runs again.
                addressAdapter.notifyDataSetChanged();
                break;
            case "DefaultSetAddress"://选择新的默认地址后请求地址列表
                selectAddressList();
                break;
            case"noDefaultAddress":
                selectAddressList();
                break;

        }


    }


    private void setAdapter() {
        // A new layout manager, adapter and listener set is created on each successful load, so
        // the callbacks below always see the current list_address.
        recyclerviewAddress.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new AddressAdapter(this, list_address);
        recyclerviewAddress.setAdapter(addressAdapter);
        addressAdapter.setOnclicklistener(new Recycle_listener() {
            @Override
            public void setOnclicklistener(int position) {
                //选择地址直接返回data值
                if (formcode==1){
                    Intent intent = new Intent(AddressManageActivity.this, ConfirmOrderActivity.class);
                    // All nine extras come from the same entry at position, for example the name,
                    // phone and province codes and descriptions of the third address when position
                    // is 2.
                    intent.putExtra("name", list_address.get(position).getRecipients());
                    intent.putExtra("phone", list_address.get(position).getPhone());
                    intent.putExtra("address", list_address.get(position).getDetailAddress());
                    intent.putExtra("province", list_address.get(position).getProvince());
                    intent.putExtra("provinceDesc", list_address.get(position).getProvinceDesc());
                    intent.putExtra("city", list_address.get(position).getCity());
                    intent.putExtra("cityDesc", list_address.get(position).getCityDesc());
                    intent.putExtra("township", list_address.get(position).getTownship());
                    intent.putExtra("townshipDesc", list_address.get(position).getTownshipDesc());
                    // The caller receives RESULT_OK and these extras in onActivityResult; this
                    // screen then closes.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }


        });
        addressAdapter.setOtherlisttener(new AddressListcallback() {

            @Override
            public void DefaultAddress(String id, String token, String useraddressId) {
                params.clear();
                params.put("id", id);
                params.put("token", token);
                params.put("userAddressId", useraddressId);
                // The "DefaultSetAddress" tag makes loadNetResult fetch the list again, so the new
                // default is shown.
                requestNetPost("http://home.mall.example/wap/userAddressDefaultSet.do", params, "DefaultSetAddress", false,false);
            }

            @Override
            public void NoDefaultAddress(String id, String token, int userAddressid) {
                params.clear();
                params.put("id", id);
                params.put("token", token);
                // Clearing the default goes through the general update endpoint with isDefault set
                // to "2" for that address id.
                params.put("userAddressBean.id", userAddressid+"");
                params.put("userAddressBean.isDefault","2");
                requestNetPost("http://home.mall.example/wap/userAddressUpdate.do", params, "noDefaultAddress", false,false);
            }

            @Override
            public void deleteAddress(String id, String token, int useraddressId) {
                // Deletion is not sent here; it waits for the confirm button in the dialog.
                showAlertdialog(id, token, useraddressId);
            }

            @Override
            public void UpdateAddress(AddressListBean.DataBean databean) {
                Bundle bundle = new Bundle();
                // The entry is passed whole as a Serializable under "databean", with request code
                // 100; the refresh comes from onResume.
                bundle.putSerializable("databean", databean);
                ActivityUtils.startActivityForResult(AddressManageActivity.this, UpdateAddressActivity.class, 100, bundle);
            }

        });

    }


    //弹出dialog删除地址
    private void showAlertdialog(final String id, final String token, final int useraddressId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AddressManageActivity.this);
        View view = LayoutInflater.from(AddressManageActivity.this).inflate(R.layout.alert_deleteaddress, null, false);
        // The two buttons are kept in fields, which are overwritten each time a dialog is shown.
        btn_canel = (Button) view.findViewById(R.id.btn_delete_canelcanel);
        btn_right = (Button) view.findViewById(R.id.btn_delete_rightright);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        btn_canel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirming clears params, posts the delete with the "DeleteAddress" tag and then
                // closes the dialog; the list refresh follows from loadNetResult.
                params.clear();
                params.put("id", id);
                params.put("token", token);
                params.put("userAddressId", useraddressId+"");
                requestNetPost("http://home.mall.example/wap/userAddressDel.do", params, "DeleteAddress", false,false);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Called from the binder's click listener on btnCreateNewaddress; request code 10011 is not
     * checked here, because onResume refreshes the list.
     */
    public void onViewClicked() {
        startActivityForResult(new Intent(AddressManageActivity.this, AddAddressActivity.class), 10011);
    }
    @Override
    public void initListener() {
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        finish();
    }
}
