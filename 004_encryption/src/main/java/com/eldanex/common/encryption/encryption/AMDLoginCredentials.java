/*
 * Holds an AMD user name and password; both are set only in the constructor and have no setters.
 */
package com.eldanex.common.encryption.encryption;

/**
 * The AMD login that AMDLoginDataReader reads.
 */
public class AMDLoginCredentials {

    private String user;

    private String password;

    public AMDLoginCredentials(String user, String password) {
        this.user = user;
        this.password = password;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }
}
