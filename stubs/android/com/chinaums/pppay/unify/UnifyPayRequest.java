/* Stand-in for the Chinaums unified pay SDK (offline vendor AAR with native code): only the members the app calls. */
package com.chinaums.pppay.unify;

/**
 * 支付请求：payChannel 为支付渠道，payData 为下单返回的支付参数
 */
public class UnifyPayRequest {

    public String payChannel;
    public String payData;
}
