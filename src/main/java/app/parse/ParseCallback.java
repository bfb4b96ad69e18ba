/*
 * Receives a parse's outcome: the resolved URL with its type and headers, progress messages, or
 * failure.
 */
package app.parse;

import java.util.Map;

public interface ParseCallback
{
    /**
     * <p>获取结果回调方法</p>
     */
    void onResult(String url, int type, Map<String, String> header);
    
    /**
     * 解析过程回调
     */
    void onProgress(String by);
    
    /**
     * 解析失败回调
     */
    void onError();
    
}
