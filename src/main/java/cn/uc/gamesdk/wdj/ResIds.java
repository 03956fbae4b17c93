/*
 * Holds int ids as compile-time constants in two nested holders: StringIds, and AttrIds, which
 * declares nothing. StringIds values rise by one per field, from 2130837504 to 2130837647, in the
 * order the names sort, so no two share a value. The shown code reads same-named R.string entries
 * rather than these constants.
 */
package cn.uc.gamesdk.wdj;

/**
 * 资源
 */
public final class ResIds {

	/**
	 * String字符串
	 */
	public static final class StringIds{
		/**
		 * Every field here is public static final int, so javac copies the value into each caller;
		 * a changed number only reaches callers once they are recompiled.
		 */
		public static final int ACTION_UPDATE_FLOATER_BUBBLE = 2130837504;
		public static final int ACTION_UPDATE_MENU_BUBBLE = 2130837505;
		public static final int EXTRA_BUSINESS = 2130837506;
		public static final int EXTRA_MSGID = 2130837507;
		public static final int EXTRA_SHOW = 2130837508;
		/**
		 * Sorts just ahead of GAME_PARAM_CHANNEL_ID, so its value is one lower: 2130837509 against
		 * 2130837510.
		 */
		public static final int GAME_PARAM_APK_CHANNEL_ID = 2130837509;
		/**
		 * @brief 游戏的渠道id
		 */
		public static final int GAME_PARAM_CHANNEL_ID = 2130837510;
		/**
		 * Lies inside the GAME_PARAM_ run, 2130837509 to 2130837522, placed by name order between
		 * the channel id and the pay-history flag.
		 */
		public static final int GAME_PARAM_CP_ID = 2130837511;
		/**
		 * @brief 是否显示历史成功订单
		 */
		public static final int GAME_PARAM_ENABLE_PAY_HISTORY = 2130837512;
		/**
		 * @brief 是否允许切换账号
		 */
		public static final int GAME_PARAM_ENABLE_USER_CHANGE = 2130837513;
		/**
		 * @brief 游戏ID
		 */
		public static final int GAME_PARAM_GAME_ID = 2130837514;
		/**
		 * @brief 游戏角色
		 */
		public static final int GAME_PARAM_GAME_ROLE = 2130837515;
		/**
		 * @brief 角色ID
		 */
		public static final int GAME_PARAM_ROLE_ID = 2130837516;
		/**
		 * @brief 角色等级
		 */
		public static final int GAME_PARAM_ROLE_LEVEL = 2130837517;
		/**
		 * @brief 角色昵称
		 */
		public static final int GAME_PARAM_ROLE_NAME = 2130837518;
		/**
		 * @brief 分区ID
		 */
		public static final int GAME_PARAM_ROLE_ZONE_ID = 2130837519;
		/**
		 * @brief 分区名称
		 */
		public static final int GAME_PARAM_ROLE_ZONE_NAME = 2130837520;
		/**
		 * @brief 服务器
		 */
		public static final int GAME_PARAM_SERVER_ID = 2130837521;
		/**
		 * @brief 服务器
		 */
		public static final int GAME_PARAM_SERVER_NAME = 2130837522;
		/**
		 * @brief 游戏4399获取用户授权码(access_token)
		 */
		public static final int PERSIST_KEY_4399_ACCESS_TOKEN = 2130837523;
		/**
		 * Digits sort before letters, so both 4399 keys open the PERSIST_KEY_ run at 2130837523
		 * and 2130837524.
		 */
		public static final int PERSIST_KEY_4399_PORTAL_GAMEID = 2130837524;
		/**
		 * @brief ab test存储用key
		 */
		public static final int PERSIST_KEY_ABTEST = 2130837525;
		/**
		 * @brief 帐号
		 */
		public static final int PERSIST_KEY_ACCOUNT = 2130837526;
		/**
		 * @brief 是否使用共享密码
		 */
		public static final int PERSIST_KEY_ACCOUNT_IS_SHARED_PSW = 2130837527;
		/**
		 * @brief 帐号标题
		 */
		public static final int PERSIST_KEY_ACCOUNT_TITLE = 2130837528;
		/**
		 * This and PERSIST_KEY_CHANNEL_PACK are adjacent, 2130837529 and 2130837530, because they
		 * share the CHANNEL_ prefix.
		 */
		public static final int PERSIST_KEY_CHANNEL_APK = 2130837529;
		public static final int PERSIST_KEY_CHANNEL_PACK = 2130837530;
		/**
		 * @brief 集群码
		 */
		public static final int PERSIST_KEY_CLUSTER_CODE = 2130837531;
		/**
		 * @brief debug模式
		 */
		public static final int PERSIST_KEY_DEBUG = 2130837532;
		/**
		 * Sorts just before PERSIST_KEY_DISABLE_UNCAUGHT_EXCEPTION, which takes the next value,
		 * 2130837534.
		 */
		public static final int PERSIST_KEY_DISABLE_LOG_PLUGIN = 2130837533;
		/**
		 * @brief 去除捕获异常插件
		 */
		public static final int PERSIST_KEY_DISABLE_UNCAUGHT_EXCEPTION = 2130837534;
		/**
		 * @brief 游戏名称
		 */
		public static final int PERSIST_KEY_GAME_NAME = 2130837535;
		/**
		 * Sorts after PERSIST_KEY_GAME_NAME (2130837535) and before PERSIST_KEY_GAME_PARAMS
		 * (2130837537).
		 */
		public static final int PERSIST_KEY_GAME_OPEN = 2130837536;
		/**
		 * @brief 游戏信息
		 */
		public static final int PERSIST_KEY_GAME_PARAMS = 2130837537;
		/**
		 * @brief 游戏角色信息
		 */
		public static final int PERSIST_KEY_GAME_ROLE_PARAMS = 2130837538;
		/**
		 * @brief SDK初始化完成
		 */
		public static final int PERSIST_KEY_INIT = 2130837539;
		/**
		 * A separate id from PERSIST_KEY_RANDOM_PASSWORD (2130837551); the IS_ prefix places it 11
		 * below.
		 */
		public static final int PERSIST_KEY_IS_RANDOM_PASSWORD = 2130837540;
		/**
		 * @brief 登录信息
		 */
		public static final int PERSIST_KEY_LOGIN_INFO = 2130837541;
		/**
		 * @brief 登录成功<br>
		 */
		public static final int PERSIST_KEY_LOGIN_SUCC = 2130837542;
		/**
		 * This and the next two keys take 2130837543 to 2130837545 in name order: MAIN_,
		 * MOCK_CHANNEL, MOCK_RES.
		 */
		public static final int PERSIST_KEY_MAIN_ACTIVITY_IS_SINGLE_TASK = 2130837543;
		public static final int PERSIST_KEY_MOCK_CHANNEL_ID = 2130837544;
		public static final int PERSIST_KEY_MOCK_RES_FLAG = 2130837545;
		/**
		 * @brief 是否为新注册用户
		 */
		public static final int PERSIST_KEY_NEW_REGISTER_USER = 2130837546;
		/**
		 * PERSIST_KEY_NICK_NAME and PERSIST_KEY_OS follow PERSIST_KEY_NEW_REGISTER_USER at
		 * 2130837547 and 2130837548.
		 */
		public static final int PERSIST_KEY_NICK_NAME = 2130837547;
		public static final int PERSIST_KEY_OS = 2130837548;
		/**
		 * @brief 支付信息
		 */
		public static final int PERSIST_KEY_PAY_INFO = 2130837549;
		/**
		 * @brief 门户游戏ID
		 */
		public static final int PERSIST_KEY_PORTAL_GAME_ID = 2130837550;
		/**
		 * @brief 随机密码
		 */
		public static final int PERSIST_KEY_RANDOM_PASSWORD = 2130837551;
		/**
		 * PERSIST_KEY_RES_FLAG and PERSIST_KEY_SERVER_TICKET sit between the random-password key
		 * and PERSIST_KEY_SID, at 2130837552 and 2130837553.
		 */
		public static final int PERSIST_KEY_RES_FLAG = 2130837552;
		public static final int PERSIST_KEY_SERVER_TICKET = 2130837553;
		/**
		 * @brief 会话id
		 */
		public static final int PERSIST_KEY_SID = 2130837554;
		/**
		 * Sorts straight after PERSIST_KEY_SID, so its value is that key plus one: 2130837554 + 1
		 * = 2130837555.
		 */
		public static final int PERSIST_KEY_SID_TIMEOUT = 2130837555;
		/**
		 * @brief 用户id
		 */
		public static final int PERSIST_KEY_UCID = 2130837556;
		/**
		 * This and PERSIST_KEY_USER_PHOTO_URL sit just under the thumbnail key at 2130837559.
		 */
		public static final int PERSIST_KEY_URL_SCOPE = 2130837557;
		public static final int PERSIST_KEY_USER_PHOTO_URL = 2130837558;
		/**
		 * @brief 用户缩略图
		 */
		public static final int PERSIST_KEY_USER_THUMBNAIL_URL = 2130837559;
		/**
		 * @brief ve码
		 */
		public static final int PERSIST_KEY_VE = 2130837560;
		/**
		 * Lower-case names sort after every upper-case one, so app_name starts the lower-case run
		 * at 2130837561, right after PERSIST_KEY_VE.
		 */
		public static final int app_name = 2130837561;
		/**
		 * @brief 构建时间
		 */
		public static final int build_time = 2130837562;
		/**
		 * @brief 获取当前会话Id
		 */
		public static final int func_account_get_current_sid = 2130837563;
		/**
		 * @brief 账号h5回调入口
		 */
		public static final int func_account_h5_callback = 2130837564;
		/**
		 * @brief 登录
		 */
		public static final int func_account_login = 2130837565;
		/**
		 * @brief 登出
		 */
		public static final int func_account_logout = 2130837566;
		/**
		 * @brief 设置登出回调
		 */
		public static final int func_account_set_logout_callback = 2130837567;
		/**
		 * @brief 更新Sid
		 */
		public static final int func_account_update_sid = 2130837568;
		/**
		 * Dispatcher maps no R.string id with this name or the next two, and WdjCommander.call has
		 * no case for them, so the shown routing does not reach them.
		 */
		public static final int func_behavior_event_upload = 2130837569;
		public static final int func_behavior_heart_beat = 2130837570;
		public static final int func_check_dynamic_scan_after_login = 2130837571;
		/**
		 * @brief 显示消息
		 */
		public static final int func_display_msg = 2130837572;
		/**
		 * Neither these two display variants nor func_download have a case in WdjCommander.call or
		 * an entry in Dispatcher's table.
		 */
		public static final int func_display_msg_ucid = 2130837573;
		public static final int func_display_msg_without_ucid = 2130837574;
		public static final int func_download = 2130837575;
		/**
		 * @brief 进入用户中心
		 */
		public static final int func_enter_user_center = 2130837576;
		/**
		 * @brief Bridge
		 * Service执行
		 */
		public static final int func_exec_bridge_service = 2130837577;
		/**
		 * @brief 退出sdk
		 */
		public static final int func_exit_sdk = 2130837578;
		/**
		 * @brief 创建悬浮球
		 */
		public static final int func_floater_create = 2130837579;
		/**
		 * @brief 销毁悬浮球
		 */
		public static final int func_floater_destroy = 2130837580;
		/**
		 * @brief 展示浮层文案
		 */
		public static final int func_floater_display_msg = 2130837581;
		/**
		 * @brief 悬浮球是否显示
		 */
		public static final int func_floater_is_show = 2130837582;
		/**
		 * @brief 悬浮球开关
		 */
		public static final int func_floater_switch = 2130837583;
		/**
		 * @brief 设置悬浮窗可见
		 */
		public static final int func_floater_visiblity = 2130837584;
		/**
		 * @brief 登录前拉公告
		 */
		public static final int func_get_notice_before_login = 2130837585;
		/**
		 * @brief 拉取系统配置
		 */
		public static final int func_get_syscfg = 2130837586;
		/**
		 * @brief 初始化
		 */
		public static final int func_init = 2130837587;
		/**
		 * func_load and func_ng_predown have no entry in Dispatcher's table, so the shown routing
		 * never sends them to WdjCommander.
		 */
		public static final int func_load = 2130837588;
		public static final int func_ng_predown = 2130837589;
		/**
		 * @brief 上报分区信息
		 */
		public static final int func_notify_zone = 2130837590;
		/**
		 * Both open-view ids fall outside Dispatcher's nine mappings.
		 */
		public static final int func_open_sdk_hash_view = 2130837591;
		public static final int func_open_sdk_view = 2130837592;
		/**
		 * @brief 支付
		 */
		public static final int func_pay = 2130837593;
		/**
		 * @brief 读取本地系统配置
		 */
		public static final int func_read_syscfg_local = 2130837594;
		/**
		 * @brief 初始化
		 */
		public static final int func_sdk_init = 2130837595;
		/**
		 * These three show ids, 2130837596 to 2130837598, have no WdjCommander case.
		 */
		public static final int func_show_login_sign = 2130837596;
		public static final int func_show_login_view_notice = 2130837597;
		public static final int func_show_notice_after_login = 2130837598;
		/**
		 * @brief 登录前显示公告
		 */
		public static final int func_show_notice_before_login = 2130837599;
		/**
		 * Routed by Dispatcher to WdjCommander, which calls WdjApiBridge.postInformation.
		 */
		public static final int func_submit_extend_data = 2130837600;
		/**
		 * @brief 同步系统配置
		 */
		public static final int func_sync_syscfg = 2130837601;
		/**
		 * @brief 退出
		 */
		public static final int func_unplug = 2130837602;
		/**
		 * Not mapped in Dispatcher; only func_unplug, 2130837602, of this neighbourhood is routed.
		 */
		public static final int func_update_game = 2130837603;
		/**
		 * @brief 资源Apk更新
		 */
		public static final int func_update_res_apk = 2130837604;
		/**
		 * Closes the func_ run; params_ names sort after it, so params_ ids start at 2130837606.
		 */
		public static final int func_update_res_templ = 2130837605;
		/**
		 * @brief 统计事件类型
		 */
		public static final int params_behavior_event_upload_type = 2130837606;
		/**
		 * @brief bridge service 的action
		 */
		public static final int params_bridge_service_action = 2130837607;
		/**
		 * One of five params_bridge_service_ constants, 2130837607 to 2130837611, that share the
		 * prefix with func_exec_bridge_service.
		 */
		public static final int params_bridge_service_args = 2130837608;
		/**
		 * @brief 是否异步处理
		 */
		public static final int params_bridge_service_async = 2130837609;
		/**
		 * @brief 异步处理需传回游戏侧callback id
		 */
		public static final int params_bridge_service_callbackid = 2130837610;
		/**
		 * Sorts after the bridge-service group, taking 2130837611 and 2130837612 with the next
		 * line.
		 */
		public static final int params_bridge_service_name = 2130837611;
		public static final int params_display_msg_scene = 2130837612;
		/**
		 * params_download precedes its file-name, save-path and url variants because a shorter
		 * prefix sorts first, giving 2130837613 to 2130837616.
		 */
		public static final int params_download = 2130837613;
		public static final int params_download_file_name = 2130837614;
		public static final int params_download_save_path = 2130837615;
		public static final int params_download_url = 2130837616;
		/**
		 * @brief 公告内容
		 */
		public static final int params_game_notice_content = 2130837617;
		/**
		 * @brief 公告标题
		 */
		public static final int params_game_notice_title = 2130837618;
		/**
		 * The five params_hijack constants take 2130837619 to 2130837623, the bare name first.
		 */
		public static final int params_hijack = 2130837619;
		public static final int params_hijack_head = 2130837620;
		public static final int params_hijack_https_url = 2130837621;
		public static final int params_hijack_size = 2130837622;
		public static final int params_hijack_tail = 2130837623;
		/**
		 * @brief 安卓包名
		 */
		public static final int params_ng_package_name = 2130837624;
		/**
		 * Follows params_ng_package_name by one, at 2130837625.
		 */
		public static final int params_ng_predown_timing = 2130837625;
		/**
		 * Seven params_open_sdk_view_ constants run from 2130837626 to 2130837632 in name order.
		 */
		public static final int params_open_sdk_view_business = 2130837626;
		public static final int params_open_sdk_view_h5entry = 2130837627;
		public static final int params_open_sdk_view_hash = 2130837628;
		public static final int params_open_sdk_view_method = 2130837629;
		public static final int params_open_sdk_view_params = 2130837630;
		public static final int params_open_sdk_view_type = 2130837631;
		public static final int params_open_sdk_view_url = 2130837632;
		/**
		 * @brief 帐号ID
		 */
		public static final int params_pay_account_id = 2130837633;
		/**
		 * @brief 订单金额
		 */
		public static final int params_pay_amount = 2130837634;
		/**
		 * @brief 自定义信息
		 */
		public static final int params_pay_callback_info = 2130837635;
		/**
		 * @brief 游戏订单号
		 */
		public static final int params_pay_cp_order_id = 2130837636;
		/**
		 * @brief 支付结果通知地址
		 */
		public static final int params_pay_notify_url = 2130837637;
		/**
		 * @brief 角色等级
		 */
		public static final int params_pay_role_grade = 2130837638;
		/**
		 * @brief 角色id
		 */
		public static final int params_pay_role_id = 2130837639;
		/**
		 * @brief 角色名
		 */
		public static final int params_pay_role_name = 2130837640;
		/**
		 * @brief 分区id
		 */
		public static final int params_pay_server_id = 2130837641;
		/**
		 * @brief 加密序列
		 */
		public static final int params_pay_sign = 2130837642;
		/**
		 * @brief 加密类型
		 */
		public static final int params_pay_sign_type = 2130837643;
		/**
		 * WandouSdk.getSidBundle uses the text of the same-named R.string entry, not this
		 * constant, as the Bundle key for the session id.
		 */
		public static final int params_sid = 2130837644;
		/**
		 * @brief 参数:更新描述
		 */
		public static final int params_update_game_desc = 2130837645;
		/**
		 * @brief 参数:是否强制升级
		 */
		public static final int params_update_game_force = 2130837646;
		/**
		 * @brief 参数:游戏更新URL
		 */
		public static final int params_update_game_url = 2130837647;
	}
	
	/**
	 * 属性Id
	 */
	public static final class AttrIds{
	}
}
