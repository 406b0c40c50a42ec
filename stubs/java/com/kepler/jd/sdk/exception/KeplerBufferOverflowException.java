package com.kepler.jd.sdk.exception;

/** Stand-in for KeplerBufferOverflowException of JD's Kepler SDK (not served by any registry). */
public class KeplerBufferOverflowException extends Exception {
}
