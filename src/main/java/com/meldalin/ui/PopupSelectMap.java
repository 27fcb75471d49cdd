/*
 * Offers navigation to a stored destination through up to two external map apps. Each app is
 * reached by a view Intent whose URI is built from latitude and longitude and which is tied to
 * that app by setPackage. showAtLocation resolves both intents first, hides the button of any app
 * that cannot handle its intent, and shows only a toast when neither can. onClick resolves the
 * chosen intent again before starting it, and every click dismisses the popup. setPoints should be
 * called before showing, otherwise both coordinates are 0.
 */
package com.meldalin.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.meldalin.R;
import com.meldalin.utils.ToastUtil;

/**
 * 地图导航：选择手机上已安装的地图应用，导航到 setPoints 给出的终点（高德坐标系）。
 * 一个地图应用都没装时只提示，不弹出
 */
public class PopupSelectMap extends PopupWindow implements View.OnClickListener {
    /**
     * These package names are used with setPackage and therefore also decide, through
     * resolveActivity, whether each app counts as installed.
     */
    private static final String PKG_GAODE = "com.autonavi.minimap";
    private static final String PKG_BAIDU = "com.baidu.BaiduMap";

    private Activity mContext;
    private View mMenuView;
    private Button btn_gaode, btn_baidu, btn_cancel;
    private double longitude; //经度
    private double latitude;  //纬度

    public PopupSelectMap(Activity context) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.alert_dialog_selectmap, null);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        btn_gaode = (Button) mMenuView.findViewById(R.id.btn_gaode);
        btn_baidu = (Button) mMenuView.findViewById(R.id.btn_baidu);
        btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
        btn_gaode.setText("高德地图");
        btn_baidu.setText("百度地图");
        btn_gaode.setOnClickListener(this);
        btn_baidu.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // Touches on the layout that no button takes dismiss the popup.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }

        });
    }

    /**
     * 终点的经度、纬度
     */
    public void setPoints(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * 只列出能打开导航的地图应用；都没有时提示后返回
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Both intents are built with the current coordinates, but only whether they resolve
        // matters at this point.
        boolean gaode = canOpen(gaodeIntent());
        boolean baidu = canOpen(baiduIntent());
        if (!gaode && !baidu) {
            ToastUtil.show(mContext, "您尚未安装地图应用，请先安装高德地图或百度地图");
            return;
        }
        // Visibility is recomputed on each show, so an app installed or removed between shows is
        // picked up.
        btn_gaode.setVisibility(gaode ? View.VISIBLE : View.GONE);
        btn_baidu.setVisibility(baidu ? View.VISIBLE : View.GONE);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        // btn_cancel has no case here and reaches the shared dismiss below.
        switch (v.getId()) {
            case R.id.btn_gaode:
                open(gaodeIntent(), "您尚未安装高德地图");
                break;
            case R.id.btn_baidu:
                open(baiduIntent(), "您尚未安装百度地图");
                break;
        }
        // The popup also closes when the chosen app could not be opened and a toast was shown
        // instead.
        dismiss();
    }

    //高德地图：从当前位置驾车到终点
    private Intent gaodeIntent() {
        // Latitude goes into dlat and longitude into dlon, using Double's default formatting. For
        // example, 1.5 and 2.25 give dlat=1.5&dlon=2.25.
        String uri = "amapuri://route/plan/?sourceApplication=" + mContext.getPackageName()
                + "&dlat=" + latitude + "&dlon=" + longitude + "&dev=0&t=0";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(PKG_GAODE);
        return intent;
    }

    //百度地图：终点为高德（国测局）坐标
    private Intent baiduIntent() {
        // The destination is written latitude first, then longitude, and coord_type names the
        // coordinate system the values are in.
        String uri = "baidumap://map/direction?destination=" + latitude + "," + longitude
                + "&coord_type=gcj02&mode=driving&src=" + mContext.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(PKG_BAIDU);
        return intent;
    }

    private boolean canOpen(Intent intent) {
        // resolveActivity returns null when no installed activity matches. Because the intent is
        // tied to one package, null means that app is missing or cannot handle the URI.
        return intent.resolveActivity(mContext.getPackageManager()) != null;
    }

    private void open(Intent intent, String notInstalled) {
        if (canOpen(intent)) {
            // The intent is checked again because the app may have been removed while the popup
            // was open.
            mContext.startActivity(intent);
        } else {
            ToastUtil.show(mContext, notInstalled);
        }
    }
}
