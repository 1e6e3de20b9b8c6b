/*
 * Callbacks that CreaditHistoryImpl drives: progress is shown once the call is sent and hidden on
 * any answer, and then the parsed list arrives.
 */
package com.syridor.wghdwallpapers.fragment.creadit_history;

import com.syridor.wghdwallpapers.models.CreaditHistory;

import java.util.ArrayList;

public interface CreaditHistoryView {
    void showProgressDialog();

    void hideProgressDialog();

    void showCreaditHistory(ArrayList<CreaditHistory> creaditHistories);
}
