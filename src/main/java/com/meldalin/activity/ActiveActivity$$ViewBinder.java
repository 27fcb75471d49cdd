/*
 * Binds the views of the ActiveActivity layout into the activity's fields, wires up click
 * handling, and clears those fields again on unbind. bind searches source for each id through the
 * finder and casts the result into the matching target field. For each clickable id it also
 * attaches a DebouncingOnClickListener that forwards the click to target.onViewClicked, which
 * chooses the action from the view id. unbind sets back to null each field that bind assigned, so
 * the activity stops referring to those views.
 */
package com.meldalin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

/**
 * Generic over T so the same binder serves ActiveActivity or a subclass of it. Fields are assigned
 * directly, so in ActiveActivity they must stay visible to this package and cannot be private.
 */
public class ActiveActivity$$ViewBinder<T extends com.meldalin.activity.ActiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup. After a clickable lookup it holds that view while its listener is
    // attached.
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the inflated
    // layout. A layout change that drops any of these ids therefore breaks bind instead of leaving
    // a null field behind.
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    // castView checks the found view against the field's type, here Toolbar. A different widget
    // under this id in the layout fails here, and the message names the field.
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_days, "field 'tvDays'");
    target.tvDays = finder.castView(view, R.id.tv_days, "field 'tvDays'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.rl_day, "field 'rlDay'");
    target.rlDay = finder.castView(view, R.id.rl_day, "field 'rlDay'");
    view = finder.findRequiredView(source, R.id.tv_hours, "field 'tvHours'");
    target.tvHours = finder.castView(view, R.id.tv_hours, "field 'tvHours'");
    view = finder.findRequiredView(source, R.id.tv_hour, "field 'tvHour'");
    target.tvHour = finder.castView(view, R.id.tv_hour, "field 'tvHour'");
    view = finder.findRequiredView(source, R.id.rl_hour, "field 'rlHour'");
    target.rlHour = finder.castView(view, R.id.rl_hour, "field 'rlHour'");
    view = finder.findRequiredView(source, R.id.tv_mins, "field 'tvMins'");
    target.tvMins = finder.castView(view, R.id.tv_mins, "field 'tvMins'");
    view = finder.findRequiredView(source, R.id.tv_min, "field 'tvMin'");
    target.tvMin = finder.castView(view, R.id.tv_min, "field 'tvMin'");
    view = finder.findRequiredView(source, R.id.rl_min, "field 'rlMin'");
    target.rlMin = finder.castView(view, R.id.rl_min, "field 'rlMin'");
    view = finder.findRequiredView(source, R.id.tv_seconds, "field 'tvSeconds'");
    target.tvSeconds = finder.castView(view, R.id.tv_seconds, "field 'tvSeconds'");
    view = finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
    target.tvSecond = finder.castView(view, R.id.tv_second, "field 'tvSecond'");
    view = finder.findRequiredView(source, R.id.rl_second, "field 'rlSecond'");
    target.rlSecond = finder.castView(view, R.id.rl_second, "field 'rlSecond'");
    // The description names both the field and the handler because this view fills textRules and
    // is also a click source.
    view = finder.findRequiredView(source, R.id.text_rules, "field 'textRules' and method 'onViewClicked'");
    target.textRules = finder.castView(view, R.id.text_rules, "field 'textRules'");
    // The debouncing listener ignores further clicks until the current one has been passed on, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it. onViewClicked switches on p0's
        // id to pick the action.
        target.onViewClicked(p0);
      }
    });
    // rlShowBg gets no click handler here and is only stored.
    view = finder.findRequiredView(source, R.id.rl_show_bg, "field 'rlShowBg'");
    target.rlShowBg = finder.castView(view, R.id.rl_show_bg, "field 'rlShowBg'");
    // This uses the same field-plus-listener pattern as textRules. Each clickable id gets its own
    // listener instance, but all of them lead into the single onViewClicked.
    view = finder.findRequiredView(source, R.id.text_gaoqingka, "field 'textGaoqingka' and method 'onViewClicked'");
    target.textGaoqingka = finder.castView(view, R.id.text_gaoqingka, "field 'textGaoqingka'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // textLingka and textMe are bound without listeners, so this binder routes no taps from them.
    view = finder.findRequiredView(source, R.id.text_lingka, "field 'textLingka'");
    target.textLingka = finder.castView(view, R.id.text_lingka, "field 'textLingka'");
    view = finder.findRequiredView(source, R.id.text_me, "field 'textMe'");
    target.textMe = finder.castView(view, R.id.text_me, "field 'textMe'");
    view = finder.findRequiredView(source, R.id.text_my, "field 'textMy' and method 'onViewClicked'");
    target.textMy = finder.castView(view, R.id.text_my, "field 'textMy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_usetext, "field 'textUsetext' and method 'onViewClicked'");
    target.textUsetext = finder.castView(view, R.id.text_usetext, "field 'textUsetext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ActiveActivity later sets the clickable flag of the four image_quan views from coupon data.
    // That flag governs whether touches on these images produce clicks through these listeners.
    view = finder.findRequiredView(source, R.id.image_quan38, "field 'imageQuan38' and method 'onViewClicked'");
    target.imageQuan38 = finder.castView(view, R.id.image_quan38, "field 'imageQuan38'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_quan58, "field 'imageQuan58' and method 'onViewClicked'");
    target.imageQuan58 = finder.castView(view, R.id.image_quan58, "field 'imageQuan58'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_quan108, "field 'imageQuan108' and method 'onViewClicked'");
    target.imageQuan108 = finder.castView(view, R.id.image_quan108, "field 'imageQuan108'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_quan258, "field 'imageQuan258' and method 'onViewClicked'");
    target.imageQuan258 = finder.castView(view, R.id.image_quan258, "field 'imageQuan258'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_goinvite, "field 'textGoinvite' and method 'onViewClicked'");
    target.textGoinvite = finder.castView(view, R.id.text_goinvite, "field 'textGoinvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three buy ids and linearSeemore only lead to page opens in onViewClicked. None of them
    // needs the activity data to have arrived.
    view = finder.findRequiredView(source, R.id.text_buy198, "field 'textBuy198' and method 'onViewClicked'");
    target.textBuy198 = finder.castView(view, R.id.text_buy198, "field 'textBuy198'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_buy1980, "field 'textBuy1980' and method 'onViewClicked'");
    target.textBuy1980 = finder.castView(view, R.id.text_buy1980, "field 'textBuy1980'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_buy125, "field 'textBuy125' and method 'onViewClicked'");
    target.textBuy125 = finder.castView(view, R.id.text_buy125, "field 'textBuy125'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_seemore, "field 'linearSeemore' and method 'onViewClicked'");
    target.linearSeemore = finder.castView(view, R.id.linear_seemore, "field 'linearSeemore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mscrollView is bound last. ActiveActivity scrolls it toward imageQuan108 after a card is
    // claimed.
    view = finder.findRequiredView(source, R.id.mscrollView, "field 'mscrollView'");
    target.mscrollView = finder.castView(view, R.id.mscrollView, "field 'mscrollView'");
  }

  /**
   * Nulls each of the 31 fields bind assigned, in the same order. It leaves the click listeners
   * and the views untouched, so any field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.toolBar = null;
    target.title = null;
    target.tvDays = null;
    target.tvDay = null;
    target.rlDay = null;
    target.tvHours = null;
    target.tvHour = null;
    target.rlHour = null;
    target.tvMins = null;
    target.tvMin = null;
    target.rlMin = null;
    target.tvSeconds = null;
    target.tvSecond = null;
    target.rlSecond = null;
    target.textRules = null;
    target.rlShowBg = null;
    target.textGaoqingka = null;
    target.textLingka = null;
    target.textMe = null;
    target.textMy = null;
    target.textUsetext = null;
    target.imageQuan38 = null;
    target.imageQuan58 = null;
    target.imageQuan108 = null;
    target.imageQuan258 = null;
    target.textGoinvite = null;
    target.textBuy198 = null;
    target.textBuy1980 = null;
    target.textBuy125 = null;
    target.linearSeemore = null;
    target.mscrollView = null;
  }
}
