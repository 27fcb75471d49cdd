#!/usr/bin/env python3
# Generates the app's Android resources (layouts, values, placeholder art, tones, assets) from
# what the Java sources under src/main/java use. Rerunnable: it rewrites only the files
# it generates and keeps values/styles.xml's AppTheme.
import json
import os
import re
import shutil
import struct
import sys
import wave
import math
import zlib
from collections import defaultdict, OrderedDict
from functools import lru_cache

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import attrib as A  # noqa: E402
ROOT = os.path.abspath(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', '..'))

MAIN = ROOT + '/src/main'
RES = MAIN + '/res'
ASSETS = MAIN + '/assets'
ANDROID_NS = 'xmlns:android="http://schemas.android.com/apk/res/android"'

# ---------------------------------------------------------------- used names
USED = defaultdict(set)
PAT = re.compile(r'(?<![\w.])(?:com\.meldalin\.)?R\.([a-z]+)\.(\w+)')
for f in A.FILES:
    for m in PAT.finditer(f.text):
        USED[m.group(1)].add(m.group(2))

# Fragments that anchor views in their host activity's layout: fragment file -> host class
HOSTS = {
    'com/meldalin/fragment/IngClass_MyOrder_UnPaid.java': 'IngClass_MyOrder',
    'com/meldalin/fragment/MyReplyCommunity.java': 'MyReply',
    'com/meldalin/fragment/MyReplyHandpick.java': 'MyReply',
}

# ---------------------------------------------------------------- type helpers
FRAME_SUPER = {
    'EditText': 'TextView', 'Button': 'TextView', 'CheckBox': 'CompoundButton', 'RadioButton': 'CompoundButton',
    'CompoundButton': 'Button', 'Switch': 'CompoundButton', 'ToggleButton': 'CompoundButton',
    'CheckedTextView': 'TextView', 'AutoCompleteTextView': 'EditText', 'TextView': 'View',
    'ImageButton': 'ImageView', 'ImageView': 'View', 'LinearLayout': 'ViewGroup', 'RelativeLayout': 'ViewGroup',
    'FrameLayout': 'ViewGroup', 'RadioGroup': 'LinearLayout', 'ScrollView': 'FrameLayout',
    'HorizontalScrollView': 'FrameLayout', 'ListView': 'AbsListView', 'GridView': 'AbsListView',
    'ExpandableListView': 'ListView', 'AbsListView': 'AdapterView', 'AdapterView': 'ViewGroup',
    'ProgressBar': 'View', 'SeekBar': 'ProgressBar', 'RatingBar': 'ProgressBar', 'WebView': 'ViewGroup',
    'ViewGroup': 'View', 'GridLayout': 'ViewGroup', 'TableLayout': 'LinearLayout',
    'com.tencent.smtt.sdk.WebView': 'FrameLayout',
    'android.support.v7.widget.Toolbar': 'ViewGroup', 'android.support.v7.widget.RecyclerView': 'ViewGroup',
    'android.support.v4.view.ViewPager': 'ViewGroup', 'android.support.v4.widget.NestedScrollView': 'FrameLayout',
    'android.support.constraint.ConstraintLayout': 'ViewGroup', 'android.support.v7.widget.CardView': 'FrameLayout',
    'com.makeramen.roundedimageview.RoundedImageView': 'ImageView',
    'com.jcodecraeer.xrecyclerview.XRecyclerView': 'android.support.v7.widget.RecyclerView',
    'android.support.design.widget.TextInputLayout': 'LinearLayout',
    'android.support.v7.widget.AppCompatImageView': 'ImageView', 'android.support.v7.widget.AppCompatTextView': 'TextView',
    'android.support.v7.widget.AppCompatEditText': 'EditText',
}
STUBS = ROOT + '/stubs'


def supers(t, depth=0):
    """Chain of known superclasses of a view class (own and stand-in classes read from source)."""
    out = []
    while t and depth < 20:
        depth += 1
        if t in FRAME_SUPER:
            t = FRAME_SUPER[t]
        else:
            p = None
            for root in (A.SRC, STUBS):
                cand = os.path.join(root, t.replace('.', '/').split('$')[0] + '.java')
                if os.path.exists(cand):
                    p = cand
                    break
            if not p:
                return out
            src = open(p, encoding='utf-8', errors='replace').read()
            m = re.search(r'class\s+' + re.escape(t.split('.')[-1].split('$')[-1]) + r'\b[^{]*?\bextends\s+([\w.]+)', src)
            if not m:
                return out
            sup = m.group(1)
            imp = re.search(r'^import\s+([\w.]*\.' + re.escape(sup.split('.')[0]) + r')\s*;', src, re.M)
            if '.' in sup and sup[0].islower():
                full = sup
            elif imp:
                full = imp.group(1) + sup[len(sup.split('.')[0]):]
            elif sup in A.FRAMEWORK_SIMPLE:
                full = sup
            else:
                pkg = re.search(r'^package\s+([\w.]+)', src, re.M)
                full = (pkg.group(1) + '.' + sup) if pkg else sup
            for pfx in A.WIDGET_PKGS:
                if full.startswith(pfx) and '.' not in full[len(pfx):]:
                    full = full[len(pfx):]
            t = full
        out.append(t)
    return out


def merge_types(types, where):
    ts = list(OrderedDict.fromkeys(types))
    if len(ts) == 1:
        return ts[0]
    for t in ts:
        sup = set(supers(t)) | {t}
        if all(o in sup or o == 'View' for o in ts):
            return t
    A.log.append('type conflict at %s: %s (took %s)' % (where, ts, [t for t in ts if t != 'View'][0]))
    return [t for t in ts if t != 'View'][0]


def is_group(t):
    return t in ('LinearLayout', 'RelativeLayout', 'FrameLayout', 'RadioGroup') or 'ViewGroup' in supers(t) or \
        any(x in ('LinearLayout', 'RelativeLayout', 'FrameLayout') for x in supers(t))


LIST_LIKE = ('ListView', 'GridView', 'ExpandableListView', 'RecyclerView', 'ViewPager', 'WebView', 'ScrollView')


def is_list_like(t):
    return any(t.endswith(x) for x in LIST_LIKE) or any(any(s.endswith(x) for x in LIST_LIKE) for s in supers(t))


def is_edit(t):
    return t == 'EditText' or 'EditText' in supers(t)


def is_toolbar(t):
    return t in ('android.support.v7.widget.Toolbar', 'Toolbar')


# ---------------------------------------------------------------- labels
LABELS = [
    ('exitlogin', '退出登录'), ('rightright', '确定'),  # before 'login' and 'cancel'/'delete', which they hold
    ('getcode', '获取验证码'), ('cancel', '取消'), ('canel', '取消'), ('confirm', '确定'), ('sure', '确定'),
    ('submit', '提交'), ('next', '下一步'), ('delete', '删除'), ('save', '保存'), ('close', '关闭'),
    ('login', '登录'), ('register', '注册'), ('share', '分享'), ('collect', '收藏'), ('inform', '举报'),
    ('contribute', '投稿'), ('send', '发送'), ('search', '搜索'), ('start', '开始'), ('retry', '重试'),
    ('pay', '支付'), ('buy', '购买'), ('sign', '报名'), ('apply', '申请'), ('more', '更多'), ('edit', '编辑'),
    ('add', '添加'), ('woman', '女'), ('man', '男'), ('yes', '是'), ('free', '免费'), ('charge', '收费'),
    ('agree', '同意'), ('comment', '评论'), ('reply', '回复'), ('attention', '关注'), ('follow', '关注'),
    ('invite', '邀请'), ('exchange', '兑换'), ('redeem', '兑换'), ('upload', '上传'), ('complete', '完成'),
    ('finish', '完成'), ('play', '播放'), ('study', '学习'), ('detail', '详情'), ('logout', '退出登录'),
    ('exit', '退出'), ('update', '更新'), ('copy', '复制'), ('setting', '设置'), ('look', '查看'),
    ('ok', '确定'), ('back', '返回'), ('no', '否'), ('repeat', '重看'), ('result', '查看结果'),
]


LABEL_OVERRIDE = {
    'bt_ok': '同意并继续', 'bt_back': '不同意', 'about_app_privacy': '隐私协议', 'about_app_agreement': '用户协议',
    'userAgreement': '《用户协议》', 'tv_up': '确定', 'privacy': '隐私协议', 'agreement': '用户协议',
    'inform1': '广告骚扰', 'inform2': '内容不实', 'inform3': '其他',
    'main_tab_home': '首页', 'main_tab_community': '社区', 'main_tab_found': '发现', 'main_tab_message': '通知',
    'main_tab_my': '我的', 'my_answer_game': '知识金榜', 'my_child_info': '孩子信息', 'my_training': '培训信息',
    'btnWeChat': '微信', 'btnWeChat_friends': '朋友圈', 'btnQq': 'QQ', 'btnQQzone': 'QQ空间', 'btnSina': '微博',
    'btnBrowser': '浏览器打开', 'btnCopylink': '复制链接', 'btn_create_newaddress': '新建地址',
    'circle': '圈子', 'Organization': '机构', 'scale': '量表',
    'click_community': '社区', 'click_hospital': '医院', 'click_library': '资源库',
    'radio_headtype_person': '个人', 'radio_headtype_company': '单位', 'button_makebill': '开具发票',
    'btn_all': '全部', 'btn_post': '帖子', 'btn_user': '用户', 'publish': '发布',
    'btn_map': '地图', 'btn_selectmap': '选择位置', 'btn_saomiao': '扫一扫', 'btn_info': '完善信息',
    'btn_setpassowrd': '确定', 'btn_newisok': '确定', 'btn_continue': '继续', 'alert_btn': '确定',
    'btn_get': '领取', 'btn_go': '去看看', 'btn_isyes': '确定', 'btn_test': '测试', 'btn_prepare': '立即领取',
    'cb_bind_protocol': '我已阅读并同意',
    'my_giving': '限时免费领', 'my_resources': '资源下载', 'my_scanner': '二维码扫描',
    'fragment_notlogin': '登录', 'intentforgetpassword': '忘记密码', 'tv_codeLogin': '验证码登录', 'tv_intentregistered': '立即注册',
    'btn_playnext': '播放下一节', 'btn_repeat_look': '再看一遍',
    'tv_allMenuText': '推荐', 'tv_iv_loungeText': '会客厅', 'tv_iv_skillsClassText': '技能提升',
    'tv_iv_welfareClassText': '公益课程', 'tv_parentsClassText': '每日新知',
    'my_contribute_success': '提交成功', 'my_excellentarticle': '精品文章', 'my_topics': '话题列表',
    'my_handpick': '精选', 'my_post': '帖子', 'my_reply': '回复', 'my_circle': '圈子', 'my_collection': '收藏',
    'my_fans': '粉丝', 'my_focusPeople': '关注', 'my_scale': '量表', 'my_train': '培训', 'my_bill': '账单',
    'my_address': '地址', 'my_order': '订单', 'my_notification': '通知',
    'my_setting_personal_data': '个人资料', 'my_setting_clear_cache': '清除缓存', 'my_setting_about_app': '关于应用',
    'article_comment': '评论', 'send_my': '发送', 'toCommunity': '去社区看看',
    'hot_post': '热帖', 'new_comment': '最新评论', 'new_release': '最新发布',
    # tapped text views that the layout gives their word (the code sets some only later, or a state's word)
    'register_userAgreement': '《用户协议》', 'tv_notcode': '收不到验证码？', 'tv_intentpassword': '密码登录',
    'finish': '取消', 'editText': '搜索', 'text_rules': '活动规则', 'text_rule': '规则', 'text_my': '我的奖品',
    'text_usetext': '使用说明', 'text_goget': '去领取', 'text_gaoqingka': '领取高清卡', 'text_fuzhi': '复制',
    'text_again': '再来一局', 'text_use': '去使用', 'text_guli': '鼓励一下', 'text_tucao': '吐槽一下', 'text_open': '开启',
    'text_goods_get': '提交', 'text_goods_get_address': '提交', 'tv_goaddress': '新增配送地址', 'tv_receive': '领取',
    'select_email': '发送到邮箱', 'text_join_operation': '查看', 'click_circle_addcircle': '申请加圈', 'btn_signin': '签到',
    'text_billdetails': '发票详情', 'text_userarea': '选择地区', 'remove': '移除', 'info_gender': '上传图片',
    'training_time': '开始时间', 'training_timeend': '结束时间', 'my_gender': '性别', 'info_region': '地区',
    'info_rbirthdate': '出生日期', 'rb_sign_yes': '需要报名', 'rb_sign_no': '无需报名', 'text_addaddress_area': '所在地区',
    'others_attentionNumber': '0', 'others_fansNumber': '0', 'text_zheng': '身份证正面', 'text_fan': '身份证反面',
    'click_attention': '关注', 'advice_feedbackVersion': '当前版本', 'linear_tixian': '提现', 'privateletter': '私信',
    'hintImage': '我知道了', 'rl_video': '播放视频', 'click_organization': '找机构', 'click_findhospital': '找医院',
    'Relative_user': '我的', 'rl_cancel': '注销账号',
}
# what an input or a tapped text that the code fills takes, by the tokens of its id (the last token that
# has one decides; within a token the first entry that fits)
NOUNS = [
    ('passwordtwo', '再次输入密码'), ('passowrdtwo', '再次输入密码'), ('oldpassword', '原密码'), ('newpassword', '新密码'),
    ('codetext', '验证码'), ('billcode', '税号'), ('password', '密码'), ('passowrd', '密码'), ('verification', '验证码'),
    ('code', '验证码'), ('phone', '手机号'), ('email', '邮箱'), ('nickname', '昵称'), ('nick', '昵称'), ('name', '名字'),
    ('address', '详细地址'), ('inputcontent', '写评论'), ('content', '写点什么'), ('way', '联系方式'), ('noteinfo', '备注'),
    ('title', '标题'), ('price', '价格'), ('input', '输入消息'), ('cancelttext', '取消原因'), ('count', '0'), ('lv', 'LV'),
    ('post', '帖子'), ('handpick', '精选'), ('circle', '圈子'),
]
HINTS = {'editText': '搜索', 'searchContent': '搜索', 'InputEditText': '搜索', 'passWord': '密码', 'et_redeem_code': '兑换码',
         'advice_feedback_content': '意见反馈', 'name': '圈子名称', 'circle_create_nickname': '圈子名称',
         'content': '圈子介绍', 'et_child_name': '孩子姓名', 'my_signatureContent': '个性签名', 'informContent': '举报理由',
         'updateNewPhone_number': '新手机号', 'et_newphone': '新手机号', 'et_beforephone': '原手机号', 'join_content': '申请理由',
         'et1': '选项', 'et2': '选项', 'et3': '选项', 'et4': '选项', 'et5': '选项'}
# views that sit side by side in one horizontal row at the end of the layout: layout -> ids
ROWS = {
    'activity_giving': ['tv_days', 'tv_day', 'tv_hours', 'tv_hour', 'tv_mins', 'tv_min', 'tv_seconds', 'tv_second'],
    'activity_main': ['main_tab_home', 'main_tab_community', 'main_tab_found', 'main_tab_message', 'main_tab_my'],
    'activity_others_homepage': ['others_attentionNumber', 'others_fansNumber', 'others_attention', 'others_post',
                                 'others_handpick', 'others_reply', 'others_circle'],
}
# rows that open a screen nothing else opens: layout -> ids the code looks up only through an id array
ENTRY_ROWS = {
    'fragment_my': ['my_giving', 'my_resources', 'my_scanner'],
}
NEST_IN = {  # (layout, child id) -> parent id
    ('activity_homepage_header_circlemenu', 'flagIcon'): 'item',  # the menu item is tapped on its icon and name
    ('activity_homepage_header_circlemenu', 'iv_CircleMenu'): 'item',
    ('activity_homepage_header_circlemenu', 'tv_CircleMenuText'): 'item',
    ('activity_foot', 'no_comment'): 'notData',  # the empty-comments hint goes with the state the code hides
    ('activity_foot', 'reason'): 'notData',
    ('activity_topics_list_item', 'tv_topics_title'): 'rl_posics_item_bg',  # the card's tap area shows its name
    ('activity_my_collection_item', 'post_content'): 'item',  # the row is long-pressed on its title
    ('activity_my_post_item', 'post_content'): 'item',  # the row is long-pressed on its title
    # list rows whose tappable container holds the row's texts
    ('activity_found_find_hospital_item', 'lev'): 'item',
    ('activity_found_find_hospital_item', 'name'): 'item',
    ('activity_found_find_hospital_item', 'provinceDesc'): 'item',
    ('activity_found_find_organization_item', 'content1'): 'item',
    ('activity_found_find_organization_item', 'content2'): 'item',
    ('activity_found_find_organization_item', 'ratingBar'): 'item',
    ('activity_found_find_organization_item', 'title'): 'item',
    ('activity_found_organization_item', 'org_content'): 'item',
    ('activity_found_organization_item', 'org_img'): 'item',
    ('activity_found_organization_item', 'org_title'): 'item',
    ('activity_review_search', 'tv_create'): 'll_isnull',  # offered when the search finds nothing
    ('activity_review_search', 'tv_institutionsname'): 'll_isnull',
    ('activity_found_scale_my_item', 'btn_view_results'): 'item2',
    ('activity_found_scale_my_item', 'btn_view_retest'): 'item1',
    ('activity_found_scale_my_item', 'scale_title'): 'item1',
    ('activity_found_scale_my_item', 'test_result'): 'item2',
    ('activity_found_scale_my_item', 'test_time'): 'item2',
    ('found_item', 'found_content'): 'item',
    ('found_item', 'fount_type'): 'item',
    ('found_ranking_item', 'found_content'): 'item',
    ('found_ranking_item', 'found_read_number'): 'item',
    ('found_ranking_item', 'fount_type'): 'item',
    ('found_subject_item', 'coverImgSrc'): 'Subject_Item',
    ('found_subject_item', 'name'): 'Subject_Item',
    ('fragment_my', 'fragment_notlogin'): 'isLogin',
    ('fragment_my', 'iv_hide_img'): 'toolbar_hide',
    ('fragment_my', 'iv_hide_setup'): 'toolbar_hide',
    ('fragment_my', 'my_contribute_success'): 'my',  # screens that nothing else opens
    ('fragment_my', 'my_excellentarticle'): 'my',
    ('fragment_my', 'my_topics'): 'my',
    ('fragment_standard', 'login_verification_codeImg'): 'tl_code',
    ('fragment_standard', 'verificationcode'): 'tl_code',
    ('homepage_community_item', 'community_content'): 'item',  # a featured row is tapped on its text
    ('homepage_handpick_posted_item_ad', 'advertising_title'): 'advertisingItem',  # an ad row is tapped on its title
    ('homepage_handpick_posted_item_image1_', 'mTitle'): 'item',  # a post row is tapped on its title
    ('homepage_handpick_posted_item_image3_', 'mTitle'): 'item',  # a post row is tapped on its title
    ('homepage_handpick_posted_item_text_', 'mTitle'): 'item',  # a post row is tapped on its title
    ('homepage_handpick_posted_item_video_', 'mTitle'): 'item',  # a post row is tapped on its title
}
# 我的: the header and the entries scroll in 'my', which onResume hides while logged out
NEST_IN.update((('fragment_my', i), 'my') for i in (
    'my_head', 'my_username', 'lv', 'my_focusPeople', 'my_focusNumber', 'my_fans', 'my_fansNumber', 'my_postNumber',
    'my_choicenameNumber', 'my_responseNumber', 'my_handpick', 'my_post', 'my_reply', 'my_circle', 'my_collection',
    'my_scale', 'my_train', 'my_training', 'my_bill', 'my_address', 'my_answer_game', 'my_child_info', 'my_giving',
    'my_resources', 'my_scanner', 'my_order', 'my_notification', 'notificationView'))

# each count sits in the entry that it counts, under the entry's word
NEST_IN.update((('fragment_my', c), e) for c, e in (
    ('my_postNumber', 'my_post'), ('my_choicenameNumber', 'my_handpick'), ('my_responseNumber', 'my_reply'),
    ('my_fansNumber', 'my_fans'), ('my_focusNumber', 'my_focusPeople')))
# an article's or a post's bottom bar: comment, like and the count; the input bar that replaces it
NEST_IN.update(((L, i), p) for L in ('activity_post_details', 'activity_article_details') for p, ids in (
    ('btn_bottom', ['article_comment', 'article_Praise_him', 'reply_count']),
    ('article_Praise_him', ['article_Praise_img', 'article_Praise_text']),
    ('edittext_linearLayout', ['inputContent', 'send']), ('tool_my', ['back_my', 'send_my'])) for i in ids)
# a search result row: the users strip, a post row or a user row, each shown or hidden by the code
NEST_IN.update((('activity_homepage_search_result_item', i), p) for p, ids in (
    ('ll_user', ['topline', 'title_click', 'user1', 'user2', 'user3', 'user4']),
    ('user1', ['user_head1', 'user_name1']), ('user2', ['user_head2', 'user_name2']),
    ('user3', ['user_head3', 'user_name3']), ('user4', ['user_head4', 'user_name4']),
    ('item1', ['posted_head', 'posted_userName', 'posted_content', 'itemList', 'video_rl', 'posted_browseNumber',
               'posted_discussNumber', 'posted_ThumbNumber', 'updateTime', 'type']),
    ('item2', ['relation_head', 'relation_name', 'relation_fans', 'click_relation'])) for i in ids)
NEST_IN[('activity_my_setting', 'clear_cache_number')] = 'my_setting_clear_cache'
# the training form's sign-up fields: each row holds its check box and says which field it asks for; 需要报名 shows them all
SIGN_FIELDS = [('name', '姓名'), ('sex', '性别'), ('phone', '手机号'), ('idnum', '身份证号'), ('address', '地址'),
               ('email', '邮箱'), ('birthdate', '出生日期'), ('institutions', '所属机构'), ('wx', '微信号')]
for k, w in SIGN_FIELDS:
    NEST_IN[('activity_training_release', 'll_' + k)] = 'll_checkbox_all'
    NEST_IN[('activity_training_release', 'cb_' + k)] = 'll_' + k
ROW_LABELS = dict((('activity_training_release', 'll_' + k), w) for k, w in SIGN_FIELDS)
ROW_LABELS[('activity_circle_setting_manage', 'manageItem')] = '添加管理员'  # the add row opens CircleAddManage
NEST_IN[('homepage_attention', 'mRecyclerView')] = 'layoutRecyclerView'  # the list that logging out hides
NEST_IN[('item_goods', 'tv_itmetext')] = 'text_goods_receive'  # the row's 领取 word
NEST_IN.update((('adapter_addresslist', i), 'linear_defaultaddress') for i in ('checkbox_address', 'text_default'))
# a feed row's pictures sit in its picture strip, its video cover in its video box
ROW_PARTS = {'itemList0': 'itemList', 'itemList1': 'itemList', 'itemList2': 'itemList', 'videoImage': 'video_rl'}
NEST_IN.update((('homepage_community_item', i), p) for p, ids in (
    ('item', ['community_head', 'community_userName', 'itemList', 'video_rl', 'community_browseNumber',
              'community_discussNumber', 'community_ThumbNumber', 'updateTime', 'type', 'commentItem']),
    ('advertisingItem', ['community__authorname', 'community__title', 'community__img'])) for i in ids)
# 社区's pinned posts: each in its row, which the code hides when there are fewer
NEST_IN.update((('homepage_community_head', i), p) for p, ids in (
    ('mTop', ['mStick1', 'mStick2', 'mStick3']), ('mStick1', ['stick_top1_content']),
    ('mStick2', ['stick_top2_content']), ('mStick3', ['stick_top3_content'])) for i in ids)
# a comment row holds its replies, which the code shows only when there are some
NEST_IN.update((('activity_post_details_item_comment', i), p) for p, ids in (
    ('child_comments', ['anseerItem1', 'anseerItem2', 'moreAnseer']), ('anseerItem1', ['anseerContent1']),
    ('anseerItem2', ['anseerContent2'])) for i in ids)
NEST_IN.update(((L, i), 'commentItem') for L in (
    'homepage_community_item', 'homepage_handpick_posted_item_image1', 'homepage_handpick_posted_item_image1_',
    'homepage_handpick_posted_item_image3', 'homepage_handpick_posted_item_image3_', 'homepage_handpick_posted_item_text',
    'homepage_handpick_posted_item_text_', 'homepage_handpick_posted_item_video', 'homepage_handpick_posted_item_video_')
    for i in ('comment1', 'comment2', 'moveCount'))
# a state that the code shows or hides (an empty list, logged out) holds that state's texts; one with no
# text of its own says that there is nothing
STATE_HOLDERS = re.compile(r'(un_content|no_data|isNullData|isLogin|no_reply|ll_null|ll_default)$')
STATE_TEXTS = re.compile(r'(is_empty_prompt|toCommunity|logingHint|fragment_notlogin|tv_nulltext)$')
# a row that is tapped as a whole holds the row's views: item layout -> the row (default 'item')
ROW_OF = {'activity_post_details_item_comment': 'commentItem', 'activity_training_item': 'll_alltop', 'item_receiverecord': 'cv_itemall', 'item_resources': 'cv_itemall',
          'activity_members_manage_delete_item': 'manageItem', 'homepage_community_item_ad': 'advertisingItem',
          'activity_addmembers_item': 'addmembers_item', 'activity_addmanage_item': 'addmembers_item', 'activity_addmembers_search': 'addmembers_item',
          'activity_circle_setting_manage_item': 'manageItem', 'activity_homepages_item_cardview': 'll_root',
          'activity_members_manage_item': 'click_member_Addmembers', 'view_holder_result': 'rl_locationg_view',
          'activity_homepage_searchuser': 'item2', 'activity_article_details_item_comment': 'commentItem'}

# 完善信息: each input sits in its row, which the server's option list shows
NEST_IN.update((('activity_perfect_info', i), r) for r, ids in (
    ('rl_name', ['info_nick']), ('rl_sex', ['rg_sex']), ('rl_idnum', ['txt_idcard', 'info_idcard']),
    ('rl_address', ['txt_region', 'info_region']), ('rl_detailaddress', ['txt_address', 'info_address']),
    ('rl_phone', ['txt_phone', 'info_phone']), ('rl_mali', ['txt_email', 'info_email']),
    ('rl_organization', ['txt_institutions', 'info_institutions']), ('rl_remark', ['txt_noteinfo', 'info_noteinfo']),
    ('rl_wx', ['info_wx']), ('rl_birthdate', ['info_rbirthdate'])) for i in ids)
# 发布培训: the count and price inputs sit in the free / charged panels that the cost choice shows
NEST_IN.update({('activity_training_release', 'trining_applynum'): 'll_free_all',
                ('activity_training_release', 'trining_cansignnull'): 'll_charge_all',
                ('activity_training_release', 'trining_signprice'): 'll_charge_all'})
# the training's price popup: one row per price item, shown only for the items there are
NEST_IN.update((('popup_coursechoose_new', '%s%d' % (v, n)), 'rl_item%d' % n) for n in range(1, 6)
               for v in ('tv_title', 'tv_price', 'cb_item'))

# views that the code looks up on the activity but that live in a header the activity adds to its
# list: (layout looked in, id) -> (header layout, parent id there)
IN_HEADER = {
    ('activity_ingclass', 'iv_allMenu'): ('activity_ingclass_header', 'rl_allMenu'),
    ('activity_ingclass', 'iv_lounge'): ('activity_ingclass_header', 'rl_lounge'),
    ('activity_ingclass', 'iv_skillsClass'): ('activity_ingclass_header', 'rl_skillsClass'),
    ('activity_ingclass', 'iv_welfareClass'): ('activity_ingclass_header', 'rl_welfareClass'),
    ('activity_ingclass', 'tv_allMenuText'): ('activity_ingclass_header', 'rl_allMenu'),
    ('activity_ingclass', 'tv_iv_loungeText'): ('activity_ingclass_header', 'rl_lounge'),
    ('activity_ingclass', 'tv_iv_skillsClassText'): ('activity_ingclass_header', 'rl_skillsClass'),
    ('activity_ingclass', 'tv_iv_welfareClassText'): ('activity_ingclass_header', 'rl_welfareClass'),
    ('activity_ingclass', 'tv_parentsClassText'): ('activity_ingclass_header', 'rl_parentsClass'),
}

# attributes a layout needs beyond id and size: (layout, id) -> attrs
EXTRA_ATTRS = {
    # the home menu's icons keep an icon's size whatever the size of the picture loaded into them
    ('activity_homepage_header_circlemenu', 'flagIcon'): {'android:layout_width': '16dp', 'android:layout_height': '16dp'},
    ('activity_homepage_header_circlemenu', 'iv_CircleMenu'): {'android:layout_width': '48dp', 'android:layout_height': '48dp'},
    ('activity_homepage_header_circlemenu', 'tv_CircleMenuText'): {'android:layout_below': '@id/iv_CircleMenu'},
    ('activity_homepage_header_circlemenu', 'item'): {'android:padding': '8dp'},  # names stand apart
    ('activity_active', 're'): {'android:layout_height': '0dp'},  # only the popups' anchor
    ('activity_downloadresources', 'll_main'): {'android:layout_height': '0dp'},  # only the popups' anchor
    ('activity_downloadresources_new', 'download_banner'): {'android:layout_height': '120dp'},  # a banner strip
    ('activity_downloadresources_new', 'download_tab'): {'android:layout_height': '40dp', 'android:layout_weight': '0'},
    ('activity_downloadresources_new', 'll_all'): {'android:layout_height': '0dp'},  # only the popups' anchor
    ('activity_found_all_details', 'comment'): {'android:text': '机构评价', 'android:visibility': 'gone'},
    ('activity_found_all_details', 'mRecyclerView'): {'android:visibility': 'gone'},  # comments of an organization only
    ('activity_found_all_details', 'publish'): {'android:visibility': 'gone'},
    ('activity_found_find_hospital', 'isnull'): {'android:text': '没有找到相关医院', 'android:visibility': 'gone'},
    ('activity_found_find_hospital', 'main_darkview'): {'android:visibility': 'gone'},  # shown under an open filter
    ('activity_found_find_hospital', 'main_div_line'): {'android:layout_height': '1dp'},
    ('activity_found_find_hospital', 'main_tab1_text'): {'android:text': '全国'},
    ('activity_found_find_hospital', 'main_tab2_text'): {'android:text': '等级'},
    ('activity_found_find_organization', 'isnull'): {'android:text': '没有找到相关机构', 'android:visibility': 'gone'},
    ('activity_found_find_organization', 'main_darkview'): {'android:visibility': 'gone'},
    ('activity_found_find_organization', 'main_tab1_text'): {'android:text': '全国'},
    ('activity_found_find_organization', 'main_tab2_text'): {'android:text': '综合排序'},
    ('activity_found_find_organization', 'main_tab3_text'): {'android:text': '筛选'},
    ('activity_found_find_organization', 'tv_review'): {'android:text': '机构入驻'},
    ('activity_found_organization_item', 'org_content'): {'android:layout_below': '@+id/org_title'},
    ('activity_found_organization_item', 'org_img'): {'android:layout_below': '@+id/org_content'},
    ('activity_found_scale', 'btn_view_results1'): {'android:visibility': 'gone'},  # shown once the scale index answers
    ('activity_found_scale', 'btn_view_results2'): {'android:visibility': 'gone'},
    ('activity_found_scale', 'btn_view_results3'): {'android:visibility': 'gone'},
    ('activity_found_scale', 'btn_view_results4'): {'android:visibility': 'gone'},
    ('activity_found_scale', 'btn_view_retest1'): {'android:text': '重测', 'android:visibility': 'gone'},
    ('activity_found_scale', 'btn_view_retest2'): {'android:text': '重测', 'android:visibility': 'gone'},
    ('activity_found_scale', 'btn_view_retest3'): {'android:text': '重测', 'android:visibility': 'gone'},
    ('activity_found_scale', 'btn_view_retest4'): {'android:text': '重测', 'android:visibility': 'gone'},
    ('activity_found_scale_1', 'start_testing'): {'android:text': '开始测试'},
    ('activity_found_scale_1_1', 'btnViewResults1'): {'android:text': '查看结果', 'android:visibility': 'gone'},
    ('activity_found_scale_2', 'start_testing'): {'android:text': '开始测试'},
    ('activity_found_scale_2_2', 'btnViewResults1'): {'android:text': '查看结果', 'android:visibility': 'gone'},
    ('activity_found_scale_3', 'start_testing'): {'android:text': '开始测试'},
    ('activity_found_scale_3_3', 'btnViewResults1'): {'android:text': '查看结果', 'android:visibility': 'gone'},
    ('activity_found_scale_4', 'start_testing'): {'android:text': '开始测试'},
    ('activity_found_scale_4_4', 'btnViewResults1'): {'android:text': '查看结果', 'android:visibility': 'gone'},
    ('activity_found_scale_my_item', 'btn_view_retest'): {'android:text': '重新测评'},
    ('activity_found_scale_my_item', 'scale_title'): {'android:layout_below': '@+id/btn_view_retest'},
    ('activity_found_scale_my', 'no_test'): {'android:visibility': 'gone'},
    ('activity_found_scale_my', 'toTest'): {'android:text': '去测试'},
    ('activity_found_scale_test_1', 'click_back'): {'android:text': '返回'},
    ('activity_found_scale_test_1', 'click_retest'): {'android:text': '重测'},
    ('activity_found_scale_test_2', 'click_back'): {'android:text': '返回'},
    ('activity_found_scale_test_2', 'click_retest'): {'android:text': '重测'},
    ('activity_found_scale_test_3', 'click_back'): {'android:text': '返回'},
    ('activity_found_scale_test_3', 'click_retest'): {'android:text': '重测'},
    ('activity_found_scale_test_4', 'click_back'): {'android:text': '返回'},
    ('activity_found_scale_test_4', 'click_retest'): {'android:text': '重测'},
    ('activity_review_search', 'll_isnull'): {'android:visibility': 'gone'},
    ('activity_review_search', 'tv_create'): {'android:text': '申请入驻'},
    ('activity_giving', 'll_goods_all'): {'android:layout_height': '0dp'},  # only the popups' anchor
    ('activity_goods_share', 'll_all'): {'android:layout_height': '0dp'},  # only the popups' anchor
    ('activity_ingclass_answer', 'btn_submit'): {'android:text': '提交'},  # the code reads it to tell submit from retry
    ('activity_ingclass_myorder', 'main'): {'android:layout_height': '0dp'},  # only the pay popup's anchor
    ('activity_ingclass_myorder', 'pagerSlidingTabStrip'): {'android:layout_height': 'wrap_content', 'android:layout_weight': '0'},
    ('activity_invite_friend', 'btn_start'): {'android:enabled': 'false'},  # enabled when the friend is ready
    ('activity_perfect_info', 'rl_address'): {'android:visibility': 'gone'},
    ('activity_perfect_info', 'rl_birthdate'): {'android:visibility': 'gone'},
    ('activity_perfect_info', 'rl_detailaddress'): {'android:visibility': 'gone'},
    ('activity_perfect_info', 'rl_idnum'): {'android:visibility': 'gone'},
    ('activity_perfect_info', 'rl_mali'): {'android:visibility': 'gone'},
    ('activity_perfect_info', 'rl_name'): {'android:visibility': 'gone'},
    ('activity_perfect_info', 'rl_organization'): {'android:visibility': 'gone'},
    ('activity_perfect_info', 'rl_phone'): {'android:visibility': 'gone'},
    ('activity_perfect_info', 'rl_sex'): {'android:visibility': 'gone'},
    ('activity_perfect_info', 'rl_wx'): {'android:visibility': 'gone'},
    ('activity_post_details', 'tool_my'): {'android:visibility': 'gone'},  # the full-screen input's bar
    ('activity_article_details', 'tool_my'): {'android:visibility': 'gone'},
    ('activity_foot', 'no_comment'): {'android:text': '暂无评论'},  # set by the code only for a refused article
    ('homepage_attention', 'layoutRecyclerView'): {'android:layout_height': '0dp', 'android:layout_weight': '1'},
    ('activity_found_circle_search', 'isnull'): {'android:text': '没有找到相关圈子', 'android:visibility': 'gone'},
    ('activity_training_item', 'rl_img'): {'android:layout_height': '120dp'},  # the poster is its background
    ('activity_pk', 'text_grade'): {'android:text': '0'},  # scores start at 0 (parsed at the end)
    ('activity_pk', 'text_gradetwo'): {'android:text': '0'},
    ('activity_pk', 'text_time_center'): {'android:text': '10'},  # full time before the first tick
    # the topic's header bar and the share anchor leave the room to the posts' pager
    ('activity_topicsdetails', 'collapsing_toolbar_layout'): {'android:layout_height': '56dp'},
    ('activity_topicsdetails', 'll_all'): {'android:layout_height': '1dp'},
    ('activity_training_release', 'll_charge_all'): {'android:visibility': 'gone'},  # shown by the cost choice
    ('activity_training_release', 'll_free_all'): {'android:visibility': 'gone'},
    ('activity_training_release', 'trining_place'): {'android:text': '请选择省、市、区/县'},  # read back: no place chosen
    ('activity_transfer_circle_owner', 'my_main'): {'android:layout_height': '0dp'},  # the popup's anchor takes no room from the list
    ('activity_receiverecord', 'll_main'): {'android:layout_height': '0dp'},  # only the popups' anchor
    ('activity_resourcesdetails', 'll_all'): {'android:layout_height': '0dp'},  # only the popups' anchor
    ('activity_review_search', 'll_isnull'): {'android:visibility': 'gone'},
    ('activity_vbindex', 'magic_indicator'): {'android:layout_height': '48dp'},  # the tab bar, not the page
    ('activity_vbindex', 'view'): {'android:layout_height': '1dp'},  # a divider: a bare View would fill the page
    ('activity_vbradio', 'll_main'): {'android:layout_height': '1dp'},
    ('activity_vbradio', 'view'): {'android:layout_height': '1dp'},
    ('alert_dialog_inform', 'inform1'): {'android:checked': 'true'},  # the popup starts on option 1
    ('found_item', 'found_content'): {'android:layout_below': '@+id/fount_type'},
    ('found_ranking_item', 'found_content'): {'android:layout_below': '@+id/fount_type'},
    ('found_ranking_item', 'found_read_number'): {'android:layout_below': '@+id/found_content'},
    ('found_subject_item', 'name'): {'android:layout_below': '@+id/coverImgSrc'},
    ('fragment_my', 'mBack'): {'android:visibility': 'gone'},  # ToOneself shows it; the 我的 tab has no back
    ('fragment_standard', 'tl_code'): {'android:visibility': 'gone'},  # captcha only after three failed logins
    ('popup_getfillout', 'll_two'): {'android:visibility': 'gone'},  # the goods panel shows once claimed
    ('popup_goods_physical', 'll_showaddress'): {'android:visibility': 'gone'},  # shown once an address is picked
    # the filters read these labels back and send the matching code
    ('popup_coursechoose_new', 'rl_item1'): {'android:visibility': 'gone'},
    ('popup_coursechoose_new', 'rl_item2'): {'android:visibility': 'gone'},
    ('popup_coursechoose_new', 'rl_item3'): {'android:visibility': 'gone'},
    ('popup_coursechoose_new', 'rl_item4'): {'android:visibility': 'gone'},
    ('popup_coursechoose_new', 'rl_item5'): {'android:visibility': 'gone'},
    ('popup_coursechoose_new', 'tv_graytip'): {'android:text': '名额已满，报名后进入排队', 'android:visibility': 'gone'},
    ('popup_coursechoose_new', 'tv_redtip'): {'android:visibility': 'gone'},
    ('popup_layout2', 'item1'): {'android:text': '默认排序'},
    ('popup_layout2', 'item2'): {'android:text': '评分最高'},
    ('popup_layout2', 'item3'): {'android:text': '信息完善度高'},
    ('popup_layout3', 'age1'): {'android:text': '不限'},
    ('popup_layout3', 'age2'): {'android:text': '6岁以下'},
    ('popup_layout3', 'age3'): {'android:text': '7-12岁'},
    ('popup_layout3', 'age4'): {'android:text': '13-18岁'},
    ('popup_layout3', 'age5'): {'android:text': '18岁以上'},
    ('popup_layout3', 'complete'): {'android:text': '完成'},
    ('popup_layout3', 'more1'): {'android:text': '残联补贴'},
    ('popup_layout3', 'more2'): {'android:text': '解决食宿'},
    ('popup_layout3', 'more3'): {'android:text': '教学特色'},
    ('popup_layout3', 'reset'): {'android:text': '重置'},
}
EXTRA_ATTRS.update((('activity_training_release', 'll_' + k), {'android:orientation': 'horizontal'}) for k, _ in SIGN_FIELDS)


def tokens(idn):
    return [t.lower() for t in re.findall(r'[A-Z]?[a-z]+|[A-Z]+(?![a-z])|\d+', idn)]


def label_for(idn, typ):
    if idn in LABEL_OVERRIDE:
        return LABEL_OVERRIDE[idn]
    m = re.search(r'(\d\d+)$', idn)
    if typ == 'RadioButton' and m:
        return m.group(1)
    toks = tokens(idn)
    for k, v in LABELS:
        for t in toks:
            if t == k or (len(k) >= 4 and (t.endswith(k) or t.startswith(k))):
                return v
    return None


def noun_for(idn):
    toks = tokens(idn)
    for t in reversed(toks):
        for k, v in NOUNS:
            if t == k or (len(k) >= 4 and (t.endswith(k) or t.startswith(k))):
                return '再次输入' + v if toks[-1] in ('2', 'two') and v.endswith('密码') else v
    return None


@lru_cache(maxsize=None)  # once per file, however many layouts it uses
def said_words(f):
    """id -> a word that the code sets on it whole: a string resource, or a string literal."""
    out = {}
    for m in re.finditer(r'\b(\w+)\s*\.\s*setText\(\s*(?:[\w.()\s]*getString\(\s*)?(R\.string\.\w+|"[^"\\]+")\s*\)', f.text):
        w = m.group(2)
        w = '@string/' + w[9:] if w.startswith('R.') else w[1:-1]
        for i in A.var_to_ids(f, m.group(1)):
            if i not in out or w.startswith('@') and not out[i].startswith('@'):
                out[i] = w
    return out


PROMPT = re.compile(r'"(请输入[^"]+|请填写[^"]+|[^"\s]{1,12}不能为空)[!！。]?"')


@lru_cache(maxsize=None)
def empty_prompts(f):
    """id -> what the code says when that input is left empty, as a hint."""
    local = dict((m.group(1), m.group(2)) for m in re.finditer(r'\b(\w+)\s*=\s*(\w+)\s*\.\s*getText\(\)', f.text))
    out = {}
    for m in re.finditer(r'isEmpty\(\s*(\w+)|\b(\w+)(?:\s*\.\s*getText\(\)\s*\.\s*toString\(\)(?:\s*\.\s*trim\(\))?)?'
                         r'\s*\.\s*(?:equals\(\s*""\s*\)|length\(\)\s*(?:==\s*0|<\s*1))', f.text):
        p = PROMPT.search(f.text, m.end(), m.end() + 250)
        if p:
            v = m.group(1) or m.group(2)
            w = p.group(1)
            for i in A.var_to_ids(f, local.get(v, v)):
                out.setdefault(i, '请输入' + w[:-4] if w.endswith('不能为空') else w)
    return out


def opens_title(idn):
    """The title of the screen that a tap on idn opens (its click case names the screen's class)."""
    for f in A.FILES:
        for m in re.finditer(r'case\s+R\.id\.' + idn + r'\s*:(.*?)(?=\bcase\s+R\.id|\bdefault\s*:|$)', f.text, re.S):
            for c in re.finditer(r'(\w+)\.class', m.group(1)[:600]):
                for g, _ in A.CLASS_INDEX.get(c.group(1), []):
                    t = re.search(r'initToolBar\(\s*\w+\s*,\s*\w+\s*,\s*"([^"\\]+)"', g.text)
                    if t:
                        return t.group(1)
    return None


@lru_cache(maxsize=None)
def case_word(idn, rels):
    """The word that a click case's comment in the files rels gives a tap on idn (case R.id.rlsignin_post://发帖)."""
    for f in (A.BY_REL[r] for r in rels if r in A.BY_REL):
        m = re.search(r'case\s+R\.id\.' + idn + r'\s*:\s*//\s*([\u4e00-\u9fff]{1,8})', f.raw)
        if m:
            return m.group(1)
    return None


def text_set_ids():
    """(file, id) pairs whose text the code sets (so the layout needs no label)."""
    out = set()
    for f in A.FILES:
        for m in re.finditer(r'\.\s*(?:setText|setHint)\(\s*R\.id\.(\w+)', f.text):
            out.add((f.rel, m.group(1)))
        names = set(m.group(1) for m in re.finditer(r'\b(\w+)\s*\.\s*setText\(', f.text))
        for n in names:
            for i in A.var_to_ids(f, n):
                out.add((f.rel, i))
                out.add((f.rel[:-5] + '$$ViewBinder.java', i))
    return out


# ---------------------------------------------------------------- words on images
# Image views get a placeholder image; one that is tapped carries a short Latin word saying what it
# does (the machine's fonts have no CJK glyphs), drawn with the 5x7 letters below.
GLYPHS = dict(zip('ABCDEFGHIJKLMNOPQRSTUVWXYZ', [g.split() for g in (
    '.###. #...# #...# ##### #...# #...# #...#', '####. #...# #...# ####. #...# #...# ####.',
    '.###. #...# #.... #.... #.... #...# .###.', '####. #...# #...# #...# #...# #...# ####.',
    '##### #.... #.... ####. #.... #.... #####', '##### #.... #.... ####. #.... #.... #....',
    '.###. #...# #.... #.### #...# #...# .####', '#...# #...# #...# ##### #...# #...# #...#',
    '.###. ..#.. ..#.. ..#.. ..#.. ..#.. .###.', '..### ...#. ...#. ...#. ...#. #..#. .##..',
    '#...# #..#. #.#.. ##... #.#.. #..#. #...#', '#.... #.... #.... #.... #.... #.... #####',
    '#...# ##.## #.#.# #.#.# #...# #...# #...#', '#...# #...# ##..# #.#.# #..## #...# #...#',
    '.###. #...# #...# #...# #...# #...# .###.', '####. #...# #...# ####. #.... #.... #....',
    '.###. #...# #...# #...# #.#.# #..#. .##.#', '####. #...# #...# ####. #.#.. #..#. #...#',
    '.#### #.... #.... .###. ....# ....# ####.', '##### ..#.. ..#.. ..#.. ..#.. ..#.. ..#..',
    '#...# #...# #...# #...# #...# #...# .###.', '#...# #...# #...# #...# #...# .#.#. ..#..',
    '#...# #...# #...# #.#.# #.#.# #.#.# .#.#.', '#...# #...# .#.#. ..#.. .#.#. #...# #...#',
    '#...# #...# .#.#. ..#.. ..#.. ..#.. ..#..', '##### ....# ...#. ..#.. .#... #.... #####')]))
# name or id tokens -> the word
WORDS = [
    (('back', 'fanhui', 'return'), 'back'), (('go', 'more', 'menu', 'gengduo'), 'more'),
    (('praise', 'thumb', 'like', 'zan', 'dianzan'), 'like'), (('collect', 'collection', 'shoucang'), 'collect'),
    (('share', 'fenxiang'), 'share'), (('delete', 'del', 'shanchu', 'remove'), 'del'),
    (('close', 'guanbi', 'cancel', 'canel'), 'close'), (('search', 'sousuo'), 'search'), (('add', 'plus'), 'add'),
    (('edit', 'bianji'), 'edit'), (('attention', 'attentioned', 'unattention', 'follow', 'guanzhu'), 'follow'),
    (('comment', 'pinglun'), 'comment'), (('send',), 'send'), (('play', 'video'), 'play'),
    (('setting', 'setup', 'shezhi'), 'set'), (('message', 'msg', 'xiaoxi'), 'msg'), (('scan', 'saoyisao', 'saomiao'), 'scan'),
    (('location', 'map', 'dingwei', 'address'), 'map'), (('phone', 'tel', 'call'), 'call'), (('clear', 'clean'), 'clear'),
    (('camera', 'photo', 'picture', 'album', 'head', 'avatar', 'touxiang'), 'photo'), (('wx', 'wechat', 'weixin'), 'wechat'),
    (('qq',), 'qq'), (('sina', 'weibo'), 'weibo'), (('refresh', 'shuaxin'), 'reload'), (('sign', 'qiandao'), 'sign'),
    (('code', 'captcha', 'verify'), 'code'), (('eye', 'show', 'hide', 'see'), 'show'), (('help', 'question'), 'help'),
    (('next', 'arrow'), 'next'), (('check', 'select', 'choose'), 'pick'), (('upload',), 'upload'),
    (('pay', 'buy'), 'pay'), (('star',), 'star'), (('advertising', 'adv'), 'ad'), (('moredown',), 'more'),
    (('friendfight',), 'friend'), (('paiwei', 'ranking', 'rankinglist'), 'rank'), (('quanping',), 'full'),
    (('wxlogin',), 'wechat'), (('headpicture',), 'photo'), (('quan',), 'coupon'), (('publish', 'release', 'write', 'contribute'), 'write'),
]
WORD_OVERRIDE = {'iv_hide_img': 'me', 'iv_hide_setup': 'set', 'go': 'more'}
NOT_WORDS = {'iv', 'img', 'image', 'imageview', 'ib', 'btn', 'bt', 'im', 'icon', 'ic', 'iamge', 'imgv', 'view'}


def word_for(name, fallback):
    if name in WORD_OVERRIDE:
        return WORD_OVERRIDE[name]
    toks = tokens(name)
    for t in toks:
        for keys, w in WORDS:
            if t in keys:
                return w
    if not fallback:
        return None
    rest = [t for t in toks if t not in NOT_WORDS and re.match(r'[a-z]+$', t)]
    return (rest[0] if rest else 'tap')[:7]


def main_rel(rel):
    """the class file that a binder or an inner class's file belongs to"""
    return re.sub(r'\$.*', '', rel[:-5]) + '.java'


def tapped_ids():
    """(file, id) pairs that get a click listener, a binder onClick or a case in a click switch."""
    out = set()
    for f in A.FILES:
        t = f.text
        ids = set(re.findall(r'R\.id\.(\w+)\s*,\s*"[^"]*method', t)) | set(re.findall(r'case\s+R\.id\.(\w+)\s*:', t))
        ids |= set(re.findall(r'addViewOnclick\(\s*R\.id\.(\w+)', t))
        for m in re.finditer(r'@OnClick\(\s*\{?([^)]*)\)', t):
            ids |= set(re.findall(r'R\.id\.(\w+)', m.group(1)))
        ids |= set(re.findall(r'findViewById\(\s*R\.id\.(\w+)\s*\)\s*\)?\s*\.setOnClickListener', t))
        for m in re.finditer(r'(?:\b(\w+)\s*\.\s*setOnClickListener|RxView\.clicks\(\s*(\w+)\s*\))', t):
            ids |= A.var_to_ids(f, m.group(1) or m.group(2))
        out |= set((main_rel(f.rel), i) for i in ids)
    return out


def background_set_ids():
    """ids whose image the code sets as a background (the placeholder goes there too)."""
    out = set()
    for f in A.FILES:
        for m in re.finditer(r'\b(\w+)\s*\.\s*setBackgroundResource\(\s*R\.(?:mipmap|drawable)', f.text):
            out |= A.var_to_ids(f, m.group(1))
    return out


SPARE = {}  # layout's tapped id -> its word, if it holds nothing (gen_layouts sets it per layout)
PLACEHOLDERS = set()  # words (or 'image') whose placeholder art the layouts use


def is_image(t):
    return t in ('ImageView', 'ImageButton') or 'ImageView' in supers(t)


def text_png(word, bg, fg, scale=3, pad=6):
    """A solid box with the word in the 5x7 letters (upper case)."""
    letters = [GLYPHS[c] for c in word.upper() if c in GLYPHS]
    w = max(1, len(letters) * 6 - 1) * scale + 2 * pad
    h = 7 * scale + 2 * pad
    px = [[bg] * w for _ in range(h)]
    for k, g in enumerate(letters):
        for y, row in enumerate(g):
            for x, c in enumerate(row):
                if c == '#':
                    for dy in range(scale):
                        for dx in range(scale):
                            px[pad + y * scale + dy][pad + (k * 6 + x) * scale + dx] = fg
    return w, h, px


def readable_on(bg):
    return (0xFF, 0xFF, 0xFF, 0xFF) if (bg[0] * 299 + bg[1] * 587 + bg[2] * 114) / 1000 < 150 else (0x22, 0x22, 0x22, 0xFF)


# ---------------------------------------------------------------- layout tree
class Node:
    def __init__(self, tag, vid=None):
        self.tag, self.id, self.children, self.attrs = tag, vid, [], OrderedDict()


def node_xml(n, ind, root=False, parent_tag=None):
    pad = '    ' * ind
    a = []
    if root:
        a.append(ANDROID_NS)
    if n.id:
        a.append('android:id="@+id/%s"' % n.id)
    first = ('android:layout_width', 'android:layout_height')
    for k in first:
        if k in n.attrs:
            a.append('%s="%s"' % (k, n.attrs[k]))
    for k, v in n.attrs.items():
        if k not in first:
            a.append('%s="%s"' % (k, v))
    lines = [pad + '<' + n.tag]
    for x in a:
        lines.append(pad + '    ' + x)
    if n.children:
        lines[-1] += '>'
        for c in n.children:
            lines += node_xml(c, ind + 1, parent_tag=n.tag)
        lines.append(pad + '</%s>' % n.tag)
    else:
        lines[-1] += ' />'
    return lines


def build_layout(name, ids, is_content, parent_need, labels, containers, hints):
    """ids: OrderedDict id -> type."""
    root_t = A.layout_root.get(name)
    if not root_t or root_t == 'View' or not is_group(root_t):
        root_t = 'LinearLayout'
    root = Node(root_t)
    root.attrs['android:layout_width'] = 'match_parent'
    root.attrs['android:layout_height'] = 'match_parent' if is_content else 'wrap_content'
    if root_t in ('LinearLayout', 'RadioGroup'):
        root.attrs['android:orientation'] = 'vertical'
    nodes = OrderedDict((i, Node(t, i)) for i, t in ids.items())
    for i in containers:
        if i in nodes and not is_group(nodes[i].tag):
            nodes[i].tag = 'FrameLayout'
    placed = set()
    top = []
    for i, n in nodes.items():
        pid = NEST_IN.get((name, i), ROW_PARTS.get(i))
        if pid in nodes and is_group(nodes[pid].tag):
            parent = nodes[pid]
            if parent.tag.endswith('ScrollView'):  # a scroll view holds one child: a column
                if not parent.children:
                    parent.children.append(Node('LinearLayout'))
                    parent.children[0].attrs['android:orientation'] = 'vertical'
                parent = parent.children[0]
            parent.children.append(n)
            placed.add(i)

    for i, n in nodes.items():  # a group holds its word and picture: main_tab1 its _text and _img, ll_review tv_review
        if n.children or not is_group(n.tag) or is_list_like(n.tag) or i in containers or i in ROWS.get(name, []):
            continue
        stem = re.match(r'(?:ll|rl|lin|rel|layout|lay|linear)_?(.+)$', i)
        for j, c in nodes.items():
            if j not in placed and j != i and j not in ROWS.get(name, []) and (re.match(re.escape(i) + r'_(text|img|image|icon)$', j)
                    or stem and re.match(r'(?:tv|iv|img|text|image|txt)_?' + re.escape(stem.group(1)) + '$', j)):
                n.children.append(c)
                placed.add(j)
    holders = [n for i, n in nodes.items() if STATE_HOLDERS.match(i) and is_group(n.tag) and not n.children]
    for i, n in nodes.items():
        if len(holders) == 1 and STATE_TEXTS.match(i) and i not in placed:
            holders[0].children.append(n)
            placed.add(i)
    for h in holders:
        if not h.children:
            h.children.append(label_node('暂无内容'))

    # toolbars hold the title/back/right views that BaseActivity.initToolBar looks up
    bars = [n for n in nodes.values() if is_toolbar(n.tag)]
    std = [('back', 'ImageView'), ('title', 'TextView'), ('right', 'TextView')]
    for k, bar in enumerate(bars):
        for cid, ct in std:
            if k == 0 and cid in nodes and cid not in placed and merge_types([nodes[cid].tag, ct], name) == nodes[cid].tag \
                    and (nodes[cid].tag == ct or ct in supers(nodes[cid].tag)):
                bar.children.append(nodes[cid])
                placed.add(cid)
            else:
                bar.children.append(Node(ct, cid))
    # collapsing toolbar inside the app bar, the toolbar inside the collapsing toolbar
    apb = [n for n in nodes.values() if n.tag.endswith('AppBarLayout')]
    ctl = [n for n in nodes.values() if n.tag.endswith('CollapsingToolbarLayout')]
    if apb and ctl:
        apb[0].children.append(ctl[0])
        placed.add(ctl[0].id)
        if bars:
            ctl[0].children.append(bars[0])
            placed.add(bars[0].id)
    # the floating buttons inside their floating menu
    menus = [n for n in nodes.values() if n.tag.endswith('FloatingActionMenu')]
    if menus:
        for n in nodes.values():
            if n.tag.endswith('fab.FloatingActionButton') and n.id not in placed:
                menus[0].children.append(n)
                placed.add(n.id)
    # radio buttons inside their radio group
    groups = [n for n in nodes.values() if n.tag == 'RadioGroup' or 'RadioGroup' in supers(n.tag)]
    rbs = [n for n in nodes.values() if n.tag == 'RadioButton' or 'RadioButton' in supers(n.tag)]
    if rbs:
        if not groups:
            g = Node('RadioGroup')
            g.attrs['android:orientation'] = 'horizontal'
            top.append(g)
            groups = [g]
        for rb in rbs:
            if rb.id in placed:
                continue
            def score(g):
                gn = re.sub(r'^(rg_|radio_?|rad)', '', (g.id or '').lower())
                rn = re.sub(r'^(rb_|radio_?|rad_?)', '', rb.id.lower())
                k = 0
                while k < min(len(gn), len(rn)) and gn[k] == rn[k]:
                    k += 1
                return k
            g = max(groups, key=score)
            g.children.append(rb)
            placed.add(rb.id)
    # horizontal rows (a tab bar)
    row_ids = [i for i in ROWS.get(name, []) if i in nodes and i not in placed]
    if row_ids:
        row = Node('LinearLayout')
        row.attrs['android:orientation'] = 'horizontal'
        for i in row_ids:
            nodes[i].attrs['android:layout_weight'] = '1'
            nodes[i].attrs['android:gravity'] = 'center'
            row.children.append(nodes[i])
            placed.add(i)
        top.append(row)
    # views whose code casts getLayoutParams() to RelativeLayout.LayoutParams need such a parent
    rel_wrap = None
    for i, n in nodes.items():
        need = parent_need.get(i, set())
        if i in placed or not need:
            continue
        if 'RelativeLayout' in need and root_t != 'RelativeLayout':
            if rel_wrap is None:
                rel_wrap = Node('RelativeLayout')
                top.append(rel_wrap)
            rel_wrap.children.append(n)
            placed.add(i)
        elif 'FrameLayout' in need and root_t != 'FrameLayout':
            w = Node('FrameLayout')
            w.children.append(n)
            top.append(w)
            placed.add(i)
    # the rest straight under the root, in the order the code names them; views that clash with a
    # toolbar's own back/title/right go before the toolbar so that a window lookup finds them first
    order = []
    for i, n in nodes.items():
        if i in placed:
            continue
        order.append(n)
    clash = [n for n in order if n.id in ('back', 'title', 'right') and bars and not is_toolbar(n.tag)]
    first = [n for n in order if is_toolbar(n.tag)]  # the bar on top of the screen
    order = clash + first + [n for n in order if n not in clash and n not in first]
    kids = order + top
    row = nodes.get(ROW_OF.get(name, 'item'))
    if not is_content and row is not None and is_group(row.tag) and not row.children and row.id in TAPPED:
        up, n = {id(row)}, row
        while True:  # the row and the views that hold it stay where they are
            n = next((p for p in nodes.values() if n in p.children), None)
            if n is None:
                break
            up.add(id(n))
        row.children = [k for k in kids if id(k) not in up and not is_toolbar(k.tag)]
        row.is_row = True
        kids = [k for k in kids if k not in row.children]
    root.children = kids
    lead = [k for k in kids if k in clash or k in first]
    if is_content and root_t == 'LinearLayout' and len(kids) - len(lead) > 1 and not any(
            is_list_like(k.tag) or k.id in containers or 'android:layout_weight' in k.attrs
            for c in kids for k in walk_nodes(c)):  # a screen taller than the phone scrolls under its bar
        col = Node('LinearLayout')
        col.children = [k for k in kids if k not in lead]
        scroll = Node('ScrollView')
        scroll.children = [col]
        root.children = lead + [scroll]
    # sizes and labels
    def walk(n, parent):
        if n is not root:
            if SPARE.get(n.id) and not n.children and (n.tag == 'View' or is_group(n.tag)):
                labels.setdefault(n.id, SPARE[n.id])
                n.tag = 'TextView' if n.tag == 'View' else n.tag
            vert = parent.tag in ('LinearLayout',) and parent.attrs.get('android:orientation') == 'vertical'
            w = 'match_parent' if (is_group(n.tag) or is_list_like(n.tag) or is_toolbar(n.tag)) and parent.tag != 'RadioGroup' else 'wrap_content'
            if is_toolbar(parent.tag) or parent.tag.endswith('AppBarLayout') or parent.tag.endswith('CollapsingToolbarLayout'):
                w = 'wrap_content' if not is_toolbar(n.tag) and not n.tag.endswith('CollapsingToolbarLayout') else 'match_parent'
            if is_edit(n.tag):  # an input is as wide as its row, and says what it takes
                w = 'match_parent'
                if hints.get(n.id):
                    n.attrs['android:hint'] = hints[n.id]
                if parent.attrs.get('android:orientation') == 'horizontal':
                    n.attrs['android:layout_weight'] = '1'
            if parent.attrs.get('android:orientation') == 'horizontal' and 'android:layout_weight' in n.attrs:
                w = '0dp'
            if n.tag == 'View' and 'android:layout_weight' not in n.attrs:  # a wrapped plain view would take all the room
                w = '1dp' if parent.attrs.get('android:orientation') == 'horizontal' else 'match_parent'
                n.fill = parent.attrs.get('android:orientation') == 'horizontal'
            weight = n.attrs.pop('android:layout_weight', None)
            gravity = n.attrs.pop('android:gravity', None)
            n.attrs['android:layout_width'] = w
            if weight and w == '0dp':
                n.attrs['android:layout_height'] = 'wrap_content'
                n.attrs['android:layout_weight'] = weight
                if gravity:
                    n.attrs['android:gravity'] = gravity
            elif getattr(n, 'fill', False):
                n.attrs['android:layout_height'] = 'match_parent'
            elif (is_list_like(n.tag) or n.id in containers) and vert:
                n.attrs['android:layout_height'] = '0dp'
                n.attrs['android:layout_weight'] = '1'
            else:
                n.attrs['android:layout_height'] = '1dp' if n.tag == 'View' else 'wrap_content'
            if n.tag in ('LinearLayout',) and 'android:orientation' not in n.attrs:
                n.attrs['android:orientation'] = 'vertical'
            if n.tag == 'RadioGroup' and 'android:orientation' not in n.attrs:
                n.attrs['android:orientation'] = 'horizontal'
            if n.id and n.id in labels and is_group(n.tag):
                if not any(c.attrs.get('android:text') for c in n.children):
                    n.children.insert(0, label_node(labels[n.id]))
                n.attrs['android:minHeight'] = '48dp'
            elif n.id and n.id in labels:
                n.attrs['android:text'] = labels[n.id]
                if n.id in TAPPED and n.tag == 'TextView':
                    n.attrs['android:minHeight'] = '48dp'
                    n.attrs['android:gravity'] = 'center_vertical'
            if is_toolbar(parent.tag) and n.id == 'title':
                n.attrs['android:paddingLeft'] = '8dp'
            if is_toolbar(parent.tag) and n.id == 'right':
                n.attrs['android:layout_gravity'] = 'end'
                n.attrs['android:paddingRight'] = '16dp'
            if n.tag.endswith('TabStrip') or n.tag.endswith('MagicIndicator'):  # a tab bar, not a page
                n.attrs.pop('android:layout_weight', None)
                n.attrs['android:layout_height'] = '48dp'
            if n.tag.endswith('Banner'):
                n.attrs['android:layout_height'] = '150dp'
            if n.id and is_image(n.tag) and not is_toolbar(parent.tag):
                # a server picture keeps the size of a row's or a banner's picture
                n.attrs['android:adjustViewBounds'] = 'true'
                n.attrs['android:maxHeight'] = '96dp'
                n.attrs['android:maxWidth'] = '160dp'
            if n.id and is_image(n.tag):
                ph = word_for(n.id, n.id in TAPPED or not getattr(parent, 'is_row', False) and (
                    parent.id in TAPPED or getattr(parent, 'owner', None) in TAPPED)
                    and not any(c.attrs.get('android:text') for c in parent.children)) or 'image'
                PLACEHOLDERS.add(ph)
                n.attrs['android:background' if n.id in BG_SET else 'android:src'] = '@drawable/ph_' + ph
            for k, v in EXTRA_ATTRS.get((name, n.id), {}).items():
                n.attrs[k] = v
        if len(n.children) > 1 and any(x in ('RelativeLayout', 'android.support.constraint.ConstraintLayout', 'android.support.v7.widget.CardView')
                                                          for x in [n.tag] + supers(n.tag)) \
                and not any(parent_need.get(c.id) or 'android:layout_below' in EXTRA_ATTRS.get((name, c.id), {})
                            for c in n.children):
            col = Node('LinearLayout')
            col.attrs['android:orientation'] = 'vertical'
            col.fill, col.owner, col.is_row = n is root, n.id, getattr(n, 'is_row', False)
            col.children, n.children = n.children, [col]
        for c in n.children:
            walk(c, n)
    walk(root, None)
    return root


def walk_nodes(n):
    yield n
    for c in n.children:
        yield from walk_nodes(c)


def label_node(text):
    n = Node('TextView')
    n.attrs['android:text'] = text
    return n


def layout_xml(root):
    return '<?xml version="1.0" encoding="utf-8"?>\n' + '\n'.join(node_xml(root, 0, root=True)) + '\n'


# ---------------------------------------------------------------- main
def gen_layouts():
    global TAPPED, BG_SET
    pn = A.run()
    tapped, BG_SET = tapped_ids(), background_set_ids()
    TAPPED = set(i for _, i in tapped)
    # host activity views anchored by fragments
    for rel, idn, typ in A.host_refs:
        host = HOSTS.get(rel)
        if not host:
            A.log.append('host view %s in %s: no host known' % (idn, rel))
            continue
        g, c = A.find_class(host, 'com.meldalin.activity')
        for L in A.class_layouts(g, c):
            A.uses[L][idn].append((typ, rel + ' (host anchor)'))
    # children that the code looks up inside another looked-up view
    for rel, pid, cid, typ in A.nest:
        lays = [L for L, d in A.uses.items() if pid in d and any(w.startswith(rel) for _, w in d[pid])]
        if not lays:
            A.unplaced.append((rel, cid, 'inside %s, which is in no layout' % pid))
        for L in lays:
            A.uses[L][cid].append((typ, rel + ' (inside %s)' % pid))
            NEST_IN[(L, cid)] = pid
    for (L, idn), (H, pid) in IN_HEADER.items():
        if idn in A.uses.get(L, {}):
            A.uses[H][idn] = A.uses[L].pop(idn)
            NEST_IN[(H, idn)] = pid
    containers = set()
    for idn, w in A.weak.items():
        for rel, kind, lays in w:
            if kind == 'container':
                containers.add(idn)
                for L in lays:
                    if idn not in A.uses[L]:
                        A.uses[L][idn].append(('FrameLayout', rel + ' (fragment container)'))
    content = set()
    for f in A.FILES:
        for m in re.finditer(r'(?:\breturn\s+|setContentView\(\s*)R\.layout\.(\w+)', f.text):
            content.add(m.group(1))
        for m in re.finditer(r'(?:initContentView|onCreateView)\([^)]*\)\s*\{', f.masked):
            o = m.end() - 1
            body = f.text[o:f.match.get(o, o)]
            for k in re.finditer(r'R\.layout\.(\w+)', body):
                content.add(k.group(1))
    tset = text_set_ids()
    d = os.path.join(RES, 'layout')
    if os.path.isdir(d):
        shutil.rmtree(d)
    os.makedirs(d)
    placed = set()
    all_layouts = sorted(USED['layout'])
    for L in all_layouts:
        ids = OrderedDict()
        for idn, lst in A.uses.get(L, {}).items():
            ids[idn] = merge_types([t for t, _ in lst], '%s/%s' % (L, idn))
        for idn in ENTRY_ROWS.get(L, []):
            ids.setdefault(idn, 'TextView')
        labels = {}
        # text the code sets, for the files that put each id into this layout
        tset_l = set(i for i, lst in A.uses.get(L, {}).items()
                     for _, w in lst if (w.split(':')[0].split(' ')[0], i) in tset)
        for idn, t in list(ids.items()):
            if t == 'View' and (re.match(r'(tv|text|bt|btn)_', idn) or (
                    not re.match(r'(ll|rl|lin|rel|line|view|layout)', idn.lower()) and label_for(idn, t) and idn not in tset_l)):
                ids[idn] = t = 'TextView'  # a tappable text that the code handles only as a View
            if idn in tset_l:
                continue
            if t in ('Button', 'RadioButton', 'CheckBox', 'TextView') or idn in LABEL_OVERRIDE and not is_edit(t):
                if t == 'TextView' and not re.match(r'(btn|bt|tv|text)_', idn) and idn not in LABEL_OVERRIDE:
                    continue
                lab = label_for(idn, t)
                if lab:
                    if t == 'View':
                        ids[idn] = 'TextView'
                    labels[idn] = lab
        labels.update((i, w) for (l, i), w in ROW_LABELS.items() if l == L)
        for idn, t in list(ids.items()):  # a screen's tapped row says what it opens
            if L in content and idn in TAPPED and idn not in labels and idn not in tset_l and not is_list_like(t) \
                    and not is_toolbar(t) and (t in ('View', 'TextView') or is_group(t)):
                title = opens_title(idn)
                if title:
                    labels[idn] = title
                    if t == 'View':
                        ids[idn] = 'TextView'
        # a tapped text view has its word, an input its hint, from the code of the files that use the layout
        rels = set(main_rel(w.split(':')[0].split(' ')[0]) for lst in A.uses.get(L, {}).values() for _, w in lst)
        said, prompts = {}, {}
        for r in sorted(rels):
            if r in A.BY_REL:
                said.update(said_words(A.BY_REL[r]))
                prompts.update(empty_prompts(A.BY_REL[r]))
        bar, tapped_l = any(is_toolbar(t) for t in ids.values()), set(i for r, i in tapped if r in rels)
        SPARE.clear()  # a tapped plain view or group that ends up holding nothing says what the tap does
        SPARE.update((i, case_word(i, frozenset(rels)) or LABEL_OVERRIDE.get(i) or opens_title(i) or label_for(i, t) or noun_for(i)) for i, t in ids.items()
                     if i in tapped_l and i not in labels and i not in tset_l and (t == 'View' or is_group(t))
                     and not is_list_like(t) and not is_toolbar(t) and i not in containers)
        for idn, t in ids.items():
            if t in ('TextView', 'Button') and idn not in labels and idn in tapped_l and not (bar and idn in ('title', 'right')):
                w = said.get(idn, '')
                labels[idn] = LABEL_OVERRIDE.get(idn) or (w if w.startswith('@') else None) or label_for(idn, t) \
                    or w or noun_for(idn)
        hints = dict((i, prompts.get(i) or HINTS.get(i) or noun_for(i)) for i, t in ids.items() if is_edit(t))
        root = build_layout(L, ids, L in content, pn, labels, containers, hints)
        for n in walk_nodes(root):
            if n.tag in ('TextView', 'Button') and n.id in tapped_l and not n.attrs.get('android:text') and not (
                    bar and n.id in ('title', 'right')):
                A.log.append('tapped text with no word: %s/%s' % (L, n.id))
            if n.id in tapped_l and (n.tag == 'View' or is_group(n.tag) and not is_list_like(n.tag) and n.id not in containers) \
                    and not n.children:
                A.log.append('tapped view with nothing in it: %s/%s' % (L, n.id))
            if is_edit(n.tag) and not n.attrs.get('android:hint'):
                A.log.append('input with no hint: %s/%s' % (L, n.id))
        placed |= set(ids)
        with open(os.path.join(d, L + '.xml'), 'w') as fh:
            fh.write(layout_xml(root))
    return placed


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as fh:
        fh.write(text)


def values_xml(items):
    body = ''.join(('    %s\n' % i) if i else '\n' for i in items)
    return '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + body + '</resources>\n'


STRINGS = {
    'Verification_code_error': '验证码错误',
    'attention_isEmpty': '你还没有关注任何人，快去发现感兴趣的人吧',
    'dialog_class_copy_info': '客服微信号：请在应用内联系客服',
    'dialog_class_copy_toast': '已复制到剪贴板',
    # FoundScaleTest1 cuts it at 49 and 69 (the middle part in red) and drops the last character
    'explain': '说明：本结果由孩子在感觉、交往、生活自理、语言和运动五个方面的得分计算得出，仅供家长了解情况参考。'
               '结果不能代替医生的诊断，有疑虑请及时就医，也可以在社区里和其他家长交流经验。\\n',
    'getVerification_code': '获取验证码',
    'has_applied_for': '已申请，请等待审核',
    'input_phoneNumber': '请输入手机号',
    'isMobile': '请输入正确的手机号',
    'isPassWordNull': '请输入密码',
    'isPhoneNumberNull': '请输入手机号',
    'isVerification_codeNull': '请输入验证码',
    'is_no_attention': '暂无关注内容',
    'isnulloldpassword': '请输入原密码',
    'man': '男',
    'netException': '网络异常，请稍后重试',
    'network_isnot_available': '网络不可用，请检查网络设置',
    'notLoginAttention': '登录后查看关注的内容',
    'password_6_15': '密码为6到15位',
    'refused_hint': '内容未通过审核',
    'register_success': '注册成功',
    'save_picture': '保存图片',
    'save_picture_failed': '图片保存失败',
    'save_picture_success': '图片已保存到 %1$s',
    'sysMessage': '系统繁忙，请稍后重试',
    'twice_password_error': '两次输入的密码不一致',
    'updatePasswordsuccess': '密码修改成功',
    'woman': '女',
}

COLORS = {
    'black': '#000000', 'white': '#FFFFFF', 'colorWhite': '#FFFFFF', 'colorTransparent': '#00000000',
    'c6': '#666666', 'c8': '#888888', 'c11': '#BBBBBB', 'c12': '#CCCCCC', 'divider_list': '#E5E5E5',
    'timetimepicker_default_text_color': '#999999',
}


def color_for(n):
    if n in COLORS:
        return COLORS[n]
    m = re.search(r'([0-9a-fA-F]{8}|[0-9a-fA-F]{6})$', n)
    if m:
        return '#' + m.group(1).upper()
    m = re.match(r'c(\d+)$', n)
    if m:
        v = max(0x22, min(0xEE, 0x11 * int(m.group(1))))
        return '#%02X%02X%02X' % (v, v, v)
    A.log.append('colour %s: no value from the name, grey used' % n)
    return '#888888'


def escape_str(s):
    return s.replace('&', '&amp;').replace('<', '&lt;').replace("'", "\\'").replace('"', '\\"')


def gen_values(placed):
    v = RES + '/values'
    # strings
    items = []
    for n in sorted(USED['string']):
        s = STRINGS.get(n)
        if s is None:
            A.log.append('string %s: no text known, name used' % n)
            s = n
        fmt = ' formatted="false"' if '%' in s and '%1$' not in s else ''
        items.append('<string name="%s"%s>%s</string>' % (n, fmt, escape_str(s)))
    write(v + '/strings.xml', values_xml(items))
    # colours
    write(v + '/colors.xml', values_xml('<color name="%s">%s</color>' % (n, color_for(n)) for n in sorted(USED['color'])))
    # dimens
    dims = []
    for n in sorted(USED['dimen']):
        m = re.match(r'dp(\d+)$', n)
        dims.append('<dimen name="%s">%sdp</dimen>' % (n, m.group(1) if m else '16'))
    write(v + '/dimens.xml', values_xml(dims))
    # ids used in code but in no layout
    ids = sorted(USED['id'] - placed)
    write(v + '/ids.xml', values_xml('<item name="%s" type="id" />' % n for n in ids))
    # arrays
    arrays = {'lev': ['全部', '三级甲等', '三级乙等', '二级甲等', '二级乙等', '一级']}
    items = []
    for n in sorted(USED['array']):
        items.append('<string-array name="%s">' % n)
        for x in arrays.get(n, ['全部']):
            items.append('    <item>%s</item>' % x)
        items.append('</string-array>')
    write(v + '/arrays.xml', values_xml(items))
    # styleable of MyFragmentBarItem: index 0 hides the second icon, 1 and 2 are icons, 3 the title
    write(v + '/attrs.xml', values_xml([
        '<declare-styleable name="myBar">',
        '    <attr name="bar_hideIcon2" format="boolean" />',
        '    <attr name="bar_icon1" format="reference" />',
        '    <attr name="bar_icon2" format="reference" />',
        '    <attr name="bar_title" format="string" />',
        '</declare-styleable>',
    ]))
    # styles: keep AppTheme, add the ones the code uses
    styles = [
        '<style name="AppTheme" parent="Theme.AppCompat.Light.NoActionBar" />',
        '',
        '<!-- Dialogs built by CustomDialog: no title, transparent window -->',
        '<style name="AlertDialogStyle" parent="Theme.AppCompat.Light.Dialog">',
        '    <item name="android:windowNoTitle">true</item>',
        '    <item name="windowNoTitle">true</item>',
        '    <item name="android:windowBackground">@android:color/transparent</item>',
        '    <item name="android:backgroundDimEnabled">true</item>',
        '</style>',
        '',
        '<!-- Popup windows that slide in from the bottom -->',
        '<style name="AnimBottom">',
        '    <item name="android:windowEnterAnimation">@anim/push_bottom_in</item>',
        '    <item name="android:windowExitAnimation">@anim/push_bottom_out</item>',
        '</style>',
        '',
        '<!-- AlertDialog used for the login and course hints -->',
        '<style name="loginDialog" parent="Theme.AppCompat.Light.Dialog.Alert">',
        '    <item name="android:windowBackground">@android:color/transparent</item>',
        '</style>',
        '',
        '<!-- Theme handed to the picture picker -->',
        '<style name="picture_Sina_style" parent="AppTheme" />',
        '',
        '<!-- Window animation of the bottom dialogs -->',
        '<style name="style_dialog">',
        '    <item name="android:windowEnterAnimation">@anim/push_bottom_in</item>',
        '    <item name="android:windowExitAnimation">@anim/push_bottom_out</item>',
        '</style>',
    ]
    known = {'AppTheme', 'AlertDialogStyle', 'AnimBottom', 'loginDialog', 'picture_Sina_style', 'style_dialog'}
    for n in sorted(USED['style'] - known):
        A.log.append('style %s: plain style made' % n)
        styles.append('<style name="%s" parent="AppTheme" />' % n)
    write(v + '/styles.xml', values_xml(styles))


def gen_anims():
    d = RES + '/anim'
    anims = {
        'fade_in_anim': '<alpha xmlns:android="http://schemas.android.com/apk/res/android"\n'
                        '    android:duration="300"\n    android:fromAlpha="0.0"\n    android:toAlpha="1.0" />\n',
        'fade_out_anim': '<alpha xmlns:android="http://schemas.android.com/apk/res/android"\n'
                         '    android:duration="300"\n    android:fromAlpha="1.0"\n    android:toAlpha="0.0" />\n',
        'anim_textview_scale': '<scale xmlns:android="http://schemas.android.com/apk/res/android"\n'
                               '    android:duration="300"\n    android:fromXScale="1.0"\n    android:fromYScale="1.0"\n'
                               '    android:pivotX="50%"\n    android:pivotY="50%"\n    android:toXScale="1.3"\n'
                               '    android:toYScale="1.3" />\n',
        'push_bottom_in': '<translate xmlns:android="http://schemas.android.com/apk/res/android"\n'
                          '    android:duration="250"\n    android:fromYDelta="100%p"\n    android:toYDelta="0" />\n',
        'push_bottom_out': '<translate xmlns:android="http://schemas.android.com/apk/res/android"\n'
                           '    android:duration="250"\n    android:fromYDelta="0"\n    android:toYDelta="100%p" />\n',
    }
    for n in USED['anim'] - set(anims):
        A.log.append('anim %s: plain fade made' % n)
        anims[n] = anims['fade_in_anim']
    for n, x in anims.items():
        write('%s/%s.xml' % (d, n), '<?xml version="1.0" encoding="utf-8"?>\n' + x)


# ---------------------------------------------------------------- art
def png(w, h, rgba, px=None):
    """A solid w x h image, or the pixel rows px."""
    rows = px or [[rgba] * w for _ in range(h)]
    h, w = len(rows), len(rows[0])
    raw = b''.join(b'\x00' + b''.join(bytes(c) for c in r) for r in rows)

    def chunk(t, d):
        c = struct.pack('>I', len(d)) + t + d
        return c + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


STATE_ON = ('_selected', 'selected', '_checked', 'checked', '_pressed', 'pressed', 'ed', '_yes', '_on', 'correct',
            'right', '_pr', 'green')
STATE_OFF = ('unselected', 'unselect', 'unchecked', 'uncheck', '_normal', 'normal', '_un', 'un', 'no', '_off',
             'error', 'gray', 'grey', 'nohave', 'banselect')


ON, OFF, MID = (0x1D, 0xBF, 0xB3, 0xFF), (0xBB, 0xBB, 0xBB, 0xFF), (0xF5, 0xA6, 0x23, 0xFF)


def state_of(name):
    """'on'/'off' where another used name is this one's other state (x / x_selected, x / xed, x / unx)."""
    names = USED['drawable'] | USED['mipmap']
    for suf in ('_selected', 'ed', '_checked', '_pressed'):
        if name + suf in names:
            return 'off'
    if re.sub(r'(^|_)un', r'\1', name, count=1) in names and re.sub(r'(^|_)un', r'\1', name, count=1) != name:
        return 'off'
    for n in names:
        if n != name and re.sub(r'(^|_)un', r'\1', n, count=1) == name:
            return 'on'
    for suf in ('_selected', 'ed', '_checked', '_pressed'):
        if name.endswith(suf) and name[:-len(suf)] in names:
            return 'on'
    return None


def colour_of(name):
    """Placeholder colour: states clearly apart, other names spread over the hue circle."""
    low = name.lower()
    if low.endswith('eding') or low.endswith('loading'):
        return MID  # an in-between state (studying, loading)
    st = state_of(name)
    if st == 'on':
        return ON
    if st == 'off':
        return OFF
    if any(k in low for k in ('unselect', 'uncheck', 'unanswer', 'unagree', 'unattention', 'unrelation', 'unstudy',
                              '_normal', 'banselect', 'nohave', 'gray', 'grey', 'btn_unbg', 'but_un',
                              'contribute_unselected', 'quan')) and not low.endswith('yes'):
        if 'nohave' in low:
            return (0x99, 0x99, 0x99, 0xFF)
        if 'quan' in low and low.endswith('no'):
            return (0xCC, 0xCC, 0xCC, 0xFF)
        return (0xBB, 0xBB, 0xBB, 0xFF)
    if low.endswith('yes') or any(k in low for k in ('selected', 'checked', 'pressed', 'attentioned', 'relationed',
                                                      'contributeed', 'studyed', 'but_pr', 'answerselected', 'green')):
        return (0x1D, 0xBF, 0xB3, 0xFF)
    if 'error' in low or 'lock' in low:
        return (0xE5, 0x3E, 0x3E, 0xFF)
    if 'right' in low or 'correct' in low:
        return (0x2E, 0xB8, 0x4B, 0xFF)
    if 'transparent' in low:
        return (0, 0, 0, 0)
    if low.endswith('_bg') or low.startswith('bg_') or 'border' in low or 'shape' in low:
        return (0xF2, 0xF2, 0xF2, 0xFF)
    h = zlib.crc32(name.encode()) % 360
    c = 0.55
    x = c * (1 - abs((h / 60.0) % 2 - 1))
    r, g, b = [(c, x, 0), (x, c, 0), (0, c, x), (0, x, c), (x, 0, c), (c, 0, x)][int(h // 60) % 6]
    return tuple(int((v + 0.3) * 255) for v in (r, g, b)) + (0xFF,)


def size_of(name):
    m = re.search(r'(\d+)x(\d+)', name)
    if m:
        w, h = int(m.group(1)), int(m.group(2))
        k = max(w, h) / 96.0
        return (max(8, int(w / k)), max(8, int(h / k))) if k > 1 else (w, h)
    if name.startswith('bg_') or name.endswith('_bg') or 'image_' in name:
        return (96, 48)
    return (48, 48)


def gen_art():
    for sub in ('drawable-xhdpi', 'mipmap-xhdpi', 'drawable'):
        p = os.path.join(RES, sub)
        if os.path.isdir(p):
            shutil.rmtree(p)
    drawables = set(USED['drawable']) - {'abc_ic_ab_back_material'}  # appcompat's own
    xml = {
        'animation_loading': ('animation-list', ['loading_frame_1', 'loading_frame_2', 'loading_frame_3']),
        'selector_baike_top_bg': ('selector', ['baike_top_bg_selected', 'baike_top_bg_normal']),
    }
    frames = {'loading_frame_1': (0x1D, 0xBF, 0xB3, 0xFF), 'loading_frame_2': (0x7F, 0xD8, 0xD1, 0xFF),
              'loading_frame_3': (0xC8, 0xEF, 0xEC, 0xFF), 'baike_top_bg_selected': (0x1D, 0xBF, 0xB3, 0xFF),
              'baike_top_bg_normal': (0xF2, 0xF2, 0xF2, 0xFF)}
    for n, (kind, parts) in xml.items():
        if n not in drawables:
            continue
        drawables.discard(n)
        if kind == 'animation-list':
            body = ''.join('    <item\n        android:drawable="@drawable/%s"\n        android:duration="150" />\n' % p for p in parts)
            x = '<animation-list %s\n    android:oneshot="false">\n%s</animation-list>\n' % (ANDROID_NS, body)
        else:
            x = ('<selector %s>\n    <item android:drawable="@drawable/%s" android:state_selected="true" />\n'
                 '    <item android:drawable="@drawable/%s" />\n</selector>\n') % (ANDROID_NS, parts[0], parts[1])
        write('%s/drawable/%s.xml' % (RES, n), '<?xml version="1.0" encoding="utf-8"?>\n' + x)
        for p in parts:
            os.makedirs(RES + '/drawable-xhdpi', exist_ok=True)
            open('%s/drawable-xhdpi/%s.png' % (RES, p), 'wb').write(png(24, 24, frames[p]))
    os.makedirs(RES + '/drawable-xhdpi', exist_ok=True)
    os.makedirs(RES + '/mipmap-xhdpi', exist_ok=True)
    for sub, names in (('drawable-xhdpi', sorted(drawables)), ('mipmap-xhdpi', sorted(USED['mipmap']))):
        for n in names:
            bg = colour_of(n)
            word = None if n.startswith('bg_') or n.endswith('_bg') else word_for(n, False)
            img = png(*size_of(n), rgba=bg) if not word else png(0, 0, None, text_png(word, bg, readable_on(bg))[2])
            open('%s/%s/%s.png' % (RES, sub, n), 'wb').write(img)
    for word in sorted(PLACEHOLDERS):
        bg = (0xDD, 0xDD, 0xDD, 0xFF) if word == 'image' else (0x33, 0x66, 0x99, 0xFF)
        img = png(48, 48, bg) if word == 'image' else png(0, 0, None, text_png(word, bg, readable_on(bg))[2])
        open('%s/drawable-xhdpi/ph_%s.png' % (RES, word), 'wb').write(img)


# ---------------------------------------------------------------- tones
TONES = {'answer_error': (220, 0.25), 'answer_right': (880, 0.2), 'beep': (1000, 0.15), 'jieping': (1500, 0.1),
         'lose': (196, 0.3), 'pipei': (660, 0.2), 'win': (1046, 0.3)}


def gen_raw():
    d = RES + '/raw'
    os.makedirs(d, exist_ok=True)
    for n in sorted(USED['raw']):
        hz, secs = TONES.get(n, (440, 0.2))
        rate = 8000
        frames = b''.join(struct.pack('<h', int(8000 * math.sin(2 * math.pi * hz * i / rate)))
                          for i in range(int(rate * secs)))
        w = wave.open('%s/%s.wav' % (d, n), 'wb')
        w.setnchannels(1)
        w.setsampwidth(2)
        w.setframerate(rate)
        w.writeframes(frames)
        w.close()


# ---------------------------------------------------------------- assets
PAGES = {
    'compri.html': ('用户协议', '欢迎使用本应用。使用本应用的服务即表示您同意本协议的全部条款。'),
    'agreement.html': ('隐私协议', '我们重视您的隐私，仅在提供服务所必需的范围内收集和使用您的信息。'),
    'abc.html': ('ABC量表', '本量表用于了解孩子的行为表现，请根据孩子的实际情况作答。'),
    'cars.html': ('CARS量表', '本量表用于评定孩子的行为特点，请根据孩子最近的表现作答。'),
    'chat.html': ('CHAT量表', '本量表用于早期筛查，请根据孩子的日常表现回答问题。'),
    'mas.html': ('MAS量表', '本量表用于了解孩子行为的动机，请根据孩子的实际情况作答。'),
}

# The scale answer screens' questions (assets/<type>.txt, read into bean.Abc_Scale_1): plain
# questions written for this app; the options become answers "A", "B", ... in that order. The
# backend stand-in scores them (stubs/backend/DiscoverRoutes.java, same numbers).
YES_NO = ['是', '否']
DEGREE = ['与同龄孩子相当', '轻度不同', '明显不同', '严重不同']
OFTEN = ['从不', '偶尔', '有时', '经常', '总是']
SCALES = {
    'abc': [
        ('在嘈杂的商场里会捂住耳朵或哭闹', YES_NO),
        ('不肯穿某些布料的衣服', YES_NO),
        ('在公园里更愿意一个人待着', YES_NO),
        ('家里来了客人，不打招呼也不看客人', YES_NO),
        ('还不会自己用勺子吃饭', YES_NO),
        ('洗手、刷牙要大人从头帮到尾', YES_NO),
        ('想要东西时拉着大人的手去拿，而不是说出来', YES_NO),
        ('说话的语调平平，很少有起伏', YES_NO),
        ('上下楼梯要扶着东西', YES_NO),
        ('拿笔涂画时握不稳', YES_NO),
    ],
    'cars': [
        ('和家人一起吃饭时能坐在桌边', DEGREE),
        ('在游戏中能等着轮到自己', DEGREE),
        ('去亲戚家等新地方时能较快适应', DEGREE),
        ('能听懂“把鞋拿过来”这样简单的话', DEGREE),
        ('玩玩具的方式和同龄孩子相似', DEGREE),
    ],
    'chat': [
        ('你对孩子笑时，孩子会笑着回应吗？', YES_NO),
        ('孩子会挥手说再见吗？', YES_NO),
        ('孩子会跟着你学拍手吗？', YES_NO),
        ('孩子看到喜欢的东西，会出声叫你来看吗？', YES_NO),
        ('孩子会把玩具递到你手里吗？', YES_NO),
    ],
    'mas': [
        ('没人理他时，这种行为会出现', OFTEN),
        ('被要求做不喜欢的事时，这种行为会出现', OFTEN),
        ('想要的东西拿不到时，这种行为会出现', OFTEN),
        ('独自一人、无事可做时，这种行为也会出现', OFTEN),
    ],
}


def scale_json(questions):
    data = [OrderedDict([('queNumber', str(i + 1)), ('queTitle', q), ('chooseMap', opts)])
            for i, (q, opts) in enumerate(questions)]
    return json.dumps({'data': data}, ensure_ascii=False, indent=1) + '\n'


PROVINCES = '''[
  {"id": "110000", "name": "北京市", "child": [
    {"id": "110100", "name": "北京市", "child": [
      {"id": "110101", "name": "东城区"},
      {"id": "110102", "name": "西城区"}
    ]}
  ]},
  {"id": "440000", "name": "广东省", "child": [
    {"id": "440100", "name": "广州市", "child": [
      {"id": "440103", "name": "荔湾区"},
      {"id": "440104", "name": "越秀区"}
    ]},
    {"id": "440300", "name": "深圳市", "child": [
      {"id": "440303", "name": "罗湖区"},
      {"id": "440304", "name": "福田区"}
    ]}
  ]}
]
'''


def find_font():
    pref = '/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf'
    if os.path.exists(pref):
        return pref
    for root in ('/usr/share/fonts', '/usr/local/share/fonts'):
        for d, _, fs in os.walk(root):
            for f in sorted(fs):
                if f.lower().endswith('.ttf'):
                    return os.path.join(d, f)
    return None


def gen_xml():
    # FileProvider（清单里的 <provider>）共享的目录：外部存储（拍照、裁剪）和应用私有目录
    write(RES + '/xml/file_paths.xml', '<?xml version="1.0" encoding="utf-8"?>\n<paths>\n'
          '    <external-path name="external" path="." />\n    <external-files-path name="external_files" path="." />\n'
          '    <files-path name="files" path="." />\n</paths>\n')


def gen_assets():
    os.makedirs(ASSETS, exist_ok=True)
    for n, (title, line) in PAGES.items():
        write('%s/%s' % (ASSETS, n), '<!DOCTYPE html>\n<html>\n<head>\n<meta charset="utf-8">\n'
              '<meta name="viewport" content="width=device-width, initial-scale=1">\n<title>%s</title>\n</head>\n'
              '<body>\n<h3>%s</h3>\n<p>%s</p>\n</body>\n</html>\n' % (title, title, line))
    write(ASSETS + '/province_data.json', PROVINCES)
    for n, questions in SCALES.items():
        write('%s/%s.txt' % (ASSETS, n), scale_json(questions))
    font = find_font()
    if not font:
        A.log.append('no TTF font on this machine: fonts not copied')
    else:
        for n in ('FZLanTYJW_ZhongCu.TTF', 'FZY3JW.TTF'):
            shutil.copyfile(font, '%s/%s' % (ASSETS, n))


if __name__ == '__main__':
    placed = gen_layouts()
    gen_values(placed)
    gen_anims()
    gen_art()
    gen_raw()
    gen_xml()
    gen_assets()
    print('layouts %d, ids in layouts %d, ids.xml %d' % (len(USED['layout']), len(placed), len(USED['id'] - placed)))
    for u in A.unplaced:
        if u[0].startswith('com/meldalin/base/') and u[1] in ('title', 'back', 'right'):
            continue  # looked up inside each toolbar, which carries them
        print('UNPLACED', u)
    for l in sorted(set(A.log)):
        print('NOTE', l)
