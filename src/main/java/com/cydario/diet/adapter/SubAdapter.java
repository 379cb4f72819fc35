/*
 * Binds a drawable-id array and a subject-name array to an adapter-backed list or grid in the same
 * way as ClassAdapter, but with the subject_item layout and with the image array first in the
 * constructor.
 */
package com.cydario.diet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydario.diet.R;
import com.skyfishjy.library.RippleBackground;

public class SubAdapter extends BaseAdapter {

    private final Context context;
    private final int[] subImg;
    private final String[] subName;

    public SubAdapter(Context context, int[] subImg,String[] subName) {
        this.context = context;
        this.subImg = subImg;
        this.subName = subName;
    }

    @Override
    public int getCount() {
        // The count comes from subName alone, so subImg must be at least as long or getView throws
        // at the first missing index.
        return subName.length;
    }

    @Override
    public Object getItem(int i) {
        // getItem returns null and getItemId returns 0 for every position, so rows carry no data
        // or id of their own.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Every call inflates a fresh row and ignores the passed-in view, then starts the ripple
        // animation on that new row.
        view =layoutInflater.inflate(R.layout.subject_item,viewGroup,false);

        RippleBackground rippleBackground = view.findViewById(R.id.content);
        ImageView imageView = view.findViewById(R.id.inputimage);
        TextView textViewSub = view.findViewById(R.id.input_sub);

        textViewSub.setText(subName[i]);
        imageView.setImageResource(subImg[i]);
        rippleBackground.startRippleAnimation();


        return view;
    }
}
