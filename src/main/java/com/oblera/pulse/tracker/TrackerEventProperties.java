/*
 * Fills an incoming JSON event in place with tracker metadata and returns the same object. Fixed
 * fields are written first. Nested actor, provider, device and tracker objects built by
 * JsonObjectFactories follow. Location and deploy fields come last and are written only when the
 * environment supplies them.
 */
package com.oblera.pulse.tracker;

import com.google.gson.JsonObject;
import com.oblera.pulse.tracker.environment.DeployStage;
import com.oblera.pulse.tracker.environment.PulseEnvironment;

import java.util.Date;

/**
 * Transform that adds TrackerEventProperties to an event.
 */
public class TrackerEventProperties implements Transform {

  private static final String SCHEMA_VALUE = "http://schema.oblera.com/events/tracker-event.json/351.json";
  private static final String ID = "@id";
  private static final String SCHEMA = "schema";

  private static final String CREATION_DATE = "creationDate";
  private static final String SESSION = "session";
  private static final String ACTOR = "actor";
  private static final String PROVIDER = "provider";
  private static final String DEVICE = "device";
  private static final String TRACKER = "tracker";
  private static final String LOCATION = "location";

  private static final String DEPLOY_STAGE = "deployStage";
  private static final String DEPLOY_TAG = "deployTag";

  @Override
  public JsonObject apply(JsonObject object, PulseEnvironment environment) {
    // Gson's add and addProperty replace an existing member, so any id, schema or session already
    // on the event is overwritten with these fixed values.
    object.addProperty(ID, "0");
    object.addProperty(SCHEMA, SCHEMA_VALUE);

    // The date is read at the moment apply runs.
    object.addProperty(CREATION_DATE, Helpers.formatDate(new Date()));
    object.addProperty(SESSION, "0");
    object.add(ACTOR, JsonObjectFactories.createActor());
    object.add(PROVIDER, JsonObjectFactories.createProvider(environment));
    object.add(DEVICE, JsonObjectFactories.createDevice(environment));
    object.add(TRACKER, JsonObjectFactories.createTracker(environment));

    JsonObject location = JsonObjectFactories.createGeoCoordinates(environment);
    // A null location leaves the key absent rather than storing a JSON null.
    if (location != null) {
      object.add(LOCATION, location);
    }

    // The deploy stage is only added when it is not production
    String deployStage = environment.getDeployStage();
    // A null stage is skipped as well, so the key appears only for a non-null stage that differs
    // from the production value.
    if ((deployStage != null) && !DeployStage.PRO.getValue().equals(deployStage)) {
      object.addProperty(DEPLOY_STAGE, deployStage);
    }

    String deployTag = environment.getDeployTag();
    // Unlike the stage, the tag is also written in production.
    if (deployTag != null) {
      object.addProperty(DEPLOY_TAG, deployTag);
    }

    return object;
  }
}
