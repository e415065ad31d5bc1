// Stands in for the app's back-end server (ApiClient.baseUrl): answers its calls from stubs/data/server-data.txt.
package stub.server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ApiServer {

	static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg==");

	final Map<String, List<String[]>> data = new HashMap<>();
	final ServerSocket socket;

	ApiServer(String dataPath, int port) throws IOException {
		for (String line : Files.readAllLines(Paths.get(dataPath), StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty() || line.startsWith("#"))
				continue;
			String[] f = line.split("\\|", -1);
			data.computeIfAbsent(f[0], k -> new ArrayList<>()).add(Arrays.copyOfRange(f, 1, f.length));
		}
		// a bare socket: com.sun.net.httpserver answers 400 to the "//path" that ApiClient sends
		socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread(() -> {
			while (!socket.isClosed())
				try {
					Socket s = socket.accept();
					new Thread(() -> serve(s)).start();
				} catch (IOException e) {
					// closed by stop()
				}
		}, "ApiServer");
		t.setDaemon(true);
		t.start();
	}

	public static ApiServer start(String dataPath, int port) {
		try {
			return new ApiServer(dataPath, port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int port() {
		return socket.getLocalPort();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + port() + "/";
	}

	public void stop() {
		try {
			socket.close();
		} catch (IOException e) {
			// already closed
		}
	}

	public static void main(String[] args) throws InterruptedException {
		System.out.println(start(args[0], Integer.parseInt(args[1])).baseUrl());
		Thread.currentThread().join();
	}

	List<String[]> rows(String kind) {
		return data.getOrDefault(kind, new ArrayList<>());
	}

	String[] find(String kind, String id) {
		for (String[] r : rows(kind))
			if (r[0].equals(id))
				return r;
		return null;
	}

	// one request a connection, GET and POST alike
	void serve(Socket s) {
		try (Socket c = s) {
			InputStream in = new BufferedInputStream(c.getInputStream());
			String target = line(in).split(" ")[1];
			int length = 0;
			for (String h; !(h = line(in)).isEmpty();)
				if (h.toLowerCase().startsWith("content-length:"))
					length = Integer.parseInt(h.substring(15).trim());
			in.readNBytes(length);
			int i = target.indexOf('?');
			List<String> p = new ArrayList<>();
			for (String seg : (i < 0 ? target : target.substring(0, i)).split("/"))
				if (!seg.isEmpty())
					p.add(decode(seg));
			Map<String, String> q = new HashMap<>();
			for (String kv : (i < 0 ? "" : target.substring(i + 1)).split("&")) {
				int j = kv.indexOf('=');
				if (j > 0)
					q.put(decode(kv.substring(0, j)), decode(kv.substring(j + 1)));
			}
			String type = "image/png", a = null;
			byte[] body = PNG;
			if (p.isEmpty() || !p.get(0).equals("img")) {
				a = answer(p, q);
				body = a == null ? new byte[0] : a.getBytes(StandardCharsets.UTF_8);
				type = a != null && a.startsWith("{") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8";
			}
			OutputStream out = c.getOutputStream();
			out.write(("HTTP/1.1 " + (a == null && body != PNG ? "404 Not Found" : "200 OK") + "\r\nContent-Type: " + type
					+ "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
			out.write(body);
			out.flush();
		} catch (IOException | RuntimeException e) {
			// a broken request: drop the connection
		}
	}

	// one header line, bytes kept as ISO-8859-1 chars (decode() makes UTF-8 of them)
	static String line(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int c; (c = in.read()) != -1 && c != '\n';)
			if (c != '\r')
				b.write(c);
		return b.toString(StandardCharsets.ISO_8859_1);
	}

	String answer(List<String> p, Map<String, String> q) {
		int n = p.size();
		if (n == 0)
			return null;
		String s0 = p.get(0), s1 = n > 1 ? p.get(1) : "", s2 = n > 2 ? p.get(2) : "";
		int index = num(q.get("index"), 1), size = num(q.get("size"), 10);
		double[] at = lnglat(q.get("lnglat"));
		List<String> items = new ArrayList<>();
		switch (s0) {
		case "traceback": {
			String[] w = find("withdrawn", s1), t = find("trace", s1);
			if (w != null)
				items.add(item(w[1], "", "null"));
			else if (t != null && find("product", t[1]) != null) {
				String[] g = find("product", t[1]);
				items.add(item(g[3] + "|生产批号:" + t[2] + "|生产时间:" + t[3] + "|生产厂家:" + g[5] + "|产地:" + g[6],
						"url=" + enc(t[4]) + "&pics=" + enc(baseUrl() + "img/" + g[0] + ".png") + "&info=" + enc(t[5]),
						"id=" + g[0] + "&sysProdCode=" + t[0]));
			}
			return page(items, 1, 10);
		}
		case "products":
			if (n == 2) {
				String[] g = find("product", s1.replace("id=", ""));
				if (g != null)
					items.add(product(g));
			} else
				for (String[] g : rows("product"))
					if (s1.equals("0") ? g[3].contains(s2)
							: s1.equals("1") ? g[1].equals(s2) || g[3].contains(s2) || g[5].contains(s2)
							: s1.equals("2") && g[2].startsWith(s2))
						items.add(product(g));
			return page(items, index, size);
		case "contractors": {
			List<String[]> found = new ArrayList<>();
			for (String[] st : rows("store"))
				if (st[1].equals(s1) && sells(st, s2) && find("product", s2) != null)
					found.add(st);
			for (String[] st : sort(found, at))
				items.add(store(st, at, "price=" + enc(find("product", s2)[7]) + "&"));
			return page(items, index, size);
		}
		case "stores":
			if (n == 3 && s2.equals("products")) {
				String[] st = find("store", s1);
				for (String[] g : rows("product"))
					if (st != null && sells(st, g[0]))
						items.add(product(g));
			} else if (n == 2) {
				String[] st = find("store", s1.replace("id=", ""));
				if (st != null)
					items.add(store(st, at, ""));
			} else {
				List<String[]> found = new ArrayList<>();
				for (String[] st : rows("store"))
					if (st[2].contains(s2) || st[3].contains(s2))
						found.add(st);
				for (String[] st : sort(found, at))
					items.add(store(st, at, ""));
			}
			return page(items, index, size);
		case "prodcontentiamge": {
			String[] t = find("trace", s1);
			String id = t != null ? t[1] : s1;
			if (q.get("batchNo") != null)
				items.add(item("批次信息", "a=生产批号:" + q.get("batchNo") + "&b=生产时间:" + q.getOrDefault("prodDate", ""), ""));
			for (String[] c : rows("content"))
				if (c[0].equals(id))
					items.add(item(c[1], c[2].startsWith("pics=img/") ? "pics=" + enc(baseUrl() + c[2].substring(5)) : c[2], ""));
			return page(items, 1, 100);
		}
		case "attached": {
			String[] entry = find("attached", s1);
			if (entry != null)
				items.add(item(String.join("|", Arrays.copyOfRange(entry, 1, entry.length)), "", "id=" + s1));
			return page(items, 1, 10);
		}
		case "hotwords":
			for (String[] h : rows("hot"))
				if (h[0].equals(s1))
					items.add(h[1]);
			return String.join("\r\n", items);
		case "categories":
			items.add("商品品类");
			for (String[] c : rows("category"))
				items.add(c[0]);
			return String.join("\r\n", items);
		case "districts":
			for (String[] d : rows("district"))
				items.add(d[0]);
			return String.join("\r\n", items);
		case "district": {
			// 逐级按名称查找 省/市/县, 回答最后找到的一级的代码
			String parent = "";
			for (String name : p.subList(1, n))
				for (String[] d : rows("district")) {
					String[] c = d[0].split(",", -1);
					if (c[2].equals(parent) && bare(c[1]).equals(bare(name))) {
						parent = c[0];
						break;
					}
				}
			return parent;
		}
		case "checkUpdate":
			return "districts:" + rows("district").size() + "\r\nproduct:" + rows("product").size() + "\r\nstore:"
					+ rows("store").size();
		}
		return null;
	}

	String product(String[] g) {
		return item(g[3] + "|规格:" + g[4] + "|生产厂家:" + g[5] + "|产地:" + g[6],
				"pics=" + enc(baseUrl() + "img/" + g[0] + ".png") + "&price=" + enc(g[7]) + "&barcode=" + g[1],
				"id=" + g[0]);
	}

	String store(String[] st, double[] at, String price) {
		String distance = "";
		if (at != null) {
			double m = metres(st, at);
			distance = "distance=" + enc(m < 1000 ? Math.round(m) + "米" : String.format("%.1f公里", m / 1000)) + "&";
		}
		return item(st[2] + "|" + st[3], price + distance + "tel=" + st[4] + "&pics=" + enc(baseUrl() + "img/" + st[0] + ".png"),
				"id=" + st[0]);
	}

	static boolean sells(String[] st, String productId) {
		return st[7].equals("*") || Arrays.asList(st[7].split(",")).contains(productId);
	}

	static List<String[]> sort(List<String[]> stores, double[] at) {
		if (at != null)
			stores.sort((x, y) -> Double.compare(metres(x, at), metres(y, at)));
		return stores;
	}

	static double metres(String[] st, double[] at) {
		double la1 = Math.toRadians(Double.parseDouble(st[6])), la2 = Math.toRadians(at[1]);
		double dLng = Math.toRadians(Double.parseDouble(st[5]) - at[0]);
		double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	static double[] lnglat(String s) {
		try {
			String[] v = s.split(",");
			return new double[] { Double.parseDouble(v[0]), Double.parseDouble(v[1]) };
		} catch (RuntimeException e) {
			return null;
		}
	}

	static int num(String s, int def) {
		try {
			return Math.max(1, Integer.parseInt(s));
		} catch (RuntimeException e) {
			return def;
		}
	}

	static String bare(String name) {
		return name.replaceAll("[省市]$", "");
	}

	static String page(List<String> items, int index, int size) {
		int from = Math.min((index - 1) * size, items.size()), to = Math.min(from + size, items.size());
		return "{\"hasnext\":" + (to < items.size()) + ",\"show\":[" + String.join(",", items.subList(from, to)) + "]}";
	}

	static String item(String text, String param, String query) {
		return "{\"text\":" + js(text) + ",\"param\":" + js(param) + ",\"query\":" + js(query) + "}";
	}

	// JSON string; everything outside ASCII as \\uXXXX so the answer reads the same in any client charset
	static String js(String s) {
		StringBuilder b = new StringBuilder("\"");
		for (char c : s.toCharArray())
			if (c == '"' || c == '\\')
				b.append('\\').append(c);
			else if (c < 0x20 || c > 0x7e)
				b.append(String.format("\\u%04x", (int) c));
			else
				b.append(c);
		return b.append('"').toString();
	}

	static String enc(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	// %XX and raw UTF-8 bytes (kept as ISO-8859-1 chars) to text
	static String decode(String s) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
		for (int i = 0; i < b.length; i++)
			if (b[i] == '%' && i + 2 < b.length) {
				out.write(Integer.parseInt(new String(b, i + 1, 2, StandardCharsets.ISO_8859_1), 16));
				i += 2;
			} else
				out.write(b[i] == '+' ? ' ' : b[i]);
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}
}
