/*
 * Lists the user's shipping addresses for AddressManageActivity, showing recipient, phone,
 * detailed address and a default marker per row. A tap on the row goes to the Recycle_listener
 * with the row position; the default toggle, edit and delete actions go to the
 * AddressListcallback, with the user id and token read from SPUtils. Both listeners must be set
 * through their setters before the first tap, or the handler calls a null reference. The adapter
 * holds the caller's list by reference and never changes it itself: the default toggles only
 * change the row's look and ask the callback to update, so the owner must refresh the list and the
 * adapter to keep the display in step.
 */
package com.meldalin.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.activity.AddressListBean;
import com.meldalin.activity.AddressManageActivity;
import com.meldalin.callback.AddressListcallback;
import com.meldalin.callback.Recycle_listener;

import java.util.List;

/**
 * RecyclerView的Adapter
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

    @Override
    public AddressAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_addresslist, parent, false);
        AddressAdapter.ViewHolder viewhoder = new AddressAdapter.ViewHolder(v);
        return viewhoder;
    }

    @Override
    public void onBindViewHolder(final AddressAdapter.ViewHolder holder, final int position) {

        holder.textAddressName.setText(list_address.get(position).getRecipients());
        holder.textAddressPhone.setText(list_address.get(position).getPhone());
        holder.textAddressAddress.setText(list_address.get(position).getDetailAddress());

        // An isDefault of 1 marks the default address and draws a checked box with teal text; any
        // other value is shown as not default in black.
        if (list_address.get(position).getIsDefault() == 1) {
            holder.checkboxAddress.setChecked(true);
            holder.textDefault.setTextColor(Color.parseColor("#1EC0B3"));
        } else {
            holder.checkboxAddress.setChecked(false);
            holder.textDefault.setTextColor(Color.parseColor("#000000"));
        }

        // The listener gets only the position; it must look up the item in its own copy of the
        // list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recycle_listener.setOnclicklistener(position);
            }
        });

        //設置預設地址(更新預設地址)
        holder.linearDefaultaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch follows the stored flag, not the checkbox, so a second tap before the
                // list is refreshed repeats the same request.
                if (list_address.get(position).getIsDefault() == 1) {
                    holder.checkboxAddress.setChecked(false);
                    holder.textDefault.setTextColor(Color.parseColor("#000000"));
                    // SPUtils returns the stored value or the fallback "0000" when nothing is
                    // stored; the cast assumes a String was saved under the key.
                    String uid = (String) SPUtils.get(context, "id", "0000");
                    String access_token = (String) SPUtils.get(context, "token", "0000");
                    callback.NoDefaultAddress(uid, access_token, list_address.get(position).getId());
                } else {
                    holder.checkboxAddress.setChecked(true);
                    holder.textDefault.setTextColor(Color.parseColor("#1EC0B3"));
                    String uid = (String) SPUtils.get(context, "id", "0000");
                    String access_token = (String) SPUtils.get(context, "token", "0000");
                    // DefaultAddress takes the id as a String, made by concatenation, while
                    // NoDefaultAddress takes getId() as it is.
                    callback.DefaultAddress(uid, access_token, list_address.get(position).getId() + "");
                }
            }
        });

        //設置預設地址
        holder.checkboxAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A CheckBox flips its own checked state on click, so this handler sets only the
                // text color and leaves the box alone.
                if (list_address.get(position).getIsDefault() == 1) {
                    holder.textDefault.setTextColor(Color.parseColor("#000000"));
                    String uid = (String) SPUtils.get(context, "id", "0000");
                    String access_token = (String) SPUtils.get(context, "token", "0000");
                    callback.NoDefaultAddress(uid, access_token, list_address.get(position).getId());

                } else {
                    holder.textDefault.setTextColor(Color.parseColor("#1EC0B3"));
                    String uid = (String) SPUtils.get(context, "id", "0000");
                    String access_token = (String) SPUtils.get(context, "token", "0000");
                    callback.DefaultAddress(uid, access_token, list_address.get(position).getId() + "");
                }
            }
        });

        holder.linearEditaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The bean itself is handed to the callback, so changes made to it there act on
                // the adapter's list.
                AddressListBean.DataBean addressListResInfo = list_address.get(position);
                callback.UpdateAddress(addressListResInfo);
            }
        });

        holder.linearDeleteaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uid = (String) SPUtils.get(context, "id", "0000");
                String access_token = (String) SPUtils.get(context, "token", "0000");
                // Deletion is left to the callback; the adapter does not remove the row itself.
                callback.deleteAddress(uid, access_token, list_address.get(position).getId());

            }
        });


    }

    @Override
    public int getItemCount() {
        // There is no null check, so the list passed to the constructor must not be null.
        return list_address.size();
    }

    public void setOnclicklistener(Recycle_listener recycle_listener) {
        this.recycle_listener = recycle_listener;
    }

    public void setOtherlisttener(AddressListcallback callback) {
        this.callback = callback;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.text_address_name)
        TextView textAddressName;
        @Bind(R.id.text_address_phone)
        TextView textAddressPhone;
        @Bind(R.id.text_address_address)
        TextView textAddressAddress;
        @Bind(R.id.checkbox_address)
        CheckBox checkboxAddress;
        @Bind(R.id.linear_editaddress)
        LinearLayout linearEditaddress;
        @Bind(R.id.linear_deleteaddress)
        LinearLayout linearDeleteaddress;
        @Bind(R.id.linear_defaultaddress)
        LinearLayout linearDefaultaddress;
        @Bind(R.id.linear_address)
        LinearLayout linearAddress;
        @Bind(R.id.text_default)
        TextView textDefault;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
