// Stands in for the storage services the app uploads to: Qiniu (upload tokens from
// <base>qiniutoken / qiniuEmojiToken, form upload as a multipart POST to the upload host) and
// Aliyun OSS (STS credentials from <base>oss/sts, PutObject as a PUT of /<bucket>/<key>).
// Files are kept in memory and served back at <base>files/<bucket>/<key>.
package com.calmeno.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps every uploaded object in memory under bucket/key and answers Qiniu form uploads and OSS
 * PutObject calls. Unlike real Qiniu, which signs with the account's secret key, tokens here are
 * signed with a random key made per instance, so a token from one instance fails on another.
 */
final class Uploads {
    static final String QINIU_AK = "stub-qiniu-ak";
    private final byte[] secret = UUID.randomUUID().toString().getBytes(StandardCharsets.US_ASCII);
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** OSS STS AccessKeyId -> SecurityToken */
    private final Map<String, String> sts = new ConcurrentHashMap<>();

    static final class Reply {
        final int status; final String type; final byte[] body; final Map<String, String> headers = new LinkedHashMap<>();
        Reply(int status, String type, String body) { this.status = status; this.type = type; this.body = body.getBytes(StandardCharsets.UTF_8); }
    }

    // ---- Qiniu ----

    /** An upload token as the Qiniu SDK parses it: ak:sign:base64url({"scope","deadline"}). */
    String qiniuToken(String bucket, long now) {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", bucket);
        policy.addProperty("deadline", now / 1000 + 3600);
        String encoded = b64url(policy.toString().getBytes(StandardCharsets.UTF_8));
        return QINIU_AK + ":" + b64url(hmac("HmacSHA1", encoded)) + ":" + encoded;
    }

    Reply qiniuUpload(String contentType, byte[] body, long now) {
        Map<String, byte[]> parts = multipart(contentType, body);
        String token = str(parts.get("token"));
        byte[] data = parts.get("file");
        String bucket = null;
        if (token != null) {
            String[] t = token.split(":");
            if (t.length == 3 && t[0].equals(QINIU_AK) && t[1].equals(b64url(hmac("HmacSHA1", t[2])))) {
                JsonObject policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(t[2]), StandardCharsets.UTF_8)).getAsJsonObject();
                if (policy.get("deadline").getAsLong() * 1000 > now) bucket = policy.get("scope").getAsString().split(":")[0];
            }
        }
        Reply r;
        if (bucket == null) r = new Reply(401, "application/json", "{\"error\":\"bad token\"}");
        else if (data == null) r = new Reply(400, "application/json", "{\"error\":\"file is empty\"}");
        else {
            String hash = etag(data);
            String key = parts.containsKey("key") ? str(parts.get("key")) : hash;
            files.put(bucket + "/" + key, data);
            JsonObject o = new JsonObject();
            o.addProperty("key", key);
            o.addProperty("hash", hash);
            r = new Reply(200, "application/json", o.toString());
        }
        r.headers.put("X-Reqid", "stub" + Long.toHexString(System.nanoTime()));
        return r;
    }

    /** Qiniu's etag of a file under 4 MB: 0x16 then the SHA-1, url-safe base64. */
    private static String etag(byte[] data) {
        // Every file gets this single-block form whatever its size, whereas Qiniu gives a file
        // over 4 MB the prefix 0x96 and the SHA-1 of its per-block SHA-1s, so for large files the
        // returned hash differs from the real one.
        byte[] sha = digest("SHA-1", data), e = new byte[21];
        e[0] = 0x16;
        System.arraycopy(sha, 0, e, 1, 20);
        return b64url(e);
    }

    // ---- OSS ----

    /** The JSON an STS app server gives OSSAuthCredentialsProvider. */
    String ossSts(long now) {
        String ak = "STS.stub" + Long.toHexString(System.nanoTime()), token = UUID.randomUUID().toString();
        sts.put(ak, token);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject o = new JsonObject();
        o.addProperty("StatusCode", 200);
        o.addProperty("AccessKeyId", ak);
        o.addProperty("AccessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("SecurityToken", token);
        o.addProperty("Expiration", f.format(new Date(now + Store.HOUR)));
        return o.toString();
    }

    /** PutObject: path-style /<bucket>/<key>, or virtual-host style <bucket>.<host> with /<key>. */
    Reply ossPut(String host, String path, String authorization, String securityToken, byte[] body) {
        String ak = authorization != null && authorization.startsWith("OSS ") && authorization.indexOf(':') > 4
                ? authorization.substring(4, authorization.indexOf(':')) : null;
        Reply r;
        // Only the AccessKeyId and the security token are checked: the signature after the colon
        // is never verified, and the Expiration that ossSts reports is never enforced, whereas OSS
        // rejects a request with a wrong signature or expired STS credentials.
        if (ak == null || !sts.containsKey(ak) || !sts.get(ak).equals(securityToken)) {
            r = new Reply(403, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>InvalidAccessKeyId</Code>"
                    + "<Message>The OSS Access Key Id you provided does not exist in our records.</Message></Error>");
        } else {
            String h = host == null ? "" : host.split(":")[0];
            String object = path.startsWith("/") ? path.substring(1) : path;
            if (!h.matches("[0-9.]+|localhost") && h.indexOf('.') > 0) object = h.substring(0, h.indexOf('.')) + "/" + object;
            files.put(object, body);
            r = new Reply(200, "text/plain", "");
            r.headers.put("ETag", "\"" + hex(digest("MD5", body)).toUpperCase(Locale.ROOT) + "\"");
            r.headers.put("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(body)));
        }
        r.headers.put("x-oss-request-id", "stub" + Long.toHexString(System.nanoTime()));
        return r;
    }

    /** CRC-64/ECMA-182 as OSS reports it (reflected, all-ones start and end). */
    static long crc64(byte[] data) {
        long crc = -1L;
        for (byte b : data) {
            crc ^= b & 0xff;
            for (int k = 0; k < 8; k++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
        }
        return ~crc;
    }

    // ---- helpers ----

    /** name -> bytes of each part of a multipart/form-data body. */
    static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        int bi = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (bi < 0) return parts;
        String boundary = contentType.substring(bi + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int ni = head.indexOf("name=\"");
            if (ni >= 0) {
                String name = head.substring(ni + 6, head.indexOf('"', ni + 6));
                parts.put(name, Arrays.copyOfRange(body, headEnd + 4, next - 2));
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private byte[] hmac(String alg, String data) {
        try {
            Mac mac = Mac.getInstance(alg);
            mac.init(new SecretKeySpec(secret, alg));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String sign(String data) { return b64url(hmac("HmacSHA256", data)); }

    static byte[] digest(String alg, byte[] data) {
        try { return MessageDigest.getInstance(alg).digest(data); } catch (Exception e) { throw new IllegalStateException(e); }
    }
    static String hex(byte[] b) { StringBuilder s = new StringBuilder(); for (byte x : b) s.append(String.format("%02x", x)); return s.toString(); }
    static String b64url(byte[] b) { return Base64.getUrlEncoder().encodeToString(b); }
    private static String str(byte[] b) { return b == null ? null : new String(b, StandardCharsets.UTF_8); }
}
