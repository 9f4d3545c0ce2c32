package standin.authn;

import static org.junit.Assert.assertEquals;

import com.cmic.cmccssolibrary.auth.AuthnHelper;
import com.cmic.cmccssolibrary.auth.TokenListener;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import standin.StandInServerRule;

/** SMS sign-in through the sign-in SDK stand-in against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AuthnApiTest {
    private static final String PHONE = "13800000001";

    @Rule
    public final StandInServerRule rule = new StandInServerRule("qhmcc.authn");

    private static JSONObject answer(Consumer<TokenListener> call) throws InterruptedException {
        BlockingQueue<JSONObject> answers = new LinkedBlockingQueue<>();
        call.accept(answers::add);
        return answers.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void aCodeAndThenATokenOnlyForAnAccountWithTheCodeSent() throws Exception {
        AuthnHelper helper = AuthnHelper.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(AuthnApi.UNKNOWN_ACCOUNT, answer(l -> helper.sendSMS("13900000009", l)).getString("resultCode"));
        assertEquals(AuthnApi.SUCCESS, answer(l -> helper.sendSMS(PHONE, l)).getString("resultCode"));

        String code = rule.server().data().getAsJsonObject("authn").getAsJsonObject("codes").get(PHONE).getAsString();
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals(AuthnApi.WRONG_CODE, answer(l -> helper.getTokenSms(PHONE, wrong, l)).getString("resultCode"));
        JSONObject signedIn = answer(l -> helper.getTokenSms(PHONE, code, l));
        assertEquals(AuthnApi.SUCCESS, signedIn.getString("resultCode"));
        assertEquals(PHONE, AuthnApi.phoneOf(rule.server(), signedIn.getString("token")));
        assertEquals(AuthnApi.WRONG_CODE, answer(l -> helper.getTokenSms(PHONE, code, l)).getString("resultCode"));
    }
}
