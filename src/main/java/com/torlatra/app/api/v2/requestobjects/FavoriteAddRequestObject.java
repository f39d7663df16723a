/*
 * Holds the fields for adding a favorite: an access key plus either a program id or a play program
 * id, depending on the constructor. The ids are Integer, so the one not set stays null.
 */
package com.torlatra.app.api.v2.requestobjects;

import com.torlatra.app.api.v2.models.PlayProgram;
import com.torlatra.app.api.v2.models.Program;

public class FavoriteAddRequestObject {

    private String accessKey;
    private Integer programId;
    private Integer playProgramId;

    public FavoriteAddRequestObject(PlayProgram playProgram, String accessToken) {
        playProgramId = playProgram.getId();
        accessKey = accessToken;
    }

    public FavoriteAddRequestObject(Program program, String accessToken) {
        programId = program.getId();
        accessKey = accessToken;
    }
}
