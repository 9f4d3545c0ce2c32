/*
 * Builds a password login. baseInput fills the fields every login shares (account, a random nonce,
 * client version and type, and the local IPv4 address), and createInput adds the SHA-256 hex of
 * the password. After AuthOperation sends the request, onAnswer stores the returned session in
 * McsConfig, where the refresh and logout operations read it back. A subclass replaces only
 * createInput and reuses the request and the storing of the answer.
 */
package com.huawei.mcs.custom.mCloudAuth.operation;

import android.util.Base64;

import com.huawei.mcs.auth.data.login.LoginOutput;
import com.huawei.mcs.auth.login.LoginInput;
import com.huawei.mcs.auth.operation.AuthCallback;
import com.huawei.mcs.auth.request.LoginRequest;
import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.request.McsRequest;
import com.huawei.tep.utils.StringUtil;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Signs the account in with its password (pin type 0) through /tellin/login.do. On success the
 * session is kept in McsConfig: user_token, user_token_expire, user_loginid, user_sysid and the
 * Authorization of the file server's calls (user_author_key).
 */
public class McloudLogin extends AuthOperation {
    protected final String account;
    /**
     * Filled through option before exec. It is protected so a subclass can read further keys.
     */
    protected final Map<String, String> options = new HashMap<String, String>();
    private final String password;

    public McloudLogin(Object invoker, AuthCallback callback, String account, String password) {
        super(invoker, callback);
        this.account = account;
        this.password = password;
    }

    /** versionCode (or version): the client version sent; the init config's otherwise. */
    @Override
    public void option(Map<String, String> options) {
        if (options != null) {
            // New keys overwrite earlier ones, and a null map changes nothing.
            this.options.putAll(options);
        }
    }

    /** The sign-in's input; a subclass signs in another way. */
    protected LoginInput createInput() {
        LoginInput input = baseInput();
        // Both fields carry the same hash.
        input.secinfo = sha256(password);
        input.pinType = "0";
        input.userPassSha256 = sha256(password);
        return input;
    }

    protected LoginInput baseInput() {
        LoginInput input = new LoginInput();
        input.user = account;
        // A fresh 32-character hex string for each login: a UUID's 36 characters less its four
        // hyphens.
        input.random = UUID.randomUUID().toString().replace("-", "");
        // versionCode wins whenever the key is present, even with an empty value, and an empty
        // result falls back to applicationVersion. For example, versionCode "" with version "5"
        // sends applicationVersion, not "5".
        String version = options.containsKey("versionCode") ? options.get("versionCode") : options.get("version");
        input.version = StringUtil.isNullOrEmpty(version) ? McsConfig.get("applicationVersion") : version;
        input.clientType = McsConfig.get("applicationClientType");
        input.requestIp = localIp();
        return input;
    }

    @Override
    protected McsRequest createRequest() {
        LoginRequest request = new LoginRequest(mInvoker, this);
        request.loginInput = createInput();
        return request;
    }

    @Override
    protected boolean onAnswer(McsRequest done) {
        LoginOutput output = ((LoginRequest) done).loginOutput;
        if (output == null || StringUtil.isNullOrEmpty(output.token)) {
            return false;
        }
        // The user name the server returns is preferred over the typed account, and the same name
        // goes into the Authorization value below.
        String user = StringUtil.isNullOrEmpty(output.user) ? account : output.user;
        McsConfig.setString("user_account", user);
        McsConfig.setString("user_token", output.token);
        McsConfig.setString("user_token_expire", output.expireTime);
        McsConfig.setString("user_loginid", output.loginId);
        McsConfig.setString("user_sysid", output.userId);
        // HTTP Basic form: user and token joined by a colon, encoded as UTF-8 and then Base64
        // without line breaks. For example, "u:t" becomes "Basic dTp0".
        McsConfig.setString("user_author_key", "Basic " + Base64.encodeToString(
                (user + ":" + output.token).getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP));
        return true;
    }

    static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            // String.valueOf turns a null text into the four letters null, so a null input still
            // yields a hash.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(text).getBytes(Charset.forName("UTF-8")));
            for (byte b : digest) {
                // Two lowercase hex digits per byte give 64 characters. Locale.US keeps the digits
                // ASCII.
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected to be reached.
            throw new IllegalStateException(e);
        }
    }

    /** The phone's IPv4 address, for the server's log of where a sign-in came from. */
    private static String localIp() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // The first non-loopback IPv4 address in interface order is taken, and IPv6
                    // addresses are skipped.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no interface to tell
        }
        // Reached when no interface has such an address or listing the interfaces throws.
        return "127.0.0.1";
    }
}
