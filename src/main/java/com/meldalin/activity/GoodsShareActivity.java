/*
 * Shows one item's image, name and description taken from the intent, and offers a share popup
 * that carries an image fetched from the server. init reads the stored user id and token and the
 * item extras, and initView binds the views and builds the popup. initData fills the views and
 * calls getUrlImage, which deletes the previous share image and starts a thread that downloads the
 * new one and saves it as shareimage. initData then gives the popup that file's path when the path
 * is not empty, and tapping the invitation text opens the popup.
 */
package com.meldalin.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.base.BaseActivity;
import com.meldalin.global.Urls;
import com.meldalin.ui.PopupWindowShare;
import com.meldalin.utils.FaceUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class GoodsShareActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.toolBar)
    Toolbar toolBar;
    @Bind(R.id.iv_goods_img_share)
    RoundedImageView ivGoodsImgShare;
    @Bind(R.id.tv_goods_name_share)
    TextView tvGoodsNameShare;
    @Bind(R.id.tv_goods_describe_share)
    TextView tvGoodsDescribeShare;
    @Bind(R.id.text_goods_share_invitation)
    TextView textGoodsShareInvitation;
    private String userid;
    private String token;
    private String headerImage;
    private String name;
    private String describe;
    private String id;
    private PopupWindowShare popupWindowShare;
    private String ImageUrl;
    private Bitmap bitmap_image;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_goods_share;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void init() {
        super.init();
        Bundle bundle = getIntent().getExtras();
        // The stored id and token default to empty strings, and both go into the share image
        // request.
        userid = (String) SPUtils.get(GoodsShareActivity.this, "id", "");
        token = (String) SPUtils.get(GoodsShareActivity.this, "token", "");
        if (bundle != null) {
            headerImage = bundle.getString("headerImage");
            name = bundle.getString("name");
            describe = bundle.getString("describe");
            id = bundle.getString("id");
        }
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initToolBar(toolBar, true, "分享");
        textGoodsShareInvitation.setOnClickListener(this);
        popupWindowShare = new PopupWindowShare(GoodsShareActivity.this);
        popupWindowShare.setIsImage(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Glide loads the headerImage extra into the rounded image view.
        Glide.with(this).load(headerImage).into(ivGoodsImgShare);
        tvGoodsNameShare.setText(name);
        tvGoodsDescribeShare.setText(describe);
        //用于下载分享图片。
        getUrlImage();
        //图片存储路径
        String shareImage = "shareimage";
        // getUrlImage only starts the download, so this file may not exist yet.
        String imagePath = FaceUtil.getImagePath(this, shareImage);
        if (!TextUtils.isEmpty(imagePath) && null != imagePath) {
            popupWindowShare.setShare("", "", "", imagePath, "", "");
        }
    }

    public void getUrlImage() {
        // id is trimmed here, so the id extra must be present or this throws NullPointerException.
        ImageUrl = Urls.GetShareImage + "?userId=" + userid + "&token=" + token + "&id=" + id.trim();
        // 先删掉上一件商品的分享图，下载完成之前分享不会带上它
        FaceUtil.deletePic(FaceUtil.getImagePath(this, "shareimage"), this);
        // The download and save run on their own thread, so getUrlImage returns before the image
        // exists. bitmap_image and the file are written from that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                bitmap_image = FaceUtil.returnBitmap(ImageUrl);
                // A failed download leaves no share image.
                if (null == bitmap_image) {
                    return;
                } else {
                    String shareImage = "shareimage";
                    //获取路径
                    String imagePath = FaceUtil.getImagePath(GoodsShareActivity.this, shareImage);
                    // The file is saved only when the path is not empty, and any old file under
                    // that name is deleted first.
                    if (!TextUtils.isEmpty(imagePath)) {
                        //存在先删除
                        FaceUtil.deletePic(imagePath, GoodsShareActivity.this);
                        //保存
                        FaceUtil.saveBitmapToFile(GoodsShareActivity.this, bitmap_image, shareImage);
                    }
                }
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_goods_share_invitation:
                // The popup opens centred along the bottom, anchored to the ll_all view with no
                // offset.
                popupWindowShare.showAtLocation((View) findViewById(R.id.ll_all), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    @Override
    public void onToolBarBack() {
        super.onToolBarBack();
        // Tapping the toolbar's back control closes this screen.
        finish();
    }
}
