/*
 * Stand-in for the OLD API's /consumeCondition calls (see OldApi): the signed-in account's
 * real-time charges (balance, and this month's fees from its bills, see Bill) and its e-wallet
 * (the account's "wallet": deposited and back lists).
 */
package standin.old;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public final class ConsumeCondition {
    private ConsumeCondition() {
    }

    public static JsonObject queryRealTimeCalls(OldApi.Call call) {
        JsonObject account = call.user();
        if (account == null) {
            return OldApi.result(OldApi.NOT_LOGGED_IN, "请先登录");
        }
        JsonObject out = OldApi.ok();
        out.addProperty("userName", OldApi.text(account, "name"));
        out.addProperty("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        out.addProperty("balance", OldApi.text(account, "balance"));
        out.addProperty("realTimeFee", Bill.money(Bill.fees(account, 0)));
        return out;
    }

    public static JsonObject queryEWallet(OldApi.Call call) {
        JsonObject account = call.user();
        if (account == null) {
            return OldApi.result(OldApi.NOT_LOGGED_IN, "请先登录");
        }
        JsonObject wallet = account.has("wallet") ? account.getAsJsonObject("wallet") : new JsonObject();
        JsonObject out = OldApi.ok();
        out.add("walletDeposited", wallet.has("deposited") ? wallet.get("deposited") : new JsonArray());
        out.add("walletBack", wallet.has("back") ? wallet.get("back") : new JsonArray());
        return out;
    }
}
