/*
 * Holds the amount for payment as a mutable static string, so a change affects every later order
 * in the process.
 */
package com.lanvovia.qhmcc.alipay.config;

/**
 * 支付宝支付的设定：应付的金额（元）
 */
public class PayConfig {

    public static String fee = "0.01";
}
