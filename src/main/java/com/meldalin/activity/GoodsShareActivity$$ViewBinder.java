/*
 * Binds GoodsShareActivity's toolbar, item image, name and description texts and invitation text
 * to their layout ids. findRequiredView fails with the quoted field description when an id is
 * missing, and castView turns each view into its field's type. unbind sets all five fields back to
 * null.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldalin.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GoodsShareActivity$$ViewBinder<T extends GoodsShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.iv_goods_img_share, "field 'ivGoodsImgShare'");
    target.ivGoodsImgShare = finder.castView(view, R.id.iv_goods_img_share, "field 'ivGoodsImgShare'");
    view = finder.findRequiredView(source, R.id.tv_goods_name_share, "field 'tvGoodsNameShare'");
    target.tvGoodsNameShare = finder.castView(view, R.id.tv_goods_name_share, "field 'tvGoodsNameShare'");
    view = finder.findRequiredView(source, R.id.tv_goods_describe_share, "field 'tvGoodsDescribeShare'");
    target.tvGoodsDescribeShare = finder.castView(view, R.id.tv_goods_describe_share, "field 'tvGoodsDescribeShare'");
    view = finder.findRequiredView(source, R.id.text_goods_share_invitation, "field 'textGoodsShareInvitation'");
    target.textGoodsShareInvitation = finder.castView(view, R.id.text_goods_share_invitation, "field 'textGoodsShareInvitation'");
  }

  /**
   * GoodsShareActivity reaches this through ButterKnife.unbind in onDestroy, so none of its views
   * are held afterwards.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.ivGoodsImgShare = null;
    target.tvGoodsNameShare = null;
    target.tvGoodsDescribeShare = null;
    target.textGoodsShareInvitation = null;
  }
}
