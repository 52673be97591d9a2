package stubs;

import java.util.Map;

/** Test-only control of the stand-in payment server: fresh state, accounts, and payments made. */
public class Payments {

    public static void reset() {
        PaymentServer.accounts.clear();
        PaymentServer.orders.clear();
        PaymentServer.paidOrders.clear();
        PaymentServer.purchased.clear();
    }

    public static void register(String email, String password, String contact) throws Exception {
        PaymentServer.call("CreateUser", Map.of("name", email, "email", email, "password", password, "contact", contact));
    }

    public static String password(String email) {
        return PaymentServer.find("email", email).get("password");
    }

    /** Stands for the server out of reach, until the next screen opened starts it again. */
    public static void unreachable() {
        StandInServer.server.stop(0);
        StandInServer.server = null;
    }

    /** Stands for the customer paying an OTC token at an outlet. */
    public static void markPaid(String orderId) {
        PaymentServer.paidOrders.add(orderId);
    }
}
