/*
 * Classifies an account string: exactly 11 digits gives 1, any other all-digit string (even empty)
 * gives 3, one containing '@' gives 2, otherwise -1.
 */
package com.huawei.mcs.auth;

public class AccountTypeChecker {
	public static int getAccountType(String account) {
		if (account.matches("\\d*")) {
			if (account.length() == 11) {
				return 1;
			} else {
				return 3;
			}
		} else if (account.contains("@")) {
			return 2;
		} else {
			return -1;
		}
	}
}
