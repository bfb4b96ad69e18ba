/*
 * Holds one game's cover address, which getCoverUrl returns unchanged.
 */
package cn.dorrivio.vod.bean;

public class GameBean {
    public String coverUrl;

    public String getCoverUrl() {
        return coverUrl;
    }
}
