/*
 * Holds a released version record and orders records newest first by comparing dot-separated
 * numeric parts.
 */
package com.bravalin.insait.model.common;

/**
 * A released app version. Sorting puts the highest version first.
 */
public class VersionEntity implements Comparable<VersionEntity> {
    private String platform;
    private String version;
    private String remark;
    private boolean forceUpdate;

    public String getPlatform() {
        return platform;
    }

    public String getVersion() {
        return version;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    @Override
    public int compareTo(VersionEntity other) {
        // A null version counts as having no parts, so it compares equal to "0".
        String[] mine = version == null ? new String[0] : version.split("\\.");
        String[] theirs = other.version == null ? new String[0] : other.version.split("\\.");
        for (int i = 0; i < Math.max(mine.length, theirs.length); i++) {
            // Missing parts count as 0, so "1.2" equals "1.2.0".
            int a = i < mine.length ? parse(mine[i]) : 0;
            int b = i < theirs.length ? parse(theirs[i]) : 0;
            if (a != b) {
                // The arguments are swapped for descending order: "1.10" against "1.9" meets 10
                // and 9 and returns -1, so 1.10 sorts first.
                return Integer.compare(b, a);
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            // A part that is not a number counts as 0.
            return 0;
        }
    }
}
