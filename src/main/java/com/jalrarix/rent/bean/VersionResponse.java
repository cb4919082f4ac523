/*
 * Serializable answer payload of RetrofitImpl.getVersion, delivered inside a Response, with the
 * newest version, its update rule, a download url and a description.
 */
package com.jalrarix.rent.bean;

import java.io.Serializable;

/**
 * The newest app version; force 1 means the update cannot be skipped.
 */
public class VersionResponse implements Serializable {
    /**
     * A String, so it must be parsed before comparing it with the installed version number.
     */
    private String version_code;
    private int force;
    private String url;
    /**
     * Free text about the release, returned as is.
     */
    private String detail;

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public int getForce() {
        return force;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
