package app.parse;

public class UrlExtractor {

    // 主方法：给定一个原始URL，返回最终提取的URL
    public static String extractUrl(String url) {
        // 提取HTTP或HTTPS URL
        int length = url.length();
        // Takes the text from the last "http" (or the start) up to the last "&url", or to the end
        // when "&url" is missing or comes first.
        int startIndex = Math.max(url.lastIndexOf("http"), 0); // 查找最后一个"http"或"https"的起始位置
        int endIndex = url.lastIndexOf("&url");
        if (endIndex < startIndex) {
            endIndex = length;
        }
        url = url.substring(startIndex, endIndex);

        return url;
    }

    // 提取嵌套URL的辅助方法
    public static String extractEmbeddedUrl(String url) {
        int length = url.length();
        // Both percent-encoded forms also contain "=http", so the first test already matches them;
        // the single | still evaluates every test.
        if (url.indexOf("=http") != -1 || url.indexOf("=https") != -1 |
                url.indexOf("=https%3A%2F") != -1 || url.indexOf("=http%3A%2F") != -1) {
            int startIndex = url.lastIndexOf("http");
            return url.substring(startIndex, length);
        }
        return url;
    }

}
