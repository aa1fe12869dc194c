package com.zalralin.eventdove.db;

/**
 * Declares an empty class with no fields, methods or constructors.
 */
public class DbPlaceholder {

}
