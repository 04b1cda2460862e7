/** Stand-in for the JMessage IM SDK (cn.jpush.im.android.api.content.CustomContent), not served by any registry here: key/value message. */
package cn.jpush.im.android.api.content;

import java.util.HashMap;
import java.util.Map;

public class CustomContent extends MessageContent {

    private final Map<String, String> mValues = new HashMap<String, String>();

    public void setAllValues(Map<String, String> values) {
        if (values != null) {
            mValues.putAll(values);
        }
    }

    public String getStringValue(String key) {
        return mValues.get(key);
    }
}
