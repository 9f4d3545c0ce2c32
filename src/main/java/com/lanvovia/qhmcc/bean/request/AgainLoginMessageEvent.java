/*
 * Declares an empty class whose instances carry no fields, so only their type tells them apart.
 */
package com.lanvovia.qhmcc.bean.request;

public class AgainLoginMessageEvent {
}
