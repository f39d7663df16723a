/*
 * Read-only holder for one recommendation, linking a source and a target program id to a list of
 * programs and the strategy name.
 */
package com.torlatra.app.api.v2.models;

import java.util.List;

public class Recommendation {

    private int fromProgramId;

    private List<Program> programArray;

    private String strategy;

    private int toProgramId;

    public int getFromProgramId() {
        return fromProgramId;
    }

    public List<Program> getProgramArray() {
        return programArray;
    }

    public String getStrategy() {
        return strategy;
    }

    public int getToProgramId() {
        return toProgramId;
    }

}
