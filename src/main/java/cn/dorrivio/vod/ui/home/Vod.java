package cn.dorrivio.vod.ui.home;

/**
 * A card on the home list: name, the line above it and the picture path.
 */
public class Vod {
    public String name;
    public String upTitle;
    public String pic;

    public String getName() {
        return name;
    }

    public String getUpTitle() {
        return upTitle;
    }

    public String getPic() {
        return pic;
    }
}
