package com.dorrivik.stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in backend's data: tables of rows (JSON objects), seeded from the files of stubs/server/seed/
 * (each file a JSON object of tables; a table named in several files holds the rows of all) and changed by the endpoints. Callers hold the store's lock (the server serves one request at a time).
 */
public class Store {
    public static final String SEED = "stubs/server/seed";
    private Map<String, List<Map<String, Object>>> tables;

    public Store() {
        reset();
    }

    /** Back to the seeded data. */
    public synchronized void reset() {
        tables = new HashMap<>();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get(SEED), "*.json")) {
            for (Path file : files) {
                try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    // 同名的表由几个种子文件合起来
                    new Gson().<Map<String, List<Map<String, Object>>>>fromJson(in,
                            new TypeToken<Map<String, List<Map<String, Object>>>>() {
                            }.getType()).forEach((name, rows) -> tables.computeIfAbsent(name, k -> new ArrayList<>()).addAll(rows));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED, e);
        }
    }

    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row of the table whose field equals the value, or null. */
    public synchronized Map<String, Object> find(String table, String field, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (value != null && value.equals(row.get(field))) {
                return row;
            }
        }
        return null;
    }
}
