/*
 * Carries a numeric error code and a readable message, both public and mutable.
 */
package com.pelvivio.chat.models;

public class ACError {
    public int code;
    public String message;
    
    public ACError(int code, String errorMessage) {
        this.code = code;
        this.message = errorMessage;
    }
}
