/*
 * Part of the backend stand-in (see BackendStandIn): the subscription plans a user buys, suspends and revokes, each answering from the
 * stand-in's in-memory state and the request. Plans come from the seed ("subscriptionPlans"); a plan
 * with a price is bought only against a wallet payment the user made for it
 * (DeductAmountInWalletForSubscription) or through a gateway order it holds paid, each used once; a free plan is bought at once. A bought plan
 * ("subscriptions", some seeded) has StatusId 1 active or 2 suspended.
 */
package com.calrano.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.calrano.backend.BackendStandIn.dbl;
import static com.calrano.backend.BackendStandIn.obj;
import static com.calrano.backend.BackendStandIn.ok;

final class SubscriptionRoutes {
    private SubscriptionRoutes() {
    }

    static void register(BackendStandIn b) {
        // The organisation's plans on offer.
        b.route("Subscription/GetSubscriptionDetailsByUserId", c -> ok(b.where("subscriptionPlans", "OrganizationId", c.num("OrganizationId", 0))));
        // Pays the plan's price from the organisation wallet: the new balance, or -1 when it does not cover the price.
        b.route("UserWallet/UserWallet/DeductAmountInWalletForSubscription", c -> {
            JsonObject user = b.me(c);
            JsonObject plan = b.find("subscriptionPlans", "SubscriptionMasterId", c.str("SubscriptionMasterId"));
            if (user == null || plan == null || c.dbl("Amount", 0) < price(plan)) return ok(-1);
            long id = user.get("EmployeeId").getAsLong();
            if (!WalletRoutes.deduct(b, id, 1, 0, price(plan), null, "Subscription " + plan.get("SubscriptionMasterName").getAsString())) return ok(-1);
            b.list("subscriptionPayments").add(obj("UserId", id, "SubscriptionMasterId", plan.get("SubscriptionMasterId"), "Used", false));
            return ok(dbl(WalletRoutes.wallet(b, id, 1, 0), "Balance"));
        });
        // A bought plan: its id, or 0 when the plan is unknown or its price was not paid.
        b.route("Subscription/BuySubscriptionByUserId", c -> {
            JsonObject plan = b.find("subscriptionPlans", "SubscriptionMasterId", c.str("SubscriptionMasterId"));
            JsonObject user = b.me(c);
            if (plan == null || user == null) return ok(0);
            if (price(plan) > 0) {
                JsonObject paid = null;
                for (JsonElement e : b.where("subscriptionPayments", "UserId", user.get("EmployeeId"))) {
                    JsonObject p = e.getAsJsonObject();
                    if (!p.get("Used").getAsBoolean() && p.get("SubscriptionMasterId").equals(plan.get("SubscriptionMasterId"))) paid = p;
                }
                if (paid == null && !paidThroughGateway(b, user, plan)) return ok(0);
                if (paid != null) paid.addProperty("Used", true);
            }
            JsonObject sub = plan.deepCopy();
            sub.add("CreatedBy", user.get("EmployeeId"));
            sub.addProperty("ApplicableDateFrom", c.str("SubscriptionStartDate"));
            sub.addProperty("ExpiryDate", c.str("SubscriptionEndDate"));
            sub.addProperty("IsActive", true);
            sub.addProperty("StatusId", 1);
            sub.addProperty("NoOfSessionsUsed", 0);
            sub.addProperty("KWHConsumeUsed", 0.0);
            return ok(b.insert("subscriptions", "SubscriptiondetailID", sub).get("SubscriptiondetailID").getAsInt());
        });
        b.route("Subscription/GetUserSubscriptionById", c -> {
            JsonObject user = b.me(c);
            return ok(user == null ? new JsonArray() : b.where("subscriptions", "CreatedBy", user.get("EmployeeId")));
        });
        // Suspension of an active plan (StatusId 1 to 2, which the app offers to revoke) and revocation of a suspended one (2 to 1):
        // 1, or 0 for another user's plan or one not in the state the change starts from.
        b.route("Subscription/SubscriptionSuspensionInsertUpdate", c -> status(b, c, 2));
        b.route("Subscription/RevokeSuspensionBySubscriptionId", c -> status(b, c, 1));
    }

    /**
     * A gateway order of the user for the plan's price that the gateway holds paid pays the plan, once. The
     * stand-in settles a paid order with no booking into the user's wallet, so the plan takes its price from there.
     */
    static boolean paidThroughGateway(BackendStandIn b, JsonObject user, JsonObject plan) {
        long id = user.get("EmployeeId").getAsLong();
        for (JsonElement e : b.where("payments", "UserId", id)) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("BOOKING_ID") || p.has("Plan") || !WalletRoutes.settle(b, p) || dbl(p, "Amount") != price(plan)) continue;
            if (!WalletRoutes.deduct(b, id, p.get("CPOId").getAsLong() > 0 ? 2 : 1, p.get("CPOId").getAsLong(), price(plan), null,
                    "Subscription " + plan.get("SubscriptionMasterName").getAsString())) return false;
            p.add("Plan", plan.get("SubscriptionMasterId"));
            return true;
        }
        return false;
    }

    /** The plan's price after its discount. */
    static double price(JsonObject plan) {
        return dbl(plan, "SubscriptionAmount") * (100 - dbl(plan, "SubscriptionAmountDiscount")) / 100;
    }

    static BackendStandIn.Reply status(BackendStandIn b, BackendStandIn.Call c, int status) {
        JsonObject sub = b.find("subscriptions", "SubscriptiondetailID", c.str("SubscriptiondetailID"));
        if (sub == null || !sub.get("CreatedBy").getAsString().equals(String.valueOf(b.meId(c)))
                || sub.get("StatusId").getAsInt() != (status == 2 ? 1 : 2)) return ok(0);
        sub.addProperty("StatusId", status);
        return ok(1);
    }
}
