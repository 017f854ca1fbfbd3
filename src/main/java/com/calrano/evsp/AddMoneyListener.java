package com.calrano.evsp;

/**
 * Holds the AddMoneyActivity passed in, fixed for its lifetime.
 */
public final class AddMoneyListener implements z4.b_2 {

   public final AddMoneyActivity activity;

   public AddMoneyListener(AddMoneyActivity activity) {
      this.activity=activity;
   }

}
