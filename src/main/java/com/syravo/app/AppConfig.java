package com.syravo.app;

/** The app's settings. */
public final class AppConfig {
    /** The site's home page; a new domain from the server replaces it. */
    public static String baseUrl = "http://localhost/#/";

    /** The app's own server (access keys, links, numbers, deposits, socket), on this machine. */
    public static String serverUrl = "http://127.0.0.1:8080";

    private AppConfig() {
    }
}
