package standin;

import java.util.Iterator;

/** Tests only: settles a user's pending Alipay/WeChat payments as the gateway's notice would. */
public final class Payments {

    private Payments() {
    }

    /** Returns how many payments were settled. */
    public static int payPending(BackendServer server, String phone) {
        Backend backend = server.backend;
        synchronized (backend) {
            Backend.User user = backend.byPhone(phone);
            int settled = 0;
            for (Iterator<Backend.Payment> it = backend.payments.values().iterator(); it.hasNext(); ) {
                Backend.Payment payment = it.next();
                if (user != null && user.id.equals(payment.uid)
                        && (payment.type != 1 || backend.orders.get(payment.orderId).status == 4)) {
                    it.remove();
                    backend.settle(payment, false);
                    settled++;
                }
            }
            return settled;
        }
    }
}
