/*
 * Empty final class in the models package, holding no fields or methods.
 */
package com.torlatra.app.api.v2.models;

public final class ModelsMarker {
}
