/*
 * Shows a feedback form dialog and hands a completed form to an email app. The constructor
 * installs the layout and binds the views, and setupDialog must follow because it sets the title,
 * the subject and the font and then shows the dialog. A tap on send runs validate, which copies
 * the trimmed inputs into mName, mEmail and mMessage and marks bad fields. Only when all checks
 * pass does sendUserMessage launch a chooser, and the dialog is then dismissed. Every dismiss
 * empties the form, so the next showing starts blank.
 */
package com.torrador.quranurdu.ui.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrador.quranurdu.R;
import com.torrador.quranurdu.database.model.Settings;
import com.torrador.quranurdu.utils.AppFont;

public class SuggestionDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.form_name)
    AppCompatEditText formName;
    @BindView(R.id.form_email)
    AppCompatEditText formEmail;
    @BindView(R.id.form_message)
    AppCompatEditText formMessage;
    @BindView(R.id.dialog_title)
    AppCompatTextView dialogTitle;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    Typeface typeface;
    private Context context;
    String mName, mEmail, mMessage;
    String mSubject;

    public SuggestionDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        this.setContentView(R.layout.dialog_problems);
        // ButterKnife binds against the window's decor view, so this call must follow
        // setContentView or the required views are not found.
        ButterKnife.bind(this);
    }

    /**
     * Each call stores the subject, replaces the single dismiss listener, reloads the typeface
     * from assets and shows the dialog.
     */
    public void setupDialog(String subject) {

        this.mSubject = subject;
        if (getWindow() != null) {
            // With a transparent window background, only the layout's own views are drawn.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wlp = getWindow().getAttributes();
            // The dialog is anchored to the top of the screen and centred horizontally.
            wlp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        }
        // This listener also runs after a successful send, and the typed values have already been
        // copied into the intent by then.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                formEmail.setText("");
                formName.setText("");
                formMessage.setText("");
                formName.clearFocus();
                formMessage.clearFocus();
                formEmail.clearFocus();
            }
        });
        Settings settings = new Settings(context);
        // The asset path comes from the "FontFamily" entry of the stored settings map, and getFont
        // builds a new Typeface on every call.
        typeface = AppFont.getFont(context, settings.getSettings().get("FontFamily"));

        btnSend.setTypeface(typeface);
        btnCancel.setTypeface(typeface);
        // The same subject text is both the title and the email subject that onClick later passes
        // along.
        dialogTitle.setText(subject);
        dialogTitle.setTypeface(typeface);
        show();
    }

    @Override
    @OnClick({R.id.btn_send, R.id.btn_cancel})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_send:
                // validate must run before sendUserMessage, because it is what fills the three
                // m-fields that the send reads.
                if (!validate()) {
                    Toast.makeText(getContext(), R.string.complete_form, Toast.LENGTH_LONG).show();
                } else {
                    sendUserMessage(mName, mEmail, mSubject, mMessage);
                    dismiss();
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Validates the name, email and message fields.
     **/
    private boolean validate() {
        // All three checks run even after one fails, so every invalid field shows its error at the
        // same time.
        boolean valid = true;

        mName = formName.getText().toString().trim();
        mEmail = formEmail.getText().toString().trim();
        mMessage = formMessage.getText().toString().trim();
        //validate Name
        if (mName.isEmpty() || mName.length() < 3) {
            formName.setError(context.getResources().getString(R.string.at_least_3_characters));
            valid = false;
        } else {
            formName.setError(null);
        }

        //Validate Email
        if (mEmail.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(mEmail).matches()) {
            formEmail.setError(context.getResources().getString(R.string.enter_valid_email));
            valid = false;
        } else {
            formEmail.setError(null);
        }

        //Validate Message
        if (mMessage.isEmpty() || mMessage.length() < 5) {
            formMessage.setError(context.getResources().getString(R.string.enter_message));
            valid = false;
        } else {

            formMessage.setError(null);
        }

        return valid;
    }

    public void sendUserMessage(String name, String email, String subject, String msg) {
        // The body is the name on one line and the message below it, so "abc" and "hello" give
        // "abc\nhello".
        String m = String.format("%s\n%s", name, msg);
        Intent it = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle email.
        it.setType("message/rfc822");
        it.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@feedback.example"});
        it.putExtra(Intent.EXTRA_SUBJECT, subject);
        it.putExtra(Intent.EXTRA_TEXT, m);

        try {
            // When no app can take the intent, the ActivityNotFoundException is caught and a short
            // toast is shown instead.
            context.startActivity(Intent.createChooser(it, context.getString(R.string.send_mail)));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, R.string.no_email_clients, Toast.LENGTH_SHORT).show();
        }
    }

}
