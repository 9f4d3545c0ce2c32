/*
 * Watches incoming SMS for a numeric code from one fixed sender and passes a valid code to the
 * Handler given at construction. onReceive decodes each PDU into an SmsMessage, and extractDigits
 * takes the first digit run from the body. DeviceUtils.isValidCode then decides whether the code
 * is sent as message 17. A message from that sender without a usable code aborts the ordered
 * broadcast. Messages from other senders are left alone.
 */
package com.lanvovia.qhmcc.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.lanvovia.qhmcc.utils.DeviceUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AutoMessageReceiver extends BroadcastReceiver {

    private Handler handler;

    public AutoMessageReceiver(Handler aHandler) {
        super();
        this.handler = aHandler;
    }

    /**
     * Returns only the first run of consecutive digits, or an empty string if there is none. For
     * "code 4821, ref 77" it returns "4821".
     */
    public String extractDigits(String src) {
        String result = "";
        Pattern pattern = Pattern.compile("\\d+");
        Matcher m = pattern.matcher(src);
        if (m.find()) {
            result = m.group(0);
        }
        return result;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(action)) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The raw PDUs arrive under the "pdus" extra as byte arrays, and a multipart SMS
                // yields several of them.
                Object[] pdus = (Object[]) bundle.get("pdus");
                if (pdus != null && pdus.length > 0) {
                    SmsMessage[] msg = new SmsMessage[pdus.length];
                    for (int i = 0, len = msg.length; i < len; i++) {
                        msg[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                    }
                    // Each part is checked on its own, so the code must sit within a single part's
                    // body.
                    for (SmsMessage message : msg) {
                        String content = message.getMessageBody();
                        String srcMobile = message.getOriginatingAddress();

                        if ("10086".equals(srcMobile)) {

                            if (TextUtils.isEmpty(content)) {
                                abortBroadcast();
                                continue;
                            }
                            String captchaCode = extractDigits(content);
                            if (TextUtils.isEmpty(captchaCode)) {
                                abortBroadcast();
                                continue;
                            }
                            // The first valid code goes to the handler as obj with what 17, and
                            // the method returns. Later parts are then not examined and the
                            // broadcast is not aborted.
                            if (DeviceUtils.isValidCode(captchaCode)) {
                                Message m = new Message();
                                m.what = 17;
                                m.obj = captchaCode;
                                handler.sendMessage(m);
                                return;
                            } else {
                                // abortBroadcast only takes effect for an ordered broadcast, and
                                // it is called again for every rejected part.
                                abortBroadcast();
                            }
                        }
                    }
                }
            }
        }
    }
}
