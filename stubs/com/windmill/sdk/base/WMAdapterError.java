// Stand-in for WindMill's adapter error (WindMill can't be had here).
package com.windmill.sdk.base;

public class WMAdapterError {
    private final int errorCode;
    private final String message;

    public WMAdapterError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "WMAdapterError{code=" + errorCode + ", msg=" + message + "}";
    }
}
