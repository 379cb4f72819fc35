/*
 * Binds a name array and a drawable-id array to an adapter-backed list or grid, where each
 * position inflates a standard_item row, sets its text and image from the same index, and starts
 * that row's ripple animation.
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

/**
 * Grid adapter over two parallel arrays: stdName gives the count, so stdImg must be at least as
 * long, or getView fails at that index.
 */
public class ClassAdapter extends BaseAdapter {
    private final Context context;
    private final String[] stdName;
    private final int[] stdImg;

    public ClassAdapter(Context context, String[] stdName,int[] stdImg) {
        this.context = context;
        this.stdName = stdName;
        this.stdImg = stdImg;
    }

    @Override
    public int getCount() {
        return stdName.length;
    }

    @Override
    public Object getItem(int i) {
        // No item object is exposed, so callers reach a row's data only through the arrays they
        // passed in.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Every position reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and the passed-in view is replaced, so no state
        // carries over from an earlier row.
        view =layoutInflater.inflate(R.layout.standard_item,viewGroup,false);

        TextView textViewStds = view.findViewById(R.id.input_class);
        ImageView imageViewStd = view.findViewById(R.id.input_std);
        RippleBackground rippleBackground = view.findViewById(R.id.content);

        textViewStds.setText(stdName[i]);
        imageViewStd.setImageResource(stdImg[i]);
        rippleBackground.startRippleAnimation();
        return view;
    }
}
