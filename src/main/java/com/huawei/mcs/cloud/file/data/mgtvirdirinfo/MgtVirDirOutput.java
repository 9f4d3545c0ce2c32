/*
 * A bare result code with no binding annotations, unlike its annotated sibling outputs.
 */
package com.huawei.mcs.cloud.file.data.mgtvirdirinfo;

/** The answer to MgtVirDirInfo. */
public class MgtVirDirOutput {
    public int resultCode;
}
