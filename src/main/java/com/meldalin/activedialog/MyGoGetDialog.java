/*
 * A centered dialog that lists the entries passed in, using YouhuiAdapter. When the list is empty,
 * it shows an empty-state view instead. The list is given in the constructor and read only in
 * showDialog, which also binds three buttons; each of them only dismisses the dialog.
 */
package com.meldalin.activedialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meldalin.R;
import com.meldalin.adapter.YouhuiAdapter;
import com.meldalin.bean.MyListbean;

import java.util.List;

public class MyGoGetDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ListView listView;
    private LinearLayout linearLayout, linear_no;
    /**
     * The caller's list is kept by reference and must be non-null, because showDialog reads its
     * size. Changes made to it before showDialog is called are what get shown.
     */
    List<MyListbean.DataBean> list;

    public MyGoGetDialog(Context context, List<MyListbean.DataBean> list) {
        super(context);
        mContext = context;
        this.list = list;
        setContentView(R.layout.activedialog_goget);
        setCanceledOnTouchOutside(true);
    }

    public void showDialog() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.style_dialog);
        window.setBackgroundDrawableResource(R.color.colorTransparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        show();
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.text_goget).setOnClickListener(this);
        findViewById(R.id.text_back).setOnClickListener(this);
        linearLayout = (LinearLayout) findViewById(R.id.linear22);
        linear_no = (LinearLayout) findViewById(R.id.linear_no);
        listView = (ListView) findViewById(R.id.lsitviewll);
        // An empty list hides both linear22 and the ListView and shows linear_no. A list of, say,
        // three entries gets a new adapter and the opposite visibilities. Both branches set all
        // three views, so no visibility is left over from an earlier call.
        if (list.size() == 0) {
            linearLayout.setVisibility(View.GONE);
            linear_no.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            YouhuiAdapter youhuiAdapter = new YouhuiAdapter(mContext, list);
            listView.setAdapter(youhuiAdapter);
            linear_no.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The three cases do the same thing. A button that should act differently needs its own
        // branch here.
        switch (v.getId()) {
            case R.id.close:
                this.dismiss();
                break;
            case R.id.text_goget:
                this.dismiss();
                break;
            case R.id.text_back:
                this.dismiss();
                break;
        }
    }
}
