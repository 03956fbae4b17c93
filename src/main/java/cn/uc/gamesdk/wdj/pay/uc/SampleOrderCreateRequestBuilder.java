/*
 * Builds the parameters of an order-creation request under the service name SERVICE. Four values
 * are copied out of a string map at construction and written into the secure JSON object before
 * the parent class adds its own fields.
 */
package cn.uc.gamesdk.wdj.pay.uc;

import cn.uc.gamesdk.wdj.pay.PayParam;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SampleOrderCreateRequestBuilder extends OrderCreateRequestBuilder {

	public final static String SERVICE = "cn.uc.msdk.order.create";
	/**
	 * 支付方式
	 */
	private final String mPayType;
	/**
	 * sid
	 */
	private final String mSid;
	/**
	 * 帐号
	 */
	private final String mAccount;
	/**
	 * 支付info
	 */
	private final String mCpPayInfo;
	
	/**
	 * A key missing from the map leaves its field null, and a null map throws NullPointerException
	 * here.
	 */
	public SampleOrderCreateRequestBuilder(PayParam params, Map<String,String> paramMap){
		super(params);
		mPayType = paramMap.get("pay_type");
		mSid = paramMap.get("sid");
		mAccount = paramMap.get("account");
		mCpPayInfo = paramMap.get("cp_pay_info");
	}
	
	@Override
	public String service() {
		return SERVICE;
	}

	@Override
	public void buildRequestParams(JSONObject secureParam) throws JSONException {
		secureParam.put("pay_type", mPayType);
		secureParam.put("sid", mSid);
		secureParam.put("account", mAccount);
		secureParam.put("cp_pay_info", mCpPayInfo);
		// Parent fields are written last, so any key the parent shares with these four overwrites
		// them.
		super.buildRequestParams(secureParam);
	}
	
}
