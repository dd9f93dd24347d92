/*
 * Shows a goods' comments or its questions as a fragment that fills the activity, chosen once from
 * the questions extra. The goods id read in onCreate is kept for the question detail that
 * onQuestionItemClick puts on top of the list.
 */
package com.syvara.shoppingguide.page.comments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * One goods' comments (FragmentComments), or with EXTRA_QUESTIONS its questions
 * (FragmentGoodsQuestionList), of the goods id it is started with. A tapped question shows the
 * question detail over the list; back returns to the list.
 */
public class GoodsDetailsCommentsActivity extends AppCompatActivity {

    public static final String EXTRA_GOODS_ID = "goods_id";
    public static final String EXTRA_QUESTIONS = "questions";

    private String goodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsId = getIntent().getStringExtra(EXTRA_GOODS_ID);
        // After recreation the fragment manager restores the fragment itself, so adding one here
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    getIntent().getBooleanExtra(EXTRA_QUESTIONS, false)
                            ? FragmentGoodsQuestionList.newInstance(goodsId) : FragmentComments.newInstance(goodsId))
                    .commit();
        }
    }

    /** A question of the list was tapped: the question detail replaces the list until back. */
    public void onQuestionItemClick() {
        // Adding to the back stack makes back undo the replace and bring the list back, instead of
        // closing the activity.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, FragmentGoodsQuestionDetail.newInstance(goodsId))
                .addToBackStack(null)
                .commit();
    }
}
