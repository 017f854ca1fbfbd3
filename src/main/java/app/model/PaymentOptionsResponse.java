/*
 * Gson model of a preference list of payment options; the list starts empty and stays empty when
 * the JSON lacks the prefList key.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PaymentOptionsResponse {

    @SerializedName("prefList")
    private List<PaymentOption> prefList = new ArrayList<PaymentOption>();

    public List<PaymentOption> getPrefList() {
        return prefList;
    }
}
