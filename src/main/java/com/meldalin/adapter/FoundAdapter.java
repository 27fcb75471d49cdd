/*
 * Lists discover articles from a Discover object; each row shows its identify value and title.
 * Tapping a row opens FoundDetails with the title and the article id. setDiscover must be called
 * before the RecyclerView asks for a count, because getItemCount and binding read discover
 * directly.
 */
package com.meldalin.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldalin.R;
import com.meldalin.activity.FoundDetails;
import com.meldalin.bean.Discover;
import com.meldalin.utils.ActivityUtils;

public class FoundAdapter extends RecyclerView.Adapter<FoundAdapter.ViewHolder> {
    private Context context;
    /**
     * Stays null until setDiscover; no copy is taken, and changes show only after the caller
     * refreshes.
     */
    private Discover discover;

    public FoundAdapter(Context context) {
        this.context = context;
    }

    public void setDiscover(Discover discover) {
        this.discover = discover;
    }



    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView fount_type;
        TextView found_content;
        RelativeLayout item;
        public ViewHolder(View itemView) {
            super(itemView);
            fount_type = (TextView) itemView.findViewById(R.id.fount_type);
            found_content = (TextView) itemView.findViewById(R.id.found_content);
            item = itemView.findViewById(R.id.item);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.found_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // String.valueOf lets non-string or null values appear as text, with null shown as "null".
        holder.fount_type.setText(String.valueOf(discover.getData().get(position).getIdentify()));
        holder.found_content.setText(String.valueOf(discover.getData().get(position).getTitle()));
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are read from discover when the tap happens, using the position
                // captured at bind time.
                Bundle bundle = new Bundle();
                bundle.putString("title", String.valueOf(discover.getData().get(position).getTitle()));
                bundle.putString("articleId", String.valueOf(discover.getData().get(position).getId()));
                // The cast requires the adapter to be built with an Activity context.
                ActivityUtils.jumpToActivity((Activity)context, FoundDetails.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return discover.getData().size();
    }
}
