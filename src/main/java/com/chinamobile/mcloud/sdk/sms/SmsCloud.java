/*
 * Wraps three asynchronous cloud requests as blocking calls: listing conversations, listing
 * messages and adding one message. Each builds its request input with the account from McsConfig
 * and hands it to call. call sends the request, waits on a latch until the callback reports
 * success or error, then checks the status. Missing output parts become empty arrays, so callers
 * can loop without null checks.
 */
package com.chinamobile.mcloud.sdk.sms;

import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.constant.McsEvent;
import com.huawei.mcs.base.constant.McsParam;
import com.huawei.mcs.base.constant.McsStatus;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.base.request.McsRequest;
import com.huawei.mcs.cloud.msg.data.MsgContact;
import com.huawei.mcs.cloud.msg.data.UniMsg;
import com.huawei.mcs.cloud.msg.data.addmsg.AddMsgReq;
import com.huawei.mcs.cloud.msg.data.getmsgcontacts.GetMsgContactsReq;
import com.huawei.mcs.cloud.msg.data.getunimsg.GetUniMsgInput;
import com.huawei.mcs.cloud.msg.request.AddMsg;
import com.huawei.mcs.cloud.msg.request.GetMsgContacts;
import com.huawei.mcs.cloud.msg.request.GetUniMsg;

import java.util.concurrent.CountDownLatch;

/**
 * The signed-in user's messages in the cloud. Each call is sent and waited for, so it runs off the
 * main thread; a refused or failed one throws Failure with the server's result code (or the error).
 */
final class SmsCloud {

    static final class Failure extends Exception {
        Failure(McsRequest request) {
            // The message is the server's result code when there is one, otherwise the error value
            // as text.
            super(request.result.mcsCode != null ? request.result.mcsCode : String.valueOf(request.result.mcsError));
        }
    }

    private SmsCloud() {
    }

    /** The conversations, one a contact. */
    static MsgContact[] contacts() throws Failure {
        GetMsgContacts request = new GetMsgContacts(null, null);
        request.input = new GetMsgContactsReq();
        request.input.MSISDN = McsConfig.get("user_account");
        call(request);
        // A null output or a null list becomes an empty array.
        return request.output == null || request.output.msgContacts == null ? new MsgContact[0] : request.output.msgContacts;
    }

    /** The messages with the contact, or all of them when contact is null. */
    static UniMsg[] messages(String contact) throws Failure {
        GetUniMsg request = new GetUniMsg(null, null);
        request.input = new GetUniMsgInput();
        request.input.MSISDN = McsConfig.get("user_account");
        // A null contact is passed through unchanged. Backup and restore rely on this to fetch
        // every message.
        request.input.contact = contact;
        call(request);
        return request.output == null || request.output.uniMsgSet == null || request.output.uniMsgSet.msgLst == null
                ? new UniMsg[0] : request.output.uniMsgSet.msgLst;
    }

    static void add(UniMsg msg) throws Failure {
        AddMsg request = new AddMsg(null, null);
        request.input = new AddMsgReq();
        request.input.uniMsg = msg;
        call(request);
    }

    private static void call(McsRequest request) throws Failure {
        final CountDownLatch answered = new CountDownLatch(1);
        // The callback is set before send, so the answer cannot arrive unheard. Other events, such
        // as progress, do not release the wait.
        request.callback = new McsCallback() {
            @Override
            public int mcsCallback(Object invoker, McsRequest req, McsEvent event, McsParam param) {
                if (event == McsEvent.success || event == McsEvent.error) {
                    answered.countDown();
                }
                return 0;
            }
        };
        request.send();
        try {
            // Blocks the calling thread until success or error, which is why every caller in this
            // code runs on a worker thread.
            answered.await();
        } catch (InterruptedException e) {
            // The interrupt flag is restored, and the status is then checked as it stands.
            Thread.currentThread().interrupt();
        }
        // A status other than succeed and any set error both count as failure.
        if (request.status != McsStatus.succeed || request.result.mcsError != null) {
            throw new Failure(request);
        }
    }
}
