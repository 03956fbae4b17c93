package cn.uc.gamesdk.wdj;

/**
 *@brief 构建相关信息
 */
public final class BuildInfo{

	/**
	 * @brief调试模式
	 */
	public static final boolean DEBUG = false;
	
	/**
	 * 包名称
	 */
    public static final String PACKAGE_NAME = "cn.uc.gamesdk.wdj";
    
    /**
     * 构建类型 
     */
    public static final String BUILD_TYPE = "release";
    
    /**
     * 口味
     */
    public static final String FLAVOR = "";

    /**
     * 版本号
     */
    public static final int VERSION_CODE = 540033673;

    /**
     * 版本名称
     */
    public static final String VERSION_NAME = "6.2.5.1";
    
    /**
     * @brief true for 测试服<br>
     * false for 正式服       
     */	
	public static final boolean IS_TEST=false;
}
