/** Stand-in for the JMessage IM SDK (cn.jmessage.biz.httptask.task.GetEventNotificationTaskMng), not served by any registry here: only the event type. */
package cn.jmessage.biz.httptask.task;

public class GetEventNotificationTaskMng {

    /** Group/friend notification event; the in-process IM never raises it. */
    public static class EventEntity {
    }
}
