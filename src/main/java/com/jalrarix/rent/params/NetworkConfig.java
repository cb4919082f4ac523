/*
 * Works out the API host and the image upload URL when the class loads. The rent.host system
 * property, if set, overrides both. Otherwise the value of API picks the release or test host.
 */
package com.jalrarix.rent.params;

public class NetworkConfig {
    private final static String ENV_REL = "rel";
    private final static String ENV_TEST = "pre";
    private final static String API = ENV_REL;//切换环境
    /**
     * Static fields assigned once by the constructor, which the static block runs when the class
     * loads.
     */
    public static String URL_Host = "";
    public static String URL_Image_Upload = "";

    private final static String generalHost_test = "https://apitest.rental.example/api/";
    private final static String generalHost_rel = "https://api.rental.example/api/";

    private final static String image_upload_rel = "http://m.rental.example/Home/Zrent/appUploadImg";
    /**
     * The system property "rent.host" (scheme://host:port) points the app at another server, such as the
     * backend stand-in on this machine.
     */
    final static String HOST = System.getProperty("rent.host");

    private NetworkConfig() {
        URL_Image_Upload = image_upload_rel;
        if (HOST != null) {
            URL_Host = HOST + "/api/";
            URL_Image_Upload = HOST + "/Home/Zrent/appUploadImg";
        } else if (API.equals(ENV_REL)) {
            URL_Host = generalHost_rel;
        } else if (API.equals(ENV_TEST)) {
            URL_Host = generalHost_test;
        }
    }

    static {
        // Runs the constructor once when the class loads, which fills URL_Host and
        // URL_Image_Upload.
        new NetworkConfig();
    }
}
