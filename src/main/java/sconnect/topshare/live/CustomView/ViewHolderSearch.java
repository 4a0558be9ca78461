/*
 * RecyclerView row holder for a search item, holding one image view that ButterKnife binds from
 * the row's item view at construction.
 */
package sconnect.topshare.live.CustomView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import sconnect.topshare.live.R;

public class ViewHolderSearch extends RecyclerView.ViewHolder {
    @BindView(R.id.imgFind)
    public ImageView imgFind;

    public ViewHolderSearch(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
