/*
 * Feeds a question-and-answer list to an ExpandableListView from two parallel string arrays. Each
 * question is a group, and each group has at most one child: the answer stored at the same index.
 * Group and child views are reused through convertView, and only their text is reset on each call.
 */
package com.neusoft.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.neusoft.sysucc.app.patient.R;

/**
 * 问答列表：每个问题是一组，展开后显示对应的一条答案。questions 与 answers 按下标一一对应。
 */
public class MyExpandableListAdapter extends BaseExpandableListAdapter {

    private final String[] questions;
    private final String[] answers;
    private final LayoutInflater inflater;

    public MyExpandableListAdapter(String[] questions, String[] answers, Context context) {
        this.questions = questions;
        this.answers = answers;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return questions.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A question with no answer at its index gets no child. For example, 5 questions with 3
        // answers leave groups 3 and 4 without a child instead of reading past the end of the
        // answers array.
        return groupPosition < answers.length ? 1 : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return questions[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because a group never has more than one child.
        return answers[groupPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids. Because hasStableIds returns true, these ids only stay
        // meaningful while the array contents keep their order.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the child position, which is always 0 here. The list tells children
        // apart by their group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A view is inflated only when there is no recycled view to reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_question, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_question)).setText(questions[groupPosition]);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_answer, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_answer)).setText(answers[groupPosition]);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Answers are display only: their rows cannot be selected.
        return false;
    }
}
