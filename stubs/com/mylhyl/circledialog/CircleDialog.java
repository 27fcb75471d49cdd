// Stand-in for the circledialog library (not served by any registry): written from this app's callers.
package com.mylhyl.circledialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigItems;
import com.mylhyl.circledialog.callback.OnItemSelectListener;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.ItemsParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表对话框：一列选项（文字取各项的 toString()）加一个取消按钮。
 * 圆角、最大高度、颜色字号等参数只影响外观，这里不做处理。
 */
public class CircleDialog {

    public static class Builder {
        private final ItemsParams itemsParams = new ItemsParams();
        private final ButtonParams negativeParams = new ButtonParams();
        private final List<String> items = new ArrayList<>();
        private OnItemSelectListener itemListener;
        private String negativeText;
        private View.OnClickListener negativeListener;
        private boolean canceledOnTouchOutside = true;

        /**
         * Ignored in this stub. The library limits the dialog to this fraction of the screen
         * height, and setRadius below rounds its corners.
         */
        public Builder setMaxHeight(float maxHeight) {
            return this;
        }

        public Builder setRadius(int radius) {
            return this;
        }

        public Builder configItems(ConfigItems configItems) {
            // The params are filled in but never read here, so item colors, sizes and heights set
            // by the callback have no effect, unlike in the library. configNegative below behaves
            // the same way.
            configItems.onConfig(itemsParams);
            return this;
        }

        public Builder setItems(List<?> items, OnItemSelectListener listener) {
            this.items.clear();
            for (Object item : items) {
                this.items.add(String.valueOf(item));
            }
            itemListener = listener;
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder configNegative(ConfigButton configButton) {
            configButton.onConfig(negativeParams);
            return this;
        }

        public Builder setTextColor(int color) {
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public void show(FragmentManager manager) {
            DialogHost host = new DialogHost();
            host.builder = this;
            host.show(manager, "circleDialog");
        }
    }

    /** 承载对话框的 DialogFragment；界面重建后没有 Builder 时不再显示。 */
    public static class DialogHost extends DialogFragment {
        private Builder builder;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (builder == null) {
                setShowsDialog(false);
                dismissAllowingStateLoss();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Builder b = builder;
            ListView listView = new ListView(getActivity());
            listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, b.items));
            listView.setOnItemClickListener((parent, view, position, id) -> {
                if (b.itemListener == null || b.itemListener.onItemClick(view, position)) {
                    dismiss();
                }
            });
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity()).setView(listView);
            if (b.negativeText != null) {
                dialogBuilder.setNegativeButton(b.negativeText, (dialog, which) -> {
                    if (b.negativeListener != null) {
                        b.negativeListener.onClick(((AlertDialog) dialog).getButton(which));
                    }
                });
            }
            AlertDialog dialog = dialogBuilder.create();
            dialog.setCanceledOnTouchOutside(b.canceledOnTouchOutside);
            return dialog;
        }
    }
}
