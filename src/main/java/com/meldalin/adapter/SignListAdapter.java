/*
 * Shows sign-up entries as rows built from listview_item, each with name, phone, status and an
 * operation label. setDatas replaces or appends a page. onBindViewHolder fills rows whose element
 * is a SignListBean.DataBean, and makes the operation label open PersonalInfoActivity with that
 * entry's id. The holder's views are injected by ButterKnife in its constructor.
 */
package com.meldalin.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldalin.R;
import com.meldalin.activity.PersonalInfoActivity;
import com.meldalin.bean.SignListBean;

import java.util.ArrayList;
import java.util.List;

public class SignListAdapter extends RecyclerView.Adapter<SignListAdapter.ViewHolder> {

    private Context context;
    /**
     * Raw list; only SignListBean.DataBean elements get their row filled.
     */
    private List datas;
    private ViewHolder viewholder;

    public SignListAdapter(Context context) {
        this.context = context;
        datas = new ArrayList();
    }

    /**
     * refreshType 1 clears first for a fresh load; other values append, e.g. a later page. A null
     * list is ignored, and no notify call is made here.
     */
    public void setDatas(List list, int refreshType) {
        if (list != null) {
            if (refreshType == 1) {
                datas.clear();
            }
            datas.addAll(list);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listview_item, parent, false);
        viewholder = new ViewHolder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The viewholder field is pointed at the current holder first, so the lines below fill the
        // row being bound.
        this.viewholder = holder;
        if (datas.get(position) instanceof SignListBean.DataBean) {
            SignListBean.DataBean signListBean = (SignListBean.DataBean) datas.get(position);
            viewholder.textJoinName.setText(signListBean.getName());
            viewholder.textJoinPhone.setText(signListBean.getPhone());

            // signUpStatus "6" reads 已删除 (deleted); every other status reads 已通过 (approved).
            if (String.valueOf(signListBean.getSignUpStatus()).equals("6")) {
                viewholder.textJoinState.setText("已删除");
            } else {
                viewholder.textJoinState.setText("已通过");
            }
            viewholder.textJoinOperation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, PersonalInfoActivity.class);
                    // The id is read from datas at tap time, using the position captured at bind,
                    // and is sent as the text extra userTrainId.
                    intent.putExtra("userTrainId",""+((SignListBean.DataBean) datas.get(position)).getId());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textJoinName;
        TextView textJoinPhone;
        TextView textJoinState;
        TextView textJoinOperation;

        ViewHolder(View view) {
            super(view);
            // Fills the four fields through SignListAdapter$ViewHolder$$ViewBinder; without this
            // call they stay null.
            ButterKnife.bind(this, view);
        }
    }
}
