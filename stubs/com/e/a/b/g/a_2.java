/*
 * Stand-in for an obfuscated, unidentified "loader" type of a library (com.e.a.b.g, not served):
 * the code only stores the instance that c.a makes.
 */
package com.e.a.b.g;

public interface a_2 {
}
