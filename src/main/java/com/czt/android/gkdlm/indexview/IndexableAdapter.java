/*
 * Turns a flat data list into a lettered, sorted list for IndexableLayout. buildEntries works out
 * each item's index name and letter, sorts the positions, and writes mEntries, a mixed list in
 * which a String is a letter header and an Integer a position in mDatas. RealAdapter renders
 * mEntries directly, and getSections and getSectionPosition feed the layout's index bar. setDatas
 * and attach regroup without refreshing any view, while notifyDataSetChanged regroups and then
 * refreshes both the RecyclerView and the bar.
 */
package com.czt.android.gkdlm.indexview;

import android.icu.text.AlphabeticIndex;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 按名称首字母分组的列表数据：每组前面一个字母标题，再是该组的内容。
 * 由 IndexableLayout 显示，子类只负责创建和绑定标题、内容两种 ViewHolder
 */
public abstract class IndexableAdapter<T> {

    private static final int TYPE_TITLE = 0;
    private static final int TYPE_CONTENT = 1;
    /**
     * Bucket for names whose letter is not a single A-Z; the sort puts it after every letter.
     */
    private static final String INDEX_OTHER = "#";

    /**
     * Holds the list passed to setDatas itself, so in-place edits by the caller show up after
     * notifyDataSetChanged.
     */
    private List<T> mDatas = new ArrayList<>();
    // 显示顺序：String 为字母标题，Integer 为 mDatas 里的下标
    private List<Object> mEntries = new ArrayList<>();
    /**
     * Replaced by the layout's mode in attach.
     */
    private int mCompareMode = IndexableLayout.MODE_FAST;
    private OnItemContentClickListener<T> mOnItemContentClickListener;
    /**
     * Created on first use in getRealAdapter and reused, so notifyDataSetChanged reaches the
     * adapter the RecyclerView holds.
     */
    private RealAdapter mRealAdapter;
    private IndexableLayout mLayout;

    public interface OnItemContentClickListener<T> {
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /**
     * 用来分组排序的名称。默认取数据的 getName()，没有该方法时用 toString()
     */
    protected String getIndexName(T entity) {
        try {
            // getMethod finds only a public getName, inherited ones included; a null result
            // becomes "", which ends up under #.
            Object name = entity.getClass().getMethod("getName").invoke(entity);
            return name == null ? "" : name.toString();
        } catch (Exception e) {
            // Any exception, such as a missing getName or one thrown inside it, falls back to
            // String.valueOf(entity).
            return String.valueOf(entity);
        }
    }

    public void setDatas(List<T> datas) {
        // A null list is treated as empty, so the list shows no headers and no rows.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        buildEntries();
    }

    public List<T> getItems() {
        return mDatas;
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        mOnItemContentClickListener = listener;
    }

    /**
     * 重新分组并刷新列表和右侧字母栏
     */
    public void notifyDataSetChanged() {
        buildEntries();
        if (mRealAdapter != null) {
            mRealAdapter.notifyDataSetChanged();
        }
        if (mLayout != null) {
            mLayout.refreshIndexBar();
        }
    }

    /**
     * Called by IndexableLayout.setAdapter, so the first grouping uses the layout's compare mode.
     */
    void attach(IndexableLayout layout, int compareMode) {
        mLayout = layout;
        mCompareMode = compareMode;
        buildEntries();
    }

    void setCompareMode(int compareMode) {
        mCompareMode = compareMode;
        notifyDataSetChanged();
    }

    RecyclerView.Adapter<RecyclerView.ViewHolder> getRealAdapter() {
        if (mRealAdapter == null) {
            mRealAdapter = new RealAdapter();
        }
        return mRealAdapter;
    }

    /**
     * 各组字母，按显示顺序
     */
    List<String> getSections() {
        // Since mEntries is already sorted, the result runs A to Z in data order and ends with #
        // when present.
        List<String> sections = new ArrayList<>();
        for (Object entry : mEntries) {
            if (entry instanceof String) {
                sections.add((String) entry);
            }
        }
        return sections;
    }

    int getSectionPosition(String section) {
        // Finds the header by equals and returns its adapter position, or -1 when that letter has
        // no group.
        return mEntries.indexOf(section);
    }

    private void buildEntries() {
        final List<String> names = new ArrayList<>();
        final List<String> letters = new ArrayList<>();
        List<Integer> order = new ArrayList<>();
        // Names and letters are computed once per item before sorting, so the comparator never
        // repeats the reflective getIndexName call.
        for (int i = 0; i < mDatas.size(); i++) {
            String name = getIndexName(mDatas.get(i));
            names.add(name);
            letters.add(getIndexLetter(name));
            order.add(i);
        }
        final Collator collator = Collator.getInstance(Locale.CHINA);
        // 先按字母分组（# 在最后），组内按 compareMode：0 只比第一个字，1 比整个名称，2 保持原顺序
        Collections.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                String la = letters.get(a);
                String lb = letters.get(b);
                if (!la.equals(lb)) {
                    if (INDEX_OTHER.equals(la)) {
                        return 1;
                    }
                    if (INDEX_OTHER.equals(lb)) {
                        return -1;
                    }
                    return la.compareTo(lb);
                }
                String na = names.get(a);
                String nb = names.get(b);
                switch (mCompareMode) {
                    case IndexableLayout.MODE_FAST:
                        return collator.compare(firstChar(na), firstChar(nb));
                    case IndexableLayout.MODE_ALL_LETTERS:
                        return collator.compare(na, nb);
                    default:
                        return 0;
                }
            }
        });
        mEntries = new ArrayList<>();
        // Because the sort makes each letter contiguous, a header is added once per letter, right
        // before the first item of that group.
        String lastLetter = null;
        for (Integer index : order) {
            String letter = letters.get(index);
            if (!letter.equals(lastLetter)) {
                mEntries.add(letter);
                lastLetter = letter;
            }
            mEntries.add(index);
        }
    }

    private static String firstChar(String name) {
        // An empty name yields "", which getIndexLetter maps to #.
        return name.isEmpty() ? "" : name.substring(0, 1);
    }

    /**
     * 名称的首字母 A-Z（汉字按拼音），其它为 #
     */
    private static String getIndexLetter(String name) {
        // Below API 24 the letter is just the uppercased first character, so a name starting with
        // a Chinese character falls under # there. Only a single A-Z result is kept: "apple" gives
        // A, "3D" and "" give #.
        String letter = firstChar(name).toUpperCase(Locale.US);
        if (Build.VERSION.SDK_INT >= 24 && !name.isEmpty()) {
            letter = PinyinIndex.getLabel(name);
        }
        return letter.length() == 1 && letter.charAt(0) >= 'A' && letter.charAt(0) <= 'Z' ? letter : INDEX_OTHER;
    }

    /**
     * 中文环境的字母分组（API 24 起），只建一次
     */
    private static class PinyinIndex {
        /**
         * Being in a nested holder, the index is built only when getLabel is first called, which
         * getIndexLetter does only on API 24 and up, where AlphabeticIndex exists.
         */
        private static final AlphabeticIndex.ImmutableIndex INDEX = new AlphabeticIndex(Locale.CHINA).buildImmutableIndex();

        static String getLabel(String name) {
            return INDEX.getBucket(INDEX.getBucketIndex(name)).getLabel();
        }
    }

    private class RealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // The view type follows the entry's class: String headers use title holders and
            // Integer positions use content holders.
            return mEntries.get(position) instanceof String ? TYPE_TITLE : TYPE_CONTENT;
        }

        @Override
        public int getItemCount() {
            return mEntries.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == TYPE_TITLE ? onCreateTitleViewHolder(parent) : onCreateContentViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            Object entry = mEntries.get(position);
            if (entry instanceof String) {
                onBindTitleViewHolder(holder, (String) entry);
                return;
            }
            final int originalPosition = (Integer) entry;
            onBindContentViewHolder(holder, mDatas.get(originalPosition));
            // The listener is set again on every bind; originalPosition is fixed at bind time,
            // while the current position and the entity are read when the click happens.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemContentClickListener != null) {
                        mOnItemContentClickListener.onItemClick(v, originalPosition, holder.getAdapterPosition(), mDatas.get(originalPosition));
                    }
                }
            });
        }
    }
}
