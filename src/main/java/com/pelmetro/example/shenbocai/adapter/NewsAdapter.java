/*
 * Binds NewsDetail entries to news rows with a styled title, a formatted date and an optional logo
 * image. Each row's title gets a font from assets, plus an optional server-supplied color and
 * size. The date is split into two parts joined by a tab. A logo path, if present, is appended to
 * the image base URL and loaded asynchronously through ImageLoader; otherwise the image view is
 * hidden.
 */
package com.pelmetro.example.shenbocai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetro.example.shenbocai.R;
import com.pelmetro.example.shenbocai.common.Constant;
import com.pelmetro.example.shenbocai.entity.NewsDetail;
import com.pelmetro.example.shenbocai.util.DateUtil;
import com.geniusgithub.lazyloaddemo.cache.ImageLoader;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class NewsAdapter extends BaseAdapter {
   
    private final ImageLoader mImageLoader;
    private Context mContext;
    
    private LayoutInflater listContainer;
    private ViewHolder mviewholder;
    private List<NewsDetail> list; 
    private Typeface fontFace;
    public final class ViewHolder {
         public TextView tv_title;
         public TextView tv_date;
         public ImageView iv_image;
    }
 
    public NewsAdapter(Context content,List<NewsDetail> list) {
       listContainer = LayoutInflater.from(content);
       this.list = list;
       // One loader per adapter, shared by all rows.
       mImageLoader = new ImageLoader(content);
       mContext=content;
       // Loaded once in the constructor and reused by every row instead of reading the asset per
       // getView call.
       fontFace = Typeface.createFromAsset(mContext.getAssets(), "Lantinghei.ttf");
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
            convertView = listContainer.inflate(R.layout.item_news_list, null);
            mviewholder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            mviewholder.tv_date = (TextView) convertView.findViewById(R.id.tv_date); 
            mviewholder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(mviewholder);
        } else {
            mviewholder = (ViewHolder) convertView.getTag();
        }
        NewsDetail newsDetail = list.get(position);
        mviewholder.tv_title.setText(newsDetail.getTitle());
        mviewholder.tv_title.setTypeface(fontFace);
        // title color is given as "#RRGGBB"
        if(StringUtils.isNotBlank(newsDetail.getTitleColor())){
         // The first character is dropped, then two-digit pairs are read as hex: for example
         // "#1A2B3C" gives "1A2B3C", so red 26, green 43 and blue 60, drawn fully opaque with
         // alpha 255. The value must have at least six characters after the first, or substring
         // throws.
         String TitleColor = newsDetail.getTitleColor();
         String textColor = TitleColor.substring(1, TitleColor.length());   
         String red = textColor.substring(0, 2);
         String green = textColor.substring(2, 4);
         String blue = textColor.substring(4, 6);
         mviewholder.tv_title.setTextColor(Color.argb(255, Integer.valueOf(red, 16), Integer.valueOf(green, 16), Integer.valueOf(blue, 16)));
        }else{
         mviewholder.tv_title.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        
        String titleSize = newsDetail.getTitleSize();
        // The size must parse as an integer, and blank or zero gives the layout's 16sp; for example
        // "18" sets an 18sp title.
        if(StringUtils.isNotBlank(titleSize)&&Integer.valueOf(titleSize)!=0){
           mviewholder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP,Integer.valueOf(newsDetail.getTitleSize())); 
        }else{
           mviewholder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        }
        
        if(StringUtils.isNotBlank(newsDetail.getAddDate())){
           String str =DateUtil.getChinaOfDate(newsDetail.getAddDate());
           String week =DateUtil.getWeekOfDate(newsDetail.getAddDate());
           // The two date parts are joined with a tab, for example "<date>\t<week>".
           mviewholder.tv_date.setText(str + "\t" + week);
        }else{
           mviewholder.tv_date.setText("");
        }
        String Pic = newsDetail.getLogo();
        // A blank logo path collapses the image with GONE, so the row takes no space for it; a
        // non-blank one makes the image visible again on a recycled row.
        if(StringUtils.isNotBlank(Pic)){
           mviewholder.iv_image.setVisibility(View.VISIBLE);
           mImageLoader.DisplayImage(Constant.IMAGE_URL+Pic, mviewholder.iv_image, false); 
        }else{
           mviewholder.iv_image.setVisibility(View.GONE); 
        }
        return convertView;
    }
    
}
