/*
 * Lists the user's support tickets and posts new ones. onCreate wires Back and Send and requests
 * the ticket list at once. Both requests go through call(), which passes any non-null answer to
 * showTickets. showTickets rebuilds the whole list from the response each time.
 */
package com.syridor.wghdwallpapers.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syridor.wghdwallpapers.R;
import com.syridor.wghdwallpapers.retrofit.RetroClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Raise a ticket: the user's tickets from the backend, and a field to send a new one.
 */
public class ShowFeedbackActivity extends Activity {
    EditText edtMessage;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_feedback);
        ((TextView) findViewById(R.id.txtAppbarList)).setText("Raise a Ticket");
        edtMessage = findViewById(R.id.edtMessage);
        listView = findViewById(R.id.listView);
        findViewById(R.id.imgBackList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btnSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = edtMessage.getText().toString().trim();
                if (message.length() == 0) {
                    Toast.makeText(ShowFeedbackActivity.this, "Please write your message", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The field is cleared only when call reports the request as sent; otherwise the
                // typed message stays for another try.
                if (call(RetroClient.getApiService().addTicket(RetroClient.userBody("message", message)))) {
                    edtMessage.setText("");
                }
            }
        });
        // Loads the existing tickets as soon as the screen opens.
        call(RetroClient.getApiService().getTickets(RetroClient.userBody()));
    }

    /**
     * Sends the call; both calls answer with the user's tickets.
     */
    private boolean call(Call<String> call) {
        return RetroClient.send(this, call, new RetroClient.Answer() {
            @Override
            public void onAnswer(String response) {
                // A null answer leaves the list as it was.
                if (response != null) {
                    showTickets(response);
                }
            }
        });
    }

    private void showTickets(String response) {
        ArrayList<String> tickets = new ArrayList<>();
        try {
            JSONArray dataArray = new JSONObject(response).getJSONArray("data");
            // Walks the array backwards so that the last entry is listed first; for example, data
            // [A, B, C] shows C, B, A.
            for (int i = dataArray.length() - 1; i >= 0; i--) {
                JSONObject ticket = dataArray.getJSONObject(i);
                // Each row reads "date (status)" on one line and the message on the next, and
                // missing keys become empty text.
                tickets.add(ticket.optString("date") + " (" + ticket.optString("status") + ")\n" + ticket.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new adapter replaces the old one, so the list always mirrors the latest answer.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, tickets));
    }
}
