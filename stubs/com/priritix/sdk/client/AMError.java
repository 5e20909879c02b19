// Stand-in for the AM ad SDK's error (the AM SDK can't be had here).
package com.priritix.sdk.client;

public class AMError {
    public final int code;
    public final String msg;

    public AMError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
