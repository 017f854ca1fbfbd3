/*
 * Gson model pairing a URL with its list of page actions; the list stays null when the JSON has no
 * operations key.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PageOperations {
    @SerializedName("operations")
    private ArrayList<PageAction> operations = null;
    @SerializedName("url")
    private String url;

    public ArrayList<PageAction> getOperations() {
        return operations;
    }

    public String getUrl() {
        return url;
    }
}
