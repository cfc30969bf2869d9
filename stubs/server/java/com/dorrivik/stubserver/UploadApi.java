package com.dorrivik.stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in backend: file uploads (CuiUrl.fileUpload, and the rider's NetClassMethod.uploadImage). The multipart part "file" (one or more files)
 * is kept in the table "uploads" (url, name, size, bytes), and the answer's "urls" lists where each
 * file was stored; a GET of that url answers the stored bytes.
 */
public class UploadApi {
    private final StubServer server;
    private final Store store;

    UploadApi(StubServer server, Store store) {
        this.server = server;
        this.store = store;
        server.route(StubServer.MEMBER + "fileUpload", this::fileUpload);
        server.route(StubServer.RIDER + "uploadImage", this::fileUpload);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> fileUpload(Map<String, Object> body) throws StubServer.Refused {
        List<Map<String, Object>> files = (List<Map<String, Object>>) body.get("file");
        if (files == null || files.isEmpty()) {
            throw new StubServer.Refused("请选择要上传的图片");
        }
        List<String> urls = new ArrayList<>();
        for (Map<String, Object> file : files) {
            List<Map<String, Object>> uploads = store.table("uploads");
            String url = server.host() + "/upload/" + (uploads.size() + 1) + "-" + file.get("name");
            Map<String, Object> row = new HashMap<>(file);
            row.put("url", url);
            uploads.add(row);
            urls.add(url);
        }
        Map<String, Object> reply = new HashMap<>();
        reply.put("urls", urls);
        return reply;
    }

    /** The bytes stored for an uploaded file's url (its path, as requested), or 404. */
    static MockResponse download(Store store, String path) {
        for (Map<String, Object> file : store.table("uploads")) {
            if (HttpUrl.get((String) file.get("url")).encodedPath().equals(path)) {
                return new MockResponse().setBody(new Buffer().write((byte[]) file.get("bytes")));
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    /** A multipart/form-data body as fields: each part's name maps to a list of {name, size, bytes}. */
    static Map<String, Object> parts(RecordedRequest request) {
        String type = request.getHeader("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        // ISO-8859-1 keeps one char per byte, so the files' bytes come back unchanged
        String all = request.getBody().readString(StandardCharsets.ISO_8859_1);
        Map<String, Object> fields = new HashMap<>();
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, part.length() - 2);
            String field = between(headers, "name=\"");
            Map<String, Object> file = new HashMap<>();
            file.put("name", between(headers, "filename=\""));
            file.put("size", (double) content.length());
            file.put("bytes", content.getBytes(StandardCharsets.ISO_8859_1));
            ((List<Object>) fields.computeIfAbsent(field, k -> new ArrayList<>())).add(file);
        }
        return fields;
    }

    private static String between(String headers, String start) {
        int i = headers.indexOf(start);
        return i < 0 ? "" : headers.substring(i + start.length(), headers.indexOf('"', i + start.length()));
    }
}
