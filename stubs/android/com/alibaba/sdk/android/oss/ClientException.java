// Stand-in for Alibaba OSS's ClientException: a failure on the client side (network, local file).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message) {
        super(message);
    }
}
