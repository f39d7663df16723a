/*
 * Maps a free-text program type string to one of three kinds, each holding a display label, its
 * lower-cased form used for matching, and a short filtered name.
 */
package com.torlatra.app.api.v2.models;

public enum ProgramType {
    PROGRAM("Återkommande program", "program"),
    MOVIE("Film", "film"),
    SERIES("Serie", "serier");

    private final String originalType;
    private final String originalTypeLowerCase;
    private final String filteredType;

    ProgramType(String originalType, String filteredType) {
        this.originalType = originalType;
        this.originalTypeLowerCase = originalType.toLowerCase();
        this.filteredType = filteredType;
    }

    public String getFilteredType() {
        return filteredType;
    }

    public String getOriginalType() {
        return originalType;
    }

    public String getOriginalTypeLowerCase() {
        return originalTypeLowerCase;
    }

    public static ProgramType getDefault() {
        return PROGRAM;
    }

    /**
     * Matches by case-insensitive substring in declaration order, so the first kind whose label
     * occurs wins: "Tv-serie" contains "serie" and gives SERIES. Null or no match gives PROGRAM.
     */
    public static ProgramType fromOriginal(String original) {
        if (original != null) {
            final String originalLowerCase = original.toLowerCase();

            for (ProgramType type : values()) {
                if (originalLowerCase.contains(type.getOriginalTypeLowerCase())) {
                    return type;
                }
            }
        }
        return getDefault();
    }
}
