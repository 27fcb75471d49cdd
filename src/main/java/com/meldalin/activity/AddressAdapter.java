/*
 * Shows the user's saved addresses in a RecyclerView for AddressManageActivity and turns taps on
 * each row into calls to two listeners the screen installs. Each bound row shows recipient, phone
 * and detail address, and marks the default address with a checked box and a colored label. A tap
 * on the row body copies that address into the adapter's fields and reports the position, after
 * which getDate hands the copied values back as a map. Taps on the default toggle, edit and delete
 * areas pass the user's id, token and the address id or bean to the callback instead of acting
 * locally.
 */
package com.meldalin.activity;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.callback.AddressListcallback;
import com.meldalin.callback.Recycle_listener;

import java.util.HashMap;
import java.util.List;

/**
 * The list is kept by reference, so changes to it appear once the adapter is told to redraw.
 */
class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {
    AddressManageActivity context;
    List<AddressListBean.DataBean> list_address;
    Recycle_listener recycle_listener;
    AddressListcallback callback;

    public AddressAdapter(AddressManageActivity context, List<AddressListBean.DataBean> list_address) {
        this.context = context;
        this.list_address = list_address;
    }

    /**
     * One map instance is filled and returned on every getDate call, so an earlier result changes
     * when getDate runs again.
     */
    HashMap<String, String> InfoMap = new HashMap<>();
    /**
     * Selected-address fields, empty until a row body is tapped.
     */
    String name = "";
    String phone = "";
    String address = "";
    private String province = "";
    private String provinceDesc = "";
    private String city = "";
    private String cityDesc = "";
    private String township = "";
    private String townshipDesc = "";

    public HashMap<String, String> getDate() {
        // Only name, phone and address are checked, so the region fields may still be empty;
        // before any tap all three are empty and the result is null.
        if (!name.equals("") && !phone.equals("") && !address.equals("")) {
            InfoMap.put("name", name);
            InfoMap.put("phone", phone);
            InfoMap.put("address", address);
            InfoMap.put("province", province);
            InfoMap.put("provinceDesc", provinceDesc);
            InfoMap.put("city", city);
            InfoMap.put("cityDesc", cityDesc);
            InfoMap.put("township", township);
            InfoMap.put("townshipDesc", townshipDesc);
            return InfoMap;
        } else {
            return null;
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params without adding it twice.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_addresslist, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.textAddressName.setText(list_address.get(position).getRecipients());
        holder.textAddressPhone.setText(list_address.get(position).getPhone());
        holder.textAddressAddress.setText(list_address.get(position).getDetailAddress());

        // isDefault 1 marks the default address; any other value shows as not default.
        if (list_address.get(position).getIsDefault() == 1) {
            holder.checkboxAddress.setChecked(true);
            holder.textDefault.setTextColor(Color.parseColor("#1EC0B3"));
        } else {
            holder.checkboxAddress.setChecked(false);
            holder.textDefault.setTextColor(Color.parseColor("#000000"));
        }


        //整体条目单击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                name = list_address.get(position).getRecipients();
                phone = list_address.get(position).getPhone();
                address = list_address.get(position).getDetailAddress();
                province = list_address.get(position).getProvince();
                provinceDesc = list_address.get(position).getProvinceDesc();
                city = list_address.get(position).getCity();
                cityDesc = list_address.get(position).getCityDesc();
                township = list_address.get(position).getTownship();
                townshipDesc = list_address.get(position).getTownshipDesc();
                // Fields are filled before the listener runs so it can read them back through
                // getDate; recycle_listener must already be set.
                recycle_listener.setOnclicklistener(position);
            }
        });

        /**
         * 设置或取消默认地址
         */
        holder.linearDefaultaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The row is updated on screen at once, but the entry's isDefault is left as is,
                // so tapping again before the list is reloaded sends the same request.
                if (list_address.get(position).getIsDefault() == 1) {
                    holder.checkboxAddress.setChecked(false);
                    holder.textDefault.setTextColor(Color.parseColor("#000000"));
                    String id = (String) SPUtils.get(context, "id", "0000");
                    String toKen = (String) SPUtils.get(context, "token", "0000");
                    callback.NoDefaultAddress(id, toKen, list_address.get(position).getId());

                } else {
                    holder.checkboxAddress.setChecked(true);
                    holder.textDefault.setTextColor(Color.parseColor("#1EC0B3"));
                    String id = (String) SPUtils.get(context, "id", "0000");
                    String toKen = (String) SPUtils.get(context, "token", "0000");
                    // The id becomes a String by concatenation here but is passed as is to
                    // NoDefaultAddress.
                    callback.DefaultAddress(id, toKen, list_address.get(position).getId() + "");
                }
            }
        });
        /**
         * 设置或取消默认地址
         */
        holder.checkboxAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A CheckBox flips its own checked state on click, so only the label color is set
                // here; the branch still follows the stored isDefault.
                if (list_address.get(position).getIsDefault() == 1) {
                    holder.textDefault.setTextColor(Color.parseColor("#000000"));
                    String id = (String) SPUtils.get(context, "id", "0000");
                    String toKen = (String) SPUtils.get(context, "token", "0000");
                    callback.NoDefaultAddress(id, toKen, list_address.get(position).getId());

                } else {
                    holder.textDefault.setTextColor(Color.parseColor("#1EC0B3"));
                    String id = (String) SPUtils.get(context, "id", "0000");
                    String toKen = (String) SPUtils.get(context, "token", "0000");
                    callback.DefaultAddress(id, toKen, list_address.get(position).getId() + "");
                }
            }
        });

        /**
         * 编辑
         */
        holder.linearEditaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressListBean.DataBean dataBean = list_address.get(position);
                // Editing is left to the callback, which receives the whole entry.
                callback.UpdateAddress(dataBean);

            }
        });

        /**
         * 删除地址
         */
        holder.linearDeleteaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String id = (String) SPUtils.get(context, "id", "0000");
                String toKen = (String) SPUtils.get(context, "token", "0000");
                // Deleting is left to the callback; the row stays on screen here.
                callback.deleteAddress(id, toKen, list_address.get(position).getId());

            }
        });
    }


    @Override
    public int getItemCount() {
        return list_address.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView textAddressName;
        TextView textAddressPhone;
        TextView textAddressAddress;
        CheckBox checkboxAddress;
        LinearLayout linearEditaddress;
        LinearLayout linearDeleteaddress;
        LinearLayout linearDefaultaddress;
        LinearLayout linearAddress;
        TextView textDefault;

        ViewHolder(View view) {
            super(view);
            // Fills the fields through the holder's view binder.
            ButterKnife.bind(this, view);
        }
    }

    //得到点击位置的方法
    public void setOnclicklistener(Recycle_listener recycle_listener) {
        this.recycle_listener = recycle_listener;
    }

    /**
     * Receives default, edit and delete requests; must be set before those areas are tapped.
     */
    public void setOtherlisttener(AddressListcallback callback) {
        this.callback = callback;
    }

}
