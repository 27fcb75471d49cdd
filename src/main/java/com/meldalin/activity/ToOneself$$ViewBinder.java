/*
 * Binds the ToOneself screen's views to its fields and sends clicks on most of them to its single
 * onClick method, and unbind clears those fields again. bind looks up each view by resource id in
 * the source through the Finder and casts it to the field's declared type. For clickable items it
 * attaches a DebouncingOnClickListener that forwards to target.onClick. ToOneself calls
 * ButterKnife.bind in initData and ButterKnife.unbind in onDestroy, so its view fields hold views
 * only between those two calls.
 */
package com.meldalin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldalin.R;

/**
 * 绑定 ToOneself 的控件和点击事件
 */
public class ToOneself$$ViewBinder<T extends ToOneself> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes binding fail
   * at once rather than leave a null field. The quoted string only names the field or method in
   * that failure message.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // castView casts the found view to the field's type, here a LinearLayout; the id and
    // description are used again only to report a failed cast.
    target.mToolBar = finder.castView(finder.findRequiredView(source, R.id.mToolBar,
        "field 'mToolBar'"), R.id.mToolBar, "field 'mToolBar'");
    // A view that both fills a field and takes a click is looked up once into a local, so the
    // field and the listener refer to the same instance.
    View settingView = finder.findRequiredView(source, R.id.fragmen_my_setting,
        "field 'fragmenMySetting' and method 'onClick'");
    target.fragmenMySetting = finder.castView(settingView, R.id.fragmen_my_setting,
        "field 'fragmenMySetting'");
    // DebouncingOnClickListener drops clicks that come before its posted re-enable runs on the
    // main thread, so a quick double tap on an item opens one screen, not two.
    settingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to the same onClick, which tells the items apart by view id.
        target.onClick(v);
      }
    });
    View signInView = finder.findRequiredView(source, R.id.my_sign_in, "field 'mySignIn' and method 'onClick'");
    target.mySignIn = finder.castView(signInView, R.id.my_sign_in, "field 'mySignIn'");
    signInView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // scrollView and isLogin get no listener; ToOneself.onResume switches between them by login
    // state.
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.my,
        "field 'scrollView'"), R.id.my, "field 'scrollView'");
    target.isLogin = finder.castView(finder.findRequiredView(source, R.id.isLogin,
        "field 'isLogin'"), R.id.isLogin, "field 'isLogin'");
    // A click on this login entry reaches the fragment_notlogin case in onClick, which opens the
    // login screen.
    View notLoginView = finder.findRequiredView(source, R.id.fragment_notlogin,
        "field 'fragment_notlogin' and method 'onClick'");
    target.fragment_notlogin = finder.castView(notLoginView, R.id.fragment_notlogin,
        "field 'fragment_notlogin'");
    notLoginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Name and avatar are display-only and are filled from the myHomePage reply in
    // ToOneself.loadNetResult.
    target.my_username = finder.castView(finder.findRequiredView(source, R.id.my_username,
        "field 'my_username'"), R.id.my_username, "field 'my_username'");
    target.my_head = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'my_head'"),
        R.id.my_head, "field 'my_head'");
    // lv is both a click target that opens the level screen and the label that shows the user's
    // level text.
    View levelView = finder.findRequiredView(source, R.id.lv, "field 'lv' and method 'onClick'");
    target.lv = finder.castView(levelView, R.id.lv, "field 'lv'");
    levelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View handpickView = finder.findRequiredView(source, R.id.my_handpick, "field 'myHandpick' and method 'onClick'");
    target.myHandpick = finder.castView(handpickView, R.id.my_handpick, "field 'myHandpick'");
    handpickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View postView = finder.findRequiredView(source, R.id.my_post, "field 'myPost' and method 'onClick'");
    target.myPost = finder.castView(postView, R.id.my_post, "field 'myPost'");
    postView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View replyView = finder.findRequiredView(source, R.id.my_reply, "field 'myReply' and method 'onClick'");
    target.myReply = finder.castView(replyView, R.id.my_reply, "field 'myReply'");
    replyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View circleView = finder.findRequiredView(source, R.id.my_circle, "field 'myCircle' and method 'onClick'");
    target.myCircle = finder.castView(circleView, R.id.my_circle, "field 'myCircle'");
    circleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View collectionView = finder.findRequiredView(source, R.id.my_collection, "field 'myCollection' and method 'onClick'");
    target.myCollection = finder.castView(collectionView, R.id.my_collection, "field 'myCollection'");
    collectionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View fansView = finder.findRequiredView(source, R.id.my_fans, "field 'myfans' and method 'onClick'");
    target.myfans = finder.castView(fansView, R.id.my_fans, "field 'myfans'");
    fansView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View focusPeopleView = finder.findRequiredView(source, R.id.my_focusPeople,
        "field 'myfocusPeople' and method 'onClick'");
    target.myfocusPeople = finder.castView(focusPeopleView, R.id.my_focusPeople, "field 'myfocusPeople'");
    focusPeopleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The five count labels bound from here on take no clicks; their text comes from the
    // myHomePage reply.
    target.myfocusNumber = finder.castView(finder.findRequiredView(source, R.id.my_focusNumber,
        "field 'myfocusNumber'"), R.id.my_focusNumber, "field 'myfocusNumber'");
    target.myfansNumber = finder.castView(finder.findRequiredView(source, R.id.my_fansNumber,
        "field 'myfansNumber'"), R.id.my_fansNumber, "field 'myfansNumber'");
    target.mypostNumber = finder.castView(finder.findRequiredView(source, R.id.my_postNumber,
        "field 'mypostNumber'"), R.id.my_postNumber, "field 'mypostNumber'");
    target.mychoicenameNumber = finder.castView(finder.findRequiredView(source,
        R.id.my_choicenameNumber, "field 'mychoicenameNumber'"), R.id.my_choicenameNumber,
        "field 'mychoicenameNumber'");
    target.myresponseNumber = finder.castView(finder.findRequiredView(source, R.id.my_responseNumber,
        "field 'myresponseNumber'"), R.id.my_responseNumber, "field 'myresponseNumber'");
    View scaleView = finder.findRequiredView(source, R.id.my_scale, "field 'myScale' and method 'onClick'");
    target.myScale = finder.castView(scaleView, R.id.my_scale, "field 'myScale'");
    scaleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View backView = finder.findRequiredView(source, R.id.mBack, "field 'mBack' and method 'onClick'");
    target.mBack = finder.castView(backView, R.id.mBack, "field 'mBack'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // notificationView is declared as a plain View, so it needs no castView call.
    target.notificationView = finder.findRequiredView(source, R.id.notificationView, "field 'notificationView'");
    View trainView = finder.findRequiredView(source, R.id.my_train, "field 'myTrain' and method 'onClick'");
    target.myTrain = finder.castView(trainView, R.id.my_train, "field 'myTrain'");
    trainView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View billView = finder.findRequiredView(source, R.id.my_bill, "field 'myBill' and method 'onClick'");
    target.myBill = finder.castView(billView, R.id.my_bill, "field 'myBill'");
    billView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View addressView = finder.findRequiredView(source, R.id.my_address, "field 'myAddress' and method 'onClick'");
    target.myAddress = finder.castView(addressView, R.id.my_address, "field 'myAddress'");
    addressView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // toolbar_hide is bound so that initData can hide it.
    target.toolbar_hide = finder.castView(finder.findRequiredView(source, R.id.toolbar_hide,
        "field 'toolbar_hide'"), R.id.toolbar_hide, "field 'toolbar_hide'");
    // my_order and my_notification get a click listener only; they have no field, so unbind has
    // nothing to clear for them.
    View orderView = finder.findRequiredView(source, R.id.my_order, "method 'onClick'");
    orderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View notificationItemView = finder.findRequiredView(source, R.id.my_notification, "method 'onClick'");
    notificationItemView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Sets every field that bind assigned back to null, so the activity drops its view references;
   * the listeners stay on the views themselves. After this call the view fields must not be read.
   */
  @Override
  public void unbind(T target) {
    target.mToolBar = null;
    target.fragmenMySetting = null;
    target.mySignIn = null;
    target.scrollView = null;
    target.isLogin = null;
    target.fragment_notlogin = null;
    target.my_username = null;
    target.my_head = null;
    target.lv = null;
    target.myHandpick = null;
    target.myPost = null;
    target.myReply = null;
    target.myCircle = null;
    target.myCollection = null;
    target.myfans = null;
    target.myfocusPeople = null;
    target.myfocusNumber = null;
    target.myfansNumber = null;
    target.mypostNumber = null;
    target.mychoicenameNumber = null;
    target.myresponseNumber = null;
    target.myScale = null;
    target.mBack = null;
    target.notificationView = null;
    target.myTrain = null;
    target.myBill = null;
    target.myAddress = null;
    target.toolbar_hide = null;
  }
}
