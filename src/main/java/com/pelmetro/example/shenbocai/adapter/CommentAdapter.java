/*
 * Binds ArticleComment entries to list rows showing the comment content, its date and the netizen
 * name. Views are inflated once per recycled row and their child views are cached in a ViewHolder
 * kept in the view's tag. Id and userGuid are never read here. A null list gives a count of zero.
 */
package com.pelmetro.example.shenbocai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmetro.example.shenbocai.R;
import com.pelmetro.example.shenbocai.entity.ArticleComment;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
    private LayoutInflater listContainer;
    /**
     * Reassigned on every getView call, so it only ever refers to the row currently being bound.
     */
    private ViewHolder mviewholder;
    private List<ArticleComment> list; 
    public final class ViewHolder {
         public TextView tv_title;
         public TextView tv_date;
         public TextView tv_netizenName;
    }
 
    public CommentAdapter(Context content,List<ArticleComment> list) {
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
            // Inflated without a parent view, so the list supplies the row's layout params.
            convertView = listContainer.inflate(R.layout.item_comment_list, null);
            mviewholder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            mviewholder.tv_date = (TextView) convertView.findViewById(R.id.tv_date); 
            mviewholder.tv_netizenName = (TextView) convertView.findViewById(R.id.tv_netizenName);
           
            convertView.setTag(mviewholder);
        } else {
            mviewholder = (ViewHolder) convertView.getTag();
        }
        ArticleComment articleComment = list.get(position);
        // The tv_title view shows the comment body, not a title.
        mviewholder.tv_title.setText(articleComment.getContent());
        mviewholder.tv_date.setText(articleComment.getAddDate());
        mviewholder.tv_netizenName.setText(articleComment.getNetizenName());
          
        return convertView;
    }
 
}
