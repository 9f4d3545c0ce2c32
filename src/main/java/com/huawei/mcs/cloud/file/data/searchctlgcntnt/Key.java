/*
 * Pairs a keyword with an int search type, both plain public fields.
 */
package com.huawei.mcs.cloud.file.data.searchctlgcntnt;

/** One search key: the word and what it is matched against. */
public class Key {
    public String keyWord;
    public int searchType;
}
