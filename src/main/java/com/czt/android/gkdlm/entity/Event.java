/*
 * Immutable event pairing an EventType with a JPush IM Conversation, built only through the nested
 * Builder because the constructor is private. The Builder setters return the builder for chaining,
 * and any field left unset stays null in the built event.
 */
package com.czt.android.gkdlm.entity;

import cn.jpush.im.android.api.model.Conversation;

/**
 * 会话事件，经 EventBus 发出，例如新建会话时通知会话列表
 */
public class Event {

    private EventType mType;
    private Conversation mConversation;

    private Event(Builder builder) {
        mType = builder.type;
        mConversation = builder.conversation;
    }

    public static class Builder {
        private EventType type;
        private Conversation conversation;

        public Builder setType(EventType type) {
            this.type = type;
            return this;
        }

        public Builder setConversation(Conversation conversation) {
            this.conversation = conversation;
            return this;
        }

        /**
         * Each build call makes a new Event from the builder's current values, so one builder can
         * produce several events.
         */
        public Event build() {
            return new Event(this);
        }
    }
}
