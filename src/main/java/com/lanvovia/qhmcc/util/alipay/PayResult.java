/*
 * Takes the resultStatus value from the semicolon-separated result; null input, or input without
 * that field, leaves the status null.
 */
package com.lanvovia.qhmcc.util.alipay;

/**
 * The status part of the Alipay SDK's pay result string,
 * "resultStatus={9000};memo={...};result={...}".
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                // Strips the prefix and the closing brace, so "resultStatus={9000}" gives "9000".
                resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
