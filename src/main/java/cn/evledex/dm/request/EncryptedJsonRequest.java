package cn.evledex.dm.request;

import cn.a.a.a.e;
import cn.a.a.a.h;
import cn.a.a.j;
import cn.a.a.l;
import cn.a.a.p;
import cn.evledex.dm.util.AesUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class EncryptedJsonRequest extends h {

    public EncryptedJsonRequest(int method, String url, String requestBody, p.b<JSONObject> listener, p.a errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }

    /**
     * Encrypts requestBody with AesUtil before sending. If encryption throws, the request is built
     * with requestBody unchanged, so this factory never fails for that reason.
     */
    public static EncryptedJsonRequest create(int method, String url, String requestBody, p.b<JSONObject> listener, p.a errorListener) {
        try {
            String encryptedBody = AesUtil.getInstance().aesEncrypt(requestBody);
            return new EncryptedJsonRequest(method, url, encryptedBody, listener, errorListener);
        }catch (Exception e){
            return new EncryptedJsonRequest(method, url, requestBody, listener, errorListener);
        }
    }

    @Override
    protected p<JSONObject> a(j response) {
        // Every failure is wrapped in l and returned through p.a rather than thrown. That includes
        // an unknown charset and text that is not a JSON object.
        try {
            String jsonString = new String(response.b, e.a(response.c));
            return p.a(new JSONObject(jsonString), e.a(response));
        } catch (UnsupportedEncodingException e) {
            return p.a(new l(e));
        } catch (JSONException je) {
            return p.a(new l(je));
        } catch (Exception localException){
            return p.a(new l(localException));
        }
    }

}
