/*
 * Renders a list of ExamData results in a RecyclerView, one resultdata row per question, showing
 * numbers, question text, four options, the correct answer and the chosen answer coloured by
 * whether it matches. onCreateViewHolder inflates the row, and ExamDataHolder looks up its child
 * views once. onBindViewHolder then refills every text and visibility for the position and loads
 * up to six images with Glide. Glide's disk and memory caches are bypassed, so each image is
 * fetched again. The list is stored by reference, so the item count follows it.
 */
package com.cydario.diet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.cydario.diet.R;
import com.cydario.diet.model.ExamData;

import java.util.ArrayList;

public class ShowRecentExamData extends RecyclerView.Adapter<ShowRecentExamData.ExamDataHolder> {

    private final Context context;
    private final ArrayList<ExamData> qList;


    /**
     * The list is kept as passed and not copied, so later changes to it show up once the adapter
     * is notified.
     */
    public ShowRecentExamData(Context context, ArrayList qList) {
        this.context = context;
        this.qList = qList;
    }

    @NonNull
    @Override
    public ExamDataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.resultdata, parent, false);

        return new ExamDataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExamDataHolder holder, int position) {

        ExamData currentItem = qList.get(position);

        // "Q NO" shows getQn, which DatabaseHelper.getAllExamData sets to the 1-based position in
        // its result, while "Qn" shows the stored que_no.
        holder.qno.setText("Q NO:-"+currentItem.getQn());
        holder.qn.setText("Qn:-"+currentItem.getQueNo());
        holder.question.setText(currentItem.getQuestion());
        holder.opt1.setText("(A) "+currentItem.getOptA());
        holder.opt2.setText("(B) "+currentItem.getOptB());
        holder.opt3.setText("(C) "+currentItem.getOptC());
        holder.opt4.setText("(D) "+currentItem.getOptD());
        holder.crtAns.setText("Correct Answer:-"+currentItem.getCorrectAns());
        holder.chooseAns.setText("Choosen Answer:-"+currentItem.getSelectedAns());

        //chosen answer in green when correct, red otherwise

        if (currentItem.getCorrectAns().equals(currentItem.getSelectedAns())){

            // The match is an exact, case-sensitive string comparison: correct "B" with selected
            // "B" gives green, while selected "b" or "C" gives red. A null correct answer throws
            // here.
            holder.chooseAns.setTextColor(Color.GREEN);
        }else{
            holder.chooseAns.setTextColor(Color.RED);
        }

        // Each URL is the same base plus the stored path and is built before the emptiness checks,
        // so an empty path produces just the base, which the checks below never load.
        String opt1_url = "http://quizhost.example/diet/v3"+ currentItem.getOption1Image();
        String opt2_url = "http://quizhost.example/diet/v3"+ currentItem.getOption2Image();
        String opt3_url = "http://quizhost.example/diet/v3"+ currentItem.getOption3Image();
        String opt4_url = "http://quizhost.example/diet/v3"+ currentItem.getOption4Image();

        String qimg_url = "http://quizhost.example/diet/v3"+ currentItem.getQuestionImage();
        String headerImg = "http://quizhost.example/diet/v3"+ currentItem.getHeaderQueImage();

        // An empty path hides the view. A null path throws NullPointerException at this equals, so
        // every image field must be non-null.
        if (currentItem.getHeaderQueImage().equals(""))
        {
            holder.header_img.setVisibility(View.GONE);

        }else{
            // Visibility is set in both branches because holders are recycled, and without this an
            // image hidden for an earlier item would stay hidden here.
            holder.header_img.setVisibility(View.VISIBLE);


            // With the disk cache off, the memory cache skipped and a signature taken from the
            // current time, every bind downloads the image again instead of reusing a cached copy.
            Glide.with(context).load(headerImg)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.signatureOf(new ObjectKey(String.valueOf(System.currentTimeMillis()))))
                    .into(holder.header_img);
        }
        if (currentItem.getQuestionImage().equals(""))
        {
            holder.qimg.setVisibility(View.GONE);

        }else{
            holder.qimg.setVisibility(View.VISIBLE);
            Glide.with(context).load(qimg_url)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.signatureOf(new ObjectKey(String.valueOf(System.currentTimeMillis()))))
                    .into(holder.qimg);
        }
        // The four option images follow the same hide-or-load pattern, each into its own
        // ImageView.
        if (currentItem.getOption1Image().equals(""))
        {
            holder.optImg1.setVisibility(View.GONE);

        }else{
            holder.optImg1.setVisibility(View.VISIBLE);
            // load image
            Glide.with(context).load(opt1_url)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.signatureOf(new ObjectKey(String.valueOf(System.currentTimeMillis()))))
                    .into(holder.optImg1);
        }
        if (currentItem.getOption2Image().equals(""))
        {
            holder.optImg2.setVisibility(View.GONE);

        }else{
            holder.optImg2.setVisibility(View.VISIBLE);
            // load image
            Glide.with(context).load(opt2_url)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.signatureOf(new ObjectKey(String.valueOf(System.currentTimeMillis()))))
                    .into(holder.optImg2);
        }
        if (currentItem.getOption3Image().equals(""))
        {
            holder.optImg3.setVisibility(View.GONE);

        }else{
            holder.optImg3.setVisibility(View.VISIBLE);
            // load image
            Glide.with(context).load(opt3_url)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.signatureOf(new ObjectKey(String.valueOf(System.currentTimeMillis()))))
                    .into(holder.optImg3);
        }
        if (currentItem.getOption4Image().equals(""))
        {
            holder.optImg4.setVisibility(View.GONE);

        }else{
            holder.optImg4.setVisibility(View.VISIBLE);
            // load image
            Glide.with(context).load(opt4_url)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.signatureOf(new ObjectKey(String.valueOf(System.currentTimeMillis()))))
                    .into(holder.optImg4);
        }

    }

    @Override
    public int getItemCount() {
        // This is the size of the stored list at the moment it is called.
        return qList.size();
    }

     /**
      * Caches the row's child views at creation, so binding does no view lookups.
      */
     class ExamDataHolder extends RecyclerView.ViewHolder {

        final TextView qno,qn,question,opt1,opt2,opt3,opt4,crtAns,chooseAns;
        final ImageView qimg,header_img,optImg1,optImg2,optImg3,optImg4;
        ExamDataHolder(@NonNull View itemView) {
            super(itemView);

            //find reference
            qno = itemView.findViewById(R.id.qno);
            qn = itemView.findViewById(R.id.qn);
            // Layout ids do not match the field names, for example qimg1 feeds qimg, himg1 feeds
            // header_img and texttotal1 feeds question. Keep this mapping in step with resultdata
            // when editing either.
            qimg = itemView.findViewById(R.id.qimg1);
            question = itemView.findViewById(R.id.texttotal1);
            header_img = itemView.findViewById(R.id.himg1);

            opt1 = itemView.findViewById(R.id.text1);
            optImg1 = itemView.findViewById(R.id.textimg1);
            opt2 = itemView.findViewById(R.id.text2);
            optImg2 = itemView.findViewById(R.id.textimg2);
            opt3 = itemView.findViewById(R.id.text3);
            optImg3 = itemView.findViewById(R.id.textimg3);
            opt4 = itemView.findViewById(R.id.text4);
            optImg4 = itemView.findViewById(R.id.textimg4);

            // cAns and selAns receive the correct and chosen answer lines, and only selAns gets
            // recoloured during binding.
            crtAns= itemView.findViewById(R.id.cAns);
            chooseAns = itemView.findViewById(R.id.selAns);

        }
    }
}
