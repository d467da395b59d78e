/*
 * Text helpers: one reads an asset file into a string and parses it with Gson, the other reads an
 * OkHttp ResponseBody's content from a copy of its buffer.
 */
package app.util;

import android.content.res.AssetManager;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class ResponseUtils {
    public static <T> T readJsonAsset(String file, Class<T> classOfT) {
        StringBuilder buf = new StringBuilder();
        AssetManager assets = AppContext.getContext().getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assets.open(file), "utf-8"))) {

            String line;
            while ((line = bf.readLine()) != null) {
                // readLine drops line breaks, so the lines are joined with nothing between them.
                // If reading fails partway, whatever was read so far is still handed to Gson.
                buf.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new Gson().fromJson(buf.toString(), classOfT);
    }

    public static String readResponseBody(ResponseBody body) {
        Charset UTF8 = Charset.forName("UTF-8");
        // Retrieve the source of the body
        BufferedSource source = body.source();
        try {
            // Buffer the entire body.
            source.request(Long.MAX_VALUE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Buffer buffer = source.buffer();
        Charset charset = UTF8;
        MediaType contentType = body.contentType();
        // Read from the buffer what we need
        if (contentType != null) {
            try {
                // charset(UTF8) returns the charset declared in the header, or UTF-8 when none is
                // declared. An unsupported name is printed and UTF-8 is kept.
                charset = contentType.charset(UTF8);
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }
        // Reading from a clone leaves the source's buffer intact, so the body's bytes are still
        // there for its own consumer.
        return buffer.clone().readString(charset);
    }
}
