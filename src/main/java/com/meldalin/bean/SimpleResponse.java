/*
 * Carries a public integer code and a message string.
 */
package com.meldalin.bean;

import java.io.Serializable;

public class SimpleResponse implements Serializable {
    public int code;
    public String msg;

    /**
     * Returns a new LzyResponse with code and msg copied over.
     */
    public LzyResponse toLzyResponse() {
        LzyResponse lzyResponse = new LzyResponse();
        lzyResponse.code = code;
        lzyResponse.msg = msg;
        return lzyResponse;
    }
}
