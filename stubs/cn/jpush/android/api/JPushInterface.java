/*
 * Stand-in for the JPush client API (cn.jpush, not served). The push service is not rebuilt: init
 * and the alias/tag calls only record their state in this process; each alias/tag call then
 * answers as the service would, with a success result broadcast (ACTION_RECEIVE_MESSAGE, to this
 * app only) that the app's JPushMessageReceiver dispatches. The action and extra names are the
 * ones the real SDK uses, so a test can send the app's MyReceiver the same broadcasts.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    /** Delivers alias and tag results to a JPushMessageReceiver. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static boolean debugMode;
    private static boolean initialized;
    private static String alias;
    private static final Set<String> TAGS = new LinkedHashSet<>();

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        // The flag is only stored and never read here, whereas the real SDK uses it to switch on
        // its own debug logging.
        debugMode = debug;
    }

    public static void init(Context context) {
        // Only a flag is set, so no registration takes place and no ACTION_REGISTRATION_ID
        // broadcast ever arrives; the real SDK registers with its server and then sends that
        // broadcast.
        initialized = true;
    }

    public static synchronized void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        answer(context, JPushMessageOp.ALIAS, sequence);
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
        answer(context, JPushMessageOp.ALIAS, sequence);
    }

    public static synchronized void addTags(Context context, int sequence, Set<String> tags) {
        TAGS.addAll(tags);
        answer(context, JPushMessageOp.TAG, sequence);
    }

    public static synchronized void cleanTags(Context context, int sequence) {
        TAGS.clear();
        answer(context, JPushMessageOp.TAG, sequence);
    }

    private static void answer(Context context, String op, int sequence) {
        Intent result = new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra(JPushMessageOp.EXTRA_OP, op)
                .putExtra(JPushMessageOp.EXTRA_SEQUENCE, sequence)
                .putExtra(JPushMessageOp.EXTRA_ALIAS, alias)
                .putStringArrayListExtra(JPushMessageOp.EXTRA_TAGS, new ArrayList<>(TAGS))
                .putExtra(JPushMessageOp.EXTRA_ERROR_CODE, 0);
        context.sendBroadcast(result);
    }
}
