/*
 * Lists search suggestions, one item_associate row per VodBean, showing the bean's name in the tv
 * view.
 */
package app.ui.search.adapter;

import androidx.annotation.NonNull;

import cn.dorrivio.vod.R;
import cn.dorrivio.vod.bean.VodBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AssociateAdapter extends BaseQuickAdapter<VodBean, BaseViewHolder> {

    public AssociateAdapter() {
        super(R.layout.item_associate);
    }

    /**
     * Called once for each bound row with its bean; no click handling is set here.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, VodBean item) {
        helper.setText(R.id.tv, item.getName());
    }
}
