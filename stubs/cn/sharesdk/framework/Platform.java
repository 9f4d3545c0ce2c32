/*
 * Stand-in for a ShareSDK share platform (cn.sharesdk, not served). Sharing goes to outside
 * services (WeChat, QQ, Weibo, SMS) that are not rebuilt: share() sends nothing and reports the
 * outcome that Platform.outcome names (COMPLETE unless a test sets ERROR or CANCEL) to the
 * listener at once, on the calling thread, with the share parameters as the result.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_MUSIC = 5;
    public static final int SHARE_VIDEO = 6;
    public static final int SHARE_APPS = 7;
    public static final int SHARE_FILE = 8;
    public static final int SHARE_EMOJI = 9;
    /** The action code passed to the listener. */
    public static final int ACTION_SHARE = 9;

    public enum Outcome { COMPLETE, ERROR, CANCEL }

    /** What every share reports; a test sets it to try the error and cancel paths. */
    public static volatile Outcome outcome = Outcome.COMPLETE;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Single sign-on switch; there is no sign-on here. */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        if (listener == null) {
            return;
        }
        switch (outcome) {
            case ERROR:
                listener.onError(this, ACTION_SHARE, new IllegalStateException("share to " + name + " failed"));
                break;
            case CANCEL:
                listener.onCancel(this, ACTION_SHARE);
                break;
            default:
                listener.onComplete(this, ACTION_SHARE, new HashMap<>(params.values));
        }
    }

    public static class ShareParams {
        final HashMap<String, Object> values;

        public ShareParams(HashMap<String, Object> values) {
            this.values = new HashMap<>(values);
        }

        public void setText(String text) {
            values.put("text", text);
        }
    }
}
