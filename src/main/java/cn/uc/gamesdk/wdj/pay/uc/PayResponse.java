/*
 * Parses the order-creation reply in two steps into PayResponse and its nested PayInfo, because
 * the reply's pay_info field is itself a JSON string.
 */
package cn.uc.gamesdk.wdj.pay.uc;

import cn.uc.gamesdk.lib.gson.annotations.Expose;
import cn.uc.gamesdk.lib.gson.annotations.SerializedName;
import cn.uc.gamesdk.lib.json.GsonUtil;

import org.json.JSONObject;

public class PayResponse {
    @Expose
    @SerializedName("order_amt")
    public float orderAmt;

    @Expose
    @SerializedName("trade_id")
    public String tradeId;

    @Expose
    @SerializedName("pay_info")
    String payInfo;

    PayInfo payInfoObj;

    /**
     * Returns null for a null resp; otherwise decodes the outer object, then decodes payInfo again
     * to fill payInfoObj, which has no SerializedName and is set only here.
     */
    public static PayResponse parse(final JSONObject resp) {
        PayResponse payResponse = null;
        if (resp != null) {
            payResponse = GsonUtil.gson().fromJson(resp.toString(),
                    PayResponse.class);

            payResponse.payInfoObj = GsonUtil.gson().fromJson(payResponse.payInfo, PayInfo.class);
        }
        return payResponse;
    }

    public PayInfo getPayInfo() {
        return this.payInfoObj;
    }

    public static class PayInfo {
        @Expose
        @SerializedName("moneyInFen")
        public long orderAmt;
        @Expose
        @SerializedName("outTradeNo")
        public String orderId;
        @Expose
        @SerializedName("orderDesc")
        public String orderDesc;
        @Expose
        @SerializedName("itemCount")
        public long itemCount;
    }
}
