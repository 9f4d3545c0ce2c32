/*
 * Holds a single string, the avatar's address, which is null if the answer leaves it out.
 */
package com.lanvovia.qhmcc.bean.response;

import java.io.Serializable;

/**
 * MyHandler.setUserImage: the URL of the stored avatar.
 */
public class UserHeadPicResponse implements Serializable {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
