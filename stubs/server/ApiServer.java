/*
 * Answers the app's HTTP calls from in-memory state. handle reads each body, unzipping it when it
 * is gzip, then runs route under the server's own lock, which also guards the public readers. Any
 * parse or key error becomes a 400. route first serves the calls that carry no token: verify
 * links, remote config, log-in, sign-up and tickets. Then it requires an Authorization token whose
 * device signature verifies, dispatches the account calls, and finally splits the path for
 * manifests, subchunks and file records. Session calls work only after sign-up or a completed
 * log-in has stored a token, and a file verifies only once every subchunk, its preview and its
 * thumbnail are stored.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.msgpack.MessagePack;
import org.msgpack.type.Value;
import org.msgpack.type.ValueFactory;

/**
 * Stand-in for the app's servers, which can't be had here: the accounts API (sign-up, log-in and
 * re-authentication by e-mailed access code, the account key at /key/), the files API (chunks,
 * previews, verify), the media manifest sync, the account log (/userlog/), payment verification
 * (never validates a purchase: billing stays unpaid), reports of purchases not made, support
 * tickets and the remote config (the switchboard). One
 * HTTP server on 127.0.0.1 and a free port, keeping accounts, manifests and blobs in memory; it
 * never calls out. The e-mails it sends go to an outbox that the caller reads: access codes, and the
 * links that verify an address (sent at sign-up and for each address added or resent through the
 * account log; opening one, a plain GET, marks that address verified in the log).
 *
 * Signing, as RequestSigningInterceptor sends it: a Date header, and either "Signature: sig" (no
 * token: sign-up and log-in, checked with the key the request names) or "Authorization: token:sig"
 * (checked with the key of the device the token was given to). sig is the Base64 of SHA256withRSA
 * over stringToSign(method, Date, encoded path, app id, token).
 */
public final class ApiServer {

    /** One e-mail: the address it went to and the access code or the verification link in it. */
    public static final class Mail {
        public final String to;
        public final String code;
        public final String link;

        Mail(String to, String code, String link) {
            this.to = to;
            this.code = code;
            this.link = link;
        }
    }

    private static final class Account {
        final String email;
        final String trackingId = randomHex(8);
        final KeyPair key;
        String code;
        long logVersion;
        final Map<String, Row> log = new LinkedHashMap<>();
        final Map<String, EventLog> manifests = new HashMap<>();
        final Map<String, List<String>> records = new HashMap<>();
        final Map<String, List<String>> chunks = new HashMap<>();
        final Map<String, byte[]> blobs = new HashMap<>();
        final List<String> cancelledPurchases = new ArrayList<>();

        Account(String email, KeyPair key) {
            this.email = email;
            this.key = key;
        }
    }

    /** A device signed in to an account: its token, app id and key. */
    private static final class Session {
        final Account account;
        final String appId;
        final PublicKey key;

        Session(Account account, String appId, PublicKey key) {
            this.account = account;
            this.appId = appId;
            this.key = key;
        }
    }

    /** A log-in waiting for the e-mailed code. */
    private static final class PendingLogin {
        final Account account;
        final PublicKey key;
        final String code;

        PendingLogin(Account account, PublicKey key, String code) {
            this.account = account;
            this.key = key;
            this.code = code;
        }
    }

    /** One item of the account log. */
    private static final class Row {
        long version;
        boolean deleted;
        Map<Long, Value> data = new TreeMap<>();
    }

    /** The events of one media manifest; an event's server sequence number is its index + 1. */
    private static final class EventLog {
        final List<Map<Long, Value>> events = new ArrayList<>();
        final Set<String> uuids = new HashSet<>();
    }

    private static final class Reply {
        final int code;
        final byte[] body;
        final String type;
        final Map<String, String> headers = new HashMap<>();

        Reply(int code, byte[] body, String type) {
            this.code = code;
            this.body = body;
            this.type = type;
        }

        Reply header(String name, Object value) {
            headers.put(name, String.valueOf(value));
            return this;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String OCTETS = "application/octet-stream";
    private static final int ACK = 0;
    private static final long EMAIL_ITEM = 5;
    private static final long PRIMARY = 1;
    private static final long NEW = 0;
    private static final long PENDING = 1;
    private static final long VERIFIED = 2;

    private final MessagePack msgpack = new MessagePack();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, PendingLogin> pendingLogins = new HashMap<>();
    /** The verification links sent and not yet opened: their token, the account and the log item. */
    private final Map<String, Map.Entry<Account, String>> links = new HashMap<>();
    private final Map<String, String> config = new LinkedHashMap<>();
    private final List<Mail> outbox = new ArrayList<>();
    private final List<String> tickets = new ArrayList<>();
    private HttpServer http;
    private ExecutorService executor;

    private ApiServer() {
    }

    /** Starts a server on 127.0.0.1 and a free port. */
    public static ApiServer start() throws IOException {
        ApiServer server = new ApiServer();
        server.executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "api-server");
            thread.setDaemon(true);
            return thread;
        });
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.http.createContext("/", server::handle);
        server.http.setExecutor(server.executor);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The base URL, with no trailing slash, like the hosts the code names. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Every e-mail sent so far, oldest first. */
    public synchronized List<Mail> outbox() {
        return new ArrayList<>(outbox);
    }

    /** The text values of the account log's live items, as the server keeps them. */
    public synchronized List<String> accountLog(String email) {
        List<String> values = new ArrayList<>();
        for (Row row : accounts.get(email).log.values()) {
            for (Value value : row.deleted ? new ArrayList<Value>() : row.data.values()) {
                if (value.isRawValue()) {
                    values.add(value.asRawValue().getString());
                }
            }
        }
        return values;
    }

    /** The support tickets received so far, as "email: subject". */
    public synchronized List<String> tickets() {
        return new ArrayList<>(tickets);
    }

    /** The reasons of the purchases the account reported as not made ("canceled" or "failed"). */
    public synchronized List<String> cancelledPurchases(String email) {
        return new ArrayList<>(accounts.get(email).cancelledPurchases);
    }

    /** The ids of the items that the account's manifest events name, in server order. */
    public synchronized List<String> manifestItems(String email) {
        List<String> ids = new ArrayList<>();
        for (EventLog log : accounts.get(email).manifests.values()) {
            for (Map<Long, Value> event : log.events) {
                if (event.containsKey(10L)) {
                    ids.add(event.get(10L).asRawValue().getString());
                }
            }
        }
        return ids;
    }

    /** Sets a remote-config entry, e.g. an experiment {"isActive":true,"values":{...}}, as JSON. */
    public synchronized void putConfig(String key, String json) {
        config.put(key, json);
    }

    /** The text each request signature covers. */
    public static String stringToSign(String method, String date, String path, String appId, String token) {
        return method + "\n" + date + "\n" + path + "\n" + appId + "\n" + (token == null ? "" : token);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            long received = System.currentTimeMillis();
            byte[] body = readBody(exchange);
            synchronized (this) {
                reply = route(exchange, body, received);
            }
        } catch (IOException | RuntimeException | GeneralSecurityException e) {
            // A body, query or key that doesn't parse.
            reply = new Reply(400, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
        reply.headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
        if (reply.type != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.type);
        }
        exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    private Reply route(HttpExchange exchange, byte[] body, long received) throws IOException, GeneralSecurityException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String route = method + " " + path;
        if (method.equals("GET") && path.startsWith("/verify/")) {
            return verifyLink(path.substring("/verify/".length()));
        }
        switch (route) {
            case "GET /switchboard/android/user.php":
                return remoteConfig();
            case "POST /account/login/":
                return requestLogin(exchange, query);
            case "PUT /account/login/":
                return login(exchange, query);
            case "POST /signup/v3.1/":
                return signup(exchange, query);
            case "POST /support/tickets/":
                return supportTicket(exchange, body);
            default:
                break;
        }
        Session session = session(exchange);
        if (session == null) {
            return status(401);
        }
        Account account = session.account;
        switch (route) {
            case "GET /key/":
                return new Reply(200, account.key.getPublic().getEncoded(), OCTETS);
            case "POST /key/":
                Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
                cipher.init(Cipher.DECRYPT_MODE, account.key.getPrivate());
                return new Reply(200, cipher.doFinal(body), OCTETS);
            case "POST /account/auth/":
                account.code = mail(account.email);
                return status(200);
            case "PUT /account/auth/":
                if (account.code == null || !account.code.equals(query.get("code"))) {
                    return status(406);
                }
                account.code = null;
                putEmailStatus(account, VERIFIED);
                return new Reply(200, token(exchange).getBytes(StandardCharsets.UTF_8), "text/plain");
            case "PUT /v1/payments/":
                // Never validates a purchase: 422 reads as INVALID, so billing stays unpaid.
                return status(422);
            case "POST /account/purchase/cancelled/":
                return purchaseCancelled(account, body);
            case "POST /userlog/":
                return userLog(account, body, exchange.getRequestHeaders().getFirst("X-Manifest-Version"));
            default:
                break;
        }
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        int size = segments.size();
        boolean vault = size >= 3 && segments.get(0).equals("family") && segments.get(1).equals("vaults");
        if (method.equals("PUT") && (size == 2 && segments.get(0).equals("manifests") || vault && size == 3)) {
            return manifestSync(account, path, query, body, received);
        }
        if (method.equals("PUT") && size == 4 && segments.get(0).equals("files") && segments.get(1).equals("chunks")) {
            return putSubchunk(account, segments.get(3), body);
        }
        int record = size >= 4 && segments.get(0).equals("files") && segments.get(1).equals("v3.1") ? 3
                : vault && size >= 5 && segments.get(3).equals("files") ? 4 : -1;
        if (record > 0) {
            return files(account, method, String.join("/", segments.subList(0, record + 1)),
                    segments.subList(record + 1, size), body, exchange.getRequestHeaders().getFirst("X-KS-Hash"));
        }
        return status(404);
    }

    private Reply remoteConfig() {
        StringBuilder json = new StringBuilder("{");
        config.forEach((key, value) -> json.append(json.length() > 1 ? ",\"" : "\"").append(key.replace("\\", "\\\\").replace("\"", "\\\""))
                .append("\":").append(value));
        return new Reply(200, json.append('}').toString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    /** Sends the e-mail with a log-in code; the code is checked by the PUT that follows. */
    private Reply requestLogin(HttpExchange exchange, Map<String, String> query) throws GeneralSecurityException {
        PublicKey key = parseKey(query.get("key"));
        String appId = query.get("app");
        if (!signed(exchange, key, appId)) {
            return status(401);
        }
        Account account = accounts.get(query.get("email"));
        if (account == null) {
            return status(404);
        }
        pendingLogins.put(appId, new PendingLogin(account, key, mail(account.email)));
        return status(200);
    }

    private Reply login(HttpExchange exchange, Map<String, String> query) {
        String appId = query.get("app");
        PendingLogin pending = pendingLogins.get(appId);
        if (pending == null || !signed(exchange, pending.key, appId)) {
            return status(401);
        }
        if (!pending.code.equals(query.get("code"))) {
            return status(403);
        }
        pendingLogins.remove(appId);
        return json(newSession(pending.account, appId, pending.key), pending.account);
    }

    /** Creates the account and signs the device in; the e-mail carries a link that verifies it. */
    private Reply signup(HttpExchange exchange, Map<String, String> query) throws GeneralSecurityException {
        PublicKey key = parseKey(query.get("key"));
        String appId = query.get("app");
        String email = query.get("email");
        if (!signed(exchange, key, appId)) {
            return status(401);
        }
        if (email == null || !email.matches(".+@.+")) {
            return status(400);
        }
        if (accounts.containsKey(email)) {
            return status(441);
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        Account account = new Account(email, generator.generateKeyPair());
        accounts.put(email, account);
        putEmailStatus(account, PENDING);
        mailLink(account, "email0", email);
        return json(newSession(account, appId, key), account);
    }

    /** A verification link opened: the address it was sent for is verified, under a new version. */
    private Reply verifyLink(String token) {
        Map.Entry<Account, String> link = links.remove(token);
        Row row = link == null ? null : link.getKey().log.get(link.getValue());
        if (row == null || row.deleted) {
            return status(404);
        }
        row.data.put(12L, ValueFactory.createIntegerValue(VERIFIED));
        row.version = ++link.getKey().logVersion;
        return new Reply(200, "Address verified".getBytes(StandardCharsets.UTF_8), "text/plain");
    }

    /**
     * The account's own address as an item of its log (4 type, 10 address, 11 priority, 12
     * status), primary, under a new version.
     */
    private void putEmailStatus(Account account, long status) {
        Row row = account.log.computeIfAbsent("email0", id -> new Row());
        row.data.put(4L, ValueFactory.createIntegerValue(EMAIL_ITEM));
        row.data.put(10L, ValueFactory.createRawValue(account.email));
        row.data.put(11L, ValueFactory.createIntegerValue(PRIMARY));
        row.data.put(12L, ValueFactory.createIntegerValue(status));
        row.version = ++account.logVersion;
    }

    /** A purchase that the store didn't complete, reported with its reason. */
    private Reply purchaseCancelled(Account account, byte[] body) {
        String reason = query(new String(body, StandardCharsets.UTF_8)).get("reason");
        if (!"canceled".equals(reason) && !"failed".equals(reason)) {
            return status(400);
        }
        account.cancelledPurchases.add(reason);
        return status(200);
    }

    /** A support ticket ({"email","subject","body","tags"}) from a signed-in device, kept for the support team. */
    private Reply supportTicket(HttpExchange exchange, byte[] body) {
        String signature = exchange.getRequestHeaders().getFirst("Signature");
        boolean known = false;
        for (Session session : sessions.values()) {
            known |= signature != null && verify(exchange, session.key, signature, session.appId, null);
        }
        if (!known) {
            return status(401);
        }
        JsonObject ticket = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        if (!ticket.has("email") || !ticket.has("body") || !ticket.get("email").getAsString().matches(".+@.+")) {
            return status(400);
        }
        tickets.add(ticket.get("email").getAsString() + ": " + (ticket.has("subject") ? ticket.get("subject").getAsString() : ""));
        return status(201);
    }

    private Reply json(String token, Account account) {
        String json = "{\"token\":\"" + token + "\",\"tracking_id\":\"" + account.trackingId + "\"}";
        return new Reply(200, json.getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private String newSession(Account account, String appId, PublicKey key) {
        String token = randomHex(16);
        sessions.put(token, new Session(account, appId, key));
        return token;
    }

    private String mail(String to) {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        outbox.add(new Mail(to, code, null));
        return code;
    }

    /** Sends the link that verifies the address of the account log's item id. */
    private void mailLink(Account account, String id, String to) {
        String token = randomHex(16);
        links.put(token, new AbstractMap.SimpleEntry<>(account, id));
        outbox.add(new Mail(to, null, url() + "/verify/" + token));
    }

    /**
     * The account log: the body maps item ids to rows (0 local version, 1 id, 2 version, 3 deleted,
     * then the values). A row sent with the server's version replaces the stored one under a new
     * version; a row sent with another version lost a race and gets the stored row back. An e-mail
     * row applied with no status, or status new (added, or resent), gets its verification link
     * e-mailed and turns pending. The reply lists every row newer than X-Manifest-Version, and every
     * row sent with the local version it was sent with echoed (applied or not), so the device keeps
     * what it changed while the request was on its way.
     */
    private Reply userLog(Account account, byte[] body, String versionHeader) throws IOException {
        long since = versionHeader == null ? 0 : Long.parseLong(versionHeader);
        Map<String, Value> sent = new HashMap<>();
        for (Map.Entry<Value, Value> item : msgpack.read(body).asMapValue().entrySet()) {
            String id = item.getKey().asRawValue().getString();
            Map<Long, Value> fields = fields(item.getValue());
            long version = fields.containsKey(2L) ? fields.get(2L).asIntegerValue().getLong() : 0;
            boolean deleted = fields.containsKey(3L);
            Map<Long, Value> data = new TreeMap<>(fields);
            data.keySet().removeAll(Arrays.asList(0L, 1L, 2L, 3L));
            sent.put(id, fields.get(0L));
            Row row = account.log.get(id);
            boolean unchanged = row != null && (deleted ? row.deleted : data.isEmpty() || data.equals(row.data));
            if (row != null && row.version != version || unchanged) {
                continue;
            }
            if (row == null) {
                row = new Row();
                account.log.put(id, row);
            }
            row.deleted = deleted;
            row.data = deleted ? new TreeMap<>() : data;
            row.version = ++account.logVersion;
            Value type = data.get(4L);
            Value status = data.get(12L);
            if (type != null && type.asIntegerValue().getLong() == EMAIL_ITEM && data.containsKey(10L)
                    && (status == null || status.asIntegerValue().getLong() == NEW)) {
                data.put(12L, ValueFactory.createIntegerValue(PENDING));
                mailLink(account, id, data.get(10L).asRawValue().getString());
            }
        }
        List<Value> reply = new ArrayList<>();
        for (Map.Entry<String, Row> entry : account.log.entrySet()) {
            Row row = entry.getValue();
            if (row.version > since || sent.containsKey(entry.getKey())) {
                Map<Long, Value> fields = new TreeMap<>(row.data);
                fields.put(1L, ValueFactory.createRawValue(entry.getKey()));
                fields.put(2L, ValueFactory.createIntegerValue(row.version));
                if (row.deleted) {
                    fields.put(3L, ValueFactory.createBooleanValue(true));
                }
                if (sent.get(entry.getKey()) != null) {
                    fields.put(0L, sent.get(entry.getKey()));
                }
                reply.add(map(fields));
            }
        }
        return new Reply(200, msgpack.write(ValueFactory.createArrayValue(reply.toArray(new Value[0]))), OCTETS)
                .header("X-Manifest-Version", account.logVersion);
    }

    /**
     * A media manifest: the body lists events (1 uuid, 2 type, 3 device sequence number, 4 time,
     * 5 changeset, 10 item id, 11 fields). New events are kept under the next server sequence
     * number. The reply lists, in server order, an ACK for each event sent and every other event
     * after ?ts; X-Timestamp-Range gives back ?range, the last device event taken.
     */
    private Reply manifestSync(Account account, String path, Map<String, String> query, byte[] body, long received)
            throws IOException {
        long ts = Long.parseLong(query.get("ts"));
        long range = Long.parseLong(query.get("range"));
        EventLog log = account.manifests.computeIfAbsent(path, key -> new EventLog());
        Set<String> sent = new HashSet<>();
        for (Value value : msgpack.read(body).asArrayValue()) {
            Map<Long, Value> event = fields(value);
            // An event without a uuid or a numeric type fails here, and the request gets a 400.
            String uuid = event.get(1L).asRawValue().getString();
            event.get(2L).asIntegerValue();
            sent.add(uuid);
            if (log.uuids.add(uuid)) {
                log.events.add(event);
                event.put(3L, ValueFactory.createIntegerValue((long) log.events.size()));
            }
        }
        List<Value> reply = new ArrayList<>();
        for (Map<Long, Value> event : log.events) {
            Value uuid = event.get(1L);
            if (sent.contains(uuid.asRawValue().getString())) {
                Map<Long, Value> ack = new TreeMap<>();
                ack.put(1L, uuid);
                ack.put(2L, ValueFactory.createIntegerValue(ACK));
                ack.put(3L, event.get(3L));
                reply.add(map(ack));
            } else if (event.get(3L).asIntegerValue().getLong() > ts) {
                reply.add(map(event));
            }
        }
        return new Reply(200, msgpack.write(ValueFactory.createArrayValue(reply.toArray(new Value[0]))), OCTETS)
                .header("X-Timestamp-Range", range)
                .header("X-Server-Time1", received)
                .header("X-Server-Time2", System.currentTimeMillis());
    }

    private Reply putSubchunk(Account account, String hash, byte[] body) throws IOException {
        if (!hash.equalsIgnoreCase(sha1(body))) {
            return status(400);
        }
        account.blobs.put("subchunk/" + hash, body);
        return status(201);
    }

    /**
     * One file: its chunk list ({"chunks":[{"hash","size","subchunks":[...]}]} up, the chunk hashes
     * down), its chunks put together from their subchunks, its preview and thumbnail (checked
     * against the SHA-1 in X-KS-Hash), and verify.
     */
    private Reply files(Account account, String method, String record, List<String> rest, byte[] body, String ksHash)
            throws IOException {
        String action = method + " " + String.join("/", rest);
        switch (action) {
            case "PUT ": {
                List<String> hashes = new ArrayList<>();
                for (Value chunk : get(msgpack.read(body), "chunks").asArrayValue()) {
                    String hash = get(chunk, "hash").asRawValue().getString();
                    List<String> subchunks = new ArrayList<>();
                    for (Value subchunk : get(chunk, "subchunks").asArrayValue()) {
                        subchunks.add(subchunk.asRawValue().getString());
                    }
                    hashes.add(hash);
                    account.chunks.put(hash, subchunks);
                }
                account.records.put(record, hashes);
                List<Value> present = new ArrayList<>();
                for (String hash : hashes) {
                    if (chunk(account, hash) != null) {
                        present.add(ValueFactory.createRawValue(hash));
                    }
                }
                return present.size() == hashes.size() ? status(201)
                        : new Reply(412, msgpack.write(ValueFactory.createArrayValue(present.toArray(new Value[0]))), OCTETS);
            }
            case "GET ": {
                List<String> hashes = account.records.get(record);
                if (hashes == null) {
                    return status(404);
                }
                List<Value> values = new ArrayList<>();
                for (String hash : hashes) {
                    values.add(ValueFactory.createRawValue(hash));
                }
                return new Reply(200, msgpack.write(ValueFactory.createArrayValue(values.toArray(new Value[0]))), OCTETS);
            }
            case "GET verify": {
                List<String> hashes = account.records.get(record);
                if (hashes == null) {
                    return status(404);
                }
                for (String hash : hashes) {
                    if (chunk(account, hash) == null) {
                        return status(453);
                    }
                }
                boolean preview = account.blobs.containsKey(record + "/preview");
                boolean thumbnail = account.blobs.containsKey(record + "/thumbnail");
                return status(preview && thumbnail ? 200 : !preview && !thumbnail ? 454 : !preview ? 455 : 456);
            }
            case "PUT preview":
            case "PUT thumbnail":
                if (ksHash == null || !ksHash.equalsIgnoreCase(sha1(body))) {
                    return status(400);
                }
                account.blobs.put(record + "/" + rest.get(0), body);
                return status(201);
            case "GET preview":
            case "GET thumbnail": {
                byte[] blob = account.blobs.get(record + "/" + rest.get(0));
                return blob == null ? status(404) : new Reply(200, blob, OCTETS);
            }
            default:
                break;
        }
        if (method.equals("GET") && rest.size() == 2 && rest.get(0).equals("chunks")) {
            List<String> hashes = account.records.get(record);
            byte[] chunk = hashes != null && hashes.contains(rest.get(1)) ? chunk(account, rest.get(1)) : null;
            return chunk == null ? status(404) : new Reply(200, chunk, OCTETS);
        }
        return status(404);
    }

    /** A chunk put together from its subchunks, or null while one is missing. */
    private static byte[] chunk(Account account, String hash) {
        List<String> subchunks = account.chunks.get(hash);
        if (subchunks == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String subchunk : subchunks) {
            byte[] bytes = account.blobs.get("subchunk/" + subchunk);
            if (bytes == null) {
                return null;
            }
            out.write(bytes, 0, bytes.length);
        }
        return out.toByteArray();
    }

    private Session session(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        int colon = authorization == null ? -1 : authorization.indexOf(':');
        if (colon < 0) {
            return null;
        }
        String token = authorization.substring(0, colon);
        Session session = sessions.get(token);
        return session != null && verify(exchange, session.key, authorization.substring(colon + 1), session.appId, token)
                ? session : null;
    }

    private static String token(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        return authorization.substring(0, authorization.indexOf(':'));
    }

    private static boolean signed(HttpExchange exchange, PublicKey key, String appId) {
        String signature = exchange.getRequestHeaders().getFirst("Signature");
        return signature != null && verify(exchange, key, signature, appId, null);
    }

    private static boolean verify(HttpExchange exchange, PublicKey key, String signature, String appId, String token) {
        String date = exchange.getRequestHeaders().getFirst("Date");
        if (key == null || appId == null || date == null) {
            return false;
        }
        try {
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(key);
            verifier.update(stringToSign(exchange.getRequestMethod(), date, exchange.getRequestURI().getRawPath(),
                    appId, token).getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.getDecoder().decode(signature));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /** A public key sent as PEM or as bare Base64 of its X.509 encoding. */
    private static PublicKey parseKey(String text) throws GeneralSecurityException {
        if (text == null) {
            return null;
        }
        String base64 = text.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(base64)));
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        try (InputStream body = in) {
            return body.readAllBytes();
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static Map<Long, Value> fields(Value value) {
        Map<Long, Value> fields = new TreeMap<>();
        for (Map.Entry<Value, Value> entry : value.asMapValue().entrySet()) {
            fields.put(entry.getKey().asIntegerValue().getLong(), entry.getValue());
        }
        return fields;
    }

    private static Value map(Map<Long, Value> fields) {
        List<Value> keysAndValues = new ArrayList<>();
        fields.forEach((key, value) -> {
            keysAndValues.add(ValueFactory.createIntegerValue(key));
            keysAndValues.add(value);
        });
        return ValueFactory.createMapValue(keysAndValues.toArray(new Value[0]));
    }

    /** The value under a string key of a msgpack map. */
    private static Value get(Value map, String name) {
        Value value = map.asMapValue().get(ValueFactory.createRawValue(name));
        if (value == null) {
            throw new IllegalArgumentException("missing " + name);
        }
        return value;
    }

    private static Reply status(int code) {
        return new Reply(code, new byte[0], null);
    }

    private static String sha1(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String randomHex(int bytes) {
        byte[] random = new byte[bytes];
        RANDOM.nextBytes(random);
        StringBuilder hex = new StringBuilder();
        for (byte b : random) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
