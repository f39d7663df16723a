/*
 * Fills placeholder values inside an event's "device" object with values from an Identity. update
 * finds the device object and runs updateJweToken and then updateEnvironmentId on it; each one
 * overwrites its key only when the key exists and holds a placeholder. The placeholders are "0",
 * "" and JSON null for both keys; environmentId also accepts two organization-specific
 * placeholders built once in the constructor. The organization read at construction is used both
 * to recognise those placeholders and to format the replacement id.
 */
package com.oblera.pulse.tracker.internal.event.dispatcher;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.oblera.pulse.tracker.environment.PulseEnvironment;
import com.oblera.pulse.tracker.internal.repository.Identity;
import com.oblera.pulse.tracker.internal.utils.AssertionUtils;
import com.oblera.pulse.tracker.internal.utils.ObleraUtils;

/**
 * Responsible for updating the device field in an event with Identity values.
 */
class DeviceUpdater {
    private static final String ENVIRONMENT_ID_ATTR = "environmentId";
    private static final String DEVICE_ATTR = "device";
    private static final String JWE_IDS_ATTR = "jweIds";
    private static final JsonElement PLACEHOLDER_1 = new JsonPrimitive("0");
    private static final JsonElement PLACEHOLDER_2 = new JsonPrimitive("");
    private final String organization;
    private final JsonElement placeholder3;
    private final JsonElement placeholder4;

    DeviceUpdater(PulseEnvironment pulseEnvironment) {
        this.organization = pulseEnvironment.getOrganization();
        // Built once per instance because they depend on the organization, so an environmentId
        // already formatted from an empty string or from the text "null" also counts as a
        // placeholder.
        this.placeholder3 = new JsonPrimitive(ObleraUtils.formatEnvironmentId(organization,""));
        this.placeholder4 = new JsonPrimitive(ObleraUtils.formatEnvironmentId(organization,"null"));
    }

    private void updateEnvironmentId(JsonObject device,
                                     Identity identity) {
        if (!device.has(ENVIRONMENT_ID_ATTR)) {
            return;
        }
        JsonElement environmentId = device.get(ENVIRONMENT_ID_ATTR);
        // A value equal to none of the five placeholders is left alone, so a real environment id
        // is never overwritten; "0", "", JSON null or either formatted placeholder falls through
        // to the replacement.
        if (!PLACEHOLDER_1.equals(environmentId)
                && !PLACEHOLDER_2.equals(environmentId)
                && !JsonNull.INSTANCE.equals(environmentId)
                && !placeholder3.equals(environmentId)
                && !placeholder4.equals(environmentId)) {
            return;
        }
        // Checked only after a placeholder is found, so an identity without an environment id
        // passes if the event needs no replacement.
        AssertionUtils.assertNotNull("Identity.environmentId is null when updating device field.", identity.environmentId);
        // The stored value is the organization-formatted id, the same form as placeholder3 and
        // placeholder4 but built from the identity's id.
        device.addProperty(ENVIRONMENT_ID_ATTR, ObleraUtils.formatEnvironmentId(organization , identity.environmentId));
    }

    private void updateJweToken(JsonObject device,
                                Identity identity) {
        if (!device.has(JWE_IDS_ATTR)) {
            return;
        }
        JsonElement jweIds = device.get(JWE_IDS_ATTR);
        // Only the three plain placeholders apply here; the organization-formatted forms are
        // matched for environmentId alone.
        if (!PLACEHOLDER_1.equals(jweIds)
                && !PLACEHOLDER_2.equals(jweIds)
                && !JsonNull.INSTANCE.equals(jweIds)) {
            return;
        }
        AssertionUtils.assertNotNull("Identity.jweToken is null when updating device field.", identity.jweToken);
        device.addProperty(JWE_IDS_ATTR, identity.jweToken);
    }

    /**
     * Updates the event with values in the {@code identity}.
     *
     * @param eventData {@link JsonObject} with the event data.
     * @param identity  {@link Identity} with identity values.
     */
    public void update(JsonObject eventData,
                       Identity identity) {
        if (!eventData.has(DEVICE_ATTR)) {
            return;
        }
        JsonElement device = eventData.get(DEVICE_ATTR);
        // A missing, null or non-object device leaves the event unchanged, since there is nowhere
        // to write.
        if (JsonNull.INSTANCE.equals(device)
                || !device.isJsonObject()) {
            return;
        }
        JsonObject deviceContents = device.getAsJsonObject();
        // The two helpers touch different keys, so swapping their order gives the same result.
        updateJweToken(deviceContents, identity);
        updateEnvironmentId(deviceContents, identity);
    }
}
