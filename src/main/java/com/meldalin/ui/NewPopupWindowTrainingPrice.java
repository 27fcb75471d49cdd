/*
 * Shows a full-width bottom popup where the user picks one of up to five course options and
 * confirms sign-up. The caller fills it through setOrdeDate, setCoursItemDate and setType. The
 * checkbox listener keeps a single row selected and records that row's name and price in shared
 * fields. The confirm button then calls the free sign-up callback or opens ConfirmOrderActivity
 * with those fields. The down arrow, or a tap above the handle area, closes the popup.
 */
package com.meldalin.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldalin.R;
import com.meldalin.activity.ConfirmOrderActivity;
import com.meldalin.bean.CoursItemBean;
import com.meldalin.callback.SignFreeCallback;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.LogUtils;

import java.util.List;

public class NewPopupWindowTrainingPrice extends PopupWindow implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private View mMenuView;
    private Button btn_isyes;
    private Context mContext;
    /**
     * The four arrays are parallel: index i in each refers to the same row, so the rows from
     * rl_item1 to rl_item5 map to indexes 0 to 4.
     */
    private CheckBox[] checkBoxes = new CheckBox[5];
    private RelativeLayout[] relativeLayouts = new RelativeLayout[5];
    private TextView[] textViews_title = new TextView[5];
    private TextView[] textViews_price = new TextView[5];
    private TextView tv_redtip, tv_graytip;

    /**
     * These order details are sent to ConfirmOrderActivity; coursename and courseprice start as
     * the last item from setCoursItemDate and change with each checkbox selection.
     */
    private String city, courseaddress, courseid, coursetime, courseprice, coursename;
    /**
     * Starts empty, so until setCoursItemDate passes "1" the confirm button takes the paid order
     * path.
     */
    private String isFree = "";
    private String vbTrain = "";
    private int seze;
    private String needSignInfo = "";
    private ImageView iv_down;


    /**
     * The constructor takes an Activity because onClick later casts mContext to Activity to start
     * the order screen.
     */
    public NewPopupWindowTrainingPrice(Activity context) {
        super(context);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popup_coursechoose_new, null);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        iv_down = (ImageView) mMenuView.findViewById(R.id.iv_down);
        tv_graytip = (TextView) mMenuView.findViewById(R.id.tv_graytip);
        btn_isyes = (Button) mMenuView.findViewById(R.id.btn_isyes);
        //初始化控件
        relativeLayouts[0] = (RelativeLayout) mMenuView.findViewById(R.id.rl_item1);
        relativeLayouts[1] = (RelativeLayout) mMenuView.findViewById(R.id.rl_item2);
        relativeLayouts[2] = (RelativeLayout) mMenuView.findViewById(R.id.rl_item3);
        relativeLayouts[3] = (RelativeLayout) mMenuView.findViewById(R.id.rl_item4);
        relativeLayouts[4] = (RelativeLayout) mMenuView.findViewById(R.id.rl_item5);
        textViews_title[0] = (TextView) mMenuView.findViewById(R.id.tv_title1);
        textViews_title[1] = (TextView) mMenuView.findViewById(R.id.tv_title2);
        textViews_title[2] = (TextView) mMenuView.findViewById(R.id.tv_title3);
        textViews_title[3] = (TextView) mMenuView.findViewById(R.id.tv_title4);
        textViews_title[4] = (TextView) mMenuView.findViewById(R.id.tv_title5);
        textViews_price[0] = (TextView) mMenuView.findViewById(R.id.tv_price1);
        textViews_price[1] = (TextView) mMenuView.findViewById(R.id.tv_price2);
        textViews_price[2] = (TextView) mMenuView.findViewById(R.id.tv_price3);
        textViews_price[3] = (TextView) mMenuView.findViewById(R.id.tv_price4);
        textViews_price[4] = (TextView) mMenuView.findViewById(R.id.tv_price5);
        checkBoxes[0] = (CheckBox) mMenuView.findViewById(R.id.cb_item1);
        checkBoxes[1] = (CheckBox) mMenuView.findViewById(R.id.cb_item2);
        checkBoxes[2] = (CheckBox) mMenuView.findViewById(R.id.cb_item3);
        checkBoxes[3] = (CheckBox) mMenuView.findViewById(R.id.cb_item4);
        checkBoxes[4] = (CheckBox) mMenuView.findViewById(R.id.cb_item5);
        checkBoxes[0].setOnCheckedChangeListener(this);
        checkBoxes[1].setOnCheckedChangeListener(this);
        checkBoxes[2].setOnCheckedChangeListener(this);
        checkBoxes[3].setOnCheckedChangeListener(this);
        checkBoxes[4].setOnCheckedChangeListener(this);
        tv_redtip = (TextView) mMenuView.findViewById(R.id.tv_redtip);
        tv_graytip = (TextView) mMenuView.findViewById(R.id.tv_graytip);

        iv_down.setOnClickListener(this);
        btn_isyes.setOnClickListener(this);

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        this.update();
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // The top edge of rl_hand, in mMenuView coordinates, is the boundary: a tap
                // released above it counts as outside the sheet.
                int height = mMenuView.findViewById(R.id.rl_hand).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root view, including those below the
                // boundary.
                return true;
            }
        });

    }

    /**
     * Only the free path in onClick uses this callback, so it must be set through
     * setOtherlisttener before a free course is confirmed.
     */
    private com.meldalin.callback.SignFreeCallback SignFreeCallback;


    public void setOtherlisttener(com.meldalin.callback.SignFreeCallback SignFreeCallback) {
        this.SignFreeCallback = SignFreeCallback;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_isyes:

                // The popup is dismissed first, and both branches below still run because they use
                // only the stored fields.
                dismiss();
                //去报名系统
                if ("1".equals(isFree)) {
                    SignFreeCallback.SignFree();
                } else {
                    Bundle b = new Bundle();
                    b.putString("city", city);
                    b.putString("coursetime", coursetime);
                    b.putString("courseaddress", courseaddress);
                    b.putString("courseid", courseid);
                    b.putString("coursename", coursename);
                    b.putString("courseprice", courseprice);
                    b.putString("needSignInfo", needSignInfo);
                    // The Bundle keys must match the ones ConfirmOrderActivity reads; courseprice
                    // here is the value from the last selection or the last list item.
                    ActivityUtils.jumpToActivity((Activity) mContext, ConfirmOrderActivity.class, b);
                }

                break;
            case R.id.iv_down:
                dismiss();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking does nothing here, because the loop below unchecks the other boxes and each
        // of them calls back with isChecked false.
        if (isChecked) {
            for (int i = 0; i < checkBoxes.length; i++) {
                // Rows are matched by view id rather than by reference, so each cb_item id must be
                // unique in the layout.
                if (checkBoxes[i].getId() == buttonView.getId()) {
                    LogUtils.e("====checkBoxes", "" + i);
                    // The tapped box is already checked, so CompoundButton fires no second
                    // callback for this call.
                    checkBoxes[i].setChecked(true);
                    textViews_title[i].setTextColor(Color.parseColor("#ffffff"));
                    textViews_price[i].setTextColor(Color.parseColor("#ffffff"));
                    coursename = String.valueOf(textViews_title[i].getText());
                    // The code removes only the currency sign, so a label set as "¥ 199" gives "
                    // 199" with the space kept. A free row's label has no sign, so its text is
                    // stored unchanged.
                    courseprice = String.valueOf(textViews_price[i].getText()).replace("¥", "");
                } else {
                    checkBoxes[i].setChecked(false);
                    textViews_title[i].setTextColor(Color.parseColor("#000000"));
                    textViews_price[i].setTextColor(Color.parseColor("#ff9c4b"));
                }
            }
        }
    }

    /**
     * Sets the fields that onClick packs into the Bundle; the red tip appears only when vbTrain is
     * exactly "1".
     */
    public void setOrdeDate(String city, String coursetime, String courseaddress, String courseid, String vbTrain, String needSignInfo) {
        this.city = city;
        this.coursetime = coursetime;
        this.courseaddress = courseaddress;
        this.courseid = courseid;
        this.vbTrain = vbTrain;
        this.needSignInfo = needSignInfo;
        if ("1".equals(vbTrain)) {
            tv_redtip.setVisibility(View.VISIBLE);
        } else {
            tv_redtip.setVisibility(View.GONE);
        }
    }

    /**
     * 设置课程信息
     */
    public void setCoursItemDate(List<CoursItemBean> itemBeans, String isFree) {
        this.isFree = isFree;
        if ("1".equals(isFree)) {
            for (int i = 0; i < itemBeans.size(); i++) {
                String courseName = itemBeans.get(i).getCourseName();
                relativeLayouts[i].setVisibility(View.VISIBLE);
                textViews_title[i].setText(courseName);
                // Free rows show a fixed label instead of a price, and courseprice is left as it
                // was because the free path never sends it.
                textViews_price[i].setText("免费");
                coursename = courseName;

            }
        } else {
            for (int i = 0; i < itemBeans.size(); i++) {
                String courseName = itemBeans.get(i).getCourseName();
                String courseprice1 = itemBeans.get(i).getCourseprice();
                relativeLayouts[i].setVisibility(View.VISIBLE);
                textViews_title[i].setText(courseName);
                // A space follows the currency sign, which is why the stripped price in
                // onCheckedChanged keeps a leading space.
                textViews_price[i].setText("¥ " + courseprice1);
                coursename = courseName;
                courseprice = courseprice1;
            }
        }

    }

    /**
     * Maps the course status to the button label. Statuses that do not allow sign-up also make the
     * button unclickable. courseType must not be null; registerType is read only when courseType
     * is "4" or "9".
     */
    public void setType(String courseType, String registerType) {
        if (courseType.equals("1")) {
            btn_isyes.setText("已报名");
            btn_isyes.setClickable(false);
        } else if (courseType.equals("3")) {
            btn_isyes.setText("未开启");
            btn_isyes.setClickable(false);
        } else if (courseType.equals("4") && !registerType.equals("2")) {
            btn_isyes.setText("立即报名");
        } else if (courseType.equals("5")) {
            btn_isyes.setText("报名已截止");
            btn_isyes.setClickable(false);
        } else if (courseType.equals("6")) {
            btn_isyes.setText("培训已结束");
            btn_isyes.setClickable(false);
        } else if (courseType.equals("9") && !registerType.equals("2")) {
            // Only the queue state shows the gray tip, and no branch hides it again.
            tv_graytip.setVisibility(View.VISIBLE);
            btn_isyes.setText("参加排队");
        } else if (courseType.equals("10")) {
            btn_isyes.setText("已报满");
            btn_isyes.setClickable(false);
        } else {
            btn_isyes.setText("未开启");
            btn_isyes.setClickable(false);
        }
        // The popup is dismissed right away whenever seze is 0, after the button state is set.
        if (seze == 0) {
            dismiss();
        }
    }
}
