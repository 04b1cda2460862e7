/*
 * A single-choice strip of text labels. The row at the stored selection index is drawn in
 * highlight colours and every other row in neutral colours. Callers change the choice through
 * setSelection, which redraws all rows.
 */
package com.czt.android.gkdlm.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;

import java.util.List;

public class WalletHistoryTypeAdapter extends BaseAdapter<String> {
    /**
     * Starts at 0, so the first label is highlighted before any selection is made.
     */
    private int selection = 0;

    public WalletHistoryTypeAdapter(@Nullable List<String> data) {
        super(R.layout.adapter_wallet_history_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String s) {
        super.convert(helper, s);
        helper.setText(R.id.tv, s);
        // Compares against the holder's current adapter position. Positions that match no row,
        // such as -1, leave every label unhighlighted.
        if (selection == helper.getPosition()) {
            ((TextView) helper.getView(R.id.tv)).setTextColor(Color.WHITE);
            ((TextView) helper.getView(R.id.tv)).setBackgroundColor(Color.parseColor("#F85590"));
        } else {
            ((TextView) helper.getView(R.id.tv)).setTextColor(Color.parseColor("#666666"));
            ((TextView) helper.getView(R.id.tv)).setBackgroundColor(Color.parseColor("#F8F8F8"));
        }

    }

    /**
     * Rebinding every row is needed so the previously highlighted row reverts as well as the new
     * one changing.
     */
    public void setSelection(int selection) {
        this.selection = selection;
        this.notifyDataSetChanged();
    }

    public int getSelection() {
        return selection;
    }
}
