/*
 * Declares an empty final model class that has no members.
 */
package com.torlatra.app.api.v2.models;

public final class SeasonMarker { }
