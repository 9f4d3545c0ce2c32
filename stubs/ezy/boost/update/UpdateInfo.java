/*
 * Stand-in for the update library's update description (ezy.boost, not served).
 */
package ezy.boost.update;

public class UpdateInfo {
    public boolean hasUpdate;
    /** Download without asking. */
    public boolean isSilent;
    /** The update cannot be put off. */
    public boolean isForce;
    public boolean isAutoInstall;
    public boolean isIgnorable;
    public int versionCode;
    public String versionName;
    public String updateContent;
    /** url of the package. */
    public String url;
    /** md5 of the package. */
    public String md5;
    /** size in bytes. */
    public long size;
}
