/*
 * Defines integer status constants from 6000 to 6039, and each constant's name is simply its own
 * value. Because the names carry no meaning, code that uses them must rely on the numbers
 * themselves.
 */
package cn.uc.gamesdk.wdj.support;

public interface StatusCodes {
    /**
     * The first block runs from 6026 to 6039 and then ends with 6000, so it is not in numeric
     * order.
     */
    public static final int CODE_6026 = 6026;
    public static final int CODE_6027 = 6027;
    public static final int CODE_6028 = 6028;
    public static final int CODE_6029 = 6029;
    public static final int CODE_6030 = 6030;
    public static final int CODE_6031 = 6031;
    public static final int CODE_6032 = 6032;
    public static final int CODE_6033 = 6033;
    public static final int CODE_6034 = 6034;
    public static final int CODE_6035 = 6035;
    public static final int CODE_6036 = 6036;
    public static final int CODE_6037 = 6037;
    public static final int CODE_6038 = 6038;
    public static final int CODE_6039 = 6039;
    /**
     * 6000 sits apart at the end of the first block, ahead of the run that continues from 6001.
     */
    public static final int CODE_6000 = 6000;

    /**
     * 6001 to 6011, in unbroken order.
     */
    public static final int CODE_6001 = 6001;
    public static final int CODE_6002 = 6002;
    public static final int CODE_6003 = 6003;
    public static final int CODE_6004 = 6004;
    public static final int CODE_6005 = 6005;
    public static final int CODE_6006 = 6006;
    public static final int CODE_6007 = 6007;
    public static final int CODE_6008 = 6008;
    public static final int CODE_6009 = 6009;
    public static final int CODE_6010 = 6010;
    public static final int CODE_6011 = 6011;

    /**
     * 6012 to 6025, which closes the gap up to 6026 where the first block starts.
     */
    public static final int CODE_6012 = 6012;
    public static final int CODE_6013 = 6013;
    public static final int CODE_6014 = 6014;
    public static final int CODE_6015 = 6015;
    public static final int CODE_6016 = 6016;
    public static final int CODE_6017 = 6017;
    public static final int CODE_6018 = 6018;
    public static final int CODE_6019 = 6019;
    public static final int CODE_6020 = 6020;
    public static final int CODE_6021 = 6021;
    public static final int CODE_6022 = 6022;
    public static final int CODE_6023 = 6023;
    public static final int CODE_6024 = 6024;
    public static final int CODE_6025 = 6025;

}
