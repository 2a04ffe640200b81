/*
 * Shows a dialog whose only content is an OK button, and sends each click to the listener given at
 * construction.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.multiyatra.R;

/**
 * A dialog with one button, which hands the click to its ButtonListener.
 */
public class PopupDialog extends Dialog {

    public interface ButtonListener {
        void onButtonClick(View view, Dialog dialog);
    }

    public final Button button;

    public PopupDialog(Context context, final ButtonListener listener) {
        super(context);
        button = new Button(context);
        button.setText(R.string.ok);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the dialog itself along so the listener can dismiss it; the dialog does
                // not close on its own.
                listener.onButtonClick(view, PopupDialog.this);
            }
        });
        setContentView(button);
    }
}
