/*
 * Shared constant values for the app: page-jump flags and their key, article, URL and notification
 * type codes, share and login type codes, extension codes, share-target flags, image-style
 * suffixes, the web cache directory name, a success marker and app identity strings. None of these
 * are computed, so callers only compare against or pass along these fixed values.
 */
package com.meldalin.constant;

public class Constants {
	public static final String indexfo_file ="/file";
	public static final  String  temp ="";
	/**
	 * Paired with JMPWENOM as the two values a jump setting can take, and JMPWEBTYPE is a text
	 * key.
	 */
	public static final  int JMPWEBDEF = 0;//默认打开webview
	public static final  int JMPWENOM = 1; //不打开
	public static final  String JMPWEBTYPE = "jmpWebType";
	public static final int UPDATEUSERINFO_1=1; //修改用户信息
	//url文章类型,1是远程，其他是H5
	public static final String urlType_1="1";//调用云端,remoteType
	/**
	 * URL types are kept as strings, so a match needs the exact text, for example "1" and not "01"
	 * or the int 1.
	 */
	public static final String urlType_0="0",
			urlType_2="2",urlType_3="3",
			urlType_4="4",urlType_5="5",
			urlType_6="6",urlType_7="7",
			urlType_8="8",urlType_9="9",
			urlType_10="10",urlType_11="11",urlType_12="12",
			urlType_13="13",urlType_14="14",
			urlType_15="15",urlType_16="16",
			urlType_17="17";
	/**
	 * Holds the same text as urlType_1, so a value of "1" matches both constants.
	 */
	public static final String utlType_1="1"; //知识库里的内容,图片，音频，视频，web 类型
	public static final String utlType_18="18",  utlType_19="19",utlType_21="21",utlType_22="22",utlType_23="23"; //医院运动量统计 ,横屏

	//用户身份
	public static final int identity_0=0,identity_1=1,identity_2=2,identity_3=3;
	//文章类型
	public static final int notificationType_1=1,notificationType_2=2,notificationType_3=3,notificationType_4=4,
			notificationType_5=5,notificationType_6=6,notificationType_7=7,notificationType_8=8,notificationType_9=9,
			notificationType_10=10,notificationType_11=11,notificationType_12=12,notificationType_13=13,notificationType_14=14,
			notificationType_15=15,notificationType_16=16,notificationType_17=17,notificationType_18=18,notificationType_19=19,notificationType__1=-1,notificationType_20=20;
	//分享类型 1文章转发,2秤打印,3算命,4运动报告,5健发报告,
	public static final int shareType_1=1;//文章转发
	/**
	 * Share types are plain ints, so each new one needs a value no other shareType uses.
	 */
	public static final int shareType_2=2;//秤打印
	public static final int shareType_3=3;//亲子算命
	public static final int shareType_4=4;//运动报告
	public static final int shareType_5=5;//健发报告
	public static final int shareType_6=6;//囊胚检测
	public static final int shareType_7=7;//跑后运动指导
	public static final int shareType_8=8;//自测风险评估分享
	public static final int shareType_9=9;//消化功能
	public static final int shareType_10=10;//前置隐性
	public static final int shareType_11=11;//积分分享
	public static final int shareType_13=13;//更多
	public static final int shareType_15=15;//实名彩蛋（分享孕期第一天）
	public static final int shareType_16=16;//实名彩蛋（分享怀胎1/280)
	public static final int shareType_14=14;//体成分

	//登录类型
	public static final int wxlogin_1=1;//微信

	//类型
	public static final int TOKEN_11 = 11;
	public static final int QQ=3,QQKJ=4,WB=5,LLQ=6,LJ=7;
	/**
	 * EXTENSION_1 is also the request code CheckReportFragment passes when it opens the report
	 * details screen.
	 */
	public static final int EXTENSION_1=1,
	                        EXTENSION_2=2,
	                        EXTENSION_3=3,
	                        EXTENSION_4=4,
	                        EXTENSION_5=5,
	                        EXTENSION_8=8,
	                        EXTENSION_11=11,
	                        EXTENSION_12=12,
			                EXTENSION_105=105,
	                        EXTENSION_1001 = 1001,
	                        EXTENSION_1002 = 1002;
	//分享的标志位(上传图片的标志为)
	public static final int WXHY = 1;          //微信好友分享
	public static final int WXPYQ = 2;         //微信朋友圈
	public static final int DOUPLOAD_IMG = 1;           //图片的上传
	//阿里云图片后缀
	public static final String at_20w80Q_r = "@60w80Q_r";
	public static final String at_24w80Q_r = "@72w80Q_r";
	public static final String at_60w80Q_r = "@180w80Q_r";
	public static final String at_100w80Q_r = "@300w80Q_r";
	//缓存
	public static final String APP_CACAHE_DIRNAME = "/webcache";
	//成功 错误 默认类型
	public static final String SUCCESS = "SUCCESS";
	/**************友盟分享*********************/
	public static final String APP_NAME = "演示平台";
    /**************微信授权--start*********************/
    // 微信APPID
    public static final String appId = "YOUR_WECHAT_APP_ID";
    /**************微信授权--end*********************/
}
