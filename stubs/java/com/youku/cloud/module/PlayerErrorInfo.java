package com.youku.cloud.module;

/** Stand-in for PlayerErrorInfo of the Youku cloud player SDK (not served by any registry). */
public class PlayerErrorInfo {

    private final int code;
    private final String message;

    public PlayerErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "PlayerErrorInfo{code=" + code + ", message='" + message + "'}";
    }
}
