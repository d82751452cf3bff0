package com.telnevio.androidnetworklib.model;

/**
 * The envelope of every answer of the app's server: a result code (see
 * {@code NetWorkUtils.CODE_SUCCESS}) and the data of the call.
 */
public class Response<T> {
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "Response{code=" + code + ", data=" + data + "}";
    }
}
