/*
 * Supplies a list of photo albums to a BaseAdapter-driven view, building each cell in getView. A
 * cell shows the title, an optional description, the photo count, the date and a cover image
 * loaded by Picasso. A tap on a cell goes to the OnItemClickListener with that cell's position.
 * Building the last cell asks the RequestMoreDataCallback for more albums, which drives paging.
 * Both listeners are supplied after construction through their setters.
 */
package gr.norveto.totalschooldevelopment.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.interfaces.OnItemClickListener;
import gr.norveto.totalschooldevelopment.interfaces.RequestMoreDataCallback;
import gr.norveto.totalschooldevelopment.pojos.PhotoAlbum;

import java.util.ArrayList;

public class AlbumAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<PhotoAlbum> photoAlbumArrayList;

    private OnItemClickListener onItemClickListener;
    private RequestMoreDataCallback requestMoreDataCallback;

    public AlbumAdapter(Context context, ArrayList<PhotoAlbum> photoAlbumArrayList) {
        this.photoAlbumArrayList = photoAlbumArrayList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return photoAlbumArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return photoAlbumArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so item ids do not tell albums apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoAlbum album = photoAlbumArrayList.get(position);

        // A recycled view is reused when one is passed in, and a new one is inflated only
        // otherwise. The view lookups below still run on every call.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.recyclerview_row_album, parent, false);

        TextView textViewAlbumTitle = convertView.findViewById(R.id.textViewAlbumTitle),
                textViewDescription = convertView.findViewById(R.id.textViewDescription),
                textViewPictureNumber = convertView.findViewById(R.id.textViewPictureNumber),
                textViewDate = convertView.findViewById(R.id.textViewDate);

        ImageView imageViewCover = convertView.findViewById(R.id.imageViewCover);

        textViewAlbumTitle.setText(album.getName());
        textViewDescription.setText(album.getDescription());
        // A null description hides its view. The else branch shows it again, because a recycled
        // cell may have been hidden for an earlier album.
        if (album.getDescription() == null) textViewDescription.setVisibility(View.GONE);
        else textViewDescription.setVisibility(View.VISIBLE);
        // Concatenating with an empty string turns the count into text before it is set.
        textViewPictureNumber.setText(album.getImageQuantity()+"");
        textViewDate.setText(album.getDate());
        // Picasso shows the placeholder until the cover has loaded, then puts the cover into
        // imageViewCover.
        Picasso.with(context).load(album.getCover()).placeholder(R.mipmap.logo_placeholder).into(imageViewCover);

        // The click listener is set again on every getView with the current position, so a reused
        // cell reports its new position.
        convertView.setOnClickListener(v -> onItemClickListener.onItemClick(position, v));

        // Reaching the last position sends a load-more request. This happens each time that cell
        // is built, so the callback can be called more than once for the same end of the list.
        if (position == getCount()-1) {
            if (requestMoreDataCallback != null) requestMoreDataCallback.requestMoreData();
        }

        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setRequestMoreDataCallback(RequestMoreDataCallback requestMoreDataCallback) {
        this.requestMoreDataCallback = requestMoreDataCallback;
    }
}
