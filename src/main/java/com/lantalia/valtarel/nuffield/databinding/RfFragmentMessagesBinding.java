/*
 * Wraps an already inflated messages layout and exposes its swipe refresh container, message list,
 * input row, text input and send button. bind performs every lookup and passes the results to a
 * constructor that only stores them.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;

import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_fragment_messages. */
public final class RfFragmentMessagesBinding {
    @NonNull
    private final View rootView;

    /**
     * SwipeRefreshLayout reports a pull gesture through its listener and shows its spinner until
     * setRefreshing(false) is called.
     */
    @NonNull
    public final SwipeRefreshLayout refresh;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final LinearLayout inputLayout;

    @NonNull
    public final EditText input;

    @NonNull
    public final MaterialButton send;

    private RfFragmentMessagesBinding(@NonNull View rootView, @NonNull SwipeRefreshLayout refresh, @NonNull RecyclerView recycler, @NonNull LinearLayout inputLayout, @NonNull EditText input, @NonNull MaterialButton send) {
        this.rootView = rootView;
        this.refresh = refresh;
        this.recycler = recycler;
        this.inputLayout = inputLayout;
        this.input = input;
        this.send = send;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfFragmentMessagesBinding bind(@NonNull View root) {
        // The arguments are evaluated left to right, each searching root's subtree. A missing id
        // passes null into the matching field.
        return new RfFragmentMessagesBinding(root,
                root.findViewById(R.id.refresh),
                root.findViewById(R.id.recycler),
                root.findViewById(R.id.input_layout),
                root.findViewById(R.id.input),
                root.findViewById(R.id.send));
    }
}
