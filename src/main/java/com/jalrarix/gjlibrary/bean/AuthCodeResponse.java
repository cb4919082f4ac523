/*
 * Holds the auth_code string from the auth-code request, which is later passed to the unlock call.
 */
package com.jalrarix.gjlibrary.bean;

public class AuthCodeResponse {

    String auth_code;

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }
}
