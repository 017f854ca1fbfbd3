/*
 * Carries a corporate wallet's balance and its list of transactions as parsed by Gson, each list
 * element being a CorporateWalletTransactionDetails.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class CorporateWalletDetailsModel implements Model {
    @SerializedName("Balance")
    @Expose
    private Double balance;
    @SerializedName("TransactionList")
    @Expose
    private List<CorporateWalletTransactionDetails> transactionList = null;

    /**
     * A missing or null Balance reads as 0.0 here, though the field itself stays null and
     * setBalance(null) is accepted.
     */
    public Double getBalance() {
        if(balance != null) return balance;
        return 0.0;
    }

    @Override
    public Integer getID() {
        return null;
    }

    /**
     * Returns the stored list itself, which is null when the JSON had no TransactionList key.
     */
    public List<CorporateWalletTransactionDetails> getTransactionList() {
        return transactionList;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public void setTransactionList(List<CorporateWalletTransactionDetails> transactionList) {
        this.transactionList = transactionList;
    }
}
