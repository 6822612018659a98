/*
 * Adapts a view click to ItemClickListener, passing the fixed sourceId given at construction as
 * the position argument, together with the clicked view.
 */
package com.neusoft.sysucc.app.patient.listener;

import android.view.View;

public final class SourceClickListener implements View.OnClickListener {

    final int sourceId;
    final ItemClickListener listener;


    public SourceClickListener(ItemClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;

    }

    @Override
    public void onClick(View view) {
        listener.onItemClick(sourceId, view);
    }

    public interface ItemClickListener {
        void onItemClick(int position, View view);

    }
}
