/*
 * Binds my-feedback rows: each row gets its own holder, which looks up its three text views once
 * and then fills them from a FeedbackItem on every bind.
 */
package com.obtatec.gamesdk.business.help;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.ui.GameListAdapter;
import com.obtatec.gamesdk.business.core.ui.ItemHolder;
import com.obtatec.gamesdk.floatwindow.res.Res;
import com.obtatec.gameservice.bitmap.ImageLoader;

/**
 * Rows of my feedback: the date line only on the first item of a date, the question, and the
 * reply when there is one.
 */
public class ItemAdapter<T> extends GameListAdapter<T> {

    public ItemAdapter(AbstractGameListView<T> listView, int layoutId) {
        super(listView, layoutId);
    }

    @Override
    protected ItemHolder createHolder() {
        return new FeedbackHolder();
    }

    private static class FeedbackHolder extends ItemHolder {
        private TextView dateView;
        private TextView questionView;
        private TextView answerView;

        @Override
        public void init(View rootView, ImageLoader imageLoader) {
            dateView = (TextView) rootView.findViewById(Res.Ids.feedback_date);
            questionView = (TextView) rootView.findViewById(Res.Ids.feedback_question);
            answerView = (TextView) rootView.findViewById(Res.Ids.feedback_answer);
        }

        /**
         * Rows are reused, so each bind sets the text and the visibility of every view; otherwise
         * a row could keep the date or the reply of an earlier item.
         */
        @Override
        public void bind(int position, Object data) {
            // Data of any type other than FeedbackItem throws ClassCastException here.
            FeedbackItem item = (FeedbackItem) data;
            dateView.setText(item.time);
            dateView.setVisibility(item.showDate ? View.VISIBLE : View.GONE);
            questionView.setText(item.content);
            answerView.setText(item.reply);
            // A null or empty reply hides the answer view.
            answerView.setVisibility(TextUtils.isEmpty(item.reply) ? View.GONE : View.VISIBLE);
        }
    }
}
