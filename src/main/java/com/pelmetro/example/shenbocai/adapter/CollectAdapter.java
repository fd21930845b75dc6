/*
 * Binds a list of Collect entries to rows showing title, date and a delete icon. Rows are inflated
 * once and then reused through a ViewHolder stored in each view's tag. A null list shows as empty.
 */
package com.pelmetro.example.shenbocai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetro.example.shenbocai.R;
import com.pelmetro.example.shenbocai.entity.Collect;

import java.util.List;

public class CollectAdapter extends BaseAdapter {
    private LayoutInflater listContainer;
    /**
     * Only one holder is kept at a time; getView overwrites it for every row it binds.
     */
    private ViewHolder mviewholder;
    private List<Collect> list; 
    public final class ViewHolder {
         public TextView tv_title;
         public TextView tv_date;
         public ImageView iv_delete;
    }
 
    public CollectAdapter(Context content,List<Collect> list) {
       listContainer = LayoutInflater.from(content);
       this.list = list;
    }

    @Override
    public int getCount() {
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list==null?null:list.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        if (convertView == null) {
            mviewholder = new ViewHolder();
            // Inflated with no parent, so the layout's root layout params are not applied against
            // the list.
            convertView = listContainer.inflate(R.layout.item_collect_list, null);
            mviewholder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            mviewholder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            mviewholder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            // Caching the holder in the tag lets recycled views skip findViewById on later calls.
            convertView.setTag(mviewholder);
        } else {
            mviewholder = (ViewHolder) convertView.getTag();
        }
        Collect collect = list.get(position);
        mviewholder.tv_title.setText(collect.getArticleTitle());
        mviewholder.tv_date.setText(collect.getAddDate());
        // Stores the row index on the delete icon so code handling the icon can read it back with
        // getTag.
        mviewholder.iv_delete.setTag(position);
        return convertView;
    }
 
}
