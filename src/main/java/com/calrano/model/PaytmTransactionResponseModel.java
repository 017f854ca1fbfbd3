/*
 * Holds the Paytm initiate reply as Gson reads it: the merchant id at the top level and the token
 * nested one level down in body, so reading the token takes two getters.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of InitiatePaytmTransaction: the merchant id and the Paytm body holding the transaction
 * token that opens the payment page.
 */
@Keep
public class PaytmTransactionResponseModel implements Model {
    @SerializedName("mid")
    private String mid;
    /**
     * Null when the reply has no body key. In that case getBody().getTxnToken() throws, so callers
     * must check for null first.
     */
    @SerializedName("body")
    private Body body;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Override
    public Integer getID() {
        // The reply carries no id of its own.
        return null;
    }

    /**
     * A nested static class mirrors the nested JSON object. It is Serializable so the body can be
     * passed on by itself.
     */
    @Keep
    public static class Body implements java.io.Serializable {
        @SerializedName("txnToken")
        private String txnToken;

        public String getTxnToken() {
            return txnToken;
        }

        public void setTxnToken(String txnToken) {
            this.txnToken = txnToken;
        }
    }
}
