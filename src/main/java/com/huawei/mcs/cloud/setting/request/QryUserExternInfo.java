/*
 * Queries user extension info from the user endpoint, with the caller-set input packed into the
 * body. The response is read by a hand-written pull parser instead of the generic XmlParser.
 * parseOutput walks every start tag: result creates the output and its resultCode,
 * qryUserExternInfoRsp creates the nested response, and the three portrait elements fill its text
 * fields. onSuccess stores what parseOutput returns and turns any exception into
 * IllegalOutputParam on the inherited result.
 */
package com.huawei.mcs.cloud.setting.request;

import android.text.TextUtils;
import android.util.Xml;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.msg.MsgRequest;
import com.huawei.mcs.cloud.setting.data.userExt.QryUserExternInfoOutput;
import com.huawei.mcs.cloud.setting.data.userExt.QryUserExternInfoReq;
import com.huawei.mcs.cloud.setting.data.userExt.QryUserExternInfoRsp;
import com.huawei.tep.utils.Logger;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

public class QryUserExternInfo extends MsgRequest {
    private final static String TAG = "SetUserExternInfo";

    public QryUserExternInfoReq input;
    public QryUserExternInfoOutput output;

    public QryUserExternInfo(Object user, McsCallback callback) {
        super(user, callback);
    }

    @Override
    protected int onSuccess() {
        try {
            // An empty or null response yields a null output with no error recorded, because
            // parseOutput returns null instead of throwing.
            output = parseOutput(mcsResponse);
            Logger.i(TAG, "parse() success");
        } catch (Exception e) {
            result.mcsError = McsError.IllegalOutputParam;
            result.mcsDesc = "Parsing xml to SetUserExternInfo failed";
            Logger.e(TAG, "parse(), exception = " + e);
        }
        return 0;
    }

    @Override
    protected String getRequestUrl() {
        return "/richlifeApp/devapp/saes_user.IUser";
    }

    @Override
    protected String getRequestBody() {
        try {
            if (input == null) {
                throw new McsException(McsError.IllegalInputParam, "SetUserExternInfo pack() input is null.", 0);
            }
            return input.pack();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private QryUserExternInfoOutput parseOutput(String outputXml){
        // TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(outputXml)) {
            Logger.e(TAG, "outputXml empty");
            return null;
        }
        XmlPullParser xmlParser = Xml.newPullParser();
        StringReader stringReader = new StringReader(outputXml);
        QryUserExternInfoOutput infoOutput = null;
        try {
            xmlParser.setInput(stringReader);
            // The loop advances one event per pass through the next call at the bottom. nextText
            // already moves to its element's end tag, so that next call continues past it.
            while(xmlParser.getEventType() != XmlPullParser.END_DOCUMENT){
                if(xmlParser.getEventType() == XmlPullParser.START_TAG){
                    String attrName = xmlParser.getName();
                    // Tags are matched by name only, and unknown tags are skipped. Each branch
                    // needs the objects made by earlier tags: qryUserExternInfoRsp needs a prior
                    // result, and the portrait tags need qryUserExternInfoRsp. Otherwise a
                    // NullPointerException is rethrown and onSuccess records the error.
                    if(attrName.equals("result")){
                        infoOutput = new QryUserExternInfoOutput();
                        // A missing or non-numeric resultCode attribute makes parseInt throw
                        // NumberFormatException, which is handled the same way. A second result
                        // tag replaces the output and drops the fields read so far.
                        infoOutput.resultCode = Integer.parseInt(xmlParser.getAttributeValue(null, "resultCode"));
                    } else if(attrName.equals("qryUserExternInfoRsp")) {
                        infoOutput.qryUserExternInfoRsp = new QryUserExternInfoRsp();
                    } else if(attrName.equals("portraitId")){
                        infoOutput.qryUserExternInfoRsp.portraitId = xmlParser.nextText();
                    } else if(attrName.equals("portraitUrl")) {
                        infoOutput.qryUserExternInfoRsp.portraitUrl = xmlParser.nextText();
                    } else if(attrName.equals("bigPortraitUrl")){
                        infoOutput.qryUserExternInfoRsp.bigPortraitUrl = xmlParser.nextText();
                    }
                }
                xmlParser.next();
            }
        } catch (Throwable e) {
            // Checked XmlPullParserException and IOException leave through rethrow without being
            // declared.
            throw rethrow(e);
        }
        // This is null when no result element appeared.
        return infoOutput;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
