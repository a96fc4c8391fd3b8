/*
 * Shows the PromptDialog fragment on a plain Activity. It checks that the dialog appears with its
 * acknowledge button and closes on that button. It also checks that two instances from
 * getInstance, shown back to back under the same tag, leave the first one showing. waitFor polls
 * because the fragment transaction and the dialog's show complete after show() returns.
 */
package com.welvaza.yaoba.user.setting;

import android.app.Activity;

import com.welvaza.yaoba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialog.PromptDialog;

import static com.welvaza.yaoba.AppTestSupport.text;
import static com.welvaza.yaoba.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PromptDialogTest {

    @Test
    public void showsTheFrozenAmountCardUntilIKnewIsTapped() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        PromptDialog prompt = PromptDialog.getInstance();
        prompt.show(host.getFragmentManager(), "prompt");
        waitFor(() -> prompt.getDialog() != null && prompt.getDialog().isShowing());
        assertEquals("我知道了", text(prompt.getView(), R.id.i_knew));
        // Once dismissed, the fragment may no longer hold a Dialog, so either a null dialog or one
        // that is not showing counts as closed.
        prompt.getView().findViewById(R.id.i_knew).performClick();
        waitFor(() -> prompt.getDialog() == null || !prompt.getDialog().isShowing());
    }

    @Test
    public void twoCallersInARowEachShowTheCard() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        PromptDialog first = PromptDialog.getInstance();
        first.show(host.getFragmentManager(), "prompt");
        PromptDialog second = PromptDialog.getInstance();
        second.show(host.getFragmentManager(), "prompt");
        waitFor(() -> second.getDialog() != null && second.getDialog().isShowing());
        // The first caller's dialog must still be showing after the second show with the same tag.
        assertTrue(first.getDialog().isShowing());
    }
}
