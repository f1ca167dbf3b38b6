package com.pelraren.exception;

/**
 * Thrown by the service clients when the vendor service cannot be reached.
 */
public class GimiException extends RuntimeException {
    public GimiException(String message) {
        super(message);
    }
}
