/*
 * Five levels; LogFormatter lays out HTTP on its own, ERROR and NOTIFICATION alike, and INFO and
 * DEBUG alike.
 */
package R;

public enum  LogLevel {

    INFO, DEBUG, HTTP, NOTIFICATION, ERROR

}
