/*
 * Builds the AddOffLineTask request body; pack always returns fixed XML, an empty request element
 * inside the call's element.
 */
package com.huawei.mcs.cloud.trans.data.addofflinetask;

import com.huawei.mcs.base.request.McsInput;

/** The input of AddOffLineTask, which takes no parameters here. */
public class AddOffLineTaskInput extends McsInput {
    @Override
    public String pack() {
        return "<addOffLineTask><addOffLineTaskReq/></addOffLineTask>";
    }
}
