/*
 * Builds a title-less dialog from the dialog_status layout, colours its mark from the type fixed
 * at construction, and lets callers set the title, message, button texts and listeners afterwards.
 * Both buttons share this dialog's onClick, which closes the dialog before running the matching
 * listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.multiyatra.R;

/**
 * A status message with a coloured mark for its type: 1 error, 2 success, 3 warning. Each button
 * dismisses the dialog, then calls its listener.
 */
public class StatusDialog extends Dialog implements View.OnClickListener {
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;

    public final int type;
    public final TextView titleView;
    public final TextView messageView;
    public final Button negativeButton;
    public final Button positiveButton;
    public View.OnClickListener negativeListener;
    public View.OnClickListener positiveListener;

    public StatusDialog(Context context, int type) {
        super(context);
        this.type = type;
        // Must come before setContentView, since window features cannot be requested once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_status);
        // Any type other than 1 or 2, such as 0 or 4, gets the warning colour.
        int colour = type == ERROR_TYPE ? R.color.status_error
                : type == SUCCESS_TYPE ? R.color.status_success : R.color.status_warning;
        findViewById(R.id.status_mark).setBackgroundResource(colour);
        titleView = findViewById(R.id.status_title);
        messageView = findViewById(R.id.status_message);
        negativeButton = findViewById(R.id.status_negative);
        positiveButton = findViewById(R.id.status_positive);
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setNegativeText(String text) {
        negativeButton.setText(text);
    }

    public void setPositiveText(String text) {
        positiveButton.setText(text);
    }

    /**
     * GONE also frees the button's space, unlike INVISIBLE.
     */
    public void showCancelButton(boolean show) {
        negativeButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        negativeListener = listener;
    }

    public void setPositiveListener(View.OnClickListener listener) {
        positiveListener = listener;
    }

    @Override
    public void onClick(View view) {
        dismiss();
        // Any view other than the positive button, in practice the negative one, picks the
        // negative listener; a null listener means the click only dismisses.
        View.OnClickListener listener = view == positiveButton ? positiveListener : negativeListener;
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
