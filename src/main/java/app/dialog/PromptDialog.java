/*
 * Shows a title-less dialog fragment built from the prompt_fraze_card layout, whose i_knew button
 * closes it. getInstance hands back one shared dialog but replaces it with a new one whenever the
 * held one still has a fragment manager, so a caller gets the cached object only while it is
 * detached.
 */
package app.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.welvaza.yaoba.R;

public class PromptDialog extends DialogFragment {
    private static volatile PromptDialog instance = null;

    public static PromptDialog getInstance() {
        // Double-checked under the class lock; the volatile field makes a newly assigned instance
        // visible to other threads.
        if (instance == null || instance.getFragmentManager() != null) {
            synchronized (PromptDialog.class) {
                if (instance == null || instance.getFragmentManager() != null) {
                    instance = new PromptDialog();
                }
            }
        }
        return instance;
    }

    @Override @Nullable public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                                 Bundle savedInstanceState) {
        // The title feature has to be requested while the dialog window is still being set up,
        // before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.prompt_fraze_card, container, false);
        Button btnKnew = v.findViewById(R.id.i_knew);
        btnKnew.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                PromptDialog.this.dismiss();
            }
        });
        return v;
    }
}
