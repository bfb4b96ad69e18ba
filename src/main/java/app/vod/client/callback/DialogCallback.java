/*
 * Receives a two-button dialog's choices: one method for each button.
 */
package app.vod.client.callback;

public interface DialogCallback {
    void onConfirm();

    void onCancel();
}
