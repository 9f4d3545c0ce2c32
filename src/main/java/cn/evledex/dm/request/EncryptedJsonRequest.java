package cn.evledex.dm.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import cn.evledex.dm.util.AesUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class EncryptedJsonRequest extends JsonRequest<JSONObject> {

    public EncryptedJsonRequest(int method, String url, String requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }

    /**
     * Encrypts requestBody with AesUtil before sending. If encryption throws, no request is built
     * and an IllegalStateException carrying the cause is thrown instead.
     */
    public static EncryptedJsonRequest create(int method, String url, String requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        try {
            String encryptedBody = AesUtil.getInstance().aesEncrypt(requestBody);
            return new EncryptedJsonRequest(method, url, encryptedBody, listener, errorListener);
        }catch (Exception e){
            throw new IllegalStateException("Unable to encrypt request body", e);
        }
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // Every failure is wrapped in ParseError and returned through Response.error rather than
        // thrown. That includes an unknown charset and text that is not a JSON object.
        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        } catch (Exception localException){
            return Response.error(new ParseError(localException));
        }
    }

}
