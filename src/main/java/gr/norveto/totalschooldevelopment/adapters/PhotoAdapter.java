/*
 * Feeds photo thumbnails into an AdapterView grid, loading each one with Picasso and showing a
 * placeholder until it arrives. A tap on a cell reports that cell's position to the click
 * listener. Building the last cell asks the more-data callback, if set, for another page. The
 * adapter reads the list it was given, so new photos show up once that same list grows and the
 * adapter is refreshed.
 */
package gr.norveto.totalschooldevelopment.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.interfaces.OnItemClickListener;
import gr.norveto.totalschooldevelopment.interfaces.RequestMoreDataCallback;
import gr.norveto.totalschooldevelopment.pojos.Photo;

import java.util.ArrayList;

public class PhotoAdapter extends BaseAdapter {

    private ArrayList<Photo> photoPojoArrayList;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private RequestMoreDataCallback requestMoreDataCallback;

    public PhotoAdapter(Context context, ArrayList<Photo> photosList){
        this.photoPojoArrayList =photosList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return photoPojoArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return photoPojoArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so ids do not tell photos apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Photo photoPojo = photoPojoArrayList.get(position);

        // Reuses a recycled cell when one is offered and inflates a new one only when none is.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.recyclerview_row_pictures, null);
        }

        ImageView image = convertView.findViewById(R.id.imageViewCover);
        // Runs on every call, recycled cells included; Picasso replaces any pending load aimed at
        // the same ImageView, so a reused cell ends up with the thumbnail of its current position.
        Picasso.with(context)
                .load(photoPojo.getThumb())
                .placeholder(R.mipmap.logo_placeholder)
                .into(image);

        // Reset on each call so the lambda captures this call's position; the listener must be set
        // before the first tap.
        convertView.setOnClickListener(v -> onItemClickListener.onItemClick(position, v));

        //For android pagination feature (if user has reached the end of the list (lazy loading))
        if ((position == getCount() - 1) && (requestMoreDataCallback != null)){
            // Fires whenever the last position is built, for example position 19 of 20 photos, and
            // again if that cell is rebuilt, so one page can be requested more than once.
            requestMoreDataCallback.requestMoreData();
        }
        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public void setRequestMoreDataCallback(RequestMoreDataCallback requestMoreDataCallback){
        this.requestMoreDataCallback = requestMoreDataCallback;
    }
}
