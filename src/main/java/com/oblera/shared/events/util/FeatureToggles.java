/*
 * Immutable set of deprecated toggles, made only through Builder. A builder starts either from
 * defaults or from a copy of an earlier instance, is changed with chained setters, and build()
 * checks the deploy stage and tag rules. Failing rules throw IllegalArgumentException from
 * build(), not from the setters.
 */
package com.oblera.shared.events.util;

import com.oblera.shared.events.schema.events.BaseRoutableEvent;

@Deprecated
public class FeatureToggles {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Default is stage pro with no tag, which passes both checks in the constructor.
     */
    public static FeatureToggles getDefault() {
        return new FeatureToggles.Builder().build();
    }

    public BaseRoutableEvent.DeployStage getDeployStage() {
        return deployStage;
    }

    public String getDeployTag() {
        return deployTag;
    }

    public boolean getDisregardCisOptoutState() {
        return disregardCisOptoutState;
    }

    public boolean getReinstantiateAgent() {
        return reinstantiateAgent;
    }

    private FeatureToggles(
            boolean disregardCisOptoutState, boolean reinstantiateAgent,
            BaseRoutableEvent.DeployStage deployStage, boolean setDeployStage, String deployTag) {
        // A tag is required for any stage other than pro, so building with another stage and no
        // tag throws.
        Preconditions.checkArgument(deployStage == BaseRoutableEvent.DeployStage.pro || deployTag != null,
                "deployTag must be set when deploying to the pre or dev environments.");
        // An empty string is refused, while null stays allowed and means no tag.
        Preconditions.checkArgument(deployTag == null || !deployTag.equals(""),
                "when set, deployTag can't be empty");

        this.disregardCisOptoutState = disregardCisOptoutState;
        this.reinstantiateAgent = reinstantiateAgent;
        this.deployStage = deployStage;
        this.setDeployStage = setDeployStage;
        this.deployTag = deployTag;
    }

    public static Builder builder(FeatureToggles previousFlags) {
        return new Builder(previousFlags);
    }

    public static class Builder {
        private Builder() {}
        /**
         * Copies all five values, so a builder made from existing flags rebuilds an equal instance
         * until a setter changes something.
         */
        private Builder(FeatureToggles previousFlags) {
            disregardCisOptoutState = previousFlags.disregardCisOptoutState;
            reinstantiateAgent = previousFlags.reinstantiateAgent;
            deployStage = previousFlags.deployStage;
            doSetDeployStage = previousFlags.setDeployStage;
            deployTag = previousFlags.deployTag;
        }

        public FeatureToggles build() {
            return new FeatureToggles(
                    disregardCisOptoutState,
                    reinstantiateAgent,
                    deployStage,
                    doSetDeployStage,
                    deployTag);
        }

        public Builder setDisregardCisOptOutState(boolean disregardCisOptoutState) {
            this.disregardCisOptoutState = disregardCisOptoutState;
            return this;
        }

        public Builder setReinstantiateAgent(boolean reinstantiateAgent) {
            this.reinstantiateAgent = reinstantiateAgent;
            return this;
        }

        /**
         * Also marks the stage as explicitly set, a flag that the defaults and plain setters never
         * raise.
         */
        public Builder setDeployStage(BaseRoutableEvent.DeployStage stage) {
            deployStage = stage;
            doSetDeployStage = true;
            return this;
        }

        public Builder setDeployTag(String tag) {
            deployTag = tag;
            return this;
        }

        public boolean disregardCisOptoutState = false;
        /**
         * No initializer, so it starts as false like the other boolean.
         */
        public boolean reinstantiateAgent;
        public BaseRoutableEvent.DeployStage deployStage = BaseRoutableEvent.DeployStage.pro;
        public boolean doSetDeployStage = false;
        public String deployTag = null;
    }

    private final boolean disregardCisOptoutState;
    private boolean reinstantiateAgent;
    private BaseRoutableEvent.DeployStage deployStage;
    private boolean setDeployStage;
    private String deployTag;
}
