/*
 * Builds an AlertDialog around one EditText. Pressing the positive button copies the text into a
 * Params map under "content", reports it, then empties the field so the next opening starts blank.
 */
package sdk.modules.core.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import com.obvavo.core.R;

import sdk.modules.core.analytics.Analytics;
import sdk.modules.core.util.Params;

/**
 * Takes the player's feedback and reports it as the "feedback" event.
 */
public class FeedbackDialog extends AlertDialog {

    public final EditText input;

    public FeedbackDialog(Context context) {
        super(context);
        input = new EditText(context);
        input.setHint(R.string.feedback_hint);
        setTitle(R.string.feedback_title);
        setView(input);
        // AlertDialog closes itself after this listener returns; the text is not checked, so an
        // empty submission is still reported.
        setButton(BUTTON_POSITIVE, context.getString(R.string.feedback_submit), (dialog, which) -> {
            Params params = new Params();
            params.map.put("content", input.getText().toString());
            Analytics.getInstance().reportEvent("feedback", params);
            // Cleared after reporting, so reopening the same dialog instance starts empty.
            input.setText("");
        });
    }
}
