/*
 * Holds process-wide settings as public static fields that any class can read and overwrite, with
 * no accessors or locking around them. Device and network fields such as EQUIPMENT_IMEI,
 * NETWORK_TYPE, PHONE_IMSI or SIM_OPERATOR have no initializer and stay null until some code
 * assigns them. Others start from a fixed default or an empty string, so a read before assignment
 * gives that value instead of null. Among the public fields, only SDK_SHELL_VERSION, CHANNEL_JY
 * and release are final. The rest, including the stored Context and the key strings, can be
 * replaced at any time by any caller.
 */
package cn.uc.gamesdk.wdj.pay.uc.util;

import android.content.Context;

/**
 * This class reserve the system env variables
 * 
 */
public class CommonVars {

    
	/**
	 * 获取app 版本号
	 */
	public static String APP_VERSION_CODE;
	
	/**
	 * 手机号
	 */
	public static String PHONE_NUMBER;
	
	/**
	 * 获取IMEI号
	 */
	public static String EQUIPMENT_IMEI;

	/**
	 * 设备MAC地址
	 */
	public static String EQUIPMENT_MAC;

	/**
	 * 获取UA信息
	 */
	public static String EQUIPMENT_MODEL;
	
	/**
	 * 操作系统名称，如Android
	 */
	public static String EQUIPMENT_OS_NAME = "Android";
	
	/**
	 * 记录Android系统版本号
	 */
	public static String EQUIPMENT_OS;
	
	/**
	 * 获取网络制式 ：gsm，cdma,wcdma
	 */
	public static String NETWORK_TYPE;
	
	/**
	 * SDK版本
	 */
	public static String SDK_VERSION = "4.0.0";

	/**
	 * 编译渠道SDK版本
	 */
	public static String GAME_SDK_VER = "";
	
	/**
	 * SDK壳版本
	 */
	public static final String SDK_SHELL_VERSION = "4.0.0";
	/**
	 * 沙盒游戏业务ID
	 */
	public static String GAME_BIZ_ID = "JY";

    /** 
	 * 记录android sdk版本号
	 */
	public static String OS_SDK = "";

	/**
	 * 安装包渠道号
	 */
	public static String CHANNEL_ID = "";
	/**
	 * 安装包渠道号 坚果的唯一渠道统计渠道号
	 */
	public static final String CHANNEL_JY = "JY";
	
	/**
	 * 是否是Debug模式
	 * true Debug模式，打印日志
	 * false Release模式，不打印日志
	 */
	public static boolean debugMode = false;

	/**
	 * 可用于保存Application的context
	 */
	public static Context context = null;
	
	/**
	 * 私钥
	 */
	public static String PRIVATE_KEY = "";

	/**
	 * 公钥
	 */
	public static String PUBLIC_KEY = "";
	
	/**
	 * 非零申请的packname，如xiaomisdk
	 */
	public static String ORIGINAL_PACKNAME = "";
	
	/**
	 * 游戏产品号
	 */
	public static String GAME_ID = "";
	
	/**
	 * 用户ID
	 */
	public static String USER_ID = "";
	
	/**
	 * 记录运营商信息
	 */
	public static String SIM_OPERATOR;
	/**
	 * 记录IMSI信息
	 */
	public static String PHONE_IMSI;
	
	/**
	 * 是否是release编译
	 */
	public final static boolean release = true;

    public static String GAME_SDK_CI = "";
	
	/** 
	 * 当前SDK UI是否显示
	 */
	public static boolean SDK_ACTIVITY_IS_SHOW = false;

	/**
	 * 服务器公匙
	 */
	private static final String PUB_KEY = "PUB_KEY_PLACEHOLDER";
	
	/**
	 * 服务器私匙
	 */
	private static final String PRI_KEY = "PRI_KEY_PLACEHOLDER";
	
}
