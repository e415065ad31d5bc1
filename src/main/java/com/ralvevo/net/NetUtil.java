/*
 * Downloads a URL's body as text over an HTTP GET and returns it whole, logging both the URL and
 * the body. The two methods differ only in connect timeout (300000 ms, five minutes, against 30000
 * ms) and in whether output is enabled on the connection.
 */
package com.ralvevo.net;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class NetUtil {

    public static String fetchText(String urlstr) throws IOException {
        URL url = new URL(urlstr);
        Log.e("NetUtil--getJsonData--line 25--", urlstr);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(300000);
        connection.setRequestMethod("GET");
        connection.setDoInput(true);
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int ch;
        do {
            // The body is read one byte at a time until -1, the end of the stream. No read timeout
            // is set, so a stalled server can block this loop.
            ch = in.read();
            if (ch == -1)
                break;
            out.write(ch);
            out.flush();
        } while (true);

        byte bytes[] = out.toByteArray();
        out.close();
        in.close();
        // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
        String str = new String(bytes);
        Log.e("NetUtil--getJsonData--line 42--",str);
        return str;
    }

    public static String fetchTextWithOutput(String urlstr) throws IOException {
        URL url = new URL(urlstr);
        Log.e("NetUtil--getJsonData--line 56--", urlstr);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(30000);
        connection.setRequestMethod("GET");
        connection.setDoInput(true);
        // Enabling output is the only difference from fetchText apart from the shorter timeout; no
        // body is written.
        connection.setDoOutput(true);
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int ch;
        do {
            ch = in.read();
            if (ch == -1)
                break;
            out.write(ch);
            out.flush();
        } while (true);

        byte bytes[] = out.toByteArray();
        out.close();
        in.close();
        String str = new String(bytes);
        Log.e("NetUtil--getJsonData--line 73--",str);
        return str;
    }

}
