/*
 * Gives UpdateOffLineTask a fixed XML body with an empty request element, so the class has no
 * fields.
 */
package com.huawei.mcs.cloud.trans.data.updateofflinetask;

import com.huawei.mcs.base.request.McsInput;

/** The input of UpdateOffLineTask, which takes no parameters here. */
public class UpdateOffLineTaskInput extends McsInput {
    @Override
    public String pack() {
        return "<updateOffLineTask><updateOffLineTaskReq/></updateOffLineTask>";
    }
}
