/*
 * Stand-in for SuspensionIndexBar's group header contract (com.mcxtzhang.indexlib, not served):
 * a row that may start a group shows that group's tag above it.
 */
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {
    boolean isShowSuspension();

    String getSuspensionTag();
}
