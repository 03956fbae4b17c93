/*
 * Defines integer codes 6000 through 6039 as interface constants, which Java makes implicitly
 * public static final, so any class can compare results against them. Each constant's value equals
 * the number in its name, so CORE_CODE_6014 is 6014. Going by their comments, the range mixes
 * success and failure outcomes for account, activation, login, logout, myinfo, phone binding,
 * password and passwordless-login steps. A value in this range therefore does not by itself signal
 * an error; callers must check the specific code.
 */
package cn.uc.gamesdk.wdj.pay.uc.util;

/**
 * These are compile-time constants that users inline, so changing a value only takes effect in
 * classes that are recompiled.
 */
public interface ICoreErrorCode {
    /** Core6000 无初始化 */
    int CORE_CODE_6000 = 6000;
    /** Core6001 连接到网络 */
    int CORE_CODE_6001 = 6001;
    /** Core6002 账号密码不匹配 */
    int CORE_CODE_6002 = 6002;
    /** Core6003 不存在的用户 */
    int CORE_CODE_6003 = 6003;
    /** Core6004 需要激活 */
    int CORE_CODE_6004 = 6004;
    /** Core6005 账号已禁用 */
    int CORE_CODE_6005 = 6005;
    /** Core6006 未知的账号状态 */
    int CORE_CODE_6006 = 6006;
    /** Core6007 拨测接口错误 */
    int CORE_CODE_6007 = 6007;
    /** Core6008 激活错误 */
    int CORE_CODE_6008 = 6008;
    /** Core6009 激活失败 */
    int CORE_CODE_6009 = 6009;
    /** CoreCode6010 激活缺参 */
    int CORE_CODE_6010 = 6010;
    /** Core6011 UC账户已存在 */
    int CORE_CODE_6011 = 6011;
    /** Core6012 手机号已存在 */
    int CORE_CODE_6012 = 6012;
    /** Core6013依赖接口出错 */
    int CORE_CODE_6013 = 6013;
    /** Core6014 登录成功 */
    int CORE_CODE_6014 = 6014;
    /** Core6015 取拨测返回未知状态 */
    int CORE_CODE_6015 = 6015;
    /** Core6016 登录失败 */
    int CORE_CODE_6016 = 6016;
    /** Core6017 注销成功 */
    int CORE_CODE_6017 = 6017;
    /** Core6018 注销失败 */
    int CORE_CODE_6018 = 6018;
    /** Core6019 取到sDpt */
    int CORE_CODE_6019 = 6019;
    /** Core6020 myinfo更新成功 */
    int CORE_CODE_6020 = 6020;
    /** Core6021 myinfo版本号相同 */
    int CORE_CODE_6021 = 6021;
    /** Core6022 myinfo初始化成功 */
    int CORE_CODE_6022 = 6022;
    /** Core6023 myinfo初始化失败 */
    int CORE_CODE_6023 = 6023;
    /** Core6024 myinfo未更新 */
    int CORE_CODE_6024 = 6024;
    /** Core6025 网络错误（未知接口） */
    int CORE_CODE_6025 = 6025;
    /** Core6026 单独添加手机号 */
    int CORE_CODE_6026 = 6026;
    /** Core6027 绑定手机号成功 */
    int CORE_CODE_6027 = 6027;
    /** Core6028 绑定手机号失败 */
    int CORE_CODE_6028 = 6028;
    /** Core6029 等待成功中的 */
    int CORE_CODE_6029 = 6029;
    /** Core6030 密码更新成功 */
    int CORE_CODE_6030 = 6030;
    /** Core6031 密码更新失败 */
    int CORE_CODE_6031 = 6031;
    /** Core6032 取密key成功 */
    int CORE_CODE_6032 = 6032;
    /** Core6033 更新用户信息成功 */
    int CORE_CODE_6033 = 6033;
    /** Core6034 需要关联手机号 */
    int CORE_CODE_6034 = 6034;
    /** Core6035 实名认证 */
    int CORE_CODE_6035 = 6035;
    /** Core6036 修改 */
    int CORE_CODE_6036 = 6036;
    /** Core6037 免密码登录成功 */
    int CORE_CODE_6037 = 6037;
    /** Core6038 免密码登录失败 */
    int CORE_CODE_6038 = 6038;
    /** Core6039 免密码登录关键流程失败 */
    int CORE_CODE_6039 = 6039;
}
