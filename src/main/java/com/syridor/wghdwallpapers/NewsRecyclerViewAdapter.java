/*
 * Shows a list of Datum items as rows inflated from item_news, each with an image loaded through
 * Glide and a title rendered from HTML. RecyclerView asks for holders through onCreateViewHolder
 * and fills them through onBindViewHolder, which reads the list passed to the constructor. Tapping
 * a row's image opens NewsDetailsActivity with that item's position, image URL, title and
 * description as extras.
 */
package com.syridor.wghdwallpapers;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syridor.wghdwallpapers.activity.NewsDetailsActivity;
import com.syridor.wghdwallpapers.models.Datum;

import java.util.ArrayList;
import java.util.List;

public class NewsRecyclerViewAdapter extends RecyclerView.Adapter<NewsRecyclerViewAdapter.ProjectViewHolder> {

    /**
     * The empty list is replaced by the constructor argument, so getItemCount and onBindViewHolder
     * read the caller's list.
     */
    List<Datum> newsList = new ArrayList<>();
    Activity activity;

    public NewsRecyclerViewAdapter(List<Datum> newsList, Activity activity) {
        this.newsList = newsList;
        this.activity = activity;
    }

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news, parent, false);
        return new ProjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProjectViewHolder holder, final int position) {
        final Datum content = newsList.get(position);
        // The loading drawable shows until the image arrives, and a rebound holder gets a fresh
        // request for the new item's URL.
        Glide.with(activity).load(content.getImageUrl()).apply(new RequestOptions().placeholder(R.drawable.loading)).into(holder.imageView);
        // The title may hold HTML markup, so Html.fromHtml converts it to styled text instead of
        // showing raw tags.
        holder.appname.setText(Html.fromHtml(content.getTitle()));
        // Only the image reacts to taps; the title text and card have no listener here.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, NewsDetailsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The position is the one captured at bind time.
                intent.putExtra("pos", position);
                intent.putExtra("image_url", content.getImageUrl());
                intent.putExtra("title", content.getTitle());
                intent.putExtra("description", content.getDescription());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {

        return newsList.size();
    }

    public static class ProjectViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView appname;
        CardView card_view;

        public  ProjectViewHolder(View view) {
            super(view);
            // The view ids come from item_news, so they must match that layout.
            imageView = view.findViewById (R.id.imageView);
            appname = view.findViewById (R.id.appname);
            card_view = view.findViewById (R.id.card_view);

        }
    }
}
