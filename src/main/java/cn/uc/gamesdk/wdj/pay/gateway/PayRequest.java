/*
 * Contract used by requestGateway: service name, sign mode, and the fields that go into req_data.
 */
package cn.uc.gamesdk.wdj.pay.gateway;

import org.json.JSONException;
import org.json.JSONObject;

public interface PayRequest {
	String getService();

	String getSignType();

    void fillParams(JSONObject data) throws JSONException;
}
