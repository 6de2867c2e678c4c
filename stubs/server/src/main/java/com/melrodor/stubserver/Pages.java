// Stands in for the MelroDor app's backend helpers: multipart and form parsing, the recipe web-page reader of the import plugin,
// and the small HTML pages and images this replacement server hands out.
package com.melrodor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

final class Pages {
    private Pages() { }

    record Part(String name, String filename, String type, byte[] data) {
        String text() { return new String(data, StandardCharsets.UTF_8); }
    }

    static Map<String, Part> multipart(byte[] body, String contentType) {
        Map<String, Part> parts = new LinkedHashMap<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!bm.find()) return parts;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) { pos = next; continue; }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            String name = find(head, "(?i)content-disposition:[^\\r\\n]*?\\bname=\"([^\"]*)\"");
            if (name != null) parts.put(name, new Part(name, find(head, "filename=\"([^\"]*)\""), find(head, "(?i)content-type:\\s*([^\\r\\n]+)"),
                    Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end))));
            pos = next;
        }
        return parts;
    }

    static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String find(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1).trim() : null;
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            m.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    // ---------------------------------------------------------------- reading a recipe page

    static String text(String html) {
        String t = html.replaceAll("(?s)<[^>]*>", " ").replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
        return t.replaceAll("\\s+", " ").trim();
    }

    static String attr(String tag, String name) { return find(tag, "(?i)\\b" + name + "\\s*=\\s*[\"']([^\"']*)[\"']"); }

    static List<String> items(String html, String keyword) {
        LinkedHashSet<String> out = new LinkedHashSet<>();
        String key = "(?:class|itemprop|id)\\s*=\\s*[\"'][^\"']*(?:" + keyword + ")[^\"']*[\"']";
        Matcher blocks = Pattern.compile("(?is)<(ul|ol|div|section)\\b[^>]*" + key + "[^>]*>(.*?)</\\1>").matcher(html);
        while (blocks.find()) {
            Matcher li = Pattern.compile("(?is)<(li|p)\\b[^>]*>(.*?)</\\1>").matcher(blocks.group(2));
            while (li.find()) if (!text(li.group(2)).isEmpty()) out.add(text(li.group(2)));
        }
        Matcher single = Pattern.compile("(?is)<(li|p|span)\\b[^>]*" + key + "[^>]*>(.*?)</\\1>").matcher(html);
        while (single.find()) if (!text(single.group(2)).isEmpty()) out.add(text(single.group(2)));
        return new ArrayList<>(out);
    }

    static JsonObject scrape(String html, String pageUrl) {
        LinkedHashSet<String> titles = new LinkedHashSet<>();
        LinkedHashMap<String, int[]> images = new LinkedHashMap<>();
        Matcher meta = Pattern.compile("(?is)<meta\\b[^>]*>").matcher(html);
        while (meta.find()) {
            String prop = attr(meta.group(), "property"), content = attr(meta.group(), "content");
            if (prop == null || content == null) continue;
            if (prop.equalsIgnoreCase("og:title")) titles.add(content.trim());
            if (prop.equalsIgnoreCase("og:image")) images.putIfAbsent(resolve(pageUrl, content), new int[]{640, 480});
        }
        for (String tag : new String[]{"h1", "title"}) {
            Matcher m = Pattern.compile("(?is)<" + tag + "\\b[^>]*>(.*?)</" + tag + ">").matcher(html);
            while (m.find()) if (!text(m.group(1)).isEmpty()) titles.add(text(m.group(1)));
        }
        Matcher img = Pattern.compile("(?is)<img\\b[^>]*>").matcher(html);
        while (img.find()) {
            String src = attr(img.group(), "src");
            if (src == null || src.startsWith("data:")) continue;
            images.putIfAbsent(resolve(pageUrl, src), new int[]{number(attr(img.group(), "width")), number(attr(img.group(), "height"))});
        }
        JsonArray imgs = new JsonArray();
        images.forEach((u, wh) -> imgs.add(Store.obj("path", u, "url", u, "width", wh[0], "height", wh[1])));
        return Store.obj("url", pageUrl, "titles", Store.arr(titles), "images", imgs, "ingredients", Store.arr(items(html, "ingredient")),
                "instructions", Store.arr(items(html, "instruction|direction|step|method")), "recipeId", 0);
    }

    static int number(String s) { try { return s == null ? 0 : Integer.parseInt(s.replaceAll("\\D", "")); } catch (NumberFormatException e) { return 0; } }

    static String resolve(String page, String ref) {
        try { return URI.create(page).resolve(ref.trim().replace(" ", "%20")).toString(); } catch (RuntimeException e) { return ref; }
    }

    // ---------------------------------------------------------------- pages and images served

    static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }

    static String recipePage(String title, String image, String ingredients, String directions) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(esc(title)).append("</title>");
        if (image != null) b.append("<meta property=\"og:image\" content=\"").append(esc(image)).append("\">");
        b.append("<meta property=\"og:title\" content=\"").append(esc(title)).append("\"></head><body><h1>").append(esc(title)).append("</h1>");
        if (image != null) b.append("<img src=\"").append(esc(image)).append("\" width=\"640\" height=\"480\" alt=\"\">");
        b.append("<h2>Ingredients</h2><ul class=\"ingredients\">");
        for (String l : ingredients.split("\n")) if (!l.isBlank()) b.append("<li>").append(esc(l.trim())).append("</li>");
        b.append("</ul><h2>Instructions</h2><ol class=\"instructions\">");
        for (String l : directions.split("\n")) if (!l.isBlank()) b.append("<li>").append(esc(l.trim())).append("</li>");
        return b.append("</ol></body></html>").toString();
    }

    static String samplePage() {
        return recipePage("Rhubarb crumble", "/images/rhubarb-crumble.png", "500 g rhubarb\n1 dl sugar\n100 g butter\n2 dl wheat flour\n1 dl oats",
                "Cut the rhubarb and put it in a dish with half the sugar.\nRub butter, flour, oats and the rest of the sugar to crumbs.\nSpread on top and bake at 200 degrees for 25 minutes.");
    }

    static String htmlPage(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
    }

    static byte[] png(String name) {
        try {
            BufferedImage img = new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
            for (int x = 0; x < 16; x++) for (int y = 0; y < 12; y++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
