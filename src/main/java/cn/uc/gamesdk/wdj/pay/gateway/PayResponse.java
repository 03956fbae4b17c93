/*
 * Maps a successful gateway payload into typed fields with Gson. pay_info arrives as a JSON string
 * of its own, so parse decodes it a second time into OrderInfo.
 */
package cn.uc.gamesdk.wdj.pay.gateway;

import cn.uc.gamesdk.lib.gson.annotations.Expose;
import cn.uc.gamesdk.lib.gson.annotations.SerializedName;
import cn.uc.gamesdk.lib.json.GsonUtil;

import org.json.JSONObject;

public class PayResponse {

    @Expose
    @SerializedName("trade_id")
    public String tradeId;

    @Expose
    @SerializedName("order_amt")
    public float orderAmt;

    OrderInfo orderInfo;

    @Expose
    @SerializedName("pay_info")
    String payInfo;

    public static class OrderInfo {
        @Expose
        @SerializedName("itemCount")
        public long itemCount;
        @Expose
        @SerializedName("moneyInFen")
        public long moneyInFen;
        @Expose
        @SerializedName("outTradeNo")
        public String outTradeNo;
        @Expose
        @SerializedName("orderDesc")
        public String orderDesc;
    }

    /**
     * Returns null for a null response. For example, a pay_info string holding
     * {"itemCount":1,"moneyInFen":600} yields orderInfo.itemCount 1 and moneyInFen 600.
     */
    public static PayResponse parse(JSONObject resp) {
        PayResponse payResponse = null;

        if (resp != null) {
            payResponse = GsonUtil.gson().fromJson(resp.toString(), PayResponse.class);
            payResponse.orderInfo = GsonUtil.gson().fromJson(payResponse.payInfo, OrderInfo.class);
        }

        return payResponse;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }
}
