/*
 * Part of the JPush stand-in (not served): the extras of the alias/tag result broadcast that
 * JPushInterface sends and JPushMessageReceiver reads. The stand-in's own wire format.
 */
package cn.jpush.android.api;

public final class JPushMessageOp {
    public static final String EXTRA_OP = "cn.jpush.android.OP";
    public static final String EXTRA_SEQUENCE = "cn.jpush.android.SEQUENCE";
    public static final String EXTRA_ALIAS = "cn.jpush.android.ALIAS";
    public static final String EXTRA_TAGS = "cn.jpush.android.TAGS";
    public static final String EXTRA_ERROR_CODE = "cn.jpush.android.ERROR_CODE";
    /** Values of EXTRA_OP. */
    public static final String ALIAS = "alias";
    public static final String TAG = "tag";
    public static final String CHECK_TAG = "checkTag";

    private JPushMessageOp() {
    }
}
