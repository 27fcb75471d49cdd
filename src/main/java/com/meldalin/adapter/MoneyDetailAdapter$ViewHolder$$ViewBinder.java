/*
 * Binds the five money-detail views of a MoneyDetailAdapter.ViewHolder by resource id and clears
 * them on unbind. findRequiredView fails with the quoted field description when the layout lacks
 * an id, and castView casts the found view to the field's type. Each id must therefore exist in
 * the row layout and match the field's view class.
 */
package com.meldalin.adapter;

import butterknife.ButterKnife;

import com.meldalin.R;

public class MoneyDetailAdapter$ViewHolder$$ViewBinder<T extends MoneyDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.roundedImageView = finder.castView(finder.findRequiredView(source, R.id.roundedImageView, "field 'roundedImageView'"), R.id.roundedImageView, "field 'roundedImageView'");
        target.textName = finder.castView(finder.findRequiredView(source, R.id.text_name, "field 'textName'"), R.id.text_name, "field 'textName'");
        target.textPhone = finder.castView(finder.findRequiredView(source, R.id.text_phone, "field 'textPhone'"), R.id.text_phone, "field 'textPhone'");
        target.textTime = finder.castView(finder.findRequiredView(source, R.id.text_time, "field 'textTime'"), R.id.text_time, "field 'textTime'");
        target.tvMoney = finder.castView(finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to its row views.
        target.roundedImageView = null;
        target.textName = null;
        target.textPhone = null;
        target.textTime = null;
        target.tvMoney = null;
    }
}
