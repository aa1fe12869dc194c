/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.zalralin.eventdove.db;

public final class EmptyDbHolder {
}
