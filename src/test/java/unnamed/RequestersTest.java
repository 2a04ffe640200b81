/*
 * Runs each requester against an in-process HTTP server on a loopback port. The server answers
 * with a status and body that the test sets before each call. Each call waits until the shared
 * Volley queue reports the request finished, then checks the code and message given to the
 * StatusCallback, along with any changes to caches and stored preferences.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestersTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Sent as the form body "a=1&", which is checked after the first call.
     */
    private final Map<String, String> params = Map.of("a", "1");
    private HttpServer server;
    private String url;
    /**
     * These are volatile because the server thread reads and writes them while the test thread
     * does the same.
     */
    private volatile int status;
    private volatile String answer;
    private volatile String received;

    interface Call {
        void run(StatusCallback cb);
    }

    @Before
    public void setUp() throws Exception {
        // Clearing every static instance gives each test new requesters tied to a new queue.
        VolleySingleton.instance = null;
        TransactionRequester.instance = null;
        ApiRequester.instance = null;
        BeneficiaryListApi.instance = null;
        StatusUpdateApi.instance = null;
        SessionRequester.instance = null;
        BeneficiaryCache.beneficiaries = new ArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Records the request body and replies with the current status. A length of -1 tells
        // HttpServer there is no body, because 0 would mean chunked.
        server.createContext("/", ex -> {
            received = new String(ex.getRequestBody().readAllBytes());
            byte[] b = answer.getBytes();
            ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/r";
    }

    @After
    public void tearDown() {
        // Stopping the queue keeps its dispatcher threads from running past the test.
        VolleySingleton.getInstance(ctx).getRequestQueue().stop();
        server.stop(0);
    }

    /**
     * Delivery goes through the main looper, so the loop idles it up to 500 times with 10 ms
     * sleeps, about 5 seconds. The result is the callback's pair, or null if the callback never
     * ran.
     */
    private String[] send(int code, String body, Call call) throws Exception {
        status = code;
        answer = body;
        String[][] told = {null};
        boolean[] done = {false};
        RequestQueue queue = VolleySingleton.getInstance(ctx).getRequestQueue();
        RequestQueue.RequestFinishedListener<Object> l = r -> done[0] = true;
        queue.addRequestFinishedListener(l);
        call.run((c, m) -> told[0] = new String[] {c, m});
        for (int i = 0; i < 500 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        queue.removeRequestFinishedListener(l);
        assertTrue(done[0]);
        return told[0];
    }

    private String[] txn(int code, String body) throws Exception {
        return send(code, body, cb -> TransactionRequester.getInstance(ctx).sendRequest(cb, url, params));
    }

    /**
     * The socket is closed before the URL is used, so nothing listens on that port and the
     * connection fails.
     */
    private String closedUrl() throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) {
            return "http://127.0.0.1:" + closed.getLocalPort() + "/r";
        }
    }

    private static String[] s(String... v) {
        return v;
    }

    @Test
    public void transactionRequester() throws Exception {
        // org.json accepts unquoted keys and values. A statuscode of TXN is reported as SEND with
        // the status text, and other codes such as ERR are passed through unchanged.
        assertArrayEquals(s("SEND", "sent"), txn(200, "{statuscode:TXN,status:sent}"));
        assertEquals("a=1&", received);
        assertArrayEquals(s("ERR", "low"), txn(200, "{statuscode:ERR,status:low}"));
        // A body that is not JSON gives ERROR with a fixed message, while the HTTP error codes
        // below map to their own constants. 400 falls back to the generic one.
        assertArrayEquals(s("ERROR", "Something wrong happening!!"), txn(200, "oops"));
        assertArrayEquals(s("ERROR", AppConstants.ERROR_NOT_FOUND), txn(404, "x"));
        assertArrayEquals(s("ERROR", AppConstants.ERROR_SERVER), txn(500, "x"));
        assertArrayEquals(s("ERROR", AppConstants.ERROR_UNAVAILABLE), txn(503, "x"));
        assertArrayEquals(s("ERROR", AppConstants.ERROR_GATEWAY_TIMEOUT), txn(504, "x"));
        assertArrayEquals(s("ERROR", AppConstants.ERROR_GENERIC), txn(400, "x"));
        url = closedUrl();
        // A refused connection also gives the generic error.
        assertArrayEquals(s("ERROR", AppConstants.ERROR_GENERIC), txn(200, ""));
    }

    @Test
    public void apiRequester() throws Exception {
        Call api = cb -> ApiRequester.getInstance(ctx).request(cb, url, params);
        assertArrayEquals(s("SEND", "ok"), send(200, "{statuscode:TXN,status:ok}", api));
        assertArrayEquals(s("ERR", "low"), send(200, "{statuscode:ERR,status:low}", api));
        // A JSON answer with no statuscode is treated as an error.
        assertArrayEquals(s("ERROR", "Something wrong happening!!"), send(200, "{status:ok}", api));
        assertArrayEquals(s("ERROR", AppConstants.ERROR_NOT_FOUND), send(404, "x", api));
        url = closedUrl();
        assertArrayEquals(s("ERROR", AppConstants.ERROR_GENERIC), send(200, "", api));
    }

    @Test
    public void beneficiaryListApi() throws Exception {
        Call api = cb -> BeneficiaryListApi.getInstance(ctx).request(cb, url, params);
        // BeneficiaryDetails is a JSON string holding an object, whose BeneficiaryDetail is itself
        // a string holding the array, so it is decoded at two levels.
        String entry = "{Name:Ann,BankName:B,BankBranch:C,BankCity:D,BankIfscode:E,BankAccountNumber:F,"
                + "BeneficiaryType:G,BeneficiaryCode:H,Status:I,OrgTransRefNum:J,OrgAckNo:K}";
        String body = "{ResponseCode:'0',SessionID:s1,ResponseMessage:hi,BeneficiaryDetails:"
                + "\"{BeneficiaryDetail:'[" + entry + "]'}\"}";
        // ResponseCode '0' gives the code BDL0 with the ResponseMessage, fills the cache and
        // stores the SessionID.
        assertArrayEquals(s("BDL0", "hi"), send(200, body, api));
        assertEquals(1, BeneficiaryCache.beneficiaries.size());
        Beneficiary b = BeneficiaryCache.beneficiaries.get(0);
        assertEquals("Ann F E K", b.name + " " + b.accountNumber + " " + b.bankIfsc + " " + b.orgAckNo);
        assertEquals("s1", new PrefsManager(ctx).prefs.getString(PrefsManager.KEY_SESSION_ID, null));
        // Without Name the entry fails to parse, giving ERROR, and the cache still holds the
        // earlier beneficiary.
        String[] bad = send(200, body.replace("Name:Ann,", ""), api);
        assertEquals("ERROR", bad[0]);
        assertEquals(b, BeneficiaryCache.beneficiaries.get(0));
        // A literal null body gives ELSE, and ResponseCode '1' gives FAILED with its message.
        assertArrayEquals(s("ELSE", "Server not Responding!"), send(200, "null", api));
        assertArrayEquals(s("FAILED", "no"), send(200, "{ResponseCode:'1',SessionID:s2,ResponseMessage:no}", api));
        url = closedUrl();
        assertArrayEquals(s("ERROR", AppConstants.ERROR_GENERIC), send(200, "", api));
    }

    @Test
    public void statusUpdateApi() throws Exception {
        Call api = cb -> StatusUpdateApi.getInstance(ctx).request(cb, url, params);
        // SUCCESS becomes UPDATE, FAILED stays FAILED, any other statuscode is echoed with "Server
        // not Responding!", and an empty body gives ELSE.
        assertArrayEquals(s("UPDATE", "done"), send(200, "{statuscode:SUCCESS,status:done}", api));
        assertArrayEquals(s("FAILED", "no"), send(200, "{statuscode:FAILED,status:no}", api));
        assertArrayEquals(s("X", "Server not Responding!"), send(200, "{statuscode:X,status:no}", api));
        assertArrayEquals(s("ELSE", "Server not Responding!"), send(200, "", api));
        url = closedUrl();
        assertArrayEquals(s("ERROR", AppConstants.ERROR_GENERIC), send(200, "", api));
    }

    @Test
    public void sessionRequester() throws Exception {
        Call api = cb -> SessionRequester.getInstance(ctx).sendRequest(cb, url, params);
        // The callback is never called for either ResponseCode.
        assertNull(send(200, "{ResponseCode:'0',SessionID:s1,ResponseMessage:m}", api));
        assertNull(send(200, "{ResponseCode:'1',SessionID:s2,ResponseMessage:m}", api));
        send(200, "{ResponseCode:'0',SessionID:s3}", api);
        // Only s1 was stored. Neither ResponseCode '1' nor an answer missing ResponseMessage
        // replaced it.
        assertEquals("s1", new PrefsManager(ctx).prefs.getString(PrefsManager.KEY_SESSION_ID, null));
    }
}
