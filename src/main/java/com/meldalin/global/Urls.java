/*
 * Central table of HTTP endpoint addresses for the app's server calls. Five host strings are each
 * joined to the http prefix to form a base address, and each endpoint field is one base plus a
 * path, so changing a host constant moves every endpoint built on it. The class holds no state
 * beyond these static strings, and callers read a field and send the request themselves. Some
 * addresses end in "?" or "id=", or carry format placeholders, and the caller must finish them.
 */
package com.meldalin.global;

/**
 * Declares no methods; every member is a static String read directly through the class name.
 */
public class Urls {
	/************************************************** user相关 ********************************************************/
	public static String ip94="http://media.sample-school.example:8888";
    /**
     * Scheme prefix joined to each host string below. The answer-game addresses near the end spell
     * out the same scheme and topic host in full instead of using it, so they do not follow
     * changes here.
     */
    public static final String http = "http://" ;
    /**
     * Private host for the community base, so callers reach it only through community and the
     * endpoints built on it.
     */
    private static final String comip = "app.sample-portal.example";
    /**
     * Host behind the topic base, which serves training, goods, video-upload and most forum
     * endpoints.
     */
    private static final String topicip = "topic.sample-portal.example";

    /**
     * Account-service host; the login, registration, verification-code and address endpoints are
     * built on it.
     */
    private static final String userip = "home.sample-accounts.example";
    /**
     * Private base, so only the derived endpoint constants expose it. It and its parts are final
     * String constants, so every endpoint built from it by plain concatenation is a compile-time
     * constant that Java copies into calling classes, and those classes must be recompiled after a
     * host change.
     */
    private static final String usercenter = http + userip;

    /**
     * Public base for the discover, group, notification, user-growth, ad and banner endpoints.
     */
    public static final String community = http + comip;
    /**
     * Public base for forum topics, essences, training courses and goods.
     */
    public static final String topic = http + topicip;

    /**
     * Public host, unlike the three private hosts above it.
     */
    public static final String ingclassip = "www.sample-school.example";
    /**
     * Base used only by the payment and invoice endpoints.
     */
    public static final String ingclass = http + ingclassip;

    /**
     * Public host behind catalyzer, which serves only the child-assessment block.
     */
    public static final String ip = "idea.sample-portal.example";
    public static final String catalyzer = http + ip;
//用户注册
    public static final String register = usercenter + "/wap/register.do";
    //登录
    public static final String login = usercenter + "/wap/login.do";
    //发送验证码
    public static final String sendvalidcoderegister = usercenter + "/wap/sendValidCodeRegister.do";
    //校验验证码
    public static final String validvalidcode = usercenter + "/common/valid/validValidCode.do";
    //验证用户信息
    public static final String validuserinfo = usercenter + "/wap/validUserInfo.do";
    //发送token
    public static final String sendSmsTokenGet = usercenter + "/wap/sendSmsTokenGet.do";
    //重置密码
    public static final String resetpassword = usercenter + "/wap/resetPassword.do";
    //修改密码验证---展示用户个人信息
    public static final String showuserinfo = usercenter + "/wap/showUserInfo.do";
    //检查用户名是否重复
    public static final String checkNickname = usercenter + "/wap/checkNickname.do";
    //更新用户个人信息
    public static final String updateuserinfo = usercenter + "/wap/updateUserInfo.do";
    //更新密码
    public static final String updatepassword = usercenter + "/wap/updatePassword.do";
    //更换手机号码
    public static final String updatephone = usercenter + "/wap/updatePhone.do";


    //发送用户注册手机验证码校验是否已被注册
    public static final String sendphonevalidcode =
            usercenter + "/common/valid/sendPhoneValidCode.do";
    //发送验证码用于绑定微信
    public static final String sendvalidcodebindphone =
            usercenter + "/wap/sendValidCodeBindPhone.do";
    //微信登录
    public static final String weixinlogin = usercenter + "/wap/weixinLogin.do";
    //账号绑定微信
    public static final String weixinbindphone = usercenter + "/wap/weixinBindPhone.do";
    //发送验证码用于更换手机
    public static final String sendvalidcodeupdatephone =
            usercenter + "/wap/sendValidCodeUpdatePhone.do";
    //获取用户昵称和头像
    public static final String findUserNicknameAndIcon =
            usercenter + "/wap/findUserNicknameAndIcon.do";
    //禁用账号
    public static final String loginOff = usercenter + "/wap/loginOff.do";
    //发送验证码用于忘记密码
    public static final String sendvalidcodetophoneforfindpassword =
            usercenter + "/webstage/common/password/sendValidCodeToPhoneForFindPassword.do";


    /**
     * Generic file upload on the account host. A separate upload path on the topic host is defined
     * in the video-upload block.
     */
    public static final String doupload = usercenter + "/common/file/upload/doUpload.do";

    /**
     * Captcha variant of the registration code request. It and the next two ByCaptcha paths are
     * distinct endpoints from their plain counterparts above, which stay defined alongside them.
     */
    public static final String sendvalidcoderegisterNew =
            usercenter + "/wap/sendValidCodeRegisterByCaptcha.do";
    public static final String sendvalidcodebindphoneNew =
            usercenter + "/wap/sendValidCodeBindPhoneByCaptcha.do";
    public static final String sendvalidcodetophoneforfindpassword2 =
            usercenter + "/webstage/common/password/sendValidCodeToPhoneForFindPasswordByCaptcha.do";

    /**
     * A format template rather than a finished address, and both %s slots must be filled, key
     * first and ts second. For example, String.format(CODE, "k1", "42") ends in
     * "/wap/captcha.do?key=k1&ts=42". Passing fewer than two arguments makes String.format throw
     * MissingFormatArgumentException.
     */
    public static final String CODE=usercenter+ "/wap/captcha.do?key=%s&ts=%s";


    /**
     * The list, add, update, delete and set-default address calls share the /wap/userAddress
     * prefix on the account host.
     */
    public static final String Addresslist = usercenter + "/wap/userAddressList.do";

    public static final String AddAddress = usercenter + "/wap/userAddressAdd.do";

    public static final String UpdateAddress = usercenter + "/wap/userAddressUpdate.do";

    public static final String DeleteAddress = usercenter + "/wap/userAddressDel.do";

    public static final String DefaultSetAddress = usercenter + "/wap/userAddressDefaultSet.do";


    /**
     * Holds exactly the same string as UpdateAddress, so both names reach one endpoint.
     */
    public static final String  noDefaultAddress = usercenter + "/wap/userAddressUpdate.do";  //确认地址，改别地址

    /************************************************** topic相关 ********************************************************/

    /**
     * 获取课程列表
     */
    public static final String PostfindTrainList = topic + "/wap/common/train/findTrainList.do".trim();


    /**
     * 话题赞
     */
    public static final String clickParktTopic = topic + "/wap/push/topic/clickParktTopic.do";//话题详情赞
    /**
     * Counterpart of clickParktTopic, under the essence path instead of the topic path.
     */
    public static final String clickParktEssence = topic + "/wap/push/essence/clickParktEssence.do";//回复赞

    //我的回复
    public static final String myReplyHandpick = topic + "/wap/common/essence/findAllCommentInfoByMy.do";
    /**
     * Same findAllCommentInfoByMy action as myReplyHandpick, but under topic instead of essence.
     */
    public static final String myReplyCommunity = topic + "/wap/common/topic/findAllCommentInfoByMy.do";
    /**
     * 制定课程
     */
    public static final String PostfindOneTrainView = topic + "/wap/common/train/findOneTrainView.do".trim();

    /**
     * The trim call binds to the path literal before the + runs, so only the path is trimmed,
     * never the host. On a literal with no outer whitespace it leaves the text unchanged. Fields
     * that call trim are not compile-time constants, so callers read them from this class at
     * runtime rather than getting a copy.
     */
    public static final String PostTrainShare = topic + "/wap/common/train/clickParktTrain.do".trim();//课程赞
    /**
     * 报名
     */

    public static final String PostPrepaid = topic + "/wap/push/userTrain/sign.do".trim();


    //支付
    public static final String buyzfb = ingclass + "/app/train/user/center/buyZFB.do";
    /**
     * Payment starts on the ingclass host here, while the PostBuy pair below sends the same kind
     * of request to the topic host; the two pairs are separate endpoints.
     */
    public static final String buywx = ingclass + "/app/train/user/center/buyWX.do";
    public static final String PostBuyZFB = topic + "/wap/push/userTrain/buyZFB.do".trim();
    public static final String PostBuyWX = topic + "/wap/push/userTrain/buyWX.do".trim();
    /**
     * 获取支付结果
     */
    public static final String PostSignResult = topic + "/wap/push/userTrain/getSignResult.do".trim();
    /**
     * 获取个人信息
     */
    public static final String PostPerfectInfo = topic + "/wap/push/userTrain/getUserInfo.do".trim();
    //保存用户信息
    public static final String PostSaveUserInfo = topic + "/wap/push/userTrain/updateUserInfo.do".trim();
    //我发布的课程
    public static final String PostMyReleaseList = topic + "/wap/push/userTrain/findTrainList.do ".trim();
    /**
     * 获取取消课程链接
     */
    public static final String PostCancelTraining = topic + "/wap/push/userTrain/checkTrainCancel.do".trim();
    //取消课程
    public static final String cancelTrain = topic + "/wap/push/userTrain/cancelTrain.do";
    /**
     * 获取课程报名
     */
    public static final String POSTSIGNLIST = topic + "/wap/push/userTrain/findUserTrain.do".trim();
    /**
     * 获取报名人的信息
     */
    public static final String POSTUserTrainInfo = topic + "/wap/push/userTrain/getUserTrainInfo.do".trim();
    //拒绝
    public static final String PostrefuseUser = topic + "/wap/push/userTrain/refuseUser.do".trim();

    /**
     * Same string as POSTSIGNLIST above, so both names reach the one findUserTrain endpoint.
     */
    public static final String PostfindUserTrain = topic + "/wap/push/userTrain/findUserTrain.do".trim();

    //    发布课程
    public static final String PostReleaseTrain = topic + "/wap/push/train/addTranInfo.do".trim();
    //    发布课程修改
    public static final String PostupdateTrainInfo = topic + "/wap/push/train/updateTrainInfo.do".trim();
    /**
     * 关于课程第一界面 的模块的地址
     */

    public static final String PostTopiDetailsForDate = topic + "/wap/common/topic/findTopicListByTimeDesc.do".trim();   //最新话题  1st_topic

    /**
     * Likes-sorted counterpart of the time-sorted list above. PostTopiDetailsForDate holds the
     * same address as findTopicListByTimeDesc further down.
     */
    public static final String PostTopDetailsHottest = topic + "/wap/common/topic/findTopicListByAgreeDesc.do".trim();   //最热话题

    /**
     * 关于课程点击 话题赞的 模块的地址
     */

    public static final String POSTclickParktConversation = topic + "/wap/common/conversation/clickParktConversation.do".trim();  //话题列表等的赞


    /**
     * The goods listing sits under /wap/common; the purchase, share and card paths that follow use
     * /wap/push instead.
     */
    public static final String PostActivegoods = topic + "/wap/common/activegoods/list.do".trim();   //活动商品列表


    public static final String PostGoodsBuy = topic + "/wap/push/activegoods/buy.do".trim();   //有赞商城立即购买


    public static final String GetShareImage = topic + "/wap/push/activegoods/share.do".trim();   //分享图片二维码


    /**
     * A second buy path on the goods service, separate from PostGoodsBuy.
     */
    public static final String GetCard = topic + "/wap/push/activegoods/YZbuy.do";

    /**
     * Refund-tip lookup; the refund request itself is the Refund constant further down.
     */
    public static final String Checkout = topic + "/wap/push/userTrain/getRefundTip.do";   //退款提示

    /**
     * GetYouHui and Myyouhui below carry the same comment but point to different actions,
     * getCoupon and YZuserCoupon.
     */
    public static final String GetYouHui = topic + "/wap/push/activegoods/getCoupon.do";   //优惠劵,我的优惠劵

    public static final String Cancelline = topic + "/wap/push/userTrain/applyCancel.do ";   //申请取消

    //    我的课程
    public static final String JoinList = topic + "/wap/push/userTrain/signList.do";   //我的课程

    //    申请退款

    public static final String Refund = topic + "/wap/push/userTrain/applyRefund.do";   //申请退款


    public static final String Myyouhui = topic + "/wap/push/activegoods/YZuserCoupon.do";   //优惠劵,我的优惠劵



    /**
     * Certificate data comes from the signDetail action of the course-signup service.
     */
    public static final String certificate = topic + "/wap/push/userTrain/signDetail.do";  //获得证书




    /**
     * Invoice history, together with Makebill and GetBillList below, lives on the ingclass host,
     * not on topic.
     */
    public static final String BillHistory = ingclass + "/app/train/user/center/invoiceHistory.do";//发票历史


    public static final String Youzan = topic + "/wap/common/activegoods/YZlist.do";   //得到有赞列表


    public static final String detailswebview = topic + "/wap/push/activegoods/rdetail.do";   //得到有赞停情


    public static final String Makebill = ingclass + "/app/train/user/center/applyInvoice.do";  //申请发票


    public static final String GetBillList = ingclass + "/app/train/user/center/makeInvoiceList.do";   //得到发票列表


    /**
     * Plain login-code request. Post_SendLoginCode below is its captcha counterpart, and login
     * with a code goes through Post_CodeLogin.
     */
    public static final String Post_SendCode =usercenter+"/wap/sendLoginCode.do".trim();



    public static final String Post_SendLoginCode =usercenter+"/wap/sendLoginCodeByCaptcha.do".trim();


    public static final String Post_CodeLogin = usercenter + "/wap/loginByCode.do".trim();  //验证码登陆

    /**
     * The r-prefixed goods paths are split: rView and rList sit under /wap/common, and rRecord and
     * rBuy sit under /wap/push.
     */
    public static final String Post_rView = topic + "/wap/common/activegoods/rView.do".trim();


    public static final String Post_rRecord = topic + "/wap/push/activegoods/rRecord.do".trim();


    public static final String Post_rList = topic + "/wap/common/activegoods/rList.do".trim();  //竞拍商场页面列表

    /**
     * Distinct from weixinbindphone near the top. This path is bindWeixin and that one is
     * weixinBindPhone, both on the account host.
     */
    public static final String Post_BindWeixin = usercenter + "/wap/bindWeixin.do".trim();   //微信绑定


    public static final String Post_rBuy = topic + "/wap/push/activegoods/rBuy.do".trim();  //立即竞拍


    /**************************************************掌上课堂评测********************************************************/

    public static final String findChildrenInfo = catalyzer + "/app/ingbbs/children/findChildrenInfo.do".trim();  //列表


    public static final String addChildrenInfo = catalyzer + "/app/ingbbs/children/addChildrenInfo2.do".trim();  //添加宝贝信息


    /**
     * The assessment calls share the /app/ingbbs/assessment prefix on catalyzer. The spelling
     * queryCategroy must stay as written because it is part of the address.
     */
    public static final String queryCategroy = catalyzer + "/app/ingbbs/assessment/queryCategroy.do".trim();  //=选择评测分类

    public static final String  startAssessment=catalyzer+ "/app/ingbbs/assessment/startAssessment.do".trim();//开始评测

    public static final String  nextQuestion=catalyzer+ "/app/ingbbs/assessment/nextQuestion.do".trim();//下一题

    public static final String  stopAssessment=catalyzer+ "/app/ingbbs/assessment/stopAssessment.do".trim();//提交答案


    public static final String  presentationInfoPage=catalyzer+ "/app/ingbbs/assessment/presentationInfoPage.do".trim();//宝贝信息


    public static final String reportList =catalyzer+ "/app/ingbbs/assessment/reportList.do".trim();//成长报告


    public static final String vedioList =catalyzer+ "/app/ingbbs/assessment/vedioList.do".trim();//成长历程


/********************  掌上课堂上传视频*******************/

    public static final String createUploadVideo = topic + "/common/fileupload/createUploadVideo.do";    // 单个文件上传

    /**
     * Re-upload counterpart of createUploadVideo. Both, with getVideoPlayAuth, sit under
     * /common/fileupload on the topic host, outside the /wap prefix used by most other topic
     * endpoints.
     */
    public static final String refreshUploadVideo = topic + "/common/fileupload/refreshUploadVideo.do";    // 文件重新上传

    public static final String getVideoPlayAuth = topic + "/common/fileupload/getVideoPlayAuth.do";    //  新版本获取播放凭证

    /**
     * Older upload action in the same folder. It shares doupload's doUpload action name, but it is
     * on the topic host and its path has no /upload segment.
     */
    public static final String fileupload = topic + "/common/fileupload/doUpload.do"; //旧版本上传


//=======================================================================================================================


    /**
     * 首页上方导航
     */

    public static final String discover =  community+"/wap/common/discover/article/recommend/discover.do";

    /**
     * 推荐搜索
     */

    public static final String orgsearch = community + "/wap/common/discover/article/recommend/search.do";

    /**
     * 评测
     */
    public static final String scaleList = community + "/wapstage/discover/scale/user/assess/list.do";//评测列表
    /**
     * The scale list, result and submit calls share /wapstage/discover/scale/user/assess, while
     * the share-flow versions further down use /scale/share instead.
     */
    public static final String scaleResult = community + "/wapstage/discover/scale/user/assess/result.do";//评测结果
    public static final String scaleSubmit = community + "/wapstage/discover/scale/user/assess/submit.do";//评测提交
    /**
     * Scale entry page at /wapstage/discover/scale, one level above the user/assess paths.
     */
    public static final String index = community + "/wapstage/discover/scale/index.do";


    /**
     * 分享免登陆
     */
    public static final String notLogResult = community + "/wap/common/share/discover/scale/nologin/result.do";
    //评论详情
    public static final String findCommentInfo = topic + "/wap/common/essence/findCommentInfo.do";
    /**
     * Topic-forum version of findCommentInfo; the two differ only in essence versus topic in the
     * path. findMoreComment and postFindMoreComment below differ the same way.
     */
    public static final String topicfindCommentInfo = topic + "/wap/common/topic/findCommentInfo.do";
    //回复加载更多
    public static final String findMoreComment = topic + "/wap/common/essence/findMoreComment.do";
    public static final String postFindMoreComment = topic + "/wap/common/topic/findMoreComment.do";
    //精华
    public static final String essenceposted = topic + "/wap/common/essence/findEssenceList.do";
    //问题主要页面
    public static final String findTopicListByMy = topic + "/wap/common/topic/findTopicListByMy.do";
    //我的收藏
    public static final String myCollection = topic + "/wap/common/essence/myCollection.do";
    //疾病精华 主要 页面
    public static final String findEssenceListByMy = topic + "/wap/common/essence/findEssenceListByMy.do";
    //我的提问
    public static final String findOneEssenceView = topic + "/wap/common/essence/findOneEssenceView.do";
    //我的精华列表
    public static final String findEssenceListByMyMy = topic + "/wap/common/essence/findEssenceListByMyMy.do";
    //查询当前抢到精华的用戶回答请求参数
    public static final String findOneEssence = topic + "/wap/common/essence/findOneEssenceNew.do";
    //疾病精华添加 问题列表
    public static final String posted = topic + "/wap/push/essence/posted.do";
    //疾病精华回复保存
    public static final String pushComment = topic + "/wap/push/essence/pushComment.do";
    //疾病精华回复
    public static final String pushAnswer = topic + "/wap/push/essence/pushAnswer.do";
    //发现精华 最新话题 请求地址
    public static final String findTopicList = topic + "/wap/common/topic/findTopicList.do";
    //按时间排序的话题列表
    public static final String findTopicListByTimeDesc = topic + "/wap/common/topic/findTopicListByTimeDesc.do";
    //按评论排序的话题列表
    public static final String findTopicListByCommenDesc = topic + "/wap/common/topic/findTopicListByCommenDesc.do";
    //话题回复 列表
    public static final String findOneTopic = topic + "/wap/common/topic/findOneTopicNew.do";
    /**
     * View action for a single topic, alongside the findOneTopicNew action held by findOneTopic.
     */
    public static final String findOneTopicView = topic + "/wap/common/topic/findOneTopicView.do";
    //添加话题
    public static final String addTopic = topic + "/wap/push/topic/addTopic.do";
    //删除话题
    public static final String delTopicInfo = topic + "/wap/push/topic/delTopicInfo.do";
    //修改话题
    public static final String updateTopicInfo = topic + "/wap/push/topic/updateTopicInfo.do";
    //话题回复
    public static final String topicPushAnswer = topic + "/wap/push/topic/pushAnswer.do";
    //话题回复保存
    public static final String topicPushComment = topic + "/wap/push/topic/pushComment.do";
    //话题 评论列表 点赞
    public static final String topicUpdateCommentInfo = topic + "/wap/push/topic/updateCommentInfo.do";
    //普通用户新增推送码表
    public static final String getAddToEssenceCount = topic + "/wap/push/essence/getAddToEssenceCount.do";
    //话题 修改参与分享到分享到朋友圈的次数
    public static final String updateTopicCountInfo = topic + "/wap/push/topic/updateTopicCountInfo.do";
    //用戶已有问题添加 回答时，同步添加用戶类型
    public static final String updateEssenceCountInfo = topic + "/wap/push/essence/updateEssenceCountInfo.do";
    //评论列表 点赞
    public static final String updateCommentInfo = topic + "/wap/push/essence/updateCommentInfo.do";
    //查询通知数量
    public static final String findAnswerMyCount = community + "/wapstage/appNotification/count.do";
    //查询我回答的数量数量
    public static final String findMoreAnswerMy = topic + "/wap/push/essence/findMoreAnswerMy.do";
    //话题 收藏
    public static final String essenceTopicCollection = topic + "/wap/push/essence/essenceTopicCollection.do";

    //评论列表 改变是否有收藏
    public static final String updateCollection = topic + "/wap/push/essence/updateCollection.do";
    //删除 精华中 的评论
    public static final String delEssence = topic + "/wap/push/essence/delEssence.do";
    //主要页面 查询最新回复
    public static final String myPushInfo = topic + "/wap/push/essence/myPushInfo.do";

    //====================================================messages============================================================================================
    //    申请加群
    public static final String applyJoin = community + "/wapstage/discover/group/applyJoin.do";
    //    申请通过
    public static final String applyPass = community + "/wapstage/discover/group/applyPass.do";
    //   申请拒绝
    public static final String applyNoPass = community + "/wapstage/discover/group/applyNoPass.do";
    //    申请不通过后，选择不提醒
    public static final String alertNotifySetting = community + "/wapstage/appNotification/alertNotifySetting.do";
    //    分类列表
    public static final String list = community + "/wap/common/discover/article/sub/list.do";
    //    获取子列表接口
    public static final String getBySub = community + "/wap/common/discover/article/getBySub.do";
    //    获取更多通知详情
    public static final String getMoreInfo = community + "/wapstage/appNotification/getMoreInfo.do";
    //    通知消息列表
    public static final String notificationList = community + "/wapstage/appNotification/notificationList.do";
    //    修改申请状态
    public static final String alertStatus = community + "/wapstage/appNotification/alertStatus.do";
    //    获取未读消息数
    public static final String getMessage = community + "/wapstage/app/notification/synthesize/push/count.do";
    //    标记已读
    public static final String ISread = community + "/wapstage/app/notification/synthesize/push/read.do";
    //    系统消息
    public static final String SystemNotice = community + "/wapstage/app/notification/synthesize/push/list.do";
    //    清除通知消息列表
    public static final String cleanAll = community + "/wapstage/appNotification/cleanAll.do";
    //   问题文详情页
    public static final String detail = community + "/wap/common/discover/article/detail.do?id=";
    //    资讯分享
    public static final String libShare = community + "/wap/common/discover/article/share.do?";
    //    医院详情页
    public static final String hosDetail = community + "/wap/common/discover/hospital/detail.do?id=";
    //    机构详情
    public static final String orgDetail = community + "/wap/common/discover/org/detail.do?id=";
    //    排行
    public static final String rank = community + "/wap/common/discover/article/rank.do";
    //    搜索
    public static final String search = community + "/wap/common/discover/article/search.do?";


    /********************发现**********************************/
//医院分享
    public static final String hospitalShare = community + "/wap/common/discover/hospital/share.do";

    //小小研究院分享
    public static final String indexShare = community + "/wap/common/share/children/research/index.do";

    //小小研究院
    public static final String toindex = community + "/wapstage/research/children/index.do";

    //机构筛选
    public static final String screen = community + "/wap/common/discover/org/screen.do";

    /**
     * Hospital counterpart of screen, which filters organizations.
     */
    public static final String hosscreen = community + "/wap/common/discover/hospital/screen.do";
    //    机构评论列表
    public static final String orglist = community + "/wap/common/discover/org/comment/list.do";

    /**
     * Adds an organization comment; unlike orglist, it sits under /wapstage rather than
     * /wap/common.
     */
    public static final String add = community + "/wapstage/discover/org/comment/add.do";
    //评测问卷详情
    public static final String detailScale = community + "/wapstage/discover/scale/share/detail.do";
//    判定结果提交
    public static final String resultScale = community + "/wapstage/discover/scale/share/result.do";

//    机构分享
    public static final String orgShare = community + "/wap/common/discover/org/share.do";

    /*****************************************************群*******************************************************/
//列表
    public static final String myGroup = community + "/common/discover/group/myGroup.do";

    /**
     * init and submit below share the /group/create folder on the community host.
     */
    public static final String init = community + "/wapstage/discover/group/create/init.do";
//提交申请
    public static final String submit = community + "/wapstage/discover/group/create/submit.do";
//好友列表
    public static final String circleAddMemebrslist = community + "/wapstage/user/attention/friend/list.do";
//添加成员
    public static final String addMembers = community + "/wapstage/discover/group/members/add.do";
//添加管理员
    public static final String addAdmin = community + "/wapstage/discover/group/member/admin/add.do";
//查询全部成员接口
    public static final String listOrdinary = community + "/wapstage/discover/group/member/ordinary/list.do";
//移除管理员
    public static final String removeAdmin = community + "/wapstage/discover/group/member/admin/remove.do";
//群主转让列表
    public static final String listOwner = community + "/wapstage/discover/group/member/owner/change/list.do";
//修改群主
    public static final String changeOwner = community + "/wapstage/discover/group/member/owner/change.do";
//删除成员
    public static final String remove = community + "/wapstage/discover/group/member/remove.do";
//解散群
    public static final String disband = community + "/wapstage/discover/group/member/owner/disband.do";
//申请退群
    public static final String quit = community + "/wapstage/discover/group/member/quit.do";
//修改群信息接口
    public static final String infoupdate = community + "/wapstage/discover/group/update.do";
//热门圈子
    public static final String hotCircleList = community + "/wapstage/discover/group/hot/list.do";
//搜索
    public static final String circleSearch = community + "/wapstage/discover/group/search.do";
//    群详情
    public static final String circleDetail = community + "/wapstage/discover/group/detail.do";


//举报
    public static final String send = community + "/wapstage/user/inform/send.do";
    //取消关注
    public static final String delAttention = community + "/wapstage/user/attention/delAttention.do";
    //    关注
    public static final String addAttention = community + "/wapstage/user/attention/addAttention.do";

    /**
     * hisHomePage, expRule, levelPrivilege and relationPageList sit under /common, without the
     * /wapstage prefix that the other user calls here use.
     */
    public static final String hisHomePage = community + "/common/user/hisHomePage.do";
    public static final String myLevel = community + "/wapstage/user/myLevel.do";
    /**
     * signIn, expDetail and the two share paths below form the user/grew folder.
     */
    public static final String signIn = community + "/wapstage/user/grew/signIn.do";
    public static final String expDetail = community + "/wapstage/user/grew/expDetail.do";
    public static final String shareTopicBrowse = community + "/wapstage/user/grew/topic/share.do";
    public static final String shareScaleBrowse = community + "/wapstage/user/grew/scale/share.do";
    public static final String change = community + "/wapstage/user/recommend/change.do";
    public static final String expRule = community + "/common/expAndLevel/expRule.do";
    public static final String levelPrivilege = community + "/common/expAndLevel/levelPrivilege.do";
    public static final String relationPageList = community + "/common/user/attention/relationPageList.do";
    //    消息权限设置
    public static final String getMsgPrivilege = community + "/wapstage/user/settings/getMsgPrivilege.do";
    //    我的工作间对他的关注
    public static final String myaddAttention = community + "/wapstage/user/attention/addAttention.do";
    //    我的工作间删除关注
    public static final String mydelAttention = community + "/wapstage/user/attention/delAttention.do";
    //    动态列表
    public static final String trendsList = community + "/wapstage/user/attention/trendsList.do";
    //    我的主页
    public static final String myHomePage = community + "/wapstage/user/myHomePage.do";
    //    问题反馈
    public static final String addcont = community + "/wapstage/user/feedback/addCont.do";

    /**
     * Placed among the community endpoints but built on the topic base.
     */
    public static final String postTopicList = topic + "/wap/common/conversation/findConversationAction.do";//闲聊


    /*************************************************无相关***********************************************************/
    public static final String adDetail = community + "/common/ad/adDetail.do?";
    /**
     * adDetail above and bannerDetail below end in "?", so the caller appends the query string;
     * the updateViews paths carry none.
     */
    public static final String adUpdateViews = community + "/common/ad/updateViews.do";
    public static final String ab = community + "/common/ab/list.do";
    public static final String banner = community + "/common/banner/list.do";
    public static final String bannerList = community + "/common/ab/bannerList.do";
    public static final String adListForCommunity = community + "/common/ab/adListForCommunity.do";
    public static final String bannerDetail = community + "/common/banner/bannerDetail.do?";
    public static final String bannerUpdateViews = community + "/common/banner/updateViews.do";
    public static final String getShareParams = community + "/wapstage/banner/getShareParams.do";
    public static final String getShareParamsAd = community + "/wapstage/ad/getShareParams.do";
    /**
     * Update check under /inside/push on the community host.
     */
    public static final String checkUpdateForAndroid = community + "/inside/push/checkAppUpdate.do";
    public static final String query = community + "/common/solr/query.do";





    /*****************************************专家问答************************************************/
    public static final String applylist = community + "/wap/common/exam/list.do";
    /**
     * The exam list and share paths both sit under /wap/common/exam on the community host.
     */
    public static final String toShare = community + "/wap/common/exam/toShare.do";


    /**************************************** 积分商城************************************************/
    public static final String Ranklist = "http://topic.sample-portal.example/wap/common/answerGame/findRankingList.do";
    /**
     * This and the answer-game addresses below are full literals equal to topic plus the path, so
     * a change to topicip does not reach them.
     */
    public static final String InviteFriend= "http://topic.sample-portal.example/wap/common/answerGame/creatGameRoom.do";//创建房间
    /******************************************积分商城************************************************/
    public static final String GetGameUser = "http://topic.sample-portal.example/wap/common/answerGame/index.do";
    /**
     * The room lookup, join, delete and result calls all sit under /wap/common/answerGame.
     */
    public static final String FindRoom = "http://topic.sample-portal.example/wap/common/answerGame/findGameRoom.do";//得到之前创建的房间
    public static final String Getresult = "http://topic.sample-portal.example/wap/common/answerGame/userSettlement.do";//结算结果
    public static final String Joincombat = "http://topic.sample-portal.example/wap/common/answerGame/parkAdd.do"; //参加对战游戏
    public static final String ShareRank = "http://topic.sample-portal.example/wap/common/answerGame/clickPrakRankingList.do"; //排行榜分享
    public static final String ShareAddValue = "http://topic.sample-portal.example/wap/common/answerGame/updateUserBrainValue.do";//分享后增加金币量
    public static final String ShareForValue = "http://topic.sample-portal.example/wap/common/answerGame/clickIndexPark.do";//首页分享赠送金币
    public static final String ShareResult = "http://topic.sample-portal.example/wap/common/answerGame/parakRecord.do";//对战结果分享

    /**
     * Start action for a game session, in the same answerGame folder.
     */
    public static final String OpenConnect = "http://topic.sample-portal.example/wap/common/answerGame/start.do";//开始冲突连接
    public static final String DeleteRoom = "http://topic.sample-portal.example/wap/common/answerGame/delRoomByRoomId.do";//删除房间
    public static final String AddFriendInvite = "http://topic.sample-portal.example/wap/common/answerGame/addFriendRoom.do";//加入好友房间
    public static final String Mine = "http://topic.sample-portal.example/wap/common/answerGame/MyAnser.do";//我的答题
    /**
     * Not an answerGame path: it points at the topic folder, and the next one at activegoods, on
     * the same host.
     */
    public static final String Excellentarticle = "http://topic.sample-portal.example/wap/common/topic/findEssenceTopicList.do";//精品文章
    public static final String PostupdateInvite = "http://topic.sample-portal.example/wap/common/activegoods/updateInvite.do";//邀请之后

}
