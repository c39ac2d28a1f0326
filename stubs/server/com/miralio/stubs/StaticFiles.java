/*
 * Serves the file under data/<folder> named by the path after its first segment, typed by
 * extension alone; empty names, directories and paths escaping the folder get 404.
 */
package com.miralio.stubs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** Stand-in for a plain web host (pages, radio stream, IPTV playlist and media, RSS feed): files under stubs/server/data. */
public class StaticFiles implements LoopbackServer.Handler {
    static final File DATA = new File(System.getProperty("user.dir"), "stubs/server/data");
    private final File root;

    StaticFiles(String folder) {
        root = new File(DATA, folder);
    }

    @Override
    public MockResponse handle(RecordedRequest request) throws IOException {
        String path = request.getRequestUrl().encodedPath();
        String name = path.substring(path.indexOf('/', 1) + 1);
        File file = new File(root, name).getCanonicalFile();
        if (name.isEmpty() || !file.getPath().startsWith(root.getCanonicalPath()) || !file.isFile()) {
            return new MockResponse().setResponseCode(404);
        }
        Buffer body = new Buffer().write(Files.readAllBytes(file.toPath()));
        return new MockResponse().setHeader("Content-Type", type(file.getName())).setBody(body);
    }

    static String type(String name) {
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (extension) {
            case "html": return "text/html; charset=utf-8";
            case "xml": return "application/rss+xml; charset=utf-8";
            case "json": return "application/json; charset=utf-8";
            case "m3u": return "audio/x-mpegurl";
            case "mp3": return "audio/mpeg";
            case "wav": return "audio/wav";
            case "mp4": return "video/mp4";
            case "png": return "image/png";
            case "jpg": return "image/jpeg";
            default: return "application/octet-stream";
        }
    }
}
