/*
 * A plain holder with public fields; VersionDbHelper writes and reads each field as the column of
 * the same name.
 */
package com.bravalin.insaitjoyball.modules.upgrade.entity;

/**
 * A firmware version offered for a device type and hardware version: MAX is the newest, MIN the
 * oldest still allowed.
 */
public class VersionModel {
    public String firmwareVersion;
    public String firmwareFileUrl;
    public String versionType;
    public String hardwareVersion;
    public String deviceType;
}
