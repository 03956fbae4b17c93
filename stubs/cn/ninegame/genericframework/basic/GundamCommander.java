/*
 * Stand-in for the host framework's base class of message handlers (commanders). The host finds
 * their @RegisterMessage methods by reflection; the base class itself adds nothing.
 */
package cn.ninegame.genericframework.basic;

public class GundamCommander {
}
