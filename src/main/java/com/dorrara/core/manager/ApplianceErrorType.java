/*
 * Lists kinds of appliance failure. Only a network error is defined.
 */
package com.dorrara.core.manager;

public enum ApplianceErrorType {
    NETWORK_ERROR
}
