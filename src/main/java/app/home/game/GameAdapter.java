/*
 * ListView adapter over a GameBean list that draws each row as a cover image only, loaded through
 * ImageLoader with a placeholder. The list passed to the constructor is kept by reference, so
 * clearGames and addGames change the caller's list too. addGames replaces the contents without a
 * refresh. setGames adds the notifyDataSetChanged call, and clearGames notifies by itself.
 */
package app.home.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.vod.client.util.ImageLoader;

import cn.dorrivio.vod.R;
import cn.dorrivio.vod.bean.GameBean;

import java.util.List;

public class GameAdapter extends BaseAdapter {
    /**
     * This is the caller's list, not a copy, and getCount, getItem and getView all read it
     * directly.
     */
    public List<GameBean> games;
    public LayoutInflater inflater;
    public Context context;

    public GameAdapter(Context context, List<GameBean> gameList) {
        games = gameList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * 清理所有节目
     */
    public void clearGames() {
        games.clear();
        this.notifyDataSetChanged();
    }

    /**
     * 传入非空列表时替换全部数据
     */
    public void addGames(List<GameBean> gameList) {
        if (gameList.isEmpty()) {
            return;
        }
        // Clearing comes first, so gameList must be a different object from games; the same list
        // would come out empty. The adapter is not notified here, so callers use setGames for a
        // visible update.
        games.clear();
        for (int i = 0; i < gameList.size(); i++) {
            this.games.add(gameList.get(i));
        }
    }

    @Override
    public int getCount() {
        return games.size();
    }

    @Override
    public Object getItem(int position) {
        return games.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GameViewHolder holder;
        GameBean currentGame = games.get(position);
        // New rows are inflated with a null parent and get a holder stored in the view tag.
        // Recycled rows reuse that holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.game_item, null);
            holder = new GameViewHolder();
            holder.cover = convertView.findViewById(R.id.game_cover);
            convertView.setTag(holder);
        } else {
            holder = (GameViewHolder) convertView.getTag();
        }
        // The cover is reloaded on every call, with topica shown as the placeholder, so a recycled
        // row never keeps the previous game's image.
        ImageLoader.load(context, holder.cover, currentGame.getCoverUrl(), R.drawable.topica);
        return convertView;
    }

    /**
     * Because addGames ignores an empty list, setGames with an empty list keeps the old items but
     * still notifies.
     */
    public void setGames(List<GameBean> gameList) {
        addGames(gameList);
        notifyDataSetChanged();
    }

    public class GameViewHolder {
        public TextView title;
        public TextView subtitle;
        public TextView badge;
        public ImageView cover;
    }

}
