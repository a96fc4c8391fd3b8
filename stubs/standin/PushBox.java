// Stand-in for JPush's delivery service: a queue of custom messages per push id, handed out by long polls.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class PushBox {

    private final Map<String, List<JSONObject>> queues = new HashMap<>();
    private boolean closed;

    /** Queues a custom message (its text and its extras as JSON) for the device with this push id. */
    synchronized void send(String pushId, String message, JSONObject extras) {
        JSONObject m = new JSONObject(true);
        m.put("message", message);
        m.put("extras", extras.toJSONString());
        List<JSONObject> queue = queues.get(pushId);
        if (queue == null) {
            queue = new ArrayList<>();
            queues.put(pushId, queue);
        }
        queue.add(m);
        notifyAll();
    }

    /** Waits up to waitMillis for messages to this push id and takes them all (none when the wait runs out). */
    synchronized List<JSONObject> take(String pushId, long waitMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + waitMillis;
        while (!closed && !queues.containsKey(pushId)) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                break;
            }
            wait(left);
        }
        List<JSONObject> taken = queues.remove(pushId);
        return taken == null ? new ArrayList<JSONObject>() : taken;
    }

    synchronized void close() {
        closed = true;
        notifyAll();
    }
}
