/*
 * Holds the VodBean list for one filter row. The getter returns whatever reference was last set,
 * possibly null.
 */
package app.home.vod;

import cn.dorrivio.vod.bean.VodBean;

import java.util.List;

public class VodListData {
    public List<VodBean> vods ;

    public List<VodBean> getVods() {
        return vods;
    }

    public void setVods(List<VodBean> vods) {
        this.vods = vods;
    }
}
