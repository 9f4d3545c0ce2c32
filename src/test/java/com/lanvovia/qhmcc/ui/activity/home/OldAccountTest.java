/*
 * These tests cover the SMS check screen, step two of the password change, and logout from
 * settings, against the server keyed "qhmcc.oldApi". Each test starts from a cleared session
 * signed in as 13800000001 with password 123456. Screens that send a code are driven by clicking
 * their send button. awaitSmsCode then pumps the main looper until the server data holds an
 * smsCode and the button is disabled, and the code is read back through OldScreens.sentSmsCode and
 * typed in.
 */
package com.lanvovia.qhmcc.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.pwd.PwdModifySecActivity;
import com.lanvovia.qhmcc.ui.activity.setting.SettingActivity;
import com.lanvovia.qhmcc.ui.activity.sms.SMSChkCodeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServerRule;

/** The signed-in user's OLD screens: SMS check (with the operator's SMS filling the code), password change (step 2) and logout in the settings. */
@RunWith(RobolectricTestRunner.class)
public class OldAccountTest {
    @Rule
    public StandInServerRule server = new StandInServerRule("qhmcc.oldApi");

    @Before
    public void setUp() throws Exception {
        // The session is cleared before signing in so that every test starts from the same state.
        OldScreens.resetSession();
        OldScreens.signIn("13800000001", "123456");
    }

    /**
     * Runs the main looper in real time, its clock standing so that the code's 30 s countdown does
     * not run out, until the server has sent the code and the button shows the countdown.
     */
    private void awaitSmsCode(View button) throws InterruptedException {
        // The loop runs at most 600 rounds of 50 ms, which is about 30 s. It does not fail on
        // timeout, so a code that never arrives shows up as a later failure instead.
        for (int i = 0; i < 600 && (button.isEnabled() || !OldScreens.dataText(server.server()).contains("smsCode")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void smsCheckAcceptsTheSentCode() throws Exception {
        final SMSChkCodeActivity check = Robolectric.buildActivity(SMSChkCodeActivity.class).setup().get();
        check.findViewById(R.id.bt_get_verification_code).performClick();
        awaitSmsCode(check.findViewById(R.id.bt_get_verification_code));
        ((EditText) check.findViewById(R.id.et_verification)).setText(OldScreens.sentSmsCode(server.server(), "13800000001"));
        check.findViewById(R.id.btn_submit_verification).performClick();
        OldScreens.await(check::isFinishing);
        // Success is judged by the result code the screen set before it finished.
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
    }

    @Test
    public void smsFromTheOperatorFillsTheCode() throws Exception {
        SMSChkCodeActivity check = Robolectric.buildActivity(SMSChkCodeActivity.class).setup().get();
        // The broadcast carries raw PDUs the way a received SMS does, and the "3gpp" format asks
        // for them to be parsed as GSM.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{smsPdu("10086", "code 135790")}).putExtra("format", "3gpp");
        check.sendBroadcast(sms);
        // The looper is idled so that the receiver runs and fills the field.
        OldScreens.idle();
        // Only the digits of "code 135790" end up in the field.
        assertEquals("135790", ((EditText) check.findViewById(R.id.et_verification)).getText().toString());
    }

    /** A GSM SMS-DELIVER PDU from a short number, with a 7-bit text. */
    private static byte[] smsPdu(String from, String text) {
        java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
        pdu.write(0x00); // no SMSC
        pdu.write(0x04); // SMS-DELIVER
        // The address length is given in digits, not bytes: 5 for "10086".
        pdu.write(from.length());
        pdu.write(0x81);
        // Digits are written as swapped pairs, with F padding an odd count. For example, "10086"
        // becomes "10086F", and the pairs "10", "08", "6F" are written as 0x01, 0x80, 0xF6.
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00); // PID
        pdu.write(0x00); // 7-bit alphabet
        for (int i = 0; i < 7; i++) {
            pdu.write(i < 3 ? 0x52 : 0x00); // time stamp
        }
        // The length counts characters (septets), which is 11 for "code 135790".
        pdu.write(text.length());
        // The packed size is rounded up to whole bytes: (11 * 7 + 7) / 8 = 10.
        byte[] packed = new byte[(text.length() * 7 + 7) / 8];
        // Each character's low 7 bits are written lowest first at a running bit index, so
        // characters straddle byte borders. 'c' fills bits 0 to 6, and 'o' starts at bit 7 of byte
        // 0. Bits above the seventh are dropped.
        for (int i = 0, bit = 0; i < text.length(); i++) {
            for (int b = 0; b < 7; b++, bit++) {
                if ((text.charAt(i) >> b & 1) != 0) {
                    packed[bit / 8] |= 1 << (bit % 8);
                }
            }
        }
        pdu.write(packed, 0, packed.length);
        return pdu.toByteArray();
    }

    @Test
    public void passwordChangeSetsTheNewPassword() throws Exception {
        // The extras carry the old and new passwords into the second step.
        Intent step2 = new Intent().putExtra("oldPwd", "123456").putExtra("newPwd", "246810");
        final PwdModifySecActivity change = Robolectric.buildActivity(PwdModifySecActivity.class, step2).setup().get();
        change.findViewById(R.id.request_sms_btn).performClick();
        awaitSmsCode(change.findViewById(R.id.request_sms_btn));
        ((EditText) change.findViewById(R.id.sms_code_input)).setText(OldScreens.sentSmsCode(server.server(), "13800000001"));
        change.findViewById(R.id.submit_button).performClick();
        OldScreens.await(change::isFinishing);
        // Signing in again from a cleared session with 246810 is the check that the server now
        // holds the new password.
        OldScreens.resetSession();
        OldScreens.signIn("13800000001", "246810");
    }

    @Test
    public void settingsLogOut() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.logout_btn).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Logout happens only after the dialog's positive button is pressed.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        OldScreens.idle();
        assertFalse(MainApplication.getInstance().isLoggedIn());
        // The settings screen swaps to its login button in place once logged out.
        assertTrue(settings.findViewById(R.id.login_btn).isShown());
    }
}
