/*
 * Three plain constants with no fields or methods, told apart only by identity.
 */
package com.chinamobile.mcloud.base.api.patch;

/** How a registered request class is run. */
public enum RequestType {
    NORMAL,
    UPLOAD,
    DOWNLOAD
}
