/*
 * Builds the order-creation request: it takes pay type, session, account and CP pay info from a
 * map and writes them into req_data ahead of the common fields.
 */
package cn.uc.gamesdk.wdj.pay.gateway;

import java.util.Map;

import cn.uc.gamesdk.wdj.pay.PayParams;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateOrderRequest extends AbstractPayRequest {
    public static final String SERVICE_NAME = "cn.uc.msdk.order.create";

    private final String payType;

    private final String sid;

    private final String account;

    private final String cpPayInfo;

    public CreateOrderRequest(PayParams payParam, Map<String, String> map) {
        super(payParam);
        payType = map.get("pay_type");
        sid = map.get("sid");
        account = map.get("account");
        cpPayInfo = map.get("cp_pay_info");
    }

    @Override
    public String getService() {
        return SERVICE_NAME;
    }

    @Override
    public void fillParams(JSONObject data) throws JSONException {
        // A missing map key gives null, and org.json's put with a null value removes the key, so
        // that field is simply left out.
        data.put("pay_type", payType);
        data.put("sid", sid);
        data.put("account", account);
        data.put("cp_pay_info", cpPayInfo);
        super.fillParams(data);
    }
}
