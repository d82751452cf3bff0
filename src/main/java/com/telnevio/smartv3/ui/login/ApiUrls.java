/*
 * All four base addresses are compile-time constant strings, so classes that reference them get
 * the values inlined when compiled. Every one of them ends in the same path segment after its
 * host.
 */
package com.telnevio.smartv3.ui.login;

import org.jetbrains.annotations.NotNull;

/**
 * Contains API endpoint URLs for different server regions.
 */
public final class ApiUrls {

    /** Default API endpoint */
    @NotNull
    public static final String iotSolutionUrl = "https://api.platform-one.example/kotlinweb";

    @NotNull
    public static final String aliCloudUrl = "https://cloud-b.example/kotlinweb";

    @NotNull
    public static final String iotSolutionCUrl = "https://api.c.platform-one.example/kotlinweb";

    @NotNull
    public static final String iotSolutionEgUrl = "https://api.eg.platform-one.example/kotlinweb";
}
