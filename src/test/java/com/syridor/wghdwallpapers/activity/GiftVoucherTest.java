/*
 * Runs the voucher screen against the test backend for a seeded user who holds 135 credits. redeem
 * lays out the card list, taps a card, confirms, and waits until a new dialog replaces the
 * confirmation; it then returns that dialog's message. The main test redeems an affordable card,
 * is refused an unaffordable one, and opens the history tab to find the redemption. It then
 * switches back and leaves with the back button.
 */
package com.syridor.wghdwallpapers.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.syridor.wghdwallpapers.Application;
import com.syridor.wghdwallpapers.R;
import com.syridor.wghdwallpapers.TestSupport;
import com.syridor.wghdwallpapers.fragment.GiftCardHistoryFragmnet;
import com.syridor.wghdwallpapers.fragment.GiftCrdFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GiftVoucherTest extends TestSupport {

    @Before
    public void setUp() {
        signInAs("asha");
        Application.preferences.setNetBalance("135");
    }

    /**
     * Taps the card, says yes, and returns the backend's answer.
     */
    private String redeem(final ListView cards, int position) throws Exception {
        // Rows exist only after layout, and performItemClick needs the row view at that position.
        layout(cards);
        cards.performItemClick(cards.getChildAt(position), position, position);
        final Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.txtOk));
        // The answer dialog comes after the network reply, so the wait lasts until the latest
        // dialog is something other than the confirmation.
        waitFor(() -> ShadowDialog.getLatestDialog() != confirm);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.taxtMessage)).getText().toString();
    }

    @Test
    public void redeemingMovesCreditsIntoTheHistoryAndRefusesWhatIsUnaffordable() throws Exception {
        NewGiftcardWouchar gift = Robolectric.buildActivity(NewGiftcardWouchar.class).setup().get();
        assertEquals("135", gift.txtPoint.getText().toString());
        assertTrue(gift.getSupportFragmentManager().findFragmentById(R.id.content) instanceof GiftCrdFragment);
        final ListView cards = gift.findViewById(R.id.listView);
        waitFor(() -> cards.getAdapter() != null);
        assertEquals(3, cards.getAdapter().getCount());

        // The first card costs 100 credits: 135 minus 100 leaves 35, which appears in the header
        // and in stored preferences.
        assertEquals("Book Voucher redeemed. It will be sent to asha@example.com.", redeem(cards, 0));
        assertEquals("35", gift.txtPoint.getText().toString());
        assertEquals("35", Application.preferences.getNetBalance());
        // The second card needs 250, more than the 35 left, so it is refused and the header
        // balance stays at 35.
        assertEquals("Insufficient balance: Music Voucher needs 250 Credits.", redeem(cards, 1));
        assertEquals("35", gift.txtPoint.getText().toString());

        click(gift.txtHistory);
        // The selected tab's label turns white and the other one turns the primary colour.
        assertEquals(gift.getResources().getColor(R.color.colorWhite), gift.txtHistory.getCurrentTextColor());
        assertEquals(gift.getResources().getColor(R.color.colorPrimary), gift.txtGiftVouchar.getCurrentTextColor());
        assertTrue(gift.getSupportFragmentManager().findFragmentById(R.id.content) instanceof GiftCardHistoryFragmnet);
        // The history fragment inflates its own list under the same id, so the view is looked up
        // again after the switch.
        final ListView history = gift.findViewById(R.id.listView);
        waitFor(() -> history.getAdapter() != null);
        assertEquals(1, history.getAdapter().getCount());
        layout(history);
        assertEquals("Book Voucher", ((TextView) history.getChildAt(0).findViewById(R.id.txtviewAdd)).getText().toString());
        // The history row shows the 100 credits spent on the first card.
        assertEquals("100", ((TextView) history.getChildAt(0).findViewById(R.id.txtPoint)).getText().toString());

        click(gift.txtGiftVouchar);
        assertTrue(gift.getSupportFragmentManager().findFragmentById(R.id.content) instanceof GiftCrdFragment);
        gift.onBackPressed();
        assertTrue(gift.isFinishing());
    }
}
