/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package com.torlatra.app.api.v2.requestobjects;

public final class FrontpageResponsePlaceholder {

}
