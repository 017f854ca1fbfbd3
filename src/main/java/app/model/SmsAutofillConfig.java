/*
 * Gson model of SMS autofill settings: field HTML, message keywords, pattern and sender, user and
 * password IDs, and a JS field, of which only the JS field has a getter.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class SmsAutofillConfig {

    @SerializedName("fieldHtml")
    private String fieldHtml;
    @SerializedName("msgKeywords")
    private String msgKeywords;
    @SerializedName("jsField")
    private String jsField;
    @SerializedName("msgPattern")
    private String msgPattern;
    @SerializedName("userId")
    private String userId;
    @SerializedName("passwordId")
    private String passwordId;
    @SerializedName("msgSender")
    private String msgSender;

    public String getJsField() {
        return jsField;
    }
}
