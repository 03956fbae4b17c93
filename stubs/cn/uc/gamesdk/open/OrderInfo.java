/*
 * Stand-in for the game-facing SDK's order result that a pay event hands to the game.
 */
package cn.uc.gamesdk.open;

public class OrderInfo {
    private String mOrderId;
    private float mOrderAmount;
    private int mPayWay;

    public String getOrderId() {
        return mOrderId;
    }

    public void setOrderId(String orderId) {
        mOrderId = orderId;
    }

    public float getOrderAmount() {
        return mOrderAmount;
    }

    public void setOrderAmount(float orderAmount) {
        mOrderAmount = orderAmount;
    }

    public int getPayWay() {
        return mPayWay;
    }

    public void setPayWay(int payWay) {
        mPayWay = payWay;
    }
}
