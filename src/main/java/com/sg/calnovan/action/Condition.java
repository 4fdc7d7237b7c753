/*
 * A polled test that a ConditionalAction uses to decide when it is done.
 */
package com.sg.calnovan.action;

public interface Condition {
    boolean check();
}
