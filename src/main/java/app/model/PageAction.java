/*
 * Gson model of one page action: its type, its metadata and a JS template, each read as a string
 * and exposed only through getters.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class PageAction {

    @SerializedName("actionType")
    private String actionType;
    @SerializedName("actionMetadata")
    private String actionMetadata;
    @SerializedName("jsTemplate")
    private String jsTemplate;

    public String getActionMetadata() {
        return actionMetadata;
    }

    public String getActionType() {
        return actionType;
    }

    public String getJsTemplate() {
        return jsTemplate;
    }
}
