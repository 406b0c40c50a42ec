/*
 * Maps a refused sign-up reply to per-field message lists; a field with no problem keeps a null
 * list.
 */
package com.dorrara.core.bean.authorization;

import java.util.List;

/**
 * Error body of a refused POST /v3/registration/, e.g.
 * {"errors":{"name":[{"message":"..."}],"password":[{"message":"..."}]}}.
 */
public class RegistrationError {
    public Errors errors;

    /**
     * Only name and password are mapped; other keys are dropped.
     */
    public static class Errors {
        public List<NameError> name;

        public List<PasswordError> password;
    }

    public static class NameError {
        public String message;
    }

    public static class PasswordError {
        public String message;
    }
}
