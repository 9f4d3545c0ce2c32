/*
 * Stand-in for the contact-sync SDK's permission check (com.chinamobile.icloud, not served).
 */
package com.chinamobile.icloud.im.permission;

public class PermissionManage {
    public interface ICheckPermission {
        /** The permissions (of READ_CONTACTS, WRITE_CONTACTS) that the app holds. */
        void result(String[] grantPermission);
    }
}
