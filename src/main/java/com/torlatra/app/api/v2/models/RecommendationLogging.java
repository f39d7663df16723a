/*
 * Carries one recommendation event for logging, made up of the source and target program ids, the
 * strategy name and the item's position. It extends BaseLogging and is filled either through the
 * four-argument constructor or through the setters on an empty instance.
 */
package com.torlatra.app.api.v2.models;

public class RecommendationLogging extends BaseLogging {

    public RecommendationLogging() {}

    private int fromProgramId;

    private int toProgramId;

    private int position;

    private String strategy;

    /**
     * The argument order differs from the field order because strategy comes before position here;
     * swapping the two ints at a call site would compile without error.
     */
    public RecommendationLogging(int fromProgramId, int toProgramId, String strategy, int position) {
        this.fromProgramId = fromProgramId;
        this.toProgramId = toProgramId;
        this.strategy = strategy;
        this.position = position;
    }

    public void setFromProgramId(int fromProgramId) {
        this.fromProgramId = fromProgramId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setToProgramId(int toProgramId) {
        this.toProgramId = toProgramId;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

}
