package cn.dorrivio.vod.bean;

/**
 * Tells the card adapters whether their list is scrolling.
 */
public class UpdateEvent {
    public boolean isScroll;

    public UpdateEvent(boolean isScroll) {
        this.isScroll = isScroll;
    }
}
