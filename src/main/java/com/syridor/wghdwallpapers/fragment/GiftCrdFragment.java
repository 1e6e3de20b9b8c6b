/*
 * Lists the gift cards from the backend and redeems the one the user picks. onCreateView sets the
 * tap handler and requests the cards; the answer is shown by showGiftCards only while the view
 * exists. A tap passes the row's JSON object to confirmRedeem, which turns the message dialog into
 * a yes/no choice. Yes calls redeem, which posts the card id, shows the answer and refreshes the
 * activity's balance label from preferences.
 */
package com.syridor.wghdwallpapers.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syridor.wghdwallpapers.Application;
import com.syridor.wghdwallpapers.R;
import com.syridor.wghdwallpapers.retrofit.RetroClient;
import com.syridor.wghdwallpapers.utils.MessageDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The gift card tab: the cards the backend offers; tapping one asks to confirm, then redeems it
 * with the user's credits.
 */
public class GiftCrdFragment extends Fragment {
    /**
     * Nulled in onDestroyView; callbacks check it to skip work after the view is gone.
     */
    ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gift_card_list, container, false);
        listView = view.findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds JSONObjects, so the clicked item is the card's own JSON entry.
                confirmRedeem((JSONObject) parent.getItemAtPosition(position));
            }
        });
        RetroClient.send(getActivity(), RetroClient.getApiService().getGiftCards(RetroClient.userBody()), new RetroClient.Answer() {
            @Override
            public void onAnswer(String response) {
                // Drops an answer that arrives after the view is destroyed.
                if (response != null && listView != null) {
                    showGiftCards(response);
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listView = null;
    }

    private void showGiftCards(String response) {
        ArrayList<JSONObject> giftCards = new ArrayList<>();
        try {
            JSONArray dataArray = new JSONObject(response).getJSONArray("data");
            // Cards keep the backend's order, unlike the history tab, which reverses it.
            for (int i = 0; i < dataArray.length(); i++) {
                giftCards.add(dataArray.getJSONObject(i));
            }
        } catch (JSONException e) {
            // Cards parsed before an error are still listed.
            e.printStackTrace();
        }
        listView.setAdapter(new ArrayAdapter<JSONObject>(getActivity(), R.layout.gift_card_item, giftCards) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Inflates only when no recycled row is given.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.gift_card_item, parent, false);
                }
                JSONObject giftCard = getItem(position);
                ((TextView) convertView.findViewById(R.id.txtGiftCardName)).setText(giftCard.optString("name"));
                ((TextView) convertView.findViewById(R.id.txtGiftCardCredit)).setText(giftCard.optString("credit") + " Credits");
                // Glide is tied to this fragment, and the loading drawable shows until the image
                // arrives.
                Glide.with(GiftCrdFragment.this).load(giftCard.optString("imageUrl")).apply(new RequestOptions().placeholder(R.drawable.loading))
                        .into((ImageView) convertView.findViewById(R.id.imgGiftCard));
                return convertView;
            }
        });
    }

    private void confirmRedeem(final JSONObject giftCard) {
        // The same dialog as plain messages, with txtNo made visible and txtOk relabelled so it
        // asks yes or no.
        final Dialog dialog = MessageDialog.show(getActivity(), "Redeem " + giftCard.optString("name") + " for " + giftCard.optString("credit") + " Credits?");
        TextView txtNo = dialog.findViewById(R.id.txtNo);
        txtNo.setVisibility(View.VISIBLE);
        TextView txtYes = dialog.findViewById(R.id.txtOk);
        txtYes.setText("Yes");
        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the request is sent, so a second tap cannot send the
                // same redeem again.
                dialog.dismiss();
                redeem(giftCard.optString("id"));
            }
        });
        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * giftCardId is the card's "id" field, or empty text if the entry has none.
     */
    private void redeem(String giftCardId) {
        RetroClient.send(getActivity(), RetroClient.getApiService().redeemGiftCard(RetroClient.userBody("giftCardId", giftCardId)), new RetroClient.Answer() {
            @Override
            public void onAnswer(String response) {
                // getActivity() is null once the fragment is detached, and then the answer is
                // dropped.
                if (response != null && getActivity() != null) {
                    // After the answer is shown, the hosting activity's balance label is rewritten
                    // from preferences.
                    MessageDialog.showAnswer(getActivity(), response);
                    ((TextView) getActivity().findViewById(R.id.txtPoint)).setText(Application.preferences.getNetBalance());
                }
            }
        });
    }
}
