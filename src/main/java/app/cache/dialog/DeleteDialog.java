/*
 * Builds, without showing, a confirm/cancel AlertDialog from a custom layout that displays the
 * given name and routes its two buttons to the callback. Neither click handler dismisses the
 * dialog, so the callback or caller has to close it.
 */
package app.cache.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.vod.client.callback.DialogCallback;

import cn.dorrivio.vod.R;

public class DeleteDialog {

    /**
     * The callback is captured by both listeners, so a null callback fails only when a button is
     * tapped.
     */
    public static AlertDialog create(Context context, String delMusicName, final DialogCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View layout = View.inflate(context, R.layout.download_dialog, null);
        builder.setView(layout);
        TextView title = layout.findViewById(R.id.deletMusicName);
        title.setText(delMusicName);
        TextView buttonYes = layout.findViewById(R.id.buttonYes);
        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onConfirm();
            }
        });
        TextView buttonNo = layout.findViewById(R.id.buttonNo);
        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onCancel();
            }
        });
        // The caller must call show() on the result.
        return builder.create();
    }

}
