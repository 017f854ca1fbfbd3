/*
 * Gson model of a response holding a numeric code, a message and a single payment option read from
 * the assistBaseSRO key.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class AssistResponse {
    /**
     * Boxed Integer, so it stays null when the JSON omits the key.
     */
    @SerializedName("responseCode")
    private Integer responseCode;
    @SerializedName("responseMessage")
    private String responseMessage;
    @SerializedName("assistBaseSRO")
    private PaymentOption assistBaseSro;

    public PaymentOption getAssistBaseSro() {
        return assistBaseSro;
    }

    public Integer getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
