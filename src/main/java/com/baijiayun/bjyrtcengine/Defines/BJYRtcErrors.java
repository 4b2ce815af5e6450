/*
 * Enumerates engine error codes, each pairing a numeric code in the 80000 range with a description
 * and a server code that defaults to -1. Callers read codes through getters, format them with
 * toString, and map server codes back to constants with getErrCodeByServerCode.
 */
package com.baijiayun.bjyrtcengine.Defines;

public enum BJYRtcErrors {
    /**
     * <p>Dynamic Error</p>
     */
    DYNAMIC_ERROR(80000, "Dynamic Error"),
    /**
     * <p>Invalid parameters</p>
     */
    INVALID_PARAMS(80001, "Invalid parameters"),
    /**
     * <p>Not found token from json string.</p>
     */
    NOT_FOUND_TOKEN(80002, "Not found token from json string"),
    /**
     * <p>Engine not initialized.</p>
     */
    ENGINE_NOT_INITIALIZED(80004, "BJYRtcEngine has not been initialized"),
    /**
     * <p>Object does not exist.</p>
     */
    NULL_OBJECTS(80005, "Object does not exist"),
    /**
     * <p>CastException when convert object type.</p>
     */
    CAST_EXCEPTION(80006, "CastException when convert object type"),
    /**
     * <p>Join room failed.</p>
     */
    FAILED_TO_JOIN_ROOM(80007, "Failed to join room!"),
    /**
     * <p>No camera permission.</p>
     */
    NOT_CAMERA_PERMISSION(80010, "No camera permission!"),
    /**
     * <p>Invalid vendor key. Please use a valid App ID</p>
     */
    ERR_INVALID_VENDOR_KEY(80011, "AppId is invalid"),
    /**
     * <p>Error when take capture.</p>
     */
    SNAPSHOT_ERR(80022, "File already exist!");
    /**
     * Enum constants are single shared instances, so the setters below change the value for every
     * user of that constant, not a copy.
     */
    private int mErrCode;
    private String mErrDescription;

    /**
     * -1 marks no server code; every constant above uses the two-argument constructor, so each
     * keeps -1 unless setServerErrCode changes it.
     */
    private int mServerErrCode = -1;

    BJYRtcErrors(int code, String description) {
        mErrCode = code;
        mErrDescription = description;
    }

    BJYRtcErrors(int code, String name, String description, int serverCode) {
        mErrCode = code;
        mErrDescription = description;
        mServerErrCode = serverCode;
    }


    public int getErrCode() {
        return mErrCode;
    }

    public void setErrCode(int errCode) {
        mErrCode = errCode;
    }

    public int getServerErrCode() {
        return mServerErrCode;
    }

    public void setServerErrCode(int serverErrCode) {
        mServerErrCode = serverErrCode;
    }

    public String getErrDescription() {
        return mErrDescription;
    }

    public void setErrDescription(String errDescription) {
        mErrDescription = errDescription;
    }

    @Override
    public String toString() {
        // Example: INVALID_PARAMS prints as [80001]Invalid parameters, with no space after the
        // bracket.
        return "[" + mErrCode + "]" + mErrDescription;
    }

    /**
     * Scans constants in declaration order and returns the first whose server code matches, or
     * null when none does; with the defaults, -1 returns DYNAMIC_ERROR and any other value returns
     * null.
     */
    public static BJYRtcErrors getErrCodeByServerCode(int serverCode) {
        for (BJYRtcErrors errCode : BJYRtcErrors.values()) {
            if (errCode.getServerErrCode() == serverCode) {
                return errCode;
            }
        }
        return null;
    }
}
