package cn.dorrivio.vod.bean;

/**
 * Posted sticky when a filter tag is tapped; the category screen reloads page 1 on it.
 */
public class RefreshEvent {
}
