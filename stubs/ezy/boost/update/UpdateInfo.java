/*
 * Stand-in for the update library's update description (ezy.boost, not served), with the
 * obfuscated field names the code sets (real names in the comments).
 */
package ezy.boost.update;

public class UpdateInfo {
    /** hasUpdate. */
    public boolean a;
    /** isSilent: download without asking. */
    public boolean b;
    /** isForce: the update cannot be put off. */
    public boolean c;
    /** isAutoInstall. */
    public boolean d;
    /** isIgnorable. */
    public boolean e;
    /** versionCode. */
    public int g;
    /** versionName. */
    public String h;
    /** updateContent. */
    public String i;
    /** url of the package. */
    public String j;
    /** md5 of the package. */
    public String k;
    /** size in bytes. */
    public long l;
}
