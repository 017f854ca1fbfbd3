/*
 * Implements PaymentCallback and keeps the AddMoneyActivity it was built with in a public final
 * field.
 */
package com.calrano.evsp;

import app.paytm.PaymentCallback;

public final class AddMoneyListener implements PaymentCallback {

   public final AddMoneyActivity activity;

   public AddMoneyListener(AddMoneyActivity activity) {
      this.activity=activity;
   }

}
