/*
 * Subclasses build their XML; GetPubAccInput returns a fixed string.
 */
package com.huawei.mcs.base.request;

/** The input of an MCS request: pack() gives its XML. */
public abstract class McsInput {
    public abstract String pack();
}
