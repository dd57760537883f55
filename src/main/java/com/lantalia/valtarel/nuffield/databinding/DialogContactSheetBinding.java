/*
 * Typed access to the contact sheet's views for a view that is already inflated. bind takes that
 * root and finds, in one pass, the appointment, mail, phone and website rows and the two text
 * views.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.dialog_contact_sheet. */
public final class DialogContactSheetBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout appointment;

    @NonNull
    public final LinearLayout mail;

    @NonNull
    public final TextView mailContent;

    @NonNull
    public final TextView phone;

    @NonNull
    public final LinearLayout phoneLayout;

    @NonNull
    public final LinearLayout website;

    /**
     * The constructor is private, so bind is the only way to create one, and every field comes
     * from the same root.
     */
    private DialogContactSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout appointment, @NonNull LinearLayout mail, @NonNull TextView mailContent, @NonNull TextView phone, @NonNull LinearLayout phoneLayout, @NonNull LinearLayout website) {
        this.rootView = rootView;
        this.appointment = appointment;
        this.mail = mail;
        this.mailContent = mailContent;
        this.phone = phone;
        this.phoneLayout = phoneLayout;
        this.website = website;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogContactSheetBinding bind(@NonNull View root) {
        // The root must be a LinearLayout, or the cast throws ClassCastException. Each lookup
        // searches the root and everything under it, the root included.
        return new DialogContactSheetBinding((LinearLayout) root,
                root.findViewById(R.id.appointment),
                root.findViewById(R.id.mail),
                root.findViewById(R.id.mail_content),
                root.findViewById(R.id.phone),
                root.findViewById(R.id.phone_layout),
                root.findViewById(R.id.website));
    }
}
