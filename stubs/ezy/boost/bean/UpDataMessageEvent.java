/*
 * Part of the update library stand-in (ezy.boost, not served): the EventBus event posted when the
 * user puts an offered update off ("later").
 */
package ezy.boost.bean;

public class UpDataMessageEvent {
}
