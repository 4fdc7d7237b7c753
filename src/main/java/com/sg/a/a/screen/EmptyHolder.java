/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.sg.a.a.screen;

public final class EmptyHolder {}
