/* Part of the stand-in for the app's REST backend (see BackendServer). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The video player service that the download code asks for video addresses (seed "down_videos",
 * one entry a lesson: a recorded video by "video_id", or a replay by "room_id" + "session_id", each
 * with the "token" it is handed out with, "duration" in seconds, "definitions" [{type, size}] and for
 * a replay "signal_size"), and its CDN: a second small HTTP server on loopback that serves the files
 * (a small MP4 container for a video, bytes for a replay's signal file), with byte ranges, at a
 * limited rate so that progress can be seen.
 *
 * GET vod/video/playinfo?vid=&token=                       -> {video_id, title, duration, definitions:[{type, size, cdn_list:[{url, enc_url}]}]}
 * GET vod/playback/playinfo?room_id=&session_id=&token=    -> the same plus signal:{url, size}
 */
final class DownApi {

    /** Bytes a second the CDN sends a file at. */
    private static final int RATE = 256 * 1024;
    private static final int CHUNK = 8 * 1024;
    private static final Pattern VIDEO_FILE = Pattern.compile("/cdn([12])/video/(\\d+(?:s\\d+)?)_(\\d+)\\.mp4");
    private static final Pattern SIGNAL_FILE = Pattern.compile("/cdn([12])/signal/(\\d+)_(\\d+)\\.sig");

    private final Store store;
    private HttpServer cdn;

    DownApi(Store store) {
        this.store = store;
    }

    void register(BackendServer s) {
        s.route("GET", "vod/video/playinfo", this::videoInfo);
        s.route("GET", "vod/playback/playinfo", this::playbackInfo);
    }

    private JsonElement videoInfo(Call c) {
        long vid = Out.toInt(c.param("vid"), 0);
        for (JsonObject v : store.objects("down_videos")) {
            if (v.has("video_id") && v.get("video_id").getAsLong() == vid) {
                checkToken(v, c);
                return Out.ok(info(v, "video/" + vid));
            }
        }
        throw new Out.Fail(404, "视频不存在");
    }

    private JsonElement playbackInfo(Call c) {
        long room = Out.toInt(c.param("room_id"), 0);
        long session = Out.toInt(c.param("session_id"), 0);
        for (JsonObject v : store.objects("down_videos")) {
            if (v.has("room_id") && v.get("room_id").getAsLong() == room && Out.getInt(v, "session_id", 0) == session) {
                checkToken(v, c);
                JsonObject info = info(v, "video/" + room + "s" + session);
                JsonObject signal = new JsonObject();
                signal.addProperty("url", cdnBase() + "cdn1/signal/" + room + "_" + session + ".sig");
                signal.addProperty("size", v.get("signal_size").getAsLong());
                info.add("signal", signal);
                return Out.ok(info);
            }
        }
        throw new Out.Fail(404, "回放不存在");
    }

    private static void checkToken(JsonObject v, Call c) {
        String token = c.param("token");
        if (token == null || !token.equals(Out.getString(v, "token", null))) {
            throw new Out.Fail(401, "视频token无效");
        }
    }

    /** The entry's definitions, each at two CDN addresses (file name: {id}_{definition type}). */
    private JsonObject info(JsonObject v, String file) {
        JsonObject info = new JsonObject();
        info.addProperty("title", Out.getString(v, "title", ""));
        info.addProperty("duration", v.get("duration").getAsLong());
        JsonArray definitions = new JsonArray();
        for (JsonElement e : v.getAsJsonArray("definitions")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("type", d.get("type").getAsInt());
            out.addProperty("size", d.get("size").getAsLong());
            JsonArray cdnList = new JsonArray();
            for (int n = 1; n <= 2; n++) {
                String url = cdnBase() + "cdn" + n + "/" + file + "_" + d.get("type").getAsInt() + ".mp4";
                JsonObject cdnInfo = new JsonObject();
                cdnInfo.addProperty("url", url);
                // The stand-in sends the transport form in plain.
                cdnInfo.addProperty("enc_url", url);
                cdnList.add(cdnInfo);
            }
            out.add("cdn_list", cdnList);
            definitions.add(out);
        }
        info.add("definitions", definitions);
        return info;
    }

    // ------------------------------------------------------------------ CDN

    private synchronized String cdnBase() {
        if (cdn == null) {
            try {
                cdn = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException("CDN stand-in could not start", e);
            }
            cdn.createContext("/", this::serveFile);
            cdn.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "cdn-stand-in");
                t.setDaemon(true);
                return t;
            }));
            cdn.start();
        }
        return "http://127.0.0.1:" + cdn.getAddress().getPort() + "/";
    }

    /** Answers the whole file (200) or, for "Range: bytes=N-", the rest from N (206). */
    private void serveFile(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        long size = fileSize(path);
        if (size < 0) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        long start = 0;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-")) {
            start = Long.parseLong(range.substring(6, range.length() - 1));
        }
        if (start > size) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + size);
            ex.sendResponseHeaders(416, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream");
        if (range != null) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (size - 1) + "/" + size);
        }
        long length = size - start;
        ex.sendResponseHeaders(range != null ? 206 : 200, length == 0 ? -1 : length);
        try (OutputStream os = ex.getResponseBody()) {
            byte[] buf = new byte[CHUNK];
            for (long at = start; at < size; ) {
                int n = (int) Math.min(CHUNK, size - at);
                for (int i = 0; i < n; i++) {
                    buf[i] = fileByte(at + i);
                }
                os.write(buf, 0, n);
                os.flush();
                at += n;
                Thread.sleep(1000L * n / RATE);
            }
        } catch (InterruptedException | IOException e) {
            // the client paused (closed the connection) or the server stops
        }
        ex.close();
    }

    /** Size of the file the path names, or -1 when the seed has no such file. */
    private long fileSize(String path) {
        Matcher video = VIDEO_FILE.matcher(path);
        Matcher signal = SIGNAL_FILE.matcher(path);
        synchronized (store) {
            for (JsonObject v : store.objects("down_videos")) {
                if (video.matches()) {
                    String id = v.has("video_id") ? v.get("video_id").getAsString()
                            : v.get("room_id").getAsString() + "s" + Out.getInt(v, "session_id", 0);
                    if (!id.equals(video.group(2))) {
                        continue;
                    }
                    for (JsonElement d : v.getAsJsonArray("definitions")) {
                        if (d.getAsJsonObject().get("type").getAsString().equals(video.group(3))) {
                            return d.getAsJsonObject().get("size").getAsLong();
                        }
                    }
                } else if (signal.matches() && v.has("room_id") && v.get("room_id").getAsString().equals(signal.group(2))
                        && String.valueOf(Out.getInt(v, "session_id", 0)).equals(signal.group(3))) {
                    return v.get("signal_size").getAsLong();
                }
            }
        }
        return -1;
    }

    /**
     * Byte at of every file: an MP4 "ftyp" box (isom), then a "free" box to the end whose content is
     * a fixed pattern, so a resumed download can be checked byte for byte.
     */
    static byte fileByte(long at) {
        final byte[] ftyp = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        if (at < ftyp.length) {
            return ftyp[(int) at];
        }
        if (at < ftyp.length + 8) {
            final byte[] free = {0, 0, 0, 0, 'f', 'r', 'e', 'e'};
            return free[(int) (at - ftyp.length)];
        }
        return (byte) (at * 31 % 251);
    }
}
