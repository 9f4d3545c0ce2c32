/*
 * Tells whether an operation may be applied to a task in a given McsStatus. The single static
 * check switches on the state and lists which operations that state refuses. Every operation not
 * listed for a state is allowed, and a state with no case of its own refuses all.
 */
package com.huawei.mcs.base.state;

import com.huawei.mcs.base.constant.Constant;
import com.huawei.mcs.base.constant.McsStatus;

/**
 * 状态管理类
 * 
 * @ClassName: McsStateManager
 */
public class McsStateManager
{
    /**
     * 检测指定操作是否在某状态下允许
     * 
     * @param operation 操作
     * @param state 状态
     * @return 是否允许该动作
     */
    public static boolean matchState(Constant.McsOperation operation, McsStatus state)
    {
        // A null state throws NullPointerException here, because a switch on an enum reads its
        // ordinal.
        switch (state)
        {
            case pendding:
                // pendding下只不许hungup
                return operation == Constant.McsOperation.hungup ? false : true;
            case waitting:
                // waitting下允许所有操作
                return true;
            // Example: pause in running is neither start nor init, so it returns true.
            case running:
                // 如果已经在running了，那么就不许start与init了                
                if (operation == Constant.McsOperation.start || operation == Constant.McsOperation.init)
                {
                    return false;
                }
                else
                {
                    return true;
                }
            // failed falls through to the paused rule, so both states refuse the same two
            // operations and let start, init and cancel through.
            case failed:
            case paused:
                // 如果已经失败或暂停了，不许pause与hungup
                return operation == Constant.McsOperation.pause || operation == Constant.McsOperation.hungup ? false : true;
            case canceled:
                // 如果已经canceled了，不许pause、cancel与hungup
                return operation == Constant.McsOperation.pause || operation == Constant.McsOperation.cancel || operation == Constant.McsOperation.hungup ? false : true;
            case succeed:
                // 如果已经完成了，不许start、pause、cancel与hungup
                return operation == Constant.McsOperation.start || operation == Constant.McsOperation.pause || operation == Constant.McsOperation.cancel || operation == Constant.McsOperation.hungup ? false : true;
            default:
                // 未知情况，都认为不符合
                return false;
        }
    }
}
