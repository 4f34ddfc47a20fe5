/*
 * Supplies the current time in milliseconds through one replaceable method.
 */
package app.clock;

public interface Clock {
    long currentTimeMillis();
}
