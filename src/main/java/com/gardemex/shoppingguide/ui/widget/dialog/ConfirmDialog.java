/*
 * Builds a title-less dialog entirely in code: a white vertical panel holds the message and, below
 * it, a right-aligned row with a negative and a positive text button. The static builder only
 * collects the message, labels and listeners. create() turns them into views and wires each
 * button's click either to its listener, which gets the dialog and a button constant, or to a
 * plain dismiss when no listener was given.
 */
package com.gardemex.shoppingguide.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A plain confirm dialog: a message and a negative and a positive button, built in code. */
public class ConfirmDialog extends Dialog {
    public ConfirmDialog(Context context) {
        super(context);
    }

    public static class ConfirmDialogBuilder {
        private final Context context;
        private CharSequence message;
        private String positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;

        public ConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        public ConfirmDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public ConfirmDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public ConfirmDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog and new views from the current builder values, so one
         * builder can yield several independent dialogs.
         */
        public ConfirmDialog create() {
            ConfirmDialog dialog = new ConfirmDialog(context);
            // Window features must be requested before content is set, which is why this comes
            // before setContentView at the end.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // At density 2.0 this is 40 px. The bottom padding of dp(8) is 16 px, which leaves
            // less room under the buttons than on the other sides.
            int pad = dp(20);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(pad, pad, pad, dp(8));
            root.setMinimumWidth(dp(260));

            TextView text = new TextView(context);
            text.setText(message);
            text.setTextSize(15);
            text.setTextColor(0xFF333333);
            root.addView(text);

            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            buttons.setPadding(0, dp(12), 0, 0);
            // Negative is added before positive and the row aligns to its end, so the positive
            // button sits rightmost.
            buttons.addView(button(dialog, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE));
            buttons.addView(button(dialog, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE));
            root.addView(buttons);
            dialog.setContentView(root);
            return dialog;
        }

        private TextView button(final ConfirmDialog dialog, String label,
                                final DialogInterface.OnClickListener listener, final int which) {
            TextView b = new TextView(context);
            b.setText(label);
            b.setTextSize(15);
            b.setTextColor(which == DialogInterface.BUTTON_POSITIVE ? 0xFFFF4A4A : 0xFF666666);
            b.setPadding(dp(16), dp(10), dp(16), dp(10));
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a listener is set, this code does not dismiss the dialog; the listener
                    // receives it and decides.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return b;
        }

        private int dp(float v) {
            // Adding 0.5 before the int cast rounds positive values to the nearest int: 7 dp at
            // density 1.5 is 10.5, plus 0.5 gives 11.0, which casts to 11.
            return (int) (v * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
