/*
 * Shows Datum items as rows inflated from item_news_other, each with a Glide-loaded image and an
 * HTML-rendered title, except the item whose title equals the title given to the constructor. That
 * item keeps its adapter position but has both views set to GONE. Tapping a visible title opens
 * NewsDetailsActivity with the item's position, image URL, title and description as extras.
 */
package com.syridor.wghdwallpapers;

import android.app.Activity;
import android.content.Intent;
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

public class RecyclerViewOtherAdapter extends RecyclerView.Adapter<RecyclerViewOtherAdapter.ProjectViewHolder> {

    List<Datum> newsList = new ArrayList<>();
    Activity activity;
    /**
     * Title of the entry to hide, compared with equals, so only an exact, case-sensitive match is
     * hidden.
     */
    String title;

    public RecyclerViewOtherAdapter(List<Datum> newsList, Activity activity, String title) {
        this.newsList = newsList;
        this.activity = activity;
        this.title = title;
    }

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news_other, parent, false);
        return new ProjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProjectViewHolder holder, final int position) {
        // equals is called on the item's title, so the item title must be non-null; a null title
        // field simply never matches.
        final Datum content = newsList.get(position);
        // The image is requested before the visibility check, so the hidden entry's image loads
        // too.
        Glide.with(activity).load(content.getImageUrl()).apply(new RequestOptions().placeholder(R.drawable.loading)).into(holder.imageViews);
        // The entry matching the given title is hidden
        if (!content.getTitle ().equals (title)) {
            // Both views are set back to VISIBLE because a recycled holder may still carry GONE
            // from an earlier bind of the matching entry.
            holder.appnames.setVisibility(View.VISIBLE);
            holder.imageViews.setVisibility(View.VISIBLE);
            holder.appnames.setText(Html.fromHtml(content.getTitle()));
        } else {
            holder.appnames.setVisibility(View.GONE);
            holder.imageViews.setVisibility(View.GONE);
        }
        // Here the title text, not the image, takes the tap; a GONE title gets no taps, so the
        // hidden entry cannot be opened.
        holder.appnames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, NewsDetailsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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

        ImageView imageViews;
        TextView appnames;

        public  ProjectViewHolder(View view) {
            super(view);
            // These ids come from item_news_other and differ from the ones used with item_news.
            appnames = view.findViewById (R.id.appnames);
            imageViews = view.findViewById (R.id.imageViews);

        }
    }
}
