/*
 * Binds eight required views from the review search layout into the package-visible fields of a
 * ReviewSearchActivity, and clears them on unbind. In bind, each findRequiredView looks a view up
 * by id and castView casts it to the field's type. The quoted field name is used in the error
 * raised when a view is missing or has the wrong type. After unbind, the activity no longer holds
 * references to views from the dropped layout.
 */
package com.meldalin.activity;

import butterknife.ButterKnife;

import com.meldalin.R;

/**
 * ButterKnife 生成的视图绑定类
 */
public class ReviewSearchActivity$$ViewBinder<T extends ReviewSearchActivity > implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.back = finder.castView(finder.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'");
        target.editText = finder.castView(finder.findRequiredView(source, R.id.editText, "field 'editText'"), R.id.editText, "field 'editText'");
        target.tvSearch = finder.castView(finder.findRequiredView(source,R.id.tv_search,"field 'tvSearch'"),R.id.tv_search,"field 'tvSearch'");
        target.llTop = finder.castView(finder.findRequiredView(source, R.id.ll_top, "field 'llTop'"), R.id.ll_top, "field 'llTop'");
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
        target.tvInstitutionsname = finder.castView(finder.findRequiredView(source, R.id.tv_institutionsname, "field 'tvInstitutionsname'"), R.id.tv_institutionsname, "field 'tvInstitutionsname'");
        target.tvCreate = finder.castView(finder.findRequiredView(source, R.id.tv_create, "field 'tvCreate'"), R.id.tv_create, "field 'tvCreate'");
        target.llIsnull = finder.castView(finder.findRequiredView(source, R.id.ll_isnull, "field 'llIsnull'"), R.id.ll_isnull, "field 'llIsnull'");
    }

    @Override
    public void unbind(T target) {
        target.back =null;
        target.editText = null;
        target.tvSearch =null;
        target.llTop =null;
        target.mRecyclerView =null;
        target.tvInstitutionsname =null;
        target.tvCreate =null;
        target.llIsnull =null;
    }
}
