/*
 * A bottom popup that lets the user choose one of up to two course options and then either sign up
 * for free through a callback or open ConfirmOrderActivity with the order details. Callers supply
 * order fields with setOrdeDate, options and the free flag with setCoursItemDate, and the option
 * count with setSize before setType, which labels the confirm button and may dismiss or trim the
 * popup. coursename and courseprice start as the first option, and the RadioGroup listener
 * rewrites them from the visible labels whenever the selection changes. onClick bundles these
 * values for the order screen.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldalin.R;
import com.meldalin.activity.ConfirmOrderActivity;
import com.meldalin.bean.CoursItemBean;
import com.meldalin.callback.SignFreeCallback;
import com.meldalin.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程选择model
 */
public class PopupWindowTrainingPrice extends PopupWindow implements
		View.OnClickListener {
	/**
	 * The constructor takes an Activity, which makes the cast in onClick hold.
	 */
	private Context mContext;
	private View mMenuView;
	private ImageView iv_down;
	private Button btn_isyes;
	private String city;
	private String coursetime;
	private String courseaddress;
	private String courseid;
	private String coursename;
	private String courseprice;
	/**
	 * "1" shows the red tip, and "2" blocks the sign-up and queue labels in setType.
	 */
	private String vbTrain;
	private String needSignInfo;

	private TextView tv_graytip;// 排队
	/**
	 * Replaced wholesale by setCoursItemDate.
	 */
	private List<CoursItemBean> coursItemDate = new ArrayList<CoursItemBean>();
	private RadioGroup rad;
	private RadioButton rad_nameone;
	private RadioButton rad_nametwo;
	private TextView tv_priceone;
	private TextView tv_pricetwo;
	private TextView tv_redtip;
	private RelativeLayout rl_topall;
	/**
	 * Number of course options. It defaults to 0, so setType dismisses the popup unless setSize
	 * was called first.
	 */
	private int seze;
	/**
	 * Called only on the free path; it must be set through setOtherlisttener before the confirm
	 * button is tapped.
	 */
	private SignFreeCallback callback;
	/**
	 * "1" marks a free course. Any other value, including the initial empty string, takes the paid
	 * path.
	 */
	private String isFree="";
	public PopupWindowTrainingPrice(Activity mContext) {
		super(mContext);
		this.mContext = mContext;
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popup_coursechoose_test, null);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		iv_down = (ImageView) mMenuView.findViewById(R.id.iv_down);
		tv_graytip = (TextView) mMenuView.findViewById(R.id.tv_graytip);
		btn_isyes = (Button) mMenuView.findViewById(R.id.btn_isyes);
		rl_topall = (RelativeLayout) mMenuView.findViewById(R.id.rl_hand);
		tv_redtip = (TextView) mMenuView.findViewById(R.id.tv_redtip);
		tv_graytip = (TextView) mMenuView.findViewById(R.id.tv_graytip);

		rad = (RadioGroup) mMenuView.findViewById(R.id.rad);
		rad_nameone = (RadioButton) mMenuView.findViewById(R.id.rad_nameone);
		rad_nametwo = (RadioButton) mMenuView.findViewById(R.id.rad_nametwo);

		tv_priceone = (TextView) mMenuView.findViewById(R.id.tv_priceone);
		tv_pricetwo = (TextView) mMenuView.findViewById(R.id.tv_pricetwo);
		rad.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The chosen option gets white text, and the other is reset to a black name and an
				// orange price.
				switch (checkedId) {
				case R.id.rad_nameone:

					rad_nameone.setTextColor(Color.parseColor("#ffffff"));
					tv_priceone.setTextColor(Color.parseColor("#ffffff"));
					rad_nametwo.setTextColor(Color.parseColor("#000000"));
					tv_pricetwo
							.setTextColor(Color.parseColor("#ff9c4b"));

					coursename = String.valueOf(rad_nameone.getText());
					// The price is read back from its label with "¥" removed, so "¥ 199" becomes "
					// 199" with the space kept. In free mode the label "免费" becomes the price
					// unchanged.
					courseprice = String.valueOf(tv_priceone.getText());
					courseprice = courseprice.replace("¥", "");
					break;

				case R.id.rad_nametwo:

					rad_nameone
							.setTextColor(Color.parseColor("#000000"));
					tv_priceone.setTextColor(Color.parseColor("#ff9c4b"));
					rad_nametwo.setTextColor(Color.parseColor("#ffffff"));
					tv_pricetwo.setTextColor(Color.parseColor("#ffffff"));
					coursename = String.valueOf(rad_nametwo.getText());
					courseprice = String.valueOf(tv_pricetwo.getText());
					courseprice = courseprice.replace("¥", "");
					break;
				default:
					break;
				}
			}
		});

		iv_down.setOnClickListener(this);
		btn_isyes.setOnClickListener(this);
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		this.update();
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Same dismiss rule as the share popup: a release above rl_hand's top, in
				// mMenuView coordinates, closes the popup.
				int height = mMenuView.findViewById(R.id.rl_hand).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}

		});
	}

	/**
	 * Stores the fields that onClick later puts in the order bundle. A null vbTrain hides the red
	 * tip, because the comparison is made on the literal.
	 */
	public void setOrdeDate(String city, String coursetime,
			String courseaddress, String courseid, String vbTrain,
			String needSignInfo) {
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
	 * The list must not be null, since size() is called on both paths. On the free path, 1 item
	 * fills the first option, 2 items fill both, and 0 items only label the first option "免费";
	 * courseprice is never set there. On the paid path only 1 or 2 items are handled, and any
	 * other size leaves the labels and the selection values unchanged.
	 */
	public void setCoursItemDate(List<CoursItemBean> list,String isFree) {
		this.coursItemDate = list;
		this.isFree = isFree;
		if("1".equals(isFree)){
			
			if (list.size() == 1) {
				for (int i = 0; i < list.size(); i++) {

					String coursename2 = list.get(i).getCourseName();
					list.get(i).getCourseprice();

					rad_nameone.setText(coursename2);
					tv_priceone.setVisibility(View.VISIBLE);
					tv_pricetwo.setVisibility(View.VISIBLE);
					tv_priceone.setText("免费");
					coursename = coursename2;
				}
			} else if (list.size() == 2) {

				// The body reads the fixed indices 0 and 1, so both iterations write identical
				// values.
				for (int i = 0; i < list.size(); i++) {

					String coursename2 = list.get(0).getCourseName();
					list.get(0).getCourseprice();

					coursename = coursename2;
					rad_nameone.setText(coursename2);
					tv_priceone.setText("免费");

					String coursename3 = list.get(1).getCourseName();
					list.get(1).getCourseprice();
					rad_nametwo.setText(coursename3);
					tv_pricetwo.setText("免费");
				}
			}else if (list.size() == 0) {
				rad_nameone.setText("免费");
				
			} 
		}else{
			
			
			if (list.size() == 1) {
				for (int i = 0; i < list.size(); i++) {

					String coursename2 = list.get(i).getCourseName();
					String courseprice2 = list.get(i).getCourseprice();

					rad_nameone.setText(coursename2);
					tv_priceone.setText("¥ " + courseprice2);
					coursename = coursename2;
					courseprice = courseprice2;
				}
			} else if (list.size() == 2) {

				for (int i = 0; i < list.size(); i++) {

					String coursename2 = list.get(0).getCourseName();
					String courseprice2 = list.get(0).getCourseprice();

					coursename = coursename2;
					courseprice = courseprice2;
					rad_nameone.setText(coursename2);
					tv_priceone.setText("¥ " + courseprice2);

					String coursename3 = list.get(1).getCourseName();
					String courseprice3 = list.get(1).getCourseprice();
					rad_nametwo.setText(coursename3);
					tv_pricetwo.setText("¥ " + courseprice3);
				}
			} 

		}
		
		
	}

	/**
	 * 根据报名状态设置按钮；seze == 0 时关闭弹窗，seze == 1 时只显示一个课程
	 */
	public void setType(String type, String vbTrain) {
		// type must not be null. vbTrain is read only when type is "4" or "9", and it must then be
		// non-null. For example, type "4" with vbTrain "2" skips to the final else and shows "未开启"
		// with the button unclickable. The "4" and "9" branches leave the button's clickability as
		// it was.
		if (type.equals("1")) {
			// 已报名
			btn_isyes.setText("已报名");
			btn_isyes.setClickable(false);
		} else if (type.equals("3")) {
			// 未开启
			btn_isyes.setText("未开启");
			btn_isyes.setClickable(false);
		} else if (type.equals("4") && !vbTrain.equals("2")) {
			// 立即报名
			btn_isyes.setText("立即报名");
		} else if (type.equals("5")) {
			// 报名已截止
			btn_isyes.setText("报名已截止");
			btn_isyes.setClickable(false);
		} else if (type.equals("6")) {
			// 培训已结束
			btn_isyes.setText("培训已结束");
			btn_isyes.setClickable(false);
		} else if (type.equals("9") && !vbTrain.equals("2")) {
			tv_graytip.setVisibility(View.VISIBLE);
			// 参加排队
			btn_isyes.setText("参加排队");
		} else if (type.equals("10")) {
			// 已报满
			btn_isyes.setText("已报满");
			btn_isyes.setClickable(false);
		} else {
			// 未开启
			btn_isyes.setText("未开启");
			btn_isyes.setClickable(false);
		}
		// Reads the current value, so setSize has to run before setType to take effect.
		if(seze == 0){
			dismiss();
		}
		if (seze == 1) {
			rad_nametwo.setVisibility(View.GONE);
			tv_pricetwo.setVisibility(View.GONE);
		}
	}

	public void setSize(int size) {
		this.seze = size;
	}

	public void setOtherlisttener(SignFreeCallback signFreeCallback) {
		this.callback = signFreeCallback;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.iv_down:

			dismiss();

			break;
		
		case R.id.btn_isyes:

			// Dismisses before acting, so the popup is gone whether the callback or the order
			// screen follows.
			dismiss();
			
			if("1".equals(isFree)){
				
				callback.SignFree();
				
			}else{
				// coursename and courseprice hold either the first option from setCoursItemDate or
				// the last one picked in the RadioGroup.
				Bundle extras = new Bundle();
				extras.putString("city", city);
				extras.putString("coursetime", coursetime);
				extras.putString("courseaddress", courseaddress);
				extras.putString("courseid", courseid);
				extras.putString("coursename", coursename);
				extras.putString("courseprice", courseprice);
				extras.putString("needSignInfo", needSignInfo);
				ActivityUtils.jumpToActivity((Activity)mContext,
						ConfirmOrderActivity.class, extras);
			}

			break;
		}

	}
}
