// Stand-in for the NLS recognition server (the engine can't be had): a loopback WebSocket server (RFC 6455)
// that accepts a session with a token, counts the audio it is sent (16 kHz 16-bit mono PCM) and, on "stop",
// answers with a result computed from what it received.
package recognition;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Locale;
import java.util.UUID;

public class RecognitionServer implements Closeable {

    private static final String WEBSOCKET_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private static final int BYTES_PER_MS = 16000 * 2 / 1000;

    private final ServerSocket server;

    public RecognitionServer() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        final Socket client = server.accept();
                        daemon(new Runnable() {
                            @Override
                            public void run() {
                                serve(client);
                            }
                        });
                    }
                } catch (IOException closed) {
                    // the server was closed
                }
            }
        });
    }

    public String getUrl() {
        String host = server.getInetAddress().getHostAddress();
        return "ws://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + server.getLocalPort() + "/asr";
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task, "recognition-server");
        thread.setDaemon(true);
        thread.start();
    }

    private void serve(Socket socket) {
        try (Socket ignored = socket) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            String key = null;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                if (line.toLowerCase(Locale.ROOT).startsWith("sec-websocket-key:")) {
                    key = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            if (key == null) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] digest = MessageDigest.getInstance("SHA-1").digest((key + WEBSOCKET_GUID).getBytes(StandardCharsets.UTF_8));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + Base64.getEncoder().encodeToString(digest) + "\r\n\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            out.flush();
            new Session(in, out).run();
        } catch (Exception gone) {
            // the client went away
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new IOException("end of stream in the handshake");
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        return new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    /** One client's session: reads its frames and answers its text messages. */
    private static class Session {
        private final DataInputStream in;
        private final DataOutputStream out;
        private String sessionId;
        private String language;
        private int frames;
        private long bytes;

        Session(DataInputStream in, DataOutputStream out) {
            this.in = in;
            this.out = out;
        }

        void run() throws IOException {
            while (true) {
                int first = in.readUnsignedByte();
                int second = in.readUnsignedByte();
                long length = second & 0x7f;
                if (length == 126) {
                    length = in.readUnsignedShort();
                } else if (length == 127) {
                    length = in.readLong();
                }
                byte[] mask = new byte[4];
                if ((second & 0x80) != 0) {
                    in.readFully(mask);
                }
                byte[] payload = new byte[(int) length];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                int opcode = first & 0x0f;
                if (opcode == 8) {
                    send(8, payload);
                    return;
                } else if (opcode == 9) {
                    send(10, payload);
                } else if (opcode == 2) {
                    frames++;
                    bytes += payload.length;
                } else if (opcode == 1 && !onText(new String(payload, StandardCharsets.UTF_8))) {
                    send(8, new byte[]{0x03, (byte) 0xf0}); // close 1008, policy violation
                    return;
                }
            }
        }

        /** Answers one text message; false ends the connection. */
        private boolean onText(String text) throws IOException {
            JsonObject message = new JsonParser().parse(text).getAsJsonObject();
            String type = string(message, "type");
            JsonObject reply = new JsonObject();
            if ("start".equals(type)) {
                // Any non-empty token opens a session here, since its value is never checked,
                // while a live recognition service accepts only a token it issued.
                if (string(message, "token") == null || string(message, "token").isEmpty()) {
                    return sendError(reply, 401, "a token is required");
                }
                sessionId = string(message, "sessionId") != null ? string(message, "sessionId") : UUID.randomUUID().toString();
                language = string(message, "language");
                reply.addProperty("type", "started");
                reply.addProperty("sessionId", sessionId);
            } else if ("stop".equals(type) && sessionId != null) {
                long durationMs = bytes / BYTES_PER_MS;
                JsonObject result = new JsonObject();
                // The text reports counts rather than the words spoken, as a live recognizer
                // would. The duration is bytes / 32, since 16000 samples of 2 bytes make 32 bytes
                // per ms, so 64000 bytes of audio give 2000 ms.
                result.addProperty("text", String.format(Locale.ROOT, "%d frames, %d bytes, %d ms of %s audio",
                        frames, bytes, durationMs, language));
                result.addProperty("frames", frames);
                result.addProperty("bytes", bytes);
                result.addProperty("durationMs", durationMs);
                reply.addProperty("type", "result");
                reply.add("result", result);
                frames = 0;
                bytes = 0;
            } else {
                return sendError(reply, 400, "unexpected message: " + type);
            }
            send(1, reply.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        }

        private boolean sendError(JsonObject reply, int code, String text) throws IOException {
            JsonObject error = new JsonObject();
            error.addProperty("code", code);
            error.addProperty("message", text);
            reply.addProperty("type", "error");
            reply.add("error", error);
            send(1, reply.toString().getBytes(StandardCharsets.UTF_8));
            return false;
        }

        private static String string(JsonObject object, String name) {
            JsonElement element = object.get(name);
            return element == null || element.isJsonNull() ? null : element.getAsString();
        }

        private void send(int opcode, byte[] payload) throws IOException {
            out.writeByte(0x80 | opcode);
            if (payload.length < 126) {
                out.writeByte(payload.length);
            } else if (payload.length < 65536) {
                out.writeByte(126);
                out.writeShort(payload.length);
            } else {
                out.writeByte(127);
                out.writeLong(payload.length);
            }
            out.write(payload);
            out.flush();
        }
    }
}
