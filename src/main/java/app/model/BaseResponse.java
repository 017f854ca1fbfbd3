/*
 * Gson model for a response code, message and URL; only the code and the URL have getters.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    /**
     * Primitive int, so a missing key leaves 0.
     */
    @SerializedName("responseCode")
    private int responseCode;
    @SerializedName("responseMessage")
    private String responseMessage;
    @SerializedName("url")
    private String url;

    public int getResponseCode() {
        return responseCode;
    }


    public String getUrl() {
        return url;
    }

}
