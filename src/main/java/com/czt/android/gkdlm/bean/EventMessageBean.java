/*
 * Generic message carrying a text, an int code and an optional typed object.
 */
package com.czt.android.gkdlm.bean;

/**
 * EventBus 消息: code 区分事件, object 为附带数据
 */
public class EventMessageBean<T> {

    /**
     * message is stored, but this class has no getter for it.
     */
    private String message;
    private int code;
    private T object;

    /**
     * This two-argument form leaves object null, so getObject returns null for messages built this
     * way.
     */
    public EventMessageBean(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public EventMessageBean(String message, int code, T object) {
        this.message = message;
        this.code = code;
        this.object = object;
    }

    public int getCode() {
        return code;
    }

    public T getObject() {
        return object;
    }
}
