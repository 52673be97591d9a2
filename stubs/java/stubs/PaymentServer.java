/*
 * Answers each API call from static in-memory state that lasts as long as the class. Accounts sit
 * in a list, and each account's id is its 1-based position when created. Tokens are stored on the
 * account map, and orders are kept by order id. A token-checked call only succeeds after getToken
 * has stored that token, and EasyPaisaCheckTransection only finds an order after EasyPaisaService
 * has saved it. All account lookups go through find, which matches nothing for a null or empty
 * value. Because of that, a missing token or contact fails the check instead of matching an
 * account where that field is absent.
 */
package stubs;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;

/**
 * Stand-in for the payment server (R.string.app_url + "APICall/..."), which can't be reached here:
 * accounts and orders in memory, product details from stubs/data/products.properties. Purchase
 * checks answer unpaid: nothing here adds to purchased or paidOrders; only a test may, to stand
 * for a payment made at an outlet.
 */
public class PaymentServer {
    static final Set<String> purchased = new HashSet<>();
    static final Set<String> paidOrders = new HashSet<>();

    static final List<Map<String, String>> accounts = new ArrayList<>();
    static final Map<String, Map<String, String>> orders = new HashMap<>();
    static final long TOKEN_LIFE = 3L * 24 * 60 * 60 * 1000;

    /** Answers one API call; params are the decoded form fields. */
    static synchronized String call(String name, Map<String, String> params) throws IOException, JSONException {
        JSONObject reply = new JSONObject();
        Map<String, String> account;
        switch (name) {
            case "getToken":
                account = find("email", params.get("username"));
                if (account == null) {
                    account = find("name", params.get("username"));
                }
                if (account == null || !account.get("password").equals(params.get("password"))) {
                    return status(reply, "Failure", "Invalid username or password.");
                }
                account.put("token", Long.toHexString(new Random().nextLong()));
                reply.put("user_id", account.get("id"));
                return status(reply, "Success", account.get("token"));
            case "CheckUserName":
                if (find("email", params.get("name")) != null) {
                    return status(reply, "Failure", "Email Already exists.");
                }
                if (find("contact", digits(params.get("contact"))) != null) {
                    return status(reply, "Failure", "Contact Already exists.");
                }
                return status(reply, "Success", "Available.");
            case "CheckZenlatorUser":
                return find("email", params.get("name")) != null ? status(reply, "Success", "User exists.")
                        : status(reply, "Failure", "No such user.");
            case "CreateUser":
                // name and email arrive encoded once more than the form needs
                String email = URLDecoder.decode(params.get("email"), "UTF-8");
                if (find("email", email) != null) {
                    return status(reply, "Failure", "Email Already exists.");
                }
                account = new HashMap<>();
                account.put("id", String.valueOf(accounts.size() + 1));
                account.put("name", URLDecoder.decode(params.get("name"), "UTF-8"));
                account.put("email", email);
                account.put("password", params.get("password"));
                account.put("contact", digits(params.get("contact")));
                accounts.add(account);
                return status(reply, "Success", "User created.");
            case "UpdateUserPassword":
                account = find("email", URLDecoder.decode(params.get("email"), "UTF-8"));
                if (account == null) {
                    return status(reply, "Failure", "No such user.");
                }
                account.put("password", params.get("password"));
                return status(reply, "Success", "Password updated.");
            case "getProductPriceWithStoreIdentifier":
                return reply.put("product_price", products().getProperty(params.get("idf") + ".product_price", "")).toString();
            case "getProductDetailsWithIdentifier":
                if (find("token", params.get("token")) == null) {
                    return status(reply, "Failure", "Invalid token.");
                }
                Properties products = products();
                for (String field : new String[]{"id", "product_name", "product_price", "product_image", "product_description"}) {
                    reply.put(field, products.getProperty(params.get("pidf") + "." + field, ""));
                }
                return reply.toString();
            case "CheckUserPurchases":
                if (find("token", params.get("token")) == null) {
                    return status(reply, "Failure", "Invalid token.");
                }
                return status(reply, "Success", purchased.contains(params.get("identifier")) ? "Purchased." : "Not purchased.");
            case "EasyPaisaService":
                return easyPaisa(params, reply);
            case "EasyPaisaCheckTransection":
                Map<String, String> order = orders.get(params.get("OrderID"));
                if (order == null) {
                    return reply.put("responseCode", "0001").toString();
                }
                reply.put("responseCode", "0000").put("orderId", params.get("OrderID"))
                        .put("transactionAmount", order.get("amount"))
                        .put("paymentTokenExiryDateTime", order.get("expiry"));
                String state = paidOrders.contains(params.get("OrderID")) ? "PAID"
                        : Long.parseLong(order.get("expires")) < System.currentTimeMillis() ? "EXPIRED" : "PENDING";
                return reply.put("transactionStatus", state).toString();
            case "saveTransection":
                return status(reply, "Success", "Saved.");
            default:
                return null;
        }
    }

    /** An Easy Paisa payment: OTC gives a token to pay at an outlet, MA charges a mobile account. */
    static String easyPaisa(Map<String, String> params, JSONObject reply) throws JSONException {
        if (find("token", params.get("token")) == null) {
            return reply.put("responseCode", "0002").toString();
        }
        String orderId = params.get("orderId");
        Map<String, String> order = new HashMap<>();
        long expires = System.currentTimeMillis() + TOKEN_LIFE;
        order.put("amount", params.get("PaymentAmount"));
        order.put("expires", String.valueOf(expires));
        order.put("expiry", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date(expires)));
        orders.put(orderId, order);
        reply.put("responseCode", "0000").put("orderId", orderId);
        if ("OTC".equals(params.get("PaymentType"))) {
            reply.put("paymentToken", String.valueOf(10000000 + new Random().nextInt(90000000)))
                    .put("storeId", "1001")
                    .put("transactionDateTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date()))
                    .put("paymentTokenExiryDateTime", order.get("expiry"))
                    .put("paymentTokenExiryDateTimeEditted",
                            new SimpleDateFormat("EEEE dd MMMM yyyy hh:mm a", Locale.US).format(new Date(expires)));
        }
        return reply.toString();
    }

    static String status(JSONObject reply, String status, String details) throws JSONException {
        return reply.put("status", status).put("details", details).toString();
    }

    static Map<String, String> find(String field, String value) {
        for (Map<String, String> account : accounts) {
            if (value != null && !value.isEmpty() && value.equals(account.get(field))) {
                return account;
            }
        }
        return null;
    }

    // a mobile number without its leading zeros; "" for none
    static String digits(String contact) {
        return contact == null ? "" : contact.replaceFirst("^0+", "");
    }

    /** The product details, by "<identifier>.<field>". */
    static Properties products() throws IOException {
        Properties products = new Properties();
        try (Reader in = new FileReader(new File(StandInServer.DATA, "products.properties"), StandardCharsets.UTF_8)) {
            products.load(in);
        }
        return products;
    }
}
