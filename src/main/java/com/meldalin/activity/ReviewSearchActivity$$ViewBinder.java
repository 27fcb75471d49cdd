package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.meldalin.R;

/**
 * ButterKnife 生成的视图绑定类
 */
public class ReviewSearchActivity$$ViewBinder<T extends ReviewSearchActivity > implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.back = (android.widget.ImageView)finder.castView((View)finder.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'");
        target.editText = (android.widget.EditText)finder.castView((View)finder.findRequiredView(source, R.id.editText, "field 'editText'"), R.id.editText, "field 'editText'");
        target.tvSearch = (android.widget.TextView)finder.castView((View)finder.findRequiredView(source,R.id.tv_search,"field 'tvSearch'"),R.id.tv_search,"field 'tvSearch'");
        target.llTop = (android.widget.LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_top, "field 'llTop'"), R.id.ll_top, "field 'llTop'");
        target.mRecyclerView = (com.jcodecraeer.xrecyclerview.XRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
        target.tvInstitutionsname = (android.widget.TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_institutionsname, "field 'tvInstitutionsname'"), R.id.tv_institutionsname, "field 'tvInstitutionsname'");
        target.tvCreate = (android.widget.TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_create, "field 'tvCreate'"), R.id.tv_create, "field 'tvCreate'");
        target.llIsnull = (android.widget.LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_isnull, "field 'llIsnull'"), R.id.ll_isnull, "field 'llIsnull'");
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
