package cn.dorrivio.vod.bean;

import java.util.List;

/**
 * The content API's answer: code 1 on success, the page's items in data.list.
 */
public class PageResult<T> {
    public int code;
    public Data<T> data;

    /**
     * Any other code, including 0 from a body without one, is a failure.
     */
    public boolean isSuccess() {
        return code == 1;
    }

    public Data<T> getData() {
        return data;
    }

    public static class Data<T> {
        public List<T> list;

        public List<T> getList() {
            return list;
        }
    }
}
