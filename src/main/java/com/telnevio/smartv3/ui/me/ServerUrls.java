/*
 * Lists fixed base URLs for several server environments: two HTTPS hosts and two plain-HTTP hosts
 * on port 8080, each ending in /kotlinweb, plus two OSS hosts.
 */
package com.telnevio.smartv3.ui.me;

import org.jetbrains.annotations.NotNull;

/**
 * 服务器地址
 */
public final class ServerUrls {
    @NotNull public static final String devBaseUrl = "https://dev.vendor.example/kotlinweb";
    @NotNull public static final String testBaseUrl = "https://ceshi.watch-vendor.example/kotlinweb";
    /**
     * Uses plain HTTP to private 192.168 addresses, reachable only from the same local network.
     */
    @NotNull public static final String localBaseUrl = "http://192.168.1.88:8080/kotlinweb";
    @NotNull public static final String lanBaseUrl = "http://192.168.0.240:8080/kotlinweb";

    @NotNull public static final String testOssUrl = "https://test-oss.vendor.example";
    @NotNull public static final String ossApiUrl = "https://api-oss.vendor.example";
}
