/*
 * Shows either a login entry or the logged-in personal header, chosen each time by whether a token
 * is stored in SPUtils. getData switches between the two views and, when the user is logged in,
 * requests the header. loadNetResult then fills the name, counts, level and avatar, or asks for
 * login on status 11. getData runs on every resume while the tab is visible and whenever the tab
 * is shown again. All clickable entries share one onClick, which maps the view id to a target
 * activity.
 */
package com.meldalin.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.activity.AddressManageActivity;
import com.meldalin.activity.AnswerGameActivity;
import com.meldalin.activity.ContributeSuccess;
import com.meldalin.activity.DownloadResourcesActivity_New;
import com.meldalin.activity.ExcellentarticleActivity;
import com.meldalin.activity.FoundScaleMy;
import com.meldalin.activity.GivingActivity;
import com.meldalin.activity.IngClass_MyOrder;
import com.meldalin.activity.My;
import com.meldalin.activity.MyBillActivity;
import com.meldalin.activity.MyCircle;
import com.meldalin.activity.MyCollection;
import com.meldalin.activity.MyFansPage;
import com.meldalin.activity.MyHandpick;
import com.meldalin.activity.MyLevel;
import com.meldalin.activity.MyNotificationActivity;
import com.meldalin.activity.MyPost;
import com.meldalin.activity.MyRelationPage;
import com.meldalin.activity.MyReply;
import com.meldalin.activity.MySetting;
import com.meldalin.activity.NewLogin;
import com.meldalin.activity.Scanner;
import com.meldalin.activity.SignIn;
import com.meldalin.activity.TopicsActivity;
import com.meldalin.activity.TrainListActivity;
import com.meldalin.activity.TrainingActivity;
import com.meldalin.activity.VBChildInfoActivity;
import com.meldalin.base.BaseFragment;
import com.meldalin.bean.myHomePage;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.GlideCircleTransform;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的（主界面的第五个 tab）：fragment_my 上的自己的主页。与 ToOneself 同一个界面，这里显示顶部工具栏、
 * 隐藏的工具栏和设置，没有返回；未登录时只显示登录入口。
 */
public class MainFragmentMy extends BaseFragment implements View.OnClickListener {

    /**
     * These twenty ids and the eight registered separately in initListener all have a case in
     * onClick. A view added without a case falls to the default branch and is ignored.
     */
    private static final int[] ENTRIES = {R.id.fragmen_my_setting, R.id.my_sign_in, R.id.fragment_notlogin, R.id.lv,
            R.id.my_handpick, R.id.my_post, R.id.my_reply, R.id.my_circle, R.id.my_collection, R.id.my_fans,
            R.id.my_focusPeople, R.id.my_scale, R.id.my_train, R.id.my_bill, R.id.my_address, R.id.my_giving,
            R.id.my_resources, R.id.my_scanner, R.id.my_order, R.id.my_notification};
    /**
     * Inflated once in initContentView and reused, so the listeners and the views found here stay
     * tied to the same hierarchy.
     */
    private View view;
    /**
     * scrollView holds the logged-in page and isLogin holds the login entry; getData shows exactly
     * one of them.
     */
    private View scrollView;
    private View isLogin;
    private ImageView my_head;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_my, container, false);
        }
        return view;
    }

    @Override
    public void initView(View view) {
        scrollView = view.findViewById(R.id.my);
        isLogin = view.findViewById(R.id.isLogin);
        my_head = (ImageView) view.findViewById(R.id.my_head);
    }

    @Override
    public void initListener() {
        for (int id : ENTRIES) {
            // Each id must exist in fragment_my. A missing one makes findViewById return null and
            // this call fail.
            view.findViewById(id).setOnClickListener(this);
        }
        view.findViewById(R.id.my_answer_game).setOnClickListener(this);
        view.findViewById(R.id.my_child_info).setOnClickListener(this);
        ((ImageView) view.findViewById(R.id.iv_hide_img)).setOnClickListener(this);
        ((ImageView) view.findViewById(R.id.iv_hide_setup)).setOnClickListener(this);
        view.findViewById(R.id.my_contribute_success).setOnClickListener(this);
        view.findViewById(R.id.my_training).setOnClickListener(this);
        view.findViewById(R.id.my_topics).setOnClickListener(this);
        view.findViewById(R.id.my_excellentarticle).setOnClickListener(this);
    }

    /**
     * Left empty because onResume and onHiddenChanged drive the loading instead.
     */
    @Override
    public void loadData() {
    }

    @Override
    protected void lazyLoadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab still resumes along with its activity. Skipping it here avoids a request
        // for a page that is not seen, and onHiddenChanged loads it when it is shown.
        if (!isHidden()) {
            getData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Switching tabs with show and hide does not call onResume, so a return to this tab
        // reloads here.
        if (!hidden) {
            getData();
        }
    }

    /**
     * 未登录显示登录入口；已登录获取头部信息
     */
    private void getData() {
        // The default "" makes a missing token count as logged out.
        String token = String.valueOf(SPUtils.get(getActivity(), "token", ""));
        // Toggled on every call, so after a logout on another screen this tab shows the login
        // entry again on return.
        scrollView.setVisibility(TextUtils.isEmpty(token) ? View.GONE : View.VISIBLE);
        isLogin.setVisibility(TextUtils.isEmpty(token) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(token)) {
            params.clear();
            params.put("id", String.valueOf(SPUtils.get(getActivity(), "id", "")));
            params.put("token", token);
            // The reply comes back to loadNetResult under the tag myHomePage.
            requestNetPost("https://app.carehub.example/wapstage/user/myHomePage.do", params, "myHomePage", false, false);
        }
    }

    @Override
    public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception e) {
        super.loadNetResult(tag, cacheTag, result, call, response, e);
        // Only the myHomePage tag is parsed. Replies for other tags leave bean null and change
        // nothing, and so does a reply that parses to null, such as an empty body.
        myHomePage bean = "myHomePage".equals(tag) ? gson.fromJson(result, myHomePage.class) : null;
        // Status 11 opens the login dialog but leaves the old header values on screen.
        if (bean != null && "11".equals(bean.getExtension())) {
            DialogUtils.showDialogToLogin(getActivity());
        } else if (bean != null && "1".equals(bean.getExtension())) {
            // Each count is shown as plain text, and the level as LV. plus its number, so 12 gives
            // LV.12.
            myHomePage.DataBean data = bean.getData();
            ((TextView) view.findViewById(R.id.my_username)).setText(String.valueOf(data.getNickname()));
            ((TextView) view.findViewById(R.id.my_focusNumber)).setText(String.valueOf(data.getAttentionCount()));
            ((TextView) view.findViewById(R.id.my_fansNumber)).setText(String.valueOf(data.getFansCount()));
            ((TextView) view.findViewById(R.id.my_postNumber)).setText(String.valueOf(data.getTopicCount()));
            ((TextView) view.findViewById(R.id.my_choicenameNumber)).setText(String.valueOf(data.getEssenceCount()));
            ((TextView) view.findViewById(R.id.my_responseNumber)).setText(String.valueOf(data.getReplyCount()));
            ((TextView) view.findViewById(R.id.lv)).setText(String.valueOf("LV." + data.getLevel()));
            // The avatar URL is passed as text, and a failed load shows circle_head.
            Glide.with(this).load(String.valueOf(data.getHeadPicture())).transform(new GlideCircleTransform(getActivity()))
                    .error(R.mipmap.circle_head).into(my_head);
        }
    }

    @Override
    public void onClick(View v) {
        // Set by every case. The default branch returns, so jumpToActivity runs only for a known
        // id.
        Class<?> target;
        switch (v.getId()) {
            case R.id.iv_hide_img:
                target = My.class;
                break;
            // The hidden toolbar's setup icon and the visible setting entry open the same screen.
            case R.id.iv_hide_setup:
            case R.id.fragmen_my_setting:
                target = MySetting.class;
                break;
            // Only visible when logged out, because getData hides the login entry otherwise.
            case R.id.fragment_notlogin:
                target = NewLogin.class;
                break;
            case R.id.my_order:
                target = IngClass_MyOrder.class;
                break;
            case R.id.my_notification:
                target = MyNotificationActivity.class;
                break;
            case R.id.my_post:
                target = MyPost.class;
                break;
            case R.id.my_fans:
                target = MyFansPage.class;
                break;
            case R.id.my_focusPeople:
                target = MyRelationPage.class;
                break;
            case R.id.my_handpick:
                target = MyHandpick.class;
                break;
            case R.id.my_reply:
                target = MyReply.class;
                break;
            case R.id.my_collection:
                target = MyCollection.class;
                break;
            case R.id.my_circle:
                target = MyCircle.class;
                break;
            case R.id.my_scale:
                target = FoundScaleMy.class;
                break;
            case R.id.my_train:
                target = TrainListActivity.class;
                break;
            case R.id.my_training:
                target = TrainingActivity.class;
                break;
            case R.id.my_bill:
                target = MyBillActivity.class;
                break;
            case R.id.my_sign_in:
                target = SignIn.class;
                break;
            case R.id.my_address:
                target = AddressManageActivity.class;
                break;
            case R.id.my_giving:
                target = GivingActivity.class;
                break;
            case R.id.my_resources:
                target = DownloadResourcesActivity_New.class;
                break;
            case R.id.my_scanner:
                target = Scanner.class;
                break;
            // The level text itself is clickable and opens the level page.
            case R.id.lv:
                target = MyLevel.class;
                break;
            case R.id.my_contribute_success:
                target = ContributeSuccess.class;
                break;
            case R.id.my_answer_game:
                target = AnswerGameActivity.class;
                break;
            case R.id.my_child_info:
                target = VBChildInfoActivity.class;
                break;
            case R.id.my_topics:
                target = TopicsActivity.class;
                break;
            case R.id.my_excellentarticle:
                target = ExcellentarticleActivity.class;
                break;
            default:
                return;
        }
        // Opened with null extras, so the target gets no data from this tab.
        ActivityUtils.jumpToActivity(getActivity(), target, null);
    }
}
